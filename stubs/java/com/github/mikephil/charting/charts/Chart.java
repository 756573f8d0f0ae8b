// Stand-in for MPAndroidChart's Chart: the base of LineChart and PieChart. Draws the legend, the
// description and the no-data text, runs the x / y animations and turns touches into drags and taps.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<D extends ChartData<?>> extends View {
	protected D mData;
	protected final Legend mLegend = new Legend();
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final float dp;
	protected boolean touchEnabled = true;
	protected float phaseX = 1f, phaseY = 1f;
	private String description = "Description", noDataDescription;
	private final GestureDetector gestures;

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
		dp = getResources().getDisplayMetrics().density;
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override public boolean onDown(MotionEvent e) { return true; }

			@Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				drag(e2, dx, dy);
				return true;
			}

			@Override public boolean onSingleTapUp(MotionEvent e) {
				tap(e.getX(), e.getY());
				invalidate();
				return true;
			}
		});
	}

	public void setData(D data) {
		mData = data;
		invalidate();
	}

	public Legend getLegend() { return mLegend; }

	public void setDescription(String desc) {
		description = desc;
		invalidate();
	}

	public void setNoDataTextDescription(String desc) { noDataDescription = desc; }

	public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

	public void animateX(int durationMillis) { animatePhase(durationMillis, true); }

	public void animateXY(int durationX, int durationY) {
		animatePhase(durationX, true);
		animatePhase(durationY, false);
	}

	private void animatePhase(int millis, final boolean x) {
		ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(millis);
		a.addUpdateListener(v -> {
			if (x) phaseX = (float) v.getAnimatedValue();
			else phaseY = (float) v.getAnimatedValue();
			invalidate();
		});
		a.start();
	}

	@Override public boolean onTouchEvent(MotionEvent e) {
		return touchEnabled && mData != null && gestures.onTouchEvent(e);
	}

	/** Draws the data into the area left after the legend. */
	protected abstract void drawChart(Canvas c, RectF area);

	/** Fills the legend's rows: one colour and label each. */
	protected abstract void legend(List<Integer> colors, List<String> labels);

	protected void drag(MotionEvent e, float dx, float dy) {}

	protected void tap(float x, float y) {}

	protected static String format(float v) { return new DecimalFormat("###,###,##0.#").format(v); }

	protected float baseline(float top, float height) {
		return top + height / 2 - (paint.ascent() + paint.descent()) / 2;
	}

	@Override protected void onDraw(Canvas c) {
		float off = 5 * dp;
		RectF r = new RectF(getPaddingLeft() + off, getPaddingTop() + off,
				getWidth() - getPaddingRight() - off, getHeight() - getPaddingBottom() - off);
		paint.reset();
		paint.setAntiAlias(true);
		boolean empty = true;
		if (mData != null) for (DataSet<?> s : mData.getDataSets()) empty &= s.getEntries().isEmpty();
		if (empty) {
			paint.setColor(Color.rgb(247, 189, 51));
			paint.setTextSize(12 * dp);
			paint.setTextAlign(Paint.Align.CENTER);
			// The message is fixed in this stub, while MPAndroidChart's Chart lets setNoDataText
			// replace it.
			c.drawText("No chart data available.", r.centerX(), r.centerY(), paint);
			if (noDataDescription != null) c.drawText(noDataDescription, r.centerX(), r.centerY() + 16 * dp, paint);
			return;
		}
		if (mLegend.isEnabled()) r = drawLegend(c, r);
		paint.setTextAlign(Paint.Align.LEFT);
		drawChart(c, r);
		if (description != null && !description.isEmpty()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.BLACK);
			paint.setTextSize(9 * dp);
			paint.setTextAlign(Paint.Align.RIGHT);
			c.drawText(description, r.right, r.bottom - paint.descent(), paint);
		}
	}

	private RectF drawLegend(Canvas c, RectF r) {
		List<Integer> colors = new ArrayList<>();
		List<String> labels = new ArrayList<>();
		legend(colors, labels);
		float form = mLegend.getFormSize() * dp, gap = form > 0 ? 5 * dp : 0;
		float xSpace = mLegend.getXEntrySpace() * dp, ySpace = mLegend.getYEntrySpace() * dp;
		paint.setTextSize(10 * dp);
		paint.setStyle(Paint.Style.FILL);
		float line = Math.max(form, paint.getTextSize()), widest = 0;
		for (String s : labels) widest = Math.max(widest, paint.measureText(s));
		boolean right = mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART;
		float x = right ? r.right - form - gap - widest : r.left, y = right ? r.top : r.bottom - line;
		for (int i = 0; i < labels.size(); i++) {
			paint.setColor(colors.get(i));
			if (mLegend.getForm() == Legend.LegendForm.CIRCLE) c.drawCircle(x + form / 2, y + line / 2, form / 2, paint);
			else c.drawRect(x, y + (line - form) / 2, x + form, y + (line + form) / 2, paint);
			paint.setColor(mLegend.getTextColor());
			c.drawText(labels.get(i), x + form + gap, baseline(y, line), paint);
			if (right) y += line + ySpace;
			else x += form + gap + paint.measureText(labels.get(i)) + xSpace;
		}
		return right ? new RectF(r.left, r.top, r.right - form - gap - widest - xSpace, r.bottom)
				: new RectF(r.left, r.top, r.right, r.bottom - line - ySpace);
	}
}
