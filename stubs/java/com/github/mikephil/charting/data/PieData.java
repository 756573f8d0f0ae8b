// Stand-in for MPAndroidChart's PieData: slice labels and the one data set of a PieChart.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {
	public PieData(List<String> xVals, PieDataSet dataSet) { super(xVals, List.of(dataSet)); }
}
