// Stand-in for MPAndroidChart's LineChart: draws each data set as a line with dots (and values) over
// a y grid with labels on the enabled sides and the x labels on the x axis's side; drags, scales and
// highlights a tapped point as the caller's settings allow.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {
	private final XAxis xAxis = new XAxis();
	/**
	 * Only the right axis has a getter in this stub, so the left value labels are always drawn.
	 * MPAndroidChart's LineChart also offers getAxisLeft, which lets callers turn them off.
	 */
	private final YAxis leftAxis = new YAxis(), rightAxis = new YAxis();
	private boolean gridBackground = true, borders, dragEnabled = true, scaleEnabled = true, pinchZoom;
	private float zoomX = 1f, zoomY = 1f, transX, transY;
	private int highlight = -1;
	private final RectF area = new RectF();
	private final ScaleGestureDetector scaler;

	public LineChart(Context context) { this(context, null); }

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Pinch and drag are the only ways to zoom and move in this stub. MPAndroidChart's line
		// charts also zoom in on a double tap unless setDoubleTapToZoomEnabled(false) is called.
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override public boolean onScale(ScaleGestureDetector d) {
				if (!scaleEnabled) return false;
				float fx = d.getScaleFactor(), fy = fx;
				if (!pinchZoom) { // each axis follows the spread of the fingers along it
					fx = d.getPreviousSpanX() < 1 ? 1 : d.getCurrentSpanX() / d.getPreviousSpanX();
					fy = d.getPreviousSpanY() < 1 ? 1 : d.getCurrentSpanY() / d.getPreviousSpanY();
				}
				zoomX = Math.max(1f, zoomX * fx);
				zoomY = Math.max(1f, zoomY * fy);
				move(0, 0);
				return true;
			}
		});
	}

	public XAxis getXAxis() { return xAxis; }

	public YAxis getAxisRight() { return rightAxis; }

	public void setDrawBorders(boolean enabled) { borders = enabled; invalidate(); }

	public void setDrawGridBackground(boolean enabled) { gridBackground = enabled; invalidate(); }

	public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

	public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

	public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

	@Override public boolean onTouchEvent(MotionEvent e) {
		if (touchEnabled) scaler.onTouchEvent(e);
		return super.onTouchEvent(e);
	}

	@Override protected void drag(MotionEvent e, float dx, float dy) {
		if (!dragEnabled || scaler.isInProgress()) return;
		if (zoomX > 1 || zoomY > 1) getParent().requestDisallowInterceptTouchEvent(true);
		move(dx, dy);
	}

	private void move(float dx, float dy) {
		transX -= dx;
		transY -= dy;
		clamp();
		invalidate();
	}

	private void clamp() {
		transX = Math.min(0, Math.max(-(zoomX - 1) * area.width(), transX));
		transY = Math.max(0, Math.min((zoomY - 1) * area.height(), transY));
	}

	@Override protected void tap(float x, float y) {
		int n = mData.getXVals().size();
		int i = n < 2 ? 0 : Math.round((x - area.left - transX) / (area.width() * zoomX) * (n - 1));
		highlight = i < 0 || i >= n || i == highlight ? -1 : i;
	}

	@Override protected void legend(List<Integer> colors, List<String> labels) {
		for (LineDataSet s : mData.getDataSets()) {
			colors.add(s.getColor(0));
			labels.add(s.getLabel());
		}
	}

	private float px(int index, int n) {
		return area.left + (n < 2 ? 0.5f : index / (float) (n - 1)) * area.width() * zoomX + transX;
	}

	private float py(float v, float min, float max) {
		return area.bottom - (v - min) / (max - min) * area.height() * zoomY + transY;
	}

	@Override protected void drawChart(Canvas c, RectF r) {
		List<String> xs = mData.getXVals();
		int n = xs.size();
		// In this stub the y range always includes zero. MPAndroidChart's YAxis can fit the range
		// to the data instead through setStartAtZero(false).
		float min = 0, max = 0; // the y axis starts at zero
		for (LineDataSet s : mData.getDataSets())
			for (Entry e : s.getEntries()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
		if (max == min) max = min + 1;
		max += (max - min) * 0.1f; // room above the highest point
		paint.setTextSize(10 * dp);
		float labelW = Math.max(paint.measureText(format(max)), paint.measureText(format(min))) + 5 * dp;
		float labelH = paint.getTextSize() + 5 * dp;
		float widest = 0, half = paint.getTextSize() / 2;
		for (String s : xs) widest = Math.max(widest, paint.measureText(s));
		float side = Math.max(widest / 2, paint.measureText(format(max)) / 2); // room for the first and last labels
		boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
		area.set(r.left + (leftAxis.isEnabled() ? labelW : side), r.top + half + (bottom ? 0 : labelH),
				r.right - (rightAxis.isEnabled() ? labelW : side), r.bottom - half - (bottom ? labelH : 0));
		clamp();
		paint.setStyle(Paint.Style.FILL);
		if (gridBackground) {
			paint.setColor(Color.rgb(240, 240, 240));
			c.drawRect(area, paint);
		}
		paint.setStrokeWidth(dp / 2);
		for (int k = 0; k <= 5; k++) { // grid lines and value labels of the y axis
			float y = area.bottom - k * area.height() / 5;
			String label = format(min + (area.bottom + transY - y) / (area.height() * zoomY) * (max - min));
			paint.setColor(Color.LTGRAY);
			c.drawLine(area.left, y, area.right, y, paint);
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.RIGHT);
			if (leftAxis.isEnabled()) c.drawText(label, area.left - 2 * dp, y - (paint.ascent() + paint.descent()) / 2, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			if (rightAxis.isEnabled()) c.drawText(label, area.right + 2 * dp, y - (paint.ascent() + paint.descent()) / 2, paint);
		}
		int step = Math.max(1, (int) Math.ceil((widest + 4 * dp) / (n < 2 ? area.width() : area.width() * zoomX / (n - 1))));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < n; i += step) {
			float x = px(i, n);
			if (x < area.left - 1 || x > area.right + 1) continue;
			paint.setColor(Color.LTGRAY);
			if (xAxis.isDrawGridLinesEnabled()) c.drawLine(x, area.top, x, area.bottom, paint);
			paint.setColor(Color.BLACK);
			c.drawText(xs.get(i), x, bottom ? baseline(area.bottom + half, labelH) : baseline(r.top, labelH), paint);
		}
		if (borders) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLACK);
			c.drawRect(area, paint);
		}
		c.save();
		c.clipRect(area);
		for (LineDataSet s : mData.getDataSets()) {
			Path path = new Path();
			int shown = 0;
			for (Entry e : s.getEntries()) {
				if (e.getXIndex() > phaseX * (n - 1)) continue;
				float x = px(e.getXIndex(), n), y = py(e.getVal() * phaseY, min, max);
				if (shown++ == 0) path.moveTo(x, y);
				else path.lineTo(x, y);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(s.getLineWidth() * dp);
			paint.setColor(s.getColor(0));
			c.drawPath(path, paint);
			paint.setStyle(Paint.Style.FILL);
			for (Entry e : s.getEntries()) {
				if (e.getXIndex() > phaseX * (n - 1)) continue;
				float x = px(e.getXIndex(), n), y = py(e.getVal() * phaseY, min, max), rad = s.getCircleSize() * dp;
				paint.setColor(s.getCircleColor());
				c.drawCircle(x, y, rad, paint);
				paint.setColor(Color.WHITE);
				if (s.isDrawCircleHoleEnabled()) c.drawCircle(x, y, rad / 2, paint);
				if (e.getXIndex() == highlight) {
					paint.setColor(s.getHighLightColor());
					paint.setStrokeWidth(dp);
					c.drawLine(x, area.top, x, area.bottom, paint);
					c.drawLine(area.left, y, area.right, y, paint);
				}
			}
		}
		c.restore();
		paint.setColor(Color.BLACK);
		for (LineDataSet s : mData.getDataSets()) { // values above the dots, outside the clip
			paint.setTextSize(s.getValueTextSize() * dp);
			for (Entry e : s.getEntries()) {
				float x = px(e.getXIndex(), n), y = py(e.getVal() * phaseY, min, max);
				if (s.isDrawValuesEnabled() && e.getXIndex() <= phaseX * (n - 1) && x >= area.left - 1 && x <= area.right + 1 && y >= area.top - 1 && y <= area.bottom + 1)
					c.drawText(format(e.getVal()), x, y - (s.getCircleSize() + 2) * dp, paint);
			}
		}
	}
}
