/*
 * Fills a grid of function tiles. setDatas supplies the labels, and getView pairs the label at
 * each position with the icon at the same index in imageIco, so label order must match icon order.
 * It also sizes each tile to a third of the screen width.
 */
package com.tallanex.partner.adapter;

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

/**
 * 功能板块列表适配器
 * 
 *
 */
public class FunctionAdapter extends BaseAdapter {
	// 填充数据的列表
	private String[] functionStrings;
	// 上下文
	private Context mContext;
	// 用来导入布局
	private LayoutInflater mInflater = null;

	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public FunctionAdapter(Context context) {
		// 传入上下文
		this.mContext = context;
		// 根据context上下文加载布局
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the label array by reference and redraws.
	 */
	public void setDatas(String[] strings) {
		this.functionStrings = strings;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns 0 until setDatas has been called, so the grid can be attached before the labels
		// arrive.
		return functionStrings != null ? functionStrings.length : 0;
	}

	/**
	 * 得到item对应的功能名称
	 */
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// 导入布局并赋值给convertview
			convertView = mInflater.inflate(R.layout.item_function_tab, null);
			holder.itemText = (TextView) convertView.findViewById(R.id.itemText);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.gridItemId);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
			holder.newImage=(ImageView) convertView.findViewById(R.id.home_dkif_new);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置TextView的显示内容为functionStrings里的字符串
		holder.itemText.setText(functionStrings[position]);
		holder.itemImage.setImageResource(R.mipmap.ic_launcher);

		// imageIco holds nine icons, so the label array must have at most nine entries; position 9
		// or higher has no icon at this index.
		holder.itemImage.setImageResource(imageIco[position]);
		

		int widthPixels = LPhone.getScreenWidth(mContext);
		// Example: a screen 1080 px wide gives tiles 359 px wide and 360 px high; three tiles take
		// 1077 px of the row.
		RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(widthPixels / 3 - 1, widthPixels / 3);
		holder.itemLayout.setLayoutParams(linearParams);
		return convertView;
	}

	// 存放控件
	public static class ViewHolder {
		/** 文本 */
		TextView itemText;
		/** 图片 */
		ImageView itemImage;
		/** item 布局 */
		LinearLayout itemLayout;
		/** 新功能标识图片 */
		ImageView newImage;
	}
	

	
	//图片资源 随着功能的增多需要同样更改这里
	private int[] imageIco = { R.mipmap.profit_select, R.mipmap.trade_select, R.mipmap.silent_mer, R.mipmap.mer_rate, R.mipmap.terminal_inventory, R.mipmap.activited, R.mipmap.terminal_unbundling, R.mipmap.buy_pos, R.mipmap.ranking_list };
	
}
