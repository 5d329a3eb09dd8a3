package com.huawei.hvi.foundation.concurrent.combotask;

import com.huawei.hvi.foundation.concurrent.ConditionTask;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * base combo task module, base class of combo task, support serial and concurrent mode
 *
 */
public abstract class BaseComboTask extends ConditionTask<List<BaseSubTask>> {
    /**
     * sub task deal mode
     */
    public enum TaskMode {
        /**
         * serial mode
         */
        SERIAL,
        /**
         * concurrent mode
         */
        CONCURRENT
    }

    /**
     * listened from sub task,used to combine subTask, used by {@link BaseComboTask} only
     */
    public class SubTaskListener implements BaseSubTaskListener {

        /**
         * Private so that only the combo task creates the listener that drives sub-task progress.
         */
        private SubTaskListener() {
        }

        @Override
        public void onFinish(BaseSubTask task) {
            Log.i(getTag(), "subTask[" + task.getTaskName() + "] onFinish, success: " + task.isSuccess());

            // In serial mode each finished sub-task starts the next one in list order. In
            // concurrent mode every sub-task was already started.
            if (getTaskMode() == TaskMode.SERIAL) {
                List<BaseSubTask> subTaskList = getHubContext();

                // if sub task failed, break to run next serial sub task
                if (!task.isSuccess()) {
                    Log.w(getTag(), "break run next serial task");
                    // Calling super.cancel skips the override, so the remaining sub-tasks are not
                    // cancelled individually. The combo task is then finished directly with the
                    // partial list.
                    BaseComboTask.super.cancel();
                    BaseComboTask.this.onFinish(subTaskList);
                    return;
                }

                // Relies on each sub-task appearing only once in the list. If it appeared twice,
                // indexOf would return its first position.
                int currentIndex = subTaskList.indexOf(task);
                if (currentIndex + 1 < subTaskList.size()) {
                    BaseSubTask nextSubTask = subTaskList.get(currentIndex + 1);
                    Log.i(getTag(), "start next serial task: " + nextSubTask.getTaskName());
                    nextSubTask.start(subTaskListener);
                }
            }

            // Marks this sub-task's condition as met. onExecute runs once every registered name
            // has matched. After a serial failure this line is not reached.
            matchCondition(task.getTaskName());
        }
    }

    private BaseSubTaskListener subTaskListener = new SubTaskListener();

    /**
     * base combo task, init sub task collection container
     */
    public BaseComboTask() {
        // The empty list is the hub context that start fills with sub-tasks.
        super(new ArrayList<>());
    }

    /*
     * get sub class tag, to print log
     */
    public abstract String getTag();

    /*
     * init subTasks require to combine, called at the beginning of start
     */
    public abstract List<BaseSubTask> initSubTasks();

    /*
     * called to finish combine next tasks, after last sub task, will first call {@link #onExecute(List)} and then call this
     */
    public abstract void onFinish(List<BaseSubTask> completeSubTaskList);

    private void addSubTask(BaseSubTask subTask) {
        Log.i(getTag(), "addSubTask: " + subTask.getTaskName());
        getHubContext().add(subTask);
        // Sub-tasks are registered as conditions by name, so two sub-tasks with the same name
        // would share a single condition.
        registerCondition(subTask.getTaskName());
    }

    private void addSubTasks(List<BaseSubTask> subTaskList) {
        for (BaseSubTask subTask : subTaskList) {
            // Null entries from initSubTasks are skipped.
            if (subTask != null) {
                addSubTask(subTask);
            }
        }
    }

    private void cancelSubTasks() {
        Log.i(getTag(), "cancelSubTasks");
        List<BaseSubTask> subTaskList = getHubContext();
        for (BaseSubTask subTask : subTaskList) {
            subTask.cancel();
        }
    }

    private boolean startSubTasks() {
        Log.d(getTag(), "startSubTasks");
        List<BaseSubTask> subTaskList = getHubContext();

        if (ArrayUtils.isEmpty(subTaskList)) {
            Log.w(getTag(), "subTasks is empty");
            return false;
        }

        if (getTaskMode() == TaskMode.CONCURRENT) {
            Log.i(getTag(), "concurrent start");
            for (BaseSubTask subTask : subTaskList) {
                subTask.start(subTaskListener);
            }
        } else {
            Log.i(getTag(), "serial start");
            // In serial mode only the first sub-task starts here. The listener starts each
            // following one.
            BaseSubTask firstSubTask = ArrayUtils.getListElement(subTaskList, 0);
            firstSubTask.start(subTaskListener);
        }

        return true;
    }

    @Override
    public void cancel() {
        Log.i(getTag(), "cancel");
        super.cancel();
        cancelSubTasks();
    }

    /**
     * get all result info in {@link BaseSubTask#getResultInfo()}
     *
     * @param subTaskList sub task list to combine
     * @return all result info in {@link BaseSubTask#getResultInfo()}
     */
    public Map<String, String> getAllResultInfo(List<BaseSubTask> subTaskList) {
        Map<String, String> allResultInfo = new HashMap<>();
        if (ArrayUtils.isNotEmpty(subTaskList)) {
            for (BaseSubTask subTask : subTaskList) {
                if (ArrayUtils.isNotEmpty(subTask.getResultInfo())) {
                    // When keys collide, later sub-tasks overwrite earlier ones.
                    allResultInfo.putAll(subTask.getResultInfo());
                }
            }
        }
        return allResultInfo;
    }

    /**
     * get default result code, result code of first sub task that has failed result <br/>
     * if all sub tasks succeed, return 0
     *
     * @param subTaskList sub task list to combine
     * @return default result code, result code of first sub task that has failed result, will be 0 if all sub tasks has success result
     */
    public int getDefaultResultCode(List<BaseSubTask> subTaskList) {
        // Walks the list in order. For example, with codes {0, 5, 7} the result is 5. A sub-task
        // that never finished still holds RESULT_CODE_UNKNOWN and counts as a failure.
        for (BaseSubTask subTask : subTaskList) {
            if (!subTask.isSuccess()) {
                return subTask.getResultCode();
            }
        }

        return BaseSubTask.RESULT_CODE_SUCCESS;
    }

    /**
     * get result info in {@link BaseSubTask#getResultInfo()} of success sub tasks
     *
     * @param subTaskList sub task list to combine
     * @return result info in {@link BaseSubTask#getResultInfo()} of success sub tasks
     */
    public Map<String, String> getResultInfo(List<BaseSubTask> subTaskList) {
        Map<String, String> resultInfo = new HashMap<>();
        if (ArrayUtils.isNotEmpty(subTaskList)) {
            for (BaseSubTask subTask : subTaskList) {
                if (subTask.isSuccess() && ArrayUtils.isNotEmpty(subTask.getResultInfo())) {
                    resultInfo.putAll(subTask.getResultInfo());
                }
            }
        }
        return resultInfo;
    }

    /**
     * get sub task mode
     *
     * @return {@link TaskMode#SERIAL} or {@link TaskMode#CONCURRENT}, {@link TaskMode#CONCURRENT} is default mode
     */
    public TaskMode getTaskMode() {
        return TaskMode.CONCURRENT;
    }

    /**
     * start to combine sub tasks
     *
     * @return false if reject start, else true
     */
    public boolean start() {
        List<BaseSubTask> subTaskList = initSubTasks();
        if (ArrayUtils.isEmpty(subTaskList)) {
            Log.w(getTag(), "initSubTasks is empty");
            return false;
        }

        // Sub-tasks are added and their conditions registered before willStart runs, so a rejected
        // start still leaves them in the hub context.
        addSubTasks(subTaskList);

        if (!willStart()) {
            Log.w(getTag(), "start is rejected by return false from 'willStart()'");
            return false;
        }

        // Returns false when every entry from initSubTasks was null.
        return startSubTasks();
    }

    /*
     * called for check, before sub task start, if return false, will reject start combo task
     */
    public boolean willStart() {
        return true;
    }

    @Override
    public void onExecute(List<BaseSubTask> subTaskList) {
        Log.i(getTag(), "all subTasks are finished");
        onFinish(subTaskList);
    }
}
