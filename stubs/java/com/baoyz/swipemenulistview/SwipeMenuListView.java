// Stand-in for baoyz SwipeMenuListView: each row, swiped to the left, opens the menu that the
// SwipeMenuCreator builds; a tap on a menu button calls the OnMenuItemClickListener with the row's
// position, and the menu closes unless the listener returns true.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

public class SwipeMenuListView extends XListView {
	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator creator;
	private OnMenuItemClickListener menuListener;
	private final int slop;
	private float downX, downY;
	private int swiping, startScroll; // swiping: 0 undecided, 1 swiping a row, -1 not a swipe
	private Row touched, open;

	public SwipeMenuListView(Context context) { this(context, null); }

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator creator) { this.creator = creator; }

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) { menuListener = listener; }

	@Override public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new BaseAdapter() {
			{
				adapter.registerDataSetObserver(new DataSetObserver() {
					@Override public void onChanged() { notifyDataSetChanged(); }

					@Override public void onInvalidated() { notifyDataSetInvalidated(); }
				});
			}

			@Override public int getCount() { return adapter.getCount(); }

			@Override public Object getItem(int position) { return adapter.getItem(position); }

			@Override public long getItemId(int position) { return adapter.getItemId(position); }

			@Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }

			@Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }

			@Override public View getView(int position, View convertView, ViewGroup parent) {
				Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
				row.bind(position, adapter.getView(position, row.content, parent));
				return row;
			}
		});
	}

	@Override public boolean onInterceptTouchEvent(MotionEvent e) {
		return swipe(e) || super.onInterceptTouchEvent(e);
	}

	@Override public boolean onTouchEvent(MotionEvent e) {
		return swipe(e) || super.onTouchEvent(e);
	}

	private boolean swipe(MotionEvent e) {
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = e.getX();
				downY = e.getY();
				swiping = 0;
				View v = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
				touched = v instanceof Row ? (Row) v : null;
				if (open != null && open != touched) open.scrollTo(0, 0);
				open = touched == open ? open : null;
				startScroll = touched == null ? 0 : touched.getScrollX();
				return false;
			case MotionEvent.ACTION_MOVE:
				if (touched == null || touched.menuView.getWidth() == 0 || swiping < 0) return false;
				float dx = e.getX() - downX;
				if (swiping == 0) {
					if (Math.abs(e.getY() - downY) > slop) swiping = -1;
					else if (Math.abs(dx) > slop) {
						swiping = 1;
						MotionEvent cancel = MotionEvent.obtain(e);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.onTouchEvent(cancel);
						cancel.recycle();
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				if (swiping < 1) return false;
				touched.scrollTo((int) Math.max(0, Math.min(touched.menuView.getWidth(), startScroll - dx)), 0);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (swiping < 1) return false;
				swiping = 0;
				// The row snaps fully open when dragged past half the menu's width, and otherwise
				// closed, with a plain scrollTo; the library's SwipeMenuListView slides it there
				// with a scroller instead.
				boolean opened = touched.getScrollX() > touched.menuView.getWidth() / 2;
				touched.scrollTo(opened ? touched.menuView.getWidth() : 0, 0);
				open = opened ? touched : null;
				return true;
		}
		return false;
	}

	/** A row: the adapter's view with the menu laid out to its right, shown by scrolling. */
	private final class Row extends ViewGroup {
		final SwipeMenu menu = new SwipeMenu();
		final LinearLayout menuView;
		View content;
		int position;

		Row(Context context) {
			super(context);
			if (creator != null) creator.create(menu);
			menuView = new LinearLayout(context);
			for (int i = 0; i < menu.items.size(); i++) {
				SwipeMenuItem item = menu.items.get(i);
				final int index = i;
				TextView button = new TextView(context);
				button.setGravity(Gravity.CENTER);
				button.setText(item.title);
				button.setTextColor(item.titleColor);
				button.setTextSize(item.titleSize);
				button.setBackground(item.background);
				button.setOnClickListener(b -> {
					if (menuListener == null || !menuListener.onMenuItemClick(position, menu, index)) {
						scrollTo(0, 0);
						if (open == this) open = null;
					}
				});
				menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
			}
			addView(menuView);
		}

		void bind(int position, View view) {
			this.position = position;
			scrollTo(0, 0);
			if (open == this) open = null;
			if (content != view) {
				if (content != null) removeView(content);
				if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
				content = view;
				addView(view, 0);
			}
		}

		@Override protected void onMeasure(int widthSpec, int heightSpec) {
			LayoutParams lp = content.getLayoutParams();
			content.measure(widthSpec, lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int h = content.getMeasuredHeight();
			menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			setMeasuredDimension(MeasureSpec.getSize(widthSpec), h);
		}

		@Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
			content.layout(0, 0, r - l, b - t);
			menuView.layout(r - l, 0, r - l + menuView.getMeasuredWidth(), b - t);
		}
	}
}
