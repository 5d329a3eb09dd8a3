/*
 * Checks PermissionAdapter's gate on pending requests and its settings shortcut. A camera request
 * reaches the activity, while a following audio request does not, so the last request still has
 * the camera code. After resetRequestCode with the audio code, the same audio request goes
 * through. gotoSettingPermission starts nothing for a null activity. For a real activity, it
 * starts the app-details settings screen for result, with the given code and a package: URI of the
 * app.
 */
package com.huawei.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionAdapterTest {
    @Test
    public void onlyOneRequestIsPendingUntilItsAnswerResetsTheCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        PermissionAdapter.requestPermission(Manifest.permission.CAMERA, activity,
                PermissionAdapter.CAMERA_PERMISSION_REQUEST_CODE);
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertEquals(PermissionAdapter.CAMERA_PERMISSION_REQUEST_CODE, first.requestCode);
        assertEquals(Manifest.permission.CAMERA, first.requestedPermissions[0]);

        PermissionAdapter.requestPermission(Manifest.permission.RECORD_AUDIO, activity,
                PermissionAdapter.READ_AUDIO_PERMISSION_REQUEST_CODE);
        // The audio request never reached the activity, so the last recorded request is still the
        // camera one.
        assertEquals(PermissionAdapter.CAMERA_PERMISSION_REQUEST_CODE, shadow.getLastRequestedPermission().requestCode);

        PermissionAdapter.resetRequestCode(PermissionAdapter.READ_AUDIO_PERMISSION_REQUEST_CODE);
        PermissionAdapter.requestPermission(Manifest.permission.RECORD_AUDIO, activity,
                PermissionAdapter.READ_AUDIO_PERMISSION_REQUEST_CODE);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Resets again so that no pending audio code is left for later tests.
        PermissionAdapter.resetRequestCode(PermissionAdapter.READ_AUDIO_PERMISSION_REQUEST_CODE);

        // Empties the started-activity queue, so the null check below sees only what
        // gotoSettingPermission starts.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        // A null activity starts nothing and does not throw; the code 0 plays no part.
        PermissionAdapter.gotoSettingPermission(null, 0);
        assertNull(shadow.getNextStartedActivity());
        PermissionAdapter.gotoSettingPermission(activity, 7);
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(7, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
    }
}
