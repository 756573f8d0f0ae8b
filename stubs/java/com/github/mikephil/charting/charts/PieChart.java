// Stand-in for MPAndroidChart's PieChart: draws one slice per entry, sized by its share of the total
// and labelled with its x label (and value, in percent if asked), from the rotation angle on, with the
// hole and translucent circle as set; a drag turns it and a tap moves the slice out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {
	private boolean holeTransparent, drawHole = true, rotationEnabled = true, usePercent;
	private float holeRadius = 50f, transparentCircleRadius = 55f, rotation = 270f;
	private float cx, cy, radius;
	private int highlight = -1;

	public PieChart(Context context) { this(context, null); }

	public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

	public void setHoleColorTransparent(boolean enabled) { holeTransparent = enabled; invalidate(); }

	public void setHoleRadius(float percent) { holeRadius = percent; invalidate(); }

	public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; invalidate(); }

	public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; invalidate(); }

	// The centre text is set by setCenterText, which no caller uses: there is none to draw.
	public void setDrawCenterText(boolean enabled) {}

	public void setRotationAngle(float angle) { rotation = angle; invalidate(); }

	public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

	public void setUsePercentValues(boolean enabled) { usePercent = enabled; invalidate(); }

	private float angleOf(float x, float y) { return (float) Math.toDegrees(Math.atan2(y - cy, x - cx)); }

	@Override protected void drag(MotionEvent e, float dx, float dy) {
		if (!rotationEnabled) return;
		getParent().requestDisallowInterceptTouchEvent(true);
		rotation = (rotation + angleOf(e.getX(), e.getY()) - angleOf(e.getX() + dx, e.getY() + dy) + 360) % 360;
		invalidate();
	}

	@Override protected void tap(float x, float y) {
		float a = ((angleOf(x, y) - rotation * phaseY) % 360 + 720) % 360, total = total();
		List<Entry> es = set().getEntries();
		int hit = -1;
		for (int i = 0; i < es.size() && hit < 0 && Math.hypot(x - cx, y - cy) <= radius; i++) {
			a -= Math.abs(es.get(i).getVal()) / total * 360 * phaseX;
			if (a < 0) hit = i;
		}
		highlight = hit == highlight ? -1 : hit;
	}

	private PieDataSet set() { return mData.getDataSets().get(0); }

	private float total() {
		float t = 0;
		for (Entry e : set().getEntries()) t += Math.abs(e.getVal());
		return t;
	}

	@Override protected void legend(List<Integer> colors, List<String> labels) {
		for (int i = 0; i < mData.getXVals().size(); i++) {
			colors.add(set().getColor(i));
			labels.add(mData.getXVals().get(i));
		}
	}

	@Override protected void drawChart(Canvas c, RectF r) {
		PieDataSet s = set();
		List<Entry> es = s.getEntries();
		float total = total(), shift = s.getSelectionShift() * dp, gap = s.getSliceSpace();
		cx = r.centerX();
		cy = r.centerY();
		radius = Math.min(r.width(), r.height()) / 2 - shift;
		if (radius <= 0 || total == 0) return;
		c.save();
		if (drawHole && holeTransparent) { // a see-through hole: the slices are cut out there
			Path hole = new Path();
			hole.addCircle(cx, cy, radius * holeRadius / 100, Path.Direction.CW);
			c.clipOutPath(hole);
		}
		paint.setStyle(Paint.Style.FILL);
		float angle = rotation * phaseY;
		RectF oval = new RectF();
		for (int i = 0; i < es.size(); i++) {
			float sweep = Math.abs(es.get(i).getVal()) / total * 360 * phaseX;
			double mid = Math.toRadians(angle + sweep / 2);
			float out = i == highlight ? shift : 0, ox = (float) Math.cos(mid) * out, oy = (float) Math.sin(mid) * out;
			oval.set(cx - radius + ox, cy - radius + oy, cx + radius + ox, cy + radius + oy);
			paint.setColor(s.getColor(i));
			c.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, paint);
			angle += sweep;
		}
		if (drawHole) {
			paint.setColor(Color.argb(100, 255, 255, 255));
			c.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint);
			paint.setColor(Color.WHITE);
			if (!holeTransparent) c.drawCircle(cx, cy, radius * holeRadius / 100, paint);
		}
		c.restore();
		paint.setTextSize(s.getValueTextSize() * dp);
		paint.setTextAlign(Paint.Align.CENTER);
		float at = drawHole ? radius * (1 + holeRadius / 100) / 2 : radius * 0.6f;
		angle = rotation * phaseY;
		for (int i = 0; i < es.size(); i++) {
			Entry e = es.get(i);
			float sweep = Math.abs(e.getVal()) / total * 360 * phaseX;
			double mid = Math.toRadians(angle + sweep / 2);
			float x = cx + (float) Math.cos(mid) * at, y = cy + (float) Math.sin(mid) * at;
			angle += sweep;
			if (sweep == 0) continue;
			paint.setColor(Color.WHITE);
			if (e.getXIndex() < mData.getXVals().size()) c.drawText(mData.getXVals().get(e.getXIndex()), x, y, paint);
			if (s.isDrawValuesEnabled())
				c.drawText(usePercent ? format(Math.abs(e.getVal()) / total * 100) + " %" : format(e.getVal()), x, y + paint.getTextSize(), paint);
		}
	}
}
