package com.huawei.hvi.ability.util.analyze;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * 时间分布分析器数据中心, 根据名字累加值
 *
 */
class AnalyzeConcentrator {
    private final Object lock = new Object();

    /**
     * Keyed by analyzer name, and each entry owns its own per-item lock.
     */
    private Map<String, SpecialAnalyzerData> data = new HashMap<String, SpecialAnalyzerData>();

    /**
     * 人员累加值
     *
     * @param name  : 人员
     * @param delayName : 累加项
     * @param value : 累加值
     */
    void accumulate(String name, String delayName, long value) {
        accumulate(name, delayName, value, null, 0);
    }

    /**
     * 人员累加值
     *
     * @param name       : 人员
     * @param delayName0 : 累加项0
     * @param value0     : 累加值0
     * @param delayName1 : 累加项1，可以为空
     * @param value1     : 累加值1， 同累加项
     */
    void accumulate(String name, String delayName0, long value0, String delayName1, long value1) {
        SpecialAnalyzerData analyzerData;
        // Only the lookup and insert hold the map lock; the item update runs under the entry's own
        // lock, so different names don't block each other.
        synchronized (lock) {
            analyzerData = data.get(name);
            if (analyzerData == null) {
                analyzerData = new SpecialAnalyzerData();
                data.put(name, analyzerData);
            }
        }

        // A concurrent reset(name) may remove this entry first, and the update then lands on a
        // detached object and is lost.
        analyzerData.accumulate(delayName0, value0, delayName1, value1);
    }

    /**
     * 重设所有项的0值
     *
     * @param name     : 使用人员
     */
    void reset(String name) {
        synchronized (lock) {
            data.remove(name);
        }
    }

    /**
     * 重设某条项的0值
     *
     * @param name      : 使用人员
     * @param delayName : 累加项
     */
    void reset(String name, String delayName) {
        reset(name, delayName, null);
    }

    /**
     * 重设某项的0值，同时可重设累加项1的值
     *
     * @param name       : 使用人员
     * @param delayName0 : 累加项
     * @param delayName1 : 累加项1
     */
    void reset(String name, String delayName0, String delayName1) {
        SpecialAnalyzerData analyzerData;
        synchronized (lock) {
            analyzerData = data.get(name);
        }
        if (analyzerData != null) {
            analyzerData.reset(delayName0, delayName1);
        }
    }

    /**
     * 获取累加项值
     *
     * @param name     : 使用人员
     * @param delayName: 累加项
     * @return 累加项的值
     */
    Long get(String name, String delayName) {
        // Returns null when the name has no entry, because the three-argument get returns null.
        Pair<Long, Long> pair = get(name, delayName, null);
        return pair == null ? null : pair.first;
    }

    /**
     * 获取累加项值
     *
     * @param name       : 使用人员
     * @param delayName0 : 累加项
     * @param delayName1 : 累加项1
     * @return 累加项0和1的值
     */
    Pair<Long, Long> get(String name, String delayName0, String delayName1) {
        SpecialAnalyzerData analyzerData;
        synchronized (lock) {
            analyzerData = data.get(name);
        }
        if (analyzerData != null) {
            return analyzerData.get(delayName0, delayName1);
        }
        return null;
    }

    private static class SpecialAnalyzerData {
        private final Object itemLock = new Object();

        private Map<String, Long> itemData = new HashMap<>();

        /**
         * Both items are updated under one lock so a reader never sees a sum without its matching
         * count. A null item name is skipped.
         */
        void accumulate(String delayName0, long value0, String delayName1, long value1) {
            synchronized (itemLock) {
                addOne(delayName0, value0);
                addOne(delayName1, value1);
            }
        }

        void reset(String delayName0, String delayName1) {
            synchronized (itemLock) {
                resetOne(delayName0);
                resetOne(delayName1);
            }
        }

        Pair<Long, Long> get(String delayName0, String delayName1) {
            synchronized (itemLock) {
                Long valuea = getOne(delayName0);
                Long valueb = getOne(delayName1);
                return new Pair<Long, Long>(valuea, valueb);
            }
        }

        private void addOne(String delayName, long value) {
            if (delayName == null) {
                return;
            }
            Long old = itemData.get(delayName);
            if (old != null) {
                // A plain long add, which can overflow with no check.
                value += old;
            }
            itemData.put(delayName, value);
        }

        private void resetOne(String delayName) {
            if (delayName == null) {
                return;
            }
            itemData.remove(delayName);
        }

        private Long getOne(String delayName) {
            Long ret = null;
            if (delayName == null) {
                return ret;
            }
            ret = itemData.get(delayName);
            return ret;
        }
    }
}
