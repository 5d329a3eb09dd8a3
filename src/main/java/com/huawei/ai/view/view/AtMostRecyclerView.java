package com.huawei.ai.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * AtMostRecyclerView
 *
 */
public class AtMostRecyclerView extends RecyclerView {
    /**
     * Constructor
     *
     * @param context context
     */
    public AtMostRecyclerView(Context context) {
        super(context);
    }

    /**
     * Constructor
     *
     * @param context context
     * @param attrs   attribute set
     */
    public AtMostRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     *
     * @param context  context
     * @param attrs    attribute set
     * @param defStyle def style
     */
    public AtMostRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the parent's height constraint with AT_MOST and a very large size, so the list
        // measures to the full height of its content.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
