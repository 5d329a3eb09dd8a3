package com.huawei.hvi.foundation.workflow;

import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.hvi.foundation.workflow.annotation.WorkThreadPolicy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The work flow arranger
 * - Generally, you can arrange a work flow like this
 *      new WorkFlowArranger().first(taskA).
 *              then(taskB).
 *              then(taskC).
 *              when("success", taskC, WORK_FLOW_END).
 *              when("failed", taskC, taskA)
 *              .execute(workFlowContext);
 * - if taskB is successfully executed, then will switch to taskC
 * - if taskC is failed, the WorkFlowContext::next(String, task) may be invoked like
 *   workFlowContext.next("failed", this) in the method WorkTaskBase::onExecute(WorkFlowContext),
 *   then will switch back to taskA to executed
 *
 * You can spilt the work flow into many concurrent sub branches, like this
 *      new WorkFlowArranger().first(taskA).
 *              addConcurrentBranch("branch01", "event01", taskA, taskB).
 *              addConcurrentBranch("branch02", "event02", taskA, taskC).
 *              addConcurrentBranch("branch03", "event03", taskA, taskD).
 *              addConcurrentBranch("branch04", "event04", taskA, taskE).
 *              when("success", taskB, taskF)
 *              when("failed", taskF, taskD)
 *              then(taskG)
 *              then(taskH)
 *              then(WORK_FLOW_END)
 *
 * - taskA will lead to 4 concurrent sub branches, and the last node on branch02 is taskC,
 *   then the last task of the branch02 is taskC.
 * - if last task on branch03 is succeed, and last task on branch01 is not finished,
 *   once it is finished, the branch which holding the later one will move on.
 * - as the default branch, once the last task of any sub branch is finished, the single later branch will be continued
 *      - means, if the branch01's last task is finished, only the branch holding the later one will continued
 *      - means, if there are branch01's and branch02's last task are both be finished before the branch03's,
 *        both of the branch 01 and branch 02 will be paused, once the branch 03's last task be finished,
 *        only the branch will holding the later one(maybe branch01, maybe branch02 in this case) will be continued
 * - as a concurrent sub branch branch, each branch must have a name
 * - taskB on branch01 is finished and success, then will switch to taskF, then switch to taskD if taskF is failed or G if taskF is succeed
 * - the branch03 will end after taskD is successfully finished, both the other branches will end after taskH is finished
 *
 */
public final class WorkFlowArranger {

    private static final String TAG = "WorkFlowArranger";

    /**
     * Branch name given to every node created outside addConcurrentBranch; joins count it as one
     * extra branch that must arrive before a joined task may run.
     */
    private static final String DEFAULT_BRANCH = "default_branch";

    private static final String ON_EXECUTE_METHOD = "onExecute";
    private static final String ON_CANCEL_METHOD = "onCancel";

    // here we name the end task as WORK_FLOW_END, and you can use this object directly
    public static final WorkTaskBase WORK_FLOW_END = new WorkFlowEndTask();

    // we must remember the last task node
    private WorkFlowArranger.WorkFlowNode lastNode;

    // we must record the first task node
    private WorkFlowArranger.WorkFlowNode firstNode;

    // it is used to record if the executed task should be joined by others, we record a task id
    private Set<Long> needJoinedNode = new HashSet<>();

    // the inner task map we will index
    private Map<Long, WorkFlowNode> workflowNodeIndex = new HashMap<>();

    /**
     * we must record the branches, to make sure that no same branch name will be used when we build again
     */
    private final Set<String> allBranch = new HashSet<>();

    // anonymous tasks are run directly; returns true if the task was an anonymous wrapper
    private boolean anonymousTaskProcess(WorkTaskBase anonymousTask, WorkFlowContext workFlowContext, String methodName) {
        // Returning false hands the task to the reflective path; true means the call is fully
        // handled here.
        if (!anonymousTask.isAnonymousWrapper()) {
            return false;
        }
        Log.i(TAG, "anonymous task " + methodName + ":" + anonymousTask.getName());
        // An anonymous task has no cancel hook, so only onExecute is ever forwarded to it.
        if (!ON_EXECUTE_METHOD.equals(methodName)) {
            Log.i(TAG, "no need to invoke " + methodName + " on anonymous task:" + anonymousTask.getName());
            return true;
        }
        if (workFlowContext.isCanceled()) {
            Log.i(TAG, "no need to invoke onExecute on canceled work flow:" + anonymousTask.getName());
            return true;
        }
        // Registered before running so a cancel or nextAfterAnonymous issued from inside the
        // lambda can find this wrapper.
        workFlowContext.addExecutingTask(anonymousTask);
        // Anonymous tasks always run on the calling thread; no WorkThreadPolicy is consulted.
        anonymousTask.onExecute(workFlowContext);
        return true;
    }

    /**
     * Rebuilt on every execute, so a reset context gets fresh waiting sets; for a task joined by
     * branch01 and branch02 the set is {branch01, branch02, default_branch}.
     */
    private void buildJoinedBranchInfo(WorkFlowContext workFlowContext) {
        for (long joinTaskId : needJoinedNode) {
            WorkFlowNode workFlowNode = workflowNodeIndex.get(joinTaskId);
            // Only reachable if a node was recorded as joined but never indexed, for example when
            // addConcurrentBranch failed to connect after recordJoinedNode ran.
            if (workFlowNode == null) {
                Log.e(TAG, "joined node NOT registered, taskId:" + joinTaskId);
                continue;
            }
            workFlowContext.buildJoinedInfo(joinTaskId, workFlowNode.joinedBranches, DEFAULT_BRANCH, workFlowNode.task.getName());
        }
    }

    private void invokeMethod(Method method, WorkTaskBase targetTask, WorkFlowContext workFlowContext, String methodName) {
        boolean isExecuteMethod = ON_EXECUTE_METHOD.equals(methodName);
        // Only onExecute marks the task as executing; onCancel runs through here without
        // registering the task again.
        if (isExecuteMethod) {
            if (!workFlowContext.isCanceled()) {
                workFlowContext.addExecutingTask(targetTask);
            }
        }
        // The cancel flag is read a second time because a background or main-thread post can run
        // after cancel() was called.
        if (workFlowContext.isCanceled() && isExecuteMethod) {
            Log.i(TAG, "no need to invoke onExecute on canceled work flow:" + targetTask.getName());
            return;
        }
        ReflectionUtils.invoke(method, targetTask, workFlowContext);
    }

    private void invokeMethodWithThreadPolicy(final WorkTaskBase targetTask, final WorkFlowContext workFlowContext, final String methodName) {
        if (anonymousTaskProcess(targetTask, workFlowContext, methodName)) {
            return;
        }
        // Only methods declared on the task's own class are found, so a hook inherited from a
        // superclass (including the default onCancel) counts as not implemented and is skipped.
        final Method targetMethod = ReflectionUtils.getDeclaredMethod(targetTask.getClass(), methodName,
                new Class[] {WorkFlowContext.class});
        if (targetMethod == null) {
            Log.i(TAG, "no need invoke, no implement method:" + methodName + ", task:" + targetTask.getName());
            return;
        }
        WorkThreadPolicy workThreadPolicy = targetMethod.getAnnotation(WorkThreadPolicy.class);
        // Without the annotation the method runs synchronously on the thread that called execute
        // or next.
        String threadPolicy = workThreadPolicy != null ? workThreadPolicy.value() : "current";
        if (StringUtils.isEqual(threadPolicy, "background")) {
            Log.d(TAG, "switch to back thread");
            ThreadPoolUtil.submit(() -> invokeMethod(targetMethod, targetTask, workFlowContext, methodName));
        } else if (StringUtils.isEqual(threadPolicy, "main")) {
            Log.d(TAG, "switch to main thread");
            ThreadPoolUtil.postToMain(() -> invokeMethod(targetMethod, targetTask, workFlowContext, methodName));
        } else {
            invokeMethod(targetMethod, targetTask, workFlowContext, methodName);
        }
    }

    private WorkTaskBase wrapperAnonymousTask(IAnonymousTask anonymousTask) {
        return new AnonymousWorkTask(anonymousTask);
    }

    /**
     * add a concurrent branch, which is grow from the given N-th node
     *      - add new branch will lead to the last method to be changed
     *      - once the new branch grow failed, the last method will be null
     * branch name MUST not blank
     * from MUST not null
     * @param fromBranch branch name
     * @param instruction the instruction
     * @param from the from task
     * @param to the to task
     * @return this
     */
    public WorkFlowArranger addConcurrentBranch(String fromBranch, String instruction, WorkTaskBase from, WorkTaskBase to) {
        // Cleared first, so any failure below leaves no last node and a following then() is
        // refused.
        lastNode = null;
        if (StringUtils.isEmpty(fromBranch) || from == null || to == null) {
            Log.e(TAG, "add branch failed, branch name or task can NOT be null");
            return this;
        }
        // The name is never reused, even if this call failed after the check; a failed add uses up
        // its name too.
        if (allBranch.contains(fromBranch)) {
            Log.e(TAG, "add branch failed, branch name already existed:" + fromBranch);
            return this;
        }
        WorkFlowNode fromNode = workflowNodeIndex.get(from.getUniqueId());
        if (fromNode == null) {
            Log.e(TAG, "add branch " + fromBranch + " failed, from not registered:" + from.getName()
                    + ", instruction: " + instruction);
            return this;
        }
        // The branch target must be a new task, so a branch always starts at a node that belongs
        // only to it.
        WorkFlowNode toNode = workflowNodeIndex.get(to.getUniqueId());
        if (toNode != null) {
            Log.e(TAG, "add branch " + fromBranch + " failed, to MUST NOT be registered:" + to.getName()
                    + ", instruction: " + instruction);
            return this;
        }
        String instructionPrint = (instruction == null) ? " ----> " : " --[" + instruction + "]--> ";
        Log.i(TAG, "add branch[" + fromBranch + "]: " + from.getName() + instructionPrint + to.getName());
        toNode = WorkFlowNode.create(to, this);
        toNode.branch = fromBranch;
        // A failed connect (the from node has no default next yet, or the instruction would start
        // a branch from a node without one) leaves the target unindexed, but the name is still
        // reserved.
        if (fromNode.connect(instruction, toNode)) {
            workflowNodeIndex.put(to.getUniqueId(), toNode);
            lastNode = toNode;
        }
        allBranch.add(fromBranch);
        return this;
    }

    /**
     * Cancelling goes through the context so that every task still marked as executing gets its
     * onCancel.
     */
    public void cancel(WorkFlowContext workFlowContext) {
        if (workFlowContext == null) {
            Log.e(TAG, "context can NOT be null when cancel");
            return;
        }
        workFlowContext.cancel();
    }

    public void cancelTask(WorkTaskBase targetTask, WorkFlowContext workFlowContext) {
        Log.i(TAG, "cancelling task:" + targetTask.getName());
        invokeMethodWithThreadPolicy(targetTask, workFlowContext, ON_CANCEL_METHOD);
    }

    /**
     * after configured, one must execute the workflow
     * once execute, the workflow will begin from the first task
     * arranger should always be the same
     * @param workFlowContext work flow context
     */
    public void execute(WorkFlowContext workFlowContext) {
        if (workFlowContext == null) {
            Log.e(TAG, "context can NOT be null when execute");
            return;
        }
        // first() may have refused its task, leaving nothing to start from.
        if (firstNode == null) {
            Log.e(TAG, "firstTask can NOT be null when execute");
            return;
        }
        Log.i(TAG, "workflow start, executing task: " + firstNode.task.getName());
        // Must come before the first task runs, because next() and cancel() on the context call
        // back into this arranger.
        workFlowContext.setArranger(this);
        buildJoinedBranchInfo(workFlowContext);
        invokeMethodWithThreadPolicy(firstNode.task, workFlowContext, ON_EXECUTE_METHOD);
    }

    /**
     * this method is a callback, do NOT invoke it in user task
     * @param workFlowContext workflow context
     * @param instruction instruction
     * @param from the from task
     */
    public void executeNext(WorkFlowContext workFlowContext, String instruction, WorkTaskBase from) {
        // Called from WorkFlowContext.next once the task has been taken off the executing set.
        WorkFlowNode fromNode = workflowNodeIndex.get(from.getUniqueId());
        if (fromNode == null) {
            Log.e(TAG, "from task NOT registered: " + from.getName());
            return;
        }
        List<WorkFlowNode> nextNodes = fromNode.nextNodes;
        // An instruction only overrides the default successors when this node has that instruction
        // registered; unknown instructions fall back to the default next nodes.
        if (StringUtils.isNotEmpty(instruction) && fromNode.instructionNodes != null && fromNode.instructionNodes.containsKey(instruction)) {
            nextNodes = fromNode.instructionNodes.get(instruction);
        }
        // A null list means the step leads to WORK_FLOW_END, which is never invoked itself; this
        // branch simply stops.
        if (nextNodes == null) {
            Log.i(TAG, "work flow finished, branch: " + fromNode.branch);
            return;
        }
        if (nextNodes.isEmpty()) {
            Log.i(TAG, "no next tasks found, maybe something wrong");
            return;
        }
        for (WorkFlowNode nextNode : nextNodes) {
            // Each arriving branch removes itself from the join set; only the branch that empties
            // the set runs the joined task, so it runs once.
            if (nextNode.joinedBranches != null) {
                if (workFlowContext.waitProcess(nextNode.task, fromNode.branch)) {
                    Log.i(TAG, "joined task need wait, current branch:" + fromNode.branch + ", joined task:" + nextNode.task.getName());
                    continue; // need to wait, do not do it now
                }
                Log.i(TAG, "joined task gogogo, current branch:" + fromNode.branch + ", joined task:" + nextNode.task.getName());
            }
            Log.i(TAG, "executing task: " + nextNode.task.getName());
            invokeMethodWithThreadPolicy(nextNode.task, workFlowContext, ON_EXECUTE_METHOD);
        }
    }

    /**
     * set the initial task
     * note : if first task called more than once, that will lead to undefined!
     * @param firstTask firstTask
     * @return this
     */
    public WorkFlowArranger first(WorkTaskBase firstTask) {
        if (firstTask == null) {
            Log.e(TAG, "firstTask can NOT be null");
            return this;
        }
        // The end marker is never executed, so it cannot start a flow.
        if (firstTask == WORK_FLOW_END) {
            Log.e(TAG, "first task can NOT be end task");
            return this;
        }
        Log.i(TAG, "arranging: " + firstTask.getName());
        WorkFlowNode firstTaskNode = WorkFlowNode.create(firstTask, this);
        // Calling first() twice leaves the earlier node indexed but no longer the start.
        workflowNodeIndex.put(firstTask.getUniqueId(), firstTaskNode);
        firstNode = firstTaskNode;
        lastNode = firstNode;
        return this;
    }

    /**
     * An empty string stands for an unknown or null task.
     */
    public String getTaskBranch(WorkTaskBase task) {
        if (task == null) {
            return "";
        }
        WorkFlowNode workFlowNode = workflowNodeIndex.get(task.getUniqueId());
        if (workFlowNode == null) {
            return "";
        }
        return workFlowNode.branch;
    }

    /**
     * append a task to the last node of current arranger
     *      - add new method will lead to the last method to be changed
     *      - once the append failed, the last method will be null
     * note : a same method, task, must be append only once in current workflow arranger
     * note, here the next must not be the same with the last, the last will be null if appending failed
     * @param next the next task
     * @return this
     */
    public WorkFlowArranger then(WorkTaskBase next) {
        if (next == null) {
            Log.e(TAG, "then task can NOT be null");
            lastNode = null;
            return this;
        }
        if (lastNode == null) {
            Log.e(TAG, "can NOT append task when last is null:" + next.getName());
            return this;
        }
        // Compared by identity; self-loops through then() are refused, but a loop back to an
        // earlier task is allowed because existing nodes are reused.
        if (lastNode.task == next) {
            Log.e(TAG, "can NOT append task the same as last:" + next.getName());
            lastNode = null;
            return this;
        }
        String fromInfo = lastNode.isDefaultBranch() ? "arranging: " : "arranging[" + lastNode.branch + "]: ";
        Log.i(TAG, fromInfo + lastNode.task.getName() + " ----> " + next.getName());
        // Connecting null with no instruction clears the default next nodes, marking this node as
        // an end.
        if (WORK_FLOW_END == next) {
            lastNode.connect(null, null);
            lastNode = null;
            return this;
        } else {
            // Reusing an indexed node lets several paths merge; a merge from a sub branch into a
            // default-branch node becomes a join.
            WorkFlowNode nextTaskNode = workflowNodeIndex.get(next.getUniqueId());
            if (nextTaskNode == null) {
                nextTaskNode = WorkFlowNode.create(next, this);
                nextTaskNode.branch = lastNode.branch;
                workflowNodeIndex.put(next.getUniqueId(), nextTaskNode);
            }
            lastNode.connect(null, nextTaskNode);
            lastNode = nextTaskNode;
            return this;
        }
    }

    /**
     * set when method and task
     *      - just set a when after the next, when failed or null failed
     * note : a same method, task, must be when only once in current workflow arranger
     * note, here the next node must not be the same with the last, the last will be null if appending failed
     * note once call this method, dont call then() later!
     * @param instruction current instruction
     * @param when when task
     * @param next next task
     * @return this
     */
    public WorkFlowArranger when(String instruction, WorkTaskBase when, WorkTaskBase next) {
        // After when(), lastNode is the target, so then() continues from it; on any failure it
        // stays null.
        lastNode = null;
        if (StringUtils.isEmpty(instruction) || when == null || next == null) {
            Log.e(TAG, "instruction or when task can NOT be null");
            return this;
        }
        if (when == next) {
            Log.e(TAG, "from and to task can NOT be same task in when");
            return this;
        }
        WorkFlowNode whenNode = workflowNodeIndex.get(when.getUniqueId());
        if (whenNode == null) {
            Log.e(TAG, "from node NOT registered, task:" + when.getName());
            return this;
        }
        Log.i(TAG, "arranging: " + when.getName() + " --[" + instruction + "]--> " + next.getName());
        if (next == WORK_FLOW_END) {
            // Stored as a null list, which executeNext reads as the end of the flow for this
            // instruction.
            whenNode.connect(instruction, null);
            lastNode = null;
            return this;
        }
        WorkFlowNode nextNode = workflowNodeIndex.get(next.getUniqueId());
        if (nextNode == null) {
            nextNode = WorkFlowNode.create(next, this);
            nextNode.branch = whenNode.branch;
            workflowNodeIndex.put(next.getUniqueId(), nextNode);
        }
        // The result is ignored: if the when node has no default next yet, the link is dropped,
        // but lastNode still moves to the target.
        whenNode.connect(instruction, nextNode);
        lastNode = nextNode;
        return this;
    }

    // implement the anonymous task

    public WorkFlowArranger first(IAnonymousTask anonymousTask) {
        if (anonymousTask == null) {
            Log.e(TAG, "firstTask can NOT be null");
            return this;
        }
        WorkTaskBase workTaskBase = wrapperAnonymousTask(anonymousTask);
        return first(workTaskBase);
    }

    public WorkFlowArranger when(String instruction, WorkTaskBase when, IAnonymousTask anonymousTask) {
        if (StringUtils.isEmpty(instruction) || when == null || anonymousTask == null) {
            Log.e(TAG, "instruction or when task can NOT be null");
            return this;
        }
        WorkTaskBase workTaskBase = wrapperAnonymousTask(anonymousTask);
        return when(instruction, when, workTaskBase);
    }

    public WorkFlowArranger then(IAnonymousTask anonymousTask) {
        if (anonymousTask == null) {
            Log.e(TAG, "then task can NOT be null");
            return this;
        }
        WorkTaskBase workTaskBase = wrapperAnonymousTask(anonymousTask);
        return then(workTaskBase);
    }

    /**
     * 匿名任务包装
     *
     */
    public static class AnonymousWorkTask extends WorkTaskBase {

        private final IAnonymousTask anonymousTask;

        public AnonymousWorkTask(IAnonymousTask anonymousTask) {
            this.anonymousTask = anonymousTask;
        }

        @Override
        public String getName() {
            // The lambda's runtime class is used to tell anonymous tasks apart in logs.
            return "anonymous[" + anonymousTask.getClass() + "]";
        }

        @Override
        public void onExecute(WorkFlowContext workFlowContext) {
            anonymousTask.onExecute(workFlowContext);
        }

        @Override
        public boolean isAnonymousWrapper() {
            return true;
        }
    }

    /**
     * The workFlow end task, all workFlow must end here
     */
    public static class WorkFlowEndTask extends WorkTaskBase {

        /**
         * Private so that WORK_FLOW_END stays the only instance; the arranger checks for the end
         * by identity.
         */
        private WorkFlowEndTask() {

        }

        @Override
        public String getName() {
            return "WorkFlowEnd";
        }

        @Override
        public void onExecute(WorkFlowContext workFlowContext) {
            Log.e(TAG, "workFlowEnd task should never be executed, something must be wrong...");
        }
    }

    public static class WorkFlowNode {

        // the work task
        public WorkTaskBase task;

        // the when map
        public Map<String, List<WorkFlowNode>> instructionNodes;

        // the default next nodes
        public List<WorkFlowNode> nextNodes;

        /**
         * the arranger record
         */
        public WorkFlowArranger arranger;

        /**
         * the branch name, the default will be defaultBranch
         */
        public String branch;

        /**
         * this variable is meaningful if current branch is default branch which means once the branch finished, then only the one later arriving branch will run on
         * format is
         * - this node is NOT joined branch node if joinedBranches is null
         * - this node is joined branch node if joinedBranches is NOT null
         *      - branch count of this node is (joinedBranches.size() + 1), values of the list are !DEFAULT_BRANCH
         */
        public List<String> joinedBranches;

        /**
         * when a sub branch node connects to a default branch node, the target node is recorded as joined
         */
        public final void recordJoinedNode(WorkFlowNode toNode) {
            // Only a sub branch that flows into a default-branch node creates a join; moves within
            // the default branch or within a sub branch do not.
            if (isDefaultBranch()) {
                return;
            }
            if (toNode == null || !toNode.isDefaultBranch()) {
                return;
            }
            Log.i(TAG, "joined task found:" + toNode.task.getName());
            if (toNode.joinedBranches == null) {
                toNode.joinedBranches = new ArrayList<>();
            }
            toNode.joinedBranches.add(branch);
            // A task reached from several sub branches may be added again to the join list, but it
            // is indexed once in the set.
            arranger.needJoinedNode.add(toNode.task.getUniqueId());
        }

        /**
         * this is to make a connect to node
         * this is default reactive to after method
         * @param instruction instruction
         * @param nextNode nextNode
         * @return connect successfully, or false
         */
        public boolean connect(String instruction, WorkFlowNode nextNode) {
            // A null instruction with a null target is the end marker and drops any default
            // successors already added.
            if (StringUtils.isEmpty(instruction) && nextNode == null) {
                nextNodes = null;
                return true;
            }
            recordJoinedNode(nextNode);
            if (StringUtils.isEmpty(instruction)) {
                if (nextNodes == null) {
                    nextNodes = new ArrayList<>();
                }
                nextNodes.add(nextNode);
                return true;
            }
            // an instruction node needs a default next node first
            if (nextNodes == null) {
                Log.e(TAG, "can NOT add instruction node without default, from:"
                        + task.getName() + ", instruction: " + instruction);
                return false;
            }
            if (instructionNodes == null) {
                instructionNodes = new HashMap<>(); // now instruction is not blank
            }
            if (nextNode == null) {
                Log.i(TAG, "add end node for instruction:" + instruction + ", from:" + task.getName());
                instructionNodes.put(instruction, null);
                return true;
            }
            List<WorkFlowNode> instructionNode = instructionNodes.get(instruction);
            if (instructionNode == null) {
                // A new instruction list may only start at a default-branch target; sub-branch
                // nodes cannot be reached this way first.
                if (nextNode.isDefaultBranch()) {
                    instructionNode = new ArrayList<>();
                    instructionNodes.put(instruction, instructionNode);
                } else {
                    Log.e(TAG, "can NOT add branch without default, instruction: " + instruction + ", from: " + task.getName());
                    return false;
                }
            }
            instructionNode.add(nextNode);
            return true;
        }

        public static WorkFlowNode create(WorkTaskBase task, WorkFlowArranger arranger) {
            WorkFlowNode node = new WorkFlowNode();
            node.branch = DEFAULT_BRANCH;
            node.task = task;
            node.arranger = arranger;
            // A null task becomes the end marker so that node.task is never null.
            if (task == null) {
                Log.e(TAG, "task can NOT be null when create WorkFlowNode");
                node.task = WORK_FLOW_END;
            }
            return node;
        }

        public boolean isDefaultBranch() {
            return DEFAULT_BRANCH.equals(branch);
        }
    }
}
