/*
 * Seek bar that tells accessibility services it is a TextView. Both the accessibility event and
 * the node info get TextView's class name and package name, after the superclass has filled them
 * in. The seek bar still keeps the standard appearance and touch behaviour.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarEx extends AppCompatSeekBar {
    public SeekBarEx(Context context) {
        super(context);
    }

    public SeekBarEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitializeAccessibilityEvent(@NonNull AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // This comes after the super call so it overrides the seek bar class name that the
        // superclass set; the package is that of TextView's class, android.widget.
        event.setClassName(TextView.class.getName());
        event.setPackageName(TextView.class.getPackage().getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(nodeInfo);
        nodeInfo.setClassName(TextView.class.getName());
        nodeInfo.setPackageName(TextView.class.getPackage().getName());
    }
}
