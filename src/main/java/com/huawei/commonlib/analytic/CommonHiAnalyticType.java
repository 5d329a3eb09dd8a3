package com.huawei.commonlib.analytic;

/**
 * analytic type
 * used by sunBlock
 */
public interface CommonHiAnalyticType {
    /**
     * attention duration
     */
    // 镜子功能tab关注时长hiAnalyze type
    public static final String OUTER_MIRROR_DURATION = "0";

    // 分析功能tab关注时长hiAnalyze type
    public static final String OUTER_ANALYZE_DURATION = "1";

    // SunBlock tab关注时长hiAnalyze type
    public static final String OUTER_SUNBLOCK_DURATION = "2";

    /**
     * SunBlock 拍照成功
     */
    public static final String SUNBLOCK_TAKE_PHOTO = "0";

    /**
     * SunBlock 视频录制
     */
    public static final String SUNBLOCK_RECORD_VIDEO = "1";

    /**
     * SunBlock 视频录制结束
     */
    public static final String SUNBLOCK_END_RECORD_VIDEO = "2";

    // SunBlock 紫外线指数 无可点开的：0
    public static final String SUNBLOCK_SPECIALIZATION_NON_COLOR = "0";

    // SunBlock 紫外线指数 紫色可点开的：1
    public static final String SUNBLOCK_SPECIALIZATION_PURPLE = "1";

    // SunBlock 紫外线指数 银色可点开的：2
    public static final String SUNBLOCK_SPECIALIZATION_SILVER = "2";

    // SunBlock 紫外线指数 黄色可点开的：3
    public static final String SUNBLOCK_SPECIALIZATION_YELLOW = "3";

    // 镜子子功能durationhiAnalyze 视频录制开始
    public static final String RECORD_BEGIN = "0";

    // 镜子子功能durationhiAnalyze 视频录制结束
    public static final String RECORD_END = "1";
}
