package com.huawei.hvi.foundation.db.greendao;

import unnamed.DatabaseResult;

/**
 * Declare the callback of database
 *
 */
public interface DatabaseCallback {
    /**
     * Callback when database connect success
     *
     * @param db GreenDao框架数据库管理对象。
     */
    void onDatabaseSuccess(DatabaseResult db);

    /**
     * Callback when database connect failure
     *
     * @param errMsg String 错误信息
     */
    void onDatabaseFailure(String errMsg);
}
