/*
 * Drives an expandable merchant list. Each group is an ExpandMercInfo whose header shows its
 * quantity and merchant volume, and whose children are the MerInfoDTO records in its own list,
 * drawn with the same row layout and fields as MerInfoAdapter. setDatas supplies the groups
 * without redrawing, and addChildDatas with a group index fills one group's children. A group with
 * a null child list counts as having no children, and ids are plain positions.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.ExpandMercInfo;
import com.tallanex.partner.jsondto.MerInfoDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：商户信息适配器
 * 
 * 
 */
public class MercExpandAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<ExpandMercInfo> mExpandMercs;

	public MercExpandAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns the live list held by the adapter; changes made through it show on the next redraw.
	 */
	public List<ExpandMercInfo> getList() {
		return this.mExpandMercs;
	}

	public void setDatas(List<ExpandMercInfo> expandMercs) {
		this.mExpandMercs = expandMercs;
	}

	/**
	 * 添加数据
	 * 
	 * @param listMore
	 */
	public void addDatas(List<Map<String, String>> listMore) {

	}

	public void addChildDatas(List<MerInfoDTO> moreData) {

	}

	/**
	 * moreData must be non-null and groupid must be a valid group index.
	 */
	public void addChildDatas(List<MerInfoDTO> moreData, int groupid) {
		if (moreData.size() > 0) {
			List<MerInfoDTO> list = new ArrayList<MerInfoDTO>();
			list.addAll(moreData);
			// The group's child list becomes moreData itself, replacing rather than appending, so
			// the group shows only this batch.
			mExpandMercs.get(groupid).setList(moreData);
			notifyDataSetChanged();
		} else {
			// An empty batch leaves the group's children as they were and only shows a short
			// toast.
			Toast.makeText(context, "亲，您已加载到最后一页~", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when the group has no children, so callers must handle a null child.
		if (null !=mExpandMercs.get(groupPosition).getList()&&
				mExpandMercs.get(groupPosition).getList().size() > 0) {
			return mExpandMercs.get(groupPosition).getList().get(childPosition);
		} else {
			return null;
		}

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mer_info_item, null);
			childHolder = new ChildHolder(convertView);
		}
		childHolder = (ChildHolder) convertView.getTag();
		// Reads the child list directly; the list view only asks for child positions below
		// getChildrenCount, which is 0 for a null list.
		MerInfoDTO merInfo = mExpandMercs.get(groupPosition).getList().get(childPosition);

		if (null != merInfo) {
			childHolder.tvMercName.setText(merInfo.getMercName());
			childHolder.tvAgentName.setText(merInfo.getAgentName());
			childHolder.tvMercSts.setText(merInfo.getMercSts());
			childHolder.tvDate.setText(merInfo.getDate());
			childHolder.tvMerLevel.setText(merInfo.getLevel());
			childHolder.tvMerName.setText(merInfo.getMercId());
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return null != mExpandMercs.get(groupPosition).getList() &&
				mExpandMercs.get(groupPosition).getList().size() > 0 ? mExpandMercs.get(groupPosition).getList().size() : 0;

	}

	@Override
	public Object getGroup(int groupPosition) {
		return mExpandMercs.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Returns 0 while no groups are set, so the adapter can be attached before setDatas.
		return mExpandMercs != null && mExpandMercs.size() > 0 ? mExpandMercs.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HeadHolder headHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mer_item_head, null);
			headHolder = new HeadHolder(convertView);
		}
		headHolder = (HeadHolder) convertView.getTag();
		// False only for a null or empty group list, in which case the header keeps whatever text
		// it had.
		if (mExpandMercs != null && mExpandMercs.size() > 0) {
			headHolder.mtv_time.setText(mExpandMercs.get(groupPosition).getQuantity());
			headHolder.mtv_amount.setText(mExpandMercs.get(groupPosition).getMerchantVolume());
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift when groups change, so they are declared unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class HeadHolder {
		private TextView mtv_time;
		private TextView mtv_amount;

		public HeadHolder(View view) {
			mtv_time = (TextView) view.findViewById(R.id.tv_time);
			mtv_amount = (TextView) view.findViewById(R.id.tv_amount);

			view.setTag(this);
		}
	}

	class ChildHolder {
		private TextView tvMerName;
		private TextView tvMerLevel;
		private TextView tvAgentName;
		private TextView tvMercName;
		private TextView tvMercSts;
		private TextView tvDate;

		public ChildHolder(View view) {
			tvMerName = (TextView) view.findViewById(R.id.tv_mer_name);
			tvMerLevel = (TextView) view.findViewById(R.id.tv_mer_level);
			tvAgentName = (TextView) view.findViewById(R.id.tv_agent_name);
			tvMercName = (TextView) view.findViewById(R.id.tv_mercName);
			tvMercSts = (TextView) view.findViewById(R.id.tv_mercSts);
			tvDate = (TextView) view.findViewById(R.id.tv_date);

			view.setTag(this);
		}
	}

	public interface OnExpendingInter {
		void onExpendingListener(int groupPosition);
	}
}
