package com.huawei.preskindetect.algorithm;

import com.huawei.hvi.foundation.workflow.WorkFlowContext;

/**
 * Workflow context for pre-skin detection
 */
public class PreSkinFlowContext extends WorkFlowContext {
    /**
     * Looked up by every task without a null check, so it must be set before the flow runs.
     */
    private PreSkinFlowCallback flowCallback;

    /**
     * Get callback for pre-skin detection flow
     *
     * @return flow callback
     */
    public PreSkinFlowCallback getFlowCallback() {
        return flowCallback;
    }

    /**
     * Set callback for pre-skin detection flow
     *
     * @param flowCallback flow callback
     */
    public void setFlowCallback(PreSkinFlowCallback flowCallback) {
        this.flowCallback = flowCallback;
    }
}
