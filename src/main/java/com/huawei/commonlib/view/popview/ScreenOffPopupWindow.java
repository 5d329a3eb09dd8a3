/*
 * Shows a full-screen black popup with a centred white 24sp message that closes when tapped;
 * callers set the text through the public messageView.
 */
package com.huawei.commonlib.view.popview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.mirror.common.R;

/**
 * 关屏时显示的全屏PopupWindow，点击后关闭
 */
public class ScreenOffPopupWindow extends PopupWindow {
    /**
     * Sole content view; since it fills the popup, any tap inside lands on it.
     */
    public final TextView messageView;

    /**
     * PopupWindow构造函数
     *
     * @param context 包含窗口的activity的context
     */
    public ScreenOffPopupWindow(Context context) {
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        messageView.setGravity(Gravity.CENTER);
        messageView.setBackgroundColor(context.getColor(R.color.black_100));
        messageView.setTextColor(context.getColor(R.color.white));
        setContentView(messageView);
        // 设置popupwindow可以超出屏幕可用区域
        setClippingEnabled(false);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);
        // MATCH_PARENT in both directions, together with disabled clipping, lets the black view
        // cover the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        messageView.setOnClickListener(view -> onTextClick(view));
    }

    @HAInstrumented
    public final void onTextClick(View view) {
        // Dismisses first, then reports the tap to analytics.
        dismiss();
        ViewClickInstrumentation.clickOnView(view);
    }
}
