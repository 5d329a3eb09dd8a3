/*
 * Resolves the ROOT address of the com.huawei.cloud.hianalytics.monitor service through GRS;
 * ClientProxy registers it as type 2. updateGrs runs an asynchronous query built with the caller's
 * region flag and reports through successCall or GrsUtil.callbackFail. getReportGrsUrl instead
 * blocks through GrsSynApi's preference cache and always uses the China region. Each request
 * creates its own GrsClient from the overridden initGrsBaseInfo.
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

/**
 * 配置type为2，获取上报grs
 *
 */
public class ReportGrsClient extends BaseGrs {
    private static final String TAG = "M_GRS_ReportGrsClient";

    public static class InstanceHolder {
        private static final ReportGrsClient INSTANCE = new ReportGrsClient();

        private InstanceHolder() {
        }
    }

    public static ReportGrsClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String syncReportBaliGrsUrl() {
        Logger.w(TAG, "start to sync get report url");
        // Because true is passed, the synchronous report lookup always sends CN as the region
        // country.
        GrsBaseInfo grsBaseInfo = initGrsBaseInfo(true);
        GrsClient grsClient = new GrsClient(mContext, grsBaseInfo);
        String key = KEY_DEFAULT;
        String service = "com.huawei.cloud.hianalytics.monitor";
        // With a cached URL this returns immediately and refreshes in the background. Without one
        // it waits for the GRS answer and caches it.
        String url = GrsSynApi.synGetGrsUrl(grsClient, service, key);

        Logger.d(TAG, "onCallBackSuccess " + url);
        // With a null callback this only checks nothing and reports nothing, so the URL is
        // returned whatever its format.
        successCall(key, url, null);
        return url;
    }

    /**
     * 更新上报的grs
     *
     * @param callBack       结果
     * @param isChinaVersion 是否是中国版本
     */
    private void updateGrsUrl(final GrsSuccessCallBack callBack, boolean isChinaVersion) {
        String key = KEY_DEFAULT;
        String service = "com.huawei.cloud.hianalytics.monitor";
        Logger.i(TAG, "key " + key + " service name " + service);
        GrsBaseInfo grsBaseInfo = initGrsBaseInfo(isChinaVersion);
        GrsClient grsClient = new GrsClient(mContext, grsBaseInfo);
        grsClient.ayncGetGrsUrl(service, key, new IQueryUrlCallBack() {
            @Override
            public void onCallBackSuccess(String url) {
                Logger.d(TAG, "onCallBackSuccess " + url);
                // Only a URL accepted by GrsUtil.isUrlHttp is passed on as success; any other
                // value becomes onGrsFailCallBack.
                successCall(KEY_DEFAULT, url, callBack);
            }

            @Override
            public void onCallBackFail(int errorCode) {
                // The error code goes only to the log, so the caller sees a plain failure
                // callback.
                GrsUtil.callbackFail(callBack);
                Logger.i(TAG, "onCallBackFail " + errorCode);
            }
        });
    }

    public String getReportGrsUrl() {
        return syncReportBaliGrsUrl();
    }

    @Override
    public GrsBaseInfo initGrsBaseInfo(boolean isChinaVersion) {
        GrsBaseInfo grsBaseInfo = super.initGrsBaseInfo(isChinaVersion);

        String registerCountry = null;

        // The region is CN for a China build. Otherwise it is the registered country in upper
        // case, for example "it" gives "IT", and it is null when that country is empty.
        if (isChinaVersion) {
            Logger.i(TAG, "initGrsBaseInfo isChinaVs");
            // 中国国家码是CN
            registerCountry = CHINA;
        } else {
            String registerCountryCode = getRegisterCountryCode();
            if (!TextUtils.isEmpty(registerCountryCode)) {
                registerCountry = registerCountryCode.toUpperCase(Locale.ENGLISH);
            }
        }

        if (!TextUtils.isEmpty(registerCountry)) {
            Logger.i(TAG, "registerCountry is " + registerCountry);
        } else {
            Logger.i(TAG, "registerCountry is not set,get by ip");
        }

        // A null region is passed through unchanged when no country could be determined.
        grsBaseInfo.setRegCountry(registerCountry);

        return grsBaseInfo;
    }

    @Override
    public void updateGrs(GrsSuccessCallBack callBack, boolean isChinaVersion) {
        Logger.i(TAG, "update grs url");
        updateGrsUrl(callBack, isChinaVersion);
    }
}
