/*
 * A process-wide singleton that logs elapsed time at named stages. initTimeAnalyze sets the base
 * time and must run first; each later recordPoint logs the time since the previous point and since
 * the base, then moves the previous-point mark forward.
 */
package com.huawei.hvi.ability.util.analyze;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;

/**
 * 用于初始化阶段时间热点分析。 主要用于统计各段时延，以便于分析各阶段分布情况
 *
 */
public final class StageAnalyze implements IAnalyzer {
    private static final String TAG = "StageAnalyze";

    private static final String LOG_SEPARATOR = "|";

    private static final StageAnalyze INSTANCE = new StageAnalyze();

    private boolean enabled = true;

    private long systemStartTime; // 系统启动时间，用于打印总共时长使用，此值通过initTimeAnalyze()设置

    private long lastAnalyzeTime; // 上一次打印时间，用于打印段时间使用，该值由系统启动时间初始化，后续由recordPoint更新

    private boolean hasInit = false; // 防误用，如不按规范调用initTimeAnalyze,recordPoint默认不会生效

    private StageAnalyze() {
    }

    public static StageAnalyze getInstance() {
        return INSTANCE;
    }

    /**
     * 使用禁用
     * @param enabled : true,使能；false,禁用
     */
    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 时间记录初始化，各记录值以此为基准
     */
    public void initTimeAnalyze() {
        systemStartTime = System.currentTimeMillis();
        lastAnalyzeTime = systemStartTime;

        hasInit = true;
        // The start line uses the same three-field layout as recordPoint, with both durations 0.
        final String startLogString = new StringBuilder("0").append(LOG_SEPARATOR).append("0")
                .append(LOG_SEPARATOR).append("analyze begin").toString();
        Logger.analyzeStageReport(TAG, startLogString);
    }

    /**
     * 记录相对本阶段开始的点位
     * @param module 模块名
     * @param tag : 说明此时被记录的的用途
     */
    public void recordPoint(String module, String tag) {
        // Analyze function is disable, no permit to use
        if (!enabled) {
            return;
        }

        if (!hasInit) {
            Logger.w(TAG, "StageAnalyze has not init");
            return;
        }

        if (StringUtils.isEmpty(tag)) {
            Logger.e(TAG, "StageAnalyze analyzePoint is illegal");
            return;
        }

        long thisTime = System.currentTimeMillis();
        // The layout is stage delta|total|tag: with the base at 1000, the previous point at 1400
        // and now 1500, it gives "100|500|tag".
        String logString = new StringBuilder("").append((thisTime - lastAnalyzeTime))
                .append(LOG_SEPARATOR).append((thisTime - systemStartTime)).append(LOG_SEPARATOR)
                .append(tag).toString();

        // Logged under the caller's module name, whereas the start line uses this class's tag.
        Logger.analyzeStageReport(module, logString);

        // Updated only after a line is logged, so skipped calls (disabled, not initialised, empty
        // tag) do not shorten the next stage interval.
        lastAnalyzeTime = thisTime;
    }
}
