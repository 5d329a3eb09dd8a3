// Stand-in for the vision kit's face clustering request (the groups of faces to cluster).
package com.huawei.hiai.vision.visionkit.face;

import java.util.ArrayList;
import java.util.List;

public class FaceClusterConfiguration {
    private final List<FaceClusterResult> groups = new ArrayList<>();

    public boolean isValid() {
        return !groups.isEmpty();
    }

    public void clearGroups() {
        groups.clear();
    }
}
