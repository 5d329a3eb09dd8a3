package com.huawei.ai.comment.submit;

import com.huawei.ai.comment.bean.CommentDataBean;
import com.huawei.commonlib.util.LogUtil;

/**
 * Submit State
 *
 */
public abstract class SubmitState {

    /**
     * Submit Response Callback
     */
    public interface SubmitResponseCallBack {
        /**
         * submit Success
         *
         * @param isAutoReply is auto reply or not
         */
        void submitSuccess(boolean isAutoReply);

        /**
         * submit fail
         *
         * @param isAutoReply is auto reply or not
         */
        void submitFail(boolean isAutoReply);

        /**
         * submit InExamination
         *
         * @param isAutoReply is auto reply or not
         */
        void submitInExamination(boolean isAutoReply);

        /**
         * submit NotPassed
         *
         * @param isAutoReply is auto reply or not
         */
        void submitNotPassed(boolean isAutoReply);

        /**
         * submit NeedExamManual
         *
         * @param isAutoReply is auto reply or not
         */
        void submitNeedExamManual(boolean isAutoReply);

        /**
         * Submit submit NumberLimited
         */
        void submitNumberLimited();
    }

    /**
     * the comment data
     */
    protected CommentDataBean data;

    /**
     * submit response callback
     */
    protected SubmitResponseCallBack responseCallBack;

    /**
     * submit in different way
     *
     * @param requestTag submit requestTag
     */
    public abstract void submitText(String requestTag);

    /**
     * Gets get data bean
     *
     * @return Value of data
     */
    public CommentDataBean getDataBean() {
        // Returns the same bean that was set, or null if setDataBean was never called.
        return data;
    }

    /**
     * Sets set data bean
     *
     * @param data Value of data
     */
    public void setDataBean(CommentDataBean data) {
        this.data = data;
    }

    /**
     * Sets set response call back
     *
     * @param responseCallBack Value of responseCallBack
     */
    public void setResponseCallBack(SubmitResponseCallBack responseCallBack) {
        this.responseCallBack = responseCallBack;
    }

    /**
     * set the result data back to UI
     *
     * @param resultCode Response Result Code
     * @param isAutoReply is auto reply or not
     */
    protected void setResultBack(int resultCode, boolean isAutoReply) {
        // Without a registered callback the result is dropped silently and not even logged.
        if (responseCallBack == null) {
            return;
        }
        LogUtil.d("CommentArticle", "setResultBack resultCode: " + resultCode);
        // Codes 0, 4, 3, 8 and 9 each map to their own callback; any other code, negative ones
        // included, is reported as a plain failure.
        if (resultCode == 0) {
            responseCallBack.submitSuccess(isAutoReply);
        } else if (resultCode == 4) {
            responseCallBack.submitInExamination(isAutoReply);
        } else if (resultCode == 3) {
            // The number-limited callback takes no auto-reply flag, so isAutoReply is not passed
            // on for code 3.
            responseCallBack.submitNumberLimited();
        } else if (resultCode == 8) {
            responseCallBack.submitNotPassed(isAutoReply);
        } else if (resultCode == 9) {
            responseCallBack.submitNeedExamManual(isAutoReply);
        } else {
            responseCallBack.submitFail(isAutoReply);
        }
    }

}
