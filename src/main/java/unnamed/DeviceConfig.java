/*
 * Picks the main and uv camera IDs by checking each of the fixed IDs "0" to "5". For each ID it
 * reads a mirror-mode byte array from the camera characteristics. The first ID whose first byte is
 * 1 becomes the main camera, and the first ID whose first byte is 2 becomes the uv camera. The
 * check runs once, in the constructor of the shared static instance.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.huawei.commonlib.camera.HwCameraFlag;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;

/**
 * camera id configuration
 */
public class DeviceConfig {

    public static final String[] cameraIds = new String[] {"0", "1", "2", "3", "4", "5"};

    /**
     * Returned in place of the real modes when a characteristics lookup fails. Because its first
     * byte is 1, a failed ID is treated as a main-camera match.
     */
    public static final byte[] defaultMirrorModes = new byte[]{1, 2};

    public static DeviceConfig instance = new DeviceConfig();

    /**
     * Stays null if no probed ID reports 2 in its first byte. getUvCameraId covers that case with
     * a fallback.
     */
    public String uvCameraId;

    public String mainCameraId;

    public DeviceConfig() {
        detectCameraIds();
    }

    public static DeviceConfig getInstance() {
        return instance;
    }

    public final byte[] getMirrorModes(String cameraId) {
        byte[] modes = null;
        try {
            CameraManager cameraManager =
                    (CameraManager) AppContext.getContext().getSystemService(Context.CAMERA_SERVICE);
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            // This can return null if the key is missing, and detectCameraIds then skips that ID.
            modes = cameraCharacteristics.get(HwCameraFlag.HW_SENSOR_MIRROR_MODE);
        } catch (CameraAccessException | IllegalArgumentException e) {
            Logger.e("GlobalCameraId", "getDualOptimalSize error, key=" + HwCameraFlag.HW_SENSOR_MIRROR_MODE);
            modes = defaultMirrorModes;
        }

        return modes;
    }

    public String getDefaultMainCameraId() {
        return "2";
    }

    public String getUvCameraId() {
        // Falls back to "3" when detection found no uv camera. getRawCameraId returns the same
        // value.
        return StringUtils.isNotEmpty(uvCameraId) ? uvCameraId : "3";
    }

    public String getRawCameraId() {
        return getUvCameraId();
    }

    public final void detectCameraIds() {
        for (String cameraId : cameraIds) {
            byte[] modes = getMirrorModes(cameraId);
            if (modes != null && modes.length > 0) {
                // Only the first byte is checked. The empty checks mean the earliest matching ID
                // in array order wins each role.
                if (modes[0] == 1 && StringUtils.isEmpty(mainCameraId)) {
                    Logger.i("GlobalCameraId", "mainCameraId=" + cameraId);
                    mainCameraId = cameraId;
                }
                if (modes[0] == 2 && StringUtils.isEmpty(uvCameraId)) {
                    Logger.i("GlobalCameraId", "uvCameraId=" + cameraId);
                    uvCameraId = cameraId;
                }
            }
        }
    }
}
