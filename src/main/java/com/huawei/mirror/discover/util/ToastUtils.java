package com.huawei.mirror.discover.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.mirror.discover.R;

public class ToastUtils {
    public static final int SHORT = 1000;

    public static final int LONG = 2000;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static long sLastToastTime = 0L;

    private ToastUtils() {
    }

    /**
     * Posts to the main looper, so callers may invoke the toast methods from any thread; the text
     * and duration are captured in the lambda.
     */
    private static void makeAndShowToast(final CharSequence text, final int time) {
        HANDLER.post(() -> showToast(ApplicationUtil.getInstance().getApplication(), text, time));
    }

    /**
     * The resource id is resolved inside the posted task on the main thread, not on the caller's
     * thread.
     */
    private static void makeAndShowToast(final int resId, final int time) {
        HANDLER.post(() -> showToast(ApplicationUtil.getInstance().getApplication(), resId, time));
    }

    /**
     * Toast.makeText is given the int directly, so callers pass Toast.LENGTH_SHORT or LENGTH_LONG
     * here, not the SHORT/LONG millisecond constants.
     */
    @SuppressLint("ShowToast") private static void showToast(
        Context context, CharSequence text, int time) {
        Toast.makeText(context, text, time).show();
    }

    private static void showToast(Context context, int resId, int time) {
        showToast(context, context.getString(resId), time);
    }

    /**
     * Show toast.
     *
     * @param gravity Gravity
     * @param xOffset X-axis offset
     * @param yOffset Y-axis offset
     * @param resId   string resource id
     */
    public static void showToast(int gravity, int xOffset, int yOffset, int resId) {
        showToast(gravity, xOffset, yOffset, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Show toast.
     *
     * @param gravity  Gravity
     * @param xOffset  X-axis offset
     * @param yOffset  Y-axis offset
     * @param resId    string resource id
     * @param duration one of LENGTH_SHORT, LENGTH_LONG
     */
    public static void showToast(int gravity, int xOffset, int yOffset, int resId, int duration) {
        // The string is resolved on the calling thread and the toast is built there too, with no
        // post to the main handler, so this overload expects a thread with a looper.
        showToast(gravity, xOffset, yOffset,
            ApplicationUtil.getInstance().getApplication().getString(resId), duration);
    }

    /**
     * Show toast.
     *
     * @param gravity  Gravity
     * @param xOffset  X-axis offset
     * @param yOffset  Y-axis offset
     * @param text     string
     * @param duration one of LENGTH_SHORT, LENGTH_LONG
     */
    @SuppressWarnings("deprecation")
    public static void showToast(int gravity, int xOffset, int yOffset, String text,
                                 int duration) {
        // Builds a custom-view toast, which is why the deprecation warning is suppressed for
        // setView.
        Context context = ApplicationUtil.getInstance().getApplication();
        Toast toast = new Toast(context);
        View v = View.inflate(context, R.layout.discover_toast, null);
        // The id is checked to be a TextView before casting; if the layout lacks it, the toast
        // still shows the bare inflated view with no text.
        if (v.findViewById(R.id.toast_message) instanceof TextView) {
            TextView message = v.findViewById(R.id.toast_message);
            message.setText(text);
            // Margins are only set when the parent is a LinearLayout; under any other parent type
            // the text keeps the layout's own margins.
            if (message.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams)message.getLayoutParams();
                params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.ui_10_dp);
                params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.ui_10_dp);
                message.setLayoutParams(params);
            }
        }
        toast.setView(v);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * Display short toast messages
     *
     * @param text toast text
     */
    public static void toastShortMsg(String text) {
        // Null or empty text shows nothing, while the resource-id overloads have no such guard.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        makeAndShowToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Display short toast messages
     *
     * @param resId toast text resource
     */
    public static void toastShortMsg(int resId) {
        makeAndShowToast(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Display long toast messages
     *
     * @param text toast text
     */
    public static void toastLongMsg(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        makeAndShowToast(text, Toast.LENGTH_LONG);
    }

    /**
     * Display long toast messages
     *
     * @param resId toast text resource
     */
    public static void toastLongMsg(int resId) {
        makeAndShowToast(resId, Toast.LENGTH_LONG);
    }

    /**
     * Show text toast on a special interval, controls the frequency of displaying toast. Text Toast
     * can be displayed only if the time interval between two toast text display is longer than
     * interval param, otherwise the toast will not be displayed.
     *
     * @param resId    to the string resource for the text;
     * @param interval time interval between two toast text displays;
     */
    public static void nonsequenceToastShortMsg(int resId, long interval) {
        // The throttle timestamp is one static shared by every caller and resource id, so a toast
        // for one message can suppress a different one. With interval 2000, a call 1500 ms after
        // the last shown toast is dropped and does not reset the timer.
        long current = System.currentTimeMillis();
        if ((current - sLastToastTime) < interval) {
            return;
        }
        sLastToastTime = current;
        makeAndShowToast(resId, Toast.LENGTH_SHORT);
    }
}
