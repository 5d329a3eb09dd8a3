/*
 * Positions the picture with three matrices: baseMatrix fits the drawable into the view,
 * zoomMatrix holds the pinch, double-tap and drag changes, and drawMatrix is their product, which
 * is handed to the view. Every change goes through applyMatrix. That method first pulls the
 * picture back into bounds, then sets the product and tells the listener when the zoom crosses 1.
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

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.commonlib.interfaces.FullScreenChangeListener;

/**
 * Photo view of the album preview: the picture fits the view, pinch or double tap zooms it and a
 * zoomed picture can be dragged. A tap is handed to the listener, and so is every change between
 * the fitted and the zoomed state (zoomed pictures are shown full screen).
 */
public class MirrorImageView extends AppCompatImageView {
    /**
     * The zoom is limited to four times the fitted size; zoomBy clamps every change to the range 1
     * to 4.
     */
    private static final float MAX_SCALE = 4f;

    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();

    private final Matrix zoomMatrix = new Matrix();

    private final Matrix drawMatrix = new Matrix();

    private final RectF drawRect = new RectF();

    private final ScaleGestureDetector scaleDetector;

    private final GestureDetector gestureDetector;

    private FullScreenChangeListener fullScreenChangeListener;

    /**
     * The zoomed state last reported to the listener, so fullScreenChange fires only when that
     * state flips.
     */
    private boolean zoomed;

    public MirrorImageView(Context context) {
        this(context, null);
    }

    public MirrorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MirrorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes the view draw through setImageMatrix, which the matrices
        // below drive.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // GestureDetector delivers the later tap, double-tap and scroll callbacks only if
                // the down event is claimed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (fullScreenChangeListener != null) {
                    fullScreenChangeListener.viewClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles the zoom: a zoomed picture returns to the fitted view, and
                // a fitted one zooms to 2x around the tap point.
                if (getScale() > 1f) {
                    zoomMatrix.reset();
                    applyMatrix();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A fitted picture does not scroll, and returning false leaves the move unhandled
                // here.
                if (getScale() <= 1f) {
                    return false;
                }
                // Scroll distances are the finger's movement reversed, so negating them moves the
                // picture with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnFullScreenChangeListener(FullScreenChangeListener listener) {
        this.fullScreenChangeListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomMatrix == null) {
            // called from the superclass constructor; onSizeChanged sets up the matrices later
            return;
        }
        zoomMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // Both detectors must see every event, so the gesture detector runs even when the scale
        // detector has already handled the event.
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (getScale() > 1f) {
            // a zoomed picture keeps the drag instead of the pager around it
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * Scaling is always posted equally on both axes, so the horizontal scale of the zoom matrix
     * stands for the whole zoom.
     */
    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps the resulting scale to the range 1 to 4 and posts only the ratio. For example, at
        // scale 3 a factor of 2 is capped at 4, so the matrix is scaled by 4/3 around the focus.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // The fit is skipped until the view is laid out and the drawable has a size; until then
        // the base matrix stays the identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, getWidth(), getHeight());
            // CENTER keeps the aspect ratio: a 1000 by 500 picture in a 500 by 500 view is scaled
            // by 0.5 and placed 125 px from the top.
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // The bounds correction goes into zoomMatrix before the product is built, so the matrix
        // set below already includes it.
        keepInBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
        boolean nowZoomed = getScale() > 1f;
        if (nowZoomed != zoomed) {
            zoomed = nowZoomed;
            if (fullScreenChangeListener != null) {
                fullScreenChangeListener.fullScreenChange(zoomed);
            }
        }
    }

    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the drawable's rectangle through the base and zoom matrices to find where the
        // picture lands on screen.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        drawRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(drawRect);
        float dx = offset(drawRect.left, drawRect.right, getWidth());
        float dy = offset(drawRect.top, drawRect.bottom, getHeight());
        zoomMatrix.postTranslate(dx, dy);
    }

    /**
     * Returns the shift along one axis. A picture no larger than the view is centred, and a larger
     * one is pulled back so that no gap shows at either edge. For example, a length of 300
     * starting at 0 in a 500 view returns 100, and a length of 1000 starting at 100 returns -100.
     */
    private static float offset(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }
}
