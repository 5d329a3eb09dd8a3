// Stand-in for the FAQ SDK's action bar helper (home-as-up with a click listener, title and its style).
package com.huawei.phoneservice.faq.base.widget;

import android.app.ActionBar;
import android.view.View;
import android.widget.TextView;

public final class ActionBarExCompat {
    private ActionBarExCompat() {
    }

    public static void setDisplayHomeAsUpEnabled(ActionBar actionBar, boolean enabled, View.OnClickListener listener) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
        View custom = actionBar.getCustomView();
        if (custom != null && listener != null) {
            custom.setOnClickListener(listener);
        }
    }

    public static void setHomeButtonEnabled(ActionBar actionBar, boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    public static void setTitle(ActionBar actionBar, CharSequence title) {
        actionBar.setTitle(title);
    }

    public static void initTitleStyle(ActionBar actionBar, TextView titleView) {
        titleView.setSingleLine(true);
        titleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
    }
}
