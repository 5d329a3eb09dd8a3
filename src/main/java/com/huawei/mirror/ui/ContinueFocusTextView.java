/*
 * A text view that reports itself focused at all times, so a marquee that needs focus keeps
 * scrolling even when another view holds real focus.
 */
package com.huawei.mirror.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;

/**
 * A TextView that always returns true in isFocused(), to keep focus for marquee
 */
public class ContinueFocusTextView extends AppCompatTextView {

    public ContinueFocusTextView(@NonNull @NotNull Context context) {
        super(context);
    }

    public ContinueFocusTextView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContinueFocusTextView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
