/*
 * Image viewer that supports pinch zoom, double-tap zoom and dragging, all by editing one shared
 * Matrix applied through the MATRIX scale type. On the first global layout that has a drawable, it
 * computes minScale and centres the image. Touches go first to a GestureDetector for double and
 * single taps, then to a ScaleGestureDetector and to manual drag handling. After each change,
 * clampTranslation or snapToEdges pulls the image back against the view edges and records
 * edgeState. handleDrag reads edgeState to decide when the parent may take the gesture, for
 * example a pager at the image's side edge.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.hvi.foundation.log.Logger;

import unnamed.ViewUtils2;

public class ScaleImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    public ScaleGestureDetector scaleDetector;
    /**
     * Smallest allowed scale, which is also the fit scale set on first layout; pinch and double
     * tap never go below it.
     */
    public float minScale = 1.0f;
    public Matrix matrix = new Matrix();
    /**
     * Scratch buffer for getScale, reused so that reading the scale does not allocate.
     */
    public float[] matrixValues = new float[9];
    /**
     * Cleared once the initial fit has been applied, so later layouts do not shift the matrix
     * again.
     */
    public boolean firstLayout = true;
    // -1: no edge reached, 0: left edge, 1: right edge, 2: image fits the view width
    public int edgeState = 2;
    public float lastTouchX;
    public float lastTouchY;
    public int touchSlop;
    /**
     * Becomes true once the finger has moved past touchSlop; it resets whenever the pointer count
     * changes.
     */
    public boolean dragging;
    /**
     * Set by handleDrag to say whether the image is at least as large as the view on that axis;
     * snapToEdges only corrects axes that can scroll.
     */
    public boolean canScrollX;
    public boolean canScrollY;
    /**
     * True while a ZoomAnimator is running; further double taps are ignored until it finishes.
     */
    public boolean animating;
    public GestureDetector gestureDetector;
    /**
     * Detects fingers being added or lifted, so the averaged touch point can be reset instead of
     * jumping.
     */
    public int lastPointerCount;
    public ScaleImageView.SingleTapCallback singleTapCallback;

    public void setCallBack(ScaleImageView.SingleTapCallback singleTapCallback) {
        this.singleTapCallback = singleTapCallback;
    }

    public ScaleImageView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public ScaleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
        touchSlop = ViewUtils2.getTouchSlop(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onDoubleTap(MotionEvent e) {
                if (animating) {
                    return true;
                } else {
                    float x = e.getX();
                    float y = e.getY();
                    // The double tap toggles between two zoom levels: below 2x it animates to 2x
                    // around the tap point, otherwise back to minScale. The first frame is posted
                    // about one display frame later.
                    if (getScale() < 2.0F) {
                        animating = true;
                        postDelayed(ScaleImageView.this.new ZoomAnimator(2.0F, x, y), 16L);
                    } else {
                        animating = true;
                        postDelayed(ScaleImageView.this.new ZoomAnimator(minScale, x, y), 16L);
                    }

                    return true;
                }
            }

            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (ScaleImageView.this.singleTapCallback != null) {
                    ScaleImageView.this.singleTapCallback.onSingleTap(true);
                }

                return super.onSingleTapConfirmed(e);
            }
        });
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added only while attached and removed on detach, so layouts of a
        // detached view are not seen.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void onGlobalLayout() {
        Logger.i("ScaleImageView", "global layout");
        Drawable drawable = this.getDrawable();
        if (this.firstLayout && drawable != null) {
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            // A drawable without an intrinsic width is skipped, and firstLayout stays set, so a
            // later layout can try again.
            if (dw <= 0) {
                return;
            }
            this.firstLayout = false;

            // Fits the whole image, but falls back to fitting the width if that would shrink it.
            // Example: view 1080x1920 with a 1000x4000 image gives min(1.08, 0.48) = 0.48 < 1, so
            // minScale becomes 1.08.
            this.minScale = Math.min((float) this.getWidth() / (float) dw, (float) this.getHeight() / (float) dh);
            if (this.minScale < 1.0F) {
                this.minScale = (float) this.getWidth() / (float) dw;
            }

            // A tall image (4000 × 1.08 = 4320 ≥ 1920) is centred horizontally and pinned to the
            // top. A shorter one is centred on both axes. Scaling about the view centre keeps that
            // centring.
            if ((float) dh * this.minScale >= (float) this.getHeight()) {
                this.matrix.postTranslate(((float) this.getWidth() - (float) dw) / 2.0F, 0.0F);
                this.matrix.postScale(this.minScale, this.minScale, (float) this.getWidth() / 2.0F, 0.0F);
            } else {
                this.matrix.postTranslate(((float) this.getWidth() - (float) dw) / 2.0F, ((float) this.getHeight() - (float) dh) / 2.0F);
                this.matrix.postScale(this.minScale, this.minScale, (float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F);
            }

            this.setImageMatrix(this.matrix);
        }

    }

    public boolean onScale(ScaleGestureDetector detector) {
        float scale = this.getScale();
        float scaleFactor = detector.getScaleFactor();
        // Scaling is applied only when it moves toward the allowed range, which is down while
        // above minScale and up while below 4x. The factor is then trimmed so the result stays
        // within [minScale, 4].
        boolean isScaleUp = scale < 4.0F && scaleFactor > 1.0F;
        if (scale > this.minScale && scaleFactor < 1.0F || isScaleUp) {
            if (scaleFactor * scale < this.minScale) {
                scaleFactor = this.minScale / scale;
            }

            if (scaleFactor * scale > 4.0F) {
                // Example: at 3.8x a factor of 1.1 would give 4.18, so the factor becomes 4 / 3.8
                // ≈ 1.053, which lands exactly on 4x.
                scaleFactor = 4.0F / scale;
            }

            this.matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            this.clampTranslation();
            this.setImageMatrix(this.matrix);
        }

        return true;
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    public boolean onTouch(View v, MotionEvent event) {
        // When the tap detector handles the event, for example a double tap, the event skips the
        // scale and drag handling.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            this.scaleDetector.onTouchEvent(event);
            int touchCount = event.getPointerCount();
            float x = 0.0F;
            float y = 0.0F;

            // The position used for dragging is the average of all pointers, so two-finger
            // movement also pans.
            for (int i = 0; i < touchCount; ++i) {
                x += event.getX(i);
                y += event.getY(i);
            }

            x /= (float) touchCount;
            y /= (float) touchCount;
            if (this.lastPointerCount != touchCount) {
                this.dragging = false;
                this.lastTouchX = x;
                this.lastTouchY = y;
            }

            this.lastPointerCount = touchCount;
            RectF matrixRect = this.getMatrixRectF();
            // getAction is not masked, so pointer-down and pointer-up events with an index go to
            // the default case and are only consumed.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Once the image overflows the view on either axis, the parent is asked not to
                    // intercept, so this view receives the drag.
                    if (matrixRect.width() > (float) this.getWidth() || matrixRect.height() > (float) this.getHeight()) {
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.lastPointerCount = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.handleDrag(matrixRect, x, y);
                    break;
                default:
                    return true;
            }

            return true;
        }
    }

    /**
     * Returns the drawable's bounds in view coordinates after the current matrix; it is empty when
     * there is no drawable.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = this.matrix;
        RectF rectF = new RectF();
        Drawable d = this.getDrawable();
        if (null != d) {
            rectF.set(0.0F, 0.0F, (float) d.getIntrinsicWidth(), (float) d.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }

        return rectF;
    }

    /**
     * Reads the x scale entry of the matrix. The matrix is only scaled and translated, so this is
     * the zoom level.
     */
    private float getScale() {
        this.matrix.getValues(this.matrixValues);
        return this.matrixValues[0];
    }

    /**
     * On each axis where the image covers the view, removes any gap between the image and the view
     * edge. Smaller axes are left as they are, with no centring. edgeState is reset to 2 or -1
     * here; snapToEdges sets the left and right edge values.
     */
    private void clampTranslation() {
        RectF rectF = this.getMatrixRectF();
        int width = this.getWidth();
        int height = this.getHeight();
        float deltaX = 0.0F;
        float deltaY = 0.0F;
        if (rectF.width() >= (float) width) {
            if (rectF.left > 0.0F) {
                deltaX = -rectF.left;
            }

            if (rectF.right < (float) width) {
                deltaX = (float) width - rectF.right;
            }
        }

        if (rectF.height() >= (float) height) {
            if (rectF.top > 0.0F) {
                deltaY = -rectF.top;
            }

            if (rectF.bottom < (float) height) {
                deltaY = (float) height - rectF.bottom;
            }
        }

        if (rectF.width() < (float) width) {
            deltaX = 0.0F;
        }

        if (rectF.height() < (float) height) {
            deltaY = 0.0F;
        }

        this.edgeState = rectF.width() <= (float) width ? 2 : -1;
        this.matrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Runs after a drag move. On scrollable axes it pulls the image back so no gap shows. It sets
     * edgeState to 0 if it snapped to the left edge and 1 for the right edge; otherwise edgeState
     * is 2 when the image fits the width and -1 when it does not.
     */
    private void snapToEdges() {
        RectF rectF = this.getMatrixRectF();
        int width = this.getWidth();
        int height = this.getHeight();
        float deltaX = 0.0F;
        float deltaY = 0.0F;
        if (rectF.top > 0.0F && this.canScrollY) {
            deltaY = -rectF.top;
        }

        if (rectF.bottom < (float) height && this.canScrollY) {
            deltaY = (float) height - rectF.bottom;
        }

        this.edgeState = -1;
        if (rectF.width() <= (float) this.getWidth()) {
            this.edgeState = 2;
        }

        if (rectF.left > 0.0F && this.canScrollX) {
            deltaX = -rectF.left;
            this.edgeState = 0;
        }

        if (rectF.right < (float) width && this.canScrollX) {
            deltaX = (float) width - rectF.right;
            this.edgeState = 1;
        }

        this.matrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Uses the straight-line distance; for example, dx 3 and dy 4 give 5, which is compared with
     * touchSlop.
     */
    private boolean isBeyondTouchSlop(float dx, float dy) {
        double distanceCalculated = Math.sqrt((double) (dx * dx + dy * dy));
        return distanceCalculated > (double) this.touchSlop;
    }

    private void handleDrag(RectF rectF, float x, float y) {
        float dx = x - this.lastTouchX;
        float dy = y - this.lastTouchY;
        if (null == this.getParent()) {
            return;
        }
        // This uses edgeState from the previous move. While no pinch is running, the parent may
        // take over when the image fits the width or when the finger pulls away from an edge the
        // image already touches.
        if (!this.scaleDetector.isInProgress()) {
            if (this.edgeState == 2 || this.edgeState == 0 && dx >= 1.0F || this.edgeState == 1 && dx <= -1.0F) {
                this.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        this.lastTouchX = x;
        this.lastTouchY = y;
        if (!this.dragging) {
            this.dragging = this.isBeyondTouchSlop(dx, dy);
        }

        if (this.dragging) {
            this.canScrollY = true;
            this.canScrollX = true;
            // An axis where the image is smaller than the view cannot pan, so its movement is
            // dropped and snapToEdges leaves it alone.
            if (rectF.width() < (float) this.getWidth()) {
                dx = 0.0F;
                this.canScrollX = false;
            }

            if (rectF.height() < (float) this.getHeight()) {
                dy = 0.0F;
                this.canScrollY = false;
            }

            this.matrix.postTranslate(dx, dy);
            this.snapToEdges();
            this.setImageMatrix(this.matrix);
        }

    }

    public interface SingleTapCallback {
        void onSingleTap(boolean result);
    }

    /**
     * Zooms toward targetScale in steps of 7% per frame, posting itself again about every 16 ms
     * until it passes the target. The last frame then corrects it exactly.
     */
    public class ZoomAnimator implements Runnable {
        public float targetScale;
        public float pivotX;
        public float pivotY;
        public float scaleStep = 1.0F;

        public ZoomAnimator(float targetScale, float pivotX, float pivotY) {
            this.targetScale = targetScale;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            if (getScale() < this.targetScale) {
                this.scaleStep = 1.07F;
            }

            if (getScale() > this.targetScale) {
                this.scaleStep = 0.93F;
            }

            // If the image is already at the target, the target is raised to 4x. scaleStep stays
            // 1, so run finishes at once and jumps straight to 4x with its correction scale.
            if (getScale() == this.targetScale && this.targetScale < 4.0F) {
                this.targetScale = 4.0F;
            }

        }

        public void run() {
            ScaleImageView.this.matrix.postScale(this.scaleStep, this.scaleStep, this.pivotX, this.pivotY);
            ScaleImageView.this.clampTranslation();
            ScaleImageView.this.setImageMatrix(ScaleImageView.this.matrix);
            float currentScale = ScaleImageView.this.getScale();
            boolean needRetry = this.scaleStep > 1.0F && currentScale < this.targetScale;
            boolean needShrinkRetry = this.scaleStep < 1.0F && currentScale > this.targetScale;
            if (!needRetry && !needShrinkRetry) {
                // Overshoot correction. Example: going from 1x to 2x takes 11 steps to about
                // 2.105x, and then it scales by 2 / 2.105 ≈ 0.95 to land on 2x.
                currentScale = this.targetScale / currentScale;
                ScaleImageView.this.matrix.postScale(currentScale, currentScale, this.pivotX, this.pivotY);
                ScaleImageView.this.clampTranslation();
                ScaleImageView.this.setImageMatrix(ScaleImageView.this.matrix);
                ScaleImageView.this.animating = false;
            } else {
                ScaleImageView.this.postDelayed(this, 16L);
            }

        }
    }
}
