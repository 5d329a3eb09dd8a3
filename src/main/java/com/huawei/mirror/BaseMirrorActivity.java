/*
 * Subclasses call initBaseActivity and initBaseViews during setup and resumeBase on resume. open
 * then either starts the camera preview or requests the camera and shows the subclass's prompt.
 * Results come back through onRequestPermissionsResult for the system dialog or through
 * onActivityResult for the settings page. Both feed onPermissionResult, which enables the matching
 * callback and stores the outcome in MirrorPreference. That stored outcome decides whether the
 * next request uses the system dialog or the guide to settings, and two flags stop a resume from
 * stacking requests or asking again after a camera refusal.
 */
package com.huawei.mirror;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.huawei.commonlib.util.PermissionUtil;
import com.huawei.mirror.ui.CameraPreview;
import com.huawei.mirror.ui.GuideToSettingsPermissionInfoDialog;
import com.huawei.mirror.util.MirrorPreference;
import com.huawei.mirror.util.Util;
import com.huawei.mirror.util.ZoomFromPref;
import com.huawei.permission.PermissionAdapter;
import com.huawei.permission.PermissionCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The classic mirror screen's base: the camera permission and the grants that come back while
 * the screen is away, the activity twin of PermissionFragmentBase. A granted permission marks
 * its PermissionCallback; the screen replays it on resume as a handler message of the same code.
 */
public abstract class BaseMirrorActivity extends FragmentActivity {
    private static final String TAG = "BaseMirrorActivity";
    private static final String STEAMY_KEY = "sSteamyKey";
    private static final String PERMISSION_STATE_GRANTED = "granted";
    private static final String PERMISSION_STATE_REJECT = "reject";
    private static final String PERMISSION_STATE_REJECT_FOREVER = "reject_forever";

    /**
     * These codes serve as request codes, so each must equal the index of its permission in
     * MIRROR_PERMISSION_LISTS for onActivityResult to map a code back to a permission.
     */
    public static final int MESSAGE_CAMERA = 0;
    public static final int MESSAGE_AUDIO = 1;
    public static final int MESSAGE_SNAPSHOT = 2;
    public static final int MESSAGE_FETACH_FRAME = 3;

    /**
     * The index of each entry is its MESSAGE_* code, as in PermissionFragmentBase.
     */
    private static final String[] MIRROR_PERMISSION_LISTS = new String[] {
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE };

    protected SharedPreferences preferences;

    /**
     * Filled by initBaseActivity. Before that call, results are still stored in MirrorPreference,
     * but no callback is marked.
     */
    protected final Map<String, PermissionCallback> permissionRequests = new HashMap<>();

    /**
     * True from the moment a request is launched until either result callback clears it, so open
     * does not launch a second request while one is pending.
     */
    private boolean isRequestPermission = false;

    /**
     * Set when the user refuses the camera, so a resume does not ask again; the prompt stays.
     */
    private boolean isCameraRefused = false;

    private CameraPreview basePreview;

    static String[] getPermissionKeys() {
        // Returns a copy, so callers cannot change the order that the request codes depend on.
        return MIRROR_PERMISSION_LISTS.clone();
    }

    protected void onPreviewStopped() {
    }

    protected abstract void resumePreview();

    protected abstract void onSnapshotRequested();

    protected abstract void showPermissionPromptIfNeeded();

    protected void initBaseActivity() {
        permissionRequests.put(Manifest.permission.CAMERA, new PermissionCallback(MESSAGE_CAMERA));
        permissionRequests.put(Manifest.permission.RECORD_AUDIO, new PermissionCallback(MESSAGE_AUDIO));
        permissionRequests.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback(MESSAGE_SNAPSHOT));
    }

    /**
     * The preview reads the zoom to start at from this screen.
     */
    protected void initBaseViews() {
        // Needs the content view to be set already. Until this runs the field stays null, and open
        // skips openCamera.
        basePreview = findViewById(R.id.camera_preview);
        if (this instanceof ZoomFromPref) {
            basePreview.setZoomFromPref((ZoomFromPref) this);
        }
    }

    /**
     * With the camera granted the camera opens; else it is asked for once, and the prompt shows.
     */
    protected void resumeBase() {
        open(true);
    }

    protected void open(boolean askPermission) {
        if (!hasPermission(Manifest.permission.CAMERA)) {
            // With askPermission false the permission is rechecked without launching a dialog, and
            // the prompt still shows while the camera is missing.
            if (askPermission && !isRequestPermission && !isCameraRefused) {
                requestPermission(Manifest.permission.CAMERA, MESSAGE_CAMERA, null);
            }
            showPermissionPromptIfNeeded();
            return;
        }
        // Skipped if initBaseViews has not run, but resumePreview still runs.
        if (basePreview != null) {
            basePreview.openCamera();
        }
        resumePreview();
    }

    protected boolean hasPermission(String permission) {
        return PermissionUtil.hasPermission(this, permission);
    }

    /**
     * A permission the user refused for good is asked for in the settings, with a guide dialog.
     */
    protected void requestPermission(String permission, int requestCode,
            GuideToSettingsPermissionInfoDialog.GuideSettingPermissionCallback listener) {
        if (hasPermission(permission)) {
            return;
        }
        isRequestPermission = true;
        // On the first request nothing is stored, so the system dialog is used. After a refusal
        // with "don't ask again", onPermissionResult has stored reject_forever and the rationale
        // flag is false, so the user is sent to the settings page with the guide dialog.
        if (shouldShowRequestPermission(permission)
                || !PERMISSION_STATE_REJECT_FOREVER.equals(MirrorPreference.getInstance().getValue(permission, null))) {
            PermissionAdapter.requestPermission(permission, this, requestCode);
        } else {
            PermissionAdapter.guideToSettings(permission, this, requestCode, listener);
        }
    }

    private boolean shouldShowRequestPermission(String permission) {
        // Below API 23, or where the Util product check fails, this is always true. Such devices
        // never store reject_forever and always get the system dialog.
        if (Build.VERSION_CODES.M > Build.VERSION.SDK_INT || !Util.isHuaweiProduct()) {
            return true;
        }
        // The framework returns false both before the first request and after a permanent refusal,
        // which is why requestPermission also checks the stored state.
        return shouldShowRequestPermissionRationale(permission);
    }

    /**
     * The blow (steam) switch of the help page.
     */
    protected boolean isSwitchOpen() {
        return MirrorPreference.getInstance().getValue(STEAMY_KEY, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionAdapter.resetRequestCode(requestCode);
        isRequestPermission = false;
        // A cancelled request delivers empty arrays. The flag and request code are already reset
        // above, so a later open can ask again.
        if (permissions == null || grantResults == null || permissions.length == 0 || grantResults.length == 0) {
            Log.e(TAG, "onRequestPermissionsResult has null result");
            showPermissionPromptIfNeeded();
            return;
        }
        onPermissionResult(permissions);
        // Only the first result is checked, because each request carries a single permission. A
        // refusal is recorded only for the camera code.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED && requestCode == MESSAGE_CAMERA) {
            isCameraRefused = true;
            showPermissionPromptIfNeeded();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionAdapter.resetRequestCode(requestCode);
        // Back from the settings page.
        if (requestCode >= 0 && requestCode < MIRROR_PERMISSION_LISTS.length) {
            // Codes outside the list, such as MESSAGE_FETACH_FRAME, are ignored. The permission is
            // checked again directly, and resultCode from the settings page is not used.
            onPermissionResult(new String[] { MIRROR_PERMISSION_LISTS[requestCode] });
        }
        isRequestPermission = false;
    }

    private void onPermissionResult(String[] permissions) {
        for (String permission : permissions) {
            PermissionCallback callback = permissionRequests.get(permission);
            // A grant sets the callback's flag to true, and nothing here sets it back to false.
            if (hasPermission(permission)) {
                if (callback != null) {
                    callback.setPermissionEnable(true);
                }
                MirrorPreference.getInstance().putValue(permission, PERMISSION_STATE_GRANTED);
            } else {
                // Stores reject when the system dialog may still appear, else reject_forever,
                // which routes the next request to the settings page.
                MirrorPreference.getInstance().putValue(permission, shouldShowRequestPermission(permission)
                        ? PERMISSION_STATE_REJECT : PERMISSION_STATE_REJECT_FOREVER);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause, so the subclass stops its preview once the activity is already
        // paused.
        onPreviewStopped();
    }
}
