/*
 * Opens every database described by the JSON files under assets/database when the singleton is
 * created, and keeps one DaoSession per database name. For each unfiltered file, ConfigMgr loads
 * the config, an UpgradeHelper opens the database (encrypted or plain), and a DaoMaster builds the
 * session. If opening fails with encryption on, rebaseDataBase deletes that database's file and
 * runs the load again at most once. closeDbConnections clears identity scopes, then closes the
 * databases and helpers that were opened and empties the map.
 */
package com.huawei.hvi.ability.component.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.db.dao.DaoMaster;
import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.ability.component.db.manager.base.config.DbConfig;
import com.huawei.hvi.ability.component.db.manager.base.config.EncryptionConfig;
import com.huawei.hvi.ability.component.db.manager.upgrade.UpgradeHelper;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.ability.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

/**
 * Database Manager, includes database init
 * <p>
 */
public final class DatabaseManager {
    private static final String TAG = "DBCM_DatabaseManager";

    /**
     * database Manager
     */
    private static final DatabaseManager INSTANCE = new DatabaseManager(AppContext.getContext());

    /**
     * DaoSession map
     */
    private Map<String, DaoSession> daoSessionMap;

    /**
     * Context
     */
    private Context mContext;

    /**
     * Daomaster instance
     */
    private DaoMaster daoMaster;

    /**
     * Only the last plain database opened; earlier ones are reached through openHelpers.
     */
    private SQLiteDatabase database;

    private UpgradeHelper helper;

    private Database databaseEncrypted;

    /**
     * Every helper created, so closeDbConnections can close all of them, not just the last.
     */
    private List<UpgradeHelper> openHelpers = new ArrayList<UpgradeHelper>();

    private List<Database> encryptedDatabases = new ArrayList<Database>();

    /**
     * DaoSession instance
     */
    private DaoSession daoSession;

    /**
     * Name from the most recently loaded config; rebaseDataBase uses it to tell which database
     * failed.
     */
    private String databaseName;

    private int dbVersionCode;
    /**
     * deleteResult is true  delete database success
     */
    private boolean deleteResult = false;
    /**
     * Flag for indicate is database encrypted
     */
    private boolean isEncrypted;

    /**
     * Constructor
     *
     * @param context the application context
     */
    private DatabaseManager(Context context) {
        daoSessionMap = new HashMap<String, DaoSession>();
        mContext = context;
        loadDatabaseConfig();
    }

    /**
     * Get database instance
     *
     * @return return database Manager
     */
    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read the config files in assets/database, and initializes the daoMaster & daoSession
     */
    private void loadDatabaseConfig() {
        // load database config first,then init db
        String configPath;
        boolean encryptionFlag = false;
        try {
            String[] configFiles = mContext.getAssets().list("database");
            for (int i = 0; i < configFiles.length; i++) {
                if (ConfigMgr.getInstance().isFiltered(configFiles[i])) {
                    Logger.i(TAG, "database " + configFiles[i] + "is filtered.");
                    continue;
                }
                configPath = "database" + "/" + configFiles[i];
                ConfigMgr.getInstance().loadConfig(mContext, configPath);
                // These getters read whatever ConfigMgr loaded last, so they must follow
                // loadConfig.
                databaseName = ConfigMgr.getInstance().getDatabaseName();
                dbVersionCode = ConfigMgr.getInstance().getCurrentDbVersion();
                isEncrypted = ConfigMgr.getInstance().isEncrypted();
                helper = new UpgradeHelper(mContext, databaseName, null, dbVersionCode);
                openHelpers.add(helper);
                encryptionFlag = EncryptionConfig.getInstance().isEncrypted();
                // Encryption needs both the per-database flag and the global EncryptionConfig
                // switch; if either is off the plain database is opened.
                if (isEncrypted && encryptionFlag) {
                    databaseEncrypted = helper.getEncryptedWritableDb(EncryptionConfig.getInstance().getEncryptKey());
                    encryptedDatabases.add(databaseEncrypted);
                    daoMaster = new DaoMaster(databaseEncrypted);
                } else {
                    database = helper.getWritableDatabase();
                    daoMaster = new DaoMaster(database);
                }
                daoSession = daoMaster.newSession();
                // A second config with the same name replaces the earlier session in the map,
                // while its helper stays in openHelpers.
                daoSessionMap.put(databaseName, daoSession);
            }
        } catch (IOException e) {
            Logger.e(TAG, "database read assets fail", e);
        } catch (Exception e) {
            Logger.e(TAG, "database init fail", e);
            // deleteResult is set before the retry, so a second failure here does not delete and
            // reload again.
            if (!deleteResult && encryptionFlag) {
                rebaseDataBase();
            }
        } catch (Error e) {
            Logger.e(TAG, "database load error", e);
        }

        // Runs after any retry has finished, so the key is still available when the reload reopens
        // encrypted databases.
        EncryptionConfig.getInstance().clearEncryptKey();
    }

    /**
     * delete database and recreate database
     */
    private void rebaseDataBase() {
        boolean isExistDB = false;
        String databaseFile;
        try {
            String[] database = mContext.getAssets().list("database");
            for (int i = 0; i < database.length; i++) {
                // Parses each file directly instead of through ConfigMgr, which holds only the
                // last loaded config.
                DbConfig config = JSONObject.parseObject(FileUtils.getJsonFromFile(mContext, "database" + "/" + database[i]), DbConfig.class);
                if (config == null) {
                    Logger.e(TAG, "load db config failed...");
                    continue;
                }
                // only the encrypted database that failed to open is removed
                if (!isEncrypted || databaseName == null || !databaseName.equals(config.getName())
                    || daoSessionMap.containsKey(databaseName)
                    || ConfigMgr.getInstance().isFiltered(database[i])) {
                    // Keeps only the config whose name matches the database that failed. If a.json
                    // opened and encrypted b.db threw while opening, databaseName is "b.db" with
                    // no session, so only b.db qualifies.
                    continue;
                }

                // check database file is exist
                databaseFile = AppContext.getFileDirPath().replace("files", "") + "databases/" + config.getName();
                Logger.d(TAG, "databaseFile = " + databaseFile);

                isExistDB = FileUtils.isFileExists(databaseFile);
                if (isExistDB) {
                    Logger.i(TAG, "isExistDB is true, need delete database file!");
                    isExistDB = FileUtils.deleteFile(databaseFile);
                    if (!isExistDB) {
                        Logger.i(TAG, "delete database failed：" + config.getName());
                        // On a failed delete the method returns without setting deleteResult or
                        // reloading.
                        return;
                    }
                    Logger.i(TAG, "delete database success：" + config.getName());
                }
            }
            // Reached even if no file existed, so the reload still happens once.
            deleteResult = true;
            // Reloads every config file, so databases that had already opened get new helpers and
            // their map entries are replaced.
            loadDatabaseConfig();
        } catch (IOException e) {
            Logger.e(TAG, "database read assets fail", e);
        }
    }

    /**
     * Get the daoSession cache
     *
     * @return return the DaoSession map
     */
    public Map<String, DaoSession> getDaoSessionMap() {
        return daoSessionMap;
    }

    /**
     * clear the sessions and close the database connections
     */
    public void closeDbConnections() {
        List<DaoSession> sessions = ArrayUtils.objToList(daoSessionMap, DaoSession.class);
        if (ArrayUtils.isEmpty(sessions)) {
            // With no sessions the method returns before closing any database or helper.
            return;
        }

        for (DaoSession session : sessions) {
            if (session != null) {
                // Identity scopes are cleared first so cached entities do not outlive the
                // connections.
                session.clear();
            }
        }

        for (Database db : encryptedDatabases) {
            db.close();
        }
        encryptedDatabases.clear();
        for (UpgradeHelper openHelper : openHelpers) {
            openHelper.close();
        }
        openHelpers.clear();
        daoSessionMap.clear();

        // These fields point to the last database and helper opened, which the list loops above
        // may already have closed; setting them to null drops those references.
        if (null != database && database.isOpen()) {
            database.close();
            database = null;
        }

        if (null != databaseEncrypted) {
            databaseEncrypted.close();
            databaseEncrypted = null;
        }

        if (null != helper) {
            helper.close();
            helper = null;
        }
    }
}
