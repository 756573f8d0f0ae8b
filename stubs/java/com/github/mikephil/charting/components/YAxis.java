// Stand-in for MPAndroidChart's YAxis: whether a side's value labels are drawn.
package com.github.mikephil.charting.components;

public class YAxis {
	private boolean enabled = true;

	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	public boolean isEnabled() { return enabled; }
}
