/*
 * Draws a rounded-rectangle toggle with a round white thumb and flips its checked state when a
 * touch gesture ends. Styled attributes set the colors, corner radius, animation length, initial
 * state and whether touches are ignored. onSizeChanged then derives the two thumb rest positions
 * from the width. A tap starts a ValueAnimator between those positions whose frames feed
 * animatedPosition and trigger a redraw. onDraw takes the thumb's x either from that value or from
 * the rest position for the current state and layout direction.
 */
package com.huawei.commonlib.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.mirror.common.R;

import unnamed.ViewVisibilityUtil;
import unnamed.SystemUiUtil;

/**
 * Custom Switch button
 *
 */
public class CommonSwitch extends View {
    /**
     * onDraw paints the background with bgColorNormal while checked and with bgColorFocus while
     * unchecked.
     */
    public int bgColorFocus;
    public int bgColorNormal;

    // Background rectangle border radius
    public float bgRadius;

    // Thumb radius
    public float thumbRadius;

    // Start and end positions
    public float onPosition;
    /**
     * Both are thumb centers in pixels and are set only in onSizeChanged, so they stay zero until
     * the first layout.
     */
    public float offPosition;

    // Current animated thumb position
    public float animatedPosition;

    public float thumbX;

    // Control open or closed
    public boolean checked = false;

    // Whether the thumb is animating
    public boolean animating = false;

    public ValueAnimator animator;

    // Animation duration
    public int animatorDuration;

    // Background color, thumb color
    public Paint backgroundPaint, thumbPaint;

    // View width and height
    public int width, height;

    public Context context;

    // RTL States
    public boolean isRtl;

    // When true, touch events are ignored
    public boolean clickEnabled;

    /**
     * Monitor the switching state
     */
    public interface OnCheckedChangeListener {
        /**
         * Switch State Callback

         */
        void onCheckedChanged(boolean isCheck);
    }

    public OnCheckedChangeListener checkedChangeListener;

    public CommonSwitch(Context context) {
        this(context, null);
    }

    public CommonSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        isRtl = SystemUiUtil.isRtlLayout();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomerSwitch);

        // Obtain initialization parameters from the layout descriptor file
        // Initialize shape parameters
        thumbRadius = ViewVisibilityUtil.dpToPxSystem(8.0F);

        bgColorNormal = typedArray.getColor(R.styleable.CustomerSwitch_bg_color_nor,
            ContextCompat.getColor(this.context, R.color.color_7986f6));
        bgColorFocus = typedArray.getColor(R.styleable.CustomerSwitch_bg_color_focus,
            ContextCompat.getColor(this.context, R.color.color_e3e3e3));

        bgRadius = typedArray.getDimension(R.styleable.CustomerSwitch_bg_radius,
            getResources().getDimension(R.dimen.ui_sp_20));

        animatorDuration = typedArray.getInteger(R.styleable.CustomerSwitch_animator_duration, 100);

        // Initial switch state, closed by default
        checked = typedArray.getBoolean(R.styleable.CustomerSwitch_open, false);

        // Defaults to false, which means the switch handles touches; true makes onTouchEvent
        // return false so the gesture is not handled here.
        clickEnabled = typedArray.getBoolean(R.styleable.CustomerSwitch_enable_click, false);

        // Initialize the background Draw brush
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setColor(bgColorFocus);
        backgroundPaint.setAntiAlias(true);

        // Initialize the Thumb Draw brush
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        thumbPaint.setColor(ContextCompat.getColor(this.context, R.color.white));
        thumbPaint.setAntiAlias(true);
        typedArray.recycle();
    }

    /**
     * Runs for every animation frame; postInvalidate schedules a redraw, and onDraw renders it
     * from the new animatedPosition.
     */
    public final void updateThumbPosition(ValueAnimator animator) {
        animatedPosition = (float) animator.getAnimatedValue();
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = new RectF(0, 0, width, height);

        // Background color depends on the checked state
        if (checked) {
            backgroundPaint.setColor(bgColorNormal);
        } else {
            backgroundPaint.setColor(bgColorFocus);
        }

        // A tap sets animating to true and only setOpen clears it, so after a tap the thumb keeps
        // following animatedPosition, whose last value is the animator's end position.
        if (animating) {
            thumbX = animatedPosition;
        } else if (isRtl) {
            thumbX = checked ? offPosition : onPosition;
        } else {
            thumbX = checked ? onPosition : offPosition;
        }

        // Draw the background
        canvas.drawRoundRect(rectF, bgRadius, bgRadius, backgroundPaint);

        // Draw thumb
        canvas.drawCircle(thumbX, height / 2, thumbRadius, thumbPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Each rest position keeps the thumb 2 dp inside the edge. For example, with a width of 80
        // px, a thumb radius of 16 px and 2 dp equal to 4 px, offPosition is 20 and onPosition is
        // 56.
        offPosition = thumbRadius + ViewVisibilityUtil.dpToPxSystem(2.0F);
        onPosition = width - ViewVisibilityUtil.dpToPxSystem(2.0F) - thumbRadius;
        // Resets animatedPosition to the unchecked rest position for the layout direction.
        if (isRtl) {
            animatedPosition = onPosition;
        } else {
            animatedPosition = offPosition;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for ACTION_DOWN means the later events of that gesture are not delivered
        // here either.
        if (clickEnabled) {
            return false;
        }
        // Only the end of a gesture toggles; where the finger moved or lifted is never checked.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            animating = true;
            // The animator runs from the current rest position to the other one. For example,
            // unchecked in left-to-right goes from offPosition to onPosition, and right-to-left
            // swaps both ends.
            if (checked) {
                if (isRtl) {
                    animator = ValueAnimator.ofFloat(offPosition, onPosition);
                } else {
                    animator = ValueAnimator.ofFloat(onPosition, offPosition);
                }
            } else {
                if (isRtl) {
                    animator = ValueAnimator.ofFloat(onPosition, offPosition);
                } else {
                    animator = ValueAnimator.ofFloat(offPosition, onPosition);
                }
            }
            // The state flips before the animation plays, so the first frame already uses the new
            // background color and the listener below receives the new value.
            checked = !checked;
            animator.setDuration(animatorDuration);
            animator.addUpdateListener(animation -> updateThumbPosition(animation));
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animator != null && animator == animation) {
                        animator.cancel();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(checked);
            }
        }
        // Returning true for every action keeps the gesture directed at this view, so its
        // ACTION_UP arrives.
        return true;
    }

    /**
     * Setting for controlled or disabled
     */
    public void setEnableClick(boolean enableClick) {
        this.clickEnabled = enableClick;
    }

    /**
     * Setup switch state callback

     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * Setting the status of the control

     */
    public void setOpen(boolean open) {
        // Sets the state without animating or notifying the listener; clearing animating makes
        // onDraw snap the thumb to the rest position.
        this.checked = open;
        this.animating = false;
        postInvalidate();
    }
}
