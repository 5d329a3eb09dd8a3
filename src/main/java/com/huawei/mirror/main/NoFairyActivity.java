/*
 * Keeps the user from entering CameraActivity until the camera and storage-write permissions are
 * granted. Tapping the analyze button runs checkPermissions, which refreshes each PermissionBean's
 * grant flag, then either starts CameraActivity and finishes, or takes the first denied permission
 * and asks the system for it. If a stored preference says that permission was earlier denied with
 * never-ask-again, it shows a dialog leading to system settings instead. The system's answer is
 * passed to PermissionManager with this activity as callback. Each callback records the outcome
 * for the bean at nowPermissionIndex, and a grant runs the check again so the next denied
 * permission is handled.
 */
package com.huawei.mirror.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.huawei.ai.model.bean.PermissionBean;
import com.huawei.ai.util.PermissionManager;
import com.huawei.ai.view.CustomDialog;
import com.huawei.ai.view.activity.CameraActivity;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.BaseActivity;
import com.huawei.commonlib.util.SystemUiUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import com.huawei.mirror.R;

import java.util.ArrayList;
import java.util.List;

public class NoFairyActivity extends BaseActivity implements PermissionManager.RequestPermissionCallback,
        CustomDialog.OnDialogClickListener {
    protected static final String TAG = "NoFairyActivity";
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0;
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1;
    private CustomDialog cameraPermission;
    private PermissionManager permissionManager;
    /**
     * List order sets request order: camera is added first and storage second, so getFirstDenied
     * always reaches camera before storage.
     */
    private List<PermissionBean> permissionBeans;
    /**
     * Index into permissionBeans of the permission being requested; checkPermissions sets it and
     * savePermissionResultToSp reads it, so callbacks apply to the same bean.
     */
    private int nowPermissionIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_fairy_history;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置状态栏，电量栏模式和颜色
        SystemUiUtil.setStatusBarBackgroundColor(getWindow(), Color.WHITE);
        SystemUiUtil.setStatusBarDarkMode(getWindow(), true);
        super.onCreate(savedInstanceState);
        // The list must exist before any click or callback, since checkPermissions and
        // savePermissionResultToSp read it without a null check.
        initNeedPermission();
    }

    private void initNeedPermission() {
        permissionBeans = new ArrayList<>();
        PermissionBean cameraPermission = new PermissionBean.Builder()
                .setPermissionName(Manifest.permission.CAMERA)
                .setPermissionCode(CAMERA_PERMISSION_REQUEST_CODE)
                .setIsGrant(false)
                .setPermissionTips(getResources().getString(R.string.permission_camera_set))
                .setPermissionSpName("is_camera_permission_never_show")
                .create();
        PermissionBean storagePermission = new PermissionBean.Builder()
                .setPermissionName(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setPermissionCode(STORAGE_PERMISSION_REQUEST_CODE)
                .setPermissionTips(getResources().getString(R.string.permission_storage_set))
                .setIsGrant(false)
                .setPermissionSpName("is_storage_permission_never_show")
                .create();
        permissionBeans.add(cameraPermission);
        permissionBeans.add(storagePermission);
    }

    /**
     * Re-reads the live grant state on every call rather than trusting the stored bean flags, so
     * settings changed outside the app are picked up.
     */
    private void checkPermissions() {
        boolean isOpen = true;
        for (int index = 0; index < permissionBeans.size(); index++) {
            if (ActivityCompat.checkSelfPermission(this, permissionBeans.get(index).getPermissionName()) == PackageManager.PERMISSION_DENIED) {
                isOpen = false;
                permissionBeans.get(index).setGrant(false);
            } else {
                permissionBeans.get(index).setGrant(true);
            }
        }
        if (!isOpen) {
            permissionManager = PermissionManager.getInstance();
            // A result of -1 means nothing is denied or the API level is below 23; in that case
            // neither a request nor a dialog follows.
            nowPermissionIndex = getFirstDenied();
            if (nowPermissionIndex != -1) {
                // When the flag is false, the system prompt can still appear, so it is requested.
                // When it is true, the system would not show it again, so the user is pointed to
                // settings instead.
                if (!PreferenceUtil.instance().getValue(this, permissionBeans.get(nowPermissionIndex).getPermissionSpName(), false)) {
                    requestPermissions(new String[]{permissionBeans.get(nowPermissionIndex).getPermissionName()}, 0);
                } else {
                    createPermissionDialog();
                    showSetCameraPermission(permissionBeans.get(nowPermissionIndex).getPermissionTips());
                }
            }
        } else {
            Intent intent = new Intent(this, CameraActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns the position of the first denied permission in list order. For example, with camera
     * granted and storage denied it returns 1.
     */
    private int getFirstDenied() {
        boolean overMarshmallow = Build.VERSION_CODES.M <= Build.VERSION.SDK_INT;
        if (!overMarshmallow) {
            Log.i(TAG, "hasPermission android version < 23, return : " + Build.VERSION.SDK_INT);
            return -1;
        }
        for (int index = 0; index < permissionBeans.size(); index++) {
            if (ActivityCompat.checkSelfPermission(this, permissionBeans.get(index).getPermissionName())
                    == PackageManager.PERMISSION_DENIED) {
                return index;
            }
        }
        return -1;
    }

    @Override
    protected void initView() {
        findViewById(R.id.go_analyze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
            }
        });
        findViewById(R.id.nodata_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showPermissionSettingView(String tips) {

    }

    private void showSetCameraPermission(String tips) {
        LogUtil.e(TAG, "showSetCameraPermission 请去设置界面设置<相机>权限!");
        // The guard keeps the same dialog fragment from being shown twice while it is already
        // added or visible.
        if (cameraPermission != null && !cameraPermission.isAdded() && !cameraPermission.isVisible()) {
            cameraPermission.setContentText(tips);
            cameraPermission.show(getSupportFragmentManager(), "permissionDialog");
        }
    }

    private void createPermissionDialog() {
        // The dialog is built only once and reused; later calls only change its text in
        // showSetCameraPermission.
        if (cameraPermission == null) {
            cameraPermission = CustomDialog.newInstance();
            cameraPermission.setNeverRemindViewShow(false);
            cameraPermission.setNegativeButton(getString(R.string.permission_cancel));
            cameraPermission.setPositiveButton(getString(R.string.permission_setting));
            cameraPermission.setOnDialogClickListener(this);
            cameraPermission.setTitleText(getString(R.string.str_deleted_dialog_title));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Empty arrays, such as when the request was interrupted, are ignored so no outcome is
        // recorded for the current bean.
        if (permissions == null
                || grantResults == null
                || grantResults.length == 0
                || permissions.length == 0) {
            return;
        }
        // permissionManager is assigned only in checkPermissions when something is denied, so
        // results arriving before that are dropped.
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(this, requestCode,
                    permissions, grantResults, this);
        }
    }

    @Override
    public void onForbidden(int requestCode, String permission) {
        savePermissionResultToSp(false, false);
    }

    @Override
    public void onForbiddenAndNeverAskAgain(int requestCode, String permission) {
        // Storing true here makes the next check show the settings dialog instead of requesting
        // again.
        savePermissionResultToSp(false, true);
    }

    @Override
    public void onGranted(int requestCode, String permission) {
        savePermissionResultToSp(true, false);
        // Example: camera just granted but storage still denied. The rerun sets nowPermissionIndex
        // to 1 and requests storage. Once both are granted, CameraActivity starts.
        checkPermissions();
    }

    @Override
    public void onCancel() {
        cameraPermission.dismiss();
    }

    @Override
    public void onConfirmed() {
        // The dialog is dismissed before leaving for system settings, so it is not left showing on
        // return.
        cameraPermission.dismiss();
        if (permissionManager != null) {
            permissionManager.openSystemSettingActivity(this);
        }
    }

    /**
     * The never-show flag is overwritten on every result, so a later grant or plain denial resets
     * it to false and the system prompt is used again.
     */
    private void savePermissionResultToSp(boolean isGranted, boolean isNeverShow) {
        permissionBeans.get(nowPermissionIndex).setGrant(isGranted);
        PreferenceUtil.instance().putValue(this, permissionBeans.get(nowPermissionIndex).getPermissionSpName(), isNeverShow);
    }
}
