/*
 * Event type codes passed to BiTrackUtil.setEvent, which the shown code pairs with a value of 1 or
 * 0, plus the default host id used when loading reports.
 */
package com.huawei.hwfairy.periodreport;

public class PeriodTrackConstants {
    /**
     * 打开/关闭周报
     */
    public static final int TYPE_OPEN_CLOSE_WEEKLY_REPORT  = 0x0C000001;

    /**
     * 打开/关闭月报
     */
    public static final int TYPE_OPEN_CLOSE_MONTHLY_REPORT = 0x0C000002;

    /**
     * 分享
     */
    public static final int TYPE_SHARE_REPORT = 0x0C000003;

    /**
     * 点击进入周报详情
     */
    public static final int TYPE_CLICK_WEEKLY_REPORT = 0x0C000004;


    /**
     * 点击进入月报详情
     */
    public static final int TYPE_CLICK_MONTHLY_REPORT = 0x0C000005;
    /**
     * ReportActivity passes this as the host id when it asks PeriodDataLoader for the first
     * detected time.
     */
    public static final String DEFAULT_HOST_ID = "0";

    /**
     * 我的 报告
     */
    public static final int TYPE_MINE_REPORT  = 0x0D000004;


}
