// Stand-in for the JD makeup SDK's camera lookup: the id of the first camera facing the given direction.
package unnamed;

import android.hardware.Camera;

public final class CameraIdHelper {
    private CameraIdHelper() {
    }

    /**
     * @return the camera id, or -1 when no camera faces that way
     */
    public static int getCameraIdForDirection(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }
}
