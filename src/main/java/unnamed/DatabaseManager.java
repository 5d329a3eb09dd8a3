/*
 * Opens every bundled database declared by the asset configs and keeps a session for each. When
 * the instance is constructed, loadDatabaseConfig reads each hvi3_ file under assets/database
 * through ConfigMgr. It opens each database with either an encrypted or a plain upgrade helper,
 * then stores the session and the version under the database name. getInstance creates the single
 * instance lazily, using the application context. If opening fails while the encryption callback
 * asks for encryption, deleteOldDatabases removes that database file and reloads all configs once.
 * closeAll clears the session caches and closes every helper and every encrypted handle.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.foundation.db.greendao.DatabaseEncryptCallback;
import com.huawei.hvi.foundation.db.greendao.manager.base.config.DbConfig;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

public final class DatabaseManager {
    /**
     * Used with the double-checked lock in getInstance, so other threads see a fully constructed
     * instance.
     */
    public static volatile DatabaseManager instance;

    /**
     * Must be set before the first getInstance, because the constructor reads it while opening
     * databases; its key is cleared at the end of each load.
     */
    public static DatabaseEncryptCallback encryptCallback;

    public Context context;

    /**
     * 默认为false, 当数据库升级失败后, 流程只重来一次,避免死循环
     */
    public boolean isRetry = false;

    // 存储数据库SessionMap map， key为数据库dbName， value：HviDaoSession
    public Map<String, HviDaoSession> sessionMap = new HashMap<>();

    // 存储数据库版本 map， key为数据库dbName， value：数据库版本号
    public Map<String, Integer> versionMap = new HashMap<>();

    /**
     * This field and the handle fields below describe only the config opened last, because each
     * pass of the loop overwrites them. sessionMap, versionMap and the two lists keep every
     * database.
     */
    public HviDaoSession session;

    public String dbName;

    public int dbVersion;

    public boolean encrypted;

    public DatabaseDaoMaster daoMaster;

    /**
     * Set only on the encrypted path; plain databases use sqliteDb instead.
     */
    public Database database;

    public GreenDaoUpgradeHelper openHelper;

    public SQLiteDatabase sqliteDb;

    /**
     * Holds every helper created, so closeOpenHandles can close all of them, not only the last
     * one.
     */
    private final List<GreenDaoUpgradeHelper> openHelpers = new ArrayList<>();

    /**
     * Holds every encrypted handle opened; plain database handles are not added here.
     */
    private final List<Database> encryptedDbs = new ArrayList<>();

    /**
     * Opening happens inside the constructor, so building the instance touches the disk and the
     * sessions are ready once it returns.
     */
    public DatabaseManager(Context context) {
        this.context = context;
        loadDatabaseConfig();
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * set DatabaseEncryptCallback
     * @param callback callback
     */
    public static void setEncryptCallback(DatabaseEncryptCallback callback) {
        encryptCallback = callback;
    }

    /**
     * close all
     */
    public void closeAll() {
        // 清空缓存
        List<HviDaoSession> daoSessions = ArrayUtils.objToList(sessionMap, HviDaoSession.class);
        // With no sessions, nothing is cleared or closed.
        if (ArrayUtils.isEmpty(daoSessions)) {
            return;
        }
        for (HviDaoSession daoSession : daoSessions) {
            if (daoSession != null) {
                daoSession.clearIdentityScopes();
            }
        }

        // This call empties sessionMap and nulls the handle fields, so the sessions had to be
        // copied out above first.
        closeOpenHandles();

        // 关闭读写数据库
        if (sqliteDb != null && sqliteDb.isOpen()) {
            sqliteDb.close();
            sqliteDb = null;
        }

        if (database != null) {
            database.close();
            database = null;
        }

        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    private void closeOpenHandles() {
        for (Database db : encryptedDbs) {
            db.close();
        }
        encryptedDbs.clear();
        for (GreenDaoUpgradeHelper helper : openHelpers) {
            helper.close();
        }
        openHelpers.clear();
        sessionMap.clear();
        database = null;
        sqliteDb = null;
        openHelper = null;
    }

    /**
     * 获取数据库版本
     * @param dbName 数据库名
     * @return -1 or dbVersion
     */
    public int getVersion(String dbName) {
        // The null check keeps the unboxing safe. With versionMap {a.db=3}, getVersion("a.db")
        // gives 3 and getVersion("b.db") gives -1.
        if (!ArrayUtils.isEmpty(versionMap) && versionMap.get(dbName) != null) {
            return versionMap.get(dbName);
        } else {
            return -1;
        }
    }

    /**
     * 获取sessionMap
     * @return sessionMap
     */
    public Map<String, HviDaoSession> getSessionMap() {
        return sessionMap;
    }

    public final void loadDatabaseConfig() {
        // Declared outside the loop so the catch block sees the value set for the current config;
        // it is true only when a callback is set and reports isEncrypted.
        boolean isKeyEmpty = false;
        try {
            Log.i("DBCM_HVI3_DatabaseManager", "loadDatabaseConfig begin ");
            // An IOException here skips every config and goes straight to the outer catch.
            String[] assets = context.getAssets().list("database");
            for (int i = 0; i < assets.length; i++) {
                // 只处理hvi3_开头的配置文件
                if (StringUtils.isEmpty(assets[i]) || !assets[i].startsWith("hvi3_")) {
                    continue;
                }
                if (ConfigMgr.getInstance().isFiltered(assets[i])) {
                    Log.i("DBCM_HVI3_DatabaseManager", "database " + assets[i] + "is filtered.");
                } else {
                    try {
                        String assetPath = "database/" + assets[i];
                        ConfigMgr.getInstance().loadConfig(context, assetPath);
                        // ConfigMgr holds the config just loaded, so the name, version and flag
                        // are read right after loadConfig, before the next pass replaces them.
                        dbName = ConfigMgr.getInstance().getDatabaseName();
                        dbVersion = ConfigMgr.getInstance().getCurrentDbVersion();
                        encrypted = ConfigMgr.getInstance().isEncrypted();
                        Log.d("DBCM_HVI3_DatabaseManager",
                                "database " + assets[i] + ",name=" + dbName + ",version=" + dbVersion + ",isEncrypted="
                                        + encrypted);

                        // 如果开发侧提供密钥回调，且回调要求加密，则使用加密数据库
                        isKeyEmpty = (encryptCallback != null && encryptCallback.isEncrypted()) ? true : false;
                        // Both the config flag and the callback must ask for encryption. For
                        // example, an encrypted config with no callback set is opened as a plain
                        // database.
                        if (encrypted && isKeyEmpty) {
                            String dbKey = (encryptCallback == null) ? "" : encryptCallback.getEncryptKey();

                            openHelper = new GreenDaoUpgradeHelper(context, dbName, dbKey, null, dbVersion);
                            openHelpers.add(openHelper);
                            database = openHelper.getEncryptedWritableDb();
                            encryptedDbs.add(database);

                            daoMaster = new DatabaseDaoMaster(database);
                        } else {
                            openHelper = new GreenDaoUpgradeHelper(context, dbName, null, dbVersion);
                            openHelpers.add(openHelper);
                            sqliteDb = openHelper.getWritableDatabase();
                            daoMaster = new DatabaseDaoMaster(sqliteDb);
                        }

                        // Entries are keyed by database name, so a later config with the same name
                        // replaces the earlier session and version.
                        session = daoMaster.newSession();
                        sessionMap.put(dbName, session);
                        versionMap.put(dbName, dbVersion);
                    } catch (Exception e) {
                        Log.e("DBCM_HVI3_DatabaseManager", "database init fail," + "database:" + dbName, e);
                        CrashReporter.getInstance().report(e);
                        // On failure with encryption requested, old files are deleted and loading
                        // runs once more over every config; isRetry stops a loop. Otherwise the
                        // failed config is skipped and the next ones still load.
                        if (!isRetry && isKeyEmpty) { // 如果是加密数据库，则删除原有数据库，重新升级
                            // Example: a first failure with isRetry false deletes the file and
                            // reloads every config once; a failure during that reload finds
                            // isRetry true and is only logged.
                            deleteOldDatabases();
                            // isRetry is true only if deleteOldDatabases got through every
                            // deletion and ran the reload, which already walked all the configs,
                            // so this loop stops. After a failed deletion it stays false, and the
                            // remaining configs still load here.
                            if (isRetry) {
                                break;
                            }
                        }
                    } catch (Error e) {
                        // Errors are logged and reported without deleting or retrying.
                        Log.e("DBCM_HVI3_DatabaseManager", "database load error," + "database:" + dbName, e);
                        CrashReporter.getInstance().report(e);
                    }
                }
            }
            Log.i("DBCM_HVI3_DatabaseManager", "loadDatabaseConfig,db config load success.");
        } catch (IOException e) {
            Log.e("DBCM_HVI3_DatabaseManager", "database read assets fail," + "database:" + dbName, e);
            CrashReporter.getInstance().report(e);
        }

        // 操作完成，需将加密密钥清空
        if (encryptCallback != null) {
            // Runs after every load, failed or not, including the nested reload, so the key is
            // held only while the databases are being opened.
            encryptCallback.clearEncryptKey();
        }
    }

    /**
     * Expects dbName and encrypted to still hold the values of the config that just failed, as
     * loadDatabaseConfig left them.
     */
    public final void deleteOldDatabases() {
        String databaseTag = "database";
        String prefix = "databases/";
        String normalPreFix = "files";
        String noPreFix = "";
        try {
            // Re-reads every asset under database, not only the hvi3_ files, and parses each one
            // as a DbConfig to match it to the failed name.
            String[] assets = context.getAssets().list(databaseTag);
            for (int i = 0; i < assets.length; i++) {
                String json = FileUtils.getAssetsFileContent(context, databaseTag + "/" + assets[i]);
                DbConfig config = GsonUtils.fromJson(json, DbConfig.class);
                if (config == null) {
                    Log.e("DBCM_HVI3_DatabaseManager", "load db config failed...");
                    continue;
                }
                // only the encrypted database that failed to open is removed
                if (!encrypted || dbName == null || !dbName.equals(config.getName()) || sessionMap.containsKey(dbName)
                        || ConfigMgr.getInstance().isFiltered(assets[i])) {
                    // Only a name that matches the failed config, has no session yet and is not
                    // filtered reaches the deletion.
                    continue;
                }

                // Every occurrence of files is removed from the app files path before databases/
                // and the name are appended, so a files dir of /data/user/0/app/files gives
                // /data/user/0/app/databases/<name>.
                String dataPath = AppContext.getFileDirPath().replace(normalPreFix, noPreFix) + prefix
                        + config.getName();
                Log.d("DBCM_HVI3_DatabaseManager", "databaseFile = " + dataPath);
                if (FileUtils.isFileExists(dataPath)) {
                    Log.i("DBCM_HVI3_DatabaseManager", "isExistDB is true, need delete database file!");
                    if (!FileUtils.deleteFile(dataPath)) {
                        Log.i("DBCM_HVI3_DatabaseManager", "delete database failed：" + config.getName());
                        // A failed deletion ends here without setting isRetry or reloading.
                        return;
                    }
                    Log.i("DBCM_HVI3_DatabaseManager", "delete database success：" + config.getName());
                }
            }
            // Set before the reload so that a failure inside it does not trigger another deletion.
            isRetry = true;
            loadDatabaseConfig(); // 升级数据库
        } catch (IOException e) {
            Log.e("DBCM_HVI3_DatabaseManager", "database read assets fail", e);
        }
    }
}
