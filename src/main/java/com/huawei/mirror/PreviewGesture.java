/*
 * Turns raw touch events into preview gestures (taps, double taps, an upward one-finger slide,
 * flings that follow such a slide, and pinch scaling) and reports them through Callback.
 * onTouchEvent feeds each event to a ScaleGestureDetector and, except during a multi-pointer
 * scale, to a GestureDetector; both use this object as their listener. The scroll, fling and scale
 * handlers share mScrolling and mScrollCanceled. A pinch cancels any slide and blocks further
 * sliding until the final ACTION_UP or an ACTION_CANCEL resets both flags.
 */
package com.huawei.mirror;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.UiUtil;

public class PreviewGesture extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {
    private static final String TAG = "PreviewGesture";
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGesture;
    private Callback mCallback;

    /**
     * Upward travel threshold in dp, converted once in the constructor; a slide starts only after
     * the finger rises farther than this.
     */
    private static final int MIN_SCROLL_DISTANCE = 8;
    /**
     * True only after Callback.onSlideUpStart accepted the slide; it gates onSlide, onFling and
     * the end-of-gesture onSlideEnd(false).
     */
    private boolean mScrolling = false;
    private boolean mScrollCanceled = false;
    private int mMinScrollDistance = 0;

    public interface Callback {
        void onLongPress(boolean longPress);

        boolean onSingleTapUp(float x, float y);

        boolean onDoubleTap(float x, float y);

        boolean onSingleTapConfirmed(float x, float y);

        boolean onSlide(float diff, float diffSum, float curX, float curY);

        void onSlideEnd(boolean cancelSlide);

        boolean onSlideUpStart();

        boolean onFling(int direction, int velocity);

        boolean onScale(float factor, float span);

        boolean onScaleBegin();

        void onScaleEnd();
    }

    public PreviewGesture(Context context, Callback callback) {
        mCallback = callback;
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        mGesture = new GestureDetector(context, this);
        // With long press off, a finger held still does not end the gesture as a long press, so
        // later movement still reaches onScroll.
        mGesture.setIsLongpressEnabled(false);
        // The cast truncates the converted value, so the threshold is a whole pixel count.
        mMinScrollDistance = (int) UiUtil.dp2px(MIN_SCROLL_DISTANCE);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        super.onLongPress(event);
    }

    /**
     * The callback's result is returned as handled; without a callback or event the superclass
     * default is used.
     */
    public boolean onDoubleTap(MotionEvent event) {
        Log.v(TAG, "onDoubleTap");
        if (mCallback != null && event != null) {
            return mCallback.onDoubleTap(event.getX(), event.getY());
        }
        return super.onDoubleTap(event);
    }

    /**
     * The callback's result is ignored; the method always returns the superclass value.
     */
    public boolean onSingleTapUp(MotionEvent event) {
        if (mCallback != null) {
            mCallback.onSingleTapUp(event.getX(), event.getY());
        }
        return super.onSingleTapUp(event);
    }

    /**
     * Delivered only once the detector has ruled out a second tap, so it never fires for the first
     * tap of a double tap.
     */
    public boolean onSingleTapConfirmed(@NonNull MotionEvent event) {
        Log.v(TAG, "onSingleTapConfirmed");
        if (mCallback != null) {
            return mCallback.onSingleTapConfirmed(event.getX(), event.getY());
        }
        return super.onSingleTapConfirmed(event);
    }

    /**
     * Runs on each finger move after the down. Its arguments are the down event, the current event
     * and the step since the previous scroll.
     */
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        Log.v(TAG, "onScroll: " + event1.getPointerCount() + "," + event2.getPointerCount());
        // Once cancelled, scroll events are ignored until ACTION_UP or ACTION_CANCEL resets the flag, so a pinch
        // cannot turn back into a slide mid-gesture.
        if (mScrollCanceled) {
            return false;
        } else if (mScrolling && (event1.getPointerCount() > 1 || event2.getPointerCount() > 1)) {
            cancelSlide();
            return false;
        }
        // Total displacement from the down event in raw screen pixels, unlike distanceX and
        // distanceY, which are per-step deltas; a negative diffY means the finger moved up.
        float diffX = event2.getRawX() - event1.getRawX();
        float diffY = event2.getRawY() - event1.getRawY();
        if (!mScrolling && -diffY > mMinScrollDistance && event1.getPointerCount() <= 1
                && event2.getPointerCount() <= 1) {
            if (mCallback != null) {
                // If the callback declines, mScrolling stays false and the start is offered again
                // on the next qualifying scroll event.
                mScrolling = mCallback.onSlideUpStart();
            }
        }
        if (mCallback != null && mScrolling && -diffY > mMinScrollDistance) {
            // curY is shifted by the threshold so it starts near zero. With a 24 px threshold, a
            // finger 30 px above its start gives diffY -30 and curY -6. Dropping back under the
            // threshold stops onSlide calls but does not end the slide.
            return mCallback.onSlide(distanceX, distanceY, diffX, diffY + mMinScrollDistance);
        }
        return super.onScroll(event1, event2, distanceX, distanceY);
    }

    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        Log.v(TAG, "onFling mScrollCanceled:" + mScrollCanceled);
        if (mCallback != null && mScrolling && !mScrollCanceled) {
            // Only a slide that started and was not cancelled gets a fling. The direction argument
            // is the raw vertical displacement in pixels (negative upward), and the velocity is
            // truncated to int.
            return mCallback.onFling((int) (event2.getRawY() - event1.getRawY()), (int) velocityY);
        }
        return super.onFling(event1, event2, velocityX, velocityY);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.d(TAG, "onScaleBegin span:" + detector.getCurrentSpan() + ", scaleFactor: " + detector.getScaleFactor());
        if (!mScrollCanceled) {
            cancelSlide();
        }
        if (mCallback != null) {
            return mCallback.onScaleBegin();
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Log.d(TAG, "onScale span: " + detector.getCurrentSpan() + ", scaleFactor: " + detector.getScaleFactor()
                + ", offset: " + (detector.getCurrentSpan() - detector.getPreviousSpan()));
        // The guard sends onSlideEnd(true) once per gesture rather than on every scale step.
        if (!mScrollCanceled) {
            cancelSlide();
        }
        if (mCallback != null) {
            // The span offset is the change since the last handled step; 300 px to 320 px gives
            // 20. Returning false lets the detector keep accumulating until a step is handled.
            return mCallback.onScale(detector.getScaleFactor(), detector.getCurrentSpan() - detector.getPreviousSpan());
        }
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.d(TAG, "onScaleEnd span:" + detector.getCurrentSpan() + ", scaleFactor: " + detector.getScaleFactor());
        if (mCallback != null) {
            mCallback.onScaleEnd();
        }
    }

    /**
     * Called from the scale handlers even when no slide was active, so a plain pinch still
     * produces one onSlideEnd(true).
     */
    private void cancelSlide() {
        mScrolling = false;
        mScrollCanceled = true;
        if (mCallback != null) {
            mCallback.onSlideEnd(true);
        }
    }

    /**
     * The scale detector sees every event. The gesture detector is skipped while a scale is in
     * progress with two or more pointers, so the pinch does not also yield taps or scrolls.
     */
    public void onTouchEvent(MotionEvent event) {
        mScaleGestureDetector.onTouchEvent(event);
        if (mScaleGestureDetector.isInProgress() == false || event.getPointerCount() < 2) {
            mGesture.onTouchEvent(event);
        }

        // Slide state resets only on the final ACTION_UP or on ACTION_CANCEL, and onSlideEnd(false)
        // is reported only for a slide that was never cancelled.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mCallback != null && mScrolling) {
                mCallback.onSlideEnd(event.getAction() == MotionEvent.ACTION_CANCEL);
            }
            mScrolling = false;
            mScrollCanceled = false;
        }
    }

}
