/*
 * Holds only static helpers; the private constructor prevents instances.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Pictures of a face as the mirror shows them.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The picture flipped left to right, as a mirror shows the face.
     *
     * @param bitmap the picture
     * @return a flipped copy
     */
    public static Bitmap transform(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors the pixels, and createBitmap places the result in a new bitmap
        // of the same size, leaving the source unchanged.
        matrix.setScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
