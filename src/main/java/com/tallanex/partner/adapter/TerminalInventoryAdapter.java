/*
 * Lists terminal inventory records, showing each TerminalInventoryDTO's POS serial number, agent
 * name, batch-out number, model, status and date. setDatas stores the caller's list without
 * refreshing the view. addDatas appends a page and clear empties the list; both refresh the view.
 * getItem returns the typed DTO, so callers need no cast.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.TerminalInventoryDTO;

import java.util.List;

public class TerminalInventoryAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * This is the caller's own list object, so addDatas and clear change the caller's list as
     * well.
     */
    private List<TerminalInventoryDTO> datas;


    public TerminalInventoryAdapter(Context context) {
        mContext = context;
    }


    /**
     * No refresh happens here; the caller must notify the view or attach the adapter afterwards.
     */
    public void setDatas(List<TerminalInventoryDTO> datas) {
        this.datas = datas;

    }

    /**
     * Requires setDatas to have supplied a mutable list. After appending, it empties listMore; for
     * example, 15 stored rows plus a 5-row page leaves 20 rows and an empty page list.
     */
    public void addDatas(List<TerminalInventoryDTO> listMore) {
        datas.addAll(listMore);
        listMore.removeAll(listMore);
        notifyDataSetChanged();
    }

    /**
     * Before setDatas there is no list, so this does nothing.
     */
    public void clear() {
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        //如果返回的数据为空就不显示列表
        return datas != null && datas.size() != 0 ? datas.size() : 0;
    }

    @Override
    public TerminalInventoryDTO getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent)  {
        if (convertView == null ) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.terminal_inventory_item, null);
            // The holder's constructor finds the six TextViews and sets itself as the view's tag,
            // which getTag reads back below.
            new ViewHolder(convertView);

        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Positions come from the view and stay below getCount, so this index is always inside the
        // list.
        TerminalInventoryDTO item = datas.get(position);
        if (item != null) {
            holder.tvSn.setText(item.getPosSn());
            holder.tvAgentName.setText(item.getAgentName());
            holder.tvbatchout_no.setText(item.getBatchoutno());
            holder.tvModel.setText(item.getModel());
            holder.tvState.setText(item.getStatus());
            holder.tvDate.setText(item.getDate());

        }
        return convertView;
    }


    class ViewHolder {
        private TextView tvSn;
        private TextView tvModel;
        private TextView tvAgentName;
        private TextView tvbatchout_no;
        private TextView tvState;
        private TextView tvDate;

        /**
         * The lookups run once per inflated row; recycled rows reuse the stored holder.
         */
        public ViewHolder(View v) {
            tvSn = (TextView) v.findViewById(R.id.tv_sn);
            tvModel = (TextView) v.findViewById(R.id.tv_model);
            tvAgentName = (TextView) v.findViewById(R.id.tv_agent_name);
            tvbatchout_no = (TextView) v.findViewById(R.id.tv_batchout_no);
            tvState = (TextView) v.findViewById(R.id.tv_status);
            tvDate = (TextView) v.findViewById(R.id.tv_date);
            v.setTag(this);
        }
    }

}
