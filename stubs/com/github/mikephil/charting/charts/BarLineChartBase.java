// Stand-in for MPAndroidChart's bar/line chart base: lays out axes, draws grid, labels, limit lines and data on a Canvas, and handles taps and drags.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    protected final float density;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final GestureDetector gestureDetector;

    protected T data;
    protected Highlight[] highlights;

    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean drawGridBackground;
    private OnChartValueSelectedListener valueSelectedListener;
    private OnChartGestureListener gestureListener;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewLeftX = -Float.MAX_VALUE;

    // The visible x window and the y ranges of the last layout.
    private float windowLeft;
    private float windowWidth = 1f;
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new GestureHandler());
        xAxis.setTextColor(Color.DKGRAY);
        axisLeft.setTextColor(Color.DKGRAY);
        axisRight.setTextColor(Color.DKGRAY);
    }

    public void setData(T data) {
        this.data = data;
        this.highlights = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        highlights = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The legend is kept for configuration, but onDraw never draws it, unlike MPAndroidChart,
     * which draws the legend by default.
     */
    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /**
     * Pinch zoom is not offered by these charts, so there is nothing to switch.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * A drag stops where the finger lifts; there is no deceleration to tune.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.valueSelectedListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public void highlightValues(Highlight[] values) {
        this.highlights = values == null || values.length == 0 ? null : values;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange > 0 ? maxXRange : Float.MAX_VALUE;
        invalidate();
    }

    /**
     * Scrolls so that the visible x window starts at xValue (kept within the data).
     */
    public void moveViewToX(float xValue) {
        this.viewLeftX = xValue;
        invalidate();
    }

    /**
     * Extra room in x units on both sides of the data.
     */
    protected abstract float getXPadding();

    protected abstract YAxis.AxisDependency getAxisDependency(int setIndex);

    /**
     * The lowest y value a data range must include, or NaN for none.
     */
    protected float getRequiredYMinimum() {
        return Float.NaN;
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlights(Canvas canvas);

    protected float dp(float value) {
        return value * density;
    }

    protected float xToPixel(float x) {
        return content.left + (x - windowLeft) / windowWidth * content.width();
    }

    protected float pixelToX(float px) {
        return windowLeft + (px - content.left) / content.width() * windowWidth;
    }

    protected float yToPixel(float y, YAxis.AxisDependency side) {
        float[] range = side == YAxis.AxisDependency.RIGHT ? rightRange : leftRange;
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    protected float getWindowWidth() {
        return windowWidth;
    }

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (noDataText != null) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        computeRanges();
        layoutContent();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, leftRange, true);
        drawYAxis(canvas, axisRight, rightRange, false);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(content.left - dp(6), content.top - dp(6), content.right + dp(6), content.bottom + dp(1));
        drawData(canvas);
        drawHighlights(canvas);
        canvas.restoreToCount(save);
        drawLimitLines(canvas, axisLeft, YAxis.AxisDependency.LEFT);
        drawLimitLines(canvas, axisRight, YAxis.AxisDependency.RIGHT);
        drawDescription(canvas);
    }

    private void computeRanges() {
        float[] range = data.getRange();
        float pad = getXPadding();
        float dataLeft = range[0] - pad;
        float dataRight = range[1] + pad;
        if (dataRight - dataLeft <= 0f) {
            dataLeft -= 0.5f;
            dataRight += 0.5f;
        }
        float span = dataRight - dataLeft;
        windowWidth = Math.min(visibleXRangeMaximum, span);
        windowLeft = Math.max(dataLeft, Math.min(viewLeftX, dataRight - windowWidth));
        yRange(axisLeft, YAxis.AxisDependency.LEFT, leftRange);
        yRange(axisRight, YAxis.AxisDependency.RIGHT, rightRange);
    }

    private void yRange(YAxis axis, YAxis.AxisDependency side, float[] out) {
        float min = Float.NaN;
        float max = Float.NaN;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            if (getAxisDependency(s) != side) {
                continue;
            }
            for (int i = 0; i < data.getEntryCount(s); i++) {
                float y = data.getEntry(s, i).getY();
                min = Float.isNaN(min) ? y : Math.min(min, y);
                max = Float.isNaN(max) ? y : Math.max(max, y);
            }
        }
        if (Float.isNaN(min)) {
            min = 0f;
            max = 1f;
        }
        float required = getRequiredYMinimum();
        if (!Float.isNaN(required)) {
            min = Math.min(min, required);
        }
        float space = (max - min) * 0.1f;
        min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : min - space;
        max = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : max + space;
        if (max - min <= 0f) {
            max = min + 1f;
        }
        out[0] = min;
        out[1] = max;
    }

    private void layoutContent() {
        float margin = dp(8);
        float left = getPaddingLeft() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float top = getPaddingTop() + margin;
        float bottom = getHeight() - getPaddingBottom() - margin;
        left += yLabelWidth(axisLeft, leftRange);
        right -= yLabelWidth(axisRight, rightRange);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            float labelHeight = textPaint.getFontSpacing() + dp(xAxis.getYOffset());
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labelHeight;
            } else {
                top += labelHeight;
            }
        }
        content.set(left, top, right, bottom);
    }

    private float yLabelWidth(YAxis axis, float[] range) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        float width = Math.max(textPaint.measureText(axis.getFormattedLabel(range[0])),
                textPaint.measureText(axis.getFormattedLabel(range[1])));
        return width + dp(axis.getXOffset());
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setPathEffect(null);
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            // Labels are spread evenly from the range minimum to its maximum, unlike
            // MPAndroidChart, which rounds the label interval to a readable step unless the label
            // count is forced.
            float value = range[0] + (range[1] - range[0]) * i / (count - 1);
            float py = content.bottom - content.height() * i / (count - 1);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.rgb(224, 224, 224));
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float px = leftSide ? content.left - dp(axis.getXOffset()) : content.right + dp(axis.getXOffset());
                canvas.drawText(axis.getFormattedLabel(value), px, py + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float px = leftSide ? content.left : content.right;
            canvas.drawLine(px, content.top, px, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setPathEffect(null);
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        float first = (float) Math.ceil(windowLeft / step) * step;
        for (float x = first; x <= windowLeft + windowWidth + 1e-3f; x += step) {
            float px = xToPixel(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.rgb(224, 224, 224));
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                String label = xAxis.getFormattedLabel(x);
                float py = bottom ? content.bottom + dp(xAxis.getYOffset()) + textPaint.getTextSize()
                        : content.top - dp(xAxis.getYOffset());
                canvas.drawText(label, px, py, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float py = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, py, content.right, py, paint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, YAxis.AxisDependency side) {
        for (LimitLine line : axis.getLimitLines()) {
            float py = yToPixel(line.getLimit(), side);
            if (py < content.top || py > content.bottom) {
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            float[] dash = line.getDash();
            paint.setPathEffect(dash == null ? null
                    : new DashPathEffect(new float[] {dp(dash[0]), dp(dash[1])}, dp(dash[2])));
            canvas.drawLine(content.left, py, content.right, py, paint);
            paint.setPathEffect(null);
            String label = line.getLabel();
            if (label != null && !label.isEmpty()) {
                textPaint.setTextSize(dp(line.getTextSize()));
                textPaint.setColor(line.getTextColor());
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.right - dp(line.getXOffset()),
                        py - dp(line.getYOffset()) - dp(line.getLineWidth()), textPaint);
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        if (description == null || !description.isEnabled() || description.getText() == null
                || description.getText().isEmpty()) {
            return;
        }
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setColor(description.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(description.getXOffset()),
                getHeight() - getPaddingBottom() - dp(description.getYOffset()), textPaint);
    }

    /**
     * The entry nearest to a touch in x, over every data set.
     */
    private Highlight findHighlight(float touchX, float touchY) {
        if (!hasData() || content.width() <= 0) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            for (int i = 0; i < data.getEntryCount(s); i++) {
                Entry e = data.getEntry(s, i);
                float dx = Math.abs(xToPixel(e.getX()) - touchX);
                float dy = Math.abs(yToPixel(e.getY(), getAxisDependency(s)) - touchY);
                float distance = dx * 1000f + dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    private Entry entryFor(Highlight h) {
        for (int i = 0; i < data.getEntryCount(h.getDataSetIndex()); i++) {
            Entry e = data.getEntry(h.getDataSetIndex(), i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    private void selectAt(float touchX, float touchY, boolean toggle) {
        Highlight h = findHighlight(touchX, touchY);
        Highlight current = highlights == null ? null : highlights[0];
        boolean same = h != null && current != null && h.getX() == current.getX() && h.getY() == current.getY()
                && h.getDataSetIndex() == current.getDataSetIndex();
        if (h == null || (toggle && same)) {
            highlightValues(null);
            if (valueSelectedListener != null) {
                valueSelectedListener.onNothingSelected();
            }
            return;
        }
        if (same) {
            return;
        }
        highlightValues(new Highlight[] {h});
        if (valueSelectedListener != null) {
            valueSelectedListener.onValueSelected(entryFor(h), h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            if (gestureListener != null) {
                gestureListener.onChartGestureEnd(event, lastGesture);
            }
        }
        return true;
    }

    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            lastGesture = ChartGesture.NONE;
            if (gestureListener != null) {
                gestureListener.onChartGestureStart(e, lastGesture);
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            lastGesture = ChartGesture.SINGLE_TAP;
            if (gestureListener != null) {
                gestureListener.onChartSingleTapped(e);
            }
            selectAt(e.getX(), e.getY(), true);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap is only reported to the listener, unlike MPAndroidChart, which by
            // default also zooms in on the tapped point.
            lastGesture = ChartGesture.DOUBLE_TAP;
            if (gestureListener != null) {
                gestureListener.onChartDoubleTapped(e);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            lastGesture = ChartGesture.LONG_PRESS;
            if (gestureListener != null) {
                gestureListener.onChartLongPressed(e);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!dragEnabled) {
                return false;
            }
            float[] range = data.getRange();
            float span = range[1] - range[0] + 2 * getXPadding();
            if (windowWidth < span) {
                lastGesture = ChartGesture.DRAG;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                viewLeftX = windowLeft + distanceX / content.width() * windowWidth;
                if (gestureListener != null) {
                    gestureListener.onChartTranslate(e2, -distanceX, -distanceY);
                }
                invalidate();
            } else if (highlightPerDragEnabled) {
                lastGesture = ChartGesture.DRAG;
                selectAt(e2.getX(), e2.getY(), false);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastGesture = ChartGesture.FLING;
            if (gestureListener != null) {
                gestureListener.onChartFling(e1, e2, velocityX, velocityY);
            }
            return true;
        }
    }
}
