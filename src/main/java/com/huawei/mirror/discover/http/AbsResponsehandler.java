/*
 * Routes an HTTP result to the subclass callbacks. sendResponseMessage chooses the failure or
 * success path by status code, and sendSuccessMessage and sendFailureMessage forward straight to
 * the abstract onSuccess and onFailure. The retry, cancel and threading-mode hooks do nothing
 * here, except that cancel writes a log line and both mode getters report false.
 */
package com.huawei.mirror.discover.http;

import com.huawei.commonlib.util.LogUtil;

/**
 * 抽象的消息响应处理类
 *
 */
public abstract class AbsResponsehandler implements ResponseHandlerInterface {

    private static final int FAIL_CODE = 300;

    private static final String TAG = "AbsResponsehandler";

    @Override
    public void sendResponseMessage(int statusCode, String responseString) {
        // A result that arrives on an interrupted thread is dropped, so neither callback fires.
        if (!Thread.currentThread().isInterrupted()) {
            // Codes of 300 and up count as failure: 200 goes to onSuccess, while 302 and 404 go to
            // onFailure.
            if (statusCode >= FAIL_CODE) {
                sendFailureMessage(statusCode, responseString);
            } else {
                sendSuccessMessage(statusCode, responseString);
            }
        }
    }

    @Override
    public void sendRetryMessage(int retryNo) {
    }

    @Override
    public void sendCancelMessage() {
        LogUtil.i(TAG, "send cancel message");
    }

    public abstract void onSuccess(int statusCode, String responseString);
    public abstract void onFailure(int statusCode, String responseString);

    @Override
    public void setUsePoolThread(boolean usePoolThread) {
    }

    @Override
    public boolean isUsePoolThread() {
        return false;
    }

    @Override
    public void setUseSynchronousMode(boolean useSynchronousMode) {
    }

    @Override
    public boolean isUseSynchronousMode() {
        return false;
    }

    @Override
    public void sendSuccessMessage(int statusCode, String responseString) {
        onSuccess(statusCode, responseString);
    }

    @Override
    public void sendFailureMessage(int statusCode, String responseString) {
        onFailure(statusCode, responseString);
    }

}
