/*
 * Text view that, only while the font scale is super big, replaces any padding with one value on
 * all four sides: ui_4_dp when the text size is at most ui_sp_12, otherwise ui_8_dp. Outside that
 * mode, padding behaves as usual.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.FontsUtils;
import com.huawei.mirror.common.R;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 *
 * 带边距的控件。将上下左右的间距撑向周边。
 */

public class PaddingTextView extends HwTextView {
    public PaddingTextView(@NonNull Context context) {
        this(context, null);
    }

    public PaddingTextView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaddingTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyPadding();
    }

    private int getPadding() {
        // Both values are in pixels. Example: a 14 sp text is above the 12 sp threshold and gets
        // ui_8_dp, while 12 sp or less gets ui_4_dp.
        int threshold = getResources().getDimensionPixelSize(R.dimen.ui_sp_12);
        if (getTextSize() <= threshold) {
            return getResources().getDimensionPixelSize(R.dimen.ui_4_dp);
        }
        return getResources().getDimensionPixelSize(R.dimen.ui_8_dp);
    }

    public final void applyPadding() {
        if (!FontsUtils.isSuperBigFontScale()) {
            return;
        }
        int padding = getPadding();
        // Skips the setter when top and bottom already match, which is the usual case on each
        // onDraw.
        if (getPaddingTop() == padding && getPaddingBottom() == padding) {
            return;
        }
        setPaddingRelative(padding, padding, padding, padding);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs again on each draw, so a text size change after construction still gets the
        // matching padding.
        applyPadding();
    }

    @Override
    @Deprecated
    public void setPadding(int left, int top, int right, int bottom) {
        // In super-big-font mode the caller's values are discarded; the setPaddingRelative
        // override does the same.
        if (FontsUtils.isSuperBigFontScale()) {
            int padding = getPadding();
            super.setPadding(padding, padding, padding, padding);
        } else {
            super.setPadding(left, top, right, bottom);
        }
    }

    @Override
    @Deprecated
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        if (FontsUtils.isSuperBigFontScale()) {
            int padding = getPadding();
            super.setPaddingRelative(padding, padding, padding, padding);
        } else {
            super.setPaddingRelative(start, top, end, bottom);
        }
    }
}
