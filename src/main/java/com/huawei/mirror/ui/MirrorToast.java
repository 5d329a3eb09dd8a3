/*
 * Shows short messages in a view laid over an Activity's window. The constructor inflates the
 * toast layout into the decor view once; showMessage sets the text, makes it visible, places it
 * below the notch and schedules a fade-out after one second, and cancel hides it at once.
 */
package com.huawei.mirror.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.UiUtil;
import com.huawei.mirror.R;
import com.huawei.mirror.util.Util;

/**
 * MirrorToast.
 */
public class MirrorToast {
    private static final int TOAST_DURATION = 1000;

    private static final int VIEW_LAYOUT_MARGIN_TOP = 79;

    /**
     * Posted on each show; removing it first keeps an older timer from hiding a newer message.
     */
    private final Runnable disapearRunnable = new Runnable() {
        @Override
        public void run() {
            UiUtil.fadeOut(toastLayout);
        }
    };

    private TextView toast;

    private View toastLayout;

    private ViewGroup rootView;

    private Handler handler;

    private Context context;

    private View tipView;

    public MirrorToast(@NonNull Activity activity) {
        rootView = (ViewGroup) activity.getWindow().getDecorView();
        activity.getLayoutInflater().inflate(R.layout.mirror_text_toast, rootView);
        // inflate with a root attaches the layout and returns the root, so the added view is read
        // back as the last child.
        toastLayout = rootView.getChildAt(rootView.getChildCount() - 1);
        this.toast = toastLayout.findViewById(R.id.message);
        // Bound to the constructing thread's Looper, so the toast must be created on a thread that
        // has one, normally the UI thread.
        handler = new Handler();
        this.context = activity;
    }

    /**
     * Show message.
     *
     * @param message Message.
     */
    public void showMessage(String message) {
        toast.setText(message);
        show();
    }

    private void show() {
        if (toastLayout == null || rootView == null) {
            return;
        }
        // Restarts the one-second timer and stops any running fade; e.g. messages at 0 ms and 600
        // ms keep the toast up until 1600 ms.
        handler.removeCallbacks(disapearRunnable);
        toastLayout.animate().cancel();
        toastLayout.setVisibility(View.VISIBLE);
        handler.postDelayed(disapearRunnable, TOAST_DURATION);
        tipView = rootView.findViewById(R.id.mirror_toast);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Offset from the top is the notch height plus 79 dp in pixels, e.g. 237 px at density 3
        // with no notch.
        params.topMargin = Util.getNotchHeight() + Util.dip2px(context, VIEW_LAYOUT_MARGIN_TOP);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        tipView.setLayoutParams(params);
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int size) {
        toast.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void cancel() {
        if (handler != null) {
            handler.removeCallbacks(disapearRunnable);
        }
        if (toastLayout != null) {
            toastLayout.setVisibility(View.GONE);
        }
    }
}
