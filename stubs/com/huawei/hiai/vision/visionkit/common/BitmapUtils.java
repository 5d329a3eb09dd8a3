// Stand-in for the vision kit's bitmap scaling helper (to a size and pixel format).
package com.huawei.hiai.vision.visionkit.common;

import android.graphics.Bitmap;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height, Bitmap.Config config) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        Bitmap scaled = bitmap.getWidth() == width && bitmap.getHeight() == height
            ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (config != null && scaled.getConfig() != config) {
            scaled = scaled.copy(config, false);
        }
        return scaled;
    }
}
