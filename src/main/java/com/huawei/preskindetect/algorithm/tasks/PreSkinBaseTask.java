package com.huawei.preskindetect.algorithm.tasks;

import com.huawei.hvi.foundation.workflow.WorkFlowContext;
import com.huawei.hvi.foundation.workflow.WorkTaskBase;
import com.huawei.preskindetect.algorithm.PreSkinFlowContext;

/**
 * Shared base: captures the flow context and holds the stop flag checked by the tasks.
 */
public class PreSkinBaseTask extends WorkTaskBase {
    protected PreSkinFlowContext skinFlowContext;

    /**
     * The user ends it proactively and the value is false by default
     */
    protected boolean isTermination = false;

    /**
     * If the context is not a PreSkinFlowContext, skinFlowContext keeps its previous value.
     */
    private void initCallBack(WorkFlowContext param) {
        if (param instanceof PreSkinFlowContext) {
            this.skinFlowContext = (PreSkinFlowContext) param;
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onExecute(WorkFlowContext param) {
        initCallBack(param);
    }

    /**
     * Terminate current task
     *
     * @param flag true: context will go to failed next
     */
    public void setTermination(boolean flag) {
        this.isTermination = flag;
        if (flag && skinFlowContext != null) {
            skinFlowContext.next("task_failed", this);
        }
    }
}
