// Stand-in for XListView (as imported beside SwipeMenuListView): a ListView whose header row, pulled
// down at the top, calls IXListViewListener.onRefresh, and whose footer row ("查看更多"), tapped or
// pulled up at the end, calls onLoadMore; stopRefresh / stopLoadMore end them.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView header, footer;
	private final int size;
	private IXListViewListener listener;
	private boolean refreshEnabled = true, loadEnabled, refreshing, loading;
	private String time;
	private float lastY, pulled, pushed;

	public XListView(Context context) { this(context, null); }

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		size = (int) (50 * getResources().getDisplayMetrics().density);
		header = row(context);
		footer = row(context);
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		footer.setOnClickListener(v -> startLoadMore());
	}

	private static TextView row(Context context) {
		TextView t = new TextView(context);
		t.setGravity(Gravity.CENTER);
		t.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		return t;
	}

	/**
	 * Sets a row's height at once; in XListView the header and footer glide to their new height
	 * with a scroller.
	 */
	private static void show(TextView row, int height, String text) {
		row.getLayoutParams().height = height;
		row.setText(text);
		row.requestLayout();
	}

	private void showHeader(int height, String text) {
		show(header, height, time == null ? text : text + "\n上次更新时间：" + time);
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnabled = enable;
		if (!enable) show(header, 0, null);
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnabled = enable;
		loading = false;
		show(footer, enable ? size : 0, enable ? "查看更多" : null);
	}

	public void setXListViewListener(IXListViewListener listener) { this.listener = listener; }

	public void setRefreshTime(String time) { this.time = time; }

	public void stopRefresh() {
		refreshing = false;
		show(header, 0, null);
	}

	public void stopLoadMore() {
		loading = false;
		if (loadEnabled) show(footer, size, "查看更多");
	}

	private void startLoadMore() {
		if (!loadEnabled || loading) return;
		loading = true;
		show(footer, size, "正在加载...");
		if (listener != null) listener.onLoadMore();
	}

	@Override public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = e.getY();
				pulled = pushed = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = e.getY() - lastY;
				lastY = e.getY();
				if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && (pulled > 0 || dy > 0)) {
					pulled = Math.max(0, pulled + dy / 1.8f);
					showHeader((int) pulled, pulled > size ? "松开刷新数据" : "下拉刷新");
					setSelection(0);
					return true;
				}
				if (loadEnabled && !loading && getLastVisiblePosition() == getCount() - 1 && (pushed > 0 || dy < 0)) {
					pushed = Math.max(0, pushed - dy);
					// Here the footer only changes its text while pushed up; XListView also
					// stretches it with a growing bottom margin.
					footer.setText(pushed > size ? "松开载入更多" : "查看更多");
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
				if (up && pulled > size) {
					refreshing = true;
					showHeader(size, "正在加载...");
					if (listener != null) listener.onRefresh();
				} else if (!refreshing) {
					show(header, 0, null);
				}
				if (up && pushed > size) startLoadMore();
				else if (loadEnabled && !loading) footer.setText("查看更多");
				pulled = pushed = 0;
				break;
		}
		return super.onTouchEvent(e);
	}
}
