/*
 * Holds one process-wide handle to the encrypted message database and wraps query, insert, update,
 * delete and raw-query calls on it. createDb must run first, because it creates the helper and
 * opens the writable database, and the other methods use mDb without a null check. The database
 * key is read from Util under id 3. Each data call synchronizes on one shared lock object, so
 * calls from different threads run one at a time. Caught write exceptions are swallowed, and the
 * return value reports the failure instead.
 */
package com.huawei.dg.message.db;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.dg.keyfactory.Util;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseCorruptException;

public class MesssageDBUtils {
    /**
     * Every data method locks on this one string object, which serializes all access to mDb.
     */
    private static final String KEY_LOCK = MesssageDBUtils.class.getSimpleName();
    // Private Constant to define the db password id
    private static final int KEY_PASSWORD = 3;
    private MessageDBHelper mDbOpenHelper = null;
    private SQLiteDatabase mDb = null;

    private MesssageDBUtils() {
    }

    public static MesssageDBUtils getInstance() {
        return MesssageDBUtils.SingletonHolder.INSTANCE;
    }

    /**
     * A null context returns without opening anything. Each step runs only while its field is
     * still null, so repeated calls reuse the first helper and the first opened database. The key
     * is fetched only when the database is actually opened.
     */
    public void createDb(Context context) {
        if (context == null) {
            return;
        }

        if (mDbOpenHelper == null) {
            mDbOpenHelper = new MessageDBHelper(context);
        }
        if (mDb == null) {
            String key = Util.getInstance().getKey(KEY_PASSWORD);
            mDb = mDbOpenHelper.getWritableDatabase(key);
        }
    }

    /**
     * Passes the QueryInfo fields to SQLiteDatabase.query in its parameter order. No exception is
     * caught here, and the returned cursor is still open, so the caller must close it.
     */
    public Cursor query(MesssageDBUtils.QueryInfo queryInfo) {
        synchronized (KEY_LOCK) {
            return mDb.query(queryInfo.getTable(), queryInfo.getColumns(),
                    queryInfo.getSelection(), queryInfo.getSelectionArgs(),
                    queryInfo.getGroupBy(), queryInfo.getHaving(), queryInfo.getOrderBy());
        }
    }

    /**
     * The result starts at -1 and keeps that value when an SQLException is caught. Otherwise it is
     * whatever insert returns.
     */
    public long insert(@NonNull String table, String nullColumnHack, ContentValues values) {
        long aid = -1;
        try {
            synchronized (KEY_LOCK) {
                aid = mDb.insert(table, nullColumnHack, values);
            }
        } catch (SQLException e) {
            //insert failed
        }
        return aid;
    }

    /**
     * Only a corruption exception is caught, and then 0 comes back, the same value as when no row
     * matched the where clause.
     */
    public int delete(@NonNull String table, String whereClause, String[] whereArgs) {
        int id = 0;
        try {
            synchronized (KEY_LOCK) {
                id = mDb.delete(table, whereClause, whereArgs);
            }
        } catch (SQLiteDatabaseCorruptException e) {
            //cannot delete
        }
        return id;
    }

    /**
     * Returns the number of changed rows. After a caught SQLException it returns 0, which a caller
     * cannot tell apart from "no row matched".
     */
    public int update(@NonNull String table, ContentValues values, String whereClause,
                      String[] whereArgs) {
        try {
            synchronized (KEY_LOCK) {
                return mDb.update(table, values, whereClause, whereArgs);
            }
        } catch (SQLException e) {
            //update failed
        }
        return 0;
    }

    /**
     * Binds selectionArgs to the ? placeholders in sql in order. The open cursor is handed to the
     * caller.
     */
    public Cursor query(String sql, String[] selectionArgs) {
        synchronized (KEY_LOCK) {
            return mDb.rawQuery(sql, selectionArgs);
        }
    }

    /**
     * Class to encapsulate db query parameters
     **/
    public static class QueryInfo {
        private String table;
        private String[] columns;
        private String selection;

        public String getTable() {
            return table;
        }

        public void setTable(String table) {
            this.table = table;
        }

        public String[] getColumns() {
            return columns;
        }

        public void setColumns(String[] columns) {
            this.columns = columns;
        }

        public String getSelection() {
            return selection;
        }

        public void setSelection(String selection) {
            this.selection = selection;
        }

        private String[] selectionArgs;
        private String groupBy;
        private String   having;
        private String orderBy;

        public String[] getSelectionArgs() {
            return selectionArgs;
        }

        public void setSelectionArgs(String[] selectionArgs) {
            this.selectionArgs = selectionArgs;
        }

        public String getGroupBy() {
            return groupBy;
        }

        public void setGroupBy(String groupBy) {
            this.groupBy = groupBy;
        }

        public String getHaving() {
            return having;
        }

        public void setHaving(String having) {
            this.having = having;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }
    }

    /**
     * The JVM initializes this holder class on the first getInstance call and only once, so
     * exactly one instance is created, lazily.
     */
    private static class SingletonHolder {
        private static final MesssageDBUtils INSTANCE = new MesssageDBUtils();
    }

}
