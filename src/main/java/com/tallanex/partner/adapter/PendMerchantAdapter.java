/*
 * Lists merchants waiting to be processed, each row showing agent name, merchant id, date and
 * phone. setDatas must run before the list is counted; it stores the list without redrawing.
 * addDatas appends to the list and then empties the caller's list.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.PendMercDTO;

import java.util.List;

/**
 * 功能描述：待处理商户适配器
 * 
 * 
 */
public class PendMerchantAdapter extends BaseAdapter {
	private Context mContext;
	private List<PendMercDTO> datas;

	public PendMerchantAdapter(Context context) {
		this.mContext = context;
	}

	public void setDatas(List<PendMercDTO> datas) {
		this.datas = datas;
	}

	/**
	 * 添加数据
	 * 
	 * @param listMore
	 */
	public void addDatas(List<PendMercDTO> listMore) {
		this.datas.addAll(listMore);
		// Empties the caller's list after its items have been copied into datas.
		listMore.removeAll(listMore);
		notifyDataSetChanged();
	}

	/**
	 * 清除列表数据
	 */
	public void clear() {
		if (this.datas != null) {
			this.datas.clear();

			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Reads datas directly, so setDatas must have been called first.
		return datas.size() != 0 ? datas.size() : 0;
	}

	@Override
	public PendMercDTO getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.pend_merc_item, null);
			holder = new ViewHolder(convertView);
		}
		// Works for new and recycled views because the ViewHolder constructor stores itself as the
		// tag.
		holder = (ViewHolder) convertView.getTag();
		PendMercDTO info = datas.get(position);
		if (null != info) {
			holder.tvAgentName.setText(info.getAgentName());
			holder.tvMerId.setText(info.getMercId());
			holder.tvDate.setText(info.getDate());
			// The view found by tv_state receives the phone value.
			holder.tvTransState.setText(info.getPhone());
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tvMerId;
		private TextView tvAgentName;
		private TextView tvTransState;
		private TextView tvDate;

		public ViewHolder(View view) {
			tvMerId = (TextView) view.findViewById(R.id.tv_merc_id);
			tvAgentName = (TextView) view.findViewById(R.id.tv_agent_name);
			tvTransState = (TextView) view.findViewById(R.id.tv_state);

			tvDate = (TextView) view.findViewById(R.id.tv_date);
			view.setTag(this);
		}
	}
}
