/*
 * Static helpers for screens: activity bookkeeping, status bar styling, version info, dialog
 * widths, click debouncing, a connectivity check with a toast, an installed-package lookup, an
 * app-store jump and a debug check. Activities are tracked in two independent registries.
 * activityMap holds one activity per simple class name and serves insert, delete and finishOne.
 * activityList holds every added instance and serves add, remove, finishAll and isAppExit. Whether
 * activityList is empty is pushed into two ParamsAndConstants singletons as the application-exit
 * flag. All state is static with no locking.
 */
package com.huawei.fairyapi.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.dg.tms.ParamsAndConstants;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.R;
import com.huawei.fairyapi.base.FairyBaseActivity;
import com.huawei.fairyapi.base.FairyBaseApplication;
import com.huawei.fairyapi.network.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * application utils.
 */
public final class AppUtil {

    private static final String TAG = "AppUtil";
    private static final int DEFAULT_INT_2 = 2;
    private static final int DEFAULT_INT_8 = 8;
    /**
     * Initial capacity for both registries; they still grow past it.
     */
    private static final int DEFAULT_CAPACITY = 10;
    private static final int DEFAULT_WIDTH_4 = 4;
    private static final int DEFAULT_WIDTH_40 = 40;
    /**
     * Debounce window for isFastClick, in milliseconds.
     */
    private static final int LIMIT_TIME = 1000;
    /**
     * Insertion-ordered list of instances from addActivity; add does no duplicate check, so the
     * same instance can appear twice.
     */
    private static List<FairyBaseActivity> activityList = new ArrayList<>(DEFAULT_CAPACITY);
    /**
     * Keyed by getSimpleName(), so two classes with the same simple name in different packages
     * share one slot.
     */
    private static Map<String, FairyBaseActivity> activityMap = new HashMap<>(DEFAULT_CAPACITY);
    /**
     * Time of the last accepted click; it starts at 0, so the first call always counts as a normal
     * click.
     */
    private static long lastClickTime;

    private AppUtil() {

    }

    /**
     * 插入一个Activity.
     *
     * @param activity activity对象
     */
    public static void insertActivity(FairyBaseActivity activity) {
        String activityName = activity.getClass().getSimpleName();
        // The first instance of a name wins: a later instance of the same class is not stored, and
        // finishOneActivity still targets the earlier one.
        if (!activityMap.containsKey(activityName)) {
            activityMap.put(activityName, activity);
        }
    }

    /**
     * 删除一个Activity.
     *
     * @param activity activity对象
     */
    public static void deleteActivity(FairyBaseActivity activity) {

        String activityName = activity.getClass().getSimpleName();
        // Removal is by name, so passing any instance of the class drops whichever instance is
        // stored under that name.
        activityMap.remove(activityName);

    }

    /**
     * 关闭一个Activity.
     *
     * @param activityName activity名
     */
    public static void finishOneActivity(String activityName) {
        if (activityMap.containsKey(activityName)) {
            FairyBaseActivity activity = activityMap.get(activityName);
            activity.finish();
            activityMap.remove(activityName);
        }
    }

    /**
     * 添加进队列.
     *
     * @param activity 存入的activity
     */
    public static void addActivity(FairyBaseActivity activity) {
        activityList.add(activity);

        // Evaluated right after add, so the size here is at least 1 and false is passed to both
        // singletons.
        ParamsAndConstants.getInstance().setApplicationExit(activityList.size() == 0 ? true : false);
        com.huawei.dg.bi.ParamsAndConstants.getInstance().setApplicationExit(activityList.size() == 0 ? true : false);
    }

    /**
     * 从队列中移除.
     *
     * @param activity 移除的activity
     */
    public static void removeActivity(FairyBaseActivity activity) {
        activityList.remove(activity);

        // The flag becomes true only once the last tracked instance is removed.
        ParamsAndConstants.getInstance().setApplicationExit(activityList.size() == 0 ? true : false);
        com.huawei.dg.bi.ParamsAndConstants.getInstance().setApplicationExit(activityList.size() == 0 ? true : false);
    }

    /**
     * 关闭队列中的所有 activity.
     */
    public static void finishAll() {

        // Already-finishing activities are skipped; nothing is removed from the list here, so
        // entries stay until removeActivity is called for each.
        for (FairyBaseActivity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

    }

    /**
     * 关闭除主页面的其他所有的activity.
     *
     * @param mainClass 主activity的class
     */
    public static void finishAllActivityExceptMain(Class<?> mainClass) {
        for (FairyBaseActivity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The application context is used, which is why FLAG_ACTIVITY_NEW_TASK is added: Android
        // requires it to start an activity from a non-activity context.
        Context applicationContext = FairyBaseApplication.getContext();
        Intent intent = new Intent(applicationContext, mainClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
    }

    /**
     * set status bar dark icon and white color.
     *
     * @param activity activity
     */
    public static void setStatusBarDark(FairyBaseActivity activity) {
        // White is the default background for the dark-icon status bar.
        setStatusBarDark(activity, R.color.white);
    }

    /**
     * set status bar dark icon, Deep background color.
     *
     * @param activity activity
     * @param color 颜色
     */
    public static void setStatusBarDark(FairyBaseActivity activity, int color) {
        if (activity == null) {
            return;
        }
        // LIGHT_STATUS_BAR draws dark icons; setSystemUiVisibility replaces the whole flag set, so
        // any other system UI flags on the decor view are cleared.
        int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        activity.getWindow().getDecorView().setSystemUiVisibility(flag);
        // color is a color resource id resolved through getColor, not a packed ARGB value.
        activity.getWindow().setStatusBarColor(activity.getColor(color));
    }

    /**
     * return the version name, cut to at most 8 characters in length.
     *
     * @param context context
     * @return the version name of the application, at most 8 characters in length
     */
    public static String getAppVersionSubstring(Context context) {
        String result = "";
        try {
            result = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(result) && result.length() > DEFAULT_INT_8) {
                result = result.substring(0, DEFAULT_INT_8);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * get device width.
     *
     * @param ctx context
     * @return width in pixles
     */
    public static int deviceWidthPixels(Context ctx) {
        Resources res = ctx.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 普通仿系对话框宽度为设备宽度减去左右各4dp边距.
     *
     * @param ctx context
     * @return width in pixles
     */
    public static int defaultDialogWidth(Context ctx) {
        int res = deviceWidthPixels(ctx);
        int margins = DisplayUtil.dip2px(ctx, DEFAULT_WIDTH_4);
        // Subtracts the margin twice, once per side: if dip2px turns 4 dp into 12 px, a 1080 px
        // screen gives 1080 - 24 = 1056.
        return res - DEFAULT_INT_2 * margins;
    }

    /**
     * 历史图片提示框宽度为设备宽度减去左右各40dp边距.
     *
     * @param ctx context
     * @return width in pixles
     */
    public static int getHistoryImgRemindDialogWidth(Context ctx) {
        int res = deviceWidthPixels(ctx);
        int margins = DisplayUtil.dip2px(ctx, DEFAULT_WIDTH_40);
        // Same formula with 40 dp margins: at 120 px per margin, 1080 - 240 = 840.
        return res - DEFAULT_INT_2 * margins;
    }

    /**
     * 两次点击间隔不能少于1000ms.
     *
     * @return true 快速点击，false为正常点击
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // Example: if the last accepted click was at 5000 and this one is at 5600, elapsed is 600,
        // so it is fast; an elapsed of 0 or a negative value (clock moved back) counts as normal.
        if (0 < elapsedTime && elapsedTime < LIMIT_TIME) {
            LogUtil.i(TAG, "isFastClick: " + elapsedTime);
            return true;
        }

        // Only accepted clicks move the timestamp, so rejected clicks do not extend the window:
        // after the 5600 rejection, a click at 6100 passes.
        lastClickTime = currentClickTime;
        return false;
    }

    /**
     * 网络是否连接.
     *
     * @param context context
     * @return 网络已连接，返回true，未连接返回false
     */
    public static boolean isNetworkConnected(Context context) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            // The toast is a side effect, so callers that get false need not show their own
            // message.
            ToastUtil.showToast(context, context.getString(R.string.net_failed_notify_desc));
            return false;
        }
        return true;
    }

    /**
     * 应用是否可以退出.
     *
     * @return true可以退出，false不可以退出
     */
    public static boolean isAppExit() {
        // Looks only at activityList; activities held only in activityMap are not counted.
        return activityList.size() == 0 ? true : false;
    }

    /**
     * 是否安装了指定的app.
     *
     * @param context context
     * @param pkg     应用包名
     * @return 应用已经安装，返回true
     */
    public static boolean isAppAvailable(Context context, String pkg) {
        // Linear scan of every installed package; a null pkg never matches, because equals is
        // called on the installed name.
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);

        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                if (pInfo.get(i).packageName.equals(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 跳转到应用商城Activity详情页面.
     *
     * @param context 上下文，最好是Activity
     * @param pkg     应用包名
     */
    public static void go2AppMarket(Context context, String pkg) {
        // Records a tracking event carrying the target package before the store page is opened.
        HwApiManager.getInstance().biTracking(738197761, 2, "", pkg);
        Intent intent = new Intent();
        intent.setAction("com.huawei.appmarket.intent.action.AppDetail");
        // NEW_TASK lets a non-activity context start this. If no app in the target package handles
        // the action, startActivity throws ActivityNotFoundException, which propagates to the
        // caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("APP_PACKAGENAME", pkg);
        intent.setPackage("com.huawei.appmarket");
        context.startActivity(intent);
    }

    /**
     * 判断包是否为可调式，即：debug版本为true，release版本为false.
     *
     * @param context 上下文
     * @return debug版本为true，release版本为false
     */
    public static boolean isApkInDebug(Context context) {
        // A missing context or ApplicationInfo yields true, so these cases are treated as debug
        // builds.
        if (context == null) {
            return true;
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (appInfo == null) {
            return true;
        }
        // FLAG_DEBUGGABLE mirrors the debuggable attribute of the installed build.
        return 0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /**
     * 获取应用versionCode.
     *
     * @param context 上下文
     * @return 应用程序的版本号，默认为1
     */
    public static int getAppVersionCode(Context context) {
        // Fallback value returned when the package lookup throws.
        int versionCode = 1;
        try {
            // ---get the package info---
            String pkgName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        LogUtil.d(TAG, "getAppVersion() return=" + versionCode);
        return versionCode;
    }

}
