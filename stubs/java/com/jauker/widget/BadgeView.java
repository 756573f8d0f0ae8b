// Stand-in for com.jauker.widget.BadgeView: a small red label with a count, laid over its target view
// (the target is wrapped in a FrameLayout unless it already sits in one); a count of 0 hides it.
package com.jauker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
	public BadgeView(Context context) { this(context, null); }

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float dp = getResources().getDisplayMetrics().density;
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
		setTextColor(Color.WHITE);
		setTextSize(11);
		setTypeface(Typeface.DEFAULT_BOLD);
		setGravity(Gravity.CENTER);
		setPadding((int) (5 * dp), 0, (int) (5 * dp), 0);
		GradientDrawable round = new GradientDrawable();
		round.setColor(Color.RED);
		round.setCornerRadius(9 * dp);
		setBackground(round);
		setBadgeCount(0);
	}

	private FrameLayout.LayoutParams params() { return (FrameLayout.LayoutParams) getLayoutParams(); }

	public void setBadgeCount(int count) {
		setText(String.valueOf(count));
		setVisibility(count == 0 ? GONE : VISIBLE);
	}

	public void setBadgeGravity(int gravity) {
		params().gravity = gravity;
		requestLayout();
	}

	/**
	 * The library's BadgeView takes these margins in dp and converts them to pixels, but this stub
	 * passes them on unchanged as pixels.
	 */
	public void setBadgeMargin(int left, int top, int right, int bottom) {
		params().setMargins(left, top, right, bottom);
		requestLayout();
	}

	public void setTargetView(View target) {
		if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
		if (target.getParent() instanceof FrameLayout) {
			((FrameLayout) target.getParent()).addView(this);
		} else if (target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout box = new FrameLayout(getContext());
			parent.addView(box, index, lp);
			box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			box.addView(this);
		}
	}
}
