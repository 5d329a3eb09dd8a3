/*
 * Database open helper that tells registered upgrade listeners when the database is created or
 * upgraded, and on a version increase migrates the DAO tables configured in ConfigMgr. Only tables
 * whose first version is not newer than the old schema version take part in the migration.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.ability.component.db.manager.base.config.DaoClass;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class GreenDaoUpgradeHelper extends DatabaseDaoMaster.PlainOpenHelper {
    public GreenDaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public GreenDaoUpgradeHelper(Context context, String name, String password, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, password, factory, version);
    }

    @Override
    public void onCreate(Database database) {
        super.onCreate(database);
        UpgradeListenerManager.getInstance().notifyDatabaseCreate(getDatabaseName(), database);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("DBCM_HVI3_UpgradeHelper", "Can't downgrade database from version " + oldVersion + " to " + newVersion);
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(Database database, int oldVersion, int newVersion) {
        // Migration runs only for a real increase. Equal or lower versions skip it but still reach
        // the listener call below.
        if (newVersion > oldVersion) {
            List<DaoClass> daoClassList = ConfigMgr.getInstance().getDaoConfig().getDaoClassList();
            ArrayList daoClasses = new ArrayList();
            for (int i = 0; i < daoClassList.size(); i++) {
                // getPackageName supplies the class name that ReflectionUtils resolves to the DAO
                // class.
                Class daoClassType = ReflectionUtils.getClass(daoClassList.get(i).getPackageName());
                // A table first added after oldVersion did not exist yet, so it is left out. For
                // example, oldVersion=2 keeps tables with first version 1 or 2 and drops 3.
                if (daoClassList.get(i).getFirstVersion() <= oldVersion) {
                    daoClasses.add(daoClassType);
                }
            }
            // The list is copied into an array because migrate takes Class[].
            Class[] daoClassArray = new Class[daoClasses.size()];
            for (int i = 0; i < daoClasses.size(); i++) {
                daoClassArray[i] = (Class) daoClasses.get(i);
            }
            DaoMigrationRunner.getInstance().migrate(database, daoClassArray);
        }
        UpgradeListenerManager.getInstance().notifyDatabaseUpgrade(getDatabaseName(), database, oldVersion, newVersion);
        Log.i("DBCM_HVI3_UpgradeHelper", "oldVersion =" + oldVersion + ",newVersion =" + newVersion);
    }
}
