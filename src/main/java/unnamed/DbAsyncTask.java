/*
 * Runs a database query in the background and reports the outcome to a DatabaseCallback. A
 * subclass supplies executeQuery. onExecute runs it and stores any exception. onPostExecute then
 * reports success only for a non-null result with no stored exception; otherwise it reports
 * failure with the tag. submitTask queues the task under the "DBAsyncTask" group.
 */
package unnamed;

import com.huawei.hvi.foundation.concurrent.AsyncTaskBase;
import com.huawei.hvi.foundation.db.greendao.DatabaseCallback;
import com.huawei.hvi.foundation.utils.log.Log;

public abstract class DbAsyncTask<DbResult extends DatabaseResult> extends AsyncTaskBase<Object, Void, DbResult> {

    private DatabaseCallback callback;

    /**
     * Written by onExecute when executeQuery throws, and read by onPostExecute to choose the
     * failure path.
     */
    private Exception exception;

    private String tag;

    public DbAsyncTask(DatabaseCallback callback, String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    public void submitTask() {
        super.submitWithGroup("DBAsyncTask");
    }


    private void notifySuccess(DbResult result) {
        if (callback != null) {
            callback.onDatabaseSuccess(result);
        }
    }

    private void notifyFailure(Exception exception) {
        if (callback != null) {
            // The callback receives this task's tag, not the exception.
            callback.onDatabaseFailure(tag);
        }
    }

    @Override
    public DbResult onExecute(Object... objects) {
        DbResult result = null;
        try {
            result = executeQuery();
        } catch (Exception e) {
            // The exception is kept rather than rethrown, so onExecute still returns normally with
            // a null result.
            exception = e;
            Log.e("DBCM_HVI3_DBAsyncTask", e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(DbResult result) {
        // A null result with no exception also counts as failure. For example, if executeQuery
        // returns null, onDatabaseFailure(tag) is called.
        if (result != null && exception == null) {
            notifySuccess(result);
        } else {
            notifyFailure(exception);
        }
    }

    protected abstract DbResult executeQuery() throws Exception;
}
