/*
 * A getter-only reply holder. The LinkedHashMap keeps its entries in insertion order, and both
 * fields stay null when never filled.
 */
package com.huawei.hwfairy.periodreport.bean;

import java.util.LinkedHashMap;

/**
 * Reply of the weekly or monthly exam count query: period start time (as text) to the number of exams in it.
 */
public class WeekAndMonthListBean {
    private String resultCode;

    private LinkedHashMap<String, Integer> data;

    public String getResultCode() {
        return resultCode;
    }

    public LinkedHashMap<String, Integer> getData() {
        return data;
    }
}
