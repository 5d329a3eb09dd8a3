/*
 * A TextView whose scrollTo override does nothing, so scroll requests, including those that
 * scrollBy passes through scrollTo, leave its scroll offset unchanged while the text is still laid
 * out and drawn.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 不可滚动的TextView
 */
public class NotScrollingTextView extends AppCompatTextView {
    public NotScrollingTextView(@NonNull Context context) {
        super(context);
    }

    public NotScrollingTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NotScrollingTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void scrollTo(int x, int y) {
        // 忽略滚动
    }
}
