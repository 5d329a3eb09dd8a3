package com.huawei.mirror.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.mirror.app.R;

/**
 * 下拉信息栏组件（大屏）
 */
public class MirrorSwipeLargeView extends BaseMirrorSwipeView {
    /**
     * 类构造函数
     *
     * @param context context
     */
    public MirrorSwipeLargeView(@NonNull Context context) {
        super(context);
    }

    /**
     * 类构造函数
     *
     * @param context context
     * @param attrs attrs
     */
    public MirrorSwipeLargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 类构造函数
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public MirrorSwipeLargeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Sets the large-layout flag as a side effect of the layout lookup, so the flag is only
        // valid after the base class has asked for the layout id.
        isLargeView = true;
        return R.layout.mirror_swipe_down_large_view;
    }
}
