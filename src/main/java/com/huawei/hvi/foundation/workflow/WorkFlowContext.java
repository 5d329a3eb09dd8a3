/*
 * Holds the per-run state of a workflow that WorkFlowArranger drives: extras shared by tasks, the
 * tasks whose onExecute has started but which have not yet called next, the arranger, and join
 * counters. setArranger must be called before next or cancel, because both call into the arranger;
 * WorkFlowArranger.execute does this and also fills the join counters. A task finishes by calling
 * next, which drops it from the executing map and asks the arranger to start its successors.
 * cancel sets the flag and sends onCancel to each task still executing.
 */
package com.huawei.hvi.foundation.workflow;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * work flow context
 */
public class WorkFlowContext {

    private static final String TAG = "WorkFlowContext";

    // THE parameters record in current work flow
    private final Map<String, Object> extra;

    /**
     * Volatile because tasks may run on a background pool thread or the main thread, depending on
     * their thread policy.
     */
    private volatile boolean isCanceled = false;

    /**
     * Keyed by task unique id; it is concurrent because tasks on different threads add and remove
     * entries.
     */
    private final Map<Long, WorkTaskBase> executingTasks;

    private WorkFlowArranger arranger;

    /**
     * Keyed by joined task id and filled by buildJoinedInfo before the first task runs; each
     * WaitingBranches locks itself when branches arrive.
     */
    private final Map<Long, WaitingBranches> joinedBranchInfo;

    public WorkFlowContext() {
        extra = new ConcurrentHashMap<>();
        executingTasks = new ConcurrentHashMap<>();
        joinedBranchInfo = new HashMap<>();
    }

    public void addExecutingTask(WorkTaskBase executingTask) {
        executingTasks.put(executingTask.getUniqueId(), executingTask);
    }

    public void buildJoinedInfo(long taskId, List<String> joinedBranches, String defaultBranch, String taskName) {
        WaitingBranches waitingBranches = new WaitingBranches();
        waitingBranches.addBranches(joinedBranches, defaultBranch);
        joinedBranchInfo.put(taskId, waitingBranches);
        Log.i(TAG, "build joined task:" + taskName + ", branches" + waitingBranches);
    }

    /**
     * cancel all tasks
     */
    public void cancel() {
        // The flag is set before the loop, so any onExecute dispatched afterwards is skipped by
        // the arranger.
        isCanceled = true;
        for (WorkTaskBase executingTask : executingTasks.values()) {
            arranger.cancelTask(executingTask, this);
        }
        executingTasks.clear();
    }

    public Object getExtra(String extraKey) {
        if (StringUtils.isEmpty(extraKey)) {
            Log.e(TAG, "getExtra key can NOT be null");
            return null;
        }
        return extra.get(extraKey);
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    /**
     * current method has been finished, task dones
     * @param instruction the instruction
     * @param from the originator
     */
    public void next(String instruction, WorkTaskBase from) {
        if (from == null) {
            Log.e(TAG, "from task can NOT be null when next");
            return;
        }
        if (isCanceled) {
            Log.i(TAG, "work flow has been canceled[" + arranger.getTaskBranch(from) + "]");
            return;
        }
        // The task is removed before its successors start, so a later cancel does not call
        // onCancel on a task that has already finished.
        executingTasks.remove(from.getUniqueId());
        Log.i(TAG, "begin to do next, from: " + from.getName() + ", instruction: " + instruction);
        arranger.executeNext(this, instruction, from);
    }

    /**
     * continues the work flow from the first executing anonymous task
     */
    public void nextAfterAnonymous() {
        if (isCanceled) {
            Log.i(TAG, "work flow has been canceled[" + "-" + "]");
            return;
        }
        Log.i(TAG, "begin find next after anonymous");
        // Only the first anonymous wrapper met in the map's iteration order is advanced;
        // ConcurrentHashMap fixes no order.
        for (WorkTaskBase executingTask : executingTasks.values()) {
            if (executingTask.isAnonymousWrapper()) {
                next(null, executingTask);
                break;
            }
        }
    }

    public void putExtra(String extraKey, Object extraInfo) {
        if (StringUtils.isEmpty(extraKey) || extraInfo == null) {
            Log.e(TAG, "putExtra key or info can NOT be null");
            return;
        }
        extra.put(extraKey, extraInfo);
    }

    /**
     * The arranger is kept; join info must be rebuilt by calling execute again.
     */
    public void reset() {
        isCanceled = false;
        extra.clear();
        executingTasks.clear();
        joinedBranchInfo.clear();
    }

    public void setArranger(WorkFlowArranger arranger) {
        this.arranger = arranger;
    }

    /**
     * If no join info exists, this returns false and the joined task runs at once.
     */
    public boolean waitProcess(WorkTaskBase joinedTask, String joinBranch) {
        WaitingBranches waitingBranches = joinedBranchInfo.get(joinedTask.getUniqueId());
        if (waitingBranches == null) {
            Log.w(TAG, "NO joined info found, maybe something wrong, to:" + joinedTask.getName());
            return false;
        }
        return waitingBranches.arrive(joinBranch);
    }

    public static class WaitingBranches {

        /**
         * 等待任务的分支信息
         */
        public Set<String> waitingBranches;

        public WaitingBranches() {
            waitingBranches = new HashSet<>();
        }

        /**
         * For joined branches [branch01, branch02], the set becomes {branch01, branch02,
         * default_branch}.
         */
        public void addBranches(List<String> branches, String defaultBranch) {
            for (String branch : branches) {
                waitingBranches.add(branch);
            }
            waitingBranches.add(defaultBranch);
        }

        /**
         * This returns true while other branches are still missing, so the caller waits. With
         * three branches, the first two arrivals return true; the third empties the set and
         * returns false, and that branch runs the joined task.
         */
        public boolean arrive(String branch) {
            synchronized (this) {
                waitingBranches.remove(branch);
                return !waitingBranches.isEmpty();
            }
        }

        @Override
        public String toString() {
            return waitingBranches.toString();
        }
    }
}
