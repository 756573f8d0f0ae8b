/*
 * Lists the bound cards, one row each with the headquarters name and the card tail. Rows come from
 * the list handed to setDatas, and until then the list shows nothing.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.PmsMerchantBindingcardInfo;

import java.util.List;

/**
 * The agent's bound cards: bank name and "尾号" with the card's last four digits.
 */
public class CardListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PmsMerchantBindingcardInfo> list;

    public CardListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only replaces the list, so the caller calls notifyDataSetChanged for a shown list to redraw.
     */
    public void setDatas(List<PmsMerchantBindingcardInfo> list) {
        this.list = list;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.card_item, parent, false);
        }
        PmsMerchantBindingcardInfo info = list.get(position);
        // A null number becomes empty, and the substring start is clamped at zero. So
        // "123456789012" shows 尾号9012, "12" shows 尾号12 and null shows only 尾号.
        String card = info.getClrMerc() == null ? "" : info.getClrMerc();
        ((TextView) convertView.findViewById(R.id.card_name)).setText(info.getHeadquartersName());
        ((TextView) convertView.findViewById(R.id.card_num)).setText("尾号" + card.substring(Math.max(card.length() - 4, 0)));
        return convertView;
    }
}
