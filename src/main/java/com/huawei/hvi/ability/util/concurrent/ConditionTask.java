/*
 * Runs onExecute once, after every registered condition key has been matched, unless the task was
 * cancelled first. Keys live in a list guarded by one lock, so registering, matching and
 * cancelling can come from different threads. onExecute runs on the thread that matches the last
 * key, while the lock is held.
 */
package com.huawei.hvi.ability.util.concurrent;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * process multi condition async task
 *
 */
public abstract class ConditionTask<ContextType> {
    private static final String TAG = "ConditionTask";
    // 尚未满足的业务条件
    private final List<String> taskConditions = new ArrayList<>();

    private final Object lock = new Object();

    private volatile boolean hasProcessed = false;

    private volatile boolean hasCanceled = false;

    private final ContextType hubContext;

    public ConditionTask() {
        // onInstantiateContext is called from this constructor, before any subclass field
        // initializers have run.
        this.hubContext = onInstantiateContext();
    }

    /**
     * register condition
     *
     * @param taskConditionKeys 业务条件
     */
    public void registerCondition(String... taskConditionKeys) {
        synchronized (lock) {
            for (String taskConditionKey : taskConditionKeys) {
                Logger.i(TAG, "add task condition:" + taskConditionKey);
                this.taskConditions.add(taskConditionKey);
            }
        }
    }

    /**
     * cancel task
     */
    public void cancel() {
        synchronized (lock) {
            this.hasCanceled = true;
        }
    }

    /**
     * match one of conditions
     *
     * @param taskConditionKey 业务条件
     */
    public void matchCondition(String taskConditionKey) {
        synchronized (lock) {
            // remove drops one occurrence only, so a key registered twice needs two matches, and
            // an unknown key changes nothing. With no keys registered, the first match of any key
            // runs the task.
            this.taskConditions.remove(taskConditionKey);

            if (this.taskConditions.isEmpty() && !hasProcessed && !hasCanceled) {
                Logger.i(TAG, "all condition matched");
                onExecute(hubContext);
                // Set only after onExecute returns. If onExecute throws, the flag stays false and
                // a later match can run it again.
                this.hasProcessed = true;
            }
        }
    }

    public ContextType getHubContext() {
        return this.hubContext;
    }

    protected abstract ContextType onInstantiateContext();

    protected abstract void onExecute(ContextType hubContext);
}
