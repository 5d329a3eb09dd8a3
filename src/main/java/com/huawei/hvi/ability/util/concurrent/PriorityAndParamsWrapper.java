package com.huawei.hvi.ability.util.concurrent;

/**
 * Encapsulate the task priority and actual parameters.
 */
final class PriorityAndParamsWrapper<Params> {
    /**
     * Task priority
     */
    private int priority;

    /**
     * Actual parameters after conversion
     */
    private Params[] actualParams;

    /**
     * Private so instances come only from the factory, which sets both fields together.
     */
    private PriorityAndParamsWrapper() {
    }

    /**
     * Construct PriorityAndParamsWrapper
     *
     * @param priority     priority
     * @param actualParams Actual parameters
     * @return PriorityAndParamsWrapper instance
     */
    static <Params> PriorityAndParamsWrapper from(int priority, Params[] actualParams) {
        PriorityAndParamsWrapper<Params> wrapper = new PriorityAndParamsWrapper<>();
        // The array is stored by reference, not copied, so later changes by either side are
        // visible to both.
        wrapper.actualParams = actualParams;
        wrapper.priority = priority;
        return wrapper;
    }

    /**
     * Get the actual parameters and modify the parameters carefully.
     *
     * @return Actual parameters after conversion
     */
    Params[] getActualParams() {
        return actualParams;
    }

    /**
     * Get priority
     *
     * @return priority
     */
    int getPriority() {
        return priority;
    }
}
