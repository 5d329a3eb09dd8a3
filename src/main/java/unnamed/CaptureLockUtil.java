/*
 * Sets the auto-exposure and auto-white-balance locks together to the same value; passing false
 * releases both.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import com.huawei.easycamera.interfaces.core.IEasyCamera;

/**
 * Holds exposure and white balance still while the pictures of one skin test are taken.
 */
public class CaptureLockUtil {
    public static void setLocked(IEasyCamera camera, boolean locked) {
        camera.addCaptureOptions(CaptureRequest.CONTROL_AE_LOCK, locked);
        camera.addCaptureOptions(CaptureRequest.CONTROL_AWB_LOCK, locked);
    }
}
