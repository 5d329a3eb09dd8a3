/*
 * Plain data holder for one option row: an icon resource id, a title, start and end values kept as
 * display strings, and a trend icon resource id. It has no behaviour beyond its constructor,
 * accessors and toString.
 */
package com.huawei.hwfairy.periodreport.bean;

/**
 * @Description: 右侧选项的
 */
public class ReportDetailBean {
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
    private String startValue;

    /**
     * Paired with startValue and kept as a display string, so no numeric comparison between the
     * two happens here.
     */
    private String endValue;

    /**
     * 趋势图片id
     */
    private int trendIconId;

    /**
     * Stores all five values exactly as given, with no validation, so callers must pass resource
     * ids that exist and strings already formatted for display.
     */
    public ReportDetailBean(int iconId, String optionTitle, String startValue, String endValue, int trendIconId) {
        this.iconId = iconId;
        this.optionTitle = optionTitle;
        this.startValue = startValue;
        this.endValue = endValue;
        this.trendIconId = trendIconId;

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

    public String getStartValue() {
        return startValue;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public String getEndValue() {
        return endValue;
    }

    public void setEndValue(String endValue) {
        this.endValue = endValue;
    }

    public int getTrendIconId() {
        return trendIconId;
    }

    public void setTrendIconId(int trendIconId) {
        this.trendIconId = trendIconId;
    }

    /**
     * Includes every field, which makes the row's whole state visible in log output.
     */
    @Override
    public String toString() {
        return "ReportDetailBean{" +
                "iconId=" + iconId +
                ", optionTitle='" + optionTitle + '\'' +
                ", startValue='" + startValue + '\'' +
                ", endValue='" + endValue + '\'' +
                ", trendIconId=" + trendIconId +
                '}';
    }

}
