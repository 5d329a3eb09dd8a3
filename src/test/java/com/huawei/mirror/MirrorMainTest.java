package com.huawei.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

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
        ActivityController<MirrorMain> controller = Robolectric.buildActivity(MirrorMain.class).setup();
        MirrorMain mirror = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(mirror).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        View prompt = mirror.findViewById(R.id.permission_prompt_layout);

        mirror.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, prompt.getVisibility());

        controller.pause().resume();
        assertSame(asked, shadowOf(mirror).getLastRequestedPermission());
        assertEquals(View.VISIBLE, prompt.getVisibility());
    }

    @Test
    public void theBrightnessButtonsStepTheScreenAndTheLastValueComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MirrorMain> controller = Robolectric.buildActivity(MirrorMain.class).setup();
        MirrorMain mirror = controller.get();
        assertEquals(View.GONE, mirror.findViewById(R.id.permission_prompt_layout).getVisibility());
        // First visit: 0.7.
        assertEquals(0.7f, mirror.getScreenBrightness(), 0.001f);

        ViewGroup bar = mirror.findViewById(R.id.brightness_layout);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertEquals(1.0f, mirror.getScreenBrightness(), 0.001f);
        bar.getChildAt(0).performClick();
        assertEquals(0.9f, mirror.getScreenBrightness(), 0.001f);

        controller.pause();
        assertEquals(0.9f, PreferenceManager.getDefaultSharedPreferences(app).getFloat("sBrightnessKey", -1), 0.001f);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.9f, mirror.getScreenBrightness(), 0.001f);
    }
}
