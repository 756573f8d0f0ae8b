package com.tallanex.partner.widget.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one list: pulling it down past its top calls the header listener, with a label above the
 * list showing the state until the caller reports the refresh complete. The lists here load whole,
 * so the footer (paging) side has no listener and nothing to show.
 */
public class PullToRefreshView extends LinearLayout {
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private final TextView header;
	private final int slop;
	private OnHeaderRefreshListener headerListener;
	private float downY;
	private boolean pulling;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, slop, 0, slop);
		header.setVisibility(GONE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Whether the list shows its first row from its top. */
	private boolean atTop() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) getChildAt(i);
				return list.getChildCount() == 0
						|| list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > slop && headerListener != null && atTop()) {
			pulling = true;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean far = ev.getY() - downY > 4 * slop;
		if (pulling && ev.getAction() == MotionEvent.ACTION_MOVE) {
			header.setText(far ? "松开刷新" : "下拉刷新");
			header.setVisibility(VISIBLE);
		} else if (pulling && ev.getAction() == MotionEvent.ACTION_UP) {
			pulling = false;
			if (far) {
				headerRefreshing();
				headerListener.onHeaderRefresh(this);
			} else {
				onHeaderRefreshComplete();
			}
		}
		return true;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	/** Shows the header as refreshing. */
	public void headerRefreshing() {
		header.setText("正在刷新…");
		header.setVisibility(VISIBLE);
	}

	public void onHeaderRefreshComplete() {
		header.setVisibility(GONE);
	}

	// The footer side: no listener, so there is nothing to switch, hide or complete.
	public void setFooterRefresh(boolean enable) {
	}

	public void setFooterInvisible() {
	}

	public void onFooterRefreshComplete() {
	}
}
