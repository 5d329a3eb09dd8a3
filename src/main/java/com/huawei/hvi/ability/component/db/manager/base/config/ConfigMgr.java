/*
 * Holds the process-wide database configuration read from a JSON file. loadConfig parses the file
 * with fastjson into a DbConfig, copies out the version, encryption flag and name, then registers
 * each listed DAO. Registration loads the class named by daoPackageName through reflection and
 * keeps it only if it extends greenDAO's AbstractDao, keyed by that name. getAllRegistedDaoClass
 * therefore returns only classes that passed, while getAllDaoClass returns every configured entry.
 * The manager also keeps a list of configuration names that callers mark as filtered and test with
 * isFiltered.
 */
package com.huawei.hvi.ability.component.db.manager.base.config;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.ClassUtils;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

/**
 * Database Config Manger.
 */
@SuppressWarnings("squid:GodClass")
public final class ConfigMgr {
    private static final String TAG = "DBCM_ConfigMgr";

    private static final ConfigMgr INSTANCE = new ConfigMgr();

    private DbConfig dbConfig;

    private String databaseName;

    private int mCurrentDbVersion;

    private boolean isEncrypted;

    private List<DaoClass> daoClassList;

    /**
     * 已注册的dao类, key为dao的包名
     */
    private Map<String, Class<? extends AbstractDao<?, ?>>> mDaoClassMap = new HashMap<String, Class<? extends AbstractDao<?, ?>>>();

    // 需要过滤的db数据
    private List<String> filteredCfgNames = new ArrayList<String>();

    private ConfigMgr() {
    }

    /**
     * @return ConfigMgr
     */
    public static ConfigMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 通过配置文件加载数据库配置
     *
     * @param context           Context
     * @param databaseInfoCfgId database configid
     */
    public void loadConfig(Context context, String databaseInfoCfgId) {
        String dbInfoJsonString = FileUtils.getJsonFromFile(context, databaseInfoCfgId);
        dbConfig = JSONObject.parseObject(dbInfoJsonString, DbConfig.class);
        // dbConfig is replaced even when parsing yields null; version, encryption flag, name and
        // DAO list then keep their earlier values.
        if (dbConfig == null) {
            Logger.e(TAG, "load db config failed...");
            return;
        }
        mCurrentDbVersion = dbConfig.getVersion();
        isEncrypted = dbConfig.isEncrypted();
        databaseName = dbConfig.getName();
        daoClassList = dbConfig.getDaoClassList();
        // An empty DAO list still leaves the version, encryption flag and name set.
        if (ArrayUtils.isEmpty(daoClassList)) {
            Logger.w(TAG, "load db config, no dao class define...");
            return;
        }
        // Entries are added without clearing the map first, so a second loadConfig keeps earlier
        // registrations and overwrites those with the same daoPackageName.
        for (DaoClass daoClass : daoClassList) {
            registerDaoClass(daoClass);
        }
    }

    /**
     * @return database name
     */
    public String getDatabaseName() {
        return databaseName;
    }

    /**
     * @return CurrentDbVersion
     */
    public int getCurrentDbVersion() {
        return mCurrentDbVersion;
    }

    /**
     * @return true if isEncrypted is true; false otherwise
     */
    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * @return DaoConfig
     */
    public DbConfig getDaoConfig() {
        return dbConfig;
    }

    /**
     * @return list of registered dao classes
     */
    @SuppressWarnings("unchecked")
    public List<Class<? extends AbstractDao<?, ?>>> getAllRegistedDaoClass() {
        // Returns a fresh list on each call, in HashMap iteration order, so callers can modify it
        // without changing the registry.
        List<Class<? extends AbstractDao<?, ?>>> daoList = new ArrayList<Class<? extends AbstractDao<?, ?>>>();
        daoList.addAll(mDaoClassMap.values());
        Logger.d(TAG, "daoList size = " + daoList.size());
        return daoList;
    }

    /**
     * clear List
     */
    public void clearCache() {
        // Only the registry is emptied; dbConfig and daoClassList stay until the next loadConfig,
        // and the filtered names are untouched.
        if (mDaoClassMap != null) {
            mDaoClassMap.clear();
        }
    }

    /**
     * @return all dao class
     */
    public List<DaoClass> getAllDaoClass() {
        return daoClassList;
    }

    /**
     * reflect class.
     *
     * @param daoClass :daoclass name
     */
    @SuppressWarnings("unchecked")
    private void registerDaoClass(DaoClass daoClass) {
        if (daoClass == null) {
            Logger.w(TAG, "invalid dao class: null...");
            return;
        }
        Logger.d(TAG, "start register dao: " + daoClass.getName());
        String packageName = daoClass.getPackageName();
        // A name that cannot be loaded yields null, and that entry is skipped with a warning
        // instead of stopping the rest of the load.
        Class<?> cla = ReflectionUtils.getClass(packageName);
        if (cla == null) {
            Logger.w(TAG, "invalid dao class, package name is: " + packageName);
            return;
        }
        boolean isRightClass = ClassUtils.isSubClassOf(cla, AbstractDao.class);
        if (!isRightClass) {
            Logger.w(TAG, "invalid dao class, your dao class not extends AbstractDao.class, package name is: " + packageName);
            return;
        }
        mDaoClassMap.put(packageName, (Class<? extends AbstractDao<?, ?>>) cla);
    }

    /**
     * @param filteredDB :not update db file name
     */
    public void setFilteredDB(List<String> filteredDB) {
        if (ArrayUtils.isEmpty(filteredDB)) {
            return;
        }
        // Names are appended across calls, and duplicates are kept.
        filteredCfgNames.addAll(filteredDB);
    }

    /**
     * @param cfgName config name
     * @return boolean value
     */
    public boolean isFiltered(String cfgName) {
        // Null or empty names are never reported as filtered.
        if (StringUtils.isEmpty(cfgName)) {
            return false;
        }
        return filteredCfgNames.contains(cfgName);
    }
}
