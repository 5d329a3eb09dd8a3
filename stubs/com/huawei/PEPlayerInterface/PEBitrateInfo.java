// Stand-in for the PE player's start bitrate setting: type, bitrate and video size.
package com.huawei.PEPlayerInterface;

/**
 * Keeps four boxed Integer fields behind plain getters and setters; each reads null until set.
 */
public class PEBitrateInfo {
    private Integer type;
    private Integer bitrate;
    private Integer width;
    private Integer height;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
