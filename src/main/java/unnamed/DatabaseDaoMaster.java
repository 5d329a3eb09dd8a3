package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.foundation.db.greendao.encryption.IEncryptedHelper;
import com.huawei.hvi.foundation.db.greendao.encryption.SqlCipherAndroidEncryptedHelper;
import com.huawei.hvi.foundation.utils.Asserts;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Table creation, dropping and DAO registration all go through the class list in ConfigMgr. The
 * schema version is a static value that the open helpers set and that the constructor reads.
 */
public class DatabaseDaoMaster extends AbstractDaoMaster {
    /**
     * Shared by every instance. Each open helper constructor writes it through setSchemaVersion,
     * and only the Database constructor reads it.
     */
    public static int schemaVersion;

    /**
     * Wraps a raw SQLite handle in greenDAO's StandardDatabase, then registers DAOs exactly as the
     * Database constructor does.
     */
    public DatabaseDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }


    /**
     * Only forwards both constructors. With the four-argument one no SQLCipher helper is created,
     * so encryptedHelper stays null.
     */
    public static class PlainOpenHelper extends EncryptedOpenHelper {
        public PlainOpenHelper(Context context, String name, CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        public PlainOpenHelper(Context context, String name, String password, CursorFactory factory, int version) {
            super(context, name, password, factory, version);
        }
    }

    /**
     * Tables are created on first open through onCreate. Encrypted access goes through the
     * encryptedHelper built by the password constructor.
     */
    public abstract static class EncryptedOpenHelper extends DatabaseOpenHelper implements IEncryptedHelper {
        public SqlCipherAndroidEncryptedHelper encryptedHelper;

        public EncryptedOpenHelper(Context context, String name, CursorFactory factory, int version) {
            super(context, name, factory, version);
            // Recorded here so that a DatabaseDaoMaster built afterwards picks up this version.
            DatabaseDaoMaster.setSchemaVersion(version);
        }

        public EncryptedOpenHelper(Context context,  String name, String password, CursorFactory factory, int version) {
            super(context, name, factory, version);
            DatabaseDaoMaster.setSchemaVersion(version);
            // The helper is built only here. The other constructor leaves it null, so the
            // getEncrypted methods then reach their null branch.
            encryptedHelper = new SqlCipherAndroidEncryptedHelper(this, context, name, password, version,
                new SQLiteDatabaseHook() {
                    @Override
                    public void preKey(SQLiteConnection connection) {
                    // Do nothing
                    }

                    @Override
                    public void postKey(SQLiteConnection connection) {

                    // Runs after the key is applied on each connection. It fixes a 1024-byte page
                    // size and 64000 key-derivation iterations, and uses SHA1 for both the page
                    // HMAC and PBKDF2, so an existing file opens only if it was written with the
                    // same settings.
                    connection.execute("PRAGMA cipher_page_size = 1024", null, null);
                    connection.execute("PRAGMA kdf_iter = 64000", null, null);
                    connection.execute("PRAGMA cipher_hmac_algorithm = HMAC_SHA1", null, null);
                    connection.execute("PRAGMA cipher_kdf_algorithm = PBKDF2_HMAC_SHA1", null, null);
		    
                    }
                });
        }

        @Override
        public Database getEncryptedReadableDb(char[] password) {
            return getEncryptedReadableDb();
        }

        @Override
        public Database getEncryptedWritableDb(char[] password) {
            return getEncryptedWritableDb();
        }

        @Override
        public Database getEncryptedReadableDb(String password) {
            return getEncryptedReadableDb();
        }

        @Override
        public Database getEncryptedWritableDb(String password) {
            return getEncryptedWritableDb();
        }

        @Override
        public Database getEncryptedReadableDb() {
            Asserts.notNull("getEncryptedReadableDb failed", encryptedHelper);
            // Returns null when no encrypted helper exists for this instance.
            return encryptedHelper == null ? null : encryptedHelper.getEncryptedReadableDb();
        }

        @Override
        public Database getEncryptedWritableDb() {
            Asserts.notNull("getEncryptedWritableDb failed", encryptedHelper);
            return encryptedHelper == null ? null : encryptedHelper.getEncryptedWritableDb();
        }

        @Override
        public void onCreate(Database db) {
            // The static schemaVersion appears only in the log; the set of tables comes from
            // ConfigMgr.
            Log.i("DBCM_HVI3_DaoMaster", "Creating tables for schema version " + schemaVersion);
            DatabaseDaoMaster.createAllTables(db);
        }
    }

    /**
     * Returns its argument so it can be used inline. Because it writes one shared static, the
     * helper constructed last decides the version.
     */
    public static int setSchemaVersion(int schemaVersion) {
        DatabaseDaoMaster.schemaVersion = schemaVersion;
        return schemaVersion;
    }

    /**
     * Creates one table per registered DAO class by invoking that class's static
     * createTable(Database). Null entries are skipped with a warning, and a failing class does not
     * stop the rest.
     */
    public static void createAllTables(Database db) {
        List<Class<? extends AbstractDao<?, ?>>> daoClasses = ConfigMgr.getInstance().getAllRegistedDaoClass();
        for (Class daoClass : daoClasses) {
            if (daoClass == null) {
                Log.w("DBCM_HVI3_DaoMaster", "createAllTables,dao is null.");
                continue;
            }
            try {
                // Reflection lets any DAO listed in ConfigMgr take part without being named here.
                // The target method must be static and take exactly one Database parameter.
                ReflectionUtils.invokeStatic(daoClass, "createTable", new Class[]{Database.class}, db);
            } catch (SQLException e) {
                Log.e("DBCM_HVI3_DaoMaster", "createAllTables,err occur,dao name:" + daoClass);
                DbErrorHandler.getInstance().handleError(e);
            }
        }
    }

    /**
     * Mirrors createAllTables, but calls each DAO's static dropTable, with the same null and error
     * handling.
     */
    public static void dropAllTables(Database db) {
        List<Class<? extends AbstractDao<?, ?>>> daoClasses = ConfigMgr.getInstance().getAllRegistedDaoClass();
        for (Class daoClass : daoClasses) {
            if (daoClass == null) {
                Log.w("DBCM_HVI3_DaoMaster", "dropAllTables,dao is null.");
                continue;
            }
            try {
                ReflectionUtils.invokeStatic(daoClass, "dropTable", new Class[]{Database.class}, db);
            } catch (SQLException e) {
                Log.e("DBCM_HVI3_DaoMaster", "dropAllTables,err occur,dao name:" + daoClass);
                DbErrorHandler.getInstance().handleError(e);
            }
        }
    }

    public DatabaseDaoMaster(Database db) {
        // schemaVersion must already have been set by an open helper at this point.
        super(db, schemaVersion);
        // Registration fills daoConfigMap, which both newSession variants hand to every session
        // they create.
        registerAllDaos();
    }

    @Override
    public HviDaoSession newSession() {
        // With the Session identity scope, entities loaded through the same session are cached and
        // reused within it.
        return new HviDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public HviDaoSession newSession(IdentityScopeType type) {
        return new HviDaoSession(this.db, type, this.daoConfigMap);
    }

    /**
     * Reads the class list first, then clears ConfigMgr's cache. Each class goes to greenDAO's
     * registerDaoClass, which puts its DaoConfig into daoConfigMap.
     */
    public final void registerAllDaos() {
        List<Class<? extends AbstractDao<?, ?>>> daoClasses = ConfigMgr.getInstance().getAllRegistedDaoClass();
        ConfigMgr.getInstance().clearCache();

        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            registerDaoClass(daoClass);
        }
    }
}
