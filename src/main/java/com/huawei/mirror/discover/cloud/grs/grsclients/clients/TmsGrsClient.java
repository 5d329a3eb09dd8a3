/*
 * Fetches the base URL of the same service as TmsConsentGrsClient, but under KEY_DEFAULT, and
 * stores it unchanged under its own preference key. updateGrs ignores canShowAd and keeps no
 * timestamp, so each call runs a fresh asynchronous GrsApi query after initialisation.
 */
package com.huawei.mirror.discover.cloud.grs.grsclients.clients;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;
import com.huawei.mirror.discover.cloud.grs.GrsUtil;
import com.huawei.mirror.discover.cloud.grs.grsclients.base.BaseGrs;
import com.huawei.mirror.discover.cloud.grs.grsclients.base.GrsSuccessCallBack;
import com.huawei.mirror.discover.util.SharedPrefsUtils;

/**
 * @describe Common Services SDK grs
 */
public class TmsGrsClient extends BaseGrs {
    private static final String TAG = "TmsGrsClient";

    /**
     * Holder idiom gives one lazily created instance on first getInstance call.
     */
    private static class InstanceHolder {
        private static final TmsGrsClient INSTANCE = new TmsGrsClient();
    }

    public static TmsGrsClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void updateGrs(final GrsSuccessCallBack back, boolean canShowAd) {
        updateGrsUrl(back);
    }

    private void updateGrsUrl(GrsSuccessCallBack callBack) {
        // Initialisation failure ends in callbackFail before any query starts.
        if (!GrsUtil.initGrs(mContext)) {
            GrsUtil.callbackFail(callBack);
            return;
        }
        LogUtil.i(TAG, "key " + KEY_DEFAULT + " service name " + "com.huawei.cloud.agreementservice");
        // successCall persists the URL through writeMsgToSp below, then notifies the callback;
        // GrsApi failures only notify.
        GrsApi.ayncGetGrsUrl("com.huawei.cloud.agreementservice", KEY_DEFAULT, new IQueryUrlCallBack() {
            @Override
            public void onCallBackSuccess(String initUrl) {
                LogUtil.i(TAG, "onCallBackSuccess " + initUrl);
                successCall(initUrl, callBack);
            }

            @Override
            public void onCallBackFail(int errCode) {
                GrsUtil.callbackFail(callBack);
                LogUtil.i(TAG, "onCallBackFail " + errCode);
            }
        });
    }

    @Override
    public void writeMsgToSp(String initUrl) {
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(), "default",
                "grsUrlTms", initUrl);
    }

    /**
     * Blanks the stored URL; with no timestamp kept, there is nothing else to reset.
     */
    @Override
    public void clearMsgFromSp() {
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(), "default",
                "grsUrlTms", "");
    }
}
