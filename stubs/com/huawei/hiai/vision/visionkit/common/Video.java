// Stand-in for the vision kit's input video (its file path).
package com.huawei.hiai.vision.visionkit.common;

public class Video {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
