/*
 * Adapter for a two-level list in which each group is an ExpandAgentInfo and its children are that
 * group's AgentInfoTwoList entries. Groups arrive whole through setData. Children arrive page by
 * page through addChildDatas, which appends them to the group's list and refreshes the view.
 * Counts and lookups read each group object's list directly, so a group with no child list shows
 * no children. Row views are reused through holders, and each holder's constructor stores itself
 * as its view's tag.
 */
package com.tallanex.partner.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.AgentInfoTwoList;
import com.tallanex.partner.jsondto.ExpandAgentInfo;

import java.util.ArrayList;
import java.util.List;

//可扩展的列表
public class ExpandableAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Set by setData, which does not call notifyDataSetChanged, so callers refresh the view
     * themselves after replacing the groups.
     */
    private List<ExpandAgentInfo> mGroupArray;
    /**
     * Holds the most recently created child list; addChildDatas uses it only while attaching that
     * list to a group.
     */
    private List<AgentInfoTwoList> list;

    public ExpandableAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnExpendingInter {
        void onExpendingListener(int position);
    }

    public List<ExpandAgentInfo> getList() {
        return mGroupArray;
    }

    public void setData(List<ExpandAgentInfo> mDatas) {
        this.mGroupArray = mDatas;
    }

    /**
     * An empty page means there is no more data: nothing changes, and a short toast says the last
     * page was reached. Otherwise, if group 2 has 10 children and a page of 10 arrives, group 2
     * ends with 20. A group whose list is null or empty gets a fresh list holding just the page.
     */
    public void addChildDatas(List<AgentInfoTwoList> mDatas, int groupid) {
        if (mDatas.size() > 0) {
            if( mGroupArray.get(groupid).getList() !=null && mGroupArray.get(groupid).getList().size()>0){
                mGroupArray.get(groupid).getList().addAll(mDatas);
            }else {
                list = new ArrayList<>();
                list.addAll(mDatas);
                mGroupArray.get(groupid).setList(list);
            }
            notifyDataSetChanged();
        } else {
            Toast.makeText(mContext, "亲，您已加载到最后一页~", 0).show();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a group whose child list is null or empty, rather than indexing into
        // it.
        if(  mGroupArray.get(groupPosition).getList() !=null && mGroupArray.get(groupPosition).getList().size()>0){
            return mGroupArray.get(groupPosition).getList().get(childPosition);
        }else{
            return null;
        }

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child, null);
            // The holder constructor tags convertView with itself, so the getTag call below yields
            // a holder whether the view is new or recycled.
            childHolder = new ChildHolder(convertView);
        }
        childHolder = (ChildHolder) convertView.getTag();
        AgentInfoTwoList mData = mGroupArray.get(groupPosition).getList().get(childPosition);
        if(mData!=null){
            childHolder.tv_name.setText(mData .getAgentName());
            childHolder.tv_num.setText(mData.getAgentNumber());
            childHolder.tv_type.setText(mData .getAgentType());
            childHolder.tv_phone.setText(mData .getPhone());
            childHolder.tv_customArea.setText(mData .getCustomArea());
            childHolder.tv_date.setText(mData .getDate());
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group without a child list reports zero children, so an expanded group shows nothing
        // until a page is added.
        if(  mGroupArray.get(groupPosition).getList() !=null ){
           return mGroupArray.get(groupPosition).getList().size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupArray.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null group list and an empty one both count as zero groups.
        return (mGroupArray != null && mGroupArray.size() > 0) ? mGroupArray.size() : 0;

    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HeadHolder headHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group, null);
            headHolder = new HeadHolder(convertView);
        }
        headHolder = (HeadHolder) convertView.getTag();
        if (mGroupArray != null && mGroupArray.size() > 0) {
            // A group row shows the group's merchant volume as its title and its quantity beside
            // it.
            headHolder.tv_title.setText(mGroupArray.get(groupPosition).getMerchantVolume());
            headHolder.tv_online.setText(mGroupArray.get(groupPosition).getQuantity());
        }
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected and clicked.
        return true;
    }

    /**
     * Caches the two TextViews of a group row; creating a holder also stores it as the row's tag.
     */
    class HeadHolder {
        private TextView tv_title, tv_online;

        public HeadHolder(View view) {
            tv_title = (TextView) view.findViewById(R.id.MerchantVolume);
            tv_online = (TextView) view.findViewById(R.id.quantity);
            view.setTag(this);
        }
    }

    /**
     * Same pattern for child rows, holding the six detail fields of one agent.
     */
    class ChildHolder {
        private TextView tv_name, tv_num, tv_type, tv_phone,tv_customArea,tv_date;

        public ChildHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.agentName);
            tv_num = (TextView) view.findViewById(R.id.agentNum);
            tv_type = (TextView) view.findViewById(R.id.agentType);
            tv_phone = (TextView) view.findViewById(R.id.phone);
            tv_customArea = (TextView) view.findViewById(R.id.customArea);
            tv_date = (TextView) view.findViewById(R.id.date);
            view.setTag(this);
        }
    }
}
