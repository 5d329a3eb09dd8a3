// Stand-in for the PE player's video resolution answer.
package com.huawei.PEPlayerInterface;

public class PEVideoResolution {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
