/*
 * Opens the older plain, unencrypted SQLite key database, which has the same two text columns that
 * EncryptKeyDbHelper creates in encrypted form; KeyDbManager opens it only to copy its rows into
 * the encrypted file.
 */
package com.huawei.fairy.history.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@Deprecated
public class KeyDbHelper extends SQLiteOpenHelper {
    /**
     * Package-visible so KeyDbManager can find the file with getDatabasePath and test whether a
     * migration is needed.
     */
    static final String DB_NAME = "key_db.db";

    static final String TABLE_NAME = "key_table";

    private static final String CREATE_TABLE =
            "create table key_table(" + "_id integer primary key autoincrement," + "backupKey text,"
                    + "backupValue text" + ")";

    private static final int DB_VERSION = 1;

    public KeyDbHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    private KeyDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
