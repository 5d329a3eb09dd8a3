/*
 * Owns the SQLite database of event records: createDb builds the open helper once, and saveOneData
 * and delTable write through it. All three methods are synchronized on the instance, and both
 * writers do nothing until createDb has run.
 */
package com.huawei.dg.bi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local table of event records.
 */
public class TabHelper {
    private static final String DB_NAME = "bi_event.db";

    private static final String TABLE_NAME = "bi_event";

    private static final TabHelper INSTANCE = new TabHelper();

    private SQLiteOpenHelper dbHelper;

    private TabHelper() {
    }

    public static TabHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void createDb(Context context) {
        if (dbHelper != null) {
            return;
        }
        // The application context is used so the helper does not hold on to an activity; the
        // database file is opened on the first write.
        dbHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Each row holds an event's type, value, user id, MAC, time, id and extra text
                // under an auto-incremented key.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "type INTEGER, val INTEGER, user_id TEXT, mac TEXT, date_time INTEGER, id TEXT, addition TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void saveOneData(UploadData data) {
        if (dbHelper == null || data == null) {
            return;
        }
        dbHelper.getWritableDatabase().insert(TABLE_NAME, null, data.toContentValues());
    }

    public synchronized void delTable() {
        if (dbHelper == null) {
            return;
        }
        // Deletes every row but keeps the table.
        dbHelper.getWritableDatabase().delete(TABLE_NAME, null, null);
    }
}
