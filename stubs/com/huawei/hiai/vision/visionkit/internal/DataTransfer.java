// Stand-in for the vision kit's packer of a face clustering request into data blocks for the vision service.
package com.huawei.hiai.vision.visionkit.internal;

import com.huawei.hiai.pdk.utils.GsonUtil;
import com.huawei.hiai.vision.visionkit.face.FaceClusterConfiguration;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class DataTransfer {
    private DataTransfer() {
    }

    public static List<MemoryShare> transferToMemory(FaceClusterConfiguration configuration) {
        List<MemoryShare> blocks = new ArrayList<>(1);
        if (configuration != null) {
            blocks.add(new MemoryShare(GsonUtil.getGson().toJson(configuration).getBytes(StandardCharsets.UTF_8)));
        }
        return blocks;
    }
}
