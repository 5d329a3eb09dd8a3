/*
 * Logs the lifecycle of a camera2 device. An open is logged with the caller's tag and a disconnect
 * does nothing. An error goes both to a health-report log and to ErrorReporter, together with the
 * action string given at construction.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.log.Logger;

/**
 * Camera state callback
 */
public class CameraStateCallback extends CameraDevice.StateCallback {
    /**
     * The action label attached to both error reports. It is fixed at construction, while tag is
     * public and can be changed later.
     */
    public final String action;

    public String tag;

    public CameraStateCallback(String tag, String action) {
        this.action = action;
        this.tag = tag;
    }

    @Override
    public void onOpened(final @NonNull CameraDevice cameraDevice) {
        Logger.i("MirrorCameraStateCallback", tag + ": camera opened");
    }

    @Override
    public void onDisconnected(final @NonNull CameraDevice cameraDevice) {
    }

    @Override
    public void onError(final @NonNull CameraDevice cameraDevice, final int error) {
        Logger.analyzeHealthReport("MirrorCameraStateCallback", "camera error:" + error + " action:" + action, null);
        ErrorReporter.reportOM101(action, String.valueOf(error), "camera error", null);
    }
}
