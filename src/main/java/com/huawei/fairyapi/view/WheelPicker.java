/*
 * Draws items as text around a fixed middle slot and turns touch into one pixel offset, offsetY,
 * that every other part reads. onTouchEvent moves the offset directly while dragging and hands the
 * release to the Scroller. computeScroll advances the offset on each frame, snaps it onto a whole
 * row and finally calls select, which normalizes the offset and notifies the listener.
 * measureItems derives textMaxWidth and itemHeight, and onMeasure and onDraw need it to have run
 * after any change to text or spacing. Cyclic wheels wrap indexes with floorMod; other wheels
 * clamp the offset between the first and last item.
 */
package com.huawei.fairyapi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the item in the middle is the selected one. It is dragged or flung by touch and
 * always comes to rest on an item, then reports it to the OnWheelChangeListener.
 *
 * @param <T> item type, shown by its toString
 */
public class WheelPicker<T> extends View {
    /**
     * Milliseconds for every snap and every programmatic smooth scroll.
     */
    private static final int SNAP_DURATION = 200;

    /**
     * Lowest alpha factor for faded rows, so the farthest drawn rows stay faintly visible instead
     * of vanishing.
     */
    private static final float MIN_ALPHA = 0.2f;

    private List<T> dataList = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Scroller scroller;

    private final int minimumFlingVelocity;

    private final int maximumFlingVelocity;

    private VelocityTracker velocityTracker;

    private float lastY;

    private int textColor = Color.BLACK;

    private int textSize;

    private int selectedItemTextColor = Color.BLACK;

    private int selectedItemTextSize;

    private String itemMaximumWidthText;

    /**
     * Rows shown above and below the middle row; the view asks for 2 * halfVisibleItemCount + 1
     * rows of height.
     */
    private int halfVisibleItemCount = 2;

    private int itemWidthSpace;

    private int itemHeightSpace;

    private boolean zoomInSelectedItem = true;

    private boolean cyclic = true;

    private boolean textGradual = true;

    private boolean showCurtain = true;

    private int curtainColor = Color.TRANSPARENT;

    private boolean showCurtainBorder = true;

    private int curtainBorderColor = Color.LTGRAY;

    /**
     * Width of the widest text at the largest font size in use, set by measureItems.
     */
    private int textMaxWidth;

    /**
     * Row height in pixels, the font height plus itemHeightSpace. While it is zero, drawing and
     * touch handling are skipped.
     */
    private int itemHeight;

    /**
     * Scroll position in pixels: the item at position p is in the middle when offsetY is p * itemHeight.
     */
    private int offsetY;

    /**
     * Index of the item at rest in the middle; select and setDataList keep it inside the list when
     * the list has items.
     */
    private int currentPosition;

    private OnWheelChangeListener<T> onWheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = spToPx(16);
        selectedItemTextSize = spToPx(18);
        itemWidthSpace = dpToPx(16);
        itemHeightSpace = dpToPx(12);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Runs here so itemHeight is known before the first measure, even with no data.
        measureItems();
    }

    /**
     * Told when the wheel comes to rest on an item.
     *
     * @param <T> item type
     */
    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        // Keeps the selection in range when the new list is shorter: position 7 with a 5-item list
        // becomes 4, and an empty list gives 0.
        if (currentPosition > this.dataList.size() - 1) {
            currentPosition = Math.max(0, this.dataList.size() - 1);
        }
        // Stops a running scroll, which would otherwise carry on from an offset that belongs to
        // the old list.
        scroller.forceFinished(true);
        // Puts the kept position in the middle; measureItems below realigns again if the row
        // height changes.
        offsetY = currentPosition * itemHeight;
        measureItems();
        requestLayout();
        invalidate();
    }

    /**
     * Moves the wheel to an item; out of range positions are taken to the nearest end.
     *
     * @param position     item position
     * @param smoothScroll scroll to it instead of jumping
     */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        if (dataList.isEmpty()) {
            return;
        }
        // Clamps even in cyclic mode: with 5 items, -3 becomes 0 and 9 becomes 4.
        int target = Math.max(0, Math.min(position, dataList.size() - 1));
        scroller.forceFinished(true);
        // The smooth path does not select here. computeScroll calls select when the scroll ends,
        // and only then is the listener told. With no row height there is nothing to scroll, so
        // the wheel jumps instead.
        if (smoothScroll && itemHeight > 0) {
            scroller.startScroll(0, offsetY, 0, target * itemHeight - offsetY, SNAP_DURATION);
            invalidate();
            return;
        }
        // Jumps at once and notifies the listener before this method returns.
        select(target);
    }

    public void setItemMaximumWidthText(String itemMaximumWidthText) {
        this.itemMaximumWidthText = itemMaximumWidthText;
        measureItems();
        requestLayout();
        invalidate();
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        measureItems();
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextColor(@ColorInt int selectedItemTextColor) {
        this.selectedItemTextColor = selectedItemTextColor;
        invalidate();
    }

    public void setSelectedItemTextSize(int selectedItemTextSize) {
        this.selectedItemTextSize = selectedItemTextSize;
        measureItems();
        requestLayout();
        invalidate();
    }

    public void setHalfVisibleItemCount(int halfVisibleItemCount) {
        // Negative counts become zero, which shows only the middle row.
        this.halfVisibleItemCount = Math.max(0, halfVisibleItemCount);
        requestLayout();
        invalidate();
    }

    public void setItemWidthSpace(int itemWidthSpace) {
        this.itemWidthSpace = itemWidthSpace;
        // Only onMeasure reads this spacing, so measureItems is not needed here, unlike the height
        // spacing, which is part of itemHeight.
        requestLayout();
        invalidate();
    }

    public void setItemHeightSpace(int itemHeightSpace) {
        this.itemHeightSpace = itemHeightSpace;
        measureItems();
        requestLayout();
        invalidate();
    }

    public void setZoomInSelectedItem(boolean zoomInSelectedItem) {
        this.zoomInSelectedItem = zoomInSelectedItem;
        measureItems();
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // After cyclic scrolling the offset can lie outside 0 to the last row, so it is rebuilt
        // from currentPosition to keep the wheel on its item in either mode.
        offsetY = currentPosition * itemHeight;
        invalidate();
    }

    public void setTextGradual(boolean textGradual) {
        this.textGradual = textGradual;
        invalidate();
    }

    public void setShowCurtain(boolean showCurtain) {
        this.showCurtain = showCurtain;
        invalidate();
    }

    public void setCurtainColor(@ColorInt int curtainColor) {
        this.curtainColor = curtainColor;
        invalidate();
    }

    public void setShowCurtainBorder(boolean showCurtainBorder) {
        this.showCurtainBorder = showCurtainBorder;
        invalidate();
    }

    public void setCurtainBorderColor(@ColorInt int curtainBorderColor) {
        this.curtainBorderColor = curtainBorderColor;
        invalidate();
    }

    private void measureItems() {
        // When the selected item is zoomed, rows are sized for the larger of the two text sizes so
        // the zoomed text still fits; 16sp and 18sp are measured at 18sp.
        int largest = zoomInSelectedItem ? Math.max(textSize, selectedItemTextSize) : textSize;
        paint.setTextSize(largest);
        textMaxWidth = 0;
        // A sample text fixes the width whatever the data; otherwise every item is measured
        // through String.valueOf.
        if (itemMaximumWidthText != null) {
            textMaxWidth = (int) paint.measureText(itemMaximumWidthText);
        } else {
            for (T item : dataList) {
                textMaxWidth = Math.max(textMaxWidth, (int) paint.measureText(String.valueOf(item)));
            }
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int oldHeight = itemHeight;
        // bottom minus top is the full extent of the font, so rows leave room for both accents and
        // descenders.
        itemHeight = (int) (metrics.bottom - metrics.top) + itemHeightSpace;
        // A new row height would leave offsetY between rows, so the offset is rebuilt from
        // currentPosition.
        if (oldHeight != itemHeight) {
            offsetY = currentPosition * itemHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = textMaxWidth + itemWidthSpace + getPaddingLeft() + getPaddingRight();
        // With itemHeight 60 and halfVisibleItemCount 2 this asks for 300 pixels plus padding;
        // resolveSize then applies the parent's limits.
        int height = itemHeight * (2 * halfVisibleItemCount + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = dataList.size();
        // Nothing to draw, and a zero row height would make floorDiv throw.
        if (size == 0 || itemHeight == 0) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        float centerX = (left + right) / 2f;
        // Middle of the content area inside the padding; the curtain and the selected row are
        // centred on it.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float curtainTop = centerY - itemHeight / 2f;
        float curtainBottom = centerY + itemHeight / 2f;
        if (showCurtain) {
            paint.setColor(curtainColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, curtainTop, right, curtainBottom, paint);
        }
        if (showCurtainBorder) {
            paint.setColor(curtainBorderColor);
            canvas.drawLine(left, curtainTop, right, curtainTop, paint);
            canvas.drawLine(left, curtainBottom, right, curtainBottom, paint);
        }
        // first is the item at or just above the middle, and fraction is how far past it the wheel
        // has scrolled, 0 to itemHeight - 1 even for negative offsets. With itemHeight 60, offsetY
        // 130 gives first 2 and fraction 10, and offsetY -10 gives first -1 and fraction 50.
        int first = Math.floorDiv(offsetY, itemHeight);
        int fraction = offsetY - first * itemHeight;
        float fadeDistance = itemHeight * (halfVisibleItemCount + 1f);
        // One extra row on each side covers rows that are only partly in view while scrolling.
        for (int i = -halfVisibleItemCount - 1; i <= halfVisibleItemCount + 1; i++) {
            int index = first + i;
            if (cyclic) {
                // floorMod keeps negative indexes in range, so with 5 items index -1 draws item 4.
                index = Math.floorMod(index, size);
            } else if (index < 0 || index >= size) {
                continue;
            }
            // Pixel distance of this row from the middle, negative above. With fraction 10 and
            // rows of 60, row i 0 is 10 pixels above and is selected because 10 is under 30, and
            // row i 1 is 50 pixels below.
            float distance = i * itemHeight - fraction;
            boolean selected = Math.abs(distance) < itemHeight / 2f;
            // Size and colour are set again for every row because setColor also resets the alpha
            // that the fade below changes.
            paint.setTextSize(selected && zoomInSelectedItem ? selectedItemTextSize : textSize);
            paint.setColor(selected ? selectedItemTextColor : textColor);
            if (textGradual) {
                // Fades linearly over one row more than are half visible. With itemHeight 60 and
                // halfVisibleItemCount 2, fadeDistance is 180, so a row 120 pixels away keeps a
                // third of its alpha, and never less than MIN_ALPHA.
                float ratio = Math.max(MIN_ALPHA, 1f - Math.abs(distance) / fadeDistance);
                paint.setAlpha((int) (Color.alpha(paint.getColor()) * ratio));
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent puts the visual
            // centre of the text on the row centre.
            float baseline = centerY + distance - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(String.valueOf(dataList.get(index)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, no row height or a disabled view, the default View handling applies and
        // the wheel does not move.
        if (dataList.isEmpty() || itemHeight == 0 || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            // One tracker serves the whole gesture and is released on up or cancel.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down lowers the offset and brings earlier items to the middle;
                // clamping stops a non-cyclic wheel at its first and last item.
                offsetY = clampOffset(offsetY - (int) (event.getY() - lastY));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the platform maximum.
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minimumFlingVelocity) {
                    // The velocity is negated because the offset grows against the finger's
                    // direction. The end point is then moved to the nearest row, so the fling
                    // comes to rest on an item.
                    scroller.fling(0, offsetY, 0, -velocity, 0, 0, minOffset(), maxOffset());
                    scroller.setFinalY(alignedOffset(scroller.getFinalY()));
                } else {
                    // A slow release snaps to the nearest row: offset 95 with rows of 60 moves to
                    // 120.
                    scroller.startScroll(0, offsetY, 0, alignedOffset(offsetY) - offsetY, SNAP_DURATION);
                }
                releaseVelocityTracker();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                scroller.startScroll(0, offsetY, 0, alignedOffset(offsetY) - offsetY, SNAP_DURATION);
                releaseVelocityTracker();
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns false once the scroller finished on an earlier frame, so select below runs once
        // per scroll.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        offsetY = scroller.getCurrY();
        // On every frame of a running scroll this stores the offset and asks for the next frame.
        if (!scroller.isFinished()) {
            postInvalidateOnAnimation();
            return;
        }
        // If the scroll ended between rows, a short snap follows and selection waits until that
        // snap ends.
        int aligned = alignedOffset(offsetY);
        if (aligned != offsetY) {
            scroller.startScroll(0, offsetY, 0, aligned - offsetY, SNAP_DURATION);
            postInvalidateOnAnimation();
            return;
        }
        // floorDiv rather than plain division keeps negative cyclic offsets on the right row; the
        // offset is exactly on a row at this point.
        select(Math.floorDiv(offsetY, itemHeight));
    }

    private void select(int position) {
        int size = dataList.size();
        // Cyclic positions wrap, so -1 with 5 items becomes 4, which also pulls offsetY back near
        // zero after long cyclic scrolling. Other positions are clamped.
        currentPosition = cyclic ? Math.floorMod(position, size) : Math.max(0, Math.min(position, size - 1));
        offsetY = currentPosition * itemHeight;
        invalidate();
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(dataList.get(currentPosition), currentPosition);
        }
    }

    private int alignedOffset(int offset) {
        // Rounds to the nearest row and then clamps: with rows of 60, offset 130 gives 2.17 rows
        // and becomes 120, and 95 gives 1.58 rows and also becomes 120.
        return clampOffset(Math.round(offset / (float) itemHeight) * itemHeight);
    }

    private int clampOffset(int offset) {
        return Math.max(minOffset(), Math.min(offset, maxOffset()));
    }

    private int minOffset() {
        // A quarter of the int range bounds cyclic scrolling only loosely, which leaves room for
        // the deltas added to offsetY without int overflow.
        return cyclic ? Integer.MIN_VALUE / 4 : 0;
    }

    private int maxOffset() {
        // Offset that puts the last item in the middle.
        return cyclic ? Integer.MAX_VALUE / 4 : (dataList.size() - 1) * itemHeight;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            // Returns the tracker to the system pool; clearing the field makes the next gesture
            // obtain a fresh one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int spToPx(float sp) {
        // The cast truncates to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
