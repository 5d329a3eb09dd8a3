/*
 * Robolectric tests that send account broadcasts through the application and check how the stored
 * login uid and MirrorConfig's silent-auth state respond. setUp stores "uid-1" as the signed-in
 * account and puts silent auth into a known state. It also registers a callback that counts into
 * silentAuths, so each assertion can tell how many times silent auth was asked for.
 */
package com.huawei.mirror.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.config.MirrorConfig;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HwidReceiverTest {
    /**
     * Starts at zero for every test, because JUnit makes a new instance per test method.
     */
    private int silentAuths;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AuthorizeManager.getInstance().savePreference("mirror_authorized_uid", "uid-1");
        // Disabling and then requesting gives every test the same starting flags; the removal case
        // later asserts that these flip to enabled and not requested.
        MirrorConfig.disableSilentAuth();
        MirrorConfig.requestSilentAuth();
        MirrorConfig.setSilentAuthCallback(() -> silentAuths++);
    }

    private static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper runs the receivers before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void removingTheSignedInAccountResetsTheLoginAndAsksForSilentAuth() {
        // Another account's removal and a removal without a user id leave the login as it is.
        send(new Intent("com.huawei.hwid.ACTION_REMOVE_ACCOUNT").putExtra("userId", "uid-2"));
        send(new Intent("com.huawei.hwid.ACTION_REMOVE_ACCOUNT"));
        assertEquals("uid-1", AuthorizeManager.getInstance().getStoredUid());
        assertEquals(0, silentAuths);

        // Only a removal whose userId matches the stored uid clears it to "" and fires the
        // callback, once.
        send(new Intent("com.huawei.hwid.ACTION_REMOVE_ACCOUNT").putExtra("userId", "uid-1"));
        assertEquals("", AuthorizeManager.getInstance().getStoredUid());
        assertTrue(MirrorConfig.isSilentAuthEnabled());
        assertFalse(MirrorConfig.isSilentAuthRequested());
        assertEquals(1, silentAuths);
    }

    @Test
    public void anAnonymousLoginAsksForSilentAuthOnlyWhenNotAlreadySet() {
        // With no profile stored, the first anonymous login asks for silent auth once; the repeat
        // below leaves the count at 1.
        AuthorizeManager.getInstance().clearProfile();
        send(new Intent("com.huawei.hwid.loginSuccess.anonymous"));
        assertEquals(1, silentAuths);

        send(new Intent("com.huawei.hwid.loginSuccess.anonymous"));
        assertEquals(1, silentAuths);
    }
}
