/*
 * Measures delays between named time points for each analyzer instance. Static rules registered
 * with defineDelayRule under an analyzer name link an end point to the start points and delay
 * names derived from it, and are copied into an instance when it is constructed. Each recordPoint
 * stamps the current time; when that point is an end point, every related delay is computed as end
 * minus start and stored in the same map under the delay name. Delays marked for averaging also
 * feed a shared concentrator keyed by analyzer name.
 */
package com.huawei.hvi.ability.util.analyze;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 时间分布分析器
 *
 */
public class DelayAnalyzer implements IAnalyzer {
    private static final String TAG = "DelayAnalyzer";

    /**
     * Shared by all instances so each named analyzer gets a distinct id, counting up from 0.
     */
    private static final AtomicInteger UNIQUE_ID_GENERATER = new AtomicInteger(0);

    /**
     * One concentrator for all instances, so averages from analyzers with the same name are pooled
     * together.
     */
    private static DelayAnalyzeConcentrator concentrator = new DelayAnalyzeConcentrator();

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, thirty minutes; a delay at or above this counts as invalid.
     */
    private static final int MAX_REASONABLE_DELAY_VALUE = 30 * 60 * 1000; // 默认合理延时，超过则不统计平均延时

    /**
     * Keyed by analyzer name; each DelayRules inside is keyed by end point name.
     */
    private static Map<String, DelayRules> delayDefinition = new HashMap<String, DelayRules>();

    private final int UNIQUE_ID;

    private final String name; // 分析器名字

    private int maxReasonableDelayValue = MAX_REASONABLE_DELAY_VALUE;

    private boolean enabled = true;

    /**
     * Holds both recorded time points and derived delays, keyed by point or delay name; a delay
     * entry holds a duration, not a timestamp.
     */
    private Map<String, ValueWithRelation> timeStampValueObjects = new HashMap<String, ValueWithRelation>();

    /**
     * 根据名字分配时延分析器，不同名字之间计数不干扰
     *
     * @param name 分析器名字
     */
    DelayAnalyzer(String name) {
        this.name = name;
        UNIQUE_ID = UNIQUE_ID_GENERATER.getAndIncrement();

        // 拷贝同名的时延关系，只有在defineDelayRule之后构造的分析器才能获得这些关系
        copyRelations();
    }

    /**
     * Runs for the wrapper subclass: id -1 and no relations copied, so on its own it records
     * points but derives no delays.
     */
    DelayAnalyzer() {
        this.name = "NotSet";
        this.UNIQUE_ID = -1;
    }

    /**
     * 唯一识别ID
     * @return 识别ID
     */
    public int getUniqueId() {
        return UNIQUE_ID;
    }

    /**
     * 使用禁用
     * @param enabled : true,使能；false,禁用
     */
    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 定义各个时延差关系，例如delayName = endPoint - relativeStartPoint
     * 注意：需在分配同名分析器之前定义，否则该分析器无法获取到这些关系
     * @param dataModuleName : 分析器名字，确保多组对比中不重复即可
     * @param delayName : 时延标识
     * @param relativeStartPoint : 时延标识delayName的值等于field2-field1，那么relativeStartPoint为field1
     * @param endPoint : 时延标识 delayName的值等于field2-field1，那么endPoint为field2，endPoint当且仅当其有值时才会触发计算
     * @param computeAvgDelay : 是否计算并记录平均时延
     */
    public static void defineDelayRule(String dataModuleName, String delayName,
                                       String relativeStartPoint, String endPoint, boolean computeAvgDelay) {
        // Rules for one analyzer name accumulate; defining the same delay twice adds a second
        // relation instead of replacing the first.
        DelayRules delayRules = delayDefinition.get(dataModuleName);
        if (delayRules == null) {
            delayRules = new DelayRules();
            delayDefinition.put(dataModuleName, delayRules);
        }

        delayRules.addRelation(delayName, relativeStartPoint, endPoint, computeAvgDelay);
    }

    /**
     * 设置有效的最大时延，超过则不统计
     * @param maxReasonableDelayValue : 最大有效时延
     */
    public void setMaxReasonableDelayValue(int maxReasonableDelayValue) {
        this.maxReasonableDelayValue = maxReasonableDelayValue;
    }

    /**
     * 记录点位
     * @param timeStampField : 标记为时间字段
     */
    public void recordPoint(String timeStampField) {
        if (!enabled) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();

        // A defined end point already has an entry from copyRelations, so setValue runs and its
        // relations fire; any other point gets a fresh entry with no relations.
        ValueWithRelation vwr = this.timeStampValueObjects.get(timeStampField);
        if (vwr == null) {
            /**
             * 此处不必扩充delayDefinition因为不存在定义此字段之间的关系
             */
            timeStampValueObjects.put(timeStampField, createValueObject(currentTimeMillis, null));
        } else {
            vwr.setValue(currentTimeMillis);
        }
    }

    /**
     * 获取比较时延
     * @param delayName 时延标识,注意为之前标记为recordPoint的值
     * @return 时延值,如果无记录则返回-1
     */
    public long getDelay(String delayName) {
        if (!enabled) {
            return -1;
        }
        ValueWithRelation vwr = timeStampValueObjects.get(delayName);
        // A recorded timestamp in epoch milliseconds is far above the limit and yields -1, while
        // an end point copied from the rules but never recorded still holds 0 and returns 0.
        return (vwr == null || !isDelayValid(vwr.value)) ? -1 : vwr.value;
    }

    /**
     * 获取平均时延
     * @param delayName 时延标识,注意为之前标记为recordPoint的值
     * @return 时延平均值,如果无记录则返回-1
     */
    public long getAvgDelay(String delayName) {
        if (!enabled) {
            return -1;
        }
        // Read from the shared concentrator by this analyzer's name, so every instance with the
        // same name contributes to the average.
        return concentrator.getAvgDelay(name, delayName);
    }

    private void copyRelations() {
        DelayRules delayRules = delayDefinition.get(this.name);
        if (delayRules == null) {
            Logger.w(TAG, "no delay definition for " + this.name);
            return;
        }
        for (Map.Entry<String, List<Relation>> entry : delayRules.rules.entrySet()) {
            // Value 0 marks the end point as not yet recorded; start points get entries only on
            // their first recordPoint.
            timeStampValueObjects.put(entry.getKey(), createValueObject(0, entry.getValue()));
        }
    }

    private ValueWithRelation createValueObject(long value, List<Relation> relations) {
        ValueWithRelation vwr = new ValueWithRelation();
        vwr.value = value;
        vwr.relations = relations;
        return vwr;
    }

    private boolean isDelayValid(long delayValue) {
        return (delayValue >= 0 && delayValue < maxReasonableDelayValue);
    }

    /**
     * Non-static so setValue can reach the instance map, the analyzer name and the delay limit.
     */
    private class ValueWithRelation {
        private long value;

        private List<Relation> relations;

        void setValue(long value) {
            this.value = value;
            if (relations == null) {
                return;
            }
            for (Relation relation : relations) {
                // Start recorded at 1000 and end at 1250 gives 250; an unrecorded start leaves the
                // end timestamp itself, which is above the limit.
                long delay = this.minus(timeStampValueObjects.get(relation.relativeStartPoint));
                // A new entry replaces the earlier one, so getDelay only ever sees the most recent
                // delay.
                timeStampValueObjects.put(relation.delayName, createValueObject(delay, null));
                // Only delays in [0, maxReasonableDelayValue) are averaged; a start recorded after
                // the end gives a negative delay and is skipped.
                if (relation.computeAvgDelay && isDelayValid(delay)) {
                    concentrator.accumulateDelay(name, relation.delayName, delay);
                }
            }
        }

        long minus(ValueWithRelation v) {
            if (v == null) {
                return this.value;
            }
            return this.value - v.value;
        }
    }

    private static class DelayRules {
        Map<String, List<Relation>> rules = new HashMap<String, List<Relation>>();

        void addRelation(String delayName, String relativeStartPoint, String endPoint, boolean computeAvgDelay) {
            // Keyed by end point, because recording the end point is what triggers the
            // computation; one end point can drive several delays.
            List<Relation> relations = rules.get(endPoint);
            if (relations == null) {
                relations = new ArrayList<Relation>();
                rules.put(endPoint, relations);
            }
            relations.add(Relation.from(relativeStartPoint, delayName, computeAvgDelay));
        }
    }

    private static class Relation {
        String relativeStartPoint;

        String delayName;

        boolean computeAvgDelay;

        static Relation from(String relativeStartPoint, String delayName, boolean computeAvgDelay) {
            Relation relation = new Relation();
            relation.relativeStartPoint = relativeStartPoint;
            relation.delayName = delayName;
            relation.computeAvgDelay = computeAvgDelay;
            return relation;
        }
    }

}
