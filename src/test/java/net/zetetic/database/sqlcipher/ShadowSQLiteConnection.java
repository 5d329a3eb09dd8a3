// Test-side stand-in for SQLCipher's native library: runs the connection on Robolectric's own native SQLite, so keying is a no-op and files are plain SQLite.
package net.zetetic.database.sqlcipher;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.database.CursorWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(SQLiteConnection.class)
public class ShadowSQLiteConnection {
    @Implementation
    protected static long nativeOpen(String path, int openFlags, String label, boolean enableTrace,
        boolean enableProfile) {
        // The platform signature adds a lookaside slot size and count that this connection's open
        // does not take, so -1 is passed for both; the returned handle is the connectionPtr that
        // every other call here hands back.
        return NATIVES.nativeOpen(path, openFlags, label, enableTrace, enableProfile, -1, -1);
    }

    @Implementation
    protected static void nativeClose(long connectionPtr) {
        // Releases the connection the handle names; after this the handle must not be passed to
        // any other method.
        NATIVES.nativeClose(connectionPtr);
    }

    @Implementation
    protected static void nativeRegisterLocalizedCollators(long connectionPtr, String locale) {
        // Forwarded as is, so the connection gets the platform runtime's collators for the given
        // locale.
        NATIVES.nativeRegisterLocalizedCollators(connectionPtr, locale);
    }

    @Implementation
    protected static long nativePrepareStatement(long connectionPtr, String sql) {
        // Returns a statement handle for this connection; it stays usable until
        // nativeFinalizeStatement is called with it.
        return NATIVES.nativePrepareStatement(connectionPtr, sql);
    }

    @Implementation
    protected static void nativeFinalizeStatement(long connectionPtr, long statementPtr) {
        // Both handles are needed, and the statement must belong to the connection given.
        NATIVES.nativeFinalizeStatement(connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeGetParameterCount(long connectionPtr, long statementPtr) {
        // Binding indexes run from 1 up to this count.
        return NATIVES.nativeGetParameterCount(connectionPtr, statementPtr);
    }

    @Implementation
    protected static boolean nativeIsReadOnly(long connectionPtr, long statementPtr) {
        return NATIVES.nativeIsReadOnly(connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeGetColumnCount(long connectionPtr, long statementPtr) {
        return NATIVES.nativeGetColumnCount(connectionPtr, statementPtr);
    }

    @Implementation
    protected static String nativeGetColumnName(long connectionPtr, long statementPtr, int index) {
        return NATIVES.nativeGetColumnName(connectionPtr, statementPtr, index);
    }

    /**
     * Bind indexes follow SQLite's rule of starting at 1; a value stays bound until the reset
     * below clears it.
     */
    @Implementation
    protected static void nativeBindNull(long connectionPtr, long statementPtr, int index) {
        NATIVES.nativeBindNull(connectionPtr, statementPtr, index);
    }

    @Implementation
    protected static void nativeBindLong(long connectionPtr, long statementPtr, int index, long value) {
        NATIVES.nativeBindLong(connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindDouble(long connectionPtr, long statementPtr, int index, double value) {
        NATIVES.nativeBindDouble(connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindString(long connectionPtr, long statementPtr, int index, String value) {
        NATIVES.nativeBindString(connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeBindBlob(long connectionPtr, long statementPtr, int index, byte[] value) {
        NATIVES.nativeBindBlob(connectionPtr, statementPtr, index, value);
    }

    @Implementation
    protected static void nativeResetStatementAndClearBindings(long connectionPtr, long statementPtr) {
        // Resets the statement so it can run again and clears all bindings, so each new run must
        // bind its values afresh.
        NATIVES.nativeResetStatementAndClearBindings(connectionPtr, statementPtr);
    }

    @Implementation
    protected static void nativeExecute(long connectionPtr, long statementPtr) {
        // Passes false for the platform's isPragmaStmt flag, so a plain execute is run as a
        // statement that gives no rows back.
        NATIVES.nativeExecute(connectionPtr, statementPtr, false);
    }

    // Steps through any rows the statement returns (PRAGMA and the like), as the raw execute does.
    @Implementation
    protected static void nativeExecuteRaw(long connectionPtr, long statementPtr) {
        NATIVES.nativeExecute(connectionPtr, statementPtr, true);
    }

    /**
     * These execute forms each read one kind of result: the first column of the first row as long
     * or string, the changed row count, or the last inserted row id.
     */
    @Implementation
    protected static long nativeExecuteForLong(long connectionPtr, long statementPtr) {
        return NATIVES.nativeExecuteForLong(connectionPtr, statementPtr);
    }

    @Implementation
    protected static String nativeExecuteForString(long connectionPtr, long statementPtr) {
        return NATIVES.nativeExecuteForString(connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeExecuteForBlobFileDescriptor(long connectionPtr, long statementPtr) {
        return NATIVES.nativeExecuteForBlobFileDescriptor(connectionPtr, statementPtr);
    }

    @Implementation
    protected static int nativeExecuteForChangedRowCount(long connectionPtr, long statementPtr) {
        return NATIVES.nativeExecuteForChangedRowCount(connectionPtr, statementPtr);
    }

    @Implementation
    protected static long nativeExecuteForLastInsertedRowId(long connectionPtr, long statementPtr) {
        return NATIVES.nativeExecuteForLastInsertedRowId(connectionPtr, statementPtr);
    }

    @Implementation
    protected static long nativeExecuteForCursorWindow(long connectionPtr, long statementPtr, CursorWindow window,
        int startPos, int requiredPos, boolean countAllRows) {
        // The platform call takes the window's native pointer, read from the CursorWindow's
        // mWindowPtr field, instead of the window object; startPos, requiredPos and countAllRows
        // pass through unchanged.
        return NATIVES.nativeExecuteForCursorWindow(connectionPtr, statementPtr, window.mWindowPtr,
            startPos, requiredPos, countAllRows);
    }

    @Implementation
    protected static int nativeGetDbLookaside(long connectionPtr) {
        return NATIVES.nativeGetDbLookaside(connectionPtr);
    }

    @Implementation
    protected static void nativeCancel(long connectionPtr) {
        // Cancel and its reset act on the whole connection, not on one statement.
        NATIVES.nativeCancel(connectionPtr);
    }

    @Implementation
    protected static void nativeResetCancel(long connectionPtr, boolean cancelable) {
        NATIVES.nativeResetCancel(connectionPtr, cancelable);
    }

    /**
     * Built once when the class loads; reflector routes each call to the same-named static method
     * of the platform SQLiteConnection, which Robolectric's SQLite runtime backs with real native
     * SQLite.
     */
    private static final Natives NATIVES = reflector(Natives.class);

    // The platform connection's natives, as Robolectric's SQLite runtime implements them.
    @ForType(android.database.sqlite.SQLiteConnection.class)
    interface Natives {
        /**
         * Each method is marked static because the platform natives are static; the lookup goes by
         * name and parameter types, so every signature here must match the platform's exactly.
         */
        @Static
        long nativeOpen(String path, int openFlags, String label, boolean enableTrace, boolean enableProfile,
            int lookasideSlotSize, int lookasideSlotCount);

        @Static
        void nativeClose(long connectionPtr);

        @Static
        void nativeRegisterLocalizedCollators(long connectionPtr, String locale);

        @Static
        long nativePrepareStatement(long connectionPtr, String sql);

        @Static
        void nativeFinalizeStatement(long connectionPtr, long statementPtr);

        @Static
        int nativeGetParameterCount(long connectionPtr, long statementPtr);

        @Static
        boolean nativeIsReadOnly(long connectionPtr, long statementPtr);

        @Static
        int nativeGetColumnCount(long connectionPtr, long statementPtr);

        @Static
        String nativeGetColumnName(long connectionPtr, long statementPtr, int index);

        @Static
        void nativeBindNull(long connectionPtr, long statementPtr, int index);

        @Static
        void nativeBindLong(long connectionPtr, long statementPtr, int index, long value);

        @Static
        void nativeBindDouble(long connectionPtr, long statementPtr, int index, double value);

        @Static
        void nativeBindString(long connectionPtr, long statementPtr, int index, String value);

        @Static
        void nativeBindBlob(long connectionPtr, long statementPtr, int index, byte[] value);

        @Static
        void nativeResetStatementAndClearBindings(long connectionPtr, long statementPtr);

        /**
         * The flag is set by the two execute forms above: false for a plain execute, true for the
         * raw one.
         */
        @Static
        void nativeExecute(long connectionPtr, long statementPtr, boolean isPragmaStmt);

        @Static
        long nativeExecuteForLong(long connectionPtr, long statementPtr);

        @Static
        String nativeExecuteForString(long connectionPtr, long statementPtr);

        @Static
        int nativeExecuteForBlobFileDescriptor(long connectionPtr, long statementPtr);

        @Static
        int nativeExecuteForChangedRowCount(long connectionPtr, long statementPtr);

        @Static
        long nativeExecuteForLastInsertedRowId(long connectionPtr, long statementPtr);

        /**
         * This takes a window pointer where the shadowed method takes a CursorWindow, which is why
         * that method unwraps the window first.
         */
        @Static
        long nativeExecuteForCursorWindow(long connectionPtr, long statementPtr, long windowPtr, int startPos,
            int requiredPos, boolean countAllRows);

        @Static
        int nativeGetDbLookaside(long connectionPtr);

        @Static
        void nativeCancel(long connectionPtr);

        @Static
        void nativeResetCancel(long connectionPtr, boolean cancelable);
    }
}
