/*
 * Loads a bitmap from a file path and makes a copy scaled to a target width. Both steps pass null
 * through, so they can be chained.
 */
package com.huawei.hwfairy.sharelib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

/**
 * Reads the saved share picture and scales it for the preview.
 */
public class ShareImageUtil {
    private ShareImageUtil() {
    }

    /**
     * Returns null for an empty path or a file that cannot be decoded.
     */
    public static Bitmap decodeBitmapFromFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Scales to the given width, keeping the aspect ratio; null stays null.
     */
    public static Bitmap getNewBitmap(Bitmap bitmap, int newWidth) {
        if (bitmap == null) {
            return null;
        }
        // The height follows the same factor: a 1080 by 1920 bitmap at newWidth 540 gets scale 0.5
        // and becomes 540 by 960.
        float scale = ((float) newWidth) / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The true flag turns on filtering, so the scaled picture is smoothed rather than sampled
        // pixel by pixel.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
