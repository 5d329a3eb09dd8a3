/*
 * Shows a bottom-anchored choice between self-test and other-person photo modes. The constructor
 * does all the setup: window gravity, animation, width, view lookup, initial highlight and click
 * wiring. Tapping an option flips selfTest and moves the highlight background. The ensure button
 * only closes the dialog, so the caller reads isSelfTest() afterwards. The window width depends on
 * whether the device is a tablet and on the screen orientation.
 */
package com.huawei.ai.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.ai.R;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;

import unnamed.DeviceTypeProvider;
import unnamed.ViewVisibilityUtil;

/**
 * 拍照方式选择页面
 *
 */
public class SkinPhotoTypeDialog extends Dialog {
    /**
     * 确定view
     */
    public TextView ensureView;

    /**
     * 自测view
     */
    public TextView selfTestView;

    /**
     * 他测view
     */
    public TextView otherTestView;

    /**
     * 是否自测拍照
     */
    public boolean selfTest = false;

    public SkinPhotoTypeDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_skin_photo);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.dialog_show_animation);
            // adjustWindow has its own null check, so it is also safe to call later, for example
            // after a rotation.
            adjustWindow();
        }
        setCanceledOnTouchOutside(false);

        ensureView = (TextView) findViewById(R.id.tv_ensure);
        selfTestView = (TextView) findViewById(R.id.skin_test_self);
        otherTestView = (TextView) findViewById(R.id.skin_test_other);
        // Painted before the listeners are attached so the initial highlight matches selfTest =
        // false, which means the other-test option is highlighted.
        updateBackground();
        selfTestView.setOnClickListener(view -> onSelfTestClick(view));

        otherTestView.setOnClickListener(view -> onOtherTestClick(view));

        ensureView.setOnClickListener(view -> onEnsureClick(view));
    }

    /**
     * adjust window params
     *
     */
    public final void adjustWindow() {
        if (getWindow() == null) {
            return;
        }

        // position is 16dp in pixels. It is subtracted inside each margin term, so it narrows the
        // side margins and widens the window.
        int screenWidth = ScreenUiUtils.getScreenWidth();
        int position = (int) ViewVisibilityUtil.dpToPxSystem(16);
        int orientation = ScreenUiUtils.getOrientation();
        int windowWidth;
        if (DeviceTypeProvider.isTablet()) {
            windowWidth = calculateWidthForScreen(screenWidth, orientation, position);
        } else {
            windowWidth = calculateWidth(screenWidth, orientation, position);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = 0;
        getWindow().setAttributes(params);
    }

    /**
     * Phones use the full width unless in landscape, where width = w - 2 * (0.14w - pos). For
     * example, w = 2000 and pos = 48 gives 280 - 48 = 232 per side, so the width is 2000 - 464 =
     * 1536. Undefined orientation also takes the full width.
     */
    public final int calculateWidth(int screenWith, int orientation, int pos) {
        int width;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            width = screenWith;
        } else {
            // 横屏
            width = (int) (screenWith - ((0.14F * screenWith - pos) * 2));
        }
        return width;
    }

    /**
     * Tablets always get side margins: 0.14 of the width in portrait and 0.186 in every other
     * orientation. For example, w = 2560 and pos = 32 gives 476.16 - 32 = 444.16 per side, so the
     * width is 2560 - 888.32 = 1671.68, which the cast truncates to 1671.
     */
    public final int calculateWidthForScreen(int screenWith, int orientation, int pos) {
        int width;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = (int) (screenWith - ((0.14F * screenWith - pos) * 2));
        } else {
            width = (int) (screenWith - ((0.186F * screenWith - pos) * 2));
        }
        return width;
    }

    /**
     * Exactly one of the two views carries the highlight background at any time.
     */
    public final void updateBackground() {
        if (selfTest) {
            selfTestView.setBackgroundResource(R.drawable.bg_skin_test_photo);
            otherTestView.setBackground(null);
        } else {
            selfTestView.setBackground(null);
            otherTestView.setBackgroundResource(R.drawable.bg_skin_test_photo);
        }
    }

    /**
     * get skin photo type
     *
     * @return true or false
     */
    public boolean isSelfTest() {
        // Returns the last tapped option. If neither was tapped, it is false.
        return selfTest;
    }

    @HAInstrumented
    public final void onSelfTestClick(View view) {
        selfTest = true;
        updateBackground();
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public final void onOtherTestClick(View view) {
        selfTest = false;
        updateBackground();
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public final void onEnsureClick(View view) {
        // Nothing is recorded here because the choice already sits in selfTest.
        dismiss();
        ViewClickInstrumentation.clickOnView(view);
    }
}
