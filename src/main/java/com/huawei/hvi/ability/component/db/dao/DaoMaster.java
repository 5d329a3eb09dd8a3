package com.huawei.hvi.ability.component.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.ReflectionUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * database master
 *
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Static and shared by every master and helper; only the four-argument helper constructor sets
     * it, so until then it stays 1, the lowest version a helper accepts.
     */
    private static int databaseVersion = 1;

    /**
     * Constructor
     *
     * @param db The database.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Constructor
     *
     * @param db The database.
     */
    public DaoMaster(Database db) {
        // The schema version comes from the static field, so it reflects the most recent
        // four-argument helper constructed, not this database.
        super(db, databaseVersion);
        registerDaoClasses(); //get & to register the dao class
    }

    private void registerDaoClasses() {
        // The list is read before the cache is cleared, so the classes are registered from this
        // snapshot.
        List<Class<? extends AbstractDao<?, ?>>> registerClass = ConfigMgr.getInstance().getAllRegistedDaoClass();
        ConfigMgr.getInstance().clearCache();
        for (Class<? extends AbstractDao<?, ?>> item : registerClass) {

            registerDaoClass(item);
        }
    }

    /**
     * invoker createTable to all  table
     *
     * @param db The database.
     */
    public static void createAllTables(Database db) {
        List<Class<? extends AbstractDao<?, ?>>> classList = ConfigMgr.getInstance().getAllRegistedDaoClass();
        for (Class<? extends AbstractDao<?, ?>> clz : classList) {
            // Each registered DAO class must expose a static createTable(Database); it is called
            // by name through reflection.
            ReflectionUtils.invokeStatic(clz, "createTable", new Class[]{Database.class}, db);
        }
    }

    /**
     * invoker dropTable to all  table
     *
     * @param db The database.
     */
    public static void dropAllTables(Database db) {
        List<Class<? extends AbstractDao<?, ?>>> classList = ConfigMgr.getInstance().getAllRegistedDaoClass();
        for (Class<? extends AbstractDao<?, ?>> clz : classList) {
            // Same reflective contract as createAllTables, using a static dropTable(Database).
            ReflectionUtils.invokeStatic(clz, "dropTable", new Class[]{Database.class}, db);
        }
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        // open the given database
        public OpenHelper(Context context, String name) {
            // Uses whatever version the static field holds at construction time, which is 1 if no
            // four-argument helper has run.
            super(context, name, databaseVersion);
        }

        // open the given database with the cursor factory
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
            // Writes the shared static version, so every later DaoMaster and helper sees this
            // value.
            databaseVersion = version;
        }

        @Override
        public void onCreate(Database db) {
            Logger.i("greenDAO", "Creating tables for schema version " + databaseVersion);
            createAllTables(db);
        }
    }

    /**
     * create a dev session for the given database
     *
     * @param context the present context
     * @param name    the name of database
     * @return return the developer session
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster master = new DaoMaster(db);
        return master.newSession();
    }

    /**
     * Dev open helper, only logs on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Only logs; despite the message no tables are dropped, so the schema is left as it
            // was.
            Logger.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        }
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope is the default for sessions made without an explicit type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
