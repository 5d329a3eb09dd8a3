/*
 * Tracks runtime permission requests for activities. requestPermission asks the system for one
 * permission with request code 0, and the activity then forwards the system's answer into
 * onRequestPermissionsResult. That method records each denied permission in a process-wide list,
 * drops granted ones from it and reports every permission to the caller's callback.
 * checkPermissionForbidden reads that list, and openSystemSettingActivity sends the user to the
 * app's settings page. The list is static, is not persisted and starts empty in each new process.
 */
package com.huawei.ai.util;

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
 * SDK 权限集中对象
 *
 */
public class PermissionManager {
    private static final int DEFAULT_CAPACITY = 10;

    /**
     * Holds no duplicates because addPermission checks first; the capacity is only the initial
     * size, and contains and remove scan the list linearly.
     */
    private static final ArrayList<String> FORBIDDEN_PERMISSIONS = new ArrayList<>(DEFAULT_CAPACITY);

    private static class SingletonHolder {
        private static final PermissionManager INSTANCE = new PermissionManager();
    }

    /**
     * 获取单例对象
     *
     * @return PermissionManager 对象
     */
    public static PermissionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 检查权限
     *
     * @param activity   activity 实例
     * @param permission 权限
     * @return 权限是否授权
     */
    public boolean hasPermission(@NonNull Activity activity, @NonNull String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     *
     * @param activity   activity
     * @param permission permission
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(@NonNull Activity activity, @NonNull String permission) {
        // The answer reaches the activity's own result callback with requestCode 0; it has to be
        // passed on to onRequestPermissionsResult here for the list and the callback to update.
        ActivityCompat.requestPermissions(activity, new String[] {permission}, 0);
    }

    /**
     * 请求权限结果回调处理
     *
     * @param activity     activity
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     * @param callback     callback
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode,
        @NonNull String[] permissions,
        @NonNull int[] grantResults, RequestPermissionCallback callback) {
        // Empty arrays, as delivered when a request is interrupted, produce no callbacks.
        // Otherwise the callback is called once per permission and must not be null, and
        // grantResults must be at least as long as permissions because both are read at the same
        // index.
        if (permissions.length > 0 && grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                boolean neverAskAgain;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // 授权成功，从禁止权限组中移除
                    removePermission(permission);
                    callback.onGranted(requestCode, permission);
                } else {
                    // 授权失败的权限，全部添加到禁止权限组中
                    neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                    addPermission(permission);
                    if (neverAskAgain) {
                        // 权限弹框 选择了禁止不再提示
                        callback.onForbiddenAndNeverAskAgain(requestCode, permission);
                    } else {
                        // 权限被拒绝
                        callback.onForbidden(requestCode, permission);
                    }
                }
            }
        }
    }

    /**
     * 检查权限是否被禁止
     *
     * @param permission permission
     * @return boolean
     */
    public boolean checkPermissionForbidden(String permission) {
        return FORBIDDEN_PERMISSIONS.contains(permission);
    }

    /**
     * Skips duplicates, so that remove, which drops only the first match, clears the permission
     * fully.
     */
    private void addPermission(String permission) {
        if (FORBIDDEN_PERMISSIONS.contains(permission)) {
            return;
        }
        FORBIDDEN_PERMISSIONS.add(permission);
    }

    private void removePermission(String permission) {
        FORBIDDEN_PERMISSIONS.remove(permission);
    }

    /**
     * 打开APP的详情设置
     *
     * @param activity activity
     */
    public void openSystemSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI naming this app selects its own details page in the system settings.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * 请求权限接口回调
     */
    public interface RequestPermissionCallback {
        /**
         * 权限申请结果回调
         *
         * @param requestCode requestCode
         * @param permission  permission
         */
        void onGranted(int requestCode, String permission);

        /**
         * 权限申请结果回调
         *
         * @param requestCode requestCode
         * @param permission  permission
         */
        void onForbidden(int requestCode, String permission);

        /**
         * 权限申请结果回调，不再显示的权限
         *
         * @param requestCode requestCode
         * @param permission  permission
         */
        void onForbiddenAndNeverAskAgain(int requestCode, String permission);

        /**
         * 弹窗提示权限设置
         *
         * @param msg 提示内容
         */
        void showPermissionSettingView(String msg);
    }
}
