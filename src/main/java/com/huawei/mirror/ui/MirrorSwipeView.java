package com.huawei.mirror.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.mirror.app.R;

/**
 * 共享屏幕界面下拉信息栏组件
 */
public class MirrorSwipeView extends BaseMirrorSwipeView {
    /**
     * 类构造函数
     *
     * @param context context
     */
    public MirrorSwipeView(@NonNull Context context) {
        super(context);
    }

    /**
     * 类构造函数
     *
     * @param context context
     * @param attrs attrs
     */
    public MirrorSwipeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 类构造函数
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public MirrorSwipeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Sets the small-layout flag as a side effect, so the flag is valid only after the base
        // class has asked for the layout id.
        isLargeView = false;
        return R.layout.mirror_swipe_down_view;
    }
}
