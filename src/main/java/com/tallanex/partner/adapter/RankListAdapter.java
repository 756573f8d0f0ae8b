/*
 * Shows a ranking of RankListInfo rows, each with the agent name joined to the agent level, a
 * quantity, and a rank cell. The first three positions show medal images with blank text. Every
 * later position shows the row's own number with no background.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.RankListInfo;

import java.util.List;

public class RankListAdapter extends BaseAdapter {

    private List<RankListInfo> list;
    private Context context;


    public RankListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list without refreshing the view; the caller must notify the view or
     * attach the adapter afterwards.
     */
    public void setDatas(List<RankListInfo> datas) {
        list = datas;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.rank_list_item, null);
            Holder holder = new Holder();
            holder.agentName = (TextView) convertView.findViewById(R.id.agentName);
            holder.quantity = (TextView) convertView.findViewById(R.id.count);
            holder.tv_number=(TextView)convertView.findViewById(R.id.number);
            convertView.setTag(holder);
        }
        // Works for new and reused views alike, because the holder is stored as the tag when the
        // row is first inflated.
        Holder holder = (Holder) convertView.getTag();
        final RankListInfo rankListInfo = list.get(position);

        // The two values are joined with no separator; for example, "Ann" and "A1" give "AnnA1".
        holder.agentName.setText(rankListInfo.getAgentName()+rankListInfo.getAgentLevel());
        holder.quantity.setText(rankListInfo.getQuantity());
        // The medal depends on list position, not on getNumber, so the order of the list decides
        // which rows get medals.
        if (position==0) {
            holder.tv_number.setText("");
            holder.tv_number.setBackgroundResource(R.mipmap.rank1);
        }else if (position==1) {
            holder.tv_number.setText("");
            holder.tv_number.setBackgroundResource(R.mipmap.rank2);
        }else if (position==2){
            holder.tv_number.setText("");
            holder.tv_number.setBackgroundResource(R.mipmap.rank3);
        }else
        {
            // The background is cleared because a recycled view may still carry a medal from
            // positions 0 to 2.
            holder.tv_number.setBackground(null);
            holder.tv_number.setText(rankListInfo.getNumber());
        }

        return convertView;
    }

    class Holder {
        private TextView agentName;
        private TextView quantity;
        private TextView tv_number;
    }

}
