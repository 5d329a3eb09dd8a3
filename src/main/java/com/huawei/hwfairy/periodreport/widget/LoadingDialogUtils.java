/*
 * Builds a dialog in code with no title, holding a horizontal layout of a spinner and a text line,
 * and shows it at once. The caller keeps the returned Dialog and passes it back to closeDialog.
 */
package com.huawei.hwfairy.periodreport.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows and closes the small "loading" dialog of the report screens.
 */
public class LoadingDialogUtils {
    /**
     * Passed to setPadding, which takes pixels, so the spacing is 48 px at any screen density.
     */
    private static final int PADDING = 48;

    private LoadingDialogUtils() {
    }

    /**
     * Builds the dialog with a spinner and the given message, shows it and returns it.
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean isCancelable) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(PADDING, PADDING, PADDING, PADDING);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setPadding(PADDING, 0, 0, 0);
        text.setText(msg);
        layout.addView(text);

        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(isCancelable);
        // A tap outside never closes the dialog; isCancelable controls only the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Null and already hidden dialogs are skipped, so calling this twice is harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
