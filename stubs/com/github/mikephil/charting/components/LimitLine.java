// Stand-in for MPAndroidChart's limit line: a labelled horizontal reference line at a y value.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    private final float limit;
    private float lineWidth = 2f;
    private int lineColor = Color.RED;
    private String label = "";
    private float[] dash;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    /**
     * The line width in dp.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Labels are drawn at the right end, above the line.
     */
    public void setLabelPosition(LimitLabelPosition position) {
    }

    /**
     * Dash and gap lengths in dp; the phase is where the pattern starts.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dash = new float[] {lineLength, spaceLength, phase};
    }

    public float[] getDash() {
        return dash;
    }

    public enum LimitLabelPosition {
        /**
         * Only one position exists here and setLabelPosition ignores its argument; MPAndroidChart
         * stores the position and has four corners.
         */
        RIGHT_TOP
    }
}
