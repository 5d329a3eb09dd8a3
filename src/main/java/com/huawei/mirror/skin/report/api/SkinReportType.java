package com.huawei.mirror.skin.report.api;

/**
 * facial skin report
 */
public enum SkinReportType {
    /**
     * acne
     */
    ACNE,
    /**
     * blackhead
     */
    BLACKHEAD,
    /**
     * colorspots
     */
    COLORSPOTS,
    /**
     * eye_bag
     */
    EYE_BAG,
    /**
     * fine_line
     */
    FINE_LINE,
    /**
     * nasolabial
     */
    NASOLABIAL,
    /**
     * panda
     */
    PANDA,
    /**
     * pore
     */
    PORE,
    /**
     * red_zone
     */
    RED_ZONE
}
