/*
 * Resolves the base URL of one remote agreement service and builds endpoint URLs from it, through
 * a single shared instance. getTmsUrl and the two path builders run a blocking lookup of key
 * CSROOTV2 on every call. updateGrs starts an asynchronous lookup of the same key and reports to a
 * caller's callback. Both paths build their request from initGrsBaseInfo, which chooses the
 * service country, and pass each URL they find to the inherited successCall.
 */
package com.huawei.commonlib.cloud.grs.grsclient;

import android.text.TextUtils;

import com.huawei.commonlib.cloud.grs.GrsUtil;
import com.huawei.commonlib.cloud.grs.base.BaseGrs;
import com.huawei.commonlib.cloud.grs.base.GrsSuccessCallBack;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;
import com.huawei.hvi.foundation.log.Logger;

import java.util.Locale;

public class TmsGrsClient extends BaseGrs {

    private static final String TAG = "M_GRS_TmsGrsClient";

    /**
     * Holder idiom: INSTANCE is built once, when this nested class is first loaded by the first
     * getInstance call.
     */
    public static class InstanceHolder {
        private static final TmsGrsClient INSTANCE = new TmsGrsClient();

        private InstanceHolder() {
        }
    }

    public static TmsGrsClient getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Blocking lookup: it always asks initGrsBaseInfo for the CN country, opens a fresh GrsClient
     * on the inherited mContext, and hands the result to successCall with a null callback before
     * returning it.
     */
    private String syncTmsGrsUrl(final String key) {
        Logger.w(TAG, "start to sync get TMS url");
        GrsBaseInfo grsBaseInfo = initGrsBaseInfo(true);
        GrsClient grsClient = new GrsClient(mContext, grsBaseInfo);
        String serverName = "com.huawei.cloud.agreementservice";
        Logger.i(TAG, "syncTmsGrsUrl key " + key + " service name " + serverName);
        String url = GrsSynApi.synGetGrsUrl(grsClient, serverName, key);
        Logger.d(TAG, "onCallBackSuccess " + url);
        successCall(key, url, null);
        return url;
    }

    private void updateGrsUrl(GrsSuccessCallBack callBack, boolean isChinaVs) {
        updateGrsUrl("CSROOTV2", callBack, isChinaVs);
    }


    /**
     * Each call repeats the blocking lookup in getTmsUrl, because nothing is cached in this class.
     */
    public String getTempTmsGrsUrl() {
        return getTmsUrl() + "/agreementservice/common/user";
    }

    public String getTmsGrsUrl() {
        return getTmsUrl() + "/agreementservice/user";
    }

    public String getTmsUrl() {
        return syncTmsGrsUrl("CSROOTV2");
    }

    @Override
    public GrsBaseInfo initGrsBaseInfo(boolean isChinaVs) {
        GrsBaseInfo gBaseinfo = super.initGrsBaseInfo(isChinaVs);
        String country = null;
        // The country is CN when isChinaVs is true. Otherwise it is the registered country
        // upper-cased with Locale.ENGLISH, so "cn" becomes "CN" whatever the device locale. If
        // that is empty it stays null, which leaves the country to be found from the IP.
        if (isChinaVs) {
            Logger.i(TAG, "initGrsBaseInfo isChinaVs");
            country = "CN";
        } else {
            String registerCountryCode = getRegisterCountryCode();
            if (!TextUtils.isEmpty(registerCountryCode)) {
                country = registerCountryCode.toUpperCase(Locale.ENGLISH);
            }
        }

        if (!TextUtils.isEmpty(country)) {
            Logger.i(TAG, "service country is " + country);
        } else {
            Logger.i(TAG, "service country is not set,get by ip");
        }
        gBaseinfo.setSerCountry(country);
        return gBaseinfo;
    }

    @Override
    public void updateGrs(GrsSuccessCallBack callBack, boolean isChinaVs) {
        Logger.i(TAG, "update grs url");
        updateGrsUrl(callBack, isChinaVs);
    }

    private void updateGrsUrl(final String key, final GrsSuccessCallBack callBack, boolean isChinaVs) {
        GrsBaseInfo grsBaseInfo = initGrsBaseInfo(isChinaVs);
        GrsClient grsClient = new GrsClient(mContext, grsBaseInfo);
        String serverName = "com.huawei.cloud.agreementservice";
        Logger.i(TAG, "key " + key + " service name " + serverName);
        // The callback fires later. On success it forwards the URL and the caller's callback to
        // successCall; on failure it reports through GrsUtil.callbackFail before logging the error
        // code.
        grsClient.ayncGetGrsUrl(serverName, key, new IQueryUrlCallBack() {
            @Override
            public void onCallBackSuccess(String url) {
                Logger.d(TAG, "onCallBackSuccess " + url);
                successCall(key, url, callBack);
            }

            @Override
            public void onCallBackFail(int i) {
                GrsUtil.callbackFail(callBack);
                Logger.i(TAG, "onCallBackFail " + i);
            }
        });
    }
}
