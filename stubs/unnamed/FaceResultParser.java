// Stand-in for the JD face SDK's result decoder: turns the detector's packed output (little-endian: state code,
// face count, then per face its box, pose, ratio and landmark points) into a FaceResult.
package unnamed;

import com.jd.aibdp.jface.bean.FaceResult;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class FaceResultParser {
    private FaceResultParser() {
    }

    /**
     * @return the decoded result, or null when the detector gave nothing or a truncated record
     */
    public static FaceResult parse(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        try {
            int stateCode = buffer.getInt();
            int faceNumber = buffer.getInt();
            List<FaceInfo> faces = new ArrayList<>();
            for (int i = 0; i < faceNumber; i++) {
                FaceInfo face = new FaceInfo();
                face.left = buffer.getFloat();
                face.top = buffer.getFloat();
                face.right = buffer.getFloat();
                face.bottom = buffer.getFloat();
                face.poseX = buffer.getFloat();
                face.poseY = buffer.getFloat();
                face.poseZ = buffer.getFloat();
                face.ratio = buffer.getFloat();
                int pointCount = buffer.getInt();
                face.landmarks = new float[pointCount * 2];
                buffer.asFloatBuffer().get(face.landmarks);
                buffer.position(buffer.position() + face.landmarks.length * 4);
                faces.add(face);
            }
            return new FaceResult(stateCode, faceNumber, faces, null, 0L);
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            return null;
        }
    }
}
