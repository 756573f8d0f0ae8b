/*
 * Drives an expandable list of merchants. Groups are SilentMerGroupList entries showing a
 * description and a count. Children are SilentMerListInfo rows showing name and number, level,
 * agent name, short name, status and creation date. setDatas supplies the groups.
 * addChildDatas(moreData, groupid) copies a page into a new list, installs that list as the
 * group's children and refreshes the view. Counts come from each group's list, so a group with no
 * list reports zero children.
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
import com.tallanex.partner.jsondto.SilentMerGroupList;
import com.tallanex.partner.jsondto.SilentMerListInfo;

import java.util.ArrayList;
import java.util.List;

public class SilentMerAdapter extends BaseExpandableListAdapter {
    /**
     * Points to the copy most recently installed by addChildDatas. The same object becomes that
     * group's children, so reassigning the field later leaves the earlier group's list in place.
     */
    private List<SilentMerListInfo> list;
    private List<SilentMerGroupList> mExpandMercs;
    private Context context;

    public SilentMerAdapter(Context context) {
        this.context = context;

    }

    /**
     * Returns the same list object that was given to setDatas, not a copy.
     */
    public List<SilentMerGroupList> getList() {
        return mExpandMercs;
    }

    public void setDatas(List<SilentMerGroupList> expandMercs) {
        this.mExpandMercs = expandMercs;

    }

    /**
     * Each non-empty page replaces the group's children rather than adding to them: a 10-row page
     * followed by a 5-row page leaves 5 children. An empty page changes nothing and shows a toast
     * saying the last page has been loaded. setDatas must have run first, and groupid must be in
     * range.
     */
    public void addChildDatas(List<SilentMerListInfo> moreData, int groupid) {
        if (moreData.size() > 0) {
            list = new ArrayList<SilentMerListInfo>();
            list.addAll(moreData);
            mExpandMercs.get(groupid).setList(list);
            notifyDataSetChanged();
        } else {
            Toast.makeText(context, "亲，您已加载到最后一页~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a group whose list is null or empty, instead of calling get on it.
        return (mExpandMercs.get(groupPosition).getList() != null && mExpandMercs.get(groupPosition).getList().size() > 0) ? mExpandMercs.get(groupPosition).getList().get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.silent_mer_item, null);
            // The holder's constructor tags the view with itself, so the getTag call below works
            // for new and reused rows.
            new ChildHolder(convertView);
        }
        ChildHolder childHolder = (ChildHolder) convertView.getTag();
        // Only positions below getChildrenCount are asked for, and that count is zero for a group
        // with no list.
        SilentMerListInfo item = mExpandMercs.get(groupPosition).getList().get(childPosition);
        if (item != null) {
            childHolder.tvmNameNo.setText(item.getmNameNo());
            childHolder.tvmLevel.setText(item.getmLevel());
            childHolder.aName.setText(item.getaName());
            childHolder.mshortName.setText(item.getMshortName());
            childHolder.mercSts.setText(item.getMercSts());
            childHolder.tvcreationDate.setText(item.getCreationDate());
        }
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is still null, because no page has been loaded yet, reports zero
        // children.
        return mExpandMercs.get(groupPosition).getList() != null ? mExpandMercs.get(groupPosition).getList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mExpandMercs.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null or empty group list counts as zero, so the view is empty until setDatas runs.
        return mExpandMercs != null && mExpandMercs.size() > 0 ? mExpandMercs.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mer_item_head, null);
            new HeadHolder(convertView);
        }
        HeadHolder headHolder = (HeadHolder) convertView.getTag();
        if (mExpandMercs != null && mExpandMercs.size() > 0) {
            headHolder.mtv_time.setText(mExpandMercs.get(groupPosition).getDescription());
            headHolder.mtv_amount.setText(mExpandMercs.get(groupPosition).getCount());
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change whenever the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class HeadHolder {
        private TextView mtv_time;
        private TextView mtv_amount;

        public HeadHolder(View v) {
            mtv_time = (TextView) v.findViewById(R.id.tv_time);
            mtv_amount = (TextView) v.findViewById(R.id.tv_amount);
            v.setTag(this);
        }
    }

    class ChildHolder {
        private TextView tvmNameNo;
        private TextView tvmLevel;
        private TextView aName;
        private TextView mshortName;
        private TextView mercSts;
        private TextView tvcreationDate;

        public ChildHolder(View v) {
            tvmNameNo = (TextView) v.findViewById(R.id.mNameNo);
            tvmLevel = (TextView) v.findViewById(R.id.mLevel);
            aName = (TextView) v.findViewById(R.id.aName);
            mshortName = (TextView) v.findViewById(R.id.mshortName);
            mercSts = (TextView) v.findViewById(R.id.mercSts);
            tvcreationDate = (TextView) v.findViewById(R.id.creationDate);
            v.setTag(this);
        }
    }

    /**
     * A callback type that carries a group position; nothing in this adapter calls it.
     */
    public interface OnExpendingInter {
        void onExpendingListener(int position);
    }
}
