package com.huawei.hvi.ability.component.db;

/**
 * describe for operation database  callback<br>
 *
 */
public interface DatabaseCallback {

    /**
     * database operation success
     *
     * @param result data from db
     */
    void onDatabaseSuccess(DatabaseResult result);

    /**
     * Database Operation failed
     *
     * @param errMsg the error message
     */
    void onDatabaseFailure(String errMsg);
}
