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

/**
 * Opens greenDAO databases and migrates registered DAO tables on upgrade, notifying upgrade
 * listeners on create and upgrade.
 */
public class GreenDaoUpgradeHelper extends DatabaseDaoMaster.PlainOpenHelper {
    public GreenDaoUpgradeHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }

    public GreenDaoUpgradeHelper(Context context, String str, String str2, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, str2, cursorFactory, i);
    }

    @Override
    public void onCreate(Database database) {
        super.onCreate(database);
        UpgradeListenerManager.getInstance().notifyDatabaseCreate(getDatabaseName(), database);
    }

    @Override
    public void onDowngrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Logs before delegating, since the base class decides whether a downgrade fails.
        Log.e("DBCM_HVI3_UpgradeHelper", "Can't downgrade database from version " + i + " to " + i2);
        super.onDowngrade(sQLiteDatabase, i, i2);
    }

    @Override
    public void onUpgrade(Database database, int i, int i2) {
        // Migration runs only on a real version increase; listeners and the log below still run
        // for equal versions.
        if (i2 > i) {
            List<DaoClass> daoClassList = ConfigMgr.getInstance().getDaoConfig().getDaoClassList();
            ArrayList arrayList = new ArrayList();
            for (int i3 = 0; i3 < daoClassList.size(); i3++) {
                Class cls = ReflectionUtils.getClass(daoClassList.get(i3).getPackageName());
                // Only tables that already existed at the old version are migrated; tables first
                // added later are left for normal creation.
                if (daoClassList.get(i3).getFirstVersion() <= i) {
                    arrayList.add(cls);
                }
            }
            // Copies into a typed array because the migration runner takes classes as an array.
            Class[] clsArr = new Class[arrayList.size()];
            for (int i4 = 0; i4 < arrayList.size(); i4++) {
                clsArr[i4] = (Class) arrayList.get(i4);
            }
            DaoMigrationRunner.getInstance().migrate(database, clsArr);
        }
        UpgradeListenerManager.getInstance().notifyDatabaseUpgrade(getDatabaseName(), database, i, i2);
        Log.i("DBCM_HVI3_UpgradeHelper", "oldVersion =" + i + ",newVersion =" + i2);
    }
}
