// Stand-in for the PE player's subtitle item: text or image (base64) subtitle with timing, style and placement.
package com.huawei.PEPlayerInterface;

/**
 * Holds a subtitle's text or image with timing, style and placement behind getters only; subtitle
 * starts as an empty string, the rest as zero or null, and toString adds just the image length.
 */
public class PESubtitle {
    private String subtitle = "";
    private String imageData;
    private int subType;
    private int startTS;
    private int endTS;
    private int startFlag;
    private int fontSize;
    private int bold;
    private int italic;
    private int underline;
    private int horAlign;
    private int verAlign;
    private float marginLeft;
    private float marginTop;
    private float x;
    private float y;
    private float displayWidth;
    private float displayHeight;
    private int disPlayWhByPer;
    private int disPlayPosByPer;

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageData() {
        return imageData;
    }

    public int getSubType() {
        return subType;
    }

    public int getStartTS() {
        return startTS;
    }

    public int getEndTS() {
        return endTS;
    }

    public int getStartFlag() {
        return startFlag;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getBold() {
        return bold;
    }

    public int getItalic() {
        return italic;
    }

    public int getUnderline() {
        return underline;
    }

    public int getHorAlign() {
        return horAlign;
    }

    public int getVerAlign() {
        return verAlign;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getDisplayWidth() {
        return displayWidth;
    }

    public float getDisplayHeight() {
        return displayHeight;
    }

    public int getDisPlayWhByPer() {
        return disPlayWhByPer;
    }

    public int getDisPlayPosByPer() {
        return disPlayPosByPer;
    }

    public String toStringNoImage() {
        return "PESubtitle{subtitle=" + subtitle + ", subType=" + subType + ", startTS=" + startTS + ", endTS=" + endTS
                + ", x=" + x + ", y=" + y + ", displayWidth=" + displayWidth + ", displayHeight=" + displayHeight + "}";
    }

    @Override
    public String toString() {
        return toStringNoImage() + (imageData == null ? "" : " image length=" + imageData.length());
    }
}
