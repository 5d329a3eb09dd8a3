// Stand-in for the PE player's view margins, in pixels.
package com.huawei.PEPlayerInterface;

/**
 * Lacking setters, every margin here reads zero.
 */
public class ViewMargin {
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }
}
