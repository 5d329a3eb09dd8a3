/*
 * Wraps activity launches and a few activity queries with null guards and exception logging, so
 * callers get a logged no-op instead of a crash when inputs are missing or no activity resolves
 * the intent. Most launch helpers build or adjust an Intent and then go through startActivity,
 * which catches only ActivityNotFoundException. The helpers that build their own component or
 * action intents add an outer catch for IllegalArgumentException and SecurityException, and those
 * exceptions reach them from that inner call. checkEmui11StartActivity chooses between the plain
 * launch and startActivityWithAnimation. The remaining methods read activity state or the running
 * task list, and no state is shared between methods.
 */
package com.huawei.mirror.discover.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.huawei.android.os.BuildEx;
import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.R;

import java.util.List;

/**
 * for start activity check some things.
 */
public class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    private ActivityUtils() {
    }

    /**
     * 启动Activity有相同规范调用方法
     *
     * @param context 上下文
     * @param intent  intent
     */
    public static void startActivity(Context context, Intent intent) {
        // Null inputs are logged and ignored rather than thrown, so callers can pass possibly-null
        // values without their own checks.
        if (context == null || intent == null) {
            LogUtil.e(TAG, "startActivity context or intent is null");
            return;
        }
        // Only ActivityNotFoundException is caught here; a SecurityException or other runtime
        // error propagates to the caller, which is why the component and settings helpers below
        // wrap this call in their own catch.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "startActivity failed to startActivity, ActivityNotFoundException");
        }
    }

    /**
     * 启动Activity有相同规范调用方法
     *
     * @param context     上下文
     * @param intent      intent
     * @param requestCode requestCode
     */
    public static void startActivityForResult(Context context, Intent intent, int requestCode) {
        if (context == null || intent == null) {
            LogUtil.e(TAG, "startActivity context or intent is null");
            return;
        }
        try {
            // Only an Activity can receive a result, so any other Context kind, such as an
            // application context, makes this call a silent no-op with no log.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "startActivity failed to startActivity, ActivityNotFoundException");
        }
    }

    /**
     * start AppManageActivity of parent control
     *
     * @param context context
     */
    public static void startAppManageActivity(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            // Targets an explicit component plus an action; if that package is absent, the inner
            // startActivity logs ActivityNotFoundException and returns normally.
            intent.setComponent(new ComponentName("com.huawei.parentcontrol",
                    "com.huawei.parentcontrol.ui.activity.AppManageActivity"));
            intent.setAction("huawei.intent.action.ENTER_PHONE_USE_DETAILS");
            // CLEAR_TASK only takes effect together with NEW_TASK, so the target starts in a fresh
            // task with any existing activities of that task removed; NEW_TASK also permits
            // launching from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(context, intent);
        } catch (ActivityNotFoundException | IllegalArgumentException | SecurityException e) {
            LogUtil.e(TAG, "start AppManageActivity Exception: " + e.getMessage());
        }
    }

    /**
     * start BluetoothSetting
     *
     * @param context context
     */
    public static void startSystemBluetooth(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.BLUETOOTH_SETTINGS");
            // NEW_TASK lets this be launched from a non-Activity context such as a service or the
            // application.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(context, intent);
        } catch (ActivityNotFoundException | IllegalArgumentException | SecurityException e) {
            LogUtil.e(TAG, "start AppManageActivity Exception: " + e.getMessage());
        }
    }

    /**
     * activity的入场动画设置，EMUI SDK版本号不小于25时不使用自定义动画。
     *
     * @param context context
     * @param intent  intent
     */
    public static void checkEmui11StartActivity(Context context, Intent intent) {
        // At SDK level 25 or above the system default transition is used; below it the custom open
        // and close animation resources are applied.
        if (BuildEx.VERSION.EMUI_SDK_INT >= 25) {
            startActivity(context, intent);
        } else {
            startActivityWithAnimation(context, intent, R.anim.activity_open, R.anim.activity_close);
        }
    }

    /**
     * 通过url启动Activity
     *
     * @param context context
     * @param url     url
     */
    public static void startActivityByUrl(Context context, String url) {
        // TextUtils.isEmpty treats both null and "" as missing, so neither reaches Uri.parse.
        if (context == null || TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "startActivity context or url is null");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "failed to startActivity, ActivityNotFoundException");
        }
    }

    /**
     * 从Hag进入应用
     *
     * @param context context
     * @param intent  intent
     * @param url     url
     */
    public static void startActivityFromHagByUri(Context context, Intent intent, String url) {
        if (context == null || intent == null || TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "startActivityFromHagByUri context or intent or url is null");
            return;
        }
        try {
            // The caller's intent is modified in place: any action and data it already carried are
            // replaced by ACTION_VIEW and the parsed url, while its extras, flags and component
            // are kept.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "startActivityFromHagByUri ActivityNotFoundException");
        }
    }

    /**
     * 使用资源文件跳转对应Activity动画
     *
     * @param context   上下文
     * @param intent    intent
     * @param enterAnim 进入动画
     * @param exitAnim  退出动画
     */
    public static void startActivityWithAnimation(Context context, Intent intent, int enterAnim, int exitAnim) {
        if (context == null || intent == null) {
            LogUtil.e(TAG, "startActivityWithAnimation context or intent is null");
            return;
        }
        try {
            LogUtil.i(TAG, "startActivityWithAnimation start activity with animation resource id");
            // The options bundle carries the enter and exit animation resource ids, and
            // ActivityCompat hands it to the platform launch so the transition applies to this
            // start only.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim);
            ActivityCompat.startActivity(context, intent, options.toBundle());
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "startActivityWithAnimation failed to startActivity, ActivityNotFoundException");
        }
    }

    /**
     * 检查activity是否已经被销毁
     *
     * @param activity 对应活动
     * @return boolean 是否已经结束
     */
    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, so a false result always means a non-null activity
        // that is neither finishing nor destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogUtil.w(TAG, "isActivityDestroyed activity has bean finished, cannot instance");
            return true;
        }
        return false;
    }

    /**
     * 获取任务栈中Activity个数
     *
     * @return Activity个数
     */
    public static int getActivitySizeInTaskStack() {
        // Uses the application context held by ApplicationUtil, so no caller context is needed,
        // but the result is 0 while that application is not set.
        Context context = ApplicationUtil.getInstance().getApplication();
        if (null == context) {
            LogUtil.w(TAG, "getActivitySizeInTaskStack context is null");
            return 0;
        }
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        if (!(systemService instanceof ActivityManager)) {
            return 0;
        }
        ActivityManager activityManager = (ActivityManager) systemService;
        int defaultSize = 0;
        try {
            // Integer.MAX_VALUE asks for every running task; only the first entry is read, and its
            // numActivities is the count returned.
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(Integer.MAX_VALUE);
            if (null == taskList || taskList.isEmpty() || null == taskList.get(0)) {
                return 0;
            }
            defaultSize = taskList.get(0).numActivities;
        } catch (SecurityException e) {
            LogUtil.e(TAG, "getActivitySizeInTaskStack SecurityException");
        }
        LogUtil.i(TAG, "getActivitySizeInTaskStack defaultSize = " + defaultSize);
        return defaultSize;
    }
}
