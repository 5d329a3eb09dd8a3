// Stand-in for MPAndroidChart's chart data: the data sets of one chart and their value range.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    protected final List<T> dataSets;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    protected abstract int getEntryCount(T dataSet);

    protected abstract Entry getEntry(T dataSet, int index);

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += getEntryCount(set);
        }
        return count;
    }

    /**
     * Entry {@code index} of data set {@code setIndex}.
     */
    public Entry getEntry(int setIndex, int index) {
        return getEntry(dataSets.get(setIndex), index);
    }

    public int getEntryCount(int setIndex) {
        return getEntryCount(dataSets.get(setIndex));
    }

    /**
     * {xMin, xMax, yMin, yMax} over every entry, or null when there is none.
     */
    public float[] getRange() {
        float[] range = null;
        for (T set : dataSets) {
            for (int i = 0; i < getEntryCount(set); i++) {
                Entry e = getEntry(set, i);
                if (range == null) {
                    range = new float[] {e.getX(), e.getX(), e.getY(), e.getY()};
                } else {
                    range[0] = Math.min(range[0], e.getX());
                    range[1] = Math.max(range[1], e.getX());
                    range[2] = Math.min(range[2], e.getY());
                    range[3] = Math.max(range[3], e.getY());
                }
            }
        }
        return range;
    }
}
