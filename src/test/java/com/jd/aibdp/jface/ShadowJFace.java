// Host stand-in for the native face tracker (libJFace): it is not on this host. It starts as the tracker does when its
// model file is there and readable (the stand-in does not read the model's contents), and in every frame it finds no
// face: its detection answers the tracker's record of zero faces (little-endian state code 0, face count 0).
package com.jd.aibdp.jface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Implements(JFace.class)
public class ShadowJFace {
    @Implementation
    protected static int initializationNative(String modelPath, int mode) {
        return new File(modelPath).canRead() ? 1 : 0;
    }

    @Implementation
    protected static byte[] detectFaceYUVNative(byte[] image, int width, int height, int stride, int rotate) {
        return noFace();
    }

    @Implementation
    protected static byte[] detectFaceRGBNative(byte[] image, int width, int height) {
        return noFace();
    }

    private static byte[] noFace() {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(0).array();
    }
}
