/*
 * Shows toasts with a custom layout, and drops a String message that was already shown within the
 * last 3 seconds. The short and long String variants keep separate timestamp maps, so a message
 * shown short does not block the same message shown long. The CharSequence and resource-id
 * overloads skip the repeat check. Entries are never removed, so each map grows by one entry per
 * distinct message.
 */
package com.huawei.commoblib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.huawei.fairy.commonlib.R;

import java.util.HashMap;

/**
 * com.huawei.commoblib.util -- ToastUtil
 * 字符串消息在3秒内重复显示时，只显示第一条
 */
public class ToastUtil {
    private static final int DEFAULT_CAPACITY = 10;
    private static final long ONE_SECOND_TIME_MILLIS = 1000L;
    private static final int INTEGER_VALUE_3 = 3;

    private static HashMap<String, Long> timeMap = new HashMap<>(DEFAULT_CAPACITY);
    private static HashMap<String, Long> timeMapLongMap = new HashMap<>(DEFAULT_CAPACITY);

    public static void showToast(Context context, String msg) {
        long currentTimeMills = System.currentTimeMillis();
        if (timeMap.containsKey(msg)) {
            long previous = timeMap.get(msg);
            // Example: shown at t=10000, a repeat at 12999 differs by 2999 < 3000 and is dropped;
            // at 13000 it shows again. Dropped calls don't update the timestamp, so the window
            // counts from the last shown time.
            if (currentTimeMills - previous < ONE_SECOND_TIME_MILLIS * INTEGER_VALUE_3) {
                return;
            }
        }
        timeMap.put(msg, currentTimeMills);

        setToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Java picks this overload only when the argument's static type isn't String; a null msg
     * throws at toString.
     */
    public static void showToast(Context context, CharSequence msg) {
        String stringValue = msg.toString();
        setToast(context, stringValue, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, @StringRes int msgId) {
        String stringValue = context.getString(msgId);
        setToast(context, stringValue, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        long currentTimeMills = System.currentTimeMillis();
        if (timeMapLongMap.containsKey(msg)) {
            long previous = timeMapLongMap.get(msg);
            if (currentTimeMills - previous < ONE_SECOND_TIME_MILLIS * INTEGER_VALUE_3) {
                return;
            }
        }
        timeMapLongMap.put(msg, currentTimeMills);

        setToast(context, msg, Toast.LENGTH_LONG);
    }

    @SuppressLint("InflateParams")
    private static void setToast(Context context, String msg, int duration) {
        // The String overloads have already stored the timestamp before this return, so a retry
        // with a valid context within 3 s is still suppressed.
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, duration);
        @SuppressLint("InflateParams")
        View view = View.inflate(context, R.layout.toast_view, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_tv);
        tv.setText(msg);
        toast.setView(view);
        toast.show();
    }
}
