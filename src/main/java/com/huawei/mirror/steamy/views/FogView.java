/*
 * Shows a fog image that touch strokes wipe away. drawFog scales a drawable onto an offscreen
 * bitmap, foreBitmap, through canvasTemp. Touch input arrives only through onTouchEventDelegate,
 * which extends one shared Path. onDraw shows foreBitmap and then strokes every stored shape and
 * the live path onto canvasTemp with an erasing paint. On ACTION_UP the stroke is packed into a
 * Line and run as a DrawCommand that is given this view as its ShapeExecutor, and the path and
 * coordinates are reset. Until drawFog has run, canvasTemp is null and strokes change nothing on
 * screen.
 */
package com.huawei.mirror.steamy.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.commonlib.util.ResourceUtil;
import com.huawei.mirror.steamy.cmd.DrawCommand;
import com.huawei.mirror.steamy.shape.Line;
import com.huawei.mirror.steamy.shape.Shape;
import com.huawei.mirror.steamy.shape.ShapeInfo;
import com.huawei.mirror.util.Util;
import com.huawei.mirror.utilinterface.ShapeExecutor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * fog view.
 */
@SuppressLint("ViewConstructor")
public class FogView extends View implements ShapeExecutor {
    /**
     * Marks coordinates not yet set; CLEAR_VALUE below marks them as cleared after a finished
     * stroke.
     */
    private static final float INIT_VALUE = -10.0f;

    private static final float CLEAR_VALUE = -100.0f;

    /**
     * Factor applied to the stroke distance when sizing the redraw rectangle during ACTION_MOVE.
     */
    private static final int DOUBLE = 2;

    private static final int BASE = 25;

    /**
     * Used both as the inner blur radius and as the corner radius that rounds the stroke's
     * polyline.
     */
    private static final float RADIUS = 10.0f;

    private OnPaintListener onPaintListener;

    /**
     * True right after drawFog resets the path, so the next ACTION_MOVE starts a new contour with
     * moveTo instead of drawing a line from a stale point.
     */
    boolean isResetPath = false;

    private List<Shape> shapes;

    /**
     * Stroke under construction, shared by touch handling, onDraw and the Line built on ACTION_UP.
     */
    Path path;

    Paint paint;

    /**
     * Fog layer shown by onDraw; ARGB_4444 keeps an alpha channel, so DST_OUT strokes leave
     * see-through holes in it.
     */
    Bitmap foreBitmap;

    Canvas canvasTemp;

    /**
     * Field initializers run after super(context), so getContext() is already set here; 50 dp
     * becomes pixels, e.g. 150 px at density 3.
     */
    private float strokeWidth = Util.dip2px(getContext(), 50);

    private float moveX = INIT_VALUE;

    private float moveY = INIT_VALUE;

    private float startX = INIT_VALUE;

    private float startY = INIT_VALUE;

    private float endX = INIT_VALUE;

    private float endY = INIT_VALUE;

    /**
     * Integer touch points collected for the current gesture and cleared on ACTION_UP.
     */
    private List<Integer> listX;

    private List<Integer> listY;

    int width;

    int height;

    Bitmap tempBitmap;

    Matrix matrix;

    public FogView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        init();
    }
    public void setOnPaintListener(OnPaintListener listener) {
        onPaintListener = listener;
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(RADIUS, BlurMaskFilter.Blur.INNER);
        paint.setMaskFilter(blurMaskFilter);
        paint.setPathEffect(new CornerPathEffect(RADIUS));
        paint.setStyle(Paint.Style.STROKE);
        // DST_OUT removes destination alpha where the stroke lands, so painting on canvasTemp
        // erases fog instead of adding white.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        path = new Path();
        shapes = new LinkedList<>();
        listX = new ArrayList<>();
        listY = new ArrayList<>();
    }

    public void drawFog(int alpha) {
        // The decoded image is drawn once into foreBitmap and then recycled, so only the scaled
        // copy is kept.
        tempBitmap = BitmapFactory.decodeResource(getResources(),
                ResourceUtil.getDrawableId(getContext(), "ck_fog_005"));
        foreBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Paint fogPaint = new Paint();
        fogPaint.setAntiAlias(true);
        fogPaint.setDither(true);
        fogPaint.setAlpha(alpha);
        canvasTemp = new Canvas(foreBitmap);
        canvasTemp.drawColor(Color.TRANSPARENT);
        matrix = new Matrix();
        // Each axis is scaled separately so the image fills the view exactly; e.g. a 540x960 image
        // in a 1080x1920 view gives 2.0 on both axes, while a 1080x1080 view would stretch it
        // unevenly.
        float scaleX = width * 1.0f / tempBitmap.getWidth();
        float scaleY = height * 1.0f / tempBitmap.getHeight();
        matrix.setScale(scaleX, scaleY);
        canvasTemp.drawBitmap(tempBitmap, matrix, fogPaint);
        tempBitmap.recycle();
        // A new fog layer starts with an empty stroke; postInvalidate lets this be called off the
        // UI thread.
        path.reset();
        isResetPath = true;
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // foreBitmap is drawn first, so erasing done later in this pass shows on the next frame.
        if (foreBitmap != null) {
            canvas.drawBitmap(foreBitmap, 0, 0, null);
        }
        if (canvasTemp != null) {
            // Every stored shape is replayed onto the fog canvas on each draw, and the live path
            // last, so a stroke in progress erases as the finger moves.
            for (Shape shape : shapes) {
                shape.draw(canvasTemp);
            }
            if (path != null && !path.isEmpty()) {
                canvasTemp.drawPath(path, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches delivered directly are ignored; callers feed events through onTouchEventDelegate
        // instead.
        return false;
    }

    /**
     * ontouch event delegate.
     *
     * @param event the event.
     */
    public void onTouchEventDelegate(MotionEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                if (onPaintListener != null) {
                    onPaintListener.onPaint();
                }
                // Start point of the gesture; ACTION_MOVE also uses it to size the redraw area.
                listX.add((int) startX);
                listY.add((int) startY);
                path.moveTo(startX, startY);
                isResetPath = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                listX.add((int) moveX);
                listY.add((int) moveY);
                if (isResetPath) {
                    path.moveTo(moveX, moveY);
                    isResetPath = false;
                } else {
                    path.lineTo(moveX, moveY);
                }

                // Redraws a square around the current point whose half-side is twice the distance
                // from the start; e.g. start (100,100), current (130,140): distance 50, half-side
                // 100, rectangle (30,40)-(230,240).
                int radius = (int) Math.sqrt((startX - moveX) * (startX - moveX) 
                        + (startY - moveY) * (startY - moveY));
                radius = radius * DOUBLE;
                invalidate((int) (moveX - radius), (int) (moveY - radius), 
                        (int) (moveX + radius), (int) (moveY + radius));
                break;
            case MotionEvent.ACTION_UP:
                doActionUp(event);
                break;
            default:
                break;
        }
    }

    private void doActionUp(MotionEvent event) {
        endX = event.getX();
        endY = event.getY();
        listX.add((int) startX);
        listX.add((int) startY);
        listY.add((int) endX);
        listY.add((int) endY);
        // ShapeInfo gets the gesture's start and end, the touch ellipse's major axis and the path,
        // and DrawCommand executes the resulting Line with this view as its ShapeExecutor.
        ShapeInfo info = new ShapeInfo(startX, startY, endX, endY, 0);
        info.setThink(event.getTouchMajor());
        info.setPath(path);
        Line line = new Line(info);
        DrawCommand command = new DrawCommand(line, this);
        command.execute();
        // Clears per-gesture state so the next ACTION_DOWN starts a fresh path, with coordinates
        // set to CLEAR_VALUE.
        path.reset();
        listX.clear();
        listY.clear();
        startX = CLEAR_VALUE;
        startY = CLEAR_VALUE;
        moveX = CLEAR_VALUE;
        moveY = CLEAR_VALUE;
        endX = CLEAR_VALUE;
        endY = CLEAR_VALUE;
        invalidate();
    }

    /**
     * Nulls canvasTemp before recycling so onDraw stops drawing into the bitmap; drawFog must run
     * again before fog shows.
     */
    public void realease() {
        canvasTemp = null;
        if (foreBitmap != null && !foreBitmap.isRecycled()) {
            foreBitmap.recycle();
            foreBitmap = null;
        }
    }

    @Override
    public void addShape(Shape shape) {
        // Null shapes are ignored, so onDraw never meets one.
        if (shape == null) {
            return;
        }
        shapes.add(shape);
    }

    @Override
    public void deleteShape() {
        // Removes the newest shape and needs at least one; on an empty list size() - 1 is -1 and
        // remove throws IndexOutOfBoundsException.
        shapes.remove(shapes.size() - 1);
    }

    /**
     * on paint listener.
     */
    public interface OnPaintListener {
        /**
         * on paint cb.
         */
        void onPaint();
    }
}
