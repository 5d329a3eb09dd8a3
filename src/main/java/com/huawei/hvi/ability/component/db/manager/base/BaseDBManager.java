/*
 * Runs greenDAO reads, writes and deletes for one entity class on background tasks and reports
 * each outcome to a single DatabaseCallback, tagged with the caller's operation type. The
 * constructor looks up the DaoSession for the named database in the shared DatabaseManager and
 * counts itself in a static subscriber tally. Every public operation first checks that session and
 * clears its cache. It then builds a DBAsyncTask whose operationDB does the work, submits it and
 * records it in asyncTaskList. unSubscriber cancels the recorded tasks and, once the static count
 * reaches zero, closes the shared connections, so each manager should be unsubscribed once when it
 * is done.
 */
package com.huawei.hvi.ability.component.db.manager.base;

import android.os.AsyncTask;

import com.huawei.hvi.ability.component.db.DatabaseCallback;
import com.huawei.hvi.ability.component.db.DatabaseResult;
import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.ability.component.db.manager.DatabaseManager;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * base db manager
 */
public class BaseDBManager<T> implements IBaseDBManager<T> {
    private static final String TAG = "DBCM_BaseDBManager";
    protected DaoSession daoSession;
    protected Class<T> tc;
    /**
     * Captured by each task when it is created, so a callback set after an operation is issued
     * does not reach that operation's task.
     */
    protected DatabaseCallback callback;
    private DatabaseManager databaseManager;
    /**
     * Filled by each operation after submission and read only by cancelAsyncTask; stays null when
     * the constructor found no sessions.
     */
    protected List<AsyncTask> asyncTaskList;
    private static final Object SUBSCRIBER_LOCK = new Object();
    /**
     * Shared by every instance of every entity type: counts managers that have not yet
     * unsubscribed, and closing database connections waits for it to reach zero.
     */
    private static int subscriberCount;
    /**
     * Per-instance guard so repeated unSubscriber calls decrement the shared count only once.
     */
    private boolean subscribed;

    public BaseDBManager(Class<T> tc, String databaseName) {
        this.tc = tc;
        // Counted before the session lookup, so a manager that ends up without a session still
        // holds a subscription until unSubscriber.
        synchronized (SUBSCRIBER_LOCK) {
            subscriberCount++;
            subscribed = true;
        }
        databaseManager = DatabaseManager.getInstance();
        Map<String, DaoSession> daoSessionMap = databaseManager.getDaoSessionMap();
        // With no sessions registered, daoSession and asyncTaskList stay null; every operation
        // then fails at once through callbackFailed, and cancelAsyncTask sees an empty list.
        if (ArrayUtils.isEmpty(daoSessionMap)) {
            return;
        }
        // May still be null if no session is registered under databaseName, with the same
        // immediate-failure behaviour in every operation.
        daoSession = daoSessionMap.get(databaseName);
        asyncTaskList = new ArrayList<>();
    }

    /**
     * Cancels pending tasks before closing connections so no task keeps running against a closed
     * database; connections are closed only when no other manager is still subscribed. The
     * callback is dropped last so later failures are not reported.
     */
    public void unSubscriber() {
        cancelAsyncTask();
        boolean lastSubscriber;
        synchronized (SUBSCRIBER_LOCK) {
            if (subscribed) {
                subscribed = false;
                subscriberCount--;
            }
            // Decided under the lock, e.g. with two managers subscribed, the first to leave sees a
            // count of 1 and leaves connections open, and the second sees 0 and closes them.
            lastSubscriber = subscriberCount <= 0;
        }
        if (databaseManager != null && lastSubscriber) {
            databaseManager.closeDbConnections();
        }
        callback = null;
    }

    /**
     * Requests cancellation, with interruption, of every tracked task that is not already
     * cancelled.
     */
    private void cancelAsyncTask() {
        if (ArrayUtils.isEmpty(asyncTaskList)) {
            return;
        }
        AsyncTask currentTask;
        for (int i = 0; i < asyncTaskList.size(); i++) {
            currentTask = asyncTaskList.get(i);
            if (currentTask != null && !currentTask.isCancelled()) {
                currentTask.cancel(true);
            }
        }
    }

    /**
     * Query all Data
     *
     * @param operationType :operation type
     */
    public void queryAll(final String operationType) {
        // Failure here is reported on the calling thread before any task exists; later failures
        // arrive through the task's onError instead.
        if (daoSession == null) {
            Logger.w(TAG, "queryAll fail, daoSession is null");
            callbackFailed(operationType);
            return;
        }
        // Runs on the calling thread before submission, so the task starts from an emptied entity
        // cache.
        cleanDaoSession();
        final DBAsyncTask dbAsyncTask = new DBAsyncTask(callback, operationType) {
            @Override
            public DatabaseResult operationDB() throws Exception {
                List<T> tList;
                tList = daoSession.loadAll(tc);
                return setDatabaseResult(tList, operationType);
            }
        };
        // Tracked after submission so unSubscriber can cancel it while it is pending or running.
        dbAsyncTask.execTask();
        asyncTaskList.add(dbAsyncTask);
    }

    /**
     * insert or update one object
     *
     * @param t             insert or update object
     * @param operationType :operation type
     */
    public void insertOrUpdate(final T t, final String operationType) {
        if (daoSession == null) {
            Logger.w(TAG, "insertOrUpdate fail, daoSession is null");
            callbackFailed(operationType);
            return;
        }
        cleanDaoSession();

        final DBAsyncTask dbAsyncTask = new DBAsyncTask(callback, operationType) {
            @Override
            public DatabaseResult operationDB() throws Exception {
                // A null entity is rejected inside the task, so the caller learns of it only
                // through onDatabaseFailure, not through a thrown exception.
                if (t == null) {
                    throw new ParameterException();
                }
                // insertOrReplace writes a new row or overwrites the one with the same key; the
                // long it returns becomes the result data.
                long result = daoSession.insertOrReplace(t);
                return setDatabaseResult(result, operationType);
            }
        };
        dbAsyncTask.execTask();
        asyncTaskList.add(dbAsyncTask);
    }

    /**
     * Delete All Data
     *
     * @param operationType :operation type
     */
    public void deleteAll(final String operationType) {
        if (daoSession == null) {
            Logger.w(TAG, "deleteAll fail, daoSession is null");
            callbackFailed(operationType);
            return;
        }
        cleanDaoSession();

        final DBAsyncTask dbAsyncTask = new DBAsyncTask(callback, operationType) {
            @Override
            public DatabaseResult operationDB() throws Exception {
                // Removes every row of this manager's entity table only, not the other tables in
                // the session.
                daoSession.deleteAll(tc);
                return setDatabaseResult("", operationType);
            }
        };
        dbAsyncTask.execTask();
        asyncTaskList.add(dbAsyncTask);
    }

    /**
     * query by condition
     *
     * @param conditions    condition conllection
     * @param operationType :operation type
     */
    public void queryByCondition(final List<WhereCondition> conditions, final String operationType) {
        if (daoSession == null) {
            Logger.w(TAG, "queryByCondition fail, daoSession is null");
            callbackFailed(operationType);
            return;
        }
        cleanDaoSession();
        final DBAsyncTask dbAsyncTask = new DBAsyncTask(callback, operationType) {
            @Override
            public DatabaseResult operationDB() throws Exception {
                // Null or empty conditions raise ParameterException inside the task, which
                // DBAsyncTask turns into a failure callback, so an unconditioned query is never
                // run.
                if (ArrayUtils.isEmpty(conditions)) {
                    throw new ParameterException();
                }
                List<T> tList;
                QueryBuilder queryBuilder = daoSession.queryBuilder(tc);
                if (!ArrayUtils.isEmpty(conditions)) {
                    for (WhereCondition condition : conditions) {
                        // Each where call adds a condition that greenDAO joins with AND, e.g. [age
                        // > 18, city = X] selects only rows meeting both.
                        queryBuilder.where(condition);
                    }
                }
                tList = queryBuilder.list();
                return setDatabaseResult(tList, operationType);
            }
        };
        dbAsyncTask.execTask();
        asyncTaskList.add(dbAsyncTask);
    }

    /**
     * query by condition for limit
     *
     * @param conditions    condition conllection
     * @param limit         :operation limit
     * @param operationType :operation type
     */
    public void queryByCondition(final List<WhereCondition> conditions, final int limit, final String operationType) {
        if (daoSession == null) {
            Logger.w(TAG, "queryByCondition fail, daoSession is null;limit=" + limit);
            callbackFailed(operationType);
            return;
        }
        cleanDaoSession();
        // Both the condition check and the row limit are applied inside the background task built
        // by executeQueryTask.
        executeQueryTask(conditions, limit, operationType);
    }

    /**
     * delete data by condition
     *
     * @param conditionList condition conllection
     * @param operationType :operation type
     */
    public void deleteByCondition(final List<WhereCondition> conditionList, final String operationType) {
        if (daoSession == null) {
            Logger.w(TAG, "deleteByCondition fail, daoSession is null");
            callbackFailed(operationType);
            return;
        }
        cleanDaoSession();
        final DBAsyncTask dbAsyncTask = new DBAsyncTask(callback, operationType) {
            @Override
            public DatabaseResult operationDB() throws Exception {
                // An empty list fails instead of deleting, so this method never removes the whole
                // table; deleteAll does that.
                if (ArrayUtils.isEmpty(conditionList)) {
                    throw new ParameterException();
                }
                QueryBuilder queryBuilder = daoSession.queryBuilder(tc);
                if (!ArrayUtils.isEmpty(conditionList)) {
                    for (WhereCondition condition : conditionList) {
                        queryBuilder.where(condition);
                    }
                    DeleteQuery deleteQuery = queryBuilder.buildDelete();
                    // Deletes the matching rows in one SQL statement without removing matching
                    // entity objects from the session cache.
                    deleteQuery.executeDeleteWithoutDetachingEntities();
                }
                return setDatabaseResult("", operationType);
            }
        };
        dbAsyncTask.execTask();
        asyncTaskList.add(dbAsyncTask);
    }

    /**
     * set database result
     *
     * @param t             query result
     * @param operationType :operation type
     * @return database result
     */
    public DatabaseResult setDatabaseResult(Object t, String operationType) {
        // Always returns a non-null result, which DBAsyncTask needs in order to report success;
        // the operation type lets one callback tell concurrent requests apart.
        DatabaseResult databaseResult = new DatabaseResult();
        databaseResult.setData(t);
        databaseResult.setOperationType(operationType);
        return databaseResult;
    }

    /**
     * clean current session
     */
    public void cleanDaoSession() {
        if (daoSession == null) {
            Logger.e(TAG, "DaoSession is null");
            return;
        }
        // Clears the session's cached entity instances, so later loads read rows from the database
        // instead of reusing earlier objects.
        daoSession.clear();
    }

    /**
     * operation DB failed
     *
     * @param operationType :operation type
     */
    public void callbackFailed(final String operationType) {
        // With no callback set, failures caused by a missing session are only logged.
        if (callback == null) {
            Logger.i(TAG, "callbackFailed, callback is null.");
            return;
        }
        callback.onDatabaseFailure(operationType);
    }

    /**
     * @param callback database callback
     */
    public void setDatabaseCallback(DatabaseCallback callback) {
        // Affects only tasks created after this call; unSubscriber resets it to null.
        this.callback = callback;
    }

    /**
     * Same steps as the unlimited queryByCondition plus a row cap, e.g. limit 10 with 25 matching
     * rows delivers the first 10 in the order greenDAO returns them.
     */
    private void executeQueryTask(final List<WhereCondition> conditions, final int limit, final String operationType) {
        final DBAsyncTask dbAsyncTask = new DBAsyncTask(callback, operationType) {
            @Override
            public DatabaseResult operationDB() throws Exception {
                if (ArrayUtils.isEmpty(conditions)) {
                    throw new ParameterException();
                }
                List<T> tList;
                QueryBuilder queryBuilder = daoSession.queryBuilder(tc);
                if (!ArrayUtils.isEmpty(conditions)) {
                    for (WhereCondition condition : conditions) {
                        queryBuilder.where(condition);
                    }
                }
                // Applied after all conditions; greenDAO adds it to the query as a SQL LIMIT
                // clause.
                queryBuilder.limit(limit);
                tList = queryBuilder.list();
                return setDatabaseResult(tList, operationType);
            }
        };
        dbAsyncTask.execTask();
        asyncTaskList.add(dbAsyncTask);
    }
}
