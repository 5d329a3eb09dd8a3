/*
 * A year wheel picker that lists every year from 1900 through the current calendar year, in
 * ascending order, so an entry's position is its year minus minYear. The constructor sets the
 * range, styles the wheel, fills the list and registers a change listener that keeps selectedYear
 * in step with the wheel. setDefaultSelected and selectYear move the wheel by year rather than by
 * position.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.huawei.fairyapi.view.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择年的滚轮
 */
public class SkinReportYearPicker extends WheelPicker<Integer> {
    public int minYear;

    public int maxYear;

    /**
     * Starts at 1990 and is reassigned only by onYearChanged, so it follows the wheel rather than
     * calls to selectYear directly.
     */
    public int selectedYear;

    public SkinReportYearPicker(Context context) {
        this(context, null);
    }

    public SkinReportYearPicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SkinReportYearPicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        selectedYear = 1990;
        // initRange must run before fillYearList, which reads minYear and maxYear to build the
        // entries.
        initRange(context, attributeSet);
        setCurtainColor(Color.TRANSPARENT);
        setShowCurtainBorder(false);
        setZoomInSelectedItem(true);
        setItemMaximumWidthText("0000");

        fillYearList();

        setOnWheelChangeListener((item, position) -> onYearChanged(item, position));
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public void setDefaultSelected(int year) {
        // A zero or negative year falls back to 1990, and the wheel jumps there without animation.
        int defaultSelectedYear = year > 0 ? year : 1990;
        selectYear(defaultSelectedYear, false);
    }

    public final void initRange(Context context,AttributeSet attributeSet){
        minYear = 1900;

        Calendar calendar = Calendar.getInstance();
        maxYear = calendar.get(Calendar.YEAR);
    }

    public final void fillYearList() {
        List<Integer> dataList = new ArrayList<Integer>();
        for (int i = minYear; i <= maxYear; i++) {
            dataList.add(i);
        }

        setDataList(dataList);
    }

    /**
     * 年份变化
     */
    public final void onYearChanged(Integer newYear, int newPosition) {
        selectedYear = newYear;
    }

    public void selectYear(int year, boolean smooth) {
        // The position is the year's offset from minYear: for 1990 it is 1990 - 1900 = 90, the
        // 91st entry.
        int position = year - minYear;
        setCurrentPosition(position, smooth);
    }
}
