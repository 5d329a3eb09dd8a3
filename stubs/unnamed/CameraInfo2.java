// Stand-in for the JD makeup SDK's camera description: camera id, preview size, rotation and facing.
package unnamed;

public class CameraInfo2 {
    public int cameraId;

    public int width;

    public int height;

    public int rotation;

    public int facing;

    @Override
    public String toString() {
        return "CameraInfo2{cameraId=" + cameraId + ", width=" + width + ", height=" + height + ", rotation="
            + rotation + ", facing=" + facing + "}";
    }
}
