/*
 * Compound title bar that inflates include_navigation_bar into itself and offers setters for the
 * back icon, the title text and its color, and an operation icon, plus click listeners for both
 * icons. initViews looks up the views once during construction, and most setters skip their call
 * when the view they change is null.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.mirror.common.R;

import unnamed.ViewUtils2;

public class NavigationBarView extends FrameLayout {
    public ImageView backImage;
    public ImageView operationImage;
    public TextView titleView;

    /**
     * Both shorter constructors chain to the three-argument one with defStyleAttr 0, so initViews
     * runs exactly once however the view is created.
     */
    public NavigationBarView(@NonNull Context context) {
        this(context, null);
    }

    public NavigationBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with attachToRoot true adds the layout to this FrameLayout and returns this view,
     * so the lookups search its new children.
     */
    public final void initViews() {
        final View view = LayoutInflater.from(getContext())
            .inflate(R.layout.include_navigation_bar, this, true);
        titleView = ViewUtils2.findView(view, R.id.tv_guide_back_title);
        backImage = ViewUtils2.findView(view, R.id.iv_guide_back);
        operationImage = ViewUtils2.findView(view, R.id.iv_guide_operation);
    }

    /**
     * 设置返回按钮图片
     */
    public void setBackImageRes(@DrawableRes int imgResource) {
        if (backImage != null) {
            backImage.setImageResource(imgResource);
        }
    }

    /**
     * 设置返回按钮文字
     */
    public void setBackTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 设置返回事件
     */
    public void setOnBackClickListener(OnClickListener listener) {
        if (backImage != null) {
            backImage.setOnClickListener(listener);
        }
    }

    /**
     * 设置拓展按钮事件
     */
    public void setOnOperationClickListener(OnClickListener listener) {
        if (operationImage != null) {
            operationImage.setOnClickListener(listener);
        }
    }

    /**
     * 设置拓展按钮图片
     */
    public void setOperationImageRes(@DrawableRes int imgResource) {
        if (backImage != null) {
            operationImage.setImageResource(imgResource);
        }
    }

    /**
     * 设置返回文案颜色
     */
    public void setbackTitleColor(@ColorInt int textColor) {
        if (titleView != null) {
            titleView.setTextColor(textColor);
        }
    }
}
