/*
 * Shows each ProfitRangeInfoList row in a ListView with its name, its balance followed by "元", its
 * profit type, its agent number and a checkbox. setDatas must run before addDatas or clear can do
 * anything, because both work on the list that setDatas stored. setDatas also rebuilds the static
 * isSelected map with one unticked entry per row. getView sets each checkbox's starting state from
 * isSelected, while ticking a box records the row in the instance map selected. isSelected is
 * static, so every instance shares it, and it can be read or replaced through getIsSelected and
 * setIsSelected.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.ProfitRangeInfoList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询代理商-收益明细适配器
 *
 */
public class ProfitRangeAdapter extends BaseAdapter {
    private Context mContext;

    private List<ProfitRangeInfoList> datas;
    public static HashMap<Integer, Boolean> isSelected;//全局变量定义需要注意, 不能放在方法中定义,以防变成局部变量
    /**
     * Every isSelected entry that init writes gets this value; nothing here changes it, so all
     * rows start unticked.
     */
    private boolean defulat = false;
    /**
     * Row position to row position for rows whose checkbox is ticked. It is cleared when the data
     * is replaced; getView shows isSelected.
     */
    private Map<Integer, Integer> selected = new HashMap<>();

    public ProfitRangeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Builds a new map instead of clearing the old one, so a map handed out earlier by
     * getIsSelected is no longer the adapter's. For 3 rows it holds {0=false, 1=false, 2=false}.
     * datas must be non-null here.
     */
    private void init() {
        isSelected = new HashMap<>();
        for (int i = 0; i < datas.size(); i++) {
            isSelected.put(i, defulat);
        }
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list or attach the
     * adapter after this call.
     */
    public void setDatas(List<ProfitRangeInfoList> datas) {
        this.datas = datas;
        selected.clear();
        init();
    }

    /**
     * Appends into the list given to setDatas, which must be set and mutable, then empties the
     * caller's listMore. Appended rows get no isSelected entry, and selected is left as it was.
     */
    public void addDatas(List<ProfitRangeInfoList> listMore) {
        datas.addAll(listMore);
        listMore.removeAll(listMore);
        notifyDataSetChanged();
    }

    /**
     * Empties the stored list in place, which is the same object the caller passed to setDatas,
     * and empties selected. isSelected keeps its entries. Before setDatas this does nothing.
     */
    public void clear() {
        if (datas != null) {
            datas.clear();
            selected.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        //如果返回的数据为空就不显示列表
        return datas != null && datas.size() != 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout parameters on the root of
            // profit_range_list are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.profit_range_list, null);

            holder.tv_name = (TextView) convertView.findViewById(R.id.agent_name);
            holder.tv_personal_profit = (TextView) convertView.findViewById(R.id.personal_profit);
            holder.agent_num = (TextView) convertView.findViewById(R.id.agent_num);
            holder.tv_type = (TextView) convertView.findViewById(R.id.text_type);
            holder.cb_select = (CheckBox) convertView.findViewById(R.id.selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProfitRangeInfoList profitRangeInfoList = datas.get(position);
        if (profitRangeInfoList != null) {
            holder.tv_name.setText(profitRangeInfoList.getName());
            holder.tv_personal_profit.setText(profitRangeInfoList.getBalance() + "元");
            holder.tv_type.setText(profitRangeInfoList.getProfitType());
            holder.agent_num.setText(profitRangeInfoList.getAgentNumber());

            // 复用的视图仍挂着上一个位置的监听器，先移除以免改动其他位置的选中状态
            holder.cb_select.setOnCheckedChangeListener(null);
            // A missing entry, as for rows added by addDatas, is shown unticked instead of failing
            // when the null is unboxed.
            Boolean checked = isSelected.get(position);
            holder.cb_select.setChecked(checked != null && checked);
            // The tag holds the position of the row this view now shows, and the listener uses it
            // as the key in selected.
            holder.cb_select.setTag((Integer) position);
            addListener(holder, position);
        }

        return convertView;
    }

    /**
     * Ticking adds the tag as key with the position as value, once only; unticking removes that
     * key. For example, ticking row 4 stores {4=4}.
     */
    private void addListener(ViewHolder holder, final int position) {

        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    if (!selected.containsKey(buttonView.getTag())) {
                        selected.put((Integer) buttonView.getTag(), position);
                    }
                } else {
                    selected.remove((Integer) buttonView.getTag());
                }
            }
        });
    }

    public static Map<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(Map<Integer, Boolean> isSelected) {
        // The cast accepts only a HashMap or a subclass of it; any other Map throws
        // ClassCastException.
        ProfitRangeAdapter.isSelected = (HashMap<Integer, Boolean>) isSelected;
    }

    public final class ViewHolder {
        public TextView tv_name, tv_personal_profit, agent_num,tv_type;
        public CheckBox cb_select;
    }
}
