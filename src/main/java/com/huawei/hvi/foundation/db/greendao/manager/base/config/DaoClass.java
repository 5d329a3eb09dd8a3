/*
 * Gson bean for one DAO entry: the JSON keys daoPackageName, beanPackageName and firstVersion map
 * onto the fields. An absent firstVersion leaves it at 0, and there are no setters.
 */
package com.huawei.hvi.foundation.db.greendao.manager.base.config;

import com.google.gson.annotations.SerializedName;

/**
 * One DAO of a database configuration: its class, its entity class and the schema version that
 * added it.
 */
public class DaoClass {
    @SerializedName("daoPackageName")
    private String packageName;

    @SerializedName("beanPackageName")
    private String packageNameForBean;

    @SerializedName("firstVersion")
    private int firstVersion;

    public String getPackageName() {
        return packageName;
    }

    public String getPackageNameForBean() {
        return packageNameForBean;
    }

    public int getFirstVersion() {
        return firstVersion;
    }
}
