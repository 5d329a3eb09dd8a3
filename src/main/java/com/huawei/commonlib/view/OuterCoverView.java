/*
 * Cover overlay with an icon and a title, both read from XML attributes, that fades out on
 * request. startTransition fades the icon, the title and, if enabled, a translucent black
 * background to transparent, then runs a callback. resetState puts back those starting values.
 * showView and hideView switch visibility either at once or with a fade.
 */
package com.huawei.commonlib.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;

import unnamed.ViewVisibilityUtil;

/**
 * 外层的封面View
 */
public class OuterCoverView extends FrameLayout {
    public ImageView iconView;
    public TextView titleView;
    public View rootView;
    /**
     * When false, startTransition leaves the background alone and resetState does not restore it.
     */
    public boolean changeBackground = true;

    public OuterCoverView(@NonNull Context context) {
        this(context, null);
    }

    public OuterCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OuterCoverView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child views exist only when the view is built with XML attributes.
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // Without attributes nothing is inflated and all three view fields stay null; resetState
        // checks each of them for that reason.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context
            .obtainStyledAttributes(attrs, R.styleable.OuterCoverView);
        Drawable coverIcon = typedArray.getDrawable(R.styleable.OuterCoverView_cover_icon);
        String coverTitle = typedArray.getString(R.styleable.OuterCoverView_cover_title);
        // Both values are read before recycle, because the TypedArray must not be used after it.
        typedArray.recycle();

        // Inflating with this view as root attaches the layout and returns this view, so rootView
        // is the cover view itself, and its background is the one that gets animated.
        rootView = LayoutInflater.from(context).inflate(R.layout.outer_cover_view, this);
        iconView = findViewById(R.id.icon);
        iconView.setImageDrawable(coverIcon);
        titleView = findViewById(R.id.title);
        titleView.setText(coverTitle);
    }

    /**
     * 开始过渡
     *
     * @param onEnd 过渡结束后执行的方法
     */
    public void startTransition(@Nullable final Runnable onEnd) {
        Logger.i("OuterCoverView", "start transition");
        // imageAlpha is the ImageView's int drawable alpha from 255 to 0, separate from the view's
        // float alpha, so only the drawable fades.
        final ObjectAnimator imageAlpha = ObjectAnimator.ofInt(iconView, "imageAlpha", 0xff, 0x00);

        final ObjectAnimator keyFrameTitle = ObjectAnimator.ofFloat(titleView, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        if (changeBackground) {
            set.playTogether(imageAlpha, keyFrameTitle,
                ObjectAnimator.ofArgb(rootView, "backgroundColor", 0x33000000, 0x00000000));
        } else {
            set.playTogether(imageAlpha, keyFrameTitle);
        }
        // Example: started at t=0, the fade runs from 200 ms to 800 ms.
        set.setDuration(600);
        set.setStartDelay(200);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Logger.i("OuterCoverView", "do transition started");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Logger.i("OuterCoverView", "do transition end");
                if (onEnd != null) {
                    onEnd.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Logger.i("OuterCoverView", "do transition cancel");
                // 动画取消：直接更新状态，保证最终结果一致
                iconView.setImageAlpha(0);
                titleView.setAlpha(0);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        set.start();
    }

    /**
     * 重置状态
     */
    public void resetState() {
        if (iconView != null) {
            iconView.setImageAlpha(0xff);
        }
        if (titleView != null) {
            titleView.setAlpha(1f);
        }
        if (rootView != null && changeBackground) {
            rootView.setBackgroundColor(0x33000000);
        }
    }

    public void showView(boolean showInteractive) {
        if (showInteractive) {
            ViewVisibilityUtil.fadeInView(this);
            return;
        }
        this.setVisibility(View.VISIBLE);
    }

    public void hideView(boolean showInteractive) {
        if (showInteractive) {
            ViewVisibilityUtil.hideWithFade(this);
            return;
        }
        this.setVisibility(View.GONE);
    }

    public void setChangeBackground(boolean changeBackground) {
        this.changeBackground = changeBackground;
    }

}
