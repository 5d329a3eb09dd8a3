package com.huawei.hvi.ability.component.db.manager.base;

import com.huawei.hvi.ability.component.db.DatabaseCallback;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * defined base DB
 */
public interface IBaseDBManager<T> {
    /**
     * unsubscriber
     */
    void unSubscriber();

    /**
     * Query all Data
     *
     * @param operationType :operation type
     */
    void queryAll(String operationType);

    /**
     * insert or update one object
     *
     * @param object        insert or update object
     * @param operationType :operation type
     */
    void insertOrUpdate(T object, String operationType);

    /**
     * Delete All Data
     *
     * @param operationType :operation type
     */
    void deleteAll(String operationType);

    /**
     * query by condition
     *
     * @param conditions    condition conllection
     * @param operationType :operation type
     */
    void queryByCondition(List<WhereCondition> conditions, String operationType);

    /**
     * query by condition
     *
     * @param conditions    condition conllection
     * @param limit         max item number
     * @param operationType :operation type
     */
    void queryByCondition(List<WhereCondition> conditions, int limit, String operationType);

    /**
     * @param callback database callback
     */
    void setDatabaseCallback(DatabaseCallback callback);

    /**
     * delete data by condition
     *
     * @param conditions    condition conllection
     * @param operationType :operation type
     */
    void deleteByCondition(List<WhereCondition> conditions, String operationType);
}
