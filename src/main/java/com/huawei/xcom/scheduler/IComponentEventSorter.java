package com.huawei.xcom.scheduler;

/**
 * 组件事件排序操作
 * <p>
 * 用于调整事件被处理的优先级，在其他方式无法调整组件加载顺序时使用，一般不推荐使用
 *
 */
public interface IComponentEventSorter {
    /**
     * 将当前组件置于other组件之后，先处理other组件事件
     *
     * @param current 当前组件名称或组件api类名称
     * @param other   其他组件名称或组件api类名称
     * @return IComponentEventSorter
     */
    IComponentEventSorter moveAfter(String current, String other);

    /**
     * 将当前组件置于other组件之前，先处理其他组件事件
     *
     * @param current 当前组件名称或组件api类名称
     * @param other   其他组件名称或组件api类名称
     * @return IComponentEventSorter
     */
    IComponentEventSorter moveBefore(String current, String other);

    /**
     * 将当前组件置于顶，优先处理所有组件的事件
     *
     * @param current 当前组件名称或组件api类名称
     * @return IComponentEventSorter
     */
    IComponentEventSorter moveToHead(String current);
}
