/*
 * Receives push token callbacks from the HMS messaging service: a non-empty new token is marked as
 * registered and stored through PushTokenUtil, while token errors are only logged.
 */
package com.huawei.mirror.hwpush;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.PushTokenUtil;

/**
 * hms推送
 */
public class HmsPushService extends HmsMessageService {
    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        Logger.d("HmsPushService", "onNewToken");
        // An empty token returns before PushTokenUtil is touched, so no registration result is
        // recorded for it.
        if (TextUtils.isEmpty(token)) {
            Logger.w("HmsPushService", "HWPush--> getHmsPushToken token isEmpty");
            return;
        }
        PushTokenUtil.setPushTokenRegisterResult(true);
        PushTokenUtil.savePushToken(token);
    }

    @Override
    public void onTokenError(Exception e, Bundle bundle) {
        super.onTokenError(e, bundle);
        Logger.e("HmsPushService", "HWPush--> getHmsPushToken getTokenError,message:", e);
    }
}
