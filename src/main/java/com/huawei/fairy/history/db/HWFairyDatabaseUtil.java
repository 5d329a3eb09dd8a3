/*
 * Wraps one encrypted database for the app's history data and serializes insert, delete, update,
 * query and manual transactions through a single ReentrantLock. The holder class builds the
 * singleton lazily. Construction chooses which file and password to use and hands the actual open
 * to a background single-thread runner, so mDatabase can still be null right after getInstance
 * returns. Every public method checks mDatabase first and returns a neutral value (0, -1, null or
 * nothing) while it is unset or after the open has failed. A caller that wraps several writes in
 * beginTransaction and endTransaction holds the lock for the whole span: other threads block, but
 * the same thread can still call the other methods because the lock is reentrant.
 */
package com.huawei.fairy.history.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.huawei.fairy.history.utils.DateUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.FileUtils;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import unnamed.LegacyKeyManager;
import unnamed.ErrorReporter;
import unnamed.SingleThreadRunner;

/**
 * 数据库操作工具类，对外主要暴露 insert, delete, update, query
 */
public class HWFairyDatabaseUtil {
    private static final String TAG = "HWFairyDatabaseUtil";

    // 旧数据库名。
    static final String DATABASE_NAME = "HWFairyData1.db";
    // 新数据库名。
    static final String NEW_DATABASE_NAME = "NewHwFairyData.db";

    /**
     * Text password for the chosen file: the hex form of the legacy key for the old file, or the
     * value from SafeKeyManager for the new one.
     */
    private String password;

    private HWFairyDatabaseHelper mDbHelper;

    /**
     * Stays null until the background open in createDb succeeds; each public method tests it
     * before use.
     */
    private SQLiteDatabase mDatabase = null;

    // 锁.
    private final ReentrantLock mLock = new ReentrantLock();

    private HWFairyDatabaseUtil() {
        initDb();
    }

    /**
     * The JVM initialises this holder once, on the first getInstance call, so the constructor and
     * initDb run exactly once without explicit synchronisation.
     */
    public static class InstanceHolder {
        public static final HWFairyDatabaseUtil instance = new HWFairyDatabaseUtil();

        public static HWFairyDatabaseUtil getInstance() {
            return instance;
        }
    }

    /** 获取对象 */
    public static HWFairyDatabaseUtil getInstance() {
        return InstanceHolder.getInstance();
    }

    private void createDb() { // 在后台线程打开数据库
        // getWritableDatabase can create the file and apply the key, so it runs asynchronously;
        // until it finishes, the public methods return their defaults.
        SingleThreadRunner.getInstance().execute(() -> {
            if (mDatabase == null && mDbHelper != null) {
                try {
                    mDatabase = mDbHelper.getWritableDatabase();
                    Logger.i(TAG, "createDb, version = " + mDatabase.getVersion());
                } catch (SQLiteException e) {
                    Logger.e(TAG, "create db failed", e);
                    // On failure the field stays null, so every later call returns its default,
                    // and nothing in this class retries the open.
                    mDatabase = null;
                }
            }
        });
    }

    private void initDb() {
        Context context = AppContext.getContext();

        String dbName = DATABASE_NAME;
        // Example: when HWFairyData1.db is present, the old name and the legacy key are used; when
        // it is absent, NewHwFairyData.db and the sharedpreferences_ work key are used.
        if (!isOldDbExist()) { // 不存在旧数据库，
            // 取新的key打开新数据库。
            password = SafeKeyManager.getSecurityKey(SafeKeyManager.KEY_SP);
            dbName = NEW_DATABASE_NAME;
            Logger.analyzeHealthReport(TAG, "use new db", null);
        } else {
            // 存在旧数据库文件，取旧的key来打开。
            byte[] legacyKey = LegacyKeyManager.initWorkKey(context);
            // The key database that backs the legacy key is closed right after reading.
            LegacyKeyManager.closeDb2();
            password = DateUtil.byteToHex(legacyKey);
            Logger.analyzeHealthReport(TAG, "use old db", null);
            // 上报使用旧的密钥的信息
            ErrorReporter.reportOM107WithData("9", "", "use old db key", "");
        }

        // mDbHelper is null here only on first construction, so the helper is built once, with the
        // name and password chosen above.
        if (mDbHelper == null) {
            mDbHelper = new HWFairyDatabaseHelper(context, dbName, password);
            Logger.i(TAG, "create HWFairyDatabaseHelper");
        }

        createDb();
    }

    private static boolean isOldDbExist() {
        String path = FileUtils.getCanonicalPath(AppContext.getContext().getDatabasePath(DATABASE_NAME));
        File file = new File(path);
        return file.exists();
    }

    /** 开始事务 */
    public void beginTransaction() {
        if (null == mDatabase) {
            return;
        }
        // 当有事务操作时，先加锁。
        Logger.i(TAG, "beginTransaction() mLock.unlock() ");
        // The lock is taken before BEGIN IMMEDIATE and held until endTransaction, so the same
        // thread must call endTransaction; unlocking from another thread, or without a prior
        // successful begin, makes ReentrantLock throw IllegalMonitorStateException.
        mLock.lock();
        try {
            mDatabase.execSQL("BEGIN IMMEDIATE;");
        } catch (RuntimeException e) {
            // If BEGIN fails, the lock is released before rethrowing, so a failed begin must not
            // be paired with endTransaction.
            mLock.unlock();
            throw e;
        }
    }

    /** 删除事件 */
    public int delete(@NonNull String table, String whereClause, String[] whereArgs) {
        if (null == mDatabase) {
            return 0;
        }

        try {
            // Only corruption is caught and turned into 0; other runtime errors still unlock in
            // finally and propagate to the caller.
            mLock.lock();
            return mDatabase.delete(table, whereClause, whereArgs);
        } catch (SQLiteDatabaseCorruptException e) {
            Logger.e(TAG, "delete failed", e);
        } finally {
            mLock.unlock();
        }
        return 0;
    }

    /** 结束事务 */
    public void endTransaction() {
        if (null == mDatabase) {
            return;
        }
        try {
            Logger.i(TAG, "endTransaction() mLock.unlock() ");
            // The lock is released in finally even if COMMIT throws.
            mDatabase.execSQL("COMMIT;");
        } catch (SQLiteException e) {
            // A failed COMMIT is only logged, so the caller cannot tell whether the writes were
            // kept.
            Logger.e(TAG, "SQLiteDatabase execSQL failed");
        } finally {
            mLock.unlock();
        }
    }

    /** 插入 */
    public long insert(@NonNull String table, String nullColumnHack, ContentValues values) {
        Logger.d(TAG, " insert() " + table);

        if (null == mDatabase) {
            return -1;
        }
        try {
            mLock.lock();
            return mDatabase.insert(table, nullColumnHack, values);
        } catch (SQLException e) {
            Logger.e(TAG, "insert failed", e);
        } finally {
            mLock.unlock();
        }
        return -1;
    }

    /** 查询 */
    public Cursor query(QueryInfo info) {
        Logger.i(TAG, "query() enter ");

        if (null == mDatabase) {
            return null;
        }

        Cursor cursor = null;
        try {
            // The lock covers only the creation of the cursor; the caller then reads and closes it
            // without the lock.
            mLock.lock();
            cursor = mDatabase.query(info.getTable(), info.getColumns(), info.getSelection(), info.getSelectionArgs(),
                    info.getGroupBy(), info.getHaving(), info.getOrderBy());
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "query failed", e);
        } finally {
            mLock.unlock();
        }

        return cursor;
    }

    /** 执行原始查询的方法 */
    public Cursor query(String sql, String[] selectionArgs) {
        if (null == mDatabase) {
            return null;
        }

        Cursor cursor = null;
        try {
            mLock.lock();
            cursor = mDatabase.rawQuery(sql, selectionArgs);
            Logger.d(TAG, "query: (null != cursor) = " + (null != cursor));
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "rawQuery failed", e);
        } finally {
            mLock.unlock();
        }
        return cursor;
    }

    /** 更新 */
    public int update(@NonNull String table, ContentValues values, String whereClause, String[] whereArgs) {
        if (null == mDatabase) {
            return 0;
        }
        Logger.i(TAG, " update() table = " + table);
        try {
            mLock.lock();
            // Returns the number of rows changed; 0 also results from a database that is not open
            // or from a caught SQLException.
            return mDatabase.update(table, values, whereClause, whereArgs);
        } catch (SQLException e) {
            Logger.e(TAG, "update failed", e);
        } finally {
            mLock.unlock();
        }
        return 0;
    }

    /**
     * Carries the arguments for query(QueryInfo) in the order SQLiteDatabase.query takes them; a
     * field left null is passed on as null, so null columns selects every column and a null
     * selection matches every row.
     */
    public static class QueryInfo {
        private String table;

        private String[] columns;

        private String selection;

        private String[] selectionArgs;

        private String groupBy;

        private String having;

        private String orderBy;

        public String[] getColumns() {
            return columns;
        }

        public void setColumns(String[] columns) {
            this.columns = columns;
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

        public String getSelection() {
            return selection;
        }

        public void setSelection(String selection) {
            this.selection = selection;
        }

        public String[] getSelectionArgs() {
            return selectionArgs;
        }

        public void setSelectionArgs(String[] selectionArgs) {
            this.selectionArgs = selectionArgs;
        }

        public String getTable() {
            return table;
        }

        public void setTable(String table) {
            this.table = table;
        }
    }
}
