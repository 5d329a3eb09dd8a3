package com.huawei.hvi.foundation.workflow;

import androidx.annotation.Keep;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.concurrent.atomic.AtomicLong;

/**
 * the work task which defined the base action of arrange workflow
 *
 */
public abstract class WorkTaskBase {

    private static final String TAG = "WorkTaskBase";

    // index the task by a session version id
    private static AtomicLong workTaskIdCounter = new AtomicLong(0);

    private final long workTaskId;

    public WorkTaskBase() {
        // Ids start at 1 and are assigned at construction, so one task instance keeps the same id
        // in every flow it is added to.
        workTaskId = workTaskIdCounter.incrementAndGet();
    }

    /**
     * it is essential to get name here, you can get a formatted name when call it
     * @return task name
     */
    public abstract String getName();

    public long getUniqueId() {
        return workTaskId;
    }

    /**
     * Only AnonymousWorkTask returns true; the arranger then calls it directly instead of through
     * reflection.
     */
    public boolean isAnonymousWrapper() {
        return false;
    }

    /**
     * called when current task is to be canceled
     * @param workFlowContext the work flow context
     */
    @Keep
    public void onCancel(WorkFlowContext workFlowContext) {
        Log.i(TAG, "task not implement onCancel:" + getName());
    }

    /**
     * the method should be implemented, when the work is to begin
     * this method should be explicitly invoked once after the work flow is built
     * @param workFlowContext the work flow context
     */
    @Keep
    public abstract void onExecute(WorkFlowContext workFlowContext);
}
