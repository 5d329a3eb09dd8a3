/*
 * Resolves the ROOT address of the hiboardPlatform service through GRS; ClientProxy registers it
 * as type 1. updateGrs sends an asynchronous query with the caller's region flag and hands the
 * answer to successCall or GrsUtil.callbackFail. getGrsUrl does a blocking lookup that always
 * treats the build as Chinese and reads through GrsSynApi's cache. Every request builds a new
 * GrsClient from initGrsBaseInfo, which adds the region country to the base app name and Android
 * version.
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
 * 配置type为1，获取资讯grs
 *
 */
public class NewsGrsClient extends BaseGrs {
    private static final String TAG = "M_GRS_NewsGrsClient";

    public static class InstanceHolder {
        private static final NewsGrsClient INSTANCE = new NewsGrsClient();

        private InstanceHolder() {
        }
    }

    public static NewsGrsClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String syncGetNewsUrl() {
        Logger.w(TAG, "start to sync get NewsUrl");
        // Hard-coded true means the region sent is CN even on a non-China build.
        GrsBaseInfo grsBaseInfo = initGrsBaseInfo(true);
        GrsClient grsClient = new GrsClient(mContext, grsBaseInfo);
        String key = KEY_DEFAULT;
        String service = "hiboardPlatform";
        // This blocks only when no URL is cached. Otherwise it returns the cached value at once
        // and refreshes it in the background. Any format is returned, since successCall with a
        // null callback reports nothing.
        String url = GrsSynApi.synGetGrsUrl(grsClient, service, key);

        Logger.d(TAG, "onCallBackSuccess " + url);
        successCall(key, url, null);
        return url;
    }

    /**
     * 更新资讯的grs
     *
     * @param callBack        返回grs获取地址
     * @param isChinaVersion 是否是中国版本
     */
    private void updateGrsUrl(final GrsSuccessCallBack callBack, boolean isChinaVersion) {
        GrsBaseInfo grsBaseInfo = initGrsBaseInfo(isChinaVersion);
        GrsClient grsClient = new GrsClient(mContext, grsBaseInfo);
        String key = KEY_DEFAULT;
        String service = "hiboardPlatform";
        Logger.i(TAG, "key " + key + " service name " + service);
        grsClient.ayncGetGrsUrl(service, key, new IQueryUrlCallBack() {
            @Override
            public void onCallBackSuccess(String url) {
                Logger.d(TAG, "onCallBackSuccess " + url);
                // The url reaches the caller as success only if GrsUtil.isUrlHttp accepts it;
                // otherwise onGrsFailCallBack runs.
                successCall(KEY_DEFAULT, url, callBack);
            }

            @Override
            public void onCallBackFail(int errorCode) {
                // The SDK error code is only logged; the callback gets no detail about why the
                // query failed.
                GrsUtil.callbackFail(callBack);
                Logger.i(TAG, "onCallBackFail " + errorCode);
            }
        });
    }

    public String getGrsUrl() {
        return syncGetNewsUrl();
    }

    @Override
    public GrsBaseInfo initGrsBaseInfo(boolean isChinaVersion) {
        GrsBaseInfo grsBaseInfo = super.initGrsBaseInfo(isChinaVersion);

        String registerCountry = null;

        // China builds send CN. Other builds send the registered country upper-cased, for example
        // "fr" becomes "FR", or null when none is registered.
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

        // The region is set after the base info already carries the app name and Android version,
        // so the override only adds to what the base built.
        grsBaseInfo.setRegCountry(registerCountry);

        return grsBaseInfo;
    }

    @Override
    public void updateGrs(GrsSuccessCallBack callBack, boolean isChinaVersion) {
        Logger.i(TAG, "update grs url");
        updateGrsUrl(callBack, isChinaVersion);
    }
}
