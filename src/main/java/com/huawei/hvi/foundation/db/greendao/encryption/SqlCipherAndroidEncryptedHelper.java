/*
 * Adapts a SQLCipher open helper to greenDAO. The SQLCipher base class opens the database with the
 * given password and hook. Each lifecycle callback it fires (create, upgrade, open) is forwarded
 * to the held greenDAO DatabaseOpenHelper, with the database wrapped in SqlCipherDatabaseAdapter,
 * so greenDAO's schema code runs against the encrypted database.
 */
package com.huawei.hvi.foundation.db.greendao.encryption;

import android.content.Context;

import com.huawei.hvi.foundation.utils.log.Log;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import unnamed.SqlCipherDatabaseAdapter;

/**
 * SqlCipher加密方式
 *
 */
public class SqlCipherAndroidEncryptedHelper extends SQLiteOpenHelper implements IEncryptedHelper {
    private static final String TAG = "SqlCipherAndroidEncryptedHelper";
    public final DatabaseOpenHelper databaseOpenHelper;

    static {
        // Runs once when the class is loaded, so the native library is present before the
        // superclass constructor or any database call needs it.
        System.loadLibrary("sqlcipher");
    }

    public SqlCipherAndroidEncryptedHelper(DatabaseOpenHelper databaseOpenHelper, Context context,
                      String name, String password, int version, SQLiteDatabaseHook hook) {
        super(context, name, password, null, version, 0, null, hook, false);
        this.databaseOpenHelper = databaseOpenHelper;
    }

    /**
     * 加密数据库包装类
     *
     * @param database Sqlcipher的数据库
     * @return Greendao的数据库
     */
    public final Database wrapDatabase(SQLiteDatabase database) {
        // Creates a new adapter object on every call.
        return new SqlCipherDatabaseAdapter(database);
    }

    @Override
    public Database getEncryptedReadableDb() {
        // Opening the database on first use triggers onCreate or onUpgrade and then onOpen below
        // before the wrapped result is returned.
        return wrapDatabase(getReadableDatabase());
    }

    @Override
    public Database getEncryptedWritableDb() {
        return wrapDatabase(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d(TAG, "onCreate");
        databaseOpenHelper.onCreate(wrapDatabase(sqLiteDatabase));
    }

    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        Log.d(TAG, "onOpen");
        databaseOpenHelper.onOpen(wrapDatabase(sqLiteDatabase));
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade old:" + oldVersion + ",new:" + newVersion);
        databaseOpenHelper.onUpgrade(wrapDatabase(sqLiteDatabase), oldVersion, newVersion);
    }
}
