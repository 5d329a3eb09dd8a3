/*
 * Resolves the hiboardPlatform URL like NewsGrsClient, but after GrsUtil.initServiceGrs and under
 * its own serviceGrsUrl and timestamp keys. updateGrs applies the same initialisation, ad-flag and
 * 12-hour checks before an asynchronous lookup that saves through successCall. getServiceGrsUrl
 * serves the cached value or falls back to syncGetNewsServiceUrl. clearMsgFromSp wipes this
 * client's keys and also a set of related cached entries in a second preference file.
 */
package com.huawei.mirror.discover.cloud.grs.grsclients.clients;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;
import com.huawei.mirror.discover.cloud.grs.GrsUtil;
import com.huawei.mirror.discover.cloud.grs.grsclients.base.BaseGrs;
import com.huawei.mirror.discover.cloud.grs.grsclients.base.GrsSuccessCallBack;
import com.huawei.mirror.discover.util.NetworkUtils;
import com.huawei.mirror.discover.util.SharedPrefsUtils;

/**
 * @describe grs client for service version
 */

public class ServiceNewsGrsClient extends BaseGrs {
    private static final String TAG = "ServiceNewsGrsClient";

    /**
     * Holder idiom gives one lazily created instance on first getInstance call.
     */
    private static class InstanceHolder {
        private static final ServiceNewsGrsClient INSTANCE = new ServiceNewsGrsClient();
    }

    public static ServiceNewsGrsClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void updateGrs(GrsSuccessCallBack back, boolean isShowAd) {
        // Service mode initialises GRS through initServiceGrs rather than initGrs; if that fails,
        // the caller is told through callbackFail.
        if (!GrsUtil.initServiceGrs(mContext)) {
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
            // With a stored success at T, a call at T+11h fails fast, while one at T+12h plus one
            // millisecond refreshes. The default of 0 makes the first call refresh.
            if (canUpdate) {
                LogUtil.i(TAG, "updateGrs update grs url, from server to sp");
                updateGrsUrl(back);
            } else {
                GrsUtil.callbackFail(back);
                LogUtil.i(TAG, "updateGrs time is not achieve 12h");
            }
        }
    }

    private void updateGrsUrl(final GrsSuccessCallBack callBack) {
        LogUtil.i(TAG, "updateGrsUrl key " + KEY_DEFAULT + " service name "
                + "hiboardPlatform");
        // Queries the same service name and key as NewsGrsClient; successCall saves to
        // serviceGrsUrl because writeMsgToSp is overridden here.
        GrsApi.ayncGetGrsUrl("hiboardPlatform", KEY_DEFAULT, new IQueryUrlCallBack() {
            @Override
            public void onCallBackSuccess(String initUrl) {
                LogUtil.i(TAG, "updateGrsUrl onCallBackSuccess " + initUrl);
                successCall(initUrl, callBack);
            }

            @Override
            public void onCallBackFail(int errCode) {
                GrsUtil.callbackFail(callBack);
                LogUtil.i(TAG, "updateGrsUrl onCallBackFail " + errCode);
            }
        });
    }

    /**
     * This timestamp is kept apart from NewsGrsClient's, so one client's refresh does not delay
     * the other.
     */
    private long getLastTime() {
        return SharedPrefsUtils
                .getLongPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "lastTimeServiceGrsSuccess", 0L);
    }

    @Override
    public void writeMsgToSp(String initUrl) {
        // Stamping the current time restarts the 12-hour window for updateGrs, including when this
        // is called from syncGetNewsServiceUrl.
        long currentTime = System.currentTimeMillis();
        SharedPrefsUtils
                .setStringPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "serviceGrsUrl", initUrl);
        SharedPrefsUtils
                .setLongPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "lastTimeServiceGrsSuccess",
                        currentTime);
    }

    @Override
    public void clearMsgFromSp() {
        SharedPrefsUtils
                .setStringPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "serviceGrsUrl",
                        "");
        SharedPrefsUtils
                .setLongPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "lastTimeServiceGrsSuccess", 0L);
        // Beyond this client's own keys, blanks several string entries and zeroes two long entries
        // in the second preference file. After a reset, whatever reads them sees empty or 0
        // values.
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(),
                "com.huawei.mirror", "cp_save", "");
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(),
                "com.huawei.mirror", "cpid_dspid_map", "");
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(),
                "com.huawei.mirror", "cp_category_save", "");
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(),
                "com.huawei.mirror", "querynewscpadabrules_json",
                "");
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(),
                "com.huawei.mirror", "key_oversea_new_dsp_id",
                "");
        SharedPrefsUtils.setLongPreference(ApplicationUtil.getInstance().getApplication(),
                "com.huawei.mirror", "last_get_cp_day", 0L);
        SharedPrefsUtils.setLongPreference(ApplicationUtil.getInstance().getApplication(),
                "com.huawei.mirror", "last_get_news_2_host_day",
                0L);
    }

    /**
     * get grs server url
     */
    public String getServiceGrsUrl() {
        String grsUrl = SharedPrefsUtils
                .getStringPreference(ApplicationUtil.getInstance().getApplication(),
                        "default",
                        "serviceGrsUrl", "");
        // Unlike NewsGrsClient, there is no fallback to the second preference file; an empty or
        // non-http cached value goes straight to the synchronous lookup.
        if (GrsUtil.isUrlHttp(grsUrl)) {
            LogUtil.i(TAG, "return grs url from sharepreference");
            return grsUrl;
        }
        return syncGetNewsServiceUrl();
    }

    /**
     * get grs url when Grs start
     *
     * @return empty string or grs url
     */
    public String syncGetNewsServiceUrl() {
        LogUtil.w(TAG, "syncGetNewsServiceUrl start to sync get NewsUrl");
        // Returns empty and stores nothing when the network is down or service GRS initialisation
        // fails.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            LogUtil.w(TAG, "syncGetNewsServiceUrl syncGetNewsUrl network is not available, do nothing");
            return "";
        }
        if (!GrsUtil.initServiceGrs(mContext)) {
            return "";
        }
        String initUrl = GrsApi.synGetGrsUrl("hiboardPlatform", KEY_DEFAULT);
        LogUtil.i(TAG, "syncGetNewsServiceUrl onCallBackSuccess " + initUrl);
        // Stores the lookup result directly through writeMsgToSp rather than successCall. No
        // isUrlHttp or oversea-China filtering applies here, and the timestamp is stamped with
        // whatever was returned.
        writeMsgToSp(initUrl);
        return initUrl;
    }
}
