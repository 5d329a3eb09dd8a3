// Host stand-in for the native face tracker (libJFace): it is not on this host. It starts as the tracker does when its
// model file is there and readable (the stand-in does not read the model's contents). In a camera frame (NV21) it finds
// the face as the ML kit face module's stand-in does (mlvision/FaceModule: the part that differs from the border's
// colour; a blank frame has none) and answers the tracker's record (little-endian: state code 0, face count, then the
// face's box, pose 0, its width's share of the frame and its outline, eye, nose and mouth points, all in the frame's own
// layout). The RGB detection, which nothing calls, finds no face.
package com.jd.aibdp.jface;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.util.Log;

import com.huawei.hms.ml.common.face.FaceFrameParcel;
import com.huawei.hms.ml.common.face.FaceParcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Implements(JFace.class)
public class ShadowJFace {
    /**
     * Records whether the last frame had a face; it starts false, so leading blank frames log
     * nothing and the first face logs once.
     */
    private static boolean seen;

    @Implementation
    protected static int initializationNative(String modelPath, int mode) {
        // Only the model file's readability decides the result: a readable path gives 1, a missing
        // or unreadable one 0, and mode is never looked at.
        return new File(modelPath).canRead() ? 1 : 0;
    }

    @Implementation
    protected static byte[] detectFaceYUVNative(byte[] image, int width, int height, int stride, int rotate)
            throws ReflectiveOperationException {
        // the frame as the sensor gives it: turned a quarter, its rows run along the upright picture's height
        int across = rotate % 180 == 0 ? width : height;
        // Rotation 90 or 270 swaps the two sizes and 0 or 180 keeps them; a 48 by 64 frame at 90
        // is read as 64 across and 48 down, the layout its bytes are in.
        int down = rotate % 180 == 0 ? height : width;
        FaceFrameParcel frame = new FaceFrameParcel();
        frame.setBytes(image);
        frame.setWidth(across);
        frame.setHeight(down);
        frame.setFormat(ImageFormat.NV21);
        // FaceModule.find is reached by reflection as a static method (null receiver) and made
        // accessible first; an exception inside it comes out wrapped in InvocationTargetException.
        Method find = Class.forName("com.huawei.hms.mlsdk.mlvision.FaceModule").getDeclaredMethod("find",
            FaceFrameParcel.class);
        find.setAccessible(true);
        FaceParcel face = (FaceParcel) find.invoke(null, frame);
        // The module gives null when no region differs from the border, and the answer is then the
        // eight-byte no-face record.
        if (face == null) {
            log(false, "JFace: no face in the " + across + "x" + down + " frame");
            return noFace();
        }
        float left = face.position.x;
        float top = face.position.y;
        log(true, "JFace: a face at [" + left + ", " + top + ", " + (left + face.width) + ", " + (top + face.height)
            + "] in the " + across + "x" + down + " frame, " + face.allPoints.size() + " points");
        // The header is 44 bytes: state, count, four box floats, three pose floats, the width
        // share and the point count; each point adds 8, so ten points make 124 bytes.
        ByteBuffer record = ByteBuffer.allocate(44 + face.allPoints.size() * 8).order(ByteOrder.LITTLE_ENDIAN);
        // The box is left, top, right, bottom, where right and bottom are the position plus the
        // face's width and height.
        record.putInt(0).putInt(1).putFloat(left).putFloat(top).putFloat(left + face.width).putFloat(top + face.height);
        // Pose is three zeros, followed by the face's width divided by the frame's across size.
        record.putFloat(0).putFloat(0).putFloat(0).putFloat(face.width / across).putInt(face.allPoints.size());
        for (PointF point : face.allPoints) {
            record.putFloat(point.x).putFloat(point.y);
        }
        return record.array();
    }

    @Implementation
    protected static byte[] detectFaceRGBNative(byte[] image, int width, int height) {
        return noFace();
    }

    /** The tracker's log says when a face comes into the frames or leaves them. */
    private static synchronized void log(boolean found, String message) {
        // A message is written only when found differs from the previous call, so a run of face
        // frames logs once and a run of blank ones once; synchronized so reading and setting seen
        // happen together.
        if (found != seen) {
            seen = found;
            Log.i("JFace", message);
        }
    }

    private static byte[] noFace() {
        // State 0 and face count 0, with nothing after them, so the reader sees no box or points.
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(0).array();
    }
}
