/*
 * Turns the message list into rows and reads each message's read flag from preferences at draw
 * time, so a row changes only when the list view redraws it. The list is fixed at construction,
 * and rows are reused when the list view hands one back.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.MsgListInfo;
import com.tallanex.partner.utils.BuildConfig;

import java.util.List;

/** The message list's rows: title, date, and a dot until the message has been opened. */
public class MessageListAdapter extends BaseAdapter {

    private Context context;
    private List<MsgListInfo> list;

    public MessageListAdapter(Context context, List<MsgListInfo> list) {
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false);
        }
        MsgListInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(info.getTitle());
        ((TextView) convertView.findViewById(R.id.msg_date)).setText(info.getCreateTime());
        // MessageListActivity marks a message read under "tuisong-" plus its id.
        boolean read = BuildConfig.isBooleanPreferences("tuisong-" + info.getId(), false);
        // INVISIBLE rather than GONE keeps the dot's space, so titles line up whether or not a
        // message is read.
        convertView.findViewById(R.id.dot).setVisibility(read ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
