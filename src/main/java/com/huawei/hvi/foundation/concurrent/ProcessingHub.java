package com.huawei.hvi.foundation.concurrent;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 将多个任务相互组织起来，形成一个流程，并可以设定流程结束时需要执行的动作
 * 流程结束完全基于需要，子任务完成之后需要调用notifyTaskFinish()通知整个系统
 *
 */
public abstract class ProcessingHub<C> {
    private static final String TAG = "ProcessingHub";

    private final ConditionTask<C> conditionTask;

    private final ConcurrentLinkedQueue<TaskWrapper> taskWrappers = new ConcurrentLinkedQueue<>();

    /**
     * 构造函数
     *
     * @param hubContext 任务过程中使用的上下文，结束处理时会传递到结束触发中
     */
    public ProcessingHub(C hubContext) {
        // The hub's context is kept in the condition task, so sub-tasks read it from there.
        conditionTask = new ConditionTask<C>(hubContext) {
            @Override
            public void onExecute(C context) {
                // Runs once every registered condition, one per sub-task id, has been matched.
                ProcessingHub.this.onProcess(ProcessingHub.this.conditionTask.getHubContext());
            }
        };
    }

    // called by every task once finished and should be invoked in callback of task
    // to inform hub the execution status
    private void taskFinished(int taskId) {
        // Task ids are turned into strings to serve as condition keys, so they must match the
        // strings registered in submitTask.
        conditionTask.matchCondition(String.valueOf(taskId));
    }

    /**
     * 绑定的任务执行结束后回调的函数，已经完成
     */
    public abstract void onProcess(C context);

    /**
     * 整个流程开始执行，内部的所有任务将会被启动
     */
    public void start() {
        // Each task is removed as it is taken: a task added concurrently is either started in this
        // pass or kept for the next start() call.
        TaskWrapper taskWrapper;
        while ((taskWrapper = taskWrappers.poll()) != null) {
            Log.i(TAG, "start to execute task:" + taskWrapper.task.taskId);
            taskWrapper.task.submit(taskWrapper.params);
        }
    }

    /**
     * 提交子任务
     *
     * @param task 子任务 - 必须使用AsyncTaskBaseForHub或者其子类
     * @param params 用户参数
     * @return 线程集合自身，方便任务提交一个流的形式（不过目前没加任何任务依赖性，真的靠提交然后一起启动而已）
     */
    public ProcessingHub submitTask(AsyncTaskBaseForHub<C> task, Object... params) {
        TaskWrapper taskWrapper = TaskWrapper.from(task, params);
        taskWrappers.add(taskWrapper);
        // The condition is registered before start, so the finish action waits for this task.
        conditionTask.registerCondition(String.valueOf(task.taskId));
        return this;
    }

    /**
     * 任务包装类，将任务和参数建立关系
     *
     * @param <ContextType> 上下文
     */
    public static class TaskWrapper<ContextType> {
        AsyncTaskBaseForHub<ContextType> task;

        Object[] params;

        public static <ContextType> TaskWrapper from(AsyncTaskBaseForHub<ContextType> task, Object... params) {
            TaskWrapper<ContextType> wrapper = new TaskWrapper<>();
            wrapper.task = task;
            wrapper.params = params;
            return wrapper;
        }

        private TaskWrapper() {
        }
    }

    /**
     * 基于hub的任务管理机制，所有任务都需要新建该类的子类
     *
     * @param <ContextType> hub context
     */
    public abstract static class AsyncTaskBaseForHub<ContextType> extends AsyncTaskBase<Object, Object, Object> {
        /**
         * Starts at 1 and is shared by all hubs, so ids are unique across hubs.
         */
        private static final AtomicInteger TASK_INDEX = new AtomicInteger(1);

        private final int taskId;

        private final ProcessingHub<ContextType> taskHub;

        /**
         * 构造函数
         *
         * @param taskHub task hub
         */
        public AsyncTaskBaseForHub(ProcessingHub<ContextType> taskHub) {
            super();
            this.taskHub = taskHub;
            this.taskId = TASK_INDEX.getAndIncrement();
        }

        /**
         * 获取统一上下文
         *
         * @return task hub上下文
         */
        public ContextType getHubContext() {
            return taskHub.conditionTask.getHubContext();
        }

        /**
         * 子任务执行完毕后回调，通知结束
         */
        public void notifyTaskFinish() {
            Log.i(TAG, "Task finished:" + taskId);
            // Each sub-task must call this exactly once, or the hub's finish action never runs.
            taskHub.taskFinished(taskId);
        }
    }
}
