/*
 * Runs onExecute once, after every registered condition string has been matched, unless cancel was
 * called first. registerCondition, matchCondition, cancel and hasMatchCondition all synchronize on
 * one private lock, so conditions can be reported from any thread. onExecute runs on whichever
 * thread matches the last condition, and it runs while that lock is still held.
 */
package com.huawei.hvi.foundation.concurrent;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 保证在满足一定条件情况下才会执行的任务
 * 在任务创建之后，可以通过registerCondition来注册满足任务执行条件的condition，condition可以位于任意线程
 * 当所有condition都被满足时，将执行 {@link ConditionTask#onExecute(Object)}函数执行对应的任务
 *
 * @param <C> 需要设置的上下文
 */
public abstract class ConditionTask<C> {
    private static final String TAG = "ConditionTask";

    /**
     * Pending conditions are kept in a list, so a name registered twice needs two matchCondition
     * calls; each remove drops only one occurrence.
     */
    private final List<String> taskConditions = new ArrayList<>();
    private final List<String> matchedConditions = new ArrayList<>();
    private final Object lock = new Object();
    private final C hubContext;

    private volatile boolean hasProcessed = false;
    private volatile boolean hasCanceled = false;

    /**
     * 任务设置上下文
     *
     * @param hubContext 需要设置的上下文
     */
    public ConditionTask(C hubContext) {
        this.hubContext = hubContext;
    }

    public C getHubContext() {
        return hubContext;
    }

    /**
     * 用于在创建任务后，注册满足执行该任务的前提条件
     * 注册condition，需要在满足特定条件后，调用{@link ConditionTask#matchCondition(String)}将condition设置为已经满足
     *
     * @param condition need register conditions
     */
    public void registerCondition(String... condition) {
        synchronized (lock) {
            for (String s : condition) {
                Log.i(TAG, "add task condition:" + s);
                taskConditions.add(s);
            }
        }
    }

    /**
     * 将condition设置为已经满足，当所有condition都设置调用该函数设置为满足后，执行任务 {@link ConditionTask#onExecute}函数
     * 该函数可以位于任意线程
     *
     * @param condition 设置为满足的condition
     */
    public void matchCondition(String condition) {
        synchronized (lock) {
            taskConditions.remove(condition);
            matchedConditions.add(condition);
            Log.i(TAG, "matchCondition " + condition);

            // Matching when no conditions are registered fires onExecute immediately. A name that
            // was never registered still counts as matched for hasMatchCondition. For example,
            // after register("a","b"), matching "a" leaves ["b"]; matching "b" empties the list
            // and fires onExecute.
            if (taskConditions.isEmpty() && !hasProcessed && !hasCanceled) {
                Log.i(TAG, "all condition matched");
                onExecute(hubContext);
                // hasProcessed is set only after onExecute returns. If onExecute throws, the flag
                // stays false and a later matchCondition call can run it again.
                hasProcessed = true;
            }
        }
    }

    /**
     * 当所有条件满足时需要做的事情
     *
     * @param context {@link ConditionTask#hubContext} 预设的上下文，需要开发者手动设置
     */
    public abstract void onExecute(C context);

    /**
     * 取消该任务的执行
     */
    public void cancel() {
        synchronized (lock) {
            // Cancelling does not clear pending or matched conditions. It only prevents a future
            // run and has no effect once onExecute has already run.
            hasCanceled = true;
        }
    }

    /**
     * 查询条件是否已满足
     *
     * @param condition 指定条件
     * @return 条件是否满足
     */
    public boolean hasMatchCondition(String condition) {
        synchronized (lock) {
            boolean match = matchedConditions.contains(condition);
            Log.d(TAG, "hasMatchCondition " + condition + " is " + match);
            return match;
        }
    }
}
