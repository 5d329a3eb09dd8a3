/*
 * Wraps Android runtime permission requests for an Activity or a Fragment, one permission at a
 * time, and offers two ways to send the user to this app's system settings page. A single static
 * request code acts as a gate shared by both requestPermission overloads: a request records its
 * code, and later requests are dropped until resetRequestCode clears it. Callers therefore need to
 * call resetRequestCode once a request's result arrives, or no further request is made.
 */
package com.huawei.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.huawei.mirror.ui.GuideToSettingsPermissionInfoDialog;
import com.huawei.mirror.util.Util;

@TargetApi(23)
public class PermissionAdapter {
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 0;
    public static final int READ_AUDIO_PERMISSION_REQUEST_CODE = 1;
    public static final int SNAPSHOT_STORAGE_PERMISSION_REQUEST_CODE = 2;
    public static final int FETCHFRAME_STORAGE_PERMISSION_REQUEST_CODE = 3;
    private static final String TAG = PermissionAdapter.class.getSimpleName();

    /**
     * Sentinel meaning no request is pending; a caller passing -1 as requestCode would leave the
     * gate looking open.
     */
    private static final int INVALID_CODE = -1;
    private static int CURRENT_REQUEST_CODE = INVALID_CODE;

    private static final String SCHEME = "package";

    private PermissionAdapter()
    {
    }

    public static void gotoSettingPermission(Activity activity, int requestCode)
    {
        if (activity == null){
            Log.e(TAG, "gotoSettingPermission activity is null ,return");
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a package-scheme URI from the application package name so the settings screen
            // opens on this app's details; the outcome returns through the activity's
            // onActivityResult with requestCode.
            Uri uri = Uri.fromParts(SCHEME, activity.getApplicationContext().getPackageName(), null);
            intent.setData(uri);
            activity.startActivityForResult(intent, requestCode);
        } catch (IllegalArgumentException e){
            Log.e(TAG,"go to permission Settings IllegalArgumentException e=" + e.getMessage());
        } catch (Exception e){
            Log.e(TAG,"go to permission Settings e=" + Util.getExceptionMessage(e));
        }
    }

    public static void requestPermission(String permission, Activity activity, int requestCode){
        Log.d(TAG, "permission requestPermission = " + permission);
        if (activity == null){
            return;
        }
        // Drops the call, with only a log, while an earlier request from either overload is still
        // recorded.
        if (CURRENT_REQUEST_CODE != INVALID_CODE){
            Log.e(TAG,"last request is not end");
            return;
        }
        // Set before requesting; both catch blocks reset it, since a request that threw produces
        // no result that could clear it later.
        CURRENT_REQUEST_CODE = requestCode;
        try{
            activity.requestPermissions(new String[] {permission}, requestCode);
        } catch (IllegalArgumentException e){
            Log.e(TAG, "permission requestPermissions IllegalArgumentException e=" + e.getMessage());
            CURRENT_REQUEST_CODE = INVALID_CODE;
        } catch (Exception e){
            Log.e(TAG, "permission requestPermissions e=" + Util.getExceptionMessage(e));
            CURRENT_REQUEST_CODE = INVALID_CODE;
        }
    }

    public static void requestPermission(String permission, Fragment fragment, int requestCode){
        Log.d(TAG, "permission requestPermission = " + permission);
        if (fragment == null){
            return;
        }
        if (CURRENT_REQUEST_CODE != INVALID_CODE){
            Log.e(TAG,"last request is not end");
            return;
        }
        CURRENT_REQUEST_CODE = requestCode;
        try{
            fragment.requestPermissions(new String[] {permission}, requestCode);
        } catch (IllegalArgumentException e){
            Log.e(TAG, "permission requestPermissions IllegalArgumentException e=" + e.getMessage());
            CURRENT_REQUEST_CODE = INVALID_CODE;
        } catch (Exception e){
            Log.e(TAG, "permission requestPermissions e=" + Util.getExceptionMessage(e));
            CURRENT_REQUEST_CODE = INVALID_CODE;
        }
    }

    /**
     * Shows the guide dialog for the single permission; unlike requestPermission, it neither
     * checks activity for null nor touches the pending request code.
     */
    public static void guideToSettings(String permission, Activity activity, int requestCode, GuideToSettingsPermissionInfoDialog.GuideSettingPermissionCallback callback){
        Log.d(TAG, "guideToSettings =" + permission);
        new GuideToSettingsPermissionInfoDialog(activity, new String[] {permission}, requestCode, callback).show();
    }

    public static void resetRequestCode(int requestCode)
    {
        if (requestCode != CURRENT_REQUEST_CODE)
        {
            Log.e(TAG, "resetRequestCode with different code : "+ requestCode + ", current code : " + CURRENT_REQUEST_CODE);
        }
        // Cleared even when the codes differ, so a stray result still reopens the gate; the
        // mismatch is only logged.
        CURRENT_REQUEST_CODE = INVALID_CODE;
    }
}
