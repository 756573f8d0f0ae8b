/*
 * Binds DetailsListInfo rows to a ListView, showing agent name and number, merchant id, amount,
 * time and tail in the profit_details_item layout. setDatas stores the list without refreshing the
 * view. addDatas appends a page to that list, empties the caller's page list and refreshes, so
 * setDatas must first supply a mutable list.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.DetailsListInfo;

import java.util.List;

public class ProfitdetailsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<DetailsListInfo> list;
	private Context context;

	public ProfitdetailsAdapter(Context context) {
		this.context = context;
		// The inflater is built once from the context and reused for every new row.
		mInflater = LayoutInflater.from(context);
	}

	public void setDatas(List<DetailsListInfo> infos) {
		this.list = infos;
	}
	/**
	 * For example, 20 stored rows plus a 10-row page gives 30 rows, and the caller's page list
	 * ends up empty.
	 */
	public void addDatas(List<DetailsListInfo> listMore){
		list.addAll(listMore);
		listMore.removeAll(listMore);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list is empty until setDatas runs.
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
		Holder holder;
		// Views are inflated and looked up only when no recycled view is given; otherwise the
		// holder stored in the tag is reused.
		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.profit_details_item, null);
			holder.tvAgentName = (TextView) convertView
					.findViewById(R.id.agent_name);
			holder.tvAgeNum = (TextView) convertView
					.findViewById(R.id.tv_agentnum);
			holder.tvMercId = (TextView) convertView
					.findViewById(R.id.tv_mercid);
			holder.tvProfit = (TextView) convertView
					.findViewById(R.id.tv_profit);
			holder.tvProfitDate = (TextView) convertView
					.findViewById(R.id.tv_profit_date);
			holder.tvShortNum = (TextView) convertView
					.findViewById(R.id.tv_shortnum);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// All six fields are set on every call, so a recycled row never shows values left from an
		// earlier position.
		holder.tvAgeNum.setText(list.get(position).getAgentNmber());
		holder.tvShortNum.setText(list.get(position).getTail());
		holder.tvProfitDate.setText(list.get(position).getTime());
		holder.tvProfit.setText(list.get(position).getAmount());
		holder.tvMercId.setText(list.get(position).getMercId());
		holder.tvAgentName.setText(list.get(position).getName());
		return convertView;
	}

	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	public static class Holder {
		private TextView tvAgentName;
		private TextView tvAgeNum;
		private TextView tvMercId;
		private TextView tvProfit;
		private TextView tvProfitDate;
		private TextView tvShortNum;
	}
}
