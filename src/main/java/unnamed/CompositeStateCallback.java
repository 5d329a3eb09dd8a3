/*
 * Fans out camera device state events. Each override loops over the array given at construction
 * and passes the same camera, and the error code, to every callback in array order.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;

/**
 * Hands each camera device state change to every callback it holds, in order.
 */
public class CompositeStateCallback extends CameraDevice.StateCallback {
    /**
     * The array is stored as given, not copied. Every override calls each element directly, so the
     * array must hold no null element. An empty array turns every event into a no-op.
     */
    private final CameraDevice.StateCallback[] callbacks;

    public CompositeStateCallback(CameraDevice.StateCallback[] callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onOpened(@NonNull CameraDevice camera) {
        for (CameraDevice.StateCallback callback : callbacks) {
            // If one callback throws, the callbacks after it never see this event.
            callback.onOpened(camera);
        }
    }

    @Override
    public void onClosed(@NonNull CameraDevice camera) {
        for (CameraDevice.StateCallback callback : callbacks) {
            callback.onClosed(camera);
        }
    }

    @Override
    public void onDisconnected(@NonNull CameraDevice camera) {
        for (CameraDevice.StateCallback callback : callbacks) {
            callback.onDisconnected(camera);
        }
    }

    @Override
    public void onError(@NonNull CameraDevice camera, int error) {
        for (CameraDevice.StateCallback callback : callbacks) {
            callback.onError(camera, error);
        }
    }
}
