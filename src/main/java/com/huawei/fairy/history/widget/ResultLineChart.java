/*
 * Renders one line series of entries with string labels on the x axis. It shows at most six points
 * at a time, scrolled to the right end, and can add a dashed horizontal reference line. Each
 * constructor runs initLineChart to set the touch, axis and legend options. setValues then builds
 * the dataset and the label formatter, and setLimitValue draws on the left axis that initLineChart
 * stores. The chart registers itself as its own gesture and value-selected listener, and those
 * callbacks mostly log.
 */
package com.huawei.fairy.history.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.R;

import java.util.ArrayList;
import java.util.List;

public class ResultLineChart extends LineChart
        implements OnChartValueSelectedListener, OnChartGestureListener {
    private static final String TAG = "ResultLineChart";

    /**
     * These hold the last lists passed to setValues; initLineChart starts them as empty lists.
     */
    private List<String> xValues;
    private List<Entry> yValues;

    private OnSingleTapListener onSingleTapListener;

    /**
     * Kept from initLineChart so that setLimitValue adds its lines to the same axis the dataset is
     * bound to.
     */
    private YAxis leftAxis;

    /**
     * Each constructor calls initLineChart after super, so the chart's axes and legend already
     * exist when they are configured.
     */
    public ResultLineChart(Context context) {
        super(context);
        initLineChart();
    }

    public ResultLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLineChart();
    }

    public ResultLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLineChart();
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartGesture lastPerformedGesture) {
        LogUtil.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    /**
     * Highlight-per-drag is on, so dragging marks points as the finger moves. Passing null clears
     * that highlight when any gesture other than a single tap ends, so only a tapped point stays
     * marked.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartGesture lastPerformedGesture) {
        LogUtil.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture unless it was a single tap
        if (lastPerformedGesture != ChartGesture.SINGLE_TAP) {
            highlightValues(null);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        LogUtil.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        LogUtil.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        LogUtil.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        LogUtil.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        LogUtil.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        LogUtil.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        LogUtil.i(TAG, "onValueSelected: entry = " + entry + ", highlight = " + highlight);
    }

    @Override
    public void onNothingSelected() {
    }

    private void initLineChart() {
        xValues = new ArrayList<>();
        yValues = new ArrayList<>();

        // This text is shown until setValues supplies data.
        setNoDataText(getResources().getString(R.string.with_no_data));
        setDescription(null);

        // enable touch gestures
        setTouchEnabled(true);

        // enable dragging, disable scaling
        setDragEnabled(true);
        setScaleEnabled(false);

        // 设置监听
        setOnChartValueSelectedListener(this);
        setOnChartGestureListener(this);

        // A coefficient close to 1 lets a fling keep scrolling longer before it stops.
        setDragDecelerationFrictionCoef(0.9f);

        // 设置网格背景
        setDrawGridBackground(false);

        setDrawGridBackground(false);

        setHighlightPerDragEnabled(true);

        // hide the legend
        Legend legend = getLegend();
        legend.setEnabled(false);

        XAxis xAxisChart = getXAxis();
        xAxisChart.setPosition(XAxisPosition.BOTTOM);
        xAxisChart.setDrawGridLines(false);
        xAxisChart.setDrawAxisLine(false);

        leftAxis = getAxisLeft();
        // The fixed 0 to 110 range keeps the y scale the same whatever values setValues supplies.
        leftAxis.setAxisMaxValue(110f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setLabelCount(3, true);
        leftAxis.setDrawGridLines(false); // 去掉网格
        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);
    }

    public void setValues(List<String> xValues, List<Entry> yValues) {
        this.xValues = xValues;
        this.yValues = yValues;

        for (int i = 0; i < xValues.size(); i++) {
            LogUtil.i(TAG, "setValues: xValue = " + xValues.get(i));
        }

        for (int i = 0; i < yValues.size(); i++) {
            LogUtil.i(TAG, "setValues: yValue = " + String.valueOf(yValues.get(i)));
        }

        // The labels are copied into an array that the formatter captures, so later changes to the
        // passed list do not alter the drawn labels.
        final String[] values = new String[this.xValues.size()];

        for (int i = 0; i < this.xValues.size(); i++) {
            values[i] = this.xValues.get(i);
        }

        // maps x indices to their labels
        ValueFormatter formatter = new ValueFormatter() {

            // Truncates the axis value to an index and returns that label, or an empty string
            // outside the labels. With labels a, b, c: 1.0 gives b, 3.0 gives empty and -1.0 gives
            // empty.
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                LogUtil.i(TAG, "getFormattedValue: value = " + value);

                // A single label is handled on its own path: indices -1 and 1 or more give empty,
                // and any other index gives values[0]. For example, 0.4 truncates to 0 and shows
                // the label.
                if (values.length == 1) {
                    if (-1 == (int) value) {
                        return "";
                    } else if ((int) value >= 1) {
                        return "";
                    } else {
                        return values[0];
                    }
                }

                if (-1 == (int) value || (int) value >= values.length) {
                    return "";
                } else {

                    return values[(int) value];
                }
            }
        };

        XAxis xAxis = getXAxis();
        // Granularity 1 stops the axis from placing labels between whole indices, which the
        // formatter would truncate into repeated labels.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);

        Context context = getContext();
        String descriptionText = context.getString(R.string.history_line_chart);

        // create a dataset and give it a type
        // y轴的数据集合
        LineDataSet set = new LineDataSet(yValues, descriptionText);
        // Binding to the left axis applies the fixed 0 to 110 range from initLineChart to these
        // points.
        set.setAxisDependency(AxisDependency.LEFT);
        set.setColor(getResources().getColor(R.color.text_selected));

        set.setCircleColor(getResources().getColor(R.color.text_selected));
        set.setCircleHoleColor(getResources().getColor(R.color.textWhite));

        set.setDrawCircles(true);
        set.setDrawCircleHole(true);

        set.setLineWidth(2f);
        set.setCircleSize(3f);

        set.setDrawValues(false);
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#01FF3954"));

        set.setDrawHighlightIndicators(false); // 隐藏点击时的十字线
        // create a data object with the data sets
        // 创建LineData
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set);
        LineData data = new LineData(dataSets);

        // setData has to come before the visible-range and move calls below, because they work
        // from the new data's x extent.
        setData(data);
        notifyDataSetChanged(); // let the chart know it's data has changed

        setVisibleXRangeMaximum(6); // 设置一屏显示6个点
        // With 10 labels this moves to x = 4, so indices 4 to 9 fill the six-point window.
        moveViewToX(this.xValues.size() - 6); // 默认显示最右侧点
    }

    /**
     * Each call adds a new dashed limit line at limitValue on the left axis, so calling it twice
     * leaves two lines; invalidate redraws the chart with the line.
     */
    public void setLimitValue(int limitValue) {
        LimitLine yourLimitLine = new LimitLine(limitValue);
        yourLimitLine.setLineWidth(1f);
        yourLimitLine.setLineColor(getResources().getColor(R.color.text_selected));
        yourLimitLine.setLabelPosition(LimitLabelPosition.RIGHT_TOP);
        yourLimitLine
                .setLabel(getContext().getString(
                        R.string.same_age_person));
        yourLimitLine.setTextSize(11f);
        yourLimitLine.setTextColor(getResources().getColor(R.color.text_selected));
        yourLimitLine.enableDashedLine(10f, 10f, 0f);
        leftAxis.addLimitLine(yourLimitLine);
        invalidate();
    }

    /**
     * Listener type for a single tap on an entry; the setter below stores one instance and
     * replaces any earlier one.
     */
    public interface OnSingleTapListener {
        /**
         * Callback for a single tap on a chart entry.
         *
         * @param entry    The tapped entry.
         *
         */
        void onSingleTap(Entry entry);
    }

    public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }
}
