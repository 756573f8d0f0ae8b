/*
 * Grid adapter that shows one cell per string from setDatas, each with that label and the launcher
 * icon, and sizes every cell from the screen width. setDatas replaces the array and refreshes at
 * once. With no array set, the grid is empty. Cells reuse their views through the ViewHolder kept
 * in each view's tag.
 */
package com.tallanex.partner.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.utils.LPhone;

public class FunctionAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private String[] functionStrings;
    private int[] imageIco = {R.mipmap.ic_launcher,R.mipmap.ic_launcher};
    private Context mContext;

    public FunctionAdapter(Context context) {

        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDatas(String[] functionStrings) {
        this.functionStrings = functionStrings;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns zero before setDatas, so the grid can be attached before its data arrives.
        return functionStrings != null ? functionStrings.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return functionStrings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The view lookups run only when a cell is inflated; recycled views take their holder
            // from the tag.
            convertView = mInflater.inflate(R.layout.item_function_tab, null);
            holder.itemText = (TextView) convertView.findViewById(R.id.itemText);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.gridItemId);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
            holder.newImage = (ImageView) convertView.findViewById(R.id.home_dkif_new);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.itemText.setText(functionStrings[position]);
        holder.itemImage.setImageResource(R.mipmap.ic_launcher);
        // Reads the screen width each time a cell is bound.
        int temp = LPhone.getScreenWidth(mContext);

        // Uses integer division: on a screen 1080 pixels wide, each cell is 359 pixels wide and
        // 360 high.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(temp/3-1, temp/3);
        holder.itemLayout.setLayoutParams(linearParams);
        return convertView;
    }

    /**
     * Views of one grid cell, looked up once per inflated view.
     */
    public static class ViewHolder {
        TextView itemText;
        LinearLayout itemLayout;
        ImageView itemImage;
        ImageView newImage;
    }
}
