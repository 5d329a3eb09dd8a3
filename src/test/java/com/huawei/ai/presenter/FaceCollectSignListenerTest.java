/*
 * Checks the face-collect agreement flow. A FaceCollectSignListener attached to a plain host
 * activity sends a user who has not signed to FaceCollectSignActivity. There, starting without
 * agreeing only shows a hint, and going back closes both pages. The host is created, the listener
 * is registered, and only then is the host started and resumed. After 300 ms of main-looper time,
 * the launched intent is taken and used to build the agreement page.
 */
package com.huawei.ai.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.huawei.ai.R;
import com.huawei.ai.view.activity.FaceCollectSignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FaceCollectSignListenerTest {
    @Test
    public void unsignedUserIsSentToTheAgreementAndRefusingClosesTheSkinPage() {
        // Only created here, so registerListeners runs before the host's start and resume.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create();
        new FaceCollectSignListener(host.get()).registerListeners();
        host.start().resume();
        // Advances the main looper's clock by 300 ms, so tasks posted with a delay of up to that
        // run before the launch is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FaceCollectSignActivity.class.getName(), next.getComponent().getClassName());

        FaceCollectSignActivity sign = Robolectric.buildActivity(FaceCollectSignActivity.class, next).setup().get();
        // starting without ticking the agreement only shows the hint
        sign.findViewById(R.id.btn_face_collect_start).performClick();
        // Showing the hint toast is the only effect; the agreement page stays open.
        assertEquals(sign.getString(R.string.face_collect_need_agree_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());

        // Back on the agreement page finishes it and, once the looper has run, finishes the host
        // as well.
        sign.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sign.isFinishing());
        assertTrue(host.get().isFinishing());
    }
}
