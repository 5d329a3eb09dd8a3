/*
 * Shows a dialog that cannot be cancelled and whose only button ends the whole app, and it keeps
 * the dialog window sized and placed for the current screen. onCreateView inflates the layout and
 * wires the button to onPreventButtonClick, which calls quitApp and then reports the click to the
 * analytics instrumentation. quitApp finishes the host activity, asks TraversalManager to finish
 * all activities, and then hands killAppProcess to a background thread, which waits 400 ms before
 * killing the process. onStart and onConfigurationChanged both call resetWindowSize, so the window
 * layout is recomputed after the dialog first shows and after each configuration change.
 */
package com.huawei.mirror.prevent;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.dialog.BaseDialogFragment;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.TraversalManager;
import com.huawei.mirror.app.R;

import unnamed.AccountManager;
import unnamed.DisplayMetricsHelper;
import unnamed.ViewUtils;
import unnamed.ViewVisibilityUtil;

/**
 * 防录拍设备弹窗
 *
 */
public class PreventDeviceDialog extends BaseDialogFragment {

    /**
     * quitApp runs before the click is reported, but quitApp only schedules the process kill on
     * another thread, so the report call still runs during the 400 ms wait.
     */
    @HAInstrumented
    private void onPreventButtonClick(View v) {
        quitApp();
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * Blocks the calling thread for 400 ms, which gives the activity finish calls time to proceed
     * before the process dies. An interrupt only logs and cuts the wait short, and the kill still
     * happens. On the main thread this sleep would freeze the UI, which is why quitApp submits it
     * to a background thread.
     */
    public static void killAppProcess() {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            Logger.e("PreventDeviceDialog", "quit app sleep failed.", e);
        }
        Logger.i("PreventDeviceDialog", "quit app, myPid is: " + android.os.Process.myPid());
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns early until the fragment is attached and its dialog window exists, because onStart
     * or a configuration change may arrive without them.
     */
    private void resetWindowSize() {
        if (getActivity() == null || getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // In the expanded state that AccountManager reports, the dialog is centred at half the
        // real screen width. Otherwise it sits at the bottom and spans the width minus a 16 dp
        // margin on each side. Example: a 1080 px wide screen where 16 dp is 48 px gives 1080 - 96
        // = 984 px.
        if (AccountManager.getInstance().isAGExpand(getActivity())) {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ScreenUiUtils.getRealScreenWidth(getActivity()) / 2;
        } else {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.width = ScreenUiUtils.getRealScreenWidth(getActivity()) - 2 * DisplayMetricsHelper.dpToPx(getActivity(), 16.0F);
        }
        // The 16 dp y offset applies in both branches. With bottom gravity it lifts the dialog off
        // the bottom edge.
        layoutParams.y = DisplayMetricsHelper.dpToPx(getActivity(), 16.0F);
        // The attributes must be set back on the window for the new gravity, width and offset to
        // take effect. Height is left as the window had it, so the log shows that value.
        getDialog().getWindow().setAttributes(layoutParams);
        Logger.i("PreventDeviceDialog", "resetWindowSize, width:"+ layoutParams.width + ", height:" + layoutParams.height);
    }

    /**
     * 退出应用
     *
     */
    public final void quitApp() {
        Logger.i("PreventDeviceDialog", "quit app");
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        // Activities are finished first and the process kill is deferred, so every finish call is
        // issued before the process goes away.
        TraversalManager.getInstance().finishAllActivities();
        // 在后台线程中延迟结束进程
        ThreadPoolUtil.backgroundSubmit(() -> {
            killAppProcess(); });
    }

    /**
     * Screen width and the expanded state can change with the configuration, so the window is laid
     * out again here.
     */
    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetWindowSize();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        // A dialog that is not cancelable ignores back presses and outside taps, which leaves the
        // button as the only way to close it.
        setCancelable(false);
        View root = inflater.inflate(R.layout.dialog_prevent_device, container);
        TextView confirmButton = (TextView) ViewUtils.findView(root, R.id.dialog_prevent_button);
        ViewUtils.setClickListener(confirmButton, v -> {
            onPreventButtonClick(v);
        });

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout is drawn.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // This runs in onStart because the dialog window exists by then, which resetWindowSize
        // needs.
        resetWindowSize();
    }
}
