// Stand-in for the HwUIKit bubble layout: a rounded, colored bubble with a pointing arrow behind its children.
package com.huawei.uikit.hwbubblelayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HwBubbleLayout extends FrameLayout {
    private static final int ARROW_FROM_END = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bubbleRect = new RectF();
    private final int bubbleRadius;
    private final int arrowWidth;
    private final int arrowHeight;
    private ArrowDirection arrowDirection = ArrowDirection.TOP;
    private int arrowPosition;
    private boolean arrowPositionCenter = true;
    private int arrowStartLocation;

    public HwBubbleLayout(Context context) {
        this(context, null);
    }

    public HwBubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwBubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        bubbleRadius = (int) (16 * density);
        arrowWidth = (int) (16 * density);
        arrowHeight = (int) (8 * density);
        paint.setColor(Color.DKGRAY);
        setWillNotDraw(false);
        applyArrowPadding();
    }

    public void setArrowDirection(ArrowDirection direction) {
        arrowDirection = direction;
        applyArrowPadding();
        invalidate();
    }

    public int getBubbleRadius() {
        return bubbleRadius;
    }

    public void setArrowPosition(int position) {
        arrowPosition = position;
        arrowPositionCenter = false;
        invalidate();
    }

    public void setArrowPositionCenter(boolean centered) {
        arrowPositionCenter = centered;
        invalidate();
    }

    /**
     * 0 measures the arrow position from the start edge, 1 from the end edge.
     */
    public void setArrowStartLocation(int location) {
        arrowStartLocation = location;
        invalidate();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    private void applyArrowPadding() {
        boolean bottom = arrowDirection == ArrowDirection.BOTTOM;
        setPadding(getPaddingLeft(), bottom ? 0 : arrowHeight, getPaddingRight(), bottom ? arrowHeight : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= arrowHeight) {
            return;
        }
        boolean bottom = arrowDirection == ArrowDirection.BOTTOM;
        bubbleRect.set(0, bottom ? 0 : arrowHeight, width, bottom ? height - arrowHeight : height);
        float radius = Math.min(bubbleRadius, bubbleRect.height() / 2f);
        canvas.drawRoundRect(bubbleRect, radius, radius, paint);

        float center;
        if (arrowPositionCenter) {
            center = width / 2f;
        } else {
            boolean fromEnd = (arrowStartLocation == ARROW_FROM_END) != (getLayoutDirection() == LAYOUT_DIRECTION_RTL);
            center = fromEnd ? width - arrowPosition : arrowPosition;
        }
        float half = arrowWidth / 2f;
        center = Math.max(radius + half, Math.min(width - radius - half, center));
        path.reset();
        if (bottom) {
            path.moveTo(center - half, bubbleRect.bottom);
            path.lineTo(center, height);
            path.lineTo(center + half, bubbleRect.bottom);
        } else {
            path.moveTo(center - half, bubbleRect.top);
            path.lineTo(center, 0);
            path.lineTo(center + half, bubbleRect.top);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    public enum ArrowDirection {
        TOP,
        BOTTOM
    }
}
