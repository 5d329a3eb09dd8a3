/*
 * Plain data holder for one statistics row: an icon resource id, a title, a count text, a trend
 * title and a win-rate text, all stored as given. ReportDetailDefeatBean builds five of these rows
 * from user statistics.
 */
package com.huawei.hwfairy.periodreport.bean;

/**
 * @Description: 肤质管家统计信息
 */
public class ReportSumBean {
    /**
     * 选项id
     */
    private int iconId;

    /**
     * 标题
     */
    private String optionTitle;

    /**
     * 参与次数
     */
    private String count;

    /**
     * 趋势标题
     */
    private String trendTitle;

    /**
     * 战胜百分比
     */
    private String trendValue;

    /**
     * Stores already formatted strings; for example, count arrives as number plus unit suffix, so
     * no formatting or validation happens here.
     */
    public ReportSumBean(int iconId, String optionTitle, String count, String trendTitle, String trendValue) {
        this.iconId = iconId;
        this.optionTitle = optionTitle;
        this.count = count;
        this.trendTitle = trendTitle;
        this.trendValue = trendValue;

    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTrendTitle() {
        return trendTitle;
    }

    public void setTrendTitle(String trendTitle) {
        this.trendTitle = trendTitle;
    }

    public String getTrendValue() {
        return trendValue;
    }

    public void setTrendValue(String trendValue) {
        this.trendValue = trendValue;
    }

}
