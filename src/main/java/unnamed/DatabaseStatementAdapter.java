/*
 * Passes each DatabaseStatement call unchanged to the wrapped SQLCipher SQLiteStatement, so
 * greenDAO code runs on an encrypted database. getRawStatement hands back that wrapped statement
 * itself.
 */
package unnamed;

import net.zetetic.database.sqlcipher.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Gives greenDAO a compiled SQLCipher statement as its own statement type.
 */
public class DatabaseStatementAdapter implements DatabaseStatement {
    /**
     * close() closes this statement, after which it must not be bound or executed again.
     */
    private final SQLiteStatement statement;

    public DatabaseStatementAdapter(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public void bindNull(int index) {
        // Bind indexes follow SQLite: they start at 1 and match the ? placeholders in order.
        statement.bindNull(index);
    }

    @Override
    public long executeInsert() {
        // Returns the row ID of the inserted row, or -1 when the insert fails, as SQLiteStatement
        // defines.
        return statement.executeInsert();
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void clearBindings() {
        // Clears every bound value, so the compiled statement can be reused with new arguments.
        statement.clearBindings();
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void close() {
        statement.close();
    }

    @Override
    public Object getRawStatement() {
        return statement;
    }
}
