// Stand-in for the FAQ SDK's list that sits inside a scroll view: measures all its rows, insets its rows' padding.
package com.huawei.phoneservice.faq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FaqInScrollListView extends ListView {
    public FaqInScrollListView(Context context) {
        super(context);
    }

    public FaqInScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setInsetPaddingStart(int start) {
        setPaddingRelative(start, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
    }

    public void setInsetPaddingEnd(int end) {
        setPaddingRelative(getPaddingStart(), getPaddingTop(), end, getPaddingBottom());
    }
}
