// Stand-in for MPAndroidChart's LineDataSet: line width, dot size and colours of one line (sizes in dp).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
	private float lineWidth = 1f, circleSize = 4f;
	private int circleColor = Color.rgb(140, 234, 255), highLightColor = Color.rgb(255, 187, 115);
	private boolean drawCircleHole = true;

	public LineDataSet(List<Entry> yVals, String label) { super(yVals, label); }

	public void setLineWidth(float width) { lineWidth = width; }

	public float getLineWidth() { return lineWidth; }

	public void setCircleSize(float size) { circleSize = size; }

	public float getCircleSize() { return circleSize; }

	public void setCircleColor(int color) { circleColor = color; }

	public int getCircleColor() { return circleColor; }

	public void setHighLightColor(int color) { highLightColor = color; }

	public int getHighLightColor() { return highLightColor; }

	public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

	public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }

	// The area under a line is filled only after setDrawFilled(true), which no caller makes: the fill
	// colour and alpha have nothing to show.
	public void setFillColor(int color) {}

	public void setFillAlpha(int alpha) {}
}
