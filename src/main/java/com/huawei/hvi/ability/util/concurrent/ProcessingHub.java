package com.huawei.hvi.ability.util.concurrent;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Finite State Machine (FSM) processing.
 */
public abstract class ProcessingHub<ContextType> {
    private static final String TAG = "ProcessingHub";

    /**
     * Concurrent queue so tasks can be submitted from several threads while start() iterates it.
     */
    private final ConcurrentLinkedQueue<TaskWrapper> taskWrappers = new ConcurrentLinkedQueue<>();

    /**
     * Runs onProcess once every condition registered by submitTask has been matched by a finished
     * task.
     */
    private final ConditionTask<ContextType> conditionTask = new ConditionTask<ContextType>() {
        @Override
        protected ContextType onInstantiateContext() {
            return ProcessingHub.this.onInstantiateContext();
        }

        @Override
        protected void onExecute(ContextType context) {
            // Passes the context held by the condition task, not the context argument, so
            // processing and hub tasks share one context.
            ProcessingHub.this.onProcess(conditionTask.getHubContext());
        }
    };

    /**
     * Construct FinishedHubContext
     *
     * @return FinishedHubContext instance
     */
    protected abstract ContextType onInstantiateContext();

    /**
     * Callback method after task execution.
     *
     * @param ctx context
     */
    protected abstract void onProcess(ContextType ctx);

    /**
     * Submit tasks.
     * Call this method to prepare for the subsequent start.
     *
     * @param task   task
     * @param params Task parameters
     * @return current processing hub
     */
    public ProcessingHub submitTask(AsyncTaskBaseForHub<ContextType> task, Object... params) {
        // Each task must be submitted before start(); tasks added after start() wait for the next
        // start() call.
        TaskWrapper taskWrapper = TaskWrapper.from(task, params);
        taskWrappers.add(taskWrapper);

        // Register to wait for the processing result.
        conditionTask.registerCondition(String.valueOf(task.taskId));
        return this;
    }

    /**
     * Start task execution
     */
    public void start() {
        // Each task is removed as it is taken: a task added concurrently is either started in this
        // pass or kept for the next start() call.
        TaskWrapper wrapper;
        while ((wrapper = taskWrappers.poll()) != null) {
            Logger.i(TAG, "start to execute task:" + wrapper.task.taskId);
            wrapper.task.submit(wrapper.params);
        }
    }

    /**
     * Mark the condition of the finished task as matched.
     *
     * @param taskId task ID
     */
    private void taskFinished(int taskId) {
        // Matching uses the same string form of the ID that submitTask registered.
        conditionTask.matchCondition(String.valueOf(taskId));
    }

    private static class TaskWrapper<ContextType> {
        AsyncTaskBaseForHub<ContextType> task;

        Object[] params;

        static <ContextType> TaskWrapper from(AsyncTaskBaseForHub<ContextType> task, Object... params) {
            TaskWrapper<ContextType> wrapper = new TaskWrapper<>();
            wrapper.task = task;
            wrapper.params = params;
            return wrapper;
        }
    }

    /**
     * Basic task class of the ProcessHub
     */
    public static abstract class AsyncTaskBaseForHub<ContextType> extends AsyncTaskBase<Object, Object, Object> {
        /**
         * Shared by all hubs, so task IDs are unique process-wide and start at 1.
         */
        private static final AtomicInteger TASK_INDEX = new AtomicInteger(1);

        private final int taskId;

        private final ProcessingHub<ContextType> taskHub;

        public AsyncTaskBaseForHub(ProcessingHub<ContextType> taskHub) {
            this.taskHub = taskHub;
            // The ID is fixed at construction, so one task instance maps to exactly one condition.
            this.taskId = TASK_INDEX.getAndIncrement();
        }

        /**
         * Obtain the context.
         *
         * @return context
         */
        protected ContextType getHubContext() {
            return this.taskHub.conditionTask.getHubContext();
        }

        /**
         * Notification: The task has been executed.
         */
        protected void notifyTaskFinish() {
            Logger.i(TAG, "Task finished:" + taskId);
            // Subclasses must call this when their work completes, otherwise the hub's onProcess
            // never runs.
            this.taskHub.taskFinished(taskId);
        }
    }
}
