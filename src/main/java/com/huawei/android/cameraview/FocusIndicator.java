/*
 * Draws a focus ring at a chosen point in the view and animates it through focusing, focused and
 * failed states. show, hide and setFocusPosOnUiThread only post messages to a handler on the main
 * looper, so position updates, cancels and animation starts are applied on that thread in the
 * order they were posted. The handler picks the drawable and AnimatorSet for each state, and the
 * sets target this view. onDraw rebuilds the ring's bounds from the stored position and scale on
 * every draw. When a focused or failed set ends, the ring's alpha drops to zero.
 */
package com.huawei.android.cameraview;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.google.android.cameraview.R;
import com.huawei.commonlib.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FocusIndicator extends View {
    private static final String TAG = FocusIndicator.class.getSimpleName();

    /**
     * Message codes that MainHandler.handleMessage switches on.
     */
    private static final int MSG_START_ANIMATION = 1;
    private static final int MSG_CANCEL_ANIMATION = 2;
    private static final int MSG_SET_FOCUS_POSITION = 3;
    private static final int MSG_HIDE_IMMEDIATELY = 4;

    /**
     * Only the ordinal crosses the handler, in Message.arg1, and it is matched back with ordinal()
     * on the other side.
     */
    private static enum AnimType {
        Focusing, TouchFocused, AutoFocused, FocusFailed
    }

    /**
     * Drawable currently shown, swapped by the handler on each start message; while it is null,
     * onDraw paints nothing.
     */
    private Drawable mFocusDrawable;
    private Rect mFocusRect;

    /**
     * A scale of 1 draws the ring at mFocusAreaWidth; alpha runs from 0 to 1, so the ring starts
     * out invisible.
     */
    private float mFocusScale = 1.0f;
    private float mFocusAlpha = 0.0f;

    /**
     * hide uses this to choose the touch-focused or the auto-focused animation.
     */
    private boolean mIsTouchFocus = true;

    private final AnimatorSet mFocusingAnimation;
    private final AnimatorSet mTouchFocusedAnimation;
    private final AnimatorSet mAutoFocusedAnimation;
    private final AnimatorSet mFocusFailedAnimation;

    private final Drawable mFocusingDrawable;
    private final Drawable mFocusedDrawable;
    private final Drawable mUnFocusedDrawable;
    /**
     * Side of the square ring at scale 1, taken from the focused drawable's intrinsic width.
     */
    private final int mFocusAreaWidth;

    private MainHandler mHandler = new MainHandler(Looper.getMainLooper());

    /**
     * A negative coordinate makes getBounds centre the ring on that axis.
     */
    private int mFocusX = -1;
    private int mFocusY = -1;

    public FocusIndicator(Context context) {
        this(context, null);
    }

    public FocusIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mFocusingDrawable = context.getDrawable(R.drawable.ic_focus_focusing);
        // mutate() gives this drawable its own state, so the tint set below does not reach
        // mUnFocusedDrawable, which is loaded from the same resource.
        mFocusedDrawable = context.getDrawable(R.drawable.ic_focus_focuse_failed).mutate();
        mUnFocusedDrawable = context.getDrawable(R.drawable.ic_focus_focuse_failed);
        mFocusAreaWidth = mFocusedDrawable.getIntrinsicWidth();
        mFocusedDrawable.setTint(context.getResources().getColor(R.color.exposure_ball_line));

        mFocusingAnimation = getAnimatorSetWithInterpolate(context,
                R.animator.focus_indicator_focusing_animator, R.anim.focus_interpolator_type_b);

        mTouchFocusedAnimation = getAnimatorSetWithInterpolate(context,
                R.animator.focus_indicator_touch_focused_animator, R.anim.focus_interpolator_type_b);
        mAutoFocusedAnimation = getAnimatorSetWithInterpolate(context,
                R.animator.focus_indicator_auto_focused_animator, R.anim.focus_interpolator_type_b);
        mFocusFailedAnimation = getAnimatorSetWithInterpolate(context,
                R.animator.focus_indicator_focus_failed_animator, R.anim.focus_interpolator_type_b);
        initAnimation();
    }

    /**
     * Returns null when the resource does not inflate to an AnimatorSet; the interpolator is then
     * loaded but not applied.
     */
    public static AnimatorSet getAnimatorSetWithInterpolate(Context context, int animatorResource, int interpolatorResource) {
        Animator animator = AnimatorInflater.loadAnimator(context, animatorResource);
        AnimatorSet animationSet = null;
        if (animator instanceof AnimatorSet) {
            animationSet = (AnimatorSet) animator;
        }
        Interpolator interpolator = AnimationUtils.loadInterpolator(context, interpolatorResource);
        if (animationSet != null) {
            animationSet.setInterpolator(interpolator);
        }

        return animationSet;
    }

    private void initAnimation() {
        initFocusingAnimation();
        initFocusedAnimation();
        initFocusedFailed();
    }

    private void initFocusingAnimation() {
        if (mFocusingAnimation == null) {
            return;
        }

        // Targeting this view lets the property animators in the set call this view's setters.
        mFocusingAnimation.setTarget(this);
        mFocusingAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    private void initFocusedAnimation() {
        if (mTouchFocusedAnimation == null) {
            return;
        }
        mTouchFocusedAnimation.setTarget(this);
        mTouchFocusedAnimation.addListener(new AnimatorListenerAdapter() {
            // Resumes the paused touch-focused set; it runs through mHandler after the delay set
            // in onAnimationStart.
            private Runnable resumeRunnable = new Runnable() {
                @Override
                public void run() {
                    mTouchFocusedAnimation.resume();
                }
            };

            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops a pending resume so that it cannot act on the set after this run has
                // ended.
                mHandler.removeCallbacks(resumeRunnable);
                disappear();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // With animations disabled system-wide, hold the focused state briefly before it ends
                if (getAnimatorDurationScale() < 0.01f) {
                    // The set is paused just after this post and resumed 1.5 s later, so the
                    // focused ring stays on screen for that long.
                    mHandler.postDelayed(resumeRunnable, 1500L);
                    mTouchFocusedAnimation.pause();
                }
            }
        });
        mAutoFocusedAnimation.setTarget(this);
        mAutoFocusedAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                disappear();
            }
        });
    }

    private void initFocusedFailed() {
        if (mFocusFailedAnimation == null) {
            return;
        }
        mFocusFailedAnimation.setTarget(this);
        mFocusFailedAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                disappear();
            }
        });
    }

    /**
     * Only alpha is reset; the position, scale and drawable keep their values for the next show.
     */
    private void disappear() {
        setFocusAlpha(0.0f);
    }

    /**
     * Bounds are recomputed on every draw, so changes to view size, position or scale show on the
     * next frame; an alpha of 0.5 becomes 127 here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFocusDrawable != null) {
            mFocusRect = initFocusBounds(mFocusScale);
            mFocusDrawable.setBounds(mFocusRect);
            mFocusDrawable.setAlpha((int) (mFocusAlpha * 255f));
            mFocusDrawable.draw(canvas);
        }
    }

    /**
     * Also rewrites the caller's point in place to the centre of the clamped ring. For example,
     * with a view 1000 wide and a ring 200 wide, x = 950 gives left = clamp(850, 0, 800) = 800, so
     * x becomes 900. A null point centres the ring and is left as it is.
     */
    public void show(Point point) {
        setFocusPosOnUiThread(point);
        // Drops any pending immediate-hide message so that it cannot blank the ring that is about
        // to show.
        mHandler.removeMessages(MSG_HIDE_IMMEDIATELY);
        startAnimation(AnimType.Focusing);

        if (point != null) {
            Rect clampRect = getBounds(point.x, point.y, 1);
            int pointX = clampRect.centerX();
            int pointY = clampRect.centerY();
            point.set(pointX, pointY);
        }
    }

    public void hide(boolean focused) {
        if (focused) {
            if (mIsTouchFocus) {
                startAnimation(AnimType.TouchFocused);
            } else {
                startAnimation(AnimType.AutoFocused);
            }
        } else {
            startAnimation(AnimType.FocusFailed);
        }
    }

    /**
     * Skips values within 1e-7 of the current one, so repeated animator frames do not cause
     * redraws; postInvalidate can be called from any thread.
     */
    public void setFocusAlpha(float alpha) {
        if (Math.abs(mFocusAlpha - alpha) < 0.0000001) {
            return;
        }
        mFocusAlpha = alpha;
        postInvalidate();
    }

    public void setFocusScale(float scale) {
        if (Math.abs(mFocusScale - scale) < 0.0000001) {
            return;
        }
        mFocusScale = scale;
        postInvalidate();
    }

    private Rect initFocusBounds(float scale) {
        return getBounds(mFocusX, mFocusY, scale);
    }

    /**
     * Centres on any negative coordinate, clamps the unscaled square inside the view, then grows
     * each side by (scale - 1) * width / 2. With width 200 and scale 1.2 the inset is 20 and the
     * rect is 240 wide; a scale of 0.8 shrinks it to 160. Scaling comes after clamping, so a
     * scaled-up ring can reach past the view's edges.
     */
    private Rect getBounds(int x, int y, float scale) {
        int posX = x < 0 ? getWidth() / 2 : x;
        int posY = y < 0 ? getHeight() / 2 : y;
        int left = clamp(posX - mFocusAreaWidth / 2, 0, getWidth() - mFocusAreaWidth);
        int right = left + mFocusAreaWidth;
        int top = clamp(posY - mFocusAreaWidth / 2, 0, getHeight() - mFocusAreaWidth);
        int bottom = top + mFocusAreaWidth;
        Rect rect = new Rect(left, top, right, bottom);
        int inset = (int) (((scale - 1) * mFocusAreaWidth) / 2);
        if (inset != 0) {
            rect = new Rect(rect.left - inset, rect.top - inset, rect.right + inset, rect.bottom + inset);
        }
        return rect;
    }

    public void setFocusPos(int x, int y) {
        mFocusX = x;
        // A negative x is stored as it is and later centred, while a negative y becomes 0 and puts
        // the ring at the top edge.
        mFocusY = y < 0 ? 0 : y;
        postInvalidate();
    }

    public void setFocusPosOnUiThread(Point point) {
        // Uses the view's current size to centre the ring when no point is given.
        if (point == null) {
            point = new Point(getWidth() / 2, getHeight() / 2);
        }
        Message msg = Message.obtain();
        msg.what = MSG_SET_FOCUS_POSITION;
        msg.arg1 = point.x;
        msg.arg2 = point.y;
        // Sending this through the handler puts the position ahead of any start message posted
        // later by the same caller.
        mHandler.sendMessage(msg);
    }

    /**
     * Pending starts are removed so only the newest one runs, and the cancel message is queued
     * ahead of it. Cancelling an AnimatorSet also calls onAnimationEnd, which sets alpha to zero
     * through disappear.
     */
    private void cancelAnimation() {
        mHandler.removeMessages(MSG_START_ANIMATION);
        mHandler.sendEmptyMessage(MSG_CANCEL_ANIMATION);
    }

    private void startAnimation(AnimType type) {
        cancelAnimation();
        Message msg = Message.obtain();
        msg.what = MSG_START_ANIMATION;
        msg.arg1 = type.ordinal();
        mHandler.sendMessage(msg);
    }

    /**
     * Reads ValueAnimator's static duration scale by reflection; the receiver passed to invoke is
     * ignored for a static method. If the lookup or the call fails, this logs and returns 1.0, so
     * animations are treated as enabled.
     */
    private float getAnimatorDurationScale() {
        float result = 1.0f;
        try {
            Method method = ValueAnimator.class.getMethod("getDurationScale");
            result = (float) method.invoke(ValueAnimator.class);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    public int getFocusAreaWidth() {
        return mFocusAreaWidth;
    }

    /**
     * max is checked first, so when max is below min any x above max returns max.
     */
    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * mFocusAnimation holds the last set started here and is read or written only on the main
     * thread.
     */
    private class MainHandler extends Handler {
        private AnimatorSet mFocusAnimation;

        MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_ANIMATION:
                    if (msg.arg1 == AnimType.Focusing.ordinal()) {
                        mFocusDrawable = mFocusingDrawable;
                        mFocusAnimation = mFocusingAnimation;
                    } else if (msg.arg1 == AnimType.TouchFocused.ordinal()) {
                        mFocusDrawable = mFocusedDrawable;
                        mFocusAnimation = mTouchFocusedAnimation;
                    } else if (msg.arg1 == AnimType.AutoFocused.ordinal()) {
                        mFocusDrawable = mFocusedDrawable;
                        mFocusAnimation = mAutoFocusedAnimation;
                    } else if (msg.arg1 == AnimType.FocusFailed.ordinal()) {
                        mFocusDrawable = mUnFocusedDrawable;
                        mFocusAnimation = mFocusFailedAnimation;
                    } else {
                        LogUtil.e(TAG, "msg.arg1  " + msg.arg1);
                    }

                    // With an unknown ordinal the previous set and drawable stay selected, and
                    // that set is started again.
                    if (mFocusAnimation != null) {
                        mFocusAnimation.start();
                    }
                    break;
                case MSG_CANCEL_ANIMATION:
                    if (mFocusAnimation != null && mFocusAnimation.isRunning()) {
                        mFocusAnimation.cancel();
                    }
                    break;
                case MSG_SET_FOCUS_POSITION:
                    setFocusPos(msg.arg1, msg.arg2);
                    break;
                // Resets scale as well as alpha, so the next show starts from the ring's normal
                // size.
                case MSG_HIDE_IMMEDIATELY:
                    if (mFocusAnimation != null) {
                        mFocusAnimation.cancel();
                    }
                    setFocusAlpha(0.0f);
                    setFocusScale(1.0f);
                    break;
                default:
                    Log.i("default", "default");
                    break;
            }
        }
    }
}
