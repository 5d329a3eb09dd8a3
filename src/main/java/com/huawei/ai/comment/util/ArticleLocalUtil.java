/*
 * Stateless static helpers with no shared state. Each call reads the device or its argument
 * afresh.
 */
package com.huawei.ai.comment.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device and format helpers of the comment pages.
 */
public final class ArticleLocalUtil {
    private ArticleLocalUtil() {
    }

    public static int getPhoneHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The height comes from the default display of the activity's window manager, in pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static boolean isNetWorkAvailable(Context context) {
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null or unexpected service gives false instead of failing on the cast.
        if (!(service instanceof ConnectivityManager)) {
            return false;
        }
        NetworkInfo info = ((ConnectivityManager) service).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 2.75 is 13.75,
        // plus 0.5 is 14.25, so 14 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isHttpStartImageUrl(String url) {
        // Also true for "https" URLs, since only the prefix is checked; null gives false.
        return url != null && url.startsWith("http");
    }

    /**
     * A time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String longToDateStr(long time) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // time is milliseconds since the epoch, shown in the device's default time zone, and
        // Locale.ENGLISH keeps the digits plain ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(time));
    }
}
