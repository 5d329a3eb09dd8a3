// Stand-in for MPAndroidChart's bar chart: draws each entry as a bar from the axis base to its value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXPadding() {
        return 0.5f;
    }

    @Override
    protected float getRequiredYMinimum() {
        return 0f;
    }

    @Override
    protected YAxis.AxisDependency getAxisDependency(int setIndex) {
        return data.getDataSets().get(setIndex).getAxisDependency();
    }

    private float baseY(YAxis.AxisDependency side) {
        YAxis axis = side == YAxis.AxisDependency.RIGHT ? getAxisRight() : getAxisLeft();
        float base = axis.isAxisMinCustom() ? Math.max(0f, axis.getAxisMinimum()) : 0f;
        return Math.min(content.bottom, yToPixel(base, side));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float halfWidth = data.getBarWidth() / 2f;
        for (BarDataSet set : data.getDataSets()) {
            YAxis.AxisDependency side = set.getAxisDependency();
            float base = baseY(side);
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xToPixel(e.getX() - halfWidth);
                float right = xToPixel(e.getX() + halfWidth);
                float top = yToPixel(e.getY(), side);
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), paint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextSize(dp(9));
                    textPaint.setColor(set.getColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // Bar values are printed with String.valueOf, so 5 shows as "5.0", unlike
                    // MPAndroidChart, which formats them through the data set's value formatter.
                    canvas.drawText(String.valueOf(e.getY()), (left + right) / 2f, Math.min(top, base) - dp(3),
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
        float halfWidth = data.getBarWidth() / 2f;
        for (Highlight h : highlights) {
            if (h.getDataSetIndex() >= data.getDataSetCount()) {
                continue;
            }
            BarDataSet set = data.getDataSets().get(h.getDataSetIndex());
            if (!set.isHighlightEnabled()) {
                continue;
            }
            YAxis.AxisDependency side = set.getAxisDependency();
            float base = baseY(side);
            float top = yToPixel(h.getY(), side);
            paint.setStyle(Paint.Style.FILL);
            // The highlight is always translucent black here, unlike MPAndroidChart, which uses
            // the data set's own highlight color and alpha.
            paint.setColor(Color.argb(120, 0, 0, 0));
            canvas.drawRect(xToPixel(h.getX() - halfWidth), Math.min(top, base), xToPixel(h.getX() + halfWidth),
                    Math.max(top, base), paint);
        }
    }
}
