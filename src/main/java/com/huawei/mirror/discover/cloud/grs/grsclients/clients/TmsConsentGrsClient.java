/*
 * Fetches a URL under the CSROOTV2 key from the service name also used by TmsGrsClient, and caches
 * it with a consent API path appended. updateGrs ignores the ad flag and has no time check, so
 * each call starts an asynchronous GrsApi query once initialisation succeeds. Accepted results go
 * through successCall into writeMsgToSp.
 */
package com.huawei.mirror.discover.cloud.grs.grsclients.clients;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;
import com.huawei.mirror.discover.cloud.grs.GrsUtil;
import com.huawei.mirror.discover.cloud.grs.grsclients.base.BaseGrs;
import com.huawei.mirror.discover.cloud.grs.grsclients.base.GrsSuccessCallBack;
import com.huawei.mirror.discover.util.SharedPrefsUtils;

/**
 * @describe Consent SDK grs
 */
public class TmsConsentGrsClient extends BaseGrs {
    private static final String TAG = "TmsConsentGrsClient";

    /**
     * Routing key passed to GrsApi in place of KEY_DEFAULT.
     */
    private static final String KEY_CSROOTV2 = "CSROOTV2";

    private static final String CONSENT_API = "consentservice/user/api";

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final TmsConsentGrsClient INSTANCE = new TmsConsentGrsClient();
    }

    public static TmsConsentGrsClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void updateGrs(final GrsSuccessCallBack back, boolean canShowAd) {
        updateGrsUrl(back);
    }

    private void updateGrsUrl(GrsSuccessCallBack callBack) {
        if (!GrsUtil.initGrs(mContext)) {
            GrsUtil.callbackFail(callBack);
            return;
        }
        GrsApi.ayncGetGrsUrl("com.huawei.cloud.agreementservice", KEY_CSROOTV2, new IQueryUrlCallBack() {
            @Override
            public void onCallBackSuccess(String initUrl) {
                LogUtil.i(TAG, "onCallBackSuccess " + initUrl);
                successCall(initUrl, callBack);
            }

            @Override
            public void onCallBackFail(int errCode) {
                GrsUtil.callbackFail(callBack);
                LogUtil.e(TAG, "onCallBackFail " + errCode);
            }
        });
    }

    @Override
    public void writeMsgToSp(String initUrl) {
        // initUrl must be non-null, since the StringBuilder constructor reads its contents.
        StringBuilder builder = new StringBuilder(initUrl);
        if (!TextUtils.isEmpty(initUrl)) {
            // Adds exactly one slash: a base with a trailing slash gets the path directly, and one
            // without gets a slash first. Both yield base/consentservice/user/api, and an empty
            // URL is stored empty.
            if (initUrl.endsWith("/")) {
                builder.append(CONSENT_API);
            } else {
                builder.append("/");
                builder.append(CONSENT_API);
            }
        }
        // No timestamp is kept for this client.
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(), "default",
                "grsConsentUrlTms", builder.toString());
    }

    @Override
    public void clearMsgFromSp() {
        // Only the consent URL key is cleared, since this client stores nothing else.
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(), "default",
                "grsConsentUrlTms", "");
    }
}
