// Stand-in for MPAndroidChart's XAxis: the side its labels sit on and whether it draws grid lines.
package com.github.mikephil.charting.components;

public class XAxis {
	public enum XAxisPosition { TOP, BOTTOM }

	private XAxisPosition position = XAxisPosition.TOP;
	private boolean drawGridLines = true;

	public void setPosition(XAxisPosition position) { this.position = position; }

	public XAxisPosition getPosition() { return position; }

	public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

	public boolean isDrawGridLinesEnabled() { return drawGridLines; }
}
