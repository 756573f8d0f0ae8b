/*
 * Lists merchant records, each row showing merchant name, agent, status, date, level and merchant
 * id. setDatas hands the list in and addDatas grows it. setDatas must be called before the adapter
 * is first counted or extended, because getCount and addDatas read datas directly.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.MerInfoDTO;

import java.util.List;

/**
 * 功能描述：商户信息适配器
 * 
 * 
 */
public class MerInfoAdapter extends BaseAdapter {
	private Context mContext;
	private List<MerInfoDTO> datas;

	public MerInfoAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps the caller's list by reference and does not redraw; call notifyDataSetChanged
	 * afterwards if the list is already on screen.
	 */
	public void setDatas(List<MerInfoDTO> datas) {
		this.datas = datas;
	}

	/**
	 * 添加数据
	 * 
	 * @param listMore
	 */
	public void addDatas(List<MerInfoDTO> listMore) {
		// After copying, the caller's list is emptied, so the caller no longer holds the rows just
		// added.
		this.datas.addAll(listMore);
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
		// Yields the same value as datas.size(), and it needs datas to be non-null.
		return datas.size() != 0 ? datas.size() : 0;
	}

	@Override
	public MerInfoDTO getItem(int position) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mer_info_item, null);
			holder = new ViewHolder(convertView);
		}
		// The ViewHolder constructor stores itself as the view's tag, so this one lookup works for
		// both new and recycled views.
		holder = (ViewHolder) convertView.getTag();
		MerInfoDTO merInfo = datas.get(position);
		if (null != merInfo) {
			holder.tvMercName.setText(merInfo.getMercName());
			holder.tvAgentName.setText(merInfo.getAgentName());
			holder.tvMercSts.setText(merInfo.getMercSts());
			holder.tvDate.setText(merInfo.getDate());
			holder.tvMerLevel.setText(merInfo.getLevel());
			// The tv_mer_name view receives the merchant id.
			holder.tvMerName.setText(merInfo.getMercId());
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tvMerName;
		private TextView tvMerLevel;
		private TextView tvAgentName;
		private TextView tvMercName;
		private TextView tvMercSts;
		private TextView tvDate;

		public ViewHolder(View view) {
			tvMerName = (TextView) view.findViewById(R.id.tv_mer_name);
			tvMerLevel = (TextView) view.findViewById(R.id.tv_mer_level);
			tvAgentName = (TextView) view.findViewById(R.id.tv_agent_name);
			tvMercName = (TextView) view.findViewById(R.id.tv_mercName);
			tvMercSts = (TextView) view.findViewById(R.id.tv_mercSts);

			tvDate = (TextView) view.findViewById(R.id.tv_date);
			view.setTag(this);
		}
	}
}
