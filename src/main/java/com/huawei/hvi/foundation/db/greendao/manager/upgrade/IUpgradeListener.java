/*
 * Schema hooks: onCreate for a new database, and onUpgrade with the old and new version numbers.
 */
package com.huawei.hvi.foundation.db.greendao.manager.upgrade;

import org.greenrobot.greendao.database.Database;

/**
 * Told when a database is created or upgraded.
 */
public interface IUpgradeListener {
    void onCreate(Database database);

    void onUpgrade(Database database, int oldVersion, int newVersion);
}
