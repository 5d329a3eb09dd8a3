// Stand-in for the vision kit's detected scene type.
package com.huawei.hiai.vision.visionkit.image.detector;

public class Scene {
    private int type;

    public Scene(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
