// Stand-in for MPAndroidChart's bar chart data: data sets plus the bar width in x units.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public void setBarWidth(float width) {
        this.barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setDrawValues(boolean enabled) {
        for (BarDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    @Override
    protected int getEntryCount(BarDataSet dataSet) {
        return dataSet.getEntryCount();
    }

    @Override
    protected Entry getEntry(BarDataSet dataSet, int index) {
        return dataSet.getEntryForIndex(index);
    }
}
