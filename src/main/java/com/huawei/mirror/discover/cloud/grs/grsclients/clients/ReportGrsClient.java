/*
 * Runs the same cached, 12-hour-gated GRS lookup as NewsGrsClient, but for the report service. Its
 * URL and success time sit under separate preference keys, so its refresh window is independent.
 * updateGrs checks initialisation, the ad flag and the stored timestamp before starting the
 * asynchronous query; results reach writeMsgToSp through successCall.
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
 * @describe report grs
 */
public class ReportGrsClient extends BaseGrs {
    private static final String TAG = "ReportGrsClient";

    /**
     * Holder idiom gives one lazily created instance on first getInstance call.
     */
    private static class InstanceHolder {
        private static final ReportGrsClient INSTANCE = new ReportGrsClient();
    }

    public static ReportGrsClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void updateGrs(final GrsSuccessCallBack back, boolean isShowAd) {
        if (!GrsUtil.initGrs(mContext)) {
            GrsUtil.callbackFail(back);
            return;
        } else {
            // isShowAd false fails at once, even if the cached value has expired.
            if (!isShowAd) {
                GrsUtil.callbackFail(back);
                return;
            }
            long lastTime = getLastTime();
            // Example: with a stored success at T, calls before T+12h fail fast and later calls
            // query GrsApi; a stored 0 refreshes at once.
            boolean canUpdate = (System.currentTimeMillis() - lastTime) > GRS_CACHE_TIME;
            if (canUpdate) {
                LogUtil.i(TAG, "update grs url from server to sp");
                updateGrsUrl(back);
            } else {
                GrsUtil.callbackFail(back);
                LogUtil.i(TAG, "time is not achieve 12h");
            }
        }
    }

    /**
     * Reads the report-specific timestamp key, defaulting to 0 when unset.
     */
    private long getLastTime() {
        return SharedPrefsUtils.getLongPreference(ApplicationUtil.getInstance().getApplication(),
            "default", "lastTimeGrsSuccessReport", 0L);
    }

    private void updateGrsUrl(final GrsSuccessCallBack callBack) {
        LogUtil.i(TAG, "key " + KEY_DEFAULT + " service name " + "com.huawei.cloud.hianalytics.geoip");
        // Failures from GrsApi never touch the stored URL or timestamp, so the next updateGrs
        // retries.
        GrsApi.ayncGetGrsUrl("com.huawei.cloud.hianalytics.geoip", KEY_DEFAULT,
                new IQueryUrlCallBack() {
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
        // Both keys are written together; the timestamp marks this success as the start of the
        // next 12-hour window.
        long currentTime = System.currentTimeMillis();
        SharedPrefsUtils
                .setStringPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "grsUrlReport", initUrl);
        SharedPrefsUtils
                .setLongPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "lastTimeGrsSuccessReport", currentTime);
    }

    @Override
    public void clearMsgFromSp() {
        // Blanking the URL and zeroing the timestamp makes the next updateGrs query again.
        SharedPrefsUtils
                .setStringPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "grsUrlReport", "");
        SharedPrefsUtils
                .setLongPreference(ApplicationUtil.getInstance().getApplication(),
                        "default", "lastTimeGrsSuccessReport", 0L);
    }
}
