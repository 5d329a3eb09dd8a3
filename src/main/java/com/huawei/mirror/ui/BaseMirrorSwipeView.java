/*
 * Inflates the subclass's layout into itself during construction, finds the take-photo and
 * frame-entry views, and forwards their clicks to the bottom-action callback. The callback is read
 * when each click happens, so it can be set at any time, and a null callback drops the click.
 * isLargeView is never set here and stays false unless a subclass or caller writes it.
 */
package com.huawei.mirror.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.mirror.app.R;
import com.huawei.mirror.interfaces.OnBottomActionCallBack;

/**
 * The mirror page's bottom panel: the take-photo button and the entry into photo frames; the small
 * and large screens each give their own layout.
 */
public abstract class BaseMirrorSwipeView extends FrameLayout {
    public boolean isLargeView;

    public View takePhoto;

    public View lottieBK;

    public OnBottomActionCallBack actionCallBack;

    public BaseMirrorSwipeView(@NonNull Context context) {
        this(context, null);
    }

    public BaseMirrorSwipeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMirrorSwipeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs from this constructor before a subclass's own fields are initialized,
        // so it must return a constant rather than read instance state.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        // Both ids must exist in every subclass layout, or the listener setup below throws a
        // NullPointerException.
        takePhoto = findViewById(R.id.mirror_take_photo);
        lottieBK = findViewById(R.id.lottie_bk);
        takePhoto.setOnClickListener(view -> {
            if (actionCallBack != null) {
                actionCallBack.onTakePhoto();
            }
        });
        lottieBK.setOnClickListener(view -> {
            if (actionCallBack != null) {
                actionCallBack.onBKEnter();
            }
        });
    }

    public abstract int getLayoutId();

    public boolean isLargeView() {
        return isLargeView;
    }

    public void setActionCallBack(OnBottomActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    public View getLottieBK() {
        return lottieBK;
    }
}
