/*
 * Shared base for the GRS clients. It captures the application context once, builds the
 * GrsBaseInfo that each subclass extends, and forwards a resolved URL to a callback. Subclasses
 * override initGrsBaseInfo to add a region country, then create a GrsClient from the result. Every
 * answer goes through successCall, which reports success only when GrsUtil.isUrlHttp accepts the
 * URL and reports failure otherwise.
 */
package com.huawei.commonlib.cloud.grs.base;

import android.content.Context;
import android.os.Build;

import com.huawei.commonlib.cloud.grs.GrsUtil;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;

import unnamed.ConfigManager;
import unnamed.GrsCountryUtil;

/**
 * 仅提供接口底层实现类使用，外部请使用对应的grsClient
 *
 */
public abstract class BaseGrs implements InterfaceGrs {
    protected static final String CHINA = "CN";

    protected static final String KEY_DEFAULT = "ROOT";

    // grs新的后TMS使用key v2
    protected static final String KEY_TMS = "CSROOTV2";

    protected static final String OPT_VIDEO_CONTENT = "optvideocontent";

    private static final String TAG = "M_GRS_BaseGrs";

    protected Context mContext;

    protected BaseGrs() {
        // The context is read once, when each singleton subclass is first created, and every
        // GrsClient that subclass builds later reuses it.
        mContext = AppContext.getContext();
    }

    public String getRegisterCountryCode() {
        return GrsCountryUtil.getRegisterCountryCode();
    }

    public GrsBaseInfo initGrsBaseInfo(boolean isChinaVersion) {
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        String grsAppName = ConfigManager.getInstance().getProperty("GRS_APP_NAME");
        // An empty or missing GRS_APP_NAME property falls back to hwMirror.
        if (StringUtils.isEmpty(grsAppName)) {
            grsAppName = "hwMirror";
        }
        Logger.i(TAG, "grsAppName:" + grsAppName);
        grsBaseInfo.setAppName(grsAppName);
        grsBaseInfo.setAndroidVersion(Build.VERSION.RELEASE);
        return grsBaseInfo;
    }

    /**
     * With a null callBack nothing is reported. The synchronous getters call it that way and
     * return the URL themselves.
     */
    public void successCall(String key, String url, GrsSuccessCallBack callBack) {
        if (GrsUtil.isUrlHttp(url)) {
            if (callBack != null) {
                Logger.i(TAG, "grs call success callback to do, key:" + key);
                callBack.onGrsSuccessCallBack(url);
            }
        } else {
            if (callBack != null) {
                Logger.i(TAG, "onCallBackSuccess url is error format");
                callBack.onGrsFailCallBack();
            }
        }
    }
}
