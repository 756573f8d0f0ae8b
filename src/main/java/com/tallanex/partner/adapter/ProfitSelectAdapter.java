/*
 * Feeds an expandable list from two parallel lists, where children entry i holds the rows shown
 * under group i. Both layouts are given by the caller and need the text ids this adapter fills.
 * setData only stores the lists, so the caller notifies the adapter before the new data shows.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.AgentInfoOneList;
import com.tallanex.partner.jsondto.ProfitSelectTwoList;

import java.util.List;

/**
 * Profit query: the period's total as the group, the profit rows of the loaded page as its children.
 */
public class ProfitSelectAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private int groupLayout, childLayout;
    private List<AgentInfoOneList> groups;
    /**
     * children.get(i) belongs to groups.get(i), and a group with no matching children entry shows
     * none.
     */
    private List<List<ProfitSelectTwoList>> children;

    public ProfitSelectAdapter(Context context, int groupLayout, int childLayout) {
        mContext = context;
        this.groupLayout = groupLayout;
        this.childLayout = childLayout;
    }

    public void setData(List<AgentInfoOneList> groups, List<List<ProfitSelectTwoList>> children) {
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts zero children for a null children list and for a group with no entry. getChild
        // and getChildView have no such guard and are asked only for positions below this count.
        return children != null && groupPosition < children.size() ? children.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the child's position, so children of different groups share ids. With
        // hasStableIds false, the list does not rely on them across changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(groupLayout, parent, false);
        }
        AgentInfoOneList group = groups.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.MerchantVolume)).setText(group.getMerchantVolume());
        ((TextView) convertView.findViewById(R.id.quantity)).setText(group.getQuantity());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(childLayout, parent, false);
        }
        // Every field is set on each call because convertView may be a row reused from another
        // child.
        ProfitSelectTwoList item = children.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.agentName)).setText(item.getAgentName());
        ((TextView) convertView.findViewById(R.id.description)).setText(item.getDescription());
        ((TextView) convertView.findViewById(R.id.amount)).setText(item.getAmount());
        ((TextView) convertView.findViewById(R.id.date)).setText(item.getDate());
        ((TextView) convertView.findViewById(R.id.standardRate)).setText(item.getStandardRate());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on a child reach the list's child click listener.
        return true;
    }
}
