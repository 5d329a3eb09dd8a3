/*
 * Wraps a GuideBubbleCommonView in a focusable, outside-touchable popup sized to its content, with
 * setters that forward arrow, margin, text and confirm-button changes to the bubble. Tapping the
 * bubble's confirm control dismisses the popup. The three show methods ignore a null anchor or
 * parent and a repeated show while already visible. showAsDropDown on API 24 stretches the popup
 * from the anchor down to the screen bottom, and showAtLocation shifts x left by the display's
 * left safe inset read at construction.
 */
package com.huawei.commonlib.view.popview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.huawei.commonlib.view.GuideBubbleCommonView;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;
import com.huawei.uikit.hwcolumnsystem.widget.HwDisplaySizeUtil;

/**
 * Popup window that shows a guide bubble.
 */
public class GuidePopupWindow extends PopupWindow {
    public final GuideBubbleCommonView bubbleView;
    /**
     * Left safe inset of the display, read once in the constructor; later rotation or inset
     * changes are not picked up.
     */
    public final int safeInsetLeft;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public boolean dismissible;

    /**
     * GuidePopupWindow constructor
     *
     * @param context Context of activity
     */
    public GuidePopupWindow(Context context) {
        safeInsetLeft = HwDisplaySizeUtil.getDisplaySafeInsets().left;
        bubbleView = new GuideBubbleCommonView(context);
        bubbleView.setBubbleColor(R.color.color_4D4D4D_95);
        // Default arrow start location; setArrowStartLocation can replace it later.
        bubbleView.setArrowStartLocation(1);
        // The bubble's confirm listener closes this popup.
        bubbleView.setOnClickConfirmListener(this::dismiss);
        setContentView(bubbleView);
        setAnimationStyle(R.style.guide_pop_default_animation);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean isDismissible() {
        return dismissible;
    }

    /**
     * Delegates to the bubble, with 0 as the fallback when there is no bubble view.
     */
    public int getBubbleEdgeDistance() {
        if (bubbleView != null) {
            return bubbleView.getBubbleEdgeDistance();
        }
        return 0;
    }

    public int getBubbleRadius() {
        if (bubbleView != null) {
            return bubbleView.getBubbleRadius();
        }
        return 0;
    }

    public void hideBubble() {
        if (bubbleView != null) {
            bubbleView.focusConfirmButton();
        }
    }

    /**
     * The two margins are handed to the bubble's setBubbleSize in the order marginEnd,
     * marginStart.
     */
    public void setBubbleOffset(int marginEnd, int marginStart) {
        if (bubbleView == null) {
            return;
        }
        bubbleView.setBubbleSize(marginEnd, marginStart);
    }

    public void showBubble() {
        if (bubbleView != null) {
            bubbleView.setArrowBottom();
        }
    }

    public void setArrowPosition(int arrowPosition) {
        if (bubbleView != null) {
            bubbleView.setArrowPosition(arrowPosition);
        }
    }

    public void setArrowPositionCenter(boolean isArrowPositionCenter) {
        if (bubbleView != null) {
            bubbleView.setArrowPositionCenter(isArrowPositionCenter);
        }
    }

    public void setArrowStartLocation(int arrowStartLocation) {
        if (bubbleView != null) {
            bubbleView.setArrowStartLocation(arrowStartLocation);
        }
    }

    public void setBubbleConfirmText(String confirmText) {
        if (bubbleView != null) {
            bubbleView.setBubbleConfirmText(confirmText);
        }
    }

    public void setBubbleText(CharSequence charSequence) {
        if (bubbleView != null) {
            bubbleView.setBubbleText(charSequence);
        }
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void updateBubble() {
        if (bubbleView == null) {
            return;
        }
        bubbleView.hideConfirmButton();
    }

    public void setMarginEnd(int marginEnd) {
        if (bubbleView == null) {
            return;
        }
        bubbleView.setMarginEnd(marginEnd);
    }

    public void setMarginStart(int marginStart) {
        if (bubbleView == null) {
            return;
        }
        bubbleView.setMarginStart(marginStart);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        Logger.i("GuidePopupWindow", "showAsDropDown");
        if (anchor == null) {
            Logger.i("GuidePopupWindow", "anchor is null");
            return;
        }
        // A call while already visible is ignored instead of re-showing or moving the popup.
        if (isShowing()) {
            Logger.i("GuidePopupWindow", "popup is showing");
            return;
        }
        // On API 24 only, the height becomes the screen height minus the bottom of the anchor's
        // visible area, for example 2340 - 400 = 1940px, so the popup fills the space below the
        // anchor. The height is not reset to WRAP_CONTENT, so later shows keep it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor, xOff, yOff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Logger.i("GuidePopupWindow", "showAtLocation");
        if (parent == null) {
            Logger.i("GuidePopupWindow", "parent is null");
            return;
        }
        if (isShowing()) {
            Logger.i("GuidePopupWindow", "popup is showing");
            return;
        }
        // x is shifted left by the inset captured in the constructor: x 300 with an inset of 80
        // places the popup at 220.
        super.showAtLocation(parent, gravity, x - safeInsetLeft, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        Logger.i("GuidePopupWindow", "showAsDropDown");
        if (anchor == null) {
            Logger.i("GuidePopupWindow", "anchor is null");
            return;
        }
        if (isShowing()) {
            Logger.i("GuidePopupWindow", "popup is showing");
            return;
        }
        // Same API 24 height adjustment as the overload with offsets.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
