/*
 * Rotates with a matrix, encodes the result through ImageUtil, and then recycles the rotated copy.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.huawei.fairy.history.utils.ImageUtil;

/**
 * Rotates a picture and encodes it again; the source bitmap is left to the caller.
 */
public class BitmapRotateUtil {
    public static byte[] rotateToBytes(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        byte[] data = ImageUtil.bitmap2Bytes(rotated);
        // createBitmap can return the source itself when nothing changes, so only a new bitmap is
        // recycled and the caller's bitmap stays usable.
        if (rotated != bitmap) {
            rotated.recycle();
        }
        return data;
    }
}
