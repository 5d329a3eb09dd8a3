/*
 * Tints the ring of an indeterminate progress bar to match the system theme. A replaceable
 * ProgressBarColorChanger decides the color, and updateColor runs it from the two-argument
 * constructor, after every configuration change and whenever setColorChanger installs a new one.
 * The default changer is changeColorByTheme, which asks ViewUtils.isDarkMode and passes DARK_MODE
 * or WHITE_MODE to setProgressBarColor. That method picks a ring color resource and applies it to
 * the indeterminate drawable.
 */
package com.huawei.commonlib.view.progressbar;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.uikit.animations.drawable.HwGravitationalLoadingDrawable;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

import unnamed.ViewUtils;

/**
 * 读取系统深色模式配置，变更圆环加载条的颜色，配置变化时重新刷新
 */
public class CircleLoadingProgressBar extends HwProgressBar {
    /**
     * Strategy that updateColor runs; setColorChanger can replace it, and setting it to null turns
     * updateColor into a no-op.
     */
    public ProgressBarColorChanger colorChanger;

    public CircleLoadingProgressBar(@NonNull Context context) {
        super(context);
        // The code-only constructor installs the default changer but applies no color, so the ring
        // is first tinted by a later updateColor call or configuration change.
        this.colorChanger = (view) -> {
            changeColorByTheme(view);
        };
    }

    public final void updateColor() {
        if (null != colorChanger) {
            colorChanger.progressBarChangeColor(this);
        }
    }

    /**
     * 根据系统主题变更颜色
     */
    public final void changeColorByTheme(CircleLoadingProgressBar pg) {
        if (ViewUtils.isDarkMode()) {
            Log.d("CircleLoadingProgressBar", "system dark");
            setProgressBarColor(ProgressBarConstant.DARK_MODE);
        } else {
            Log.d("CircleLoadingProgressBar", "system white");
            setProgressBarColor(ProgressBarConstant.WHITE_MODE);
        }
    }

    public CircleLoadingProgressBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.colorChanger = (view) -> {
            changeColorByTheme(view);
        };
        setFlickerEnable(true);
        setAlpha(0.6f);
        // Runs last, after the changer field is assigned, so updateColor finds a non-null changer.
        updateColor();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-tints because a configuration change may come from switching into or out of dark
        // mode.
        updateColor();
    }

    public void setColorChanger(ProgressBarColorChanger changer) {
        this.colorChanger = changer;
        // The changer must be non-null, because it is invoked at once to apply the new color.
        changer.progressBarChangeColor(this);
    }

    public void setProgressBarColor(int mode) {
        // Mode 2 (DARK_MODE) selects the white ring for a dark background; any other value,
        // including WHITE_MODE, selects the black ring.
        Drawable drawable = getIndeterminateDrawable();
        //选择颜色
        int checkColor = mode == ProgressBarConstant.DARK_MODE ? com.huawei.mirror.common.R.color.hwprogressbar_ring_white : com.huawei.mirror.common.R.color.hwprogressbar_ring_black;
        // Only the gravitational loading drawable is recolored; for any other drawable the method
        // only redraws.
        if (drawable instanceof HwGravitationalLoadingDrawable) {
            ((HwGravitationalLoadingDrawable) drawable).setColor(getResources().getColor(checkColor));
        }
        invalidate();
    }

    public interface ProgressBarColorChanger {
        void progressBarChangeColor(CircleLoadingProgressBar view);
    }
}
