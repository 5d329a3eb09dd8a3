/*
 * Bitmap helpers for the report: decode a file at half resolution, scale a bitmap to a target
 * width while keeping its aspect ratio, and write a bitmap as a full-quality JPEG, replacing any
 * existing file. Failures come back as null or false rather than as exceptions.
 */
package com.huawei.hwfairy.periodreport.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class PeriodImageUtil {

    private static final String TAG = "PeriodImageUtil";

    public static Bitmap decodeBitmapFromFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // The second decode uses a fixed inSampleSize of 2, so each image loads at half width and
        // height; e.g. 4000x3000 becomes 2000x1500, a quarter of the pixels. decodeFile returns
        // null if the file cannot be decoded.
        opts.inSampleSize = 2;
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, opts);

        return bitmap;
    }

    public static Bitmap getNewBitmap(Bitmap bit, int newWidth) {
        if (bit == null) {
            return null;
        }
        int width = bit.getWidth();
        int height = bit.getHeight();
        Matrix matrix = new Matrix();
        // Using the same factor on both axes keeps the aspect ratio: a 1080x1920 source with
        // newWidth 540 gives scale 0.5 and a 540x960 result. The final true enables filtering.
        float scale = ((float) newWidth) / width;
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bit, 0, 0, width, height, matrix, true);
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        try {
            // An existing file is deleted and recreated empty, and the method returns false if
            // either step reports false. An IOException here is only logged, and writing still
            // goes ahead.
            if (file.exists()) {
                if (!file.delete()) {
                    return false;
                }
                if (!file.createNewFile()) {
                    return false;
                }
            }
        } catch (IOException ex) {
            LogUtil.e(TAG, ex.getMessage());
        }
        BufferedOutputStream buf = null;
        try {
            // openOutputStream creates missing parent directories and truncates the file, since
            // append is false; a null stream or a null bitmap returns false.
            FileOutputStream os = getFileOutputStream(file);
            if (os == null || bitmap == null) {
                return false;
            }
            buf = new BufferedOutputStream(os);
            // JPEG at quality 100 is the highest quality setting, and JPEG output keeps no alpha
            // channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, buf);
            buf.flush();
            buf.close();
            return true;
        } catch (IOException ex) {
            LogUtil.e(TAG, ex.getMessage());
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException ex) {
                    LogUtil.e(TAG, ex.getMessage());
                }
            }
        }
        return false;
    }

    private static FileOutputStream getFileOutputStream(File file) {
        return getFileOutputStream(file, false);
    }

    /**
     * Returns null instead of throwing when the path is a directory or cannot be written, and the
     * caller treats null as failure.
     */
    private static FileOutputStream getFileOutputStream(File file, boolean append) {
        FileOutputStream fileOS = null;
        try {
            fileOS = FileUtils.openOutputStream(file, append);
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return fileOS;
    }
}
