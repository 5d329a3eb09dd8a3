/*
 * Wraps runtime permission checks and requests, and turns their results into calls on a callback
 * the caller supplies. A caller requests a permission, then passes the Activity's
 * onRequestPermissionsResult arguments on to this class. Each permission is reported as granted,
 * denied, or denied with no further prompt. Denied permissions are kept in a static list that
 * checkPermissionForbidden reads. openSystemSettingActivity opens the app's system settings page,
 * where the user can still grant a permission after the system stops prompting.
 */
package com.huawei.commonlib.util;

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
 * 动态权限获取、回调处理类
 */
public class PermissionManager {
    // 禁用的权限
    private static final int DEFAULT_CAPACITY = 10;
    /**
     * Shared by all callers through a static field, it holds each denied permission at most once.
     * It lives only in memory, so it starts empty in each new process.
     */
    private static final ArrayList<String> FORBIDDEN_PERMISSIONS = new ArrayList<>(DEFAULT_CAPACITY);

    /**
     * Uses the holder class idiom: the instance is created on the first call, and class
     * initialization makes that creation thread-safe.
     */
    public static PermissionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 判断权限是否获取
     *
     * @param activity 当前界面
     * @param permission 权限
     * @return true:已获取；false：未获取
     */
    public boolean hasPermission(@NonNull Activity activity, @NonNull String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限，当用户申请权限的时候，弹出对话框询问用户
     *
     * @param activity 当前界面
     * @param permission 需申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(@NonNull Activity activity, @NonNull String permission) {
        // Request code 0 is used for every request, so the requestCode later passed to
        // onRequestPermissionsResult is the same for all requests made here.
        ActivityCompat.requestPermissions(activity, new String[] {permission}, 0);
    }

    /**
     * 用户点击申请权限后对结果进行处理
     *
     * @param activity 当前界面
     * @param requestCode 请求码
     * @param permissions 请求的权限
     * @param grantResults 请求的结果
     * @param callback 回调
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults, RequestPermissionCallback callback) {
        if (permissions.length > 0 && grantResults.length > 0) {
            // grantResults is indexed by the same position as permissions, so the two arrays are
            // expected to have equal length.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // permission is granted
                    removePermission(permission);
                    callback.onGranted(requestCode, permission);
                } else {
                    // After a denial, shouldShowRequestPermissionRationale returns false when the
                    // user chose not to be asked again, and this code reports that case as
                    // forbidden for good.
                    boolean beFobidden = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                    // permission is denied
                    addPermission(permission);
                    if (beFobidden) {
                        callback.onForbiddenAndNeverAskAgain(requestCode, permission);
                    }
                    else {
                        callback.onForbidden(requestCode, permission);
                    }
                }
            }
        }
    }

    /**
     * 权限是否被禁用
     *
     * @param permission 需检查的权限
     * @return true:被禁用，不再提示； false：可提示
     */
    public boolean checkPermissionForbidden(String permission) {
        return FORBIDDEN_PERMISSIONS.contains(permission);
    }

    /**
     * 添加权限到禁用集合中
     *
     * @param permission 被禁用权限
     */
    private void addPermission(String permission) {
        if (FORBIDDEN_PERMISSIONS.contains(permission)) {
            return;
        }
        FORBIDDEN_PERMISSIONS.add(permission);
    }

    /**
     * 解除禁用
     *
     * @param permission 需要解除禁用的权限
     */
    private void removePermission(String permission) {
        FORBIDDEN_PERMISSIONS.remove(permission);
    }

    /**
     * 打开设置权限界面
     */
    public void openSystemSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private static class SingletonHolder {
        private static final PermissionManager INSTANCE = new PermissionManager();
    }

    /**
     * onRequestPermissionsResult calls only the first three methods; the fourth is left to other
     * callers.
     */
    public interface RequestPermissionCallback {
        void onGranted(int requestCode, String permission);

        void onForbidden(int requestCode, String permission);

        void onForbiddenAndNeverAskAgain(int requestCode, String permission);

        void showPermissionSettingView(String permission);
    }
}
