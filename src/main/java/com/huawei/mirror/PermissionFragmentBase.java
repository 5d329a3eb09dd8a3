/*
 * Base fragment that handles runtime permissions for the mirror screen, with camera as the core
 * permission and audio and storage as optional ones. Subclasses call
 * checkCorePermissionWhenOnCreate or checkCorePermissionWhenOnResume, which either run the granted
 * hook or request the camera through PermissionAdapter. Results arrive in
 * onRequestPermissionsResult, or in onActivityResult after a settings page, and are routed to the
 * abstract hooks. Each outcome is stored per permission in MirrorPreference as granted, reject or
 * reject_forever, and requestPermission reads that state to choose between asking again and
 * guiding the user to settings. isRequestPermission marks a pending request so that resuming does
 * not ask twice.
 */
package com.huawei.mirror;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;

import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.util.PermissionUtil;
import com.huawei.mirror.ui.GuideToSettingsPermissionInfoDialog;
import com.huawei.mirror.util.MirrorPreference;
import com.huawei.mirror.util.RequestPermission;
import com.huawei.mirror.util.Util;
import com.huawei.permission.PermissionAdapter;
import com.huawei.permission.PermissionCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * @description PermissionFragmentBase
 */

public abstract class PermissionFragmentBase extends BaseFragment implements RequestPermission {
    private static final String STEAMY_KEY = "sSteamyKey";

    /**
     * Codes 0 to 2 equal the indexes of MIRROR_PERMISSION_LISTS, which onActivityResult uses to
     * map a code back to a permission. Code 3 has no entry there.
     */
    public final static int MESSAGE_CAMERA = 0;
    public final static int MESSAGE_AUDIO = 1;
    public final static int MESSAGE_SNAPSHOT = 2;
    public final static int MESSAGE_FETACH_FRAME = 3;
    /**
     * Values stored under each permission name in MirrorPreference and read back by
     * readPermissionStatus.
     */
    private static final String PERMISSION_STATE_GRANTED = "granted";
    private static final String PERMISSION_STATE_REJECT = "reject";
    private static final String PERMISSION_STATE_REJECT_FOREVER = "reject_forever";

    /**
     * Keyed by permission name; onPermissionResult marks an entry enabled once its permission is
     * held.
     */
    protected Map<String, PermissionCallback> permissionCallbackArray = new HashMap<String, PermissionCallback>();

    /**
     * Set while a request is pending. checkCorePermissionWhenOnResume reads it so it does not
     * request again.
     */
    protected boolean isRequestPermission = false;

    // 校验失败弹窗
    private AlertDialog permissionDialog = null;
    /**
     * The dialog's only button finishes the activity and drops the reference, so the next
     * showDialog builds a fresh dialog.
     */
    private DialogInterface.OnClickListener mButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finishActivity();
            permissionDialog = null;
        }
    };

    private static final String TAG = "PermissionFragmentBase";

    /**
     * Order must match the request codes: index 0 camera, 1 audio, 2 storage.
     */
    private static final String[] MIRROR_PERMISSION_LISTS = new String[] {
        android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private static final String[] CORE_PERMISSION_LISTS = new String[] { android.Manifest.permission.CAMERA };

    /**
     * The dialog is built once, reused while the reference is kept, and cannot be cancelled, so
     * its button is the only way out.
     */
    public void showDialog() {
        if (getActivity().isFinishing()) {
            Log.w(TAG, "showErrorAndFinish return because activity.isFinishing");
            return;
        }

        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(android.R.attr.alertDialogIcon, typedValue, true);

        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(getContext()).setCancelable(false)
                    .setTitle(R.string.camera_error_title).setMessage(R.string.enable_permission)
                    .setNeutralButton(R.string.dialog_ok, mButtonListener).setIcon(typedValue.resourceId)
                    .setOnKeyListener(mKeyListener).show();
        } else if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Returning true consumes the volume keys while the dialog shows; all other keys are handled
     * normally.
     */
    private static DialogInterface.OnKeyListener mKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                return true;
            }
            return false;
        }
    };

    /**
     * 注册各权限的回调
     */
    protected void registerPermissionsCallBack() {
        permissionCallbackArray.put(android.Manifest.permission.CAMERA, new PermissionCallback(MESSAGE_CAMERA));
        permissionCallbackArray.put(android.Manifest.permission.RECORD_AUDIO, new PermissionCallback(MESSAGE_AUDIO));
        permissionCallbackArray.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionCallback(MESSAGE_SNAPSHOT));
    }

    /**
     * check camera permission
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected boolean hasCorePermission() {
        // Returns false at the first missing permission; camera is the only entry.
        for (String permission : CORE_PERMISSION_LISTS) {
            if (!PermissionUtil.hasPermission(getActivity(), permission)) {
                return false;
            }
        }
        return true;
    }

    private boolean checkPermissionsResult(int[] grantResults) {
        // Below API 23, permissions are granted at install, so any result counts as granted.
        if (android.os.Build.VERSION_CODES.M > android.os.Build.VERSION.SDK_INT) {
            Log.i(TAG, "hasPermission android version < 23, return : " + android.os.Build.VERSION.SDK_INT);
            return true;
        }

        boolean hasPermission = true;
        // each permission have a result, only each is true , result is
        // success.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        return hasPermission;
    }

    /**
     * check and request camera permission
     */
    private void requestCorePermission() {
        if (android.os.Build.VERSION_CODES.M > android.os.Build.VERSION.SDK_INT) {
            Log.i(TAG, "requestPermission android version < 23, return : " + android.os.Build.VERSION.SDK_INT);
            return;
        }

        isRequestPermission = true;
        requestPermission(android.Manifest.permission.CAMERA, MESSAGE_CAMERA, null);
    }

    /**
     * 申请单个权限
     *
     * @param permission 需要申请的权限类型
     * @param requestCode 权限申请之后的回调requestCode
     * @param listener 若需要引导用户去设置添加权限的回调接口
     */
    protected void requestPermission(String permission, int requestCode,
            GuideToSettingsPermissionInfoDialog.GuideSettingPermissionCallback listener) {
        // Already granted means no request and no change to isRequestPermission.
        if (PermissionUtil.hasPermission(getActivity(), permission)) {
            // 已经有这个权限
            return;
        }
        isRequestPermission = true;
        // The system rationale flag is false both before the first request and after a permanent
        // denial, so the stored status tells the two apart.
        if (shouldShowRequestPermission(permission)) {
            // 可以直接弹出申请
            PermissionAdapter.requestPermission(permission, this, requestCode);
        } else {
            // 有可能是永久拒绝的，永久拒绝的需要用户去设置打开。
            // 先读取存储
            String status = readPermissionStatus(permission);
            if (PERMISSION_STATE_REJECT_FOREVER.equals(status)) {
                // Camera uses the subclass's own guide; other permissions go to
                // PermissionAdapter's settings guide with the caller's listener.
                if (MESSAGE_CAMERA == requestCode) {
                    showStaticCameraPermissionGuide();
                } else {
                    PermissionAdapter.guideToSettings(permission, getActivity(), requestCode, listener);
                }
            } else {
                PermissionAdapter.requestPermission(permission, this, requestCode);
            }
        }
    }

    private String readPermissionStatus(String permission) {
        // A null status is treated like "never asked", so requestPermission falls back to a normal
        // request.
        if (MirrorPreference.getInstance() == null) {
            return null;
        }
        return MirrorPreference.getInstance().getValue(permission, null);
    }

    private void writePermissionStatus(String permission, String status) {
        if (MirrorPreference.getInstance() == null) {
            return;
        }
        MirrorPreference.getInstance().putValue(permission, status);
    }

    /**
     * 判断系统是否应该提示一些权限申请
     */
    @Override
    public boolean shouldShowRequestPermission(String permission) {
        // Below API 23, or when Util.isHuaweiProduct() is false, this is always true, so requests
        // always go straight to the system and denials are stored as reject, never reject_forever.
        if (android.os.Build.VERSION_CODES.M > android.os.Build.VERSION.SDK_INT) {
            return true;
        } else {
            if (Util.isHuaweiProduct()) {
                return shouldShowRequestPermissionRationale(permission);
            } else {
                return true;
            }
        }
    }

    /** ********************* 以下方法必须由子类来实现 **************** */

    /**
     * granted in onCreate
     * 当核心权限，相机授权之后
     */
    protected abstract void corePermissionGrantWhenOnCreate();

    /**
     * granted in onResume
     */
    protected abstract void corePermissionGrantWhenOnResume();

    /**
     * 当截图权限被授权之后
     */
    protected abstract void onSnapShotStoragePermissionGrant();

    protected abstract void showStaticCameraPermissionGuide();

    /**
     * set blow-AutoSwitch to off
     */
    protected void setBlowSwitchChecked() {
    }

    protected void checkCorePermissionWhenOnCreate() {
        // 先检查是否有权限
        if (hasCorePermission()) {
            // 有权限的话，才进行跳转，否则的话，弹出申请权限。授权成功之后再跳转。
            corePermissionGrantWhenOnCreate();
        } else {
            // 先请求权限，允许之后，再启动视频显示
            requestCorePermission();
        }
    }

    protected void notifyUserNoPermission() {
        showDialog();
    }

    protected boolean isNotifyUserNoPermission() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return true;
        }

        return false;
    }

    /**
     * Requests again only when nothing is pending and the denial dialog is not showing, so each
     * resume does not raise another prompt.
     */
    protected void checkCorePermissionWhenOnResume() {
        if (hasCorePermission()) {
            corePermissionGrantWhenOnResume();
        } else {
            if (!isRequestPermission && !isNotifyUserNoPermission()) {
                requestCorePermission();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty arrays come back when the request was interrupted; they are treated as a denial
        // and clear the pending flag.
        if (permissions == null || grantResults == null || grantResults.length == 0 || permissions.length == 0) {
            Log.e(TAG, "onRequestPermissionsResult has null result");
            notifyUserNoPermission();
            isRequestPermission = false;
            PermissionAdapter.resetRequestCode(requestCode);
            return;
        }

        Log.i(TAG, "onPermissionsResult counts: " + permissions.length + ":" + grantResults.length
                + "    requestCode:" + requestCode);
        boolean hasPermission = checkPermissionsResult(grantResults);
        // A granted camera runs the onResume hook, not the onCreate hook. A denial shows the guide
        // and leaves isRequestPermission set, so resuming does not request again.
        if (MESSAGE_CAMERA == requestCode) {
            // 请求相机的权限
            if (hasPermission) {
                corePermissionGrantWhenOnResume();
                isRequestPermission = false;
            } else {
                showStaticCameraPermissionGuide();
            }
            onPermissionResult(permissions);
        } else if (MESSAGE_SNAPSHOT == requestCode) {
            // A storage denial also leaves the flag set.
            if (hasPermission) {
                // 存储权限请求成功
                onSnapShotStoragePermissionGrant();
                isRequestPermission = false;
            }
            onPermissionResult(permissions);
        } else {
            // Any other code, such as audio, clears the flag whatever the outcome.
            isRequestPermission = false;
            onPermissionResult(permissions);
        }
        // Every non-empty result ends by resetting the code in PermissionAdapter.
        PermissionAdapter.resetRequestCode(requestCode);
    }

    /**
     * Records the current permission state rather than the grant results. Example: after the user
     * picks "don't ask again" on the camera, the rationale flag is false, reject_forever is
     * stored, and the next requestPermission shows the static camera guide.
     */
    private void onPermissionResult(String[] permissions) {
        for (String permission : permissions) {
            PermissionCallback pcb = permissionCallbackArray.get(permission);
            if (PermissionUtil.hasPermission(getContext(), permission)) {
                // 请求成功
                if (pcb != null) {
                    pcb.setPermissionEnable(true);
                }
                writePermissionStatus(permission, PERMISSION_STATE_GRANTED);
            } else {
                // 拒绝，记录是否为永久拒绝
                writePermissionStatus(permission, shouldShowRequestPermission(permission) ? PERMISSION_STATE_REJECT
                        : PERMISSION_STATE_REJECT_FOREVER);
            }
        }
    }

    /**
     * Returns a copy, so callers cannot reorder the shared list that the request codes index into.
     */
    protected static String[] getMirrorPermissions() {
        return MIRROR_PERMISSION_LISTS.clone();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes also serve as activity request codes when the user returns from
        // settings.
        switch (requestCode) {
            case MESSAGE_CAMERA:
                // 相机权限设置的结果
                if (hasCorePermission()) {
                    corePermissionGrantWhenOnResume();
                } else {
                    finishActivity();
                }
                break;
            case MESSAGE_SNAPSHOT:
                if (PermissionUtil.hasPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    onSnapShotStoragePermissionGrant();
                }
                break;
            case MESSAGE_AUDIO:
                if (PermissionUtil.hasPermission(getContext(), android.Manifest.permission.RECORD_AUDIO)) {
                    // do nothing
                } else {
                    // If audio is still denied after settings, the steam setting is stored as off
                    // and the subclass hook updates its switch.
                    setSteamyOn(false);
                    setBlowSwitchChecked();
                }
                break;
            default:
                break;
        }
        PermissionAdapter.resetRequestCode(requestCode);
        // 从设置页面返回后更新权限状态
        if (requestCode >= 0 && requestCode < MIRROR_PERMISSION_LISTS.length) {
            onPermissionResult(new String[] { MIRROR_PERMISSION_LISTS[requestCode] });
        }
        isRequestPermission = false;
    }

    /**
     * Stored under STEAMY_KEY; isSteamyOn reads false until a value has been saved.
     */
    protected void setSteamyOn(boolean enable) {
        MirrorPreference.getInstance().putValue(STEAMY_KEY, enable);
    }

    protected boolean isSteamyOn() {
        return MirrorPreference.getInstance().getValue(STEAMY_KEY, false);
    }

    private void finishActivity() {
        Util.safeFinishActivity(getActivity());
    }
}
