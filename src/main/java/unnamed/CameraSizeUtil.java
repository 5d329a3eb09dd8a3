/*
 * Picks the capture size from the 4:3 sizes the camera offers, measuring the screen in the
 * sensor's orientation, and falls back to fixed defaults.
 */
package unnamed;

import android.util.Size;

import com.huawei.commonlib.camera.AspectRatio;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hvi.foundation.log.Logger;

import java.util.SortedSet;

/**
 * Default and chosen output sizes of the skin detection camera.
 */
public class CameraSizeUtil {
    private static final String TAG = "CameraSizeUtil";

    public static final Size DEFAULT_PREVIEW_SIZE = new Size(1440, 1080);

    public static final Size DEFAULT_CAPTURE_SIZE = new Size(3264, 2448);

    /**
     * Starts at 90 until setSensorRotation is called, and is static state shared by all callers.
     */
    private static int sensorRotation = 90;

    public static void setSensorRotation(int rotation) {
        sensorRotation = rotation;
    }

    /**
     * The smallest 4:3 size covering the screen width in 4:3, compared in the sensor's orientation;
     * the default capture size when none covers it.
     */
    public static Size selectCaptureSize(AspectRatioBuckets buckets) {
        SortedSet<ImageSizeInfo> sizes = buckets.getBucket(AspectRatio.of(4, 3));
        if (sizes == null) {
            return DEFAULT_CAPTURE_SIZE;
        }
        int width = ScreenUiUtils.getScreenWidth();
        // Dividing first rounds the height down to a multiple of 4. Example: a screen 1080 wide
        // gives a height of 1440.
        int height = width / 3 * 4;
        if (sensorRotation == 90 || sensorRotation == 270) {
            // For a rotation of 90 or 270, the portrait 1080 by 1440 becomes 1440 by 1080 before
            // the comparison.
            int temp = width;
            width = height;
            height = temp;
        }
        // The first covering size in the set's own order is returned.
        for (ImageSizeInfo size : sizes) {
            if (width <= size.getWidth() && height <= size.getHeight()) {
                Logger.i(TAG, "capture size: " + size);
                return new Size(size.getWidth(), size.getHeight());
            }
        }
        return DEFAULT_CAPTURE_SIZE;
    }
}
