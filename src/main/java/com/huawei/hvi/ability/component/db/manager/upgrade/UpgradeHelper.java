/*
 * Extends the generated DaoMaster open helper so that a schema upgrade walks every DAO known to
 * ConfigMgr and calls that DAO's static createTable(Database) by reflection. Tables of DAOs that
 * were already present at the old version are left untouched.
 */
package com.huawei.hvi.ability.component.db.manager.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.db.dao.DaoMaster;
import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.ability.component.db.manager.base.config.DaoClass;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.ReflectionUtils;

import org.greenrobot.greendao.database.Database;

/**
 * Opens a configured database; on an upgrade it creates the tables of the DAOs that came after the
 * old schema version.
 */
public class UpgradeHelper extends DaoMaster.OpenHelper {
    private static final String TAG = "UpgradeHelper";

    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Logger.i(TAG, "upgrade database from " + oldVersion + " to " + newVersion);
        for (DaoClass daoClass : ConfigMgr.getInstance().getAllDaoClass()) {
            // Example: upgrading from 3 to 5 creates tables for DAOs with firstVersion 4 or 5,
            // skips one with firstVersion 3, and skips null entries.
            if (daoClass != null && daoClass.getFirstVersion() > oldVersion) {
                // The value from getPackageName is loaded as a class, and its static createTable
                // method taking a Database is invoked with db.
                ReflectionUtils.invokeStatic(ReflectionUtils.getClass(daoClass.getPackageName()), "createTable",
                    new Class[] {Database.class}, db);
            }
        }
    }
}
