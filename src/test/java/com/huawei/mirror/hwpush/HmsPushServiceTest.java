/*
 * Checks how HmsPushService keeps push tokens: each new token replaces the stored, encrypted one
 * and marks the token as registered, while an empty token leaves the last one in place. setUp must
 * run before any store call, because it gives SPStoreUtil the application context and the cryptor
 * its encrypted values use.
 */
package com.huawei.mirror.hwpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AesGcmCryptor;
import unnamed.PushTokenUtil;

@RunWith(RobolectricTestRunner.class)
public class HmsPushServiceTest {
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The app's start sets this cryptor before anything stores an encrypted value.
        SPStoreUtil.setCryptor(new AesGcmCryptor());
    }

    private static String storedToken() {
        // Decrypting read of mirror_push_token in hw_push_sp. An absent value comes back as the
        // empty default.
        return SPStoreUtil.getDecryptString("hw_push_sp", "mirror_push_token", "");
    }

    @Test
    public void aNewTokenIsStoredAndAnEmptyOneKeepsTheLast() {
        HmsPushService service = Robolectric.buildService(HmsPushService.class).create().get();
        assertFalse(PushTokenUtil.isPushTokenRegistered());

        service.onNewToken("token-one", new Bundle());
        service.onNewToken("token-two", new Bundle());
        assertEquals("token-two", storedToken());
        assertTrue(PushTokenUtil.isPushTokenRegistered());

        // An empty token is ignored, so the earlier token-two is still read back.
        service.onNewToken("", new Bundle());
        assertEquals("token-two", storedToken());
    }
}
