// Stand-in for MPAndroidChart's Legend: whether, where and how a chart lists its series (sizes in dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {
	/**
	 * This stub has only these two positions and forms. MPAndroidChart offers more of each, such
	 * as a LINE form.
	 */
	public enum LegendPosition { BELOW_CHART_LEFT, RIGHT_OF_CHART }

	public enum LegendForm { SQUARE, CIRCLE }

	private boolean enabled = true;
	private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
	private LegendForm form = LegendForm.SQUARE;
	private float formSize = 8f, xEntrySpace = 6f, yEntrySpace;
	private int textColor = Color.BLACK;

	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	public boolean isEnabled() { return enabled; }

	public void setPosition(LegendPosition position) { this.position = position; }

	public LegendPosition getPosition() { return position; }

	public void setForm(LegendForm form) { this.form = form; }

	public LegendForm getForm() { return form; }

	public void setFormSize(float size) { formSize = size; }

	public float getFormSize() { return formSize; }

	public void setXEntrySpace(float space) { xEntrySpace = space; }

	public float getXEntrySpace() { return xEntrySpace; }

	public void setYEntrySpace(float space) { yEntrySpace = space; }

	public float getYEntrySpace() { return yEntrySpace; }

	public void setTextColor(int color) { textColor = color; }

	public int getTextColor() { return textColor; }
}
