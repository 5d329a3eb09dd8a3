/*
 * Builds IEasyCamera objects bound to a lifecycle owner. Each shortcut picks a CameraSelector and
 * hands it to create, the one place an EasyCamera is constructed. The selector is CameraX's
 * default back camera, a filter on one camera id, or a front-lens filter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.easycamera.imp.DefaultLensFacingFrontFilter;
import com.huawei.easycamera.imp.EasyCamera;
import com.huawei.easycamera.interfaces.core.IEasyCamera;
import com.huawei.easycamera.interfaces.core.IdCameraFilter;

/**
 * camera factory
 *
 */
@SuppressLint({"UnsafeOptInUsageError", "UnsafeExperimentalUsageError"})
public class EasyCameraFactory {
    public static IEasyCamera createDefault(Context context, LifecycleOwner lifecycleOwner) {
        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        return EasyCameraFactory.create(context, lifecycleOwner, cameraSelector);
    }

    public static IEasyCamera create(Context context, LifecycleOwner lifecycleOwner,
                                     CameraSelector cameraSelector) {
        return new EasyCamera(context, lifecycleOwner, cameraSelector);
    }

    public static IEasyCamera createWithId(Context context, LifecycleOwner lifecycleOwner,
                                           String cameraId) {
        // IdCameraFilter narrows the choice to the given camera id instead of a lens direction.
        CameraSelector cameraSelector = new CameraSelector.Builder().addCameraFilter(new IdCameraFilter(cameraId))
                .build();
        return EasyCameraFactory.create(context, lifecycleOwner, cameraSelector);
    }

    public static IEasyCamera createFront(Context context, LifecycleOwner lifecycleOwner) {
        // Front selection comes from DefaultLensFacingFrontFilter added to an otherwise empty
        // builder.
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .addCameraFilter(new DefaultLensFacingFrontFilter()).build();
        return create(context, lifecycleOwner, cameraSelector);
    }
}
