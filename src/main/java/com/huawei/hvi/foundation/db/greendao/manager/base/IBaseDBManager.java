/*
 * The data methods return void and take a task id, so their results arrive only through the
 * callback given to setDatabaseCallback, tagged with that id; getDBVersionCode is the one method
 * that answers directly.
 */
package com.huawei.hvi.foundation.db.greendao.manager.base;

import com.huawei.hvi.foundation.db.greendao.DatabaseCallback;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * Asynchronous access to the entities of one DAO; results go to the DatabaseCallback under the
 * given task id.
 *
 * @param <T> entity type
 */
public interface IBaseDBManager<T> {
    void unSubscriber();

    int getDBVersionCode(String dbName);

    void queryAll(String taskId);

    void queryByCondition(List<WhereCondition> conditions, String taskId);

    /**
     * Same as the overload above, with at most limit rows.
     */
    void queryByCondition(List<WhereCondition> conditions, int limit, String taskId);

    void insertOrUpdate(T entity, String taskId);

    void deleteAll(String taskId);

    void deleteByCondition(List<WhereCondition> conditions, String taskId);

    void setDatabaseCallback(DatabaseCallback callback);
}
