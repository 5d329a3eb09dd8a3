/*
 * Hosts MirrorFragment in an activity that implements its callbacks as no-ops. The microphone is
 * fed through ShadowAudioRecord with quiet samples or a single loud burst. The first test drives
 * the blow fog, the long-press cracks and back presses, then pauses so the microphone is released.
 * The second closes the page right after pausing and checks that the battery receiver is gone.
 * Audio arrives on a reading thread, so the tests mix real sleeps with main looper idling.
 */
package com.huawei.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.huawei.mirror.app.R;
import com.huawei.mirror.slide.SlideUpListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class MirrorFragmentTest {
    /**
     * An activity that shows the older mirror page: the page asks its activity for the page time and
     * whether it may slide up (here it may not).
     */
    public static class Host extends FragmentActivity implements MirrorFragment.DateTimeListener, SlideUpListener {
        @Override
        public void upDateTime() {
        }

        @Override
        public void startHelp() {
        }

        @Override
        public boolean shouldSlideUp() {
            return false;
        }

        @Override
        public void onSlideUpStart() {
        }

        @Override
        public void onSlideUp(int offset) {
        }

        @Override
        public void onSlideUpEnd(int translationY, boolean fling) {
        }

        @Override
        public boolean onFlingUp(int velocityX, int velocityY) {
            return false;
        }
    }

    @After
    public void tearDown() {
        // The fake audio source is static, so it is cleared to keep it from reaching later tests.
        ShadowAudioRecord.clearSource();
    }

    /**
     * The page's effects through EffectService: with the help's blow switch on, a blow into the
     * microphone fogs the mirror and back clears it; a long press cracks the glass and back clears
     * it too.
     */
    @Test
    public void blowFogsTheMirrorLongPressCracksItAndBackClearsEach() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        AtomicBoolean blow = new AtomicBoolean();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Every read fills the whole buffer with 1 (quiet) or 10000 (loud);
                // getAndSet(false) makes one blow last exactly one read.
                Arrays.fill(data, offset, offset + size, blow.getAndSet(false) ? (short) 10000 : (short) 1);
                try {
                    // The short sleep paces the reading thread so it does not spin on the fake
                    // source.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the reading thread's owner can still see the
                    // interrupt.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        MirrorFragment fragment = new MirrorFragment();
        // commitNow attaches the fragment at once, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Turning on the help's blow switch starts the microphone listening.
        host.findViewById(R.id.mirror_help_blow_switch).performClick();
        View fog = host.findViewById(R.id.fog_view);
        // 200 ms of quiet samples in real time, then an idle, prove a level of 1 never raises the
        // fog.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fog.getVisibility());
        blow.set(true);
        // Up to 100 × 20 ms for the reading thread to pick up the burst and post the fog to the
        // main looper.
        for (int i = 0; i < 100 && fog.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, fog.getVisibility());
        assertTrue(fragment.isEffectMode());
        // Back hides the fog at once; visibility is checked with no idle in between.
        assertTrue(fragment.onBackPressed());
        assertEquals(View.GONE, fog.getVisibility());

        long down = SystemClock.uptimeMillis();
        fragment.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0), false);
        // The long-press timeout plus a 100 ms margin on the looper clock fires the long press
        // from a lone DOWN.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        ViewGroup cracks = host.findViewById(R.id.ck_layoutCracks);
        assertEquals(1, cracks.getChildCount());
        assertTrue(fragment.onBackPressed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, cracks.getChildCount());
        // With both fog and cracks cleared, the page has left effect mode.
        assertFalse(fragment.isEffectMode());

        // Leaving the page lets the microphone go.
        controller.pause();
        // Two seconds of looper time let the pause's scheduled release run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A page closed within the second its pause waits still stops watching the battery. */
    @Test
    public void closedRightAfterPausingItStopsWatchingTheBattery() {
        // Only the camera is granted here, since this test never uses the microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MirrorFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Pause, stop and destroy run back to back with no idle, so the work the pause delays has
        // not run when the page closes.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)));
    }
}
