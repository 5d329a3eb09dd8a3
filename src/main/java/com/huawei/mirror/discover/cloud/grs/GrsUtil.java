/*
 * Builds GrsBaseInfo descriptors, starts the GRS SDK with them, and offers small URL and string
 * helpers plus the entry point for refreshing the news route. The three init methods take the same
 * steps. Each sets the route config file on the GrsApp singleton and fills in the app name, app
 * version and Android release. Each then sets a service country whose source differs per method
 * and calls GrsApi.grsSdkInit, treating any non-zero result as failure. updateNewsUrlFromGrs and
 * updateGrs pass the NEWS client type to GrsClient, which does the context and network checks.
 */
package com.huawei.mirror.discover.cloud.grs;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.mirror.discover.cloud.CloudServer;
import com.huawei.mirror.discover.cloud.grs.countrycode.CountryCodeClient;
import com.huawei.mirror.discover.cloud.grs.countrycode.CountryCodeSp;
import com.huawei.mirror.discover.cloud.grs.grsclients.base.GrsSuccessCallBack;
import com.huawei.mirror.discover.util.DiscoverUtil;
import com.huawei.mirror.discover.util.Utils;

import java.util.Locale;

public class GrsUtil {
    /**
     * no such service
     */
    public static final int NO_SUCH_SERVICE = -5;

    /**
     * default key
     */
    public static final String KEY_DEFAULT = "ROOT";

    private static final String TAG = "GrsUtil";
    /**
     * Route config file name handed to GrsApp before every SDK init.
     */
    private static final String APP_CONFIG_FILE = "grs_app_global_route_config.json";

    private static final long ONE_DAY = 1000L * 60 * 60 * 24;

    private GrsUtil() {
    }

    private static GrsBaseInfo initGrsBaseInfo() {
        GrsApp.getInstance().setAppConfigName(APP_CONFIG_FILE);
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName(GrsConstants.APP_NAME);
        grsBaseInfo.setVersionName(DiscoverUtil.getVersion());
        grsBaseInfo.setAndroidVersion(android.os.Build.VERSION.RELEASE);

        // Inside the China area this is always "CN". Elsewhere it is the stored signed country
        // code, which may be empty.
        String countryCode = CountryCodeClient.getGrsCountryCodeForReport().toUpperCase(
                Locale.ENGLISH);
        // An empty code leaves the service country unset rather than passing "" to the SDK.
        if (!TextUtils.isEmpty(countryCode)) {
            LogUtil.i(TAG, "service country is " + countryCode);
            grsBaseInfo.setSerCountry(countryCode);
        } else {
            LogUtil.i(TAG, "service country is not set");
        }
        return grsBaseInfo;
    }

    private static GrsBaseInfo initServiceGrsBaseInfo() {
        GrsApp.getInstance().setAppConfigName(APP_CONFIG_FILE);
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName(GrsConstants.APP_NAME);
        grsBaseInfo.setVersionName(DiscoverUtil.getVersion());
        grsBaseInfo.setAndroidVersion(android.os.Build.VERSION.RELEASE);

        // Unlike initGrsBaseInfo, the stored signed code is used even inside the China area, so a
        // device there with no stored code gets no service country.
        String countryCode = CountryCodeSp.getSignedCountryCode().toUpperCase(Locale.ENGLISH);
        if (!TextUtils.isEmpty(countryCode)) {
            LogUtil.i(TAG, "service country is " + countryCode);
            grsBaseInfo.setSerCountry(countryCode);
        } else {
            LogUtil.i(TAG, "service country is not set");
        }
        return grsBaseInfo;
    }

    private static GrsBaseInfo initPrivacyGrsInfo(String country) {
        GrsApp.getInstance().setAppConfigName(APP_CONFIG_FILE);
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName(GrsConstants.APP_NAME);
        grsBaseInfo.setVersionName(DiscoverUtil.getVersion());
        grsBaseInfo.setAndroidVersion(android.os.Build.VERSION.RELEASE);
        // Set even when empty, because initPrivacyGrs has already turned null or blank input into
        // "".
        grsBaseInfo.setSerCountry(country);
        return grsBaseInfo;
    }

    /**
     * init grs sdk
     *
     * @param context the Context
     * @return true if sdk init ok
     */
    public static boolean initGrs(Context context) {
        if (context == null) {
            return false;
        }

        int result = GrsApi.grsSdkInit(context, initGrsBaseInfo());
        if (result != 0) {
            LogUtil.w(TAG, "Grs init failed");
            return false;
        }
        return true;
    }

    /**
     * init grs sdk
     *
     * @param context: the Context
     * @return true if sdk init ok
     */
    public static boolean initServiceGrs(Context context) {
        if (context == null) {
            return false;
        }

        int result = GrsApi.grsSdkInit(context, initServiceGrsBaseInfo());
        if (result != 0) {
            LogUtil.w(TAG, "Grs init failed");
            return false;
        }
        return true;
    }

    /**
     * Privacy grs sdk init
     *
     * @param context the Context
     * @return true if sdk init ok
     */
    public static boolean initPrivacyGrs(Context context, String country) {
        if (context == null) {
            return false;
        }
        // Null or whitespace-only input becomes "", so neither the log nor the base info sees
        // null.
        String countryCode = emptyIfNull(country);
        LogUtil.i(TAG, "initPrivacyGrs country: " + countryCode);
        int result = GrsApi.grsSdkInit(context, initPrivacyGrsInfo(countryCode));
        if (result != 0) {
            LogUtil.w(TAG, "Grs init failed");
            return false;
        }
        return true;
    }

    public static boolean isUrlHttp(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(GrsConstants.URL_START_HTTP);
    }

    public static boolean isOverseaChinaUrl(String url) {
        // Outside the China area, a URL containing "hiboardng" returns true; inside the area the
        // result is always false.
        if (!Utils.isChinaArea()) {
            return url.contains("hiboardng");
        }
        return false;
    }

    public static String emptyIfNull(String text) {
        // Blank input maps to "", but other text is returned untrimmed: "  " gives "", while " cn
        // " stays " cn ".
        if (text == null || text.trim().length() == 0) {
            return "";
        }
        return text;
    }

    /**
     * If you need to use GRS to get the latest URL, call this function
     *
     * @param force true ： whatever it is necessary to be updated，immediately update
     * false ： only in case of necessary（length of update interval），update
     * @param grsSuccessCallBack :Callback method for grs successful(may be null)
     */
    public static void updateNewsUrlFromGrs(boolean force, GrsSuccessCallBack grsSuccessCallBack) {
        LogUtil.i(TAG, "updateNewsUrlFromGrs entering");
        // A new GrsClient is built on every call from the application context. If that context is
        // null, checkAndUpdateGrs fails the callback.
        GrsClient grsClient = new GrsClient(ApplicationUtil.getInstance().getApplication());
        grsClient.checkAndUpdateGrs(GrsConstants.NEWS, grsSuccessCallBack, force);
    }

    public static void updateGrs() {
        // Both branches force an update. A callback is attached only when CloudServer.getGrsUrl()
        // is empty.
        if (TextUtils.isEmpty(CloudServer.getGrsUrl())) {
            LogUtil.i(TAG, "slideInChildThread service grs is empty");
            GrsUtil.updateNewsUrlFromGrs(true, new GrsSuccessCallBack() {
                @Override
                public void onGrsSuccessCallBack(final String extraInfo) {
                    refreshNewsAfterGrsBack();
                    LogUtil.d(TAG, "onGrsSuccessCallBack");
                }

                @Override
                public void onGrsFailCallBack() {
                    LogUtil.d(TAG, "onGrsFailCallBack");
                }
            });
        } else {
            LogUtil.i(TAG, "slideInChildThread service grs is not empty");
            GrsUtil.updateNewsUrlFromGrs(true, null);
        }
    }

    private static void refreshNewsAfterGrsBack() {
    }

    /**
     * notify the callback that the grs update failed
     *
     * @param callBack grs callBack
     */
    public static void callbackFail(GrsSuccessCallBack callBack) {
        // Accepts null, so the failure paths in GrsClient can pass along a callback that callers
        // were allowed to leave null.
        if (callBack != null) {
            callBack.onGrsFailCallBack();
        }
    }
}
