/*
 * Stores, per analyzer name, a running sum and a sample count for each delay name in the inherited
 * accumulator, and reads back their truncated average.
 */
package com.huawei.hvi.ability.util.analyze;

import android.util.Pair;

/**
 * 时间分布分析器数据中心,根据名字统计时延值信息
 *
 */
final class DelayAnalyzeConcentrator extends AnalyzeConcentrator {
    private static final String DELAY_COUNT_NAME_PREFIX = "count::";

    private static final int DELAY_COUNT_VALUE = 1;

    /**
     * 人员累加时延
     *
     * @param name  : 使用人员
     * @param delayName : 时延标识
     * @param delay :时延值
     */
    void accumulateDelay(String name, String delayName, long delay) {
        // Sum and count are updated together under one lock; two calls with 100 and 300 leave sum
        // 400 and count 2, and a later read gives 200.
        accumulate(name, delayName, delay, DELAY_COUNT_NAME_PREFIX + delayName, DELAY_COUNT_VALUE);
    }

    /**
     * 获取平均时延
     *
     * @param name     : 使用人员
     * @param delayName: 时延标识
     * @return 平均时延,如果无记录则返回-1
     */
    long getAvgDelay(String name, String delayName) {
        Pair<Long, Long> countAndSum = get(name, delayName, DELAY_COUNT_NAME_PREFIX
                + delayName);
        if (countAndSum != null && countAndSum.first != null && countAndSum.second != null) {
            long count = countAndSum.second;
            long sum = countAndSum.first;
            return sum / count;
        }
        // -1 when the analyzer name or the delay name has no record yet.
        return -1;
    }
}
