/*
 * Shows up to three bitmaps stacked under one shared imageMatrix and lets the user pan, pinch-zoom
 * and double-tap-zoom them together, so the layers stay aligned. The first global layout that sees
 * a real image size fits and centers the original bitmap and records that fit as minScale. After
 * that, onTouch passes events to the double-tap GestureDetector, which runs ZoomAnimator frame by
 * frame, then to the ScaleGestureDetector and handleDrag. Each path changes imageMatrix, corrects
 * it with resetMatrixBounds or limitBorderTranslation and pushes it through setImageMatrix to
 * redraw. setAlphaNum swaps the upper layers for transparent copies so lower layers show through.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hvi.foundation.log.Logger;

import java.math.BigDecimal;

/**
 * The view registers itself as its own global layout, touch and scale listener, so all of the
 * gesture state lives in this one object.
 */
public class CompareImageView extends AppCompatImageView
        implements ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    private static final String TAG = "CompareImageView";

    public Paint paint;
    public Bitmap originalBitmap;
    public Bitmap secondBitmap;
    public Bitmap thirdBitmap;
    /**
     * These are the bitmaps actually drawn. They start as the sources, and setAlphaNum replaces
     * the second and third with transparent copies, while the sources stay untouched so each new
     * alpha starts from the original pixels.
     */
    public Bitmap firstDrawBitmap;
    public Bitmap secondDrawBitmap;
    public Bitmap thirdDrawBitmap;

    public ScaleGestureDetector scaleDetector = null;
    /**
     * One transform is shared by all three layers and every gesture. Changes are
     * post-concatenated, so they accumulate on top of the fitted layout matrix.
     */
    public Matrix imageMatrix = new Matrix();

    /**
     * Reusable buffer for getScale, avoiding an allocation on each read.
     */
    public float[] matrixValues = new float[9];
    // 是否第一次加载图片
    public boolean firstLayout = true;
    public GestureDetector gestureDetector;
    // 低于该值的滑动距离不移动图片 px
    public int touchSlop;
    public boolean doubleTapEnabled = true;// 是否支持双击放大
    // 最小缩放（图片完整显示在控件内）
    public float minScale = 1.0f;
    /**
     * Set when a double-tap zoom starts and cleared by ZoomAnimator on its last frame. While it is
     * true, further double taps are consumed but ignored, so two animations never run at once.
     */
    public boolean animating;// 是否在缩放动画中
    public SingleTapCallback singleTapCallback;

    public CompareImageView(Context context) {
        this(context, null);
    }

    public CompareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger.i(TAG, "MyImageView: ");
        // Initialize bitmap paint with desired filters
        initPaint();
        // MATRIX scale type makes ImageView keep the matrix given to setImageMatrix instead of
        // computing its own fit.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        // 设置触摸监听，通过矩阵移动图片
        setOnTouchListener(this);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // System distance in pixels below which a finger move still counts as a tap; handleDrag
        // uses it to decide when dragging starts.
        touchSlop = configuration.getScaledTouchSlop();
        // 初始化双击监听
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (!doubleTapEnabled) {
                    // 是否支持双击放大缩小
                    return false;
                }
                if (animating) return true;
                float midX = event.getX();
                float midY = event.getY();
                //第一次双击放大2倍，第二次恢复原尺寸
                if (getScale() < Constant.ONE.REAL_2) {// 双击-》放大2倍
                    animating = true;
                    // The animation starts about one frame (16 ms) later and zooms around the
                    // tapped point.
                    postDelayed(new ZoomAnimator(Constant.ONE.REAL_2, midX, midY),
                            16);
                    Logger.i(TAG, "onDoubleTap: mMidScale = " + Constant.ONE.REAL_2);
                } else {// 双击-》恢复原尺寸
                    animating = true;
                    postDelayed(new ZoomAnimator(minScale, midX, midY), 16);
                    Logger.i(TAG, "onDoubleTap: mInitScale = " + minScale);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapCallback != null) {
                    // The shown code only ever reports true here.
                    singleTapCallback.onSingleTap(true);
                }
                return true;
            }
        });
    }

    /**
     * Resets the drawn layers to the unmodified sources, so any earlier transparency is dropped
     * until setAlphaNum runs again. Any argument may be null, and onDraw then skips that layer.
     * firstLayout is not reset, so the matrix fitted earlier stays in place for new bitmaps.
     */
    public void setBitmaps(Bitmap originalBitmap, Bitmap secondBitmap, Bitmap thirdBitmap) {
        this.originalBitmap = originalBitmap;
        this.secondBitmap = secondBitmap;
        this.thirdBitmap = thirdBitmap;
        this.firstDrawBitmap = this.originalBitmap;
        this.secondDrawBitmap = this.secondBitmap;
        this.thirdDrawBitmap = this.thirdBitmap;
        requestLayout();
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view size is only known after layout, hence the global layout callback; registering
        // on attach pairs it with the removal on detach.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    // Unregister listeners again
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layers are drawn bottom to top (original, second, third) through the same matrix, so
        // they line up pixel for pixel when the bitmaps share a size. Each layer is checked by its
        // source field but drawn from its draw field.
        super.onDraw(canvas);
        Logger.i(TAG, "onDraw: enter");
        if (originalBitmap != null) {
            // Draw bitmap with filters
            canvas.drawBitmap(firstDrawBitmap, imageMatrix, paint);
        }
        if (secondBitmap != null) {
            canvas.drawBitmap(secondDrawBitmap, imageMatrix, paint);
        }
        if (thirdBitmap != null) {
            canvas.drawBitmap(thirdDrawBitmap, imageMatrix, paint);
        }
    }

    @Override
    public void onGlobalLayout() {
        Logger.i(TAG, "onGlobalLayout: ");
        if (!firstLayout) {
            // 防止图片在重复设置的时候重复调用下面的方法
            return;
        }
        // 获得imageview宽高
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        Logger.i(TAG, "onGlobalLayout: width = " + width + " height: " + height);
        // 图片的宽、高
        int imgWidth = drawable.getIntrinsicWidth();
        int imgHeight = drawable.getIntrinsicHeight();
        // BitmapDrawable reports a density-scaled intrinsic size that can differ from the bitmap's
        // pixel size. The matrix works in bitmap pixels, so the real size replaces it.
        if (originalBitmap != null && (originalBitmap.getWidth() != imgWidth
                || originalBitmap.getHeight() != imgHeight)) {
            Logger.i(TAG, "onGlobalLayout: imgWidth = " + imgWidth + " height: " +
                    imgHeight + ",need reset.");
            imgWidth = originalBitmap.getWidth();
            imgHeight = originalBitmap.getHeight();
        }
        Logger.i(TAG, "onGlobalLayout: imgWidth = " + imgWidth + " height: " + imgHeight);
        // firstLayout stays true until a real image width is seen, and layouts that happen before a
        // bitmap is set leave the matrix untouched, so the first real layout fits it once.
        if (imgWidth <= 0) {
            return;
        }
        firstLayout = false;
        // 计算缩放比例（为了背景图matrix设置保持一致）
        float initScale = Math.min((float) width / imgWidth, (float) height / imgHeight);
        minScale = initScale;
        // 计算平移位置（居中）
        BigDecimal digitX = new BigDecimal(width - imgWidth);
        BigDecimal digitY = new BigDecimal(height - imgHeight);
        Logger.i(TAG, "onGlobalLayout: digitX = " + digitX + ",digitY:" + digitY);
        BigDecimal temp = new BigDecimal(2);
        BigDecimal dx = digitX.divide(temp, 2, BigDecimal.ROUND_HALF_UP);
        BigDecimal dy = digitY.divide(temp, 2, BigDecimal.ROUND_HALF_UP);
        Logger.i(TAG, "onGlobalLayout: dx = " + dx + ",dy:" + dy);
        // This first centers the unscaled image; the example gives dx = -540 and dy = 420, which
        // puts the image center at (540, 960). Scaling about the view center then leaves that
        // center fixed, producing a 1080x540 image in the middle.
        imageMatrix.postTranslate(dx.floatValue(), dy.floatValue());
        // 用计算出来的缩放进行缩放（设置缩放中心为图片中心）
        imageMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
        // setImageMatrix copies the matrix into ImageView and invalidates when it changed, which
        // makes onDraw run with the new transform.
        setImageMatrix(imageMatrix);
    }

    private interface Constant {
        interface ZERO {
            float ZERO_REAL_0 = 0f;
        }

        interface ONE {
            /**
             * 放大到2倍
             */
            float REAL_2 = 2f;
        }

        interface FIVE {
            float ONE_REAL_1_07 = 1.07f;
            float FIVE_REAL_0_93 = 0.93f;
        }
    }

    /**
     * 双击缩放动画，逐帧缩放到目标倍数
     */
    public class ZoomAnimator implements Runnable {
        // 动画目标
        public float TARGET_SCALE;
        public float X;
        public float Y;
        /**
         * Per-frame multiplier: 1.07 to grow, 0.93 to shrink, and 1 when the view is already at
         * the target.
         */
        public float mDelta = 1f;

        /**
         * If the current scale already equals the target, mDelta stays 1, so run() leaves the
         * matrix as it is and ends the animation.
         */
        public ZoomAnimator(float mScale, float x, float y) {
            this.TARGET_SCALE = mScale;
            this.X = x;
            this.Y = y;
            if (getScale() < TARGET_SCALE) {
                mDelta = Constant.FIVE.ONE_REAL_1_07;
            }
            if (getScale() > TARGET_SCALE) {
                mDelta = Constant.FIVE.FIVE_REAL_0_93;
            }
        }

        @Override
        public void run() {
            // 插值器，控制界面的缩放变化
            imageMatrix.postScale(mDelta, mDelta, X, Y);
            CompareImageView.this.resetMatrixBounds();
            setImageMatrix(imageMatrix);

            // 动画刷新过程
            float currentScale = getScale();
            // The animation continues while the target is not yet reached in the direction of
            // travel, reposting itself about every 16 ms.
            if (((mDelta > 1f) && (currentScale < TARGET_SCALE))
                    || ((mDelta < 1f) && (currentScale > TARGET_SCALE))) {
                CompareImageView.this.postDelayed(this, 16);
            } else {
                /**
                 * 补充没有完成的百分比的缩放
                 * 结束缩放动画
                 */
                float scale = TARGET_SCALE / currentScale;
                imageMatrix.postScale(scale, scale, X, Y);
                // 修复边距（不能出现左右上下多余白边）
                resetMatrixBounds();
                setImageMatrix(imageMatrix);
                // 动画结束
                CompareImageView.this.animating = false;
            }
        }
    }

    /**
     * 修复边距（处理缩放时不能出现左右上下多余的白边）
     */
    public final void resetMatrixBounds() {
        // 获得图片宽高
        RectF rect = getMatrixRectF();
        // imageView的宽高，不进行处理
        int width = getWidth();
        int height = getHeight();
        float deltaX = 0, deltaY = 0;

        /**
         * 1、判断缩放后图片的宽/高是否超出imageview宽/高
         * 2、超出时左边距是否有偏移，如果右偏移则恢复
         * 3、超出时右边距是否有偏移，如果左偏移则恢复
         */
        if (rect.width() >= width) {// 图片宽度大于屏幕的时候进行如下操作
            // When the image is at least as wide as the view, a gap at either edge is closed by
            // shifting the image flush with that edge.
            if (rect.left > Constant.ZERO.ZERO_REAL_0) {//  左边有残余白色边
                deltaX = -rect.left;
                Logger.e(TAG, "width err: " + rect.width() + "--" + rect.left + "--" + width);
            }
            if (rect.right < width) {
                // 右边有白色边
                deltaX = width - rect.right;
                Logger.e(TAG, "width err 2---->" + rect.width() + "--" + rect.left + "--" + width);
            }
        }

        if (rect.height() >= height) {
            if (rect.top > Constant.ZERO.ZERO_REAL_0) {
                deltaY = -rect.top;
            }
            if (rect.bottom < height) {
                deltaY = height - rect.bottom;
            }
        }
        /**
         * 图片（缩放后，宽/高）小于屏幕宽/高时，居中显示
         */
        if (rect.width() < width) {
            // Centers a narrow image by moving its center (right - width/2) to the view center.
            // Example: a 1080 view and a rect from 100 to 700 give 540 - 700 + 300 = 140, so the
            // image ends up at 240 to 840.
            deltaX = width * 0.5f - rect.right + 0.5f * rect.width();
            Logger.e(TAG, "width err 3---->" + rect.width() + "--" + rect.right + "result" + deltaX);
        }
        if (rect.height() < height) {
            deltaY = height * 0.5f - rect.bottom + 0.5f * rect.height();
            Logger.e(TAG, "width err 4---->" + rect.height() + "--" + rect.bottom + "result" + deltaY);
        }
        // Only the matrix changes here; each caller follows with setImageMatrix to redraw.
        imageMatrix.postTranslate(deltaX, deltaY);

    }

    /**
     * 根据imageMatrix计算出来的，代表这张图的宽高
     *
     * @return 返回实际的图片宽高（尽量、通过上下左右四个边缘点的坐标计算）
     */
    private RectF getMatrixRectF() {
        // Maps the image's pixel rectangle through imageMatrix to get where it lies in view
        // coordinates.
        Matrix matrix = imageMatrix;
        RectF rect = new RectF();
        Drawable dPng = getDrawable();
        if (null != dPng) {
            int imgWidth = dPng.getIntrinsicWidth();
            int imgHeight = dPng.getIntrinsicHeight();

            // Uses the same pixel-size substitution as onGlobalLayout, so the bounds agree with
            // the fitted matrix.
            if (originalBitmap != null && (originalBitmap.getWidth() != imgWidth
                    || originalBitmap.getHeight() != imgHeight)) {
                imgWidth = originalBitmap.getWidth();
                imgHeight = originalBitmap.getHeight();
            }
            // 初始化矩形的上下左右四个边缘，如果图片的外边是矩形
            // 初始值应该是：左：0，上：0，右：图片宽，下：图片高
            rect.set(Constant.ZERO.ZERO_REAL_0, Constant.ZERO.ZERO_REAL_0, imgWidth, imgHeight);
            // 通过matrix中保存的偏移进行计算实际的位置坐标
            matrix.mapRect(rect);
        }
        return rect;
    }

    // 获取缩放倍数
    private float getScale() {
        // 获取数值
        imageMatrix.getValues(matrixValues);
        // 获取水平缩放倍数
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * @return Drawable ， 用原始图片生成的Drawable
     */
    @Override
    public Drawable getDrawable() {
        // A new BitmapDrawable is built on each call; this class reads only its intrinsic size
        // from it.
        return new BitmapDrawable(getResources(), originalBitmap);
    }

    /**
     * 在拖动的时候，进行图片显示范围的控制
     */
    public final void limitBorderTranslation() {
        // Clamps a drag so no gap opens at an edge, but only along the axes handleDrag allowed. On
        // a blocked axis the image is smaller than the view, and the centering from
        // resetMatrixBounds is left as it is.
        RectF rect = getMatrixRectF();
        int width = getWidth();
        int height = getHeight();
        /**
         * 用于确定可以进行的位移
         * 初始值为0，滑动的时候，设置对应的方向偏移值，如果已经达到边界等极限，那么对应方向的偏移值保持为0
         */
        float deltaX = 0, deltaY = 0;
        // 上下是否有白边
        if (rect.top > 0 && canMoveVertically) {// 上面有缝
            deltaY = -rect.top;
            Logger.e(TAG, "上面留白距离---->" + rect.top);
        }
        if (rect.bottom < height && canMoveVertically) {// 下面有缝
            deltaY = height - rect.bottom;
            Logger.e(TAG, "下面留白距离---->" + rect.bottom);
        }

        // 左右两边是不是有白边
        if (rect.left > 0 && canMoveHorizontally) {
            deltaX = -rect.left;
            Logger.e(TAG, "左边留白距离---->" + rect.left);
        }
        if (rect.right < width && canMoveHorizontally) {
            deltaX = width - rect.right;
            Logger.e(TAG, "右边留白距离---->" + rect.right);
        }
        imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 上一次触摸的中心点
     */
    public float lastFocusX;
    public float lastFocusY;

    // 上一次触摸点的数量
    public int lastPointerCount;
    // 是否可以进行拖动
    public boolean isDragging;
    // 是否可以进行水平移动
    public boolean canMoveHorizontally;
    // 是否可以进行垂直移动
    public boolean canMoveVertically;

    public final void initPaint() {
        // Anti-aliasing, bitmap filtering and dithering smooth the layers when the matrix scales
        // them.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    public final boolean isBeyondTouchSlop(float dx, float dy) {
        // Compares the Euclidean length of the move with the slop in pixels.
        return Math.sqrt((dx * dx) + (dy * dy)) > touchSlop;
    }

    public final void handleDrag(RectF matrixRect, float x, float y) {
        // The delta is measured from the previous event's focus, which is updated right away, so
        // the slop test sees the movement of one event rather than the total since touch down.
        float dx = x - lastFocusX;
        float dy = y - lastFocusY;
        lastFocusX = x;
        lastFocusY = y;
        if (!isDragging) {
            isDragging = isBeyondTouchSlop(dx, dy);
        }
        if (!isDragging) {
            return;
        }

        // Axis permission is recomputed on each move. An image narrower or shorter than the view
        // cannot move along that axis, and limitBorderTranslation reads these flags.
        canMoveHorizontally = true;
        canMoveVertically = true;
        if (matrixRect.width() < getWidth()) {
            // 宽度小于屏幕不允许水平移动
            canMoveHorizontally = false;
            dx = 0;
        }
        if (matrixRect.height() < getHeight()) {
            // 高度小于屏幕不允许垂直移动
            canMoveVertically = false;
            dy = 0;
        }
        imageMatrix.postTranslate(dx, dy);
        // 控制边界（控制垂直/水平两个方向的边界）
        limitBorderTranslation();
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector deliver onScale calls for this gesture.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Only the x scale is read; it equals the y scale because the matrix only ever gets
        // uniform scales and translations.
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        Logger.e(TAG, "getScaleFactor---->" + scaleFactor);
        // 缩小不能小于最小缩放，放大不能大于4.0倍,不处理范围外的事情了
        if (scale < 4f && scaleFactor > 1.0f || scale > minScale && scaleFactor < 1.0f) {
            // 保证scaleFactor不会导致最终缩放超出最小缩放到4.0倍的范围
            float scaleValue = scale * scaleFactor;
            // Example: at scale 0.6 with minScale 0.5, a factor of 0.8 would give 0.48, so the
            // factor becomes 0.5 / 0.6 ≈ 0.833 and lands exactly on minScale.
            if (scaleValue < minScale) {
                scaleFactor = minScale / scale;
            }
            // Example: at scale 3.8, a factor of 1.1 would give 4.18, so the factor becomes 4 /
            // 3.8 ≈ 1.053.
            if (scale * scaleFactor > 4f) {
                scaleFactor = 4f / scale;
            }
            Logger.e(TAG, "scaleFactor->" + scaleFactor);
            // Scaling about the pinch focus keeps the point between the fingers still.
            imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            // 修复边距（不能出现左右上下多余白边/当缩放比较小的时候恢复居中）
            resetMatrixBounds();
            setImageMatrix(imageMatrix);
        }
        // Returning true marks the factor as used, so the next factor is relative to this event.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Double taps and confirmed single taps are checked first; when the gesture detector
        // consumes an event, pinch and drag never see it.
        if (gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        // 处理双指缩放
        scaleDetector.onTouchEvent(motionEvent);
        float x = 0, y = 0;
        // 获得点的数量
        int pointerCount = motionEvent.getPointerCount();
        // The drag follows the centroid of all pointers, so a two-finger move pans as well as
        // zooms.
        for (int i = 0; i < pointerCount; i++) {
            x += motionEvent.getX(i);
            y += motionEvent.getY(i);
        }
        // 取中心位置
        x /= pointerCount;
        y /= pointerCount;
        // 如果当前点的数量和记录的不一样说明有了双指触摸。单指恢复触摸
        if (lastPointerCount != pointerCount) {
            // 多指触摸／多指恢复单指触摸
            isDragging = false;
            // Re-basing the focus when a finger is added or lifted keeps the centroid jump from
            // being applied as a drag, and clearing isDragging makes the slop apply again.
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;

        // 获得当前图片的宽高
        RectF matrixRect = getMatrixRectF();
        // getAction is compared unmasked, so pointer-down and pointer-up events that carry a
        // pointer index fall to default.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 防止与viewpager滑动事件起冲突或者图片整体移动与fragment滑动事件冲突（子view处理完，此处不会再执行）
                if (matrixRect.width() > getWidth() || matrixRect.height() > getHeight()) {
                    // 父控件不要拦截，交给自己处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (matrixRect.width() > getWidth() || matrixRect.height() > getHeight()) {
                    // 父控件不要拦截，交给自己处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // 处理平移的时候触发的事件
                handleDrag(matrixRect, x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing the count makes the next touch down re-base the focus, since any pointer
                // count then differs.
                lastPointerCount = 0;
                break;
            default:
                Logger.i("default", "default");
                break;

        }
        // Always consuming keeps this view receiving the rest of each gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The alphas (0..255) are passed through unchanged to ImageUtil. The second and third layers
     * get transparent copies; the original layer is redrawn as it is.
     */
    public void setAlphaNum(int originalAlpha, int progress, int thirdProgress) {
        Logger.i(TAG, "setAlphaNum: enter");
        if (originalBitmap != null) {
            this.firstDrawBitmap = this.originalBitmap;
        }
        if (secondBitmap != null) {
            this.secondDrawBitmap = ImageUtil.getInstance().getTransparentBitmap(this.secondBitmap,
                    progress);
        }
        if (thirdBitmap != null) {
            this.thirdDrawBitmap = ImageUtil.getInstance().getTransparentBitmap(this.thirdBitmap,
                    thirdProgress);
        }
        // postInvalidate lets this be called off the UI thread. Each call copies from the
        // untouched sources, so repeated alphas do not compound.
        postInvalidate();
    }

    public interface SingleTapCallback {
        void onSingleTap(boolean singleTap);
    }

    public void setCallBack(SingleTapCallback singleTapCallback) {
        this.singleTapCallback = singleTapCallback;
    }
}
