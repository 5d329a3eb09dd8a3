/*
 * Checks runtime permissions through EasyPermissions. When one is missing, it posts a
 * PermissionEvent on the default EventBus with that permission's prompt text and launches a
 * request. When the request finishes, PermissionEvent(true) is posted before the RequestCallback
 * is called. requestPermissionWithPreApply adds one more step: once camera is granted, it also
 * asks for storage when a feature switch, a device-model whitelist and useDefaultPrompt all allow
 * it.
 */
package unnamed;

import android.Manifest;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.huawei.commonlib.control.HavePermissionCallBack;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.permission.callback.RequestCallback;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请权限内部帮助类
 */
public class PermissionCoordinatorHelper {

    private static final String TAG = "PermissionCoordinatorHelper";

    /**
     * Filled once in the static block below. Only camera, write storage and record audio have
     * entries, so events for any other permission carry a null prompt, because HashMap.get returns
     * null.
     */
    private static final Map<String, String> PERMISSION_PROMPTS = new HashMap<>();

    static {
        // Prompts are read from resources through AppContext.getContext() when the class is first
        // loaded, so that context must already be available at that point.
        PERMISSION_PROMPTS.put(Manifest.permission.CAMERA,
                AppContext.getContext().getString(R.string.outside_permission_prompt_camera));
        PERMISSION_PROMPTS.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                AppContext.getContext().getString(R.string.outside_permission_prompt_files));
        PERMISSION_PROMPTS.put(Manifest.permission.RECORD_AUDIO,
                AppContext.getContext().getString(R.string.outside_permission_prompt_audio));
    }

    private PermissionCoordinatorHelper() {
    }

    /**
     * 申请摄像头权限
     *
     * @param activity activity
     * @param callback callback
     * @return result
     */
    public static boolean requestCameraPermission(FragmentActivity activity,
            RequestCallback callback) {
        // Returns true only if camera was already granted; otherwise the outcome arrives later
        // through the callback.
        return requestPermission(activity, Manifest.permission.CAMERA, callback);
    }

    /**
     * 申请带预开启逻辑的权限
     *
     * @param activity          activity
     * @param useDefaultPrompt  useDefaultPrompt
     * @param requestCallback   requestCallback
     * @param havePermissionCallBack havePermissionCallBack
     * @param request           request
     * @return boolean true if has permission, false if should apply
     */
    public static boolean requestPermissionWithPreApply(FragmentActivity activity,
            boolean useDefaultPrompt,
            RequestCallback requestCallback,
            HavePermissionCallBack havePermissionCallBack,
            PermissionRequest request) {
        // Receives at most one permission: camera, or storage in pre-apply mode.
        List<String> permissions = new ArrayList<>();
        // Selects which prompt the posted event carries. It stays camera unless the pre-apply
        // branch switches it to storage.
        String permission = Manifest.permission.CAMERA;
        boolean isPreApply = false;
        boolean isPermitted;

        boolean hasCameraPermission = EasyPermissions.hasPermission(activity, Manifest.permission.CAMERA);
        if (!hasCameraPermission) {
            // 如果没拍照权限，直接申请拍照权限
            permissions.add(Manifest.permission.CAMERA);
            // isPreApply stays false here, so the request below is made with setCameraOnly(true).
            isPermitted = false;
        } else {
            // 如果有了拍照权限，进一步逻辑判断是否还需要预开启存储权限
            String preApplyModeWhiteList =
                    SPStoreUtil.getString(PreferenceNames.DEFAULT_PREFERENCES_NAME,
                            "conf_pre_apply_permission_model_white_list", "BAL,QTZ,LEM,YQW");
            // All three conditions must hold, and they short-circuit left to right, so the
            // whitelist is examined only when the feature switch is on. The default list applies
            // when no value is stored under that key.
            isPreApply = FeatureSwitch.isPreApplyEnabled() && isBaliApplyMode(preApplyModeWhiteList)
                    && useDefaultPrompt;
            if (isPreApply) {
                // 预开启模式下，如果没读写权限权限，申请读写权限
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                // Example: camera granted, switch on, model prefix in the whitelist,
                // useDefaultPrompt true and storage missing. The list becomes
                // [WRITE_EXTERNAL_STORAGE], the event uses the files prompt, and the method
                // returns false.
                if (!EasyPermissions.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    isPermitted = false;
                } else {
                    isPermitted = true;
                }
            } else {
                // 非预开启或预开启下已申请过读写权限
                isPermitted = true;
            }
        }
        if (!isPermitted) {
            try {
                postPermissionEvent(permission);
                // A request passed in by the caller is reused; otherwise a new one is created for
                // the activity.
                PermissionRequest permissionRequest = request == null
                        ? EasyPermissions.createForActivity(activity)
                        : request;
                // Camera-only is true for a plain camera request and false when storage is being
                // pre-applied.
                permissionRequest.setCameraOnly(!isPreApply)
                        .requestPermissions(permissions,
                                (isAllGranted, grantedList, deniedList) -> notifyRequestResult(requestCallback,
                                        isAllGranted, grantedList, deniedList));
            } catch (Exception e) {
                // Failures while posting or requesting are logged and swallowed. The method still
                // returns false, and neither callback runs.
                Logger.e(TAG, "request permission error", e);
            }
        } else {
            // Called synchronously when nothing needs to be requested, so havePermissionCallBack
            // must be non-null on this path. requestCallback is called only from the request
            // lambda.
            havePermissionCallBack.onHaveCallBack();
        }
        // True means no request was launched.
        return isPermitted;
    }

    /**
     * 通用申请权限；只申请某一个具体权限，需要prompt
     *
     * @param activity         activity
     * @param permissionName   permissionName
     * @param callback         callback
     * @return result
     */
    public static boolean requestPermission(FragmentActivity activity, String permissionName,
            RequestCallback callback) {
        // Only NullPointerException is caught; any other exception reaches the caller.
        try {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(permissionName);

            // If the permission is already granted, it returns true with no event and no callback.
            if (EasyPermissions.hasPermission(activity, permissionName)) {
                return true;
            } else {
                // The method returns false right after launching the request; the grant result
                // arrives later in the callback.
                postPermissionEvent(permissionName);
                EasyPermissions.createForActivity(activity)
                        .requestPermissions(permissionList, (isAllGranted, grantedList, deniedList) -> {
                            notifyCheckResult(callback, isAllGranted, grantedList, deniedList);
                        });
            }
        } catch (NullPointerException e) {
            // After logging, control falls through to return false.
            Logger.e(TAG, "checkPermission", e);
        }
        return false;
    }

    /**
     * @param preApplyModeWhiteList 开关的生效机型的白名单
     * @return result
     */
    private static boolean isBaliApplyMode(String preApplyModeWhiteList) {
        Logger.d(TAG, "conf_pre_apply_permission_model_white_list. get value = "
                + preApplyModeWhiteList);
        // The model must have at least three characters. Its first three are looked up in the
        // whitelist with a plain substring test. For example, model "ABCD1" gives "ABC", which is
        // found in "XYZ,ABC", so the result is true.
        String deviceName = DeviceInfo.getDeviceModel();
        if (TextUtils.isEmpty(deviceName) || deviceName.length() < 3
                || TextUtils.isEmpty(preApplyModeWhiteList)) {
            return false;
        }
        // 截取机型名称前三个字母
        String currentDivice = deviceName.substring(0, 3);
        Logger.d(TAG, "isBaliApplyMode: whiteList:" + preApplyModeWhiteList
                + " current deviceName:" + currentDivice);
        return preApplyModeWhiteList.contains(currentDivice);
    }

    /**
     * 权限申请回调
     *
     * @param callback       callback
     * @param isAllGranted   isAllGranted
     * @param grantedList    grantedList
     * @param deniedList     deniedList
     */
    private static void notifyRequestResult(RequestCallback callback,
            boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
        // PermissionEvent(true) is posted before the callback runs, so subscribers see it first.
        EventBus.getDefault().post(new PermissionEvent(true));
        callback.onResult(isAllGranted, grantedList, deniedList);
    }

    /**
     * 权限申请回调
     *
     * @param callback     callback
     * @param isAllGranted isAllGranted
     * @param grantedList  grantedList
     * @param deniedList   deniedList
     */
    private static void notifyCheckResult(RequestCallback callback,
            boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
        // Same order as notifyRequestResult: the event is posted, then the callback runs.
        EventBus.getDefault().post(new PermissionEvent(true));
        callback.onResult(isAllGranted, grantedList, deniedList);
    }

    /**
     * 检查如果没有权限就发事件
     *
     * @param activity   activity
     * @param permission permission
     * @return boolean
     */
    public static boolean checkPermissionAndNotify(FragmentActivity activity, String permission) {
        // Only checks and notifies; no permission request is started.
        if (EasyPermissions.hasPermission(activity, permission)) {
            return true;
        } else {
            postPermissionEvent(permission);
            return false;
        }
    }

    private static void postPermissionEvent(String permission) {
        PermissionEvent event;
        // The prompt is null for any permission not in PERMISSION_PROMPTS.
        event = new PermissionEvent(permission, PERMISSION_PROMPTS.get(permission));
        EventBus.getDefault().post(event);
    }
}
