// Stand-in for the vision kit's face feature request (the faces whose features are wanted).
package com.huawei.hiai.vision.visionkit.face;

import java.util.List;

public class FaceFeatureConfiguration {
    private List<Face> faces;

    public List<Face> getFaces() {
        return faces;
    }

    public void setFaces(List<Face> faces) {
        this.faces = faces;
    }
}
