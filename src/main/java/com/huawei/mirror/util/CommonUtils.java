/*
 * Small static UI helpers with no state. One shows a short toast built from a custom layout; the
 * other works out where to place a popup relative to an anchor view on screen.
 */
package com.huawei.mirror.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.mirror.R;

/**
 *  Public util
 *
 */

public class CommonUtils {

    public static void showToast(Context context, String msg) {
        View viewToast = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView textView = viewToast.findViewById(R.id.tv_view_toast);
        textView.setText(msg);
        Toast toast = new Toast(context);
        // The toast sits at the bottom of the screen, lifted 300 pixels from the edge.
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(viewToast);
        toast.show();
    }

    /**
     * Calculation show location
     *
     * @param anchorView anchor view
     * @param popupView  pop view
     * @return int[] new position
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View popupView) {
        int[] arrayPos = new int[2];
        // show relative location
        final int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        // anchor size
        final int anchorHeight = anchorView.getHeight();

        // screenHeight
        final DisplayMetrics dm = anchorView.getContext().getResources().getDisplayMetrics();
        final int screenHeight = dm.heightPixels;
        final int screenWidth = dm.widthPixels;
        // size
        popupView.measure(0, 0);
        final int popupHeight = popupView.getMeasuredHeight();
        final int popupWidth = popupView.getMeasuredWidth();
        // show above the anchor when there is not enough room below it
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popupHeight);
        if (isNeedShowUp) {
            // In both branches x is screenWidth minus popupWidth, so the popup is right-aligned to
            // the screen edge whatever the anchor's x.
            arrayPos[0] = screenWidth - popupWidth;
            arrayPos[1] = anchorLoc[1] - popupHeight;
        } else {
            arrayPos[0] = screenWidth - popupWidth;
            arrayPos[1] = anchorLoc[1] + anchorHeight;
        }
        return arrayPos;
    }
}
