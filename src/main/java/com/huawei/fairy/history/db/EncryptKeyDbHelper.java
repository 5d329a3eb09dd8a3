/*
 * Opens a SQLCipher-encrypted database file that holds one key/value table, using the password
 * given by the caller; the table is created on first open and the schema is never upgraded.
 */
package com.huawei.fairy.history.db;

import android.content.Context;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

@Deprecated
public class EncryptKeyDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "encrypt_key_db.db";

    static final String TABLE_NAME = "encrypt_key_table";

    private static final String CREATE_TABLE =
            "create table encrypt_key_table(" + "_id integer primary key autoincrement," + "backupKey text,"
                    + "backupValue text" + ")";

    private static final int DB_VERSION = 1;

    public EncryptKeyDbHelper(Context context, String password) {
        this(context, DB_NAME, null, DB_VERSION, password);
    }

    private EncryptKeyDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
            String password) {
        super(context, name, password, factory, version, DB_VERSION, null, null, false);
        // The sqlcipher native library is loaded here, after the superclass constructor and before
        // any getWritableDatabase call opens the encrypted file.
        System.loadLibrary("sqlcipher");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
