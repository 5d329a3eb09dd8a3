// Stand-in for the VR player's drawable video surface contract (sphere or plane).
package com.huawei.vr.objects;

public interface VideoObject {
    void uploadVerticesBuffer(int positionHandle);

    void uploadTexCoordinateBuffer(int textureCoordinateHandle);

    void draw();
}
