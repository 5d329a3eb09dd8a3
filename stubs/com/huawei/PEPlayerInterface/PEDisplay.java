// Stand-in for the PE player's display setting: size and pixel format of the output.
package com.huawei.PEPlayerInterface;

public class PEDisplay {
    private int width;
    private int height;
    private int pixFormat;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPixFormat(int pixFormat) {
        this.pixFormat = pixFormat;
    }

    @Override
    public String toString() {
        return "PEDisplay{width=" + width + ", height=" + height + ", pixFormat=" + pixFormat + "}";
    }
}
