/*
 * Drives the Mirror activity's consent screen under Robolectric. Agreeing saves a preference flag,
 * then after a one-second delay on the main looper it starts MirrorMain and finishes. Cancelling
 * finishes without ever starting it. The saved flag is shared by every Mirror built later in the
 * same test, so the second instance hides the consent rows and hands off without a click.
 * Robolectric gives each test a fresh application, so the consent given in the first test does not
 * carry into the cancel test.
 */
package com.huawei.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.huawei.mirror.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MirrorTest {
    @Test
    public void agreeingStoresTheConsentAndOpensTheMirrorASecondLater() {
        Context app = RuntimeEnvironment.getApplication();
        Mirror mirror = Robolectric.buildActivity(Mirror.class).setup().get();
        assertEquals(View.VISIBLE, mirror.findViewById(R.id.ll_protocol).getVisibility());

        mirror.findViewById(R.id.btn_declare_confirm).performClick();
        assertTrue(PreferenceUtil.getBoolean(app, "accessibility_sp", "SP_KEY_IS_AGREE_PROTOCOL", false));
        // Nothing starts at the click itself. The hand-off is posted with a delay, so it only
        // appears once the paused main looper is moved forward.
        assertNull(shadowOf(mirror).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(mirror).getNextStartedActivity();
        assertEquals(MirrorMain.class.getName(), next.getComponent().getClassName());
        assertTrue(mirror.isFinishing());

        // Later starts skip the consent rows and hand off without a click.
        Mirror again = Robolectric.buildActivity(Mirror.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.ll_protocol).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MirrorMain.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelClosesWithoutConsent() {
        Mirror mirror = Robolectric.buildActivity(Mirror.class).setup().get();
        mirror.findViewById(R.id.btn_declare_cancel).performClick();
        assertTrue(mirror.isFinishing());
        // Two seconds is past the one-second hand-off delay, so any start posted after cancelling
        // would show up here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(mirror).getNextStartedActivity());
    }
}
