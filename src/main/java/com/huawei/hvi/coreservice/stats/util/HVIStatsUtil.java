package com.huawei.hvi.coreservice.stats.util;

/**
 * 运营上报工具类
 */
public class HVIStatsUtil {
    /**
     * Read back through getProjectId; it is a public static, so anyone may set it.
     */
    public static String projectId;

    /**
     * 统计是否开启
     */
    public static boolean statsEnabled;

    /**
     * Optional gate on reporting; left null, every report is allowed.
     */
    public static IStatsReportSwitch reportSwitch;

    /**
     * 项目ID
     *
     * @return 项目ID
     */
    public static String getProjectId() {
        return projectId;
    }

    /**
     * Returns the flag as last set; it starts out false.
     */
    public static boolean isStatsEnabled() {
        return statsEnabled;
    }

    /**
     * 判断是否允许上报，未设置上报开关时默认允许
     *
     * @param switchStats 开关参数
     * @return 是否允许上报
     */
    public static boolean canReport(String switchStats) {
        // A null switch means allow, so reporting works before a switch is installed.
        return reportSwitch == null || reportSwitch.canReport(switchStats);
    }


    /**
     * Callback that decides, per switch parameter, whether a report may be sent.
     */
    public interface IStatsReportSwitch {
        /**
         * 获取上报开关状态
         *
         * @param ftpBean 开关参数
         * @return 是否允许上报
         */
        boolean canReport(String ftpBean);
    }
}
