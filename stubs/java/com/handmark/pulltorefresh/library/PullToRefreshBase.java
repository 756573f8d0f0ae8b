// Stand-in for handmark PullToRefresh's PullToRefreshBase: holds the refreshable view between a
// header and a footer label. Pulling the view down past its top (or, with Mode.BOTH, up past its
// end) shows the pull / release label and, when let go far enough, the refreshing label and calls
// the OnRefreshListener; onRefreshComplete hides the label again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/**
	 * Only two of the library's pull modes exist here, and the default is PULL_FROM_START, as in
	 * the library.
	 */
	public enum Mode { PULL_FROM_START, BOTH }

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T view;
	private final Label start, end;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	private boolean refreshing;
	private float downY;
	private int pulling; // 1 from the start, -1 from the end
	private final int slop, distance;

	/**
	 * Unlike the library's constructor, this one reads none of the pull-to-refresh attributes
	 * (mode, header colours, drawables) from attrs. It only passes attrs to the inner view, so the
	 * mode changes only through setMode.
	 */
	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		distance = (int) (60 * getResources().getDisplayMetrics().density);
		start = new Label(context, "下拉刷新");
		end = new Label(context, "上拉加载");
		view = createRefreshableView(context, attrs);
		// id and visibility of the layout's tag belong to this wrapper, not to the inner view
		view.setId(android.R.id.list);
		view.setVisibility(VISIBLE);
		addView(start.text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(end.text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() { return view; }

	public final void setMode(Mode mode) { this.mode = mode; }

	public final void setOnRefreshListener(OnRefreshListener<T> listener) { this.listener = listener; }

	public final boolean isHeaderShown() { return start.text.getVisibility() == VISIBLE; }

	/**
	 * The label is hidden at once. The library instead scrolls the header back out of sight with
	 * an animation.
	 */
	public final void onRefreshComplete() {
		refreshing = false;
		start.show(-1);
		end.show(-1);
	}

	public final ILoadingLayout getLoadingLayoutProxy() { return getLoadingLayoutProxy(true, true); }

	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		final Label[] labels = includeStart && includeEnd ? new Label[] {start, end}
				: includeStart ? new Label[] {start} : includeEnd ? new Label[] {end} : new Label[0];
		return new ILoadingLayout() {
			private void set(int i, CharSequence s) {
				for (Label l : labels) l.set(i, s);
			}

			@Override public void setPullLabel(CharSequence s) { set(0, s); }

			@Override public void setReleaseLabel(CharSequence s) { set(1, s); }

			@Override public void setRefreshingLabel(CharSequence s) { set(2, s); }

			@Override public void setLastUpdatedLabel(CharSequence s) { set(3, s); }
		};
	}

	@Override public boolean onInterceptTouchEvent(MotionEvent e) { return pull(e); }

	@Override public boolean onTouchEvent(MotionEvent e) {
		pull(e);
		return true;
	}

	private boolean pull(MotionEvent e) {
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			pulling = 0;
			return false;
		}
		float dy = e.getY() - downY;
		if (pulling == 0 && !refreshing) {
			if (dy > slop && !view.canScrollVertically(-1)) pulling = 1;
			else if (dy < -slop && mode == Mode.BOTH && !view.canScrollVertically(1)) pulling = -1;
		}
		if (pulling == 0) return false;
		Label label = pulling > 0 ? start : end;
		boolean far = Math.abs(dy) > distance && dy * pulling > 0;
		if (action == MotionEvent.ACTION_MOVE) {
			label.show(far ? 1 : 0);
		} else if (action == MotionEvent.ACTION_UP && far) {
			refreshing = true;
			label.show(2);
			pulling = 0;
			if (listener != null) listener.onRefresh(this);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			label.show(-1);
			pulling = 0;
		}
		return true;
	}

	/** A loading label: its pull, release, refreshing and last-updated texts. */
	private static final class Label {
		final TextView text;
		final CharSequence[] texts = new CharSequence[4];
		int state = -1;

		Label(Context context, CharSequence pull) {
			text = new TextView(context);
			text.setGravity(Gravity.CENTER);
			text.setPadding(0, 20, 0, 20);
			texts[0] = pull;
			texts[1] = "放开刷新";
			texts[2] = "正在加载";
			show(-1);
		}

		void set(int i, CharSequence s) {
			texts[i] = s;
			if (state >= 0) show(state);
		}

		void show(int state) {
			this.state = state;
			text.setVisibility(state < 0 ? GONE : VISIBLE);
			if (state >= 0) text.setText(texts[3] == null ? texts[state] : texts[state] + "\n" + texts[3]);
		}
	}
}
