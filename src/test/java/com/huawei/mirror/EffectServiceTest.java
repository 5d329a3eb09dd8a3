/*
 * Runs EffectService in a bare AppCompatActivity showing the mirror_main layout, moving the main
 * looper's clock forward so delayed work runs. After onResume the fog view stays hidden and the
 * listener hears nothing. A touch held past the long-press timeout adds one crack view and reports
 * true, the first back press clears the cracks, and the second is not consumed. A second test
 * feeds ShakeListener accelerometer events directly and expects a report for a strong jolt only.
 */
package com.huawei.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.app.R;
import com.huawei.mirror.broken.listener.ShakeListener;
import com.huawei.mirror.control.PhoneStateController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EffectServiceTest {
    /**
     * The mirror's effects as its fragment wires them: the microphone gives nothing here, so no fog
     * rises; a long press cracks the glass (the listener hears "on"), and back clears it.
     */
    @Test
    public void longPressCracksTheMirrorAndBackClearsIt() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ApplicationUtil.getInstance().init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity.setContentView(R.layout.mirror_main);
        List<Boolean> effects = new ArrayList<>();
        // The listener records each onEffect value in order, so the test can check both how many
        // effects were reported and whether they were on.
        EffectService service = new EffectService(activity, new EffectService.Listener() {
            @Override
            public void onEffect(boolean on) {
                effects.add(on);
            }

            @Override
            public boolean isStreamCanOn() {
                return true;
            }
        }, new PhoneStateController(activity));
        service.onResume();
        // Two seconds of looper time give any start-up work the chance to show fog before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View fog = activity.findViewById(R.id.fog_view);
        assertEquals(View.GONE, fog.getVisibility());
        assertTrue(effects.isEmpty());

        long down = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, never ACTION_UP, so the touch is still held when the
        // long-press timeout passes; the extra 100 ms puts the clock past it.
        service.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        ViewGroup cracks = activity.findViewById(R.id.ck_layoutCracks);
        assertEquals(1, cracks.getChildCount());
        assertEquals(List.of(true), effects);

        // The first back press is consumed because a crack is showing; one second later the crack
        // view is gone, and with nothing left the next press returns false.
        assertTrue(service.onBackPressed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, cracks.getChildCount());
        assertFalse(service.onBackPressed());
        // The service is paused and then destroyed, in the order an activity would call them.
        service.onPause();
        service.onDestroy();
    }

    /** The crack's shake listener stays quiet while the phone lies still and reports a real shake. */
    @Test
    public void aShakeIsReportedOnlyWhenThePhoneIsShaken() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> shakes = new ArrayList<>();
        // Both callbacks add to one list, so a shake of either speed counts.
        ShakeListener shaker = new ShakeListener(activity, 10, new ShakeListener.OnShakeListener() {
            @Override
            public void onFastShake(int i) {
                shakes.add(i);
            }

            @Override
            public void onSlowShake(int i) {
                shakes.add(i);
            }
        });
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Gravity alone along z, as on a phone lying flat, gives no shake.
        shaker.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
            .setValues(new float[] {0f, 0f, 9.81f}).build());
        assertTrue(shakes.isEmpty());
        // Between the two readings x jumps from 0 to 22 and y from 0 to 3, and that jolt is
        // reported once.
        shaker.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
            .setValues(new float[] {22f, 3f, 9.81f}).build());
        assertEquals(1, shakes.size());
        shaker.unregister();
    }
}
