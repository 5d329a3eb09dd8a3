/*
 * Wraps an ImageCapture in a small fluent Capturer. withTargetSize sets the crop aspect ratio to
 * match the target, setExecutor chooses where callbacks run (the main thread by default), and
 * takePicture starts an in-memory capture. withTargetSize reads the current target rotation, so
 * call it after the rotation is set and again whenever it changes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.concurrent.Executor;

/**
 * Takes pictures with an {@link ImageCapture} use case, cropped to a target size's aspect ratio.
 */
public class ImageCaptureHelper {
    public static Capturer wrap(ImageCapture imageCapture) {
        return new Capturer(imageCapture);
    }

    /**
     * The suppression is needed because CameraXExecutors comes from CameraX's restricted impl
     * package.
     */
    @SuppressLint("RestrictedApi")
    public static class Capturer {
        private final ImageCapture imageCapture;

        private Executor executor = CameraXExecutors.mainThreadExecutor();

        public Capturer(ImageCapture imageCapture) {
            this.imageCapture = imageCapture;
        }

        public Capturer setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Capturer withTargetSize(Size size) {
            int rotation = imageCapture.getTargetRotation();
            // The size is in the sensor's landscape orientation; a portrait target takes it turned.
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                // Example: a 4000x3000 size at rotation 0 crops to 3000:4000, a portrait ratio; at
                // rotation 90 it stays 4000:3000.
                imageCapture.setCropAspectRatio(new Rational(size.getHeight(), size.getWidth()));
            } else {
                imageCapture.setCropAspectRatio(new Rational(size.getWidth(), size.getHeight()));
            }
            return this;
        }

        public void takePicture(ImageCapture.OnImageCapturedCallback callback) {
            // The image is delivered in memory to the callback on the chosen executor, and the
            // callback must close the ImageProxy it receives.
            imageCapture.takePicture(executor, callback);
        }
    }
}
