package com.huawei.mirror.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.mirror.app.R;

/**
 * 共享屏幕界面标题栏组件
 */
public class MirrorTopView extends BaseMirrorTopView {
    /**
     * 类构造函数
     *
     * @param context context
     */
    public MirrorTopView(@NonNull Context context) {
        super(context);
    }

    /**
     * 类构造函数
     *
     * @param context context
     * @param attrs attrs
     */
    public MirrorTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 类构造函数
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public MirrorTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getTopLayoutId() {
        // The small-layout flag is set while returning the layout id, so it is valid only after
        // the base class has requested it.
        isLargeView = false;
        return R.layout.layout_mirror_operation_bar;
    }
}
