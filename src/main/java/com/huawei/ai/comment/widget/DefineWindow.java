/*
 * Shows a full-width, wrap-height popup that is focusable and closes on outside touches, either
 * just above an anchor view or at a gravity position inside a parent. While it is shown, the host
 * activity's window is dimmed. Both show methods set the activity window alpha to 0.6 before
 * showing, and the dismiss listener installed in the constructor sets it back to 1.0, so these two
 * steps must stay paired.
 */
package com.huawei.ai.comment.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * 悬浮窗控制类
 */
public class DefineWindow extends PopupWindow {
    private static final float VALUE_01 = 0.6f;

    private static final float VALUE_02 = 1.0f;

    private Activity context;

    public DefineWindow(Activity context, View view) {
        super(context);
        this.context = context;
        // 设置外层的布局
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);
        setOnDismissListener(new WindowDismissListener(this));
    }

    public void showAboveTheView(View view, int gravity) {
        // The content is measured here because its height is needed before the window has been
        // shown; with a WRAP_CONTENT height it is measured unconstrained.
        getContentView()
                .measure(makeWindowMeasureSpec(getWidth()), makeWindowMeasureSpec(getHeight()));
        int height = getContentView().getMeasuredHeight() + view.getHeight();
        backgroundAlphaValue(VALUE_01);
        // With 300px of content and a 100px anchor, the y offset is -400. That moves the drop-down
        // position up from the anchor's bottom edge, so the popup's bottom meets the anchor's top.
        showAsDropDown(view, 0, -height, gravity);
    }

    public void showWindowFromBottom(View parent, int gravity) {
        backgroundAlphaValue(VALUE_01);
        showAtLocation(parent, gravity, 0, 0);
    }

    private int makeWindowMeasureSpec(int size) {
        // 1 << 30 is the MeasureSpec EXACTLY mode and 0 is UNSPECIFIED. Only WRAP_CONTENT gets
        // UNSPECIFIED, which lets the content report its natural size.
        int measureMode = 1 << 30;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            measureMode = 0;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), measureMode);
    }

    private void backgroundAlphaValue(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of the popup.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    static class WindowDismissListener implements PopupWindow.OnDismissListener {
        WeakReference<DefineWindow> windowWeakReference;

        WindowDismissListener(DefineWindow window) {
            windowWeakReference = new WeakReference<>(window);
        }

        @Override
        public void onDismiss() {
            // The popup is held only through a weak reference, and nothing happens if it has
            // already been collected.
            DefineWindow window = windowWeakReference.get();
            if (window != null) {
                window.backgroundAlphaValue(VALUE_02);
            }
        }
    }
}
