// Stand-in for MPAndroidChart's DataSet: the entries of one series, its label, colours and whether its values are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
	private final List<T> entries;
	private final String label;
	private List<Integer> colors = new ArrayList<>(List.of(Color.rgb(140, 234, 255)));
	private boolean drawValues = true;
	/**
	 * In this stub only ChartData.setValueTextSize sets this. MPAndroidChart's DataSet also has
	 * its own setValueTextSize.
	 */
	float valueTextSize = 9f;

	public DataSet(List<T> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public List<T> getEntries() { return entries; }

	public String getLabel() { return label; }

	public void setColor(int color) { colors = new ArrayList<>(List.of(color)); }

	public void setColors(List<Integer> colors) { this.colors = colors; }

	public int getColor(int index) { return colors.get(index % colors.size()); }

	public void setDrawValues(boolean enabled) { drawValues = enabled; }

	public boolean isDrawValuesEnabled() { return drawValues; }

	public float getValueTextSize() { return valueTextSize; }
}
