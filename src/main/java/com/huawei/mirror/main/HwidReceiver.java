/*
 * Listens for account broadcasts and resets the app's login state when needed. register adds this
 * receiver once for the account-removal and anonymous-login actions. onReceiveMsg wraps each
 * intent in SafeIntent and routes it by action to onAccountRemove or onAccountLogin. When their
 * checks pass, both end in resetLoginStatus, which clears the stored profile and restarts silent
 * login.
 */
package com.huawei.mirror.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.config.MirrorConfig;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * hwid广播接收器
 *
 */
public class HwidReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "HwidReceiver";

    /**
     * Set on the first successful register so later calls don't add the receiver again; nothing
     * here sets it back to false.
     */
    public boolean registered = false;

    public static String getIntentAction(Intent intent) {
        return (intent == null) ? null : intent.getAction();
    }

    /**
     * The profile is cleared before silent auth is re-enabled, and any pending request is
     * cancelled before a new one is triggered.
     */
    public final void resetLoginStatus() {
        Logger.i(TAG, "reset login status");
        // 清除微镜的账号信息
        AuthorizeManager.getInstance().clearProfile();

        // 让设备可以重新触发静默登陆
        MirrorConfig.enableSilentAuth();
        // 重新触发静默登录流程
        MirrorConfig.cancelSilentAuthRequest();
        MirrorConfig.triggerSilentAuth();
    }

    public final void onAccountLogin() {
        Logger.i(TAG, "onAccountLogin");
        // A login broadcast is ignored when a user is logged in or silent auth is already enabled,
        // so repeated broadcasts don't restart the flow each time.
        if (AuthorizeManager.getInstance().isLoggedIn()) {
            Logger.w(TAG, "already login");
            return;
        }

        if (MirrorConfig.isSilentAuthEnabled()) {
            Logger.i(TAG, "set needSilentAuth already");
            return;
        }

        resetLoginStatus();
    }

    public final void onAccountRemove(SafeIntent intent) {
        Logger.i(TAG, "onAccountRemove");

        // 获取当前账户userID
        String currentUid = AuthorizeManager.getInstance().getStoredUid();

        // 获取删除账户
        String removeUid = intent.getStringExtra("userId");
        if (StringUtils.isEmpty(removeUid)) {
            Logger.w(TAG, "removed userId is empty.");
            return;
        }

        // 比较两个userID是否相同
        if (!StringUtils.isEqual(removeUid, currentUid)) {
            Logger.w(TAG, "removed userId is not same with current userId");
            return;
        }

        resetLoginStatus();
    }

    /**
     * Register class method
     *
     * @param context Context
     */
    public void register(Context context) {
        // A null context returns without changing registered, so a later call with a valid context
        // still registers.
        if (context == null) {
            return;
        }

        if (!registered) {
            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
            intentFilter.addAction("com.huawei.hwid.loginSuccess.anonymous");
            // Priority 1000 asks for early delivery among ordered receivers of the same broadcast.
            intentFilter.setPriority(1000);
            context.registerReceiver(this, intentFilter);
        }
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        String action = getIntentAction(safeIntent);
        // Actions other than the two registered ones fall through and do nothing.
        if (StringUtils.isEqual("com.huawei.hwid.ACTION_REMOVE_ACCOUNT", action)) {
            onAccountRemove(safeIntent);
        } else if (StringUtils.isEqual("com.huawei.hwid.loginSuccess.anonymous", action)) {
            onAccountLogin();
        }
    }
}
