/*
 * Drives a two-level expandable list: each group is a summary record with a date and cumulative
 * activation and thaw totals, and each child is a merchant row taken from that group's own nested
 * list. Child lists are filled per group through addChildDatas, which replaces the group's list
 * and refreshes the view. Both group and child views rely on holders that attach themselves to the
 * inflated view's tag.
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
import com.tallanex.partner.jsondto.MerInfoDTO;
import com.tallanex.partner.jsondto.ThawOneListInfo;
import com.tallanex.partner.jsondto.ThawTwoListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThawExpandAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<ThawOneListInfo> mExpandMercs;

	public interface OnExpendingInter {
		public abstract void onExpendingListener(int groupPosition);
	}

	public ThawExpandAdapter(Context context) {
		this.context = context;
	}

	public List<ThawOneListInfo> getList() {
		return mExpandMercs;
	}

	/**
	 * Keeps the caller's list reference, and getList returns that same list, so changes made
	 * through either side are seen by the adapter.
	 */
	public void setDatas(List<ThawOneListInfo> expandMercs) {
		this.mExpandMercs = expandMercs;
	}

	public void addDatas(List<Map<String, String>> listMore) {
	}

	public void addChildDatas(List<MerInfoDTO> moreData) {
	}

	/**
	 * Copies the incoming items into a fresh list and sets it as the group's children, replacing
	 * rather than appending to any earlier page. An empty batch leaves the group untouched and
	 * shows a toast saying the last page was reached. groupid indexes the group list directly, so
	 * it must be a valid group position.
	 */
	public void addChildDatas(List<ThawTwoListInfo> moreData, int groupid) {
		if (moreData.size() > 0) {
			List<ThawTwoListInfo> list = new ArrayList<ThawTwoListInfo>();
			list.addAll(moreData);
			mExpandMercs.get(groupid).setList(list);
			notifyDataSetChanged();
		} else {
			Toast.makeText(context, "亲，您已加载到最后一页~", Toast.LENGTH_SHORT).show();
		}
	}

	class ChildHolder {
		private TextView tvacticedate;
		private TextView tvmercid;
		private TextView tvagentlevel;
		private TextView tvthawtype;
		private TextView tvname;
		private TextView tvagentname;

		public ChildHolder(View view) {
			tvacticedate = (TextView) view.findViewById(R.id.tv_active_date);
			tvmercid = (TextView) view.findViewById(R.id.tv_mercid);
			tvagentlevel = (TextView) view.findViewById(R.id.tv_agent_level);
			tvthawtype = (TextView) view.findViewById(R.id.tv_thaw_type);
			tvname = (TextView) view.findViewById(R.id.tv_name);
			tvagentname = (TextView) view.findViewById(R.id.tv_agent_name);
			// Storing itself on the view's tag is what lets getChildView recover the holder by
			// casting getTag.
			view.setTag(this);
		}
	}

	class HeadHolder {
		private TextView mtv_date;

		private TextView mtv_activation;
		private TextView mtv_thaw;

		public HeadHolder(View view) {
			mtv_date = (TextView) view.findViewById(R.id.thaw_date);
			mtv_activation = (TextView) view.findViewById(R.id.thaw_activation);
			mtv_thaw = (TextView) view.findViewById(R.id.thaw_thaw);
			view.setTag(this);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Yields null when the group's child list is missing or empty; otherwise childPosition
		// must lie within that list.
		return mExpandMercs.get(groupPosition).getList() != null && mExpandMercs.get(groupPosition).getList().size() > 0 ? mExpandMercs
				.get(groupPosition).getList().get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.thaw_info_item, null);
			new ChildHolder(convertView);
		}
		ChildHolder childHolder = (ChildHolder) convertView.getTag();

		// The framework only asks for children below getChildrenCount, so a group whose list is
		// null reports zero children and never reaches this line.
		ThawTwoListInfo merInfo = mExpandMercs.get(groupPosition).getList().get(childPosition);
		if (merInfo != null) {
			childHolder.tvacticedate.setText(merInfo.getActivationType());
			childHolder.tvagentlevel.setText(merInfo.getLevel());
			childHolder.tvagentname.setText(merInfo.getAgentName());
			childHolder.tvmercid.setText(merInfo.getMercId());
			childHolder.tvname.setText(merInfo.getMercName());
			childHolder.tvagentname.setText(merInfo.getAgentName());
			childHolder.tvthawtype.setText(merInfo.getThawType());
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose nested list is null reports zero children, so no child rows are requested
		// for it.
		return mExpandMercs.get(groupPosition).getList() != null ? mExpandMercs.get(groupPosition).getList().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {

		return mExpandMercs.get(groupPosition);
	}

	@Override
	public int getGroupCount() {

		// Null and empty lists both give zero groups.
		return (mExpandMercs != null && mExpandMercs.size() > 0) ? mExpandMercs.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.thaw_head, null);
			new HeadHolder(convertView);
		}
		HeadHolder headHolder = (HeadHolder) convertView.getTag();

		// The thaw and activation totals are shown after fixed label prefixes, and the date is
		// shown as it is.
		if (mExpandMercs != null && mExpandMercs.size() > 0) {
			headHolder.mtv_thaw.setText("累计解冻：" + mExpandMercs.get(groupPosition).getThaw());
			headHolder.mtv_activation.setText("累计激活：" + mExpandMercs.get(groupPosition).getActivation());
			headHolder.mtv_date.setText(mExpandMercs.get(groupPosition).getDate());
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
