/*
 * Feeds an ExpandableListView whose groups are AgentInfoOneList entries, each showing a merchant
 * volume and a quantity. Its children are ProfitSelectDetailTwoList rows showing an order number,
 * a type and an amount of money. setDatas supplies the groups. Children are attached later, one
 * group at a time, by addChildDatas(moreData, groupid), which replaces that group's child list and
 * refreshes the view. Group and child counts are read straight from the group objects, so a group
 * with no list reports zero children.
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
import com.tallanex.partner.jsondto.AgentInfoOneList;
import com.tallanex.partner.jsondto.ProfitSelectDetailTwoList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProfitSelectDetailAdapter extends BaseExpandableListAdapter
{
    private Context mContext;
    private List<AgentInfoOneList> mGroupArray;

    /**
     * Holds a copy of the most recent non-empty page passed to addChildDatas; nothing else here
     * reads or writes it.
     */
    private List<ProfitSelectDetailTwoList> list;


    /**
     * A callback type that carries a group position; nothing in this adapter calls it.
     */
    public interface OnExpendingInter
    {
        void onExpendingListener(int position);
    }

    public ProfitSelectDetailAdapter(Context mContext)
    {
        this.mContext = mContext;

    }

    public List<AgentInfoOneList> getList()
    {
        return mGroupArray;
    }

    /**
     * Stores the caller's list as is and does not refresh the view; the caller must notify the
     * view afterwards.
     */
    public void setDatas(List<AgentInfoOneList> mGroupArray)
    {
        this.mGroupArray = mGroupArray;
    }

    public void addDatas(List<Map<String, String>> listMore)
    {
    }

    public void addChildDatas(List<ProfitSelectDetailTwoList> moreData)
    {

    }


    /**
     * Replaces rather than appends: the group at groupid gets moreData as its child list, so a
     * second page overwrites the first. An empty page leaves the group untouched and shows a toast
     * saying the last page has been loaded. setDatas must have run first, and groupid must be in
     * range.
     */
    public void addChildDatas(List<ProfitSelectDetailTwoList> moreData, int groupid)
    {
        if (moreData.size() > 0)
        {
            list = new ArrayList<ProfitSelectDetailTwoList>();
            list.addAll(moreData);
            mGroupArray.get(groupid).setList(moreData);
            notifyDataSetChanged();
        } else
        {
            Toast.makeText(mContext, "亲，您已加载到最后一页~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Returns null when the group has no children, so get is never called on a null or empty
        // list.
        return (mGroupArray.get(groupPosition).getList() != null && mGroupArray.get(groupPosition).getList().size() > 0) ? mGroupArray.get(groupPosition).getList().get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child2, null);
            // The holder's constructor sets itself as the view's tag, so the getTag call below
            // works for both new and reused views.
            new ChildHolder(convertView);
        }
        ChildHolder childHolder = (ChildHolder) convertView.getTag();
        // The view asks only for child positions below getChildrenCount, which is zero for a group
        // with no list, so this get runs only when a list exists.
        final ProfitSelectDetailTwoList item = mGroupArray.get(groupPosition).getList().get(childPosition);
        if (item != null)
        {
            childHolder.tv_OrderNum.setText(item.getOrderNum());
            childHolder.tv_type.setText(item.getType());
            childHolder.tv_money.setText(item.getMoney());
        }
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition)
    {
        return mGroupArray.get(groupPosition).getList() != null ? mGroupArray.get(groupPosition).getList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return mGroupArray.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        // A null or empty group list counts as zero, so nothing is shown before setDatas.
        return mGroupArray != null && mGroupArray.size() > 0 ? mGroupArray.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group, null);
            new HeadHolder(convertView);
        }
        HeadHolder headHolder = (HeadHolder) convertView.getTag();
        if (mGroupArray != null && mGroupArray.size() > 0)
        {
            // Texts are refreshed on every call, so a reused header never keeps another group's
            // values.
            headHolder.tv_title.setText(mGroupArray.get(groupPosition).getMerchantVolume());
            headHolder.tv_online.setText(mGroupArray.get(groupPosition).getQuantity());
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        // Ids are positions, and positions shift when the data changes, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Returning true lets child rows be selected and clicked.
        return true;
    }

    class HeadHolder
    {
        private TextView tv_title;
        private TextView tv_online;

        public HeadHolder(View v)
        {
            // The holder looks up its TextViews once per inflated header and sets itself as the
            // view's tag.
            tv_title = (TextView) v.findViewById(R.id.MerchantVolume);
            tv_online = (TextView) v.findViewById(R.id.quantity);
            v.setTag(this);
        }
    }

    class ChildHolder
    {
        private TextView tv_OrderNum;
        private TextView tv_money;
        private TextView tv_type;

        public ChildHolder(View v)
        {
            tv_OrderNum = (TextView) v.findViewById(R.id.orderNum);
            tv_money = (TextView) v.findViewById(R.id.money);
            tv_type = (TextView) v.findViewById(R.id.type);
            v.setTag(this);
        }
    }

}
