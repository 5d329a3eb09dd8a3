/*
 * A wheel picker whose items are the Integer years from 1900 through the year of the device clock
 * at construction. The constructor must set the range before filling the list, because
 * fillYearList reads minYear and maxYear. A wheel listener keeps selectedYear in step with the
 * item the user lands on, and selectYear turns a year into a wheel position as its offset from
 * minYear.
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
 * 年份选择
 */
public class YearPicker extends WheelPicker<Integer> {

    public static final int MIN_YEAR = 1900;

    public static final int DEFAULT_YEAR = 1990;

    /**
     * 最小年份，默认1900
     */
    public int minYear;

    /**
     * 最大年份，当前年份
     */
    public int maxYear;

    /**
     * 选择年份
     */
    public int selectedYear = DEFAULT_YEAR;

    public YearPicker(Context context) {
        this(context, null);
    }

    public YearPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化Picker属性
     */
    public YearPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before fillYearList, because minYear and maxYear are still 0 until this call
        // runs.
        initYearRange(context, attrs);
        setCurtainColor(Color.TRANSPARENT);
        setShowCurtainBorder(false);
        setZoomInSelectedItem(true);
        // Four zeros are the widest sample text, so items are sized for four-digit years.
        setItemMaximumWidthText("0000");
        fillYearList();
        setOnWheelChangeListener(new OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer item, int position) {
                // selectedYear starts at DEFAULT_YEAR and changes only when this listener reports
                // a selection.
                selectedYear = item;
            }
        });
    }

    /**
     * 获取最小和最大年份
     */
    public final void initYearRange(Context context, AttributeSet attrs) {
        minYear = MIN_YEAR;
        Calendar calendar = Calendar.getInstance();
        // Read once, so a picker that stays alive across a new year keeps the old upper bound.
        maxYear = calendar.get(Calendar.YEAR);
    }

    /**
     * 填充年份选择列表，从最小年份到最大年份
     */
    public final void fillYearList() {
        List<Integer> yearList = new ArrayList<>();
        // Both ends are inclusive, so the list holds maxYear - minYear + 1 items; a range of 1900
        // to 1905 gives six.
        for (int i = minYear; i <= maxYear; i++) {
            yearList.add(i);
        }
        setDataList(yearList);
    }

    /**
     * 获取选中年份
     */
    public int getSelectedYear() {
        return selectedYear;
    }

    /**
     * 设置默认选中年份，小于等于0时使用默认年份
     */
    public void setDefaultSelected(int defaultYear) {
        int year = defaultYear;
        // Zero or negative input falls back to DEFAULT_YEAR; no upper check is done here.
        if (defaultYear <= 0) {
            year = DEFAULT_YEAR;
        }
        selectYear(year, false);
    }

    /**
     * 选中指定的年份
     */
    public void selectYear(int year, boolean smooth) {
        // Position is the offset from minYear; with minYear 1900, year 1990 becomes position 90.
        setCurrentPosition(year - minYear, smooth);
    }
}
