/*
 * Requests single runtime permissions through ActivityCompat and turns the results into callbacks
 * that separate three cases: granted, denied, and denied with "don't ask again". Each result
 * passed to onRequestPermissionsResult also updates a static list of denied permissions, so
 * checkPermissionForbidden reflects only the results seen by this class in the current process.
 * openSystemSettingActivity opens this app's details page in the system settings, where the user
 * can change a permission from there.
 */
package com.huawei.feedbacklibrary.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

/**
 * 权限申请管理类
 */
public class PermissionManager {
    private static final int DEFAULT_CAPACITY = 10;

    /**
     * Static, so it is shared by every caller; addPermission keeps each permission in it at most
     * once.
     */
    private static final ArrayList<String> FORBIDDEN_PERMISSIONS = new ArrayList<>(DEFAULT_CAPACITY);

    /**
     * 获取单例
     *
     * @return 返回单例
     */
    public static PermissionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 判断是否有权限
     *
     * @param activity {@link Activity}
     * @param permission {@link String}
     * @return ture 有，false 没有
     */
    public boolean hasPermission(@NonNull Activity activity, @NonNull String permission) {
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(activity, permission);
    }

    /**
     * 请求权限
     *
     * @param activity {@link Activity}
     * @param permission {@link String}
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(@NonNull Activity activity, @NonNull String permission) {
        String[] permissions = new String[] {permission};
        // The request code is always 0, so results cannot tell requests made through this method
        // apart. The activity's own result callback must pass the arrays to
        // onRequestPermissionsResult below for any callback to fire.
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }

    /**
     * 处理权限请求回调 - 请求失败统一当做禁止对待
     *
     * @param activity Activity
     * @param requestCode 请求时指定的码
     * @param permissions 请求的权限
     * @param grantResults 返回结果
     *
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults, RequestPermissionCallback callback) {
        // Empty arrays arrive when the request was interrupted; nothing is recorded and no
        // callback runs then.
        if (permissions.length <= 0 || grantResults.length <= 0) {
            return;
        }

        // permissions and grantResults are read at the same index, so they must have equal length,
        // as the platform supplies them.
        for (int i = 0; i < permissions.length; ++i) {
            String permission = permissions[i];

            if (PackageManager.PERMISSION_GRANTED == grantResults[i]) {
                removePermission(permission);
                callback.onGranted(requestCode, permission);
            } else {
                // After a denial, shouldShowRequestPermissionRationale is false when the user
                // chose not to be asked again or policy blocks the permission, so its negation
                // marks the never-ask-again case.
                boolean neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                addPermission(permission);

                if (neverAskAgain) {
                    // 禁止后不再询问
                    callback.onForbiddenAndNeverAskAgain(requestCode, permission);
                } else {
                    // 禁止但未选择不再询问
                    callback.onForbidden(requestCode, permission);
                }
            }
        }
    }

    /**
     * 判断指定权限是否已经被禁止了
     *
     * @param permission 权限
     * @return 是否已经被禁止
     */
    public boolean checkPermissionForbidden(String permission) {
        // Only denials that passed through onRequestPermissionsResult count, and a later grant
        // seen there removes the entry again.
        return FORBIDDEN_PERMISSIONS.contains(permission);
    }

    /**
     * 添加禁止的权限
     *
     * @param permission {@link String}
     */
    private void addPermission(String permission) {
        if (FORBIDDEN_PERMISSIONS.contains(permission)) {
            return;
        }

        FORBIDDEN_PERMISSIONS.add(permission);
    }

    /**
     * 移除禁止的权限
     *
     * @param permission {@link String}
     */
    private void removePermission(String permission) {
        FORBIDDEN_PERMISSIONS.remove(permission);
    }

    /**
     * 权限请求的回调
     */
    public interface RequestPermissionCallback {
        /**
         * 批准通过时执行的方法
         *
         * @param requestCode 请求码
         * @param requestPermission 请求的权限
         */
        void onGranted(int requestCode, String requestPermission);

        /**
         * 禁止时执行的方法
         *
         * @param requestCode 请求码
         * @param requestPermission 请求的权限
         */
        void onForbidden(int requestCode, String requestPermission);

        /**
         * 禁止并且选择不再询问时执行的方法
         *
         * @param requestCode 请求码
         * @param requestPermission 请求的权限
         */
        void onForbiddenAndNeverAskAgain(int requestCode, String requestPermission);

        void showPermissionSettingView(String permissionSettingViewTitle);
    }

    private static class SingletonHolder {
        private static final PermissionManager INSTANCE = new PermissionManager();
    }

    /**
     * 启动系统权限设置页面
     *
     * @param activity 启动权限设置页面的Activity
     */
    public void openSystemSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI built from this app's package name points the settings screen at this
        // app.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
