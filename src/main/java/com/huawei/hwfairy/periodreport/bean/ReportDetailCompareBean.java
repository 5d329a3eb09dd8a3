/*
 * A read-only holder filled once through the constructor. getList returns the stored list itself,
 * so a caller that changes it changes this bean.
 */
package com.huawei.hwfairy.periodreport.bean;

import java.util.List;

/**
 * The first and last exam dates of a report period and the rows comparing them.
 */
public class ReportDetailCompareBean {
    private String firstDate;

    private String lastDate;

    private List<ReportDetailBean> list;

    public ReportDetailCompareBean(String firstDate, String lastDate, List<ReportDetailBean> list) {
        this.firstDate = firstDate;
        this.lastDate = lastDate;
        this.list = list;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public String getLastDate() {
        return lastDate;
    }

    public List<ReportDetailBean> getList() {
        return list;
    }
}
