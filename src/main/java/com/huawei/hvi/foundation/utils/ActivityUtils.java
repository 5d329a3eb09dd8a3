/*
 * Wraps activity starts so that a null argument, an intent that cannot be resolved, or an
 * exception from the start call ends in a logged false return instead of a crash. Each start
 * method checks in order: null context, activity or fragment, then null intent, then
 * resolveActivity against the package manager. Only after those checks does it report the intent
 * to the analytics instrumentation and start it. The Context variants add FLAG_ACTIVITY_NEW_TASK
 * when the context is not an Activity.
 */
package com.huawei.hvi.foundation.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hvi.foundation.utils.log.Log;

/**
 * Activity帮助类
 */
@Deprecated
public final class ActivityUtils {
    /**
     * Inclusive upper bound of the request-code range that safeStartActivityForResult accepts
     * without logging a warning.
     */
    @Deprecated
    public static final int MAX_REQUEST_CODE = 65535;
    @Deprecated
    public static final String TAG = "ActivityUtils";

    @Deprecated
    public ActivityUtils() {
    }

    /**
     * 查看对应context注册的包是否可以找到对应intent
     *
     * @param context the context
     * @param intent  the intent to start
     * @return can a component match
     */
    @Deprecated
    public static boolean resolveActivity(Context context, Intent intent) {
        // Returns true only when the context, intent and package manager are all non-null and the
        // intent resolves to an activity.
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

        // For an intent with an explicit component, Intent.resolveActivity returns that component
        // without looking it up, so this check passes. A missing class then shows up later as
        // ActivityNotFoundException.
        if (intent.resolveActivity(pm) == null) {
            return false;
        }

        return true;
    }

    /**
     * 安全的启动activity
     * @param context the context
     * @param intent  the intent to start
     * @return is activity start result
     */
    @Deprecated
    public static boolean safeStartActivity(Context context, Intent intent) {
        if (context == null) {
            Log.w(TAG, "safeStartActivity by context, context can not be null!");
            return false;
        }

        if (intent == null) {
            Log.w(TAG, "safeStartActivity by context, intent can not be null!");
            return false;
        }
        if (!resolveActivity(context, intent)) {
            Log.w(TAG, "safeStartActivity by context, intent can not be resolved!");
            return false;
        }
        // Starting an activity from a non-Activity context requires a new task. The flag is added
        // to the caller's own Intent object, so the change stays on that intent after the call.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The instrumentation call is inside the try block, so an exception it throws also returns
        // false, and the activity is not started.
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
     * 请求码建议设定在0 ~ 65535
     */
    @Deprecated
    public static boolean safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (activity == null) {
            Log.w(TAG, "safeStartActivityForResult by activity, activity can not be null!");
            return false;
        }
        if (intent == null) {
            Log.w(TAG, "safeStartActivityForResult by activity, intent can not be null!");
            return false;
        }
        if (!resolveActivity(activity, intent)) {
            Log.w(TAG, "safeStartActivityForResult by activity, intent can not be resolved!");
            return false;
        }
        // An out-of-range code is only logged. The start still goes ahead with that same code; for
        // example, 70000 logs a warning and is passed on unchanged.
        if (requestCode < 0 || requestCode > MAX_REQUEST_CODE) {
            Log.w(TAG, "safeStartActivityForResult by activity, but requestCode is not illegal, "
                    + "should be [0,65535]: " + requestCode);
        }
        try {
            ActivityInstrumentation.instrumentStartActivity(intent);
            activity.startActivityForResult(intent, requestCode);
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
     * 从Fragment打开Activity并等待结果不要使用此方法
     * @param fragment fragment
     * @param intent the intent to start
     * @return is activity start result
     */
    @Deprecated
    public static boolean safeStartActivityFromFragment(Fragment fragment, Intent intent) {
        if (fragment == null) {
            Log.w(TAG, "safeStartActivity by fragment, fragment can not be null!");
            return false;
        }
        if (intent == null) {
            Log.w(TAG, "safeStartActivity by fragment, intent can not be null!");
            return false;
        }
        // fragment.getContext() is null when the fragment is not attached, so resolveActivity
        // returns false and nothing starts.
        if (!resolveActivity(fragment.getContext(), intent)) {
            Log.w(TAG, "safeStartActivity by fragment, intent can not be resolved!");
            return false;
        }
        try {
            ActivityInstrumentation.instrumentStartActivity(intent);
            fragment.startActivity(intent);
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

    /**
     * 安全的启动activity
     * @param context the context
     * @param intent  the intent to start
     * @param opts the options
     * @return is success
     */
    @Deprecated
    public static boolean safeStartActivity(Context context, Intent intent, Bundle opts) {
        if (context == null) {
            Log.w(TAG, "safeStartActivity by context, context can not be null!");
            return false;
        }
        if (intent == null) {
            Log.w(TAG, "safeStartActivity by context, intent can not be null!");
            return false;
        }
        if (!resolveActivity(context, intent)) {
            Log.w(TAG, "safeStartActivity by context, intent can not be resolved!");
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            ActivityInstrumentation.instrumentStartActivity(intent);
            context.startActivity(intent, opts);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "safeStartActivity with options ActivityNotFoundException");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "safeStartActivity with options Exception");
            return false;
        }
    }
}
