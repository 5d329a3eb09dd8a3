/*
 * Utilities that shrink, rescale and convert bitmaps, with the shrink limit taken from the largest
 * JPEG size of camera "0". fitToMaxSize reads the cached maxCameraSize and calls loadMaxCameraSize
 * whenever it is still null, so the camera is queried again on each call until a size is found.
 * fitToMaxSize and scaleBitmap recycle the source once they make a new bitmap, so callers must use
 * only the returned bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;

/**
 * 图片工具类
 *
 */
public class BitmapProcessor {

    /**
     * Cached limit in portrait order; it stays null when the camera list is empty, camera "0" is
     * absent, it has no JPEG sizes or access fails.
     */
    public static Size maxCameraSize;

    /**
     * 检查图片是否超过相机可生产的大小 如果超过 图片会被缩小
     *
     * @param bitmap 位图
     * @return bitmap
     */
    public static Bitmap fitToMaxSize(Bitmap bitmap) {
        if (bitmap == null) {
            Logger.w("BitmapUtils", "checkFileBitmapIsLarge bitmap is null");
            return null;
        }

        // Without a known limit the bitmap is returned unchanged rather than blocked.
        if (maxCameraSize == null) {
            loadMaxCameraSize();
            if (maxCameraSize == null) {
                return bitmap;
            }
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxCameraSize.getWidth() && height <= maxCameraSize.getHeight()) {
            return bitmap;
        }
        // For a 3000x4000 limit and a 6000x4000 bitmap, scale is min(0.5, 1.0) = 0.5, giving
        // 3000x2000, so the aspect ratio is kept.
        float scale = Math.min(maxCameraSize.getWidth() * 1.0F / width, maxCameraSize.getHeight() * 1.0F / height);
        // 仅处理图片大小比最大单边大 此时scale的值小于1
        if (scale < 1F) {
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                    true);
            // The input is recycled after the copy is made, so the caller's reference becomes
            // unusable.
            bitmap.recycle();
            return resizedBitmap;
        }
        return bitmap;
    }

    /**
     * drawableToBitmap
     *
     * @param drawable drawable
     * @param config   bitmap config
     * @return bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config config) {
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap is returned, not a copy, so recycling it also affects the
        // drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;
        try {
            // A ColorDrawable has no intrinsic size, so a 2x2 bitmap is filled with its color
            // instead.
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, config);
            } else {
                // Other drawables without an intrinsic size give a non-positive size, which
                // createBitmap rejects and the catch turns into null.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException e) {
            Logger.e("CircleImageView", e);
            return null;
        }
    }

    /**
     * Stores the largest JPEG output size of camera "0", with width and height swapped
     */
    public static void loadMaxCameraSize() {
        CameraManager manager = (CameraManager) AppContext.getContext().getSystemService("camera");
        try {
            String[] cameraIds = manager.getCameraIdList();
            if (ArrayUtils.isEmpty(cameraIds)) {
                return;
            }
            for (String cameraId : cameraIds) {
                if (cameraId.equals("0")) {
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics
                            .SCALER_STREAM_CONFIGURATION_MAP);
                    android.util.Size[] sizes = map.getOutputSizes(ImageFormat.JPEG);
                    android.util.Size maxSize = null;
                    // A size replaces the current maximum only when both its width and height are
                    // strictly larger, so the first of two sizes that each win in one dimension is
                    // kept.
                    for (android.util.Size size : sizes) {
                        if (maxSize == null || (maxSize.getWidth() < size.getWidth() && maxSize.getHeight() < size
                                .getHeight())) {
                            maxSize = size;
                        }
                    }
                    if (maxSize != null) {
                        maxCameraSize = new Size(maxSize.getHeight(), maxSize.getWidth());
                    }
                }
            }
        } catch (CameraAccessException e) {
            Logger.e("BitmapUtils", "GET CAMERA MAX SIZE ERROR", e);
        }
    }

    /**
     * resize bitmap with by args
     *
     * @param sourceBitmap origin bitmap
     * @param width        set width
     * @param height       set height
     * @return new bitmap
     */

    public static Bitmap resizeBitmap(Bitmap sourceBitmap, int width, int height) {
        Bitmap result = null;
        if (sourceBitmap != null) {
            int w = sourceBitmap.getWidth();
            int h = sourceBitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each axis scales independently, so 200x100 resized to 50x50 uses factors 0.25 and
            // 0.5 and the aspect ratio is not kept; the source is not recycled.
            matrix.postScale((float) width / w, (float) height / h);
            result = Bitmap.createBitmap(sourceBitmap, 0, 0, w, h, matrix, true);
        }
        return result;
    }

    /**
     * scale bitmap with by x y
     *
     * @param sourceBitmap origin bitmap
     * @param width        bitmap width
     * @param height       bitmap height
     * @param scaleX       scale x value
     * @param scaleY       scale y value
     * @return new bitmap
     */
    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int width, int height, float scaleX, float scaleY) {
        // A zero width or height returns the source unrecycled; otherwise the source is recycled
        // unless it is itself the result.
        if (sourceBitmap == null || width * height == 0) {
            Logger.i("BitmapUtils", "invalid size");
            return sourceBitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // The width and height select a region from the top-left corner, and the result measures
        // width*scaleX by height*scaleY, e.g. 100x50 at scale 2 becomes 200x100.
        Bitmap scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, false);
        if (scaledBitmap != sourceBitmap) {
            sourceBitmap.recycle();
        }
        return scaledBitmap;
    }
}
