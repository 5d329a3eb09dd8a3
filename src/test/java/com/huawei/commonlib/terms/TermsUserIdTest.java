/*
 * Checks that TermsManager.encryptUserId gives a non-empty value that differs from the input, that
 * the shared AesCipher decrypts it back, and that repeated calls give the same result. It relies
 * on the key and IV set during app start.
 */
package com.huawei.commonlib.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AesCipher;

@RunWith(RobolectricTestRunner.class)
public class TermsUserIdTest {
    @Test
    public void oldSignRecordsGetTheirUserIdEncryptedWithTheKeyTheStartSets() {
        // The app's start set the cipher's key and IV from the key factory; old records keep
        // the anonymous id as it is.
        String encrypted = TermsManager.encryptUserId("10086001");
        assertFalse(encrypted.isEmpty());
        assertNotEquals("10086001", encrypted);
        assertEquals("10086001", AesCipher.getInstance().decrypt(encrypted));
        // Equal output for equal input means the encryption is deterministic for a given key and
        // IV.
        assertEquals(encrypted, TermsManager.encryptUserId("10086001"));
        assertEquals("0", TermsManager.encryptUserId("0"));
    }
}
