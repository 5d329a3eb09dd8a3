/*
 * Holds one database listener per unique code in a single shared instance and forwards greenDAO
 * create and upgrade callbacks to the listener stored under the code given. Entries reach the map
 * through the public listeners field, since the class itself has no method that adds one. A code
 * with no listener is logged and skipped, so the database is left untouched.
 */
package unnamed;

import com.huawei.hvi.foundation.db.greendao.manager.upgrade.IUpgradeListener;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

/**
 * 保存数据库升级事件监听集合
 *
 */
public final class UpgradeListenerManager {
    public static final UpgradeListenerManager instance = new UpgradeListenerManager();

    private static final String TAG = "DBCM_HVI3_UpgradeListenerMgr";

    /**
     * 保存注册监听器的map
     */
    public Map<String, IUpgradeListener> listeners = new HashMap<>();

    public static UpgradeListenerManager getInstance() {
        return instance;
    }

    public void notifyDatabaseCreate(String uniqueCode, Database database) {
        IUpgradeListener listener = listeners.get(uniqueCode);
        if (listener == null) {
            Log.i(TAG, "notifyDatabaseCreate, no database listener: " + uniqueCode);
            return;
        }

        Log.i(TAG, "notifyDatabaseCreate: " + uniqueCode);

        // Runs on the caller's thread. If onCreate throws, the "finish" log line is skipped and
        // the exception reaches the caller.
        listener.onCreate(database);

        Log.i(TAG, "notifyDatabaseCreate finish: " + uniqueCode);
    }

    public void notifyDatabaseUpgrade(String uniqueCode, Database db, int oldVersion, int newVersion) {
        IUpgradeListener listener = listeners.get(uniqueCode);
        if (listener == null) {
            Log.i(TAG, "notifyDatabaseUpgrade, no database listener: " + uniqueCode);
            return;
        }

        Log.i(TAG, "notifyDatabaseUpgrade: " + uniqueCode + ", from " + oldVersion + ", to " + newVersion);

        // The old and new versions are passed through as given, so the listener decides which
        // migration steps to run between them.
        listener.onUpgrade(db, oldVersion, newVersion);

        Log.i(TAG, "notifyDatabaseUpgrade finish: " + uniqueCode);
    }
}
