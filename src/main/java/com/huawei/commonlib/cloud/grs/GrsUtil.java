/*
 * Helpers for GRS lookups: URL and string checks, a failure callback that checks for null, and a
 * routine that asks MirrorGrsClient to check and update service addresses. checkAndUpdateGrs
 * builds one client and makes requests for NEWS (only when isGetNewsWeather is true), then REPORT,
 * TMS and CONFIG in that order. Each request's callbacks only log the result, so nothing is
 * returned to the caller.
 */
package com.huawei.commonlib.cloud.grs;

import android.text.TextUtils;

import com.huawei.commonlib.cloud.grs.base.GrsSuccessCallBack;
import com.huawei.commonlib.cloud.grs.grsclient.MirrorGrsClient;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * GRS请求处理接口
 *
 */
public class GrsUtil {
    private static final String TAG = "M_GRS_GrsUtil";

    private GrsUtil() {
    }

    /**
     * 判断String是否为http的url
     *
     * @param url String
     * @return boolean
     */
    public static boolean isUrlHttp(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(GrsConstants.URL_START_HTTP);
    }

    /**
     * 判断输入String是否为空
     *
     * @param inputString String
     * @return String
     */
    public static String emptyIfNull(String inputString) {
        // Whitespace-only input also becomes empty, so "  " gives "". Any other input is returned
        // unchanged and untrimmed, so " a " stays " a ".
        if (null == inputString || 0 == inputString.trim().length()) {
            return GrsConstants.EMPTY_STRING;
        }
        return inputString;
    }

    /**
     * 调用失败回调
     *
     * @param successCallBack GrsSuccessCallBack
     */
    public static void callbackFail(GrsSuccessCallBack successCallBack) {
        // With a null callback the failure is silently dropped.
        if (successCallBack != null) {
            successCallBack.onGrsFailCallBack();
        }
    }

    /**
     * 获取最佳url
     *
     * @param isGetNewsWeather 列表新闻天气
     */
    public static void checkAndUpdateGrs(boolean isGetNewsWeather) {
        Logger.i(TAG, "checkAndUpdateGrs:" + isGetNewsWeather);
        // Uses the application context from AppContext and also passes the flag to the client.
        MirrorGrsClient grsClient = new MirrorGrsClient(AppContext.getContext(), isGetNewsWeather);
        // 首页信息流
        if (isGetNewsWeather) {
            // The news request is made only when the flag is true; the other three requests are
            // made on every call.
            grsClient.checkAndUpdateGrs(GrsConstants.NEWS, new GrsSuccessCallBack() {
                @Override
                public void onGrsSuccessCallBack(String url) {
                    Logger.d(TAG, "initGrs newsWeather onGrsSuccessCallBack " + url);
                }

                @Override
                public void onGrsFailCallBack() {
                    Logger.w(TAG, "initGrs newsWeather onGrsFailCallBack");
                }
            });
        }
        // 事件上报
        grsClient.checkAndUpdateGrs(GrsConstants.REPORT, new GrsSuccessCallBack() {
            @Override
            public void onGrsSuccessCallBack(String url) {
                Logger.d(TAG, "initGrs ha report onGrsSuccessCallBack " + url);
            }

            @Override
            public void onGrsFailCallBack() {
                Logger.w(TAG, "initGrs ha report onGrsFailCallBack");
            }
        });
        // 条款
        grsClient.checkAndUpdateGrs(GrsConstants.TMS, new GrsSuccessCallBack() {
            @Override
            public void onGrsSuccessCallBack(String url) {
                Logger.d(TAG, "initGrs tms onGrsSuccessCallBack " + url);
            }

            @Override
            public void onGrsFailCallBack() {
                Logger.w(TAG, "initGrs tms onGrsFailCallBack");
            }
        });
        // 查询海外配置
        grsClient.checkAndUpdateGrs(GrsConstants.CONFIG, new GrsSuccessCallBack() {
            @Override
            public void onGrsSuccessCallBack(String url) {
                // The resolved URL is logged at debug level and is not stored by this class.
                Logger.d(TAG, "checkOverseaConfigGrs onGrsSuccessCallBack " + url);
            }

            @Override
            public void onGrsFailCallBack() {
                Logger.w(TAG, "checkOverseaConfigGrs onGrsFail");
            }
        });
    }
}
