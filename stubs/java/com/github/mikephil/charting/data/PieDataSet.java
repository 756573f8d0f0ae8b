// Stand-in for MPAndroidChart's PieDataSet: the slices' values and colours, the gap between slices
// (degrees) and how far a tapped slice moves out (dp).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {
	private float sliceSpace, selectionShift = 18f;

	public PieDataSet(List<Entry> yVals, String label) { super(yVals, label); }

	public void setSliceSpace(float degrees) { sliceSpace = degrees; }

	public float getSliceSpace() { return sliceSpace; }

	public void setSelectionShift(float shift) { selectionShift = shift; }

	public float getSelectionShift() { return selectionShift; }
}
