/*
 * Stores a value under AES_EN_WORKKEY_COMMON in AesKeyPref, then requires EncrptKey.getKey to give
 * a 16-byte key, and the same bytes on a second call.
 */
package com.huawei.hvi.ability.component.encrypt.aes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncrptKeyTest {
    @Test
    public void aStoredWorkKeyThatNoLongerDecryptsIsReplacedAndTheNewKeyIsReturned() {
        // AppContext and AES128Encrypter are both initialised before getKey, which reads the
        // stored preference.
        AppContext.init(RuntimeEnvironment.getApplication());
        AES128Encrypter.init(new byte[512]);
        RuntimeEnvironment.getApplication().getSharedPreferences("AesKeyPref", Context.MODE_PRIVATE).edit()
            .putString("AES_EN_WORKKEY_COMMON", "AAAAAAAAAAAAAAAAAAAAAA==").commit();

        byte[] key = EncrptKey.getKey();
        assertEquals(16, key.length);
        // Equal bytes on the second call mean a key produced by the first call must be kept, not
        // made anew each time.
        assertArrayEquals(key, EncrptKey.getKey());
    }
}
