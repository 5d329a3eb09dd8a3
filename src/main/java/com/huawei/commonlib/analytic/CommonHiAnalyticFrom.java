/*
 * String codes for where a SunBlock or recording analytics event came from, grouped by event. The
 * same "0" and "1" recur across groups, so a code means something only together with the event it
 * is reported with.
 */
package com.huawei.commonlib.analytic;

/**
 * analytic from
 */
public interface CommonHiAnalyticFrom {

    /**
     * 镜子功播放内置视频时长统计.
     */
    public static final String INNER_SUNBLOCK_FULL_RECORD_VIDEO_DURATION = "0";

    /**
     * 镜子功播放内置视频时长统计.
     */
    public static final String INNER_SUNBLOCK_DUAL_RECORD_VIDEO_DURATION = "1";

    /**
     * SunBlock 外部启动
     */
    public static final String SUNBLOCK_FROM_OUTER = "0";

    /**
     * SunBlock 镜子tab进入
     */
    public static final String SUNBLOCK_FROM_MIRROR_TAB = "1";

    /**
     * SunBlock 分析tab进入
     */
    public static final String SUNBLOCK_FROM_ANALYZE_TAB = "2";

    /**
     * SunBlock 在全能模式下拍照
     */
    public static final String SUNBLOCK_MODE_FROM_FULL = "0";

    /**
     * SunBlock 在双拍模式下拍照
     */
    public static final String SUNBLOCK_MODE_FROM_DUAL = "1";

    /**
     * SunBlock 指引从外部/内部进入
     */
    public static final String SUNBLOCK_GUIDE_FROM_OUTER = "0";
    /**
     * Inner-entry counterpart to SUNBLOCK_GUIDE_FROM_OUTER.
     */
    public static final String SUNBLOCK_GUIDE_FROM_INNER = "1";

    /**
     * SunBlock 教程从全能模式进入
     */
    public static final String SUNBLOCK_TUTORIAL_FROM_FULL_MODE = "0";

    /**
     * SunBlock 教程从双拍模式进入
     */
    public static final String SUNBLOCK_TUTORIAL_FROM_DUAL_MODE = "1";

    /**
     * Full-mode source code for the specialization event; it shares "0" with the other full-mode
     * values.
     */
    public static final String SUNBLOCK_SPECIALIZATION_FROM_FULL = "0";
}
