/*
 * Turns captured camera frames into saved JPEG photos. saveYuvImage decodes either JPEG bytes or a
 * YUV frame, which is compressed to JPEG first, into a bitmap that is rotated and optionally
 * mirrored. It can draw a border bitmap over the result, then hands it to saveBitmapToFile, which
 * writes it at quality 100 and inserts a MediaStore row so the gallery lists it. The save methods
 * catch exceptions and return an empty path. Several helpers recycle bitmaps they are given, so
 * callers must keep only the returned bitmap. File names come from a shared formatter guarded by a
 * static lock.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;
import android.util.Size;

import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.foundation.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 保存图片的工具类
 */
public class ImageFileUtil {
    /**
     * 多线程环境下，作为同步锁对象
     */
    public static final byte[] lock = new byte[0];

    /**
     * 把yuv文件转为bitmap并保存为jpg格式的图片
     *
     * @param data yuv数据
     * @param filePath 文件路径
     * @param fileName 文件名
     * @param imageFormat yuv的格式，如ImageFormat.NV21
     * @param imageSize 图像size
     * @param bitmap 边框
     * @param cameraOrientation 旋转角度
     * @param isMirror 是否需要翻转
     * @return String 文件存储绝对路径的完整字符串，包含文件名
     */
    public static String saveYuvImage(byte[] data, String filePath, String fileName, int imageFormat, Size imageSize,
        Bitmap bitmap, int cameraOrientation, boolean isMirror) {
        Logger.i("ImageUtils", "saveYUV-> " + fileName);
        try {
            // JPEG input is decoded directly. Any other format goes through encodeYuvToBitmap,
            // which compresses it to JPEG and then uses the same decodeMirrored step, so both
            // branches are rotated and mirrored the same way.
            Bitmap bm = imageFormat == ImageFormat.JPEG ? decodeMirrored(data, isMirror, cameraOrientation)
                : encodeYuvToBitmap(data, imageFormat, imageSize, cameraOrientation, isMirror, 100); // 100:Jpeg压缩比例
            // 添加相框到拍摄后的图片
            if (bitmap != null) {
                // coverWithBorder returns a mutable copy and recycles the border bitmap passed in,
                // so the caller's border cannot be reused after this call.
                bm = coverWithBorder(bm, bitmap);
            }
            // encodeYuvToBitmap returns null when encoding throws, and coverWithBorder returns
            // null for a null input, so this one check covers both cases.
            if (!EasyCameraPreconditions.checkNotNull("save failed, bitmap is null", bm)) {
                return "";
            }
            // Passing true makes saveBitmapToFile recycle bm once it is written; bm was created
            // inside this method.
            return saveBitmapToFile(filePath, bm, fileName, true);
        } catch (Exception ex) {
            EasyCameraPreconditions.logException("save failed!", ex);
        }
        return "";
    }

    /**
     * 把bitmap保存到文件
     *
     * @param filePath 文件路径
     * @param bm 图片数据
     * @param fileName 文件名
     * @param recycle 是否回收资源
     * @return String 文件存储绝对路径的完整字符串，包含文件名
     */
    public static String saveBitmapToFile(String filePath, Bitmap bm, String fileName, boolean recycle) {
        if (bm == null) {
            return "";
        }
        // The target directory is created first. The full path is plain concatenation, so filePath
        // must end with a separator, e.g. "dir/" + "IMG.jpg" gives "dir/IMG.jpg".
        FileUtils.makeSureFullDirExist(new File(filePath));
        String s = filePath + fileName;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(s);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out); // 100:Jpeg压缩比例
            Logger.i("ImageUtils", "saveYUV-> bm size=" + bm.getWidth() + ", " + bm.getHeight());
            // 在本地相册中显示图片
            ContentResolver resolver = AppContext.getContext().getContentResolver();
            // The media row gets the same concatenated path and the bitmap's size. A failed insert
            // only yields a null uri that is logged, and the file path is still returned.
            Uri uri = insertImageRecord(resolver, filePath, fileName, bm.getWidth(), bm.getHeight());
            Logger.d("ImageUtils", "path=" + s + ", uri=" + uri);
            // Recycling happens only on the success path. If compress throws, the catch returns ""
            // and bm is not recycled.
            if (recycle) {
                recycleBitmap(bm);
            }
        } catch (Exception e) {
            EasyCameraPreconditions.logException("save failed!", e);
            return "";
        } finally {
            // The stream is closed in every outcome, including after the early return in the catch
            // block.
            CloseUtils.close(out);
        }
        return s;
    }

    /**
     * Compresses a raw YUV frame of the given size into JPEG bytes in memory, then decodes them
     * with rotation and mirroring. quality is the JPEG quality from 0 to 100, and null is returned
     * if any step throws.
     */
    public static Bitmap encodeYuvToBitmap(byte[] data, int imageFormat, Size imageSize, int cameraOrientation,
        boolean isMirror, int quality) {

        Bitmap rawBmp = null;
        ByteArrayOutputStream stream = null;
        try {
            YuvImage yuvImage = new YuvImage(data, imageFormat, imageSize.getWidth(), imageSize.getHeight(), null);
            // 1024 is only the initial capacity; the stream grows as the JPEG is written.
            stream = new ByteArrayOutputStream(1024);
            int width = yuvImage.getWidth();
            int height = yuvImage.getHeight();
            // The crop rect spans the whole frame, so nothing is cut off.
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), quality, stream);
            byte[] jpegData = stream.toByteArray();
            rawBmp = decodeMirrored(jpegData, isMirror, cameraOrientation);
        } catch (Exception ex) {
            EasyCameraPreconditions.logException("createBitmap failed", ex);
        } finally {
            CloseUtils.close(stream);
        }
        return rawBmp;
    }

    /**
     * postScale is applied after postRotate, so the image is rotated first and then flipped left
     * to right. For example, orientation 90 with isMirror true turns the image 90 degrees and then
     * mirrors it. Filtering is on for a smooth rotation.
     */
    public static Bitmap decodeMirrored(byte[] bytes, boolean isMirror, int cameraOrientation) {
        Matrix matrix = new Matrix();
        Logger.d("ImageUtils", "mirrorJpeg > degree:" + cameraOrientation);
        matrix.postRotate(cameraOrientation);
        if (isMirror) {
            matrix.postScale(-1, 1);
        }
        final Bitmap rawBmp = SafeBitmapFactory.decodeByteArraySafe(bytes, 0, bytes.length);
        Bitmap myBitmap = Bitmap.createBitmap(rawBmp, 0, 0, rawBmp.getWidth(), rawBmp.getHeight(), matrix, true);
        // The source is freed at once unless it was returned itself; only the result lives on.
        if (myBitmap != rawBmp) {
            recycleBitmap(rawBmp);
        }
        return myBitmap;
    }

    /**
     * Shared formatter created on first use in generateFileName; its same-second counter keeps
     * names distinct across calls.
     */
    public static ImageNameFormatter nameFormatter;

    /**
     * Generate file name
     *
     * @param dateTaken time ms
     * @return file name
     */
    public static String generateFileName(long dateTaken) {
        // The lock makes the lazy creation happen once even when several threads save at the same
        // time.
        synchronized (lock) {
            if (nameFormatter == null) {
                nameFormatter = new ImageNameFormatter("'IMG_MIRROR'_yyyyMMdd_HHmmss");
            }
            // Names within one second come out as IMG_MIRROR_yyyyMMdd_HHmmss.jpg, then the same
            // stem with _1, _2 and so on appended.
            return nameFormatter.formatName(dateTaken) + ".jpg";
        }
    }

    /**
     * Adds a row to the external images collection so gallery apps list the saved file. It returns
     * the new row's uri, or null when the insert throws anything.
     */
    public static Uri insertImageRecord(ContentResolver resolver, String path, String fileName, int width,
        int height) {
        Uri imageUri;
        ContentValues values = new ContentValues(6); // 6:图片的注入记录个数
        // The date taken is the moment of insertion, not the time passed to generateFileName.
        values.put(MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaColumns.DATA, path + fileName);
        values.put(MediaColumns.TITLE, fileName);
        values.put(MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaColumns.WIDTH, width);
        values.put(MediaColumns.HEIGHT, height);
        try {
            imageUri = resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
        } catch (Throwable th) {
            Logger.e("ImageUtils", "Failed to new image", th);
            imageUri = null;
        }

        return imageUri;
    }

    /**
     * 放大缩小图片
     *
     * @param bm 需要放大缩小的图片
     * @param oldWidth 原图片宽度尺寸
     * @param oldHeight 原图片高度尺寸
     * @param newWidth 宽度缩放比例
     * @param newHeight 高度缩放比例
     * @return 缩放后的新图片
     */
    public static Bitmap scaleBitmap(Bitmap bm, int oldWidth, int oldHeight, float newWidth, float newHeight) {
        // A zero width or height returns the input unchanged. newWidth and newHeight are scale
        // factors, e.g. 0.5f and 0.5f turn a 200x100 region into 100x50.
        if (bm == null || oldWidth * oldHeight == 0) {
            Logger.i("ImageUtils", "invalid size");
            return bm;
        }
        float scaleWidth = newWidth;
        float scaleHeight = newHeight;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Filtering is off in the createBitmap below, so scaled pixels are sampled without
        // smoothing.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, oldWidth, oldHeight, matrix, false);
        // The input is recycled unless it was returned itself, so callers must use only the returned bitmap.
        if (newbm != bm) {
            bm.recycle();
        }
        return newbm;
    }

    // 把预览图和相框拼成拍摄的图片
    public static Bitmap coverWithBorder(Bitmap bg, Bitmap border) {
        if (bg == null) {
            Logger.w("ImageUtils", "coverBitmapWithBorder-> Bitmap is null.");
            return null;
        }
        Logger.i("ImageUtils", "start cover Bitmap.");
        // A Canvas can draw only into a mutable bitmap, hence the mutable ARGB_8888 copy; the
        // incoming bg itself is not drawn on.
        bg = bg.copy(Bitmap.Config.ARGB_8888, true);
        // 创建画布
        Canvas canvas = new Canvas(bg);
        Rect rect = new Rect(0, 0, bg.getWidth(), bg.getHeight());
        Rect bounds = new Rect(0, 0, bg.getWidth(), bg.getHeight());
        // The border is stretched to the photo's exact size, so the source and destination rects
        // are the same full rectangle and it is drawn 1:1 over the photo.
        Bitmap drawRect = BitmapProcessor.resizeBitmap(border, bg.getWidth(), bg.getHeight());
        canvas.drawBitmap(drawRect, bounds, rect, null);
        // The border passed in is recycled here, so each border bitmap serves one photo only.
        recycleBitmap(border);
        Logger.i("ImageUtils", "coverBitmapWithBorder-> end cover Bitmap: length=" + drawRect.getByteCount());
        return bg;
    }

    /**
     * 释放bitmap
     *
     * @param bitmap 需要释放的图片
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are skipped.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 格式化保存的图片名
     */
    public static class ImageNameFormatter {
        /**
         * Time of the first name issued in the current second; only its whole-second part is
         * compared.
         */
        public long lastTimeMillis;

        public SimpleDateFormat dateFormat;

        /**
         * Counts the extra names issued in that second; it is reset to 0 when a new second starts.
         */
        public int sameSecondCount;

        public ImageNameFormatter(String format) {
            dateFormat = new SimpleDateFormat(format);
        }

        /**
         * Synchronized because the SimpleDateFormat and the counters are shared state changed on
         * each call.
         */
        public synchronized String formatName(long dateTaken) {
            Date date = new Date(dateTaken);
            // The default time zone is read on every call, so a zone change shows in the next
            // name.
            dateFormat.setTimeZone(TimeZone.getDefault());
            String result = dateFormat.format(date);
            // Both times are cut to whole seconds. For example, 12000 gives no suffix, 12999
            // matches it and gets _1, and 13000 starts a new second with no suffix.
            if (dateTaken / 1000 == lastTimeMillis / 1000) { // 1000:换算毫秒的位数
                result = result + "_" + (++sameSecondCount);
            } else {
                lastTimeMillis = dateTaken;
                sameSecondCount = 0;
            }

            return result;
        }
    }
}
