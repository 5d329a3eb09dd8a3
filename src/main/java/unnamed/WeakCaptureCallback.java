/*
 * Forwards completed captures from a camera2 session to a CameraCaptureSessionCallback, holding
 * that callback weakly so it can be collected while the session still references this object.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

import com.huawei.easycamera.callback.CameraCaptureSessionCallback;

import java.lang.ref.WeakReference;

/**
 * 通过弱引用持有回调的拍照回调，避免内存泄漏
 *
 */
public class WeakCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final WeakReference<CameraCaptureSessionCallback> callbackRef;

    public WeakCaptureCallback(@NonNull CameraCaptureSessionCallback baseCallback) {
        callbackRef = new WeakReference<>(baseCallback);
    }

    @Override
    public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                   @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
        // After the callback has been collected, completions are dropped silently.
        CameraCaptureSessionCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onCaptureCompleted(result);
        }
    }
}
