/*
 * Shows a fixed list of supported banks, one bank name per row, reusing row views the list view
 * passes back. The list is given once to the constructor and no method replaces it. Changes show
 * only if that same list object is changed and the adapter is notified.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.PmsSupportBankInfo;

import java.util.List;

/**
 * The banks a card may be added for, by name.
 */
public class CardNameListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PmsSupportBankInfo> list;

    public CardNameListAdapter(Context context, List<PmsSupportBankInfo> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.card_name_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_cardname)).setText(list.get(position).getBankname());
        return convertView;
    }
}
