/*
 * Names the three statistics periods Histogram can read. Each typeId (0, 1, 2) is an index into
 * Histogram's total and sum arrays, so a new constant needs matching array slots.
 */
package com.huawei.sqm;

/**
 *
 * 获取不同统计周期的统计值
 *
 */
public enum HistogramTypeId {
    /**
     *
     * 获取上次调用getHistogram到本次调用期间的统计值<br>
     *
     */
    TYPE_ONCE(0),

    /**
     *
     * 获取上次统计点到本次调用期间的统计值<br>
     *
     */
    TYPE_CYCLE(1),

    /**
     *
     * 获取从上次调用后到本次调用期间的统计值<br>
     *
     */
    TYPE_OTHER(2);

    private int typeId = 0;

    /**
     *
     * 设置typeId<br>
     *
     * @param typeId typeId
     */
    HistogramTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     *
     * 获取typeId<br>
     *
     * @return typeId
     */
    public int getTypeId() {
        return typeId;
    }
}
