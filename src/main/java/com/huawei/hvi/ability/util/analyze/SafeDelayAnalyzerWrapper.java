/*
 * Wraps a DelayAnalyzer and forwards each public call to it, doing nothing or returning -1 when
 * the wrapped analyzer is null, so callers can use the wrapper without their own null checks.
 */
package com.huawei.hvi.ability.util.analyze;

/**
 * 安全时间戳分析器，内部分析器为空时不会崩溃
 *
 */
public class SafeDelayAnalyzerWrapper extends DelayAnalyzer {
    /**
     * May be null; it is set only in from.
     */
    private DelayAnalyzer realAnalyzer;

    /**
     * 包装真正的时间分析器
     *
     * @param realAnalyzer : 真正的分析器对象
     * @return Analyzer
     */
    public static SafeDelayAnalyzerWrapper from(DelayAnalyzer realAnalyzer) {
        // The private constructor runs the package no-argument DelayAnalyzer constructor; the
        // wrapper's own inherited state is never used because every public method is overridden to
        // go to realAnalyzer.
        SafeDelayAnalyzerWrapper safeAnalyzer = new SafeDelayAnalyzerWrapper();
        safeAnalyzer.realAnalyzer = realAnalyzer;
        return safeAnalyzer;
    }

    /**
     * default constructor
     */
    private SafeDelayAnalyzerWrapper() {
    }

    @Override
    public int getUniqueId() {
        // -1 for null matches the id given to analyzers built without a name.
        return realAnalyzer == null ? -1 : realAnalyzer.getUniqueId();
    }

    @Override
    public void enable(boolean enabled) {
        if (realAnalyzer == null) {
            return;
        }
        realAnalyzer.enable(enabled);
    }

    @Override
    public void setMaxReasonableDelayValue(int maxReasonableDelayValue) {
        if (realAnalyzer == null) {
            return;
        }
        realAnalyzer.setMaxReasonableDelayValue(maxReasonableDelayValue);
    }

    @Override
    public void recordPoint(String fieldName) {
        if (realAnalyzer == null) {
            return;
        }
        realAnalyzer.recordPoint(fieldName);
    }

    @Override
    public long getDelay(String delayName) {
        return realAnalyzer == null ? -1 : realAnalyzer.getDelay(delayName);
    }

    @Override
    public long getAvgDelay(String delayName) {
        return realAnalyzer == null ? -1 : realAnalyzer.getAvgDelay(delayName);
    }
}
