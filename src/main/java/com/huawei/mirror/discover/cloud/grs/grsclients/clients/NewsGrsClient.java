/*
 * Resolves and caches the base URL for the hiboardPlatform service. updateGrs puts an asynchronous
 * GrsApi lookup behind three checks: GRS initialisation, the ad flag and a 12-hour age check on
 * the stored success time. Successful results flow through BaseGrs.successCall into writeMsgToSp,
 * which stores the URL and timestamp in the default preference file. getGrsUrl reads that cache,
 * falls back to a second preference file, and finally does a synchronous lookup.
 */
package com.huawei.mirror.discover.cloud.grs.grsclients.clients;

import android.text.TextUtils;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;
import com.huawei.mirror.discover.cloud.grs.GrsUtil;
import com.huawei.mirror.discover.cloud.grs.grsclients.base.BaseGrs;
import com.huawei.mirror.discover.cloud.grs.grsclients.base.GrsSuccessCallBack;
import com.huawei.mirror.discover.util.NetworkUtils;
import com.huawei.mirror.discover.util.SharedPrefsUtils;

public class NewsGrsClient extends BaseGrs {
    private static final String TAG = "NewsGrsClient";

    /**
     * Holder idiom: the JVM creates the singleton on the first getInstance call, and class
     * initialisation guards against duplicate construction across threads.
     */
    private static class InstanceHolder {
        private static final NewsGrsClient INSTANCE = new NewsGrsClient();
    }

    public static NewsGrsClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void updateGrs(final GrsSuccessCallBack back, boolean isShowAd) {
        // Failed initialisation and isShowAd false both end in GrsUtil.callbackFail before any
        // network work starts.
        if (!GrsUtil.initGrs(mContext)) {
            GrsUtil.callbackFail(back);
            return;
        } else {
            if (!isShowAd) {
                GrsUtil.callbackFail(back);
                return;
            }
            long lastTime = getLastTime();
            // 判断lastTime   和当前时间 相差12小时
            boolean canUpdate = (System.currentTimeMillis() - lastTime) > GRS_CACHE_TIME;
            // The check is strictly greater-than. With a stored success at T, a call at T+13h
            // refreshes, while a call at exactly T+12h does not. A missing or cleared timestamp
            // reads as 0, so that call refreshes.
            if (canUpdate) {
                LogUtil.i(TAG, "update grs url, from server to sp");
                updateGrsUrl(back);
            } else {
                GrsUtil.callbackFail(back);
                LogUtil.i(TAG, "time is not achieve 12h");
            }
        }
    }

    private void updateGrsUrl(final GrsSuccessCallBack callBack) {
        LogUtil.i(TAG, "key " + KEY_DEFAULT + " service name " + "hiboardPlatform");
        // Runs asynchronously; only a URL accepted by successCall is persisted, while GrsApi
        // failures go to callbackFail with the error code logged.
        GrsApi.ayncGetGrsUrl("hiboardPlatform", KEY_DEFAULT, new IQueryUrlCallBack() {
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

    private long getLastTime() {
        return SharedPrefsUtils
                .getLongPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "lastTimeGrsSuccess", 0L);
    }

    @Override
    public void writeMsgToSp(String initUrl) {
        // The timestamp is written alongside the URL, so the next updateGrs waits 12 hours from
        // this success.
        long currentTime = System.currentTimeMillis();
        SharedPrefsUtils
                .setStringPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "grsUrl", initUrl);
        SharedPrefsUtils
                .setLongPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "lastTimeGrsSuccess", currentTime);
    }

    @Override
    public void clearMsgFromSp() {
        // Zeroing the timestamp as well as blanking the URL lets the next updateGrs refresh at
        // once.
        SharedPrefsUtils
                .setStringPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "grsUrl", "");
        SharedPrefsUtils
                .setLongPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "lastTimeGrsSuccess", 0L);
    }

    /**
     * get grs url from sharePreference
     *
     * @return url
     */
    public String getGrsUrl() {
        String grsUrl = SharedPrefsUtils
                .getStringPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "grsUrl", "");
        // An empty value in the default file falls back to the same key in the second preference
        // file named in the call.
        if (TextUtils.isEmpty(grsUrl)) {
            LogUtil.i(TAG, "new sp is empty,try get old sp");
            grsUrl = SharedPrefsUtils
                    .getStringPreference(ApplicationUtil.getInstance().getApplication(),
                            "com.huawei.mirror", "grsUrl", "");
        }
        if (GrsUtil.isUrlHttp(grsUrl)) {
            LogUtil.i(TAG, "return grs url from sharepreference");
            return grsUrl;
        }
        // Neither cached value passed isUrlHttp, so the URL is resolved synchronously.
        return syncGetNewsUrl();
    }

    /**
     * Returns an empty string when there is no network or GRS initialisation fails. Otherwise it
     * returns whatever synGetGrsUrl gave, after successCall, with no callback, decides whether to
     * cache it.
     */
    public String syncGetNewsUrl() {
        LogUtil.w(TAG, "start to sync get NewsUrl");
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            LogUtil.w(TAG, "syncGetNewsUrl network is not available, do nothing");
            return "";
        }
        if (!GrsUtil.initGrs(mContext)) {
            return "";
        }
        String initUrl = GrsApi.synGetGrsUrl("hiboardPlatform", KEY_DEFAULT);
        LogUtil.i(TAG, "onCallBackSuccess " + initUrl);
        successCall(initUrl, null);
        return initUrl;
    }
}
