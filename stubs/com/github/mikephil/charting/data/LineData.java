// Stand-in for MPAndroidChart's line chart data.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }

    @Override
    protected int getEntryCount(ILineDataSet dataSet) {
        return dataSet.getEntryCount();
    }

    @Override
    protected Entry getEntry(ILineDataSet dataSet, int index) {
        return dataSet.getEntryForIndex(index);
    }
}
