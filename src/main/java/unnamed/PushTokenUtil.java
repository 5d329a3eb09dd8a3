/*
 * Manages the HMS push token: it fetches or deletes the token on a thread pool and stores the
 * token and two boolean flags in the hw_push_sp preferences. refreshHmsPushToken chooses between
 * fetch and delete using a feature switch, the stored switch-handle flag and whether the account
 * is a child. A successful fetch stores the token encrypted and marks registration true. An
 * ApiException stores an empty token and marks registration false. The public getters and setters
 * are thin aliases over the preference read and write methods.
 */
package unnamed;

import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.PackageUtils;

public class PushTokenUtil {
    private static final String TAG = "PushTokenUtil";

    public static void deleteHmsPushTokenAsync() {
        ThreadPoolUtil.submit(() -> deleteHmsPushToken());
    }

    public static void refreshHmsPushToken() {
        Logger.i(TAG, "HWPush--> getHmsPushToken");
        // When push control is enabled, a false handle state or a child account clears the token
        // both remotely and locally. In every other case, including when push control is off, a
        // fetch is queued.
        if (FeatureSwitch.isPushControlEnabled() && (!getPushSwitchHandleState() || AuthorizeManager.getInstance().isChild())) {
            deleteHmsPushTokenAsync();
            // The local token is cleared right away, before the async delete finishes; the delete
            // also writes an empty token when it succeeds.
            savePushToken("");
            return;
        }
        ThreadPoolUtil.submit(() -> fetchHmsPushToken());
    }

    /**
     * Stores the argument unchanged as the push_token_handle_close flag, which
     * isPushSwitchHandleOn reads back.
     */
    public static void setPushSwitchHandleOn(boolean isPushSwitchHandleClose) {
        setPushSwitchHandleState(isPushSwitchHandleClose);
    }

    public static boolean isPushSwitchHandleOn() {
        return getPushSwitchHandleState();
    }

    public static boolean isNotificationEnabled() {
        boolean isOpsEnable = NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
        Logger.e(TAG, "isOpsEnable: " + isOpsEnable);
        return isOpsEnable;
    }

    public static void setPushTokenRegisterResult(boolean registerState) {
        setPushTokenRegisterOk(registerState);
    }

    public static boolean isPushTokenRegistered() {
        return readPushTokenRegisterState();
    }

    /**
     * Reads the app id from the client/app_id config key, whereas fetchHmsPushToken uses
     * PackageUtils.getHmsAppId. The local token is cleared only when deleteToken does not throw.
     */
    public static void deleteHmsPushToken() {
        try {
            // Renames whichever thread runs this method; a pooled worker keeps the new name
            // afterwards.
            Thread.currentThread().setName("deleteHmsPushToken");
            String appId = AGConnectServicesConfig.fromContext(AppContext.getContext()).getString("client/app_id");
            HmsInstanceId.getInstance(AppContext.getContext()).deleteToken(appId, "HCM");
            Logger.i(TAG, "deleteHmsPushToken success");
            savePushToken("");
        } catch (ApiException e) {
            Logger.e(TAG, "deleteHmsPushToken failed-> ", e);
        }
    }

    /**
     * Runs on the calling thread; refreshHmsPushToken submits it to the thread pool.
     */
    public static void fetchHmsPushToken() {
        try {
            String appId = PackageUtils.getHmsAppId();
            String token = HmsInstanceId.getInstance(AppContext.getContext()).getToken(appId, "HCM");
            Logger.d(TAG, "getHmsPushToken appId:" + appId);
            // An empty token leaves both the stored token and the registration flag unchanged.
            if (TextUtils.isEmpty(token)) {
                Logger.e(TAG, "HWPush--> getHmsPushToken token isEmpty");
                return;
            }
            setPushTokenRegisterResult(true);
            savePushToken(token);
        } catch (ApiException e) {
            setPushTokenRegisterResult(false);
            savePushToken("");
            Logger.e(TAG, "HWPush--> get token failed for ApiException-> ", e);
        }
    }

    public static void savePushToken(String token) {
        Logger.d(TAG, "HWPush--> savePushToken");
        SPStoreUtil.encryptPut("hw_push_sp", "mirror_push_token", token);
    }

    public static void setPushSwitchHandleState(boolean isPushSwitchHandleClose) {
        SPStoreUtil.put("hw_push_sp", "push_token_handle_close", isPushSwitchHandleClose);
        Logger.i(TAG, "HWPush--> setPushSwitchHandleState: " + isPushSwitchHandleClose);
    }

    public static boolean getPushSwitchHandleState() {
        // Defaults to true when the key was never written. On a fresh install, refreshHmsPushToken
        // therefore fetches unless the account is a child.
        boolean isPushSwitchHandleClose = SPStoreUtil.getBoolean("hw_push_sp", "push_token_handle_close", true);
        Logger.i(TAG, "HWPush--> getPushSwitchHandleState: " + isPushSwitchHandleClose);
        return isPushSwitchHandleClose;
    }

    public static void setPushTokenRegisterOk(boolean registerOk) {
        SPStoreUtil.put("hw_push_sp", "push_token_register_state", registerOk);
        Logger.i(TAG, "HWPush--> setPushTokenRegisterOk: " + registerOk);
    }

    public static boolean readPushTokenRegisterState() {
        // Defaults to false, so registration reads as failed until a fetch succeeds.
        boolean registerOk = SPStoreUtil.getBoolean("hw_push_sp", "push_token_register_state", false);
        Logger.i(TAG, "HWPush--> getPushTokenRegisterState: " + registerOk);
        return registerOk;
    }
}
