/*
 * Keeps the encrypted key/value database open for reading and writing backupKey/backupValue pairs,
 * and moves rows out of the older unencrypted key database. Construction reads the password from
 * NativeKeyProvider slot 5, opens the encrypted file through EncryptKeyDbHelper and then runs the
 * migration, so the copied rows are in place before getInstance returns. Insert, query and update
 * all act on the one encrypted table and match rows by backupKey.
 */
package com.huawei.fairy.history.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.SQLException;

import com.huawei.hvi.foundation.log.Logger;

import java.io.File;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import unnamed.NativeKeyProvider;

/**
 * 管理加密的密钥数据库，对外提供 insert, update, query 方法。
 * 启动时将旧的未加密数据库中的数据迁移到加密数据库。
 */
@Deprecated
public class KeyDbManager extends ContextWrapper {

    /** 键 */
    private static final String TABLE_KEY = "backupKey";

    /** 值 */
    private static final String TABLE_VALUE = "backupValue";

    /** 选择列 */
    private static final String SELECTION = TABLE_KEY + "=?";

    private static final String TAG = "KeyDbManager";

    private SQLiteDatabase mDatabase;

    private static KeyDbManager mKeyDBManager;

    /**
     * Key slot passed to NativeKeyProvider for the encrypted key database's password.
     */
    private static final int KEY_PASSWORD = 5;

    private KeyDbManager(Context context) {
        super(context);
        String password = NativeKeyProvider.getInstance().getKey(KEY_PASSWORD);
        mDatabase = new EncryptKeyDbHelper(context, password).getWritableDatabase();
        sqlite2Cipher(context);
    }

    /** 获取对象 */
    public static KeyDbManager getInstance(Context context) {
        if (null == mKeyDBManager) {
            // The application context is stored rather than the caller's, so the long-lived
            // singleton does not hold on to an activity.
            mKeyDBManager = new KeyDbManager(context.getApplicationContext());
        }
        return mKeyDBManager;
    }

    private void sqlite2Cipher(Context context) {
        File databaseFile = context.getDatabasePath(KeyDbHelper.DB_NAME);
        if (databaseFile.exists()) {
            KeyDbHelper keyDbHelper = new KeyDbHelper(context);
            android.database.sqlite.SQLiteDatabase database = keyDbHelper.getWritableDatabase();
            // 当有事务操作时，先加锁。
            database.execSQL("BEGIN IMMEDIATE;");
            Cursor cursor = null;
            // 迁移出现SQLException时保留旧数据库文件
            boolean deleteOldDb = true;
            // Any failed insert or SQLException clears deleteOldDb, so the old file survives for
            // another attempt; in finally the old transaction is committed and its connection
            // closed either way.
            try {
                // Null arguments read every column of every row; each row becomes one insert into
                // the encrypted table with the same backupKey and backupValue.
                cursor = database.query(KeyDbHelper.TABLE_NAME, null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    ContentValues contentValues = new ContentValues();
                    String key =
                            cursor.getString(cursor.getColumnIndex(TABLE_KEY));
                    String value =
                            cursor.getString(cursor.getColumnIndex(TABLE_VALUE));
                    contentValues.put(TABLE_KEY, key);
                    contentValues.put(TABLE_VALUE, value);
                    // insert reports failure by returning -1 rather than throwing, so the return
                    // value is checked in addition to the catch.
                    if (-1 == mDatabase.insert(EncryptKeyDbHelper.TABLE_NAME, null, contentValues)) {
                        Logger.e(TAG, "sqlite2Cipher() insert failed");
                        deleteOldDb = false;
                    }
                }
            } catch (SQLException e) {
                Logger.e(TAG, "SQLException!");
                deleteOldDb = false;
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
                // COMMIT ends the BEGIN IMMEDIATE transaction opened above, and the old file is
                // deleted only after its connection is closed.
                database.execSQL("COMMIT;");
                database.close();
                if (deleteOldDb) {
                    databaseFile.delete();
                }
            }
        }
    }

    public void closeDb() {
        if (null != mDatabase) {
            mDatabase.close();
        }
    }

    /** 插入加密数据 */
    public void insertStorageData(ContentValues contentValues) {
        if (null == contentValues) {
            Logger.e(TAG, "insertStorageData() contentValues is null");
            return;
        }
        mDatabase.insert(EncryptKeyDbHelper.TABLE_NAME, null, contentValues);
    }

    /** 查询 */
    public Cursor queryStorageData(String[] updateArgs) {
        // With null args every row is returned; otherwise args[0] binds to backupKey=?, so {"k1"}
        // returns only rows whose backupKey is k1. The caller closes the cursor.
        if (null == updateArgs) {
            return mDatabase.query(EncryptKeyDbHelper.TABLE_NAME, null, null, null, null, null, null);
        } else {
            return mDatabase.query(EncryptKeyDbHelper.TABLE_NAME, null, SELECTION, updateArgs, null, null, null);
        }
    }

    /** 更新 */
    public void updateStorageData(ContentValues contentValues, String[] updateArgs) {
        if (null == contentValues) {
            Logger.e(TAG, "insertStorageData() contentValues or updateArgs is null");
            return;
        }
        // Changes every row whose backupKey equals updateArgs[0], so duplicate rows under one key
        // are all updated.
        mDatabase.update(EncryptKeyDbHelper.TABLE_NAME, contentValues, SELECTION, updateArgs);
    }
}
