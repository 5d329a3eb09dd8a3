/*
 * Bundles a priority with the caller's parameter array so both travel as one object, built only
 * through from.
 */
package com.huawei.hvi.foundation.concurrent;

/**
 * 将优先级和用户输入合并到一个实体，从而减少对传参的控制
 *
 */
final class PriorityAndParamsWrapper<Params> {

    private Params[] actualParams;

    private int priority;

    private PriorityAndParamsWrapper() {
    }

    /**
     * Stores the given array reference as is, without copying it.
     */
    public static <Params> PriorityAndParamsWrapper from(int priority, Params[] actualParams) {
        PriorityAndParamsWrapper<Params> wrapper = new PriorityAndParamsWrapper<>();
        wrapper.actualParams = actualParams;
        wrapper.priority = priority;
        return wrapper;
    }

    public Params[] getActualParams() {
        return actualParams;
    }

    public int getPriority() {
        return priority;
    }
}
