/*
 * Both taps give the same virtual-key haptic on the window's decor view, so the activity must
 * already have a window. Nothing else happens on either tap.
 */
package com.huawei.mirror.action;

import android.app.Activity;
import android.view.HapticFeedbackConstants;

/**
 * The feedback the classic mirror gives when one of its top buttons is tapped.
 */
public final class MirrorActions {
    private MirrorActions() {
    }

    public static void onHelpClick(Activity activity) {
        activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    public static void onChangeSkinClick(Activity activity) {
        activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
