package com.huawei.hvi.foundation.concurrent.combotask;

import java.util.HashMap;
import java.util.Map;

/**
 * base child task for combo task
 *
 */
public abstract class BaseSubTask {
    /**
     * success result code
     */
    public static final int    RESULT_CODE_SUCCESS = 0;

    /**
     * unknown fail result code
     */
    public static final int    RESULT_CODE_UNKNOWN = Integer.MIN_VALUE;

    /**
     * Stays at Integer.MIN_VALUE until doFinish is called, so a sub-task that has not finished
     * reports failure.
     */
    private int                resultCode          = RESULT_CODE_UNKNOWN;

    private Map<String, String> resultInfo          = new HashMap<>();

    protected BaseSubTaskListener listener;

    /**
     * do child task finish, will call child task listener
     *
     * @param resultCode child task result code
     * @param resultInfo child task result info, will group into info collection of all sub tasks
     */
    public void doFinish(int resultCode, Map<String, String> resultInfo) {
        this.resultCode = resultCode;
        // Replaces the default map with the given one. It may be null, and the combo task's
        // isNotEmpty checks handle that case.
        this.resultInfo = resultInfo;

        // call listener to continue next task or merger results
        BaseSubTaskListener listener = this.listener;
        if (listener != null) {
            listener.onFinish(this);
        }
    }

    /**
     * get child task result code
     *
     * @return child task result code, default {@value #RESULT_CODE_UNKNOWN}
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * get child task result info
     *
     * @return child task result info, default empty HashMap
     */
    public Map<String, String> getResultInfo() {
        return resultInfo;
    }

    /**
     * get task name, for debug info
     *
     * @return child task name
     */
    public abstract String getTaskName();

    /**
     * check if child task is success by judge {@link #getResultCode()}
     *
     * @return true if child task is success, else false
     */
    public boolean isSuccess() {
        return resultCode == RESULT_CODE_SUCCESS;
    }

    /**
     * cancel child task, cancel when cancel all combo task
     */
    public abstract void cancel();

    /**
     * called at the beginning of trying to start sub task
     */
    public abstract void doStart();

    /**
     * start task, set listener for the task, and call {@link #doStart()} to start task
     *
     * @param listener child task listener
     */
    public void start(BaseSubTaskListener listener) {
        // The listener must be set before doStart, because doStart may call doFinish
        // synchronously.
        this.listener = listener;
        doStart();
    }
}
