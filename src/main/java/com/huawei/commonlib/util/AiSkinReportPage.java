/*
 * Six constants in declaration order, so ordinals run from 0 for PAGE_PRE_SKIN to 5 for PAGE_HOME.
 */
package com.huawei.commonlib.util;

/**
 * 上报页面Page类型
 *
 */
public enum AiSkinReportPage {
    PAGE_PRE_SKIN,

    PAGE_PRE_SKIN_REPORT,

    /**
     * Page值为AI皮肤检测页面
     */
    PAGE_AI_SKIN,

    /**
     * Page值为AI皮肤检测报告页
     */
    PAGE_AI_SKIN_REPORT,

    /**
     * Page值为历史记录页面
     */
    PAGE_HISTORY,

    /**
     * Page值为主页
     */
    PAGE_HOME
}
