/*
 * Adapts an SQLCipher database to greenDAO's Database interface so DAOs can run on an encrypted
 * store. Each method forwards to the wrapped database without extra logic. Only compileStatement
 * wraps its result, in DatabaseStatementAdapter, to match greenDAO's statement type.
 */
package unnamed;

import android.database.Cursor;
import android.database.SQLException;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class SqlCipherDatabaseAdapter implements Database {
    public final SQLiteDatabase database;

    public SqlCipherDatabaseAdapter(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        this.database.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        this.database.execSQL(sql, bindArgs);
    }

    @Override
    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatementAdapter(this.database.compileStatement(sql));
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return this.database.isDbLockedByCurrentThread();
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return this.database.rawQuery(sql, selectionArgs);
    }

    @Override
    public void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override
    public void endTransaction() {
        // Commits only if setTransactionSuccessful was called after beginTransaction; otherwise
        // the work is rolled back, following the SQLite transaction API this class mirrors.
        this.database.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return this.database.inTransaction();
    }

    @Override
    public Object getRawDatabase() {
        // Returns the SQLCipher object itself, so callers that cast it must expect that type, not
        // android's SQLiteDatabase.
        return this.database;
    }

    @Override
    public void close() {
        this.database.close();
    }

    @Override
    public boolean isOpen() {
        return this.database.isOpen();
    }
}
