/*
 * Sets the view and gravity in the constructor; getWindow can be null, and then the gravity is
 * skipped and the dialog keeps its default placement.
 */
package com.huawei.mirror.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows a given view, placed by the given gravity.
 */
public class CustomizeDialog extends Dialog {
    public CustomizeDialog(Context context, View contentView, int themeResId, int gravity) {
        super(context, themeResId);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }
}
