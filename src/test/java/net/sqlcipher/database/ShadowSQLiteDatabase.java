// Test-side stand-in for the native library of the message inbox's older SQLCipher (net.sqlcipher): the database runs
// on Robolectric's own SQLite at the same path, so keying is a no-op and the file is plain SQLite.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.database.CursorWrapper;

import net.sqlcipher.Cursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = SQLiteDatabase.class, isInAndroidSdk = false)
public class ShadowSQLiteDatabase {
    @RealObject
    private SQLiteDatabase real;

    /**
     * The platform database that does the work; it stays null until openDatabaseInternal runs, so
     * every method but isOpen and close needs that call first.
     */
    private android.database.sqlite.SQLiteDatabase db;

    /** A cursor of the platform's SQLite as the library's own cursor type. */
    private static final class PlainCursor extends CursorWrapper implements Cursor {
        /**
         * Every call passes straight to the wrapped platform cursor; only the type the caller sees
         * changes.
         */
        PlainCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }

    @Implementation
    protected void openDatabaseInternal(byte[] password, SQLiteDatabaseHook hook) {
        // The password and hook are not used, so the file is never keyed and any password opens
        // it.
        db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(real.getPath(), null);
    }

    @Implementation
    protected boolean isOpen() {
        // False before opening and after close, since the platform handle reports its own closed
        // state.
        return db != null && db.isOpen();
    }

    @Implementation
    protected boolean isReadOnly() {
        return db.isReadOnly();
    }

    @Implementation
    protected boolean enableWriteAheadLogging() {
        // Write-ahead logging is never switched on, and callers are told so.
        return false;
    }

    @Implementation
    protected void close() {
        // The null check makes closing an unopened database do nothing; after close, db keeps the
        // closed handle, so isOpen turns false.
        if (db != null) {
            db.close();
        }
    }

    @Implementation
    protected int getVersion() {
        return db.getVersion();
    }

    @Implementation
    protected void setVersion(int version) {
        db.setVersion(version);
    }

    @Implementation
    protected void beginTransaction() {
        db.beginTransaction();
    }

    @Implementation
    protected void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    @Implementation
    protected void endTransaction() {
        db.endTransaction();
    }

    @Implementation
    protected void execSQL(String sql) {
        db.execSQL(sql);
    }

    @Implementation
    protected Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
            String having, String orderBy) {
        // Query results are wrapped so callers get the library's cursor type over the platform's
        // rows.
        return new PlainCursor(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    @Implementation
    protected Cursor rawQuery(String sql, String[] selectionArgs) {
        return new PlainCursor(db.rawQuery(sql, selectionArgs));
    }

    @Implementation
    protected long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    @Implementation
    protected int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    @Implementation
    protected int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }
}
