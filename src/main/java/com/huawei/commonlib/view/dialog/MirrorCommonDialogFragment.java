/*
 * Base dialog fragment that lays out its window near the bottom of the screen each time it starts
 * and on every configuration change. When isAGExpand reports true, the window is instead centred
 * at half the real screen width. It also reports lifecycle and visibility callbacks to the
 * analytics instrumentation, after the framework's own handling. The clear-data dialogs extend it
 * to get this placement.
 */
package com.huawei.commonlib.view.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.AccountManager;
import unnamed.DisplayMetricsHelper;
import unnamed.ViewVisibilityUtil;

/**
 * Common dialog fragment of the app
 */
public class MirrorCommonDialogFragment extends DialogFragment {
    /**
     * Logs and returns without changes when there is no dialog or window yet.
     */
    private void updateWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            Logger.e("MirrorCommonDialogFragment", "dialog null");
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            Logger.e("MirrorCommonDialogFragment", "window null");
            return;
        }

        // The window background is made transparent and the dim behind the dialog is set to 40%.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // 对齐方式
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // 背景不透明度调节
        layoutParams.dimAmount = 0.4f;
        // 大屏居中显示半屏宽度，否则用整屏宽度减去两侧边距
        if (AccountManager.getInstance().isAGExpand(getActivity())) {
            // For example, a real width of 2200px gives a centred window 1100px wide. The y offset
            // below is still applied in this case.
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ScreenUiUtils.getRealScreenWidth(getActivity()) / 2;
        } else {
            // For example, a real width of 1080px with 16dp equal to 48px gives 1080 - 96 = 984px.
            // Together with bottom gravity and y, this leaves equal side margins and a matching
            // gap above the bottom edge.
            layoutParams.width = ScreenUiUtils.getRealScreenWidth(getActivity())
                - DisplayMetricsHelper.dp2px(getActivity(), 16.0F) * 2;
        }
        // 底部间距
        layoutParams.y = DisplayMetricsHelper.dp2px(getActivity(), 16.0F);

        window.setAttributes(layoutParams);
    }

    /**
     * onConfigurationChanged
     *
     * @param newConfig newConfig
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateWindowLayout();
    }

    /**
     * onStart
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which shows the dialog, so the new attributes apply to the
        // displayed window.
        updateWindowLayout();
    }

    @Override
    @HAInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override calls the framework first and then reports the same event to the
        // analytics instrumentation.
        FragmentInstrumentation.onHiddenChangedByFragment(this, hidden);
    }

    @Override
    @HAInstrumented
    public void onPause() {
        super.onPause();
        FragmentInstrumentation.onPauseByFragment(this);
    }

    @Override
    @HAInstrumented
    public void onResume() {
        super.onResume();
        FragmentInstrumentation.onResumeByFragment(this);
    }

    @Override
    @HAInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }

    @Override
    @HAInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
    }
}
