/*
 * A tip bar for super privacy mode with an icon, a frame-by-frame animation and a hint text.
 * initView inflates the normal layout and starts the animation. If any step throws, it logs the
 * error and inflates a fallback layout so that hintText still points at a view. After that, on
 * foldable devices only, the hint text is chosen from the fold state.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.AccountManager;
import unnamed.TextViewUtils;

/**
 * 超级隐私模式提示栏
 */
public class SuperPrivacyTipView extends LinearLayout {
    private static final String TAG = "SuperPrivacyTipView";

    public View rootView;

    public ImageView iconView;

    public TextView hintText;

    public ImageView animationView;

    // 逐帧动画
    public AnimationDrawable animation;

    public SuperPrivacyTipView(Context context) {
        super(context, null);
    }

    public SuperPrivacyTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPrivacyTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        try {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_super_privacy_tip, this, true);
            iconView = rootView.findViewById(R.id.image_super_privacy);
            hintText = rootView.findViewById(R.id.tv_hint_message);
            iconView.setImageResource(R.drawable.ic_super_privacy);
            // This runs after inflation because it looks up the animation view among the inflated
            // children.
            startAnimation();
        } catch (Exception exception) {
            Logger.e(TAG, "onCreate", exception);
            LayoutInflater.from(getContext()).inflate(R.layout.mode_expand_hint_layout, this);
            // hintText is looked up again so that the text set below targets the fallback layout's
            // view.
            hintText = findViewById(R.id.tv_hint_message);
        }

        // On devices that are not foldable, the hint keeps the text given by the layout.
        if (AccountManager.isFoldable()) {
            if (AccountManager.getInstance().isFolded()) {
                TextViewUtils.setTextSafely(hintText, R.string.super_privacy_mode_tips);
            } else {
                TextViewUtils.setTextSafely(hintText, R.string.super_privacy_mode_tips_expand);
            }
        }
    }

    public final void startAnimation() {
        animationView = findViewById(R.id.image_animation_style);
        Drawable drawable = animationView.getDrawable();
        // The animation starts only when the image's drawable is an AnimationDrawable; otherwise
        // the animation field is not assigned and stays null.
        if (drawable instanceof AnimationDrawable) {
            animation = (AnimationDrawable) drawable;
            animation.start();
        }
    }
}
