/*
 * Static helpers for a feedback UI: a registry of open Activities keyed by simple class name,
 * status bar and dialog sizing, app version and device model lookups, a double-click guard and a
 * network check that toasts on failure. The registry map is shared static state: insertActivity
 * and deleteActivity are meant to be called in pairs, finishOneActivity closes one Activity by
 * name, and isAppExit reports whether the map and the list are both empty. Dialog widths are the
 * screen width minus a fixed dp margin on each side.
 */
package com.huawei.feedbacklibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairyapi.util.DisplayUtil;
import com.huawei.feedbacklibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NetworkUtils;

public class AppUtil {

    private static final String TAG = "AppUtil";
    /**
     * Milliseconds within which a second click counts as a repeat in isFastClick.
     */
    private static final int LIMIT_TIME = 1000;
    private static final int NUM_2 = 2;
    private static final int NUM_4 = 4;
    private static final int NUM_8 = 8;
    private static final int NUM_40 = 40;
    /**
     * Time of the last accepted click; it starts at 0, so the first call always passes.
     */
    private static long lastClickTime;

    private AppUtil() {
    }

    /**
     * getActivityList returns this same list object, so callers share it and see each other's
     * changes.
     */
    private static List<Activity> activityList = new ArrayList<Activity>(0);
    /**
     * Keyed by getSimpleName, so Activity classes with the same simple name in different packages
     * share one slot, and a second instance of a class is not stored while the first is
     * registered.
     */
    private static Map<String, Activity> activityMap = new HashMap<String, Activity>(0);

    /**
     * 获取Activity的List
     *
     * @return 所有Activity的List形式
     */
    public static List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * 在系统中登记Activity，同名的Activity只登记一次
     *
     * @param act 要登记的界面
     */
    public static void insertActivity(Activity act) {
        // Keeps the first instance registered under a name; later ones are ignored until
        // deleteActivity clears the key.
        String activityName = act.getClass().getSimpleName();
        if (!activityMap.containsKey(activityName)) {
            activityMap.put(activityName, act);
        }
    }

    /**
     * 在系统中取消Activity的登记，登记与注销要成对使用
     *
     * @param act 要注销的界面
     */
    public static void deleteActivity(Activity act) {
        // Removes by name, not by instance, so deleting any instance of a class drops whichever
        // instance of it was registered.
        String activityName = act.getClass().getSimpleName();
        if (activityMap.containsKey(activityName)) {
            activityMap.remove(activityName);
        }
    }

    /**
     * 结束指定的某个Activity
     *
     * @param actName 指定的Activity名
     */
    public static void finishOneActivity(String actName) {
        // Expects a simple class name as stored by insertActivity; an unknown name does nothing.
        String signleName = actName;

        if (activityMap.containsKey(signleName)) {
            Activity activity = activityMap.get(signleName);
            // finish() does not touch the map, so the entry is removed right after; a later
            // deleteActivity for the same name then does nothing.
            activity.finish();
            activityMap.remove(signleName);
        }
    }

    /**
     * 设置系统状态栏的字体颜色为黑色
     *
     * @param activity 目前所在的activity
     * @param color 状态栏颜色的资源id
     */
    public static void setStatusBarDark(Activity activity, int color) {

        // The light status bar flag and Activity.getColor need API 23; on older versions the call
        // does nothing. setSystemUiVisibility replaces the decor view's other UI flags with this
        // one, and color is a resource id resolved through getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(activity.getColor(color));
        }
    }

    /**
     * 获取App的版本号
     *
     * @param context Context(app上下文)
     * @return app版本号
     */
    public static String getAppVersion(Context context) {
        // Stays "" only when the package lookup fails; a null versionName is returned as null.
        String versioaName = "";
        try {
            versioaName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return versioaName;
    }

    /**
     * 若软件版本号大于8 取前8位
     *
     * @param context Context(app上下文)
     * @return app版本号
     */
    public static String getAppVersionSubstring(Context context) {
        //软件版本号
        String versionName = "";
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            //软件版本号大于NUM_8 取前NUM_8位
            if ((!TextUtils.isEmpty(versionName)) && (versionName.length() > NUM_8)) {
                versionName = versionName.substring(0, NUM_8);
            }

        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return versionName;
    }

    /**
     * 获得设备名称型号
     *
     * @return 设备名称型号
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * 获取设备宽度
     *
     * @param context Context(app上下文)
     * @return 设备宽度
     */
    private static int deviceWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取对话框的默认宽度
     *
     * @param context Context(app上下文)
     * @return 设备宽度减少固定值
     */
    public static int defaultDialogWidth(Context context) {
        // Subtracts a 4 dp margin on each side; if dip2px(4) gives 12 px on a 1080 px wide screen,
        // the result is 1080 - 24 = 1056.
        return deviceWidthPixels(context) - DisplayUtil.dip2px(context, NUM_4) * NUM_2;
    }

    /**
     * 获取历史图片提醒对话框的宽度
     *
     * @param context Context(app上下文)
     * @return 设备宽度减少固定值
     */
    public static int getHistoryImgRemindDialogWidth(Context context) {
        // Same as defaultDialogWidth but with 40 dp per side; with dip2px(40) = 120 on a 1080 px
        // screen the width is 840.
        return deviceWidthPixels(context) - DisplayUtil.dip2px(context, NUM_40) * NUM_2;
    }

    /**
     * 是否是快速点击， 避免连续点击
     *
     * @return boolean
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A repeat only when strictly between 0 and 1000 ms after the last accepted click; a zero
        // or negative gap (same millisecond, clock set back) counts as a new click. Example:
        // accepted at 5000, a call at 5400 returns true, one at 6100 returns false and 6100
        // becomes the new reference.
        if (0 < timeD && timeD < LIMIT_TIME) {
            LogUtil.i(TAG, "isFastClick: " + timeD);
            // Returns without updating lastClickTime, so rejected clicks do not extend the window.
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 监测网络状态
     *
     * @param context 上下文对象
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {

        if (NetworkUtils.isNetworkConnected(context)) {
            return true;
        }
        // The toast is a side effect of the check, so every false result has already been shown to
        // the user.
        ToastUtil.showToast(context, context.getString(R.string.feedback_network_error));
        return false;
    }


    /**
     * App是否退出完成
     *
     * @return true: 已完全退出
     */
    public static boolean isAppExit() {
        // Reads both activityList and activityMap.
        return (activityList.size() == 0) && activityMap.isEmpty();
    }
}
