/*
 * Gathers the settings for a visualization: an enabled flag, a full-range flag, an interval, a
 * color table with its count, a background picture with a flag saying it was updated, and an
 * untyped extra parameter. It is plain data with public fields and accessors, and unlike its
 * sibling classes it isn't Parcelable.
 */
package com.huawei.PEPlayerInterface;

public class PEVisualization {
    public boolean enabled;

    public boolean fullRange;

    public int interval;

    public int[] color;

    /**
     * This count is set on its own and is never taken from the color array's length, so callers
     * must keep the two consistent.
     */
    public int numColor;

    public boolean bgUpdated;

    public PEPicture background;

    public Object extParam;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFullRange() {
        return fullRange;
    }

    public void setFullRange(boolean fullRange) {
        this.fullRange = fullRange;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int[] getColor() {
        // Returns a copy, or an empty array if none is set, so changing the result leaves this
        // object unchanged.
        return (color == null) ? new int[0] : color.clone();
    }

    public void setColor(int[] color) {
        // A null array is ignored and the previous color table stays in place.
        if (color != null) {
            this.color = color.clone();
        }
    }

    public int getNumColor() {
        return numColor;
    }

    public void setNumColor(int numColor) {
        this.numColor = numColor;
    }

    public boolean isBgUpdated() {
        return bgUpdated;
    }

    public void setBgUpdated(boolean bgUpdated) {
        this.bgUpdated = bgUpdated;
    }

    public PEPicture getBackground() {
        return background;
    }

    public void setBackground(PEPicture background) {
        this.background = background;
    }

    public Object getExtParam() {
        return extParam;
    }

    public void setExtParam(Object extParam) {
        this.extParam = extParam;
    }
}
