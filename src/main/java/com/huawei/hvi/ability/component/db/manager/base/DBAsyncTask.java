/*
 * Base for background database operations: subclasses put the work in operationDB, which onExecute
 * runs with any exception captured, and onPostExecute routes the outcome to the callback given at
 * construction. Success needs a non-null result and no captured exception. Anything else calls
 * onDatabaseFailure with only the operation type, so the exception is logged but never reaches the
 * callback.
 */
package com.huawei.hvi.ability.component.db.manager.base;

import com.huawei.hvi.ability.component.db.DatabaseCallback;
import com.huawei.hvi.ability.component.db.DatabaseResult;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.concurrent.AsyncTaskBase;

/**
 * Async Task
 */
public abstract class DBAsyncTask extends AsyncTaskBase<Object, Void, DatabaseResult> {
    private static final String TAG = "DBCM_DBAsyncTask";
    private static final String TASK_TYPE = "DBAsyncTask";
    private DatabaseCallback callback;
    private Exception mException;
    private String operationType;

    /**
     * client constructor
     *
     * @param callback      callback object
     * @param operationType type
     */
    public DBAsyncTask(DatabaseCallback callback, String operationType) {
        this.callback = callback;
        this.operationType = operationType;
    }

    @Override
    public DatabaseResult onExecute(Object... params) {
        try {
            return operationDB();
        } catch (Exception exception) {
            // E.g. a ParameterException from operationDB is stored here and null is returned, so
            // onPostExecute takes the error branch.
            mException = exception;
            Logger.e(TAG, exception);
        }
        return null;
    }

    @Override
    protected void onPostExecute(DatabaseResult result) {
        if (result != null && mException == null) {
            onResult(result);
        } else {
            onError(mException);
        }
    }

    public void execTask() {
        submitWithGroup(TASK_TYPE);
    }

    /**
     * A null group name falls back to the same default group that execTask uses.
     */
    public void execTaskWithGroup(String taskType) {
        String task = taskType;
        if (taskType == null) {
            task = TASK_TYPE;
        }
        submitWithGroup(task);
    }

    public abstract DatabaseResult operationDB() throws Exception;

    public void onResult(DatabaseResult result) {
        if (callback != null) {
            callback.onDatabaseSuccess(result);
        }
    }

    public void onError(Exception exception) {
        if (callback != null) {
            callback.onDatabaseFailure(operationType);
        }
    }
}
