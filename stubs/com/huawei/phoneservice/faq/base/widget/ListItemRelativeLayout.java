// Stand-in for the FAQ SDK's list item layout.
package com.huawei.phoneservice.faq.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ListItemRelativeLayout extends RelativeLayout {
    public ListItemRelativeLayout(Context context) {
        super(context);
    }

    public ListItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
