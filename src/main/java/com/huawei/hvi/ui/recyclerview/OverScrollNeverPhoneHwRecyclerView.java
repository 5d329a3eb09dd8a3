/*
 * Sets the phone-variant HwRecyclerView to never show the over-scroll effect as soon as it is
 * built.
 */
package com.huawei.hvi.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

/**
 * 支持无越界颜色回弹
 */
public class OverScrollNeverPhoneHwRecyclerView extends HwRecyclerView {

    public OverScrollNeverPhoneHwRecyclerView(@NonNull Context context) {
        // Each shorter constructor chains to the three-argument one, so the over-scroll mode is
        // set however the view is built, including from XML.
        this(context, null);
    }

    public OverScrollNeverPhoneHwRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollNeverPhoneHwRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

}
