/*
 * Workflow context holding the agreement UI type and callback; TermsChangeTask reads both only
 * from an instance of this class, otherwise using an empty type and no callback.
 */
package com.huawei.commonlib.terms.task;

import com.huawei.hvi.foundation.workflow.WorkFlowContext;

public class TermsContext extends WorkFlowContext {

    private String agrUiType;

    private TermsTaskCallBack callBack;

    public String getAgrUiType() {
        return agrUiType;
    }

    public TermsTaskCallBack getCallBack() {
        return callBack;
    }

    public void setAgrUiType(String agrUiType) {
        this.agrUiType = agrUiType;
    }

    public void setCallBack(TermsTaskCallBack callBack) {
        this.callBack = callBack;
    }
}
