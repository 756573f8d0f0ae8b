/*
 * Base for list adapters whose rows all use one layout. getView obtains a recycled or new row
 * through ViewHolder and hands it, with the item and position, to the subclass's convert.
 */
package com.tallanex.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter over one row layout; subclasses fill each row in convert. */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas;
	private final int layoutId;

	public CommonAdapter(Context context, List<T> datas, int layoutId) {
		this.mContext = context;
		this.mDatas = datas;
		this.layoutId = layoutId;
	}

	/** Shows the given rows instead of the current ones. */
	public void setmDatas(List<T> datas) {
		this.mDatas = datas;
		// Notifying here redraws a shown list at once, and a null list then shows as empty through
		// getCount.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}

	/**
	 * Runs for every row shown, reused rows too, so convert sets each view that differs between
	 * rows or a reused row keeps old values.
	 */
	public abstract void convert(ViewHolder helper, T item, int position);
}
