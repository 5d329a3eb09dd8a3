/*
 * Opens an app's detail page in the app market, and falls back to a web page when the market
 * cannot resolve the request. callAppDetail builds an intent with the market action, aimed at the
 * market package. It asks the package manager through checkAppExist whether any activity answers
 * that intent, then either launches it or hands off to callAppDetailWeb. The web fallback opens a
 * URL for one package constant only, and that URL is built once when the class loads.
 */
package com.huawei.mirror.discover.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;

import java.util.List;

/**
 * 唤起AppStore信息Helper类
 */
public class AppOpenHelper {
    private static final String TAG = "AppOpenHelper";
    private static final String APP_PACKAGENAME_TAG = "APP_PACKAGENAME";
    /**
     * 应用ID
     */
    public static final String HIBOARD_APP_ID = "4017198";
    /**
     * 华为应用市场包名
     */
    public static final String PACKAGE_NAME_APP_MARKET = "com.huawei.appmarket";
    /**
     * 华为Hms服务包名
     */
    public static final String PACKAGE_NAME_HMS = "com.huawei.hwid";
    /**
     * 华为应用市场Action
     */
    public static final String HUAWEI_APP_MARKET_ACTION = "com.huawei.appmarket.intent.action.AppDetail";
    /**
     * 华为健康包名
     */
    public static final String PACKAGE_NAME_HEALTH = "com.huawei.health";
    /**
     * 默认版本号
     */
    public static final long DEFAULT_VERSION_CODE = 1;
    /**
     * 微信包名
     */
    public static final String PACKAGE_NAME_WECHAT = "com.tencent.mm";
    private static final String APPSTORE_URL_KEY = "appstore_url";
    /**
     * Built during static initialisation from the value Utils.initUrlFromLocal returns for
     * APPSTORE_URL_KEY plus a fixed path, so it stays the same for the life of the process.
     */
    private static final String WEB_URL_WECHAT = Utils.initUrlFromLocal(APPSTORE_URL_KEY) + "/app/C5683";

    private AppOpenHelper() {

    }

    /**
     * call the app detail page in appstore
     *
     * @param context     Context
     * @param packageName String
     */
    public static void callAppDetail(Context context, String packageName) {
        callAppDetail(context, packageName, null);
    }

    /**
     * call the app detail page in appstore
     *
     * @param context     Context
     * @param packageName String
     * @param appId       app id in AppStore
     */
    public static void callAppDetail(Context context, String packageName, String appId) {
        if (context == null) {
            LogUtil.w(TAG, "callAppDetail context is null");
            return;
        }
        if (TextUtils.isEmpty(packageName)) {
            LogUtil.w(TAG, "callAppDetail pkgName is null");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(HUAWEI_APP_MARKET_ACTION);
            intent.putExtra(APP_PACKAGENAME_TAG, packageName);
            intent.setPackage(PACKAGE_NAME_APP_MARKET);
            // Both branches set NEW_TASK; an Activity context adds CLEAR_TOP so an existing detail
            // activity in the target task comes forward with the activities above it cleared,
            // while other contexts add CLEAR_TASK.
            if (context instanceof Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            // The appId and thirdId extras are added only for a non-empty appId, and thirdId then
            // always carries HIBOARD_APP_ID.
            if (!TextUtils.isEmpty(appId)) {
                intent.putExtra("appId", appId);
                intent.putExtra("thirdId", HIBOARD_APP_ID);
            }

            // Checking resolution before launching turns a missing or disabled market into the web
            // fallback instead of an ActivityNotFoundException.
            if (checkAppExist(context, intent)) {
                context.startActivity(intent);
            } else {
                callAppDetailWeb(context, packageName, appId);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "callAppDetail error");
        }
    }

    private static boolean checkAppExist(Context context, Intent intent) {
        if (context == null) {
            LogUtil.e(TAG, "checkAppExist context is null");
            return false;
        }

        // Flags 0 applies no extra filtering; a non-empty list means at least one activity matches
        // this intent's action and package.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        return !activities.isEmpty();
    }

    /**
     * callAppDetailWeb
     *
     * @param context     context
     * @param packageName 包名
     * @param appId       appId
     */
    public static void callAppDetailWeb(Context context, String packageName, String appId) {
        if (packageName == null || context == null) {
            LogUtil.e(TAG, "callAppDetailWeb context or pkgName is null");
            return;
        }

        // Only PACKAGE_NAME_WECHAT has a web URL; every other package is logged and nothing is
        // opened.
        if (packageName.equals(PACKAGE_NAME_WECHAT)) {
            Uri uri = Uri.parse(WEB_URL_WECHAT);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            LogUtil.w(TAG, "callAppDetailWeb invalid packageName=" + packageName);
        }
    }
}
