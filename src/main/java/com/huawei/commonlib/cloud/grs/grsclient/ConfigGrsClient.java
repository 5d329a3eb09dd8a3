/*
 * Resolves the optvideocontent address of the com.huawei.mirror service through GRS; ClientProxy
 * registers it as type 3. updateGrs queries asynchronously with the caller's region flag and
 * answers through successCall or GrsUtil.callbackFail. syncGetConfigUrl always treats the build as
 * Chinese and reads through GrsSynApi's preference cache. Both paths build a fresh GrsClient from
 * the overridden initGrsBaseInfo.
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
 * 配置type为3，获取系统配置grs
 *
 */
public class ConfigGrsClient extends BaseGrs {
    private static final String TAG = "M_GRS_ConfigGrsClient";

    public static class InstanceHolder {
        private static final ConfigGrsClient INSTANCE = new ConfigGrsClient();

        private InstanceHolder() {
        }
    }

    public static ConfigGrsClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 同步获取optvideocontent地址
     *
     * @return 地址
     */
    public String syncGetConfigUrl() {
        Logger.w(TAG, "start to sync get ConfigUrl");
        // Passing true here fixes the region country to CN whatever the caller's build type is.
        GrsBaseInfo grsBaseInfo = initGrsBaseInfo(true);
        GrsClient grsClient = new GrsClient(mContext, grsBaseInfo);
        String key = OPT_VIDEO_CONTENT;
        String service = "com.huawei.mirror";
        // This may return a cached URL while a refresh runs in the background. The URL is returned
        // even if its format would fail successCall's check.
        String url = GrsSynApi.synGetGrsUrl(grsClient, service, key);

        Logger.d(TAG, "onCallBackSuccess " + url);
        successCall(key, url, null);
        return url;
    }

    private void updateGrsUrl(final GrsSuccessCallBack callBack, boolean isChinaVersion) {
        String key = OPT_VIDEO_CONTENT;
        String service = "com.huawei.mirror";
        Logger.i(TAG, "key " + key + " service name " + service);
        GrsBaseInfo grsBaseInfo = initGrsBaseInfo(isChinaVersion);
        GrsClient grsClient = new GrsClient(mContext, grsBaseInfo);
        grsClient.ayncGetGrsUrl(service, key, new IQueryUrlCallBack() {
            @Override
            public void onCallBackSuccess(String url) {
                Logger.d(TAG, "onCallBackSuccess " + url);
                // A url that GrsUtil.isUrlHttp rejects reaches the caller as onGrsFailCallBack,
                // not as success.
                successCall(OPT_VIDEO_CONTENT, url, callBack);
            }

            @Override
            public void onCallBackFail(int errorCode) {
                GrsUtil.callbackFail(callBack);
                Logger.i(TAG, "onCallBackFail " + errorCode);
            }
        });
    }

    @Override
    public GrsBaseInfo initGrsBaseInfo(boolean isChinaVersion) {
        GrsBaseInfo grsBaseInfo = super.initGrsBaseInfo(isChinaVersion);

        String registerCountry = null;

        // A China build fixes the region to CN. Otherwise the registered country is upper-cased,
        // so "de" becomes "DE". An empty registered country leaves the region null, the case the
        // log below describes as getting it by IP.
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

        grsBaseInfo.setRegCountry(registerCountry);

        return grsBaseInfo;
    }

    @Override
    public void updateGrs(GrsSuccessCallBack callBack, boolean isChinaVersion) {
        Logger.i(TAG, "update grs url");
        updateGrsUrl(callBack, isChinaVersion);
    }
}
