/*
 * Null-tolerant helpers that release a cursor, database, stream or HTTP connection. Each overload
 * returns at once on null and catches any exception thrown while releasing, logging it under the
 * shared TAG, so callers can use them in finally blocks without their own try blocks. Java picks
 * the overload from the argument's static type.
 */
package com.huawei.hvi.ability.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hvi.ability.component.log.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * to close protected resource
 *
 */
public final class CloseUtils {
    private static final String TAG = "CloseUtils";

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private CloseUtils() {
    }

    /**
     * close cursor
     * @param cursor given cursor
     */
    public static void close(Cursor cursor) {
        // Unlike the other overloads, a null cursor is logged before returning.
        if (cursor == null) {
            Logger.e(TAG, "cursor is empty");
            return;
        }
        try {
            cursor.close();
        } catch (Exception exception) {
            Logger.e(TAG, "close cursor has exception:", exception);
        }
    }

    /**
     * close SQLiteDatabase
     * @param sqliteDatabase given SQLiteDatabase
     */
    public static void close(SQLiteDatabase sqliteDatabase) {
        if (sqliteDatabase == null) {
            return;
        }
        try {
            sqliteDatabase.close();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * close closeable object
     * @param closeable given resource
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException exception) {
            Logger.e(TAG,exception);
        } catch (Exception exception) {
            // Runtime exceptions from close land here and are logged the same way as an
            // IOException.
            Logger.e(TAG,exception);
        }
    }

    /**
     * close HttpURLConnection
     *
     * @param httpURLConnection given resource
     */
    public static void close(HttpURLConnection httpURLConnection) {
        if (httpURLConnection == null) {
            return;
        }
        try {
            // HttpURLConnection has no close method, so disconnect releases it.
            httpURLConnection.disconnect();
        } catch (Exception exception) {
            Logger.e(TAG, exception);
        }
    }
}
