/*
 * Lists agents' withdrawal settings, one row each, with an icon for the switch state. Later pages
 * are added to the end through addDatas, and setDatas must come first because addDatas adds to the
 * list it stored.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.ProfitDrawSettingListInfo;

import java.util.List;

/**
 * The agents' withdrawal settings: name, number and the switch (type "1" open, "0" closed).
 */
public class ProfitDrawSettingAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProfitDrawSettingListInfo> list;

    public ProfitDrawSettingAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<ProfitDrawSettingListInfo> list) {
        // Only stores the list, without notifying. It has to be a list that accepts addAll for
        // later pages.
        this.list = list;
    }

    public void addDatas(List<ProfitDrawSettingListInfo> listMore) {
        // Adds the next page onto the stored list in place, so the caller's list object grows too.
        list.addAll(listMore);
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.profit_setting_item, parent, false);
        }
        ProfitDrawSettingListInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.agent_name)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.agent_num)).setText(info.getAgentNumber());
        ((ImageView) convertView.findViewById(R.id.state)).setImageResource("1".equals(info.getType()) ? R.mipmap.open : R.mipmap.close);
        return convertView;
    }
}
