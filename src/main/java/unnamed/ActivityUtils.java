/*
 * Wraps activity launches so that a null argument, a missing target or a launch failure yields
 * false and a log line instead of an exception. Each safe launcher checks its arguments, asks
 * canResolveIntent whether the package manager can find a target, reports the intent to the
 * analytics instrumentation and then starts it inside a try block. The settings helpers build an
 * intent for the system settings screen and send it through safeStartActivity, so they go through
 * the same checks.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hvi.foundation.utils.log.Log;

/**
 * 说明：对activity等相关功能进行封装
 */
public final class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    /**
     * Sentinel meaning leave the intent's flags untouched; as an int it has every bit set, so
     * callers cannot pass it as a real flag combination.
     */
    private static final int FLAG_NOT_SET = -1;

    /**
     * 启动手机的设置界面，不设置flags
     *
     * @param context 上下文对象
     */
    public static void openWifiOrDataSettingsDefault(Context context) {
        openWifiOrDataSettings(context, FLAG_NOT_SET);
    }

    /**
     * 启动手机的设置界面并且可以自带其他参数
     *
     * @param context 上下文对象
     * @param flags 是否携带特定的flag信息
     */
    public static void openWifiOrDataSettings(Context context, int flags) {
        if (context == null) {
            Log.w(TAG, "openWifiOrDataSettings context is null!");
            return;
        }
        Log.i(TAG, "openWifiOrDataSettings flags: " + flags);
        Intent intent = new Intent();
        // From Android O upward the wireless settings page is opened with an extra boolean; older
        // releases fall back to the top-level settings page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
            intent.putExtra("use_emui_ui", true);
        } else {
            intent.setAction(Settings.ACTION_SETTINGS);
        }

        // setFlags replaces every flag on the intent, so it runs only for a caller-given value and
        // before safeStartActivity, which may then add FLAG_ACTIVITY_NEW_TASK on top without that
        // flag being wiped.
        if (flags != FLAG_NOT_SET) {
            intent.setFlags(flags);
        }
        safeStartActivity(context, intent);
    }

    /**
     * 判断当前intent是否能正常被识别
     *
     * @param context 上下文对象
     * @param intent intent对象
     * @return true能够识别出来，false不能识别
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        if (intent == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        // resolveActivity returns the component that would handle the intent, or null when none
        // exists; for example an implicit intent whose action no installed app declares gives null
        // and so false.
        ComponentName componentName = intent.resolveActivity(pm);
        if (componentName == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 安全的启动一个activity，避免启动失败
     *
     * @param context 上下文
     * @param intent Intent
     * @return true为成功启动；false为失败
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        if (context == null) {
            Log.w(TAG, "safeStartActivity by context, context can not be null!");
            return false;
        }

        if (intent == null) {
            Log.w(TAG, "safeStartActivity by context, intent can not be null!");
            return false;
        }

        // Checking resolution first turns the common no-handler case into a quiet false; the
        // ActivityNotFoundException catch below still covers a handler that disappears between
        // this check and the launch.
        if (!canResolveIntent(context, intent)) {
            Log.w(TAG, "safeStartActivity by context, intent can not be resolved!");
            return false;
        }

        // The platform rejects starting an activity from an application or service context without
        // a new-task flag, so the flag is added here; this changes the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            ActivityInstrumentation.instrumentStartActivity(intent);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "safeStartActivity ActivityNotFoundException");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "safeStartActivity Exception");
            return false;
        }
    }

    /**
     * 安全的启动一个activity，指定requestCode，并将结果返回给父activity，避免启动失败
     *
     * @param context 上下文
     * @param intent Intent
     * @param requestCode 请求参数
     * @return true为成功启动；false为失败
     */
    public static boolean safeStartActivityForResult(Activity context, Intent intent, int requestCode) {
        if (context == null) {
            Log.w(TAG, "safeStartActivityForResult by activity, activity can not be null!");
            return false;
        }

        if (intent == null) {
            Log.w(TAG, "safeStartActivityForResult by activity, intent can not be null!");
            return false;
        }

        if (!canResolveIntent(context, intent)) {
            Log.w(TAG, "safeStartActivityForResult by activity, intent can not be resolved!");
            return false;
        }

        // An out-of-range code is only logged; the launch still goes ahead with the value as
        // given.
        if (requestCode < 0 || requestCode > 0xFFFF) {
            Log.w(TAG, "safeStartActivityForResult by activity, but requestCode is not illegal, should be [0,65535]: "
                + requestCode);
        }

        try {
            ActivityInstrumentation.instrumentStartActivity(intent);
            context.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "safeStartActivityForResult ActivityNotFoundException");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "safeStartActivityForResult Exception");
            return false;
        }
    }

    /**
     * 安全的启动一个activity，避免启动失败
     *
     * @param context 上下文
     * @param intent Intent
     * @return true为成功启动；false为失败
     */
    public static boolean safeStartFragmentActivity(Fragment context, Intent intent) {
        if (context == null) {
            Log.w(TAG, "safeStartActivity by fragment, fragment can not be null!");
            return false;
        }

        if (intent == null) {
            Log.w(TAG, "safeStartActivity by fragment, intent can not be null!");
            return false;
        }

        // A fragment detached from its host returns a null context, which canResolveIntent turns
        // into false, so the launch is skipped.
        if (!canResolveIntent(context.getContext(), intent)) {
            Log.w(TAG, "safeStartActivity by fragment, intent can not be resolved!");
            return false;
        }

        try {
            ActivityInstrumentation.instrumentStartActivity(intent);
            context.startActivity(intent);
            return true;
        } catch (IllegalStateException e) {
            Log.e(TAG, "safeStartActivity by fragment IllegalStateException");
            return false;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "safeStartActivity by fragment ActivityNotFoundException");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "safeStartActivity by fragment Exception");
            return false;
        }
    }
}
