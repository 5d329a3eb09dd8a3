/*
 * Runs greenDAO queries, inserts and deletes for one entity class against the session registered
 * under a database name, each wrapped in a DbAsyncTask whose executeQuery builds a DatabaseResult
 * tagged with the caller's taskId. Every public operation first checks the session and, when it is
 * missing, reports failure straight to the callback; otherwise it clears the session's identity
 * scopes on the calling thread and submits the task. All instances share one static subscriber
 * count, so the shared DatabaseManager closes its databases only once the last subscribed instance
 * unsubscribes. Call setDatabaseCallback before an operation, since each task receives the
 * callback held at submission.
 */
package unnamed;

import com.huawei.hvi.foundation.db.greendao.DatabaseCallback;
import com.huawei.hvi.foundation.db.greendao.manager.base.IBaseDBManager;
import com.huawei.hvi.foundation.db.greendao.manager.exception.ParameterException;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class BaseDBManager<T> implements IBaseDBManager<T> {
    /**
     * TAG
     */
    private static final String TAG = "DBCM_HVI3_BaseDBManager";

    /**
     * DatabaseCallback
     */
    protected DatabaseCallback callback;

    /**
     * entityClass
     */
    protected Class<T> entityClass;

    /**
     * DaoSession
     */
    protected HviDaoSession daoSession;

    /**
     * DatabaseManager
     */
    private DatabaseManager databaseManager;

    /**
     * Static, so every instance, whatever its entity type, synchronizes on this one object for the
     * count and for its own flag.
     */
    private static final Object SUBSCRIBER_LOCK = new Object();

    /**
     * Instances constructed and not yet unsubscribed, counted across all entity types and database
     * names.
     */
    private static int subscriberCount;

    /**
     * Lets unSubscriber decrement the shared count at most once per instance.
     */
    private boolean subscribed;

    /**
     * 构造方法
     */
    public BaseDBManager(Class<T> entityClass, String dbName) {
        this.entityClass = entityClass;
        // Counted before the session lookup, so an instance left without a session still holds a
        // subscription.
        synchronized (SUBSCRIBER_LOCK) {
            subscriberCount++;
            subscribed = true;
        }
        databaseManager = DatabaseManager.getInstance();
        Map<String, HviDaoSession> daoSessionMap = databaseManager.getSessionMap();
        // With no sessions, daoSession stays null, as it does when dbName has no entry, and each
        // query, insert and delete then fails through callbackFailed.
        if (ArrayUtils.isEmpty(daoSessionMap)) {
            return;
        }
        this.daoSession = daoSessionMap.get(dbName);
    }

    /**
     * 功能描述 :executeQueryTask
     */
    private void executeQueryTask(final List<WhereCondition> conditions, final int limit, final String taskId) {
        // Serves the limited queryByCondition, which has already checked the session and cleared
        // its cache.
        DbAsyncTask dbAsyncTask =
                new DbAsyncTask<DatabaseResult>(callback, taskId) {

                    /**
                     * 功能描述 : 条件查询
                     */
                    @Override
                    public DatabaseResult executeQuery() throws Exception {
                        // Empty conditions are rejected inside the task, not before submission, so
                        // the caller returns normally either way.
                        if (ArrayUtils.isEmpty(conditions)) {
                            throw new ParameterException();
                        }
                        QueryBuilder<T> builder = daoSession.queryBuilder(entityClass);
                        if (!ArrayUtils.isEmpty(conditions)) {
                            // Each condition goes through where, so a row must satisfy all of
                            // them.
                            for (WhereCondition whereCondition : conditions) {
                                builder.where(whereCondition);
                            }
                        }
                        // 设置结果取值上限
                        builder.limit(limit);
                        // With 25 matching rows and limit 10 the list holds 10, in whatever order
                        // the unsorted query yields.
                        List<T> listResult = builder.list();
                        return setDatabaseResult(listResult, taskId);
                    }
                };

        dbAsyncTask.submitTask();
    }

    /**
     * 功能描述 : 任务执行失败，通知外部
     *
     * @param taskId
     */
    public void callbackFailed(String taskId) {
        // Runs on the caller's thread; with no callback registered the failure is only logged.
        if (null == callback) {
            Log.i(TAG, "callbackFailed, callback is null.");
            return;
        }
        callback.onDatabaseFailure(taskId);
    }

    /**
     * 功能描述 : 清除DaoSession
     */
    public void cleanDaoSession() {
        // A missing session is only logged here; every caller has already checked it and reported
        // failure itself.
        if (null == daoSession) {
            Log.e(TAG, "DaoSession is null");
            return;
        }
        daoSession.clearIdentityScopes();
    }

    /**
     * 功能描述 :删除全部
     */
    @Override
    public void deleteAll(final String taskId) {
        if (null == daoSession) {
            Log.w(TAG, "deleteAll fail, daoSession is null");
            callbackFailed(taskId);
            return;
        }
        // Cleared on the calling thread before submission, not inside the task.
        cleanDaoSession();
        DbAsyncTask dbAsyncTask =
                new DbAsyncTask<DatabaseResult>(callback, taskId) {
                    /**
                     * 功能描述 :执行操作
                     */
                    @Override
                    public DatabaseResult executeQuery() throws Exception {
                        /** 删除数据 */
                        daoSession.deleteAll(entityClass);
                        // A delete has no payload, so the result carries an empty string with the
                        // taskId tag.
                        return setDatabaseResult("", taskId);
                    }
                };
        dbAsyncTask.submitTask();
    }

    /**
     * 功能描述 :删除条件
     */
    @Override
    public void deleteByCondition(final List<WhereCondition> conditions, final String taskId) {
        if (null == daoSession) {
            Log.w(TAG, "deleteByCondition fail, daoSession is null");
            callbackFailed(taskId);
            return;
        }
        cleanDaoSession();
        DbAsyncTask dbAsyncTask =
                new DbAsyncTask<DatabaseResult>(callback, taskId) {
                    /**
                     * 功能描述 :执行操作
                     */
                    @Override
                    public DatabaseResult executeQuery() throws Exception {
                        // Refusing empty conditions keeps this path from removing every row;
                        // deleteAll is the whole-table delete.
                        if (ArrayUtils.isEmpty(conditions)) {
                            throw new ParameterException();
                        }
                        QueryBuilder<T> builder = daoSession.queryBuilder(entityClass);
                        if (!ArrayUtils.isEmpty(conditions)) {
                            for (WhereCondition whereCondition : conditions) {
                                builder.where(whereCondition);
                            }
                            // Issues a single SQL DELETE and leaves matching entities in the
                            // identity scope.
                            builder.buildDelete().executeDeleteWithoutDetachingEntities();
                        }

                        return setDatabaseResult("", taskId);
                    }
                };
        dbAsyncTask.submitTask();
    }

    /**
     * 功能描述 :获取数据库版本
     */
    @Override
    public int getDBVersionCode(String dbName) {
        if (null == databaseManager) {
            // -1 means no DatabaseManager is available.
            return -1;
        }
        return databaseManager.getVersion(dbName);
    }

    /**
     * 功能描述 :插入或更新
     */
    @Override
    public void insertOrUpdate(final T entity, final String taskId) {
        if (null == daoSession) {
            Log.w(TAG, "insertOrUpdate fail, daoSession is null");
            callbackFailed(taskId);
            return;
        }
        cleanDaoSession();
        DbAsyncTask dbAsyncTask =
                new DbAsyncTask<DatabaseResult>(callback, taskId) {
                    /**
                     * 功能描述 :执行操作
                     */
                    @Override
                    public DatabaseResult executeQuery() throws Exception {
                        if (null == entity) {
                            throw new ParameterException();
                        }
                        // insertOrReplace writes a new row or replaces the one with the same key;
                        // the row id it returns becomes the result data.
                        Long id = daoSession.insertOrReplace(entity);
                        return setDatabaseResult(id, taskId);
                    }
                };
        dbAsyncTask.submitTask();
    }

    /**
     * 功能描述 :查询所有
     */
    @Override
    public void queryAll(final String taskId) {
        if (null == daoSession) {
            Log.w(TAG, "queryAll fail, daoSession is null");
            callbackFailed(taskId);
            return;
        }
        cleanDaoSession();
        DbAsyncTask dbAsyncTask =
                new DbAsyncTask<DatabaseResult>(callback, taskId) {
                    /**
                     * 功能描述 :执行操作
                     */
                    @Override
                    public DatabaseResult executeQuery() throws Exception {

                        /** 查询全数据 */
                        List<T> entitiyList = daoSession.loadAll(entityClass);

                        // loadAll reads every row of the entity's table, with no cap.
                        return setDatabaseResult(entitiyList, taskId);
                    }
                };
        dbAsyncTask.submitTask();
    }

    @Override
    public void queryByCondition(
            final List<WhereCondition> conditions, final String taskId) {
        if (null == daoSession) {
            Log.w(TAG, "queryByCondition fail, daoSession is null");
            callbackFailed(taskId);
            return;
        }
        cleanDaoSession();
        DbAsyncTask dbAsyncTask =
                new DbAsyncTask<DatabaseResult>(callback, taskId) {

                    @Override
                    public DatabaseResult executeQuery() throws Exception {
                        if (ArrayUtils.isEmpty(conditions)) {
                            throw new ParameterException();
                        }
                        QueryBuilder<T> builder = daoSession.queryBuilder(entityClass);
                        if (!ArrayUtils.isEmpty(conditions)) {
                            for (WhereCondition whereCondition : conditions) {
                                builder.where(whereCondition);
                            }
                        }
                        // Unlike the overload with a limit, every matching row is returned.
                        List<T> listResult = builder.list();
                        return setDatabaseResult(listResult, taskId);
                    }
                };
        dbAsyncTask.submitTask();
    }

    /**
     * 功能描述 : 设置DatabaseCallback
     */
    @Override
    public void setDatabaseCallback(DatabaseCallback callback) {
        // Used by tasks built after this call and by callbackFailed; tasks already built keep the
        // callback they were given.
        this.callback = callback;
    }

    /**
     * 功能描述 :封装返回数据
     */
    public DatabaseResult setDatabaseResult(Object object, String taskId) {
        // The taskId tag lets one callback serving several requests tell which result answers
        // which call.
        DatabaseResult databaseResult = new DatabaseResult();
        databaseResult.setData(object);
        databaseResult.setTag(taskId);
        return databaseResult;
    }

    /**
     * 功能描述 :关闭逻辑
     */
    @Override
    public void unSubscriber() {
        // Closes the databases held by the shared DatabaseManager only when no other manager is
        // still subscribed, and then drops the callback.
        boolean lastSubscriber;
        synchronized (SUBSCRIBER_LOCK) {
            // A second call on the same instance skips the decrement, but the close check below
            // still runs.
            if (subscribed) {
                subscribed = false;
                subscriberCount--;
            }
            // Two live managers give a count of 2: the first unSubscriber leaves 1 and keeps the
            // databases open, the second reaches 0 and closes them.
            lastSubscriber = subscriberCount <= 0;
        }
        if (null != databaseManager && lastSubscriber) {
            databaseManager.closeAll();
        }
        // Afterwards callbackFailed only logs, and tasks built later get no callback.
        callback = null;
    }

    @Override
    public void queryByCondition(final List<WhereCondition> conditions, final int limit, final String taskId) {
        // Checks the session and clears the cache here, then hands the query and its row limit to
        // executeQueryTask.
        if (null == daoSession) {
            Log.w(TAG, "queryByCondition fail, daoSession is null;limit=" + limit);
            callbackFailed(taskId);
            return;
        }
        cleanDaoSession();
        executeQueryTask(conditions, limit, taskId);
    }
}
