/*
 * Lists merchant rate rows, each with name, agent and level text plus four rate cells. Tapping a
 * rate cell calls the ChildClickListener with a cell index from 0 to 3 and the row position. The
 * listener must be registered through setChildClickListener before any cell is tapped, because the
 * click handlers call it without a null check. setDatas keeps the list without redrawing, and
 * addDatas appends to it and then empties the caller's list.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.MercRateDTO;

import java.util.List;

/**
 * 功能描述：商户费率适配器
 * 
 * 
 */
public class MercRateAdapter extends BaseAdapter {
	private Context mContext;
	private List<MercRateDTO> datas;
	/**
	 * Called from every rate cell click; no default is set.
	 */
	private ChildClickListener mListener;

	public void setChildClickListener(ChildClickListener listener) {
		mListener = listener;
	}

	public MercRateAdapter(Context context) {
		this.mContext = context;
	}

	public void setDatas(List<MercRateDTO> datas) {
		this.datas = datas;
	}

	/**
	 * 添加数据
	 * 
	 * @param listMore
	 */
	public void addDatas(List<MercRateDTO> listMore) {
		// Requires setDatas to have been called first, since datas is used directly.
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
		return datas.size() != 0 ? datas.size() : 0;
	}

	@Override
	public MercRateDTO getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.merc_rate_item, null);
			holder = new ViewHolder(convertView);
		}
		holder = (ViewHolder) convertView.getTag();
		// The listeners are set again on every bind, so a recycled view reports the position it
		// now shows rather than the one it was built for.
		holder.tvmiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Index mapping: tv_miao is 0, tv_shan is 1, tv_wei is 2 and tv_bao is 3, in the
				// same order as the four rate values set below.
				mListener.click(0, pos);

			}
		});
		holder.tvS010.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.click(1, pos);
			}
		});
		holder.tvW016.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.click(2, pos);

			}
		});
		holder.tvZ017.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.click(3, pos);
			}
		});

		MercRateDTO info = datas.get(pos);
		// A null entry leaves the recycled row showing the previous item's text, while its
		// listeners already point at this position.
		if (null != info) {
			holder.tvNameNo.setText(info.getMNameNo());
			holder.tvANameLe.setText(info.getANameLe());
			holder.tvLevel.setText(info.getLevel());
			holder.tvmiao.setText(info.getM015());
			holder.tvS010.setText(info.getS010());
			holder.tvW016.setText(info.getW016());
			holder.tvZ017.setText(info.getZ017());
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tvNameNo;
		private TextView tvLevel;
		private TextView tvANameLe;
		private TextView tvmiao;
		private TextView tvS010;
		private TextView tvW016;
		private TextView tvZ017;

		public ViewHolder(View view) {
			tvNameNo = (TextView) view.findViewById(R.id.tv_name_no);
			tvLevel = (TextView) view.findViewById(R.id.tv_level);
			tvANameLe = (TextView) view.findViewById(R.id.tv_aNameLe);
			tvmiao = (TextView) view.findViewById(R.id.tv_miao);
			tvS010 = (TextView) view.findViewById(R.id.tv_shan);
			tvW016 = (TextView) view.findViewById(R.id.tv_wei);
			tvZ017 = (TextView) view.findViewById(R.id.tv_bao);
			view.setTag(this);
		}
	}

	public interface ChildClickListener {
		void click(int index, int position);
	}
}
