/*
 * Shows transaction records in an Android list, one row per record with a description, agent,
 * merchant id, date, order id and status. Data is set by reference and can be extended or cleared,
 * each of which redraws the list. The status text turns green for a successful transaction and
 * otherwise returns to the row's original colors, captured when the holder was built.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.TransInfoDTO;

import java.util.List;

public class TransInfoAdapter extends BaseAdapter {

	private List<TransInfoDTO> datas;
	private Context mContext;

	public TransInfoAdapter(Context context) {
		mContext = context;
	}

	public void setDatas(List<TransInfoDTO> datas) {
		this.datas = datas;
	}

	/**
	 * Appends to the list given to setDatas, so setDatas must run first and that list must allow
	 * additions.
	 */
	public void addDatas(List<TransInfoDTO> listMore) {
		this.datas.addAll(listMore);
		notifyDataSetChanged();
	}

	/**
	 * Empties the same list object in place, so a caller still holding that list sees it emptied
	 * too.
	 */
	public void clear() {
		if (datas != null) {
			datas.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return datas.size() != 0 ? datas.size() : 0;
	}

	@Override
	public TransInfoDTO getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(R.layout.trans_info_item, null);
			new ViewHolder(convertView);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		TransInfoDTO transInfo = datas.get(position);
		if (transInfo != null) {
			holder.tvamount.setText(transInfo.getDescription());
			holder.tvAgentName.setText(transInfo.getAgentName());
			holder.tvMerId.setText(transInfo.getMercId());
			holder.tvDate.setText(transInfo.getDate());
			holder.tvTranOrder.setText(transInfo.getOrderid());
			// The color is set in both branches because rows are recycled; without the else, a
			// green row reused for a failed transaction would stay green.
			if ("交易成功".equals(transInfo.getStatus())) {
				holder.tvTransState.setTextColor(Color.GREEN);
				holder.tvTransState.setText(transInfo.getStatus());
			} else {
				holder.tvTransState.setTextColor(holder.defaultStateColors);
				holder.tvTransState.setText(transInfo.getStatus());
			}
		}

		return convertView;
	}

	class ViewHolder {

		private TextView tvAgentName;
		private TextView tvDate;
		private TextView tvMerId;
		private TextView tvTranOrder;
		private TextView tvTransState;
		private TextView tvamount;
		private ColorStateList defaultStateColors;

		public ViewHolder(View view) {
			tvamount = (TextView) view.findViewById(R.id.tv_amunnt);
			tvMerId = (TextView) view.findViewById(R.id.tv_merc_id);
			tvAgentName = (TextView) view.findViewById(R.id.tv_agent_name);
			tvTranOrder = (TextView) view.findViewById(R.id.tv_trans_order);
			tvTransState = (TextView) view.findViewById(R.id.tv_trans_state);
			// Captured before any color change so recycled rows can be restored to the layout's
			// own color list.
			defaultStateColors = tvTransState.getTextColors();
			tvDate = (TextView) view.findViewById(R.id.tv_date);
			view.setTag(this);
		}
	}
}
