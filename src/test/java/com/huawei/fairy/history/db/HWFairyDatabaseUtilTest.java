/*
 * Checks the history database helpers. HWFairyDatabaseUtil opens its database on the single
 * background runner and then inserts and queries rows. LegacyKeyManager.initWorkKey creates a
 * database key on first use and returns the same key on later calls.
 */
package com.huawei.fairy.history.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.database.Cursor;

import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LegacyKeyManager;
import unnamed.SingleThreadRunner;

@RunWith(RobolectricTestRunner.class)
public class HWFairyDatabaseUtilTest {
    @Test
    public void opensTheEncryptedHistoryDatabaseAndStoresRows() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        HWFairyDatabaseUtil db = HWFairyDatabaseUtil.getInstance();
        // The database opens on the single background runner; wait for it.
        SingleThreadRunner.getInstance().runnerThread.submit(() -> { }).get();

        ContentValues values = new ContentValues();
        values.put("user_id", "db-test-user");
        values.put("timestamp", 1700000000000L);
        // Two rows for one user with timestamps 100000 ms apart; the descending query must put the
        // later one first.
        db.insert(SkinDetectionDataContract.DELETED_TABLE_NAME, null, values);
        values.put("timestamp", 1700000100000L);
        db.insert(SkinDetectionDataContract.DELETED_TABLE_NAME, null, values);

        // try-with-resources closes the cursor even when an assertion fails.
        try (Cursor cursor = db.query("select timestamp from deleted_table where user_id = ? order by timestamp desc",
            new String[] {"db-test-user"})) {
            assertNotNull(cursor);
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(1700000100000L, cursor.getLong(0));
        }
    }

    @Test
    public void makesTheLegacyDatabaseKeyOnFirstUseAndKeepsIt() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // initDb opens an existing legacy database with this key.
        byte[] key = LegacyKeyManager.initWorkKey(RuntimeEnvironment.getApplication());
        // The key is 32 bytes, and a second call returns equal bytes, so the first key is kept
        // rather than made again.
        assertEquals(32, key.length);
        assertArrayEquals(key, LegacyKeyManager.initWorkKey(RuntimeEnvironment.getApplication()));
    }
}
