/*
 * A selector for testing one's own skin or another person's, in the variant that shows the choice
 * by sliding the layout holding both labels through an animated margin. setSkinTestType updates
 * colours and the tracker flag, then animateSwitch posts startMarginAnimation to that layout. That
 * method builds a 100 ms integer animator whose frames go to onAnimationUpdate, which writes the
 * margin and releases the animator once the end value is reached. Only one animator is kept in
 * marginAnimator, and a running one is cancelled before a new one starts.
 */
package com.huawei.large.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.EventTracker;

public class AISkinTypeView extends BaseAiSkinTypeView {
    private static final String TAG = "AISkinTypeView";
    public LinearLayout skinTypeLayout;
    public ValueAnimator marginAnimator;

    public AISkinTypeView(@NonNull Context context) {
        super(context);
    }

    public AISkinTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AISkinTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void animateSwitch(boolean isFake) {
        // Posting defers the start until the layout has processed queued work, so the label widths
        // read in startMarginAnimation are measured values; an unmeasured width of 0 would animate
        // from 0 to 0.
        skinTypeLayout.post(() -> startMarginAnimation(isFake));
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        skinTypeLayout = findViewById(R.id.linear_skin_type);
    }

    /**
     * For SELF (isFake true) the value becomes the left margin, otherwise the right margin; the
     * other sides are set to 0 so the previous offset is cleared. Example: widthInt 121 gives an
     * end value of 60, and the frame reporting 60 cancels the animator and clears the field.
     */
    public final void onAnimationUpdate(boolean isFake, int widthInt, ValueAnimator animation) {
        int margin = (int) animation.getAnimatedValue();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) skinTypeLayout.getLayoutParams();
        if (isFake) {
            layoutParams.setMargins(margin, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, margin, 0);
        }
        skinTypeLayout.setLayoutParams(layoutParams);
        // 到达终点后结束并释放动画
        if (margin == widthInt / 2) {
            marginAnimator.cancel();
            marginAnimator = null;
        }
    }

    public final void startMarginAnimation(boolean isfake) {
        // Cancelling first keeps two animators from writing the same margins at once.
        if (marginAnimator != null && marginAnimator.isRunning()) {
            marginAnimator.cancel();
        }

        // 移动距离为另一侧文字宽度的一半
        int widthInt = isfake ? otherText.getMeasuredWidth() : selfText.getMeasuredWidth();
        int measuredWidthInt = widthInt / 2;
        marginAnimator = ValueAnimator.ofInt(0, measuredWidthInt);
        marginAnimator.setDuration(100);
        marginAnimator.addUpdateListener(animation -> onAnimationUpdate(isfake, widthInt, animation));
        marginAnimator.start();
    }

    @Override
    public void setSkinTestType(int type) {
        if (loggedIn) {
            ImageUtil.setIsPauseOuterFaceDetection(false);
        }
        Logger.i(TAG, "AI SKIN type state: " + type + ";last type: " + skinType);
        // Starting from -1, the first real type always passes; repeated types return without
        // re-animating or notifying.
        if (skinType == type) {
            return;
        }
        skinType = type;
        if (skinType == BaseAiSkinTypeView.SELF) {
            updateTextColors(true);
            EventTracker.getInstance().setTestOther(false);
            animateSwitch(true);
        } else if (skinType == BaseAiSkinTypeView.OTHER) {
            updateTextColors(false);
            EventTracker.getInstance().setTestOther(true);
            animateSwitch(false);
        }

        if (changeListener != null) {
            changeListener.onAiSkinType(skinType == BaseAiSkinTypeView.SELF);
        }
    }

}
