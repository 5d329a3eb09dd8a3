/*
 * Opens an encrypted SQLCipher database file and, the first time it is created, builds one table
 * with an auto-increment _id, a text message id column and an integer status column. The
 * one-argument constructor fixes the file name and schema version 1. The four-argument constructor
 * also loads the SQLCipher native libraries, which must happen before any database is opened.
 */
package com.huawei.dg.message.db;

import android.content.Context;

import com.huawei.dg.message.util.MessageDateContent;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class MessageDBHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;

    // creation SQLite statement
    private static final String CREATE_USER_MESSAGE_TABLE = "create table if not exists "
            + MessageDateContent.USER_MESSAGE_TABLE_NAME
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + MessageDateContent.MESSAGE_ID + " TEXT,"
            + MessageDateContent.MESSAGE_STATUS + " INTEGER)";

    //database name
    private static final String DATABASE_NAME = "message1.db";

    public MessageDBHelper(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Runs on every construction, so the native code is loaded before an owner of the helper
        // calls getWritableDatabase with a key.
        SQLiteDatabase.loadLibs(context);
    }

    public MessageDBHelper(Context context) {
        this(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Database creation sql statement
        db.execSQL(CREATE_USER_MESSAGE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // not implemented
    }
}
