/*
 * Drives MirrorMain through activity controllers on its permission, battery, brightness and frame
 * paths. A refused camera shows a prompt, a later grant hides it on resume, and no repeat request
 * is made. Battery broadcasts enable and disable the light. The brightness and frame buttons
 * change the mirror; the choices are written to default shared preferences on pause and read back
 * on resume.
 */
package com.huawei.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.permission.PermissionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The classic live mirror as the consent screen opens it. Robolectric has no camera device, so
 * the mirror runs without a picture: its permission path, brightness and skins are what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorMainTest {
    @Test
    public void aRefusedCameraShowsThePromptAndIsNotAskedAgainOnResume() {
        // A request another test left unanswered would hold this one back (one request at a time).
        PermissionAdapter.resetRequestCode(0);
        ActivityController<MirrorMain> controller = Robolectric.buildActivity(MirrorMain.class).setup();
        MirrorMain mirror = controller.get();
        // Camera permission was never granted in this test, so setup makes the request.
        ShadowActivity.PermissionsRequest asked = shadowOf(mirror).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        View prompt = mirror.findViewById(R.id.permission_prompt_layout);

        mirror.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, prompt.getVisibility());

        controller.pause().resume();
        // assertSame shows that resuming after a refusal made no new request.
        assertSame(asked, shadowOf(mirror).getLastRequestedPermission());
        assertEquals(View.VISIBLE, prompt.getVisibility());

        // Granted in the system settings: back on the mirror, the prompt is gone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void aLowBatteryTurnsTheLightOffUntilTheBatteryRecovers() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MirrorMain mirror = Robolectric.buildActivity(MirrorMain.class).setup().get();
        View light = mirror.findViewById(R.id.brightnessbar_middle);

        // 15% disables the light and shows the low-battery toast, while 16% enables it again, so
        // 15% or below counts as low.
        app.sendBroadcast(battery(15));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(light.isEnabled());
        TextView toast = mirror.getWindow().getDecorView().findViewById(R.id.message);
        assertEquals(app.getString(R.string.Dialog_FlashOff_BatteryLowTips), toast.getText().toString());

        app.sendBroadcast(battery(16));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(light.isEnabled());
    }

    private static Intent battery(int percent) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    @Test
    public void theBrightnessAndFrameButtonsChangeTheMirrorAndTheChoicesAreKept() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MirrorMain> controller = Robolectric.buildActivity(MirrorMain.class).setup();
        MirrorMain mirror = controller.get();
        assertEquals(View.GONE, mirror.findViewById(R.id.permission_prompt_layout).getVisibility());
        // First visit: 0.7.
        assertEquals(0.7f, mirror.getScreenBrightness(), 0.001f);

        ViewGroup bar = mirror.findViewById(R.id.brightness_layout);
        // The last child raises brightness by 0.1: 0.7 to 0.8 shows 80%, and three more clicks
        // reach 0.9, 1.0 and then stay capped at 1.0.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        TextView toast = mirror.getWindow().getDecorView().findViewById(R.id.message);
        // The toast's visibility is read from the message view's grandparent.
        assertEquals(View.VISIBLE, ((View) toast.getParent().getParent()).getVisibility());
        assertTrue(toast.getText().toString().endsWith("80%"));
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertEquals(1.0f, mirror.getScreenBrightness(), 0.001f);
        // The first child lowers brightness by 0.1, from 1.0 to 0.9.
        bar.getChildAt(0).performClick();
        assertEquals(0.9f, mirror.getScreenBrightness(), 0.001f);
        // 89.99..% on the float is shown rounded up to its ten.
        assertTrue(toast.getText().toString().endsWith("90%"));

        // The frame button steps through the frames and wraps after the last; the choice is kept.
        View frameButton = mirror.findViewById(R.id.change_skin);
        // The index goes from 0 to 1, then 2, then wraps to 0, so three frames are cycled; each
        // step is stored under sSkinIndexKey.
        frameButton.performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("sSkinIndexKey", -1));
        frameButton.performClick();
        frameButton.performClick();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("sSkinIndexKey", -1));

        controller.pause();
        // The pause writes the current brightness under sBrightnessKey.
        assertEquals(0.9f, PreferenceManager.getDefaultSharedPreferences(app).getFloat("sBrightnessKey", -1), 0.001f);
        // The camera closes on its own thread; resuming before it is closed would race it.
        for (int i = 0; i < 200 && mirror.cameraPreview.isCameraOpened(); i++) {
            Thread.sleep(10);
        }
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After resume, the saved 0.9 is restored, not the first-visit default.
        assertEquals(0.9f, mirror.getScreenBrightness(), 0.001f);
    }
}
