package com.huawei.mirror.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.mirror.app.R;

/**
 * 共享屏幕标题栏（大屏）
 */
public class MirrorTopLargeView extends BaseMirrorTopView {
    /**
     * 类构造函数
     *
     * @param context context
     */
    public MirrorTopLargeView(@NonNull Context context) {
        super(context);
    }

    /**
     * 类构造函数
     *
     * @param context context
     * @param attrs attrs
     */
    public MirrorTopLargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 类构造函数
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public MirrorTopLargeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getTopLayoutId() {
        // The large-layout flag is set during the layout lookup, so it is meaningful only after
        // the base class asks for the id.
        isLargeView = true;
        return R.layout.layout_mirror_operation_large_bar;
    }
}
