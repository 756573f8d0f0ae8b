/*
 * Feeds a list of terminal termination records to an Android list view, one inflated row per
 * record with six text fields. The list is handed over by setDatas and read directly by the
 * adapter, and getView reuses recycled rows through a holder kept on the view's tag, so each row
 * is inflated and looked up only once.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.TerminalTerminationListInfo;

import java.util.List;

public class TerminalTerminationAdapter extends BaseAdapter {

	private Context context;
	private List<TerminalTerminationListInfo> list;

	public TerminalTerminationAdapter(Context context){
		this.context = context;
	}

	/**
	 * Stores the caller's list reference as is and does not call notifyDataSetChanged, so the
	 * caller has to trigger a refresh after swapping data.
	 */
	public void setDatas(List<TerminalTerminationListInfo> list){
		this.list = list;
	}

	@Override
	public int getCount() {
		// A list not yet set counts as empty, so the view can be attached before any data arrives.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.terminal_termination_item, null);
			Holder holder = new Holder();
			holder.tv_ter_mercid = (TextView) convertView.findViewById(R.id.tv_ter_mercid);
			holder.tv_ter_sn = (TextView) convertView.findViewById(R.id.tv_ter_sn);
			holder.tv_agent_name = (TextView) convertView.findViewById(R.id.tv_agent_name);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			// The holder rides on the view's tag so later reuse of this row skips the findViewById
			// lookups.
			convertView.setTag(holder);
		}
		Holder holder = (Holder)convertView.getTag();
		TerminalTerminationListInfo info = list.get(position);
		holder.tv_ter_mercid.setText(info.getMercId());
		holder.tv_ter_sn.setText(info.getPosSn());
		holder.tv_agent_name.setText(info.getAgentName());
		holder.tv_name.setText(info.getMercName());
		holder.tv_state.setText(info.getStatus());
		holder.tv_date.setText(info.getDate());
		return convertView;
	}

	class Holder{
		private TextView tv_ter_mercid,tv_ter_sn,tv_agent_name,tv_name,tv_state,tv_date;
	}
}
