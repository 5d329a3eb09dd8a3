/*
 * Turns the touch events of a preview into pinch-scale, tap, double-tap, fling and one-finger
 * slide callbacks. The owner passes each MotionEvent to handleTouchEvent, which feeds the scale
 * detector first and then the gesture detector, and both detectors call back into this class. Each
 * touch sequence tracks one slide through slideStarted and scrollCanceled: onScroll starts a slide
 * when the callback accepts it, a pinch or a second finger cancels it, and ACTION_UP or
 * ACTION_CANCEL reports its end and clears both flags.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.LanguageUtils;

import unnamed.ViewVisibilityUtil;

/**
 * 预览界面手势
 */
public class PreviewGesture extends GestureDetector.SimpleOnGestureListener
    implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * slideStarted and scrollCanceled hold state for one touch sequence and are cleared on
     * ACTION_UP or ACTION_CANCEL.
     */
    public boolean slideStarted = false;
    public boolean scrollCanceled = false;
    /**
     * Pixel distance a finger must move from the down point before a slide can start; the
     * constructor sets it from ViewVisibilityUtil.dpToPxSystem(8).
     */
    public int touchSlop = 0;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public Callback callback;
    public boolean horizontalSlideEnabled;
    public boolean verticalSlideEnabled;

    public PreviewGesture(Context context, Callback callback) {
        this.callback = callback;
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = (int) ViewVisibilityUtil.dpToPxSystem(8.0F);
    }

    /**
     * Marks the rest of the touch sequence as cancelled, so onScroll and onFling ignore it, and
     * reports onSlideEnd(true) even when no slide had started.
     */
    public final void cancelSlide() {
        slideStarted = false;
        scrollCanceled = true;
        if (callback != null) {
            callback.onSlideEnd(true);
        }
    }

    public void handleTouchEvent(MotionEvent event) {
        // 先执行缩放处理，再用 gestureDetector 监听剩余事件
        scaleDetector.onTouchEvent(event);
        // The gesture detector is skipped only while a pinch is in progress with two or more
        // pointers, so single-finger taps and scrolls still reach it.
        if (!scaleDetector.isInProgress() || event.getPointerCount() < 2) {
            gestureDetector.onTouchEvent(event);
        }

        // ACTION_UP and ACTION_CANCEL are compared, not masked actions; a cancelled touch ends the
        // slide as cancelled and resets the slide state here.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Fires only for a slide that is still active; cancelSlide has already cleared
            // slideStarted and sent its own end.
            if (callback != null && slideStarted) {
                callback.onSlideEnd(event.getAction() == MotionEvent.ACTION_CANCEL);
            }
            slideStarted = false;
            scrollCanceled = false;
        }
    }

    public void setVerticalSlideEnabled(boolean verticalSlideEnabled) {
        this.verticalSlideEnabled = verticalSlideEnabled;
    }

    public void setHorizontalSlideEnabled(boolean horizontalSlideEnabled) {
        this.horizontalSlideEnabled = horizontalSlideEnabled;
    }

    /**
     * 双击手势
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        Logger.i("PreviewGesture", "onDoubleTap");
        if (callback != null && event != null) {
            return callback.onDoubleTap(event.getX(), event.getY());
        }

        return super.onDoubleTap(event);
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        Logger.i("PreviewGesture", "onFling mScrollCanceled:" + scrollCanceled);
        // Only a started slide that was not cancelled can fling. distanceY is raw end minus raw
        // start, so an upward fling is negative, and velocityY is cut to an int.
        if (callback != null && slideStarted && !scrollCanceled) {
            int distanceY = (int) (end.getRawY() - start.getRawY());
            return callback.onFling(distanceY, (int) velocityY);
        }

        return super.onFling(start, end, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        super.onLongPress(event);
    }

    /**
     * 缩放手势
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Logger.d("PreviewGesture", "onScale span: " + detector.getCurrentSpan() + ", scaleFactor: "
            + detector.getScaleFactor() + ", offset: "
            + (detector.getCurrentSpan() - detector.getPreviousSpan()));
        if (!scrollCanceled) {
            cancelSlide();
        }
        // Returns false without a callback, and ScaleGestureDetector then keeps accumulating from
        // the same previous span instead of moving it forward.
        return callback != null && callback
            .onScale(detector.getScaleFactor(), detector.getCurrentSpan() - detector.getPreviousSpan());
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Logger.d("PreviewGesture", "onScaleBegin span:" + detector.getCurrentSpan()
            + ", scaleFactor: " + detector.getScaleFactor());
        if (!scrollCanceled) {
            cancelSlide();
        }
        // Returns true when there is no callback, so scaling goes ahead; a callback that returns
        // false makes the detector ignore the rest of this pinch.
        return callback == null || callback.onScaleBegin();
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Logger.d("PreviewGesture", "onScaleEnd span:" + detector.getCurrentSpan()
            + ", scaleFactor: " + detector.getScaleFactor());
        if (callback != null) {
            callback.onScaleEnd();
        }
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
        Logger.i("PreviewGesture", "onScroll: " + start.getPointerCount() + ","
            + end.getPointerCount());
        // Once cancelled, scrolling stays ignored until the touch sequence ends.
        if (scrollCanceled) {
            return false;
        }

        if (slideStarted && (start.getPointerCount() > 1 || end.getPointerCount() > 1)) {
            cancelSlide();
            return false;
        }

        // The totals use raw screen coordinates measured from the down event, while distanceX and
        // distanceY are only the step since the previous scroll.
        float totalX = end.getRawX() - start.getRawX();
        float totalY = end.getRawY() - start.getRawY();

        if (!slideStarted && callback != null
            && start.getPointerCount() <= 1 && end.getPointerCount() <= 1) {
            // With both directions enabled, the horizontal total decides. In left-to-right layouts
            // a move left past touchSlop starts a slide up and a move right starts a swipe;
            // right-to-left layouts swap the two. Within the slop nothing starts, and the next
            // scroll tries again.
            if (horizontalSlideEnabled && verticalSlideEnabled) {
                if (totalX < -touchSlop) {
                    slideStarted =
                        LanguageUtils.isRTL() ? callback.onSwipeStart() : callback.onSlideUpStart();
                } else if (totalX > touchSlop) {
                    slideStarted =
                        LanguageUtils.isRTL() ? callback.onSlideUpStart() : callback.onSwipeStart();
                } else {
                    slideStarted = false;
                }
            } else {
                // Here an upward move past touchSlop starts a slide up, and any other movement,
                // however small, starts a swipe. If the callback returns false, slideStarted stays
                // false and the choice is made again on the next scroll.
                if (totalY < -touchSlop) {
                    slideStarted = callback.onSlideUpStart();
                } else {
                    slideStarted = callback.onSwipeStart();
                }
            }
        }

        // onSlide is called only while the finger is more than touchSlop above the down point.
        // totalY is shifted so that threshold maps to zero: with a 24 px slop, totalY -100 is
        // passed as -76.
        if (callback != null && slideStarted && totalY < -touchSlop) {
            return callback.onSlide(distanceX, distanceY, totalX, totalY + touchSlop);
        } else {
            return super.onScroll(start, end, distanceX, distanceY);
        }
    }

    /**
     * 单击手势
     */
    @Override
    public boolean onSingleTapConfirmed(@NonNull MotionEvent event) {
        Logger.i("PreviewGesture", "onSingleTapConfirmed");
        if (callback != null) {
            return callback.onSingleTapConfirmed(event.getX(), event.getY());
        } else {
            return super.onSingleTapConfirmed(event);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (callback != null) {
            callback.onSingleTapUp(event.getX(), event.getY());
        }
        return super.onSingleTapUp(event);
    }

    public interface Callback {
        /**
         * 开始双击
         *
         * @param x 横坐标
         * @param y 纵坐标
         */
        boolean onDoubleTap(float x, float y);

        /**
         * 开始甩动
         *
         * @param distanceY Y方向的滑动的距离
         * @param velocityY Y轴方向的速度，像素/s
         */
        boolean onFling(int distanceY, int velocityY);

        /**
         * 长按
         *
         * @param enabled 是否长按
         */
        void onLongPress(boolean enabled);

        /**
         * 开始缩放
         *
         * @param scaleFactor 缩放系数
         * @param offset      偏移
         */
        boolean onScale(float scaleFactor, float offset);

        /**
         * 开始缩放操作时调用
         */
        boolean onScaleBegin();

        /**
         * 结束缩放时调用
         */
        void onScaleEnd();

        /**
         * 确认为单击（非双击）时触发
         *
         * @param x 横坐标
         * @param y 纵坐标
         */
        boolean onSingleTapConfirmed(float x, float y);

        /**
         * 单击抬起时触发
         *
         * @param x 横坐标
         * @param y 纵坐标
         */
        boolean onSingleTapUp(float x, float y);

        /**
         * 开始滑动时调用的方法
         *
         * @param offsetX 本次滚动的x偏移
         * @param offsetY 本次滚动的y偏移
         * @param totalX  相对按下点的x总偏移
         * @param totalY  相对按下点的y总偏移（已加上触发阈值）
         */
        boolean onSlide(float offsetX, float offsetY, float totalX, float totalY);

        /**
         * 结束滑动时调用，通过canceled参数，标识最终是否滑动取消
         *
         * @param canceled 是否取消
         */
        void onSlideEnd(boolean canceled);

        /**
         * 向上滑动开始时调用
         */
        boolean onSlideUpStart();

        /**
         * Called from onScroll to start a slide that is not upward; its return value decides
         * whether the slide counts as started.
         */
        boolean onSwipeStart();
    }
}
