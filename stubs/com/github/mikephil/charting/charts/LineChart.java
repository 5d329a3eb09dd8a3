// Stand-in for MPAndroidChart's line chart: draws each data set as a line with optional fill, circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    /**
     * Fixed here, so a data set's fill alpha is ignored, unlike MPAndroidChart, which uses the
     * set's value.
     */
    private static final int FILL_ALPHA = 85;

    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXPadding() {
        return 0f;
    }

    @Override
    protected YAxis.AxisDependency getAxisDependency(int setIndex) {
        return data.getDataSets().get(setIndex).getAxisDependency();
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            YAxis.AxisDependency side = set.getAxisDependency();
            path.reset();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = xToPixel(e.getX());
                float py = yToPixel(e.getY(), side);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                Path fill = new Path(path);
                // Always fills down to the content bottom; MPAndroidChart asks the set's fill
                // formatter where the fill line lies.
                fill.lineTo(xToPixel(set.getEntryForIndex(count - 1).getX()), content.bottom);
                fill.lineTo(xToPixel(set.getEntryForIndex(0).getX()), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                int fillColor = set.getFillColor();
                paint.setColor(Color.argb(FILL_ALPHA * Color.alpha(fillColor) / 255, Color.red(fillColor),
                        Color.green(fillColor), Color.blue(fillColor)));
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = xToPixel(e.getX());
                float py = yToPixel(e.getY(), side);
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    float radius = dp(set.getCircleRadius());
                    canvas.drawCircle(px, py, radius, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(px, py, radius / 2f, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextSize(dp(9));
                    textPaint.setColor(set.getColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // Uses String.valueOf and the line color, not the set's value formatter and
                    // value text color as MPAndroidChart does.
                    canvas.drawText(String.valueOf(e.getY()), px, py - dp(set.getCircleRadius()) - dp(3),
                            textPaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        if (highlights == null) {
            return;
        }
        for (Highlight h : highlights) {
            if (h.getDataSetIndex() >= data.getDataSetCount()) {
                continue;
            }
            ILineDataSet set = data.getDataSets().get(h.getDataSetIndex());
            if (!set.isHighlightEnabled() || !set.isDrawHighlightIndicators()) {
                continue;
            }
            float px = xToPixel(h.getX());
            float py = yToPixel(h.getY(), set.getAxisDependency());
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(dp(0.5f));
            // Width and color are fixed, ignoring the set's highlight color and line width that
            // MPAndroidChart uses.
            paint.setColor(Color.rgb(255, 187, 115));
            canvas.drawLine(px, content.top, px, content.bottom, paint);
            canvas.drawLine(content.left, py, content.right, py, paint);
        }
    }
}
