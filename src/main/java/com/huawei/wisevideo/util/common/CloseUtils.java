/*
 * Closes cursors, databases, streams and HTTP connections without letting failures escape. Each
 * overload checks for null, does the close or disconnect, and logs any exception instead of
 * rethrowing it, so callers can use it in finally blocks without another try.
 */
package com.huawei.wisevideo.util.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.wisevideo.util.log.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 关闭流
 */
public final class CloseUtils {
    private static final String TAG = "CloseUtils";

    private CloseUtils() {
    }

    /**
     * 关闭cursor
     *
     * @param c cursor
     */
    public static void close(Cursor c) {
        // Unlike the other overloads, a null cursor is logged as an error rather than ignored
        // silently.
        if (null == c) {
            Logger.e(TAG, "cursor is empty");
        } else {
            try {
                c.close();
            } catch (Exception e) {
                Logger.e(TAG, "close cursor has exception:", e);
            }
        }
    }

    /**
     * 关闭数据库
     *
     * @param db database
     */
    public static void close(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.close();
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * 关闭stream
     *
     * @param closeable stream
     */
    public static void close(Closeable closeable) {
        // Null is ignored. IOException and any other Exception are caught separately but logged
        // the same way.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.e(TAG, e);
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * 关闭HttpURLConnection
     *
     * @param connection connection
     */
    public static void close(HttpURLConnection connection) {
        if (connection != null) {
            try {
                // For a connection, closing means disconnect(); exceptions from it are logged and
                // dropped.
                connection.disconnect();
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }
}
