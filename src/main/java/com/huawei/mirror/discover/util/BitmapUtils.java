/*
 * Decodes, rotates and encodes bitmaps. The three decode methods share one two-pass pattern. A
 * bounds-only decode fills outWidth and outHeight without allocating pixels, and images wider or
 * taller than MAX_SIZE are rejected with null. Only then does the full decode run, with the same
 * Options object.
 */
package com.huawei.mirror.discover.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.http.CloseUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * bitmap utils
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    /**
     * Upper bound in pixels for each side; an image is rejected when either side exceeds it, so
     * 8192 x 8192 passes while 9000 x 100 returns null.
     */
    private static final int MAX_SIZE = 8192;

    private BitmapUtils() {
    }

    /**
     * rotate image with angle
     *
     * @param angle  旋转角度
     * @param bitmap 对应位图
     * @return 旋转后的位图
     */
    public static Bitmap rotateImage(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The matrix form of createBitmap returns a new bitmap sized to the rotated bounds, for
        // example a 100 x 50 image rotated by 90 comes back 50 x 100; filter true smooths angles
        // that are not multiples of 90.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * create bitmap from file path
     *
     * @param url file path
     * @return bitmap
     */
    public static Bitmap createBitmap(String url) {
        FileInputStream fis = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel instead of the four of ARGB_8888, halving memory
            // but dropping the alpha channel.
            o.inPreferredConfig = Bitmap.Config.RGB_565;
            fis = new FileInputStream(new File(url));
            return BitmapFactory.decodeStream(fis, null, o);
        } catch (IOException e) {
            LogUtil.e(TAG, "createBitmap IOException, e = " + e.getMessage());
        } finally {
            CloseUtils.closeStream(fis);
        }

        return null;
    }

    /**
     * Bitmap对象转字节数组
     *
     * @param bmp Bitmap对象
     * @return byte[] 对应数组
     */
    public static byte[] bitmap2Bytes(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output bytes.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Bitmap.decodeResource
     *
     * @param res   res
     * @param resId resId
     * @return Bitmap.decodeResource(res, resId)
     */
    public static Bitmap decodeResource(Resources res, int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, opts);
        // If the bounds decode fails, the out fields are -1, so this check passes and the second
        // decode also returns null.
        if (opts.outHeight > MAX_SIZE || opts.outWidth > MAX_SIZE) {
            return null;
        }
        // Clearing inJustDecodeBounds on the same opts makes the second call decode pixels.
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, opts);
    }

    /**
     * Bitmap.decodeFile
     *
     * @param pathName pathName
     * @return Bitmap.decodeFile(pathName)
     */
    public static Bitmap decodeFile(String pathName) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        if (opts.outHeight > MAX_SIZE || opts.outWidth > MAX_SIZE) {
            return null;
        }
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, opts);
    }

    /**
     * Bitmap.decodeByteArray
     *
     * @param data   data
     * @param offset offset
     * @param length length
     * @return Bitmap.decodeByteArray(data, offset, length)
     */
    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, offset, length, opts);
        if (opts.outHeight > MAX_SIZE || opts.outWidth > MAX_SIZE) {
            return null;
        }
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, offset, length, opts);
    }

}
