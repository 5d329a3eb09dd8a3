/*
 * Keeps process-wide bitmaps (show, torch, flash, yuv, sunburn) and the preview state in static
 * fields, and holds the original and result bitmaps, skin diff info, illumination and pitch values
 * on one lazily created singleton. It also offers helpers that encode a bitmap to JPEG bytes and
 * back, crop a region, scale to a width and apply an alpha. setShowBitmap writes a JPEG copy into
 * an app-private directory and records its path. clearBitmap recycles every bitmap in both groups
 * and deletes that directory, so a bitmap taken from any getter before that call must not be drawn
 * afterwards.
 */
package com.huawei.fairy.history.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.fairy.history.bean.SkinStatusDiffInfo;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.foundation.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import unnamed.BackgroundExecutor;

/**
 * 图片的一个工具类
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";
    /**
     * Subdirectory of the app files directory that holds the JPEG copies written by setShowBitmap;
     * clearCacheShowBitMap deletes it whole.
     */
    private static final String CACHE_SHOW_BITMAP = "skin_show";
    /**
     * Static bitmaps are shared by every caller and are independent of the singleton instance, but
     * clearBitmap recycles them along with the instance bitmaps.
     */
    private static Bitmap showBitmap;
    private static Bitmap torchBitmap;
    private static Bitmap flashBitmap;
    private static Bitmap yuvBitmap;
    private static Bitmap sunburnBitmap;
    private static long previewTime;
    /**
     * Instance state; only the singleton exists, so in practice it is as shared as the static
     * fields.
     */
    private Bitmap oriBitmap;
    private Bitmap resultBitmap;
    private static boolean isStartPreview;
    private static boolean isPauseOuterFaceDetection;
    private SkinStatusDiffInfo skinStatusDiffInfo;
    private float uniformIllu;
    private float pitchValue;
    /**
     * Set only when setShowBitmap actually creates a new file, so it can point to an older file
     * when the same bitmap is set again.
     */
    private static String showBitmapPath;

    /**
     * 初始实例
     *
     * @return ImageUtil
     */
    public static ImageUtil getInstance() {
        // The holder class is initialised on first use, and JVM class initialisation creates
        // INSTANCE exactly once.
        return InstanceHolder.getInstance();
    }

    /**
     * 位图转换成字节
     *
     * @param bitmap 位图
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 JPEG; JPEG stores no alpha, so transparent pixels do not survive the round
        // trip.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // toByteArray copies the buffer on each call, so the logged length matches the returned
        // array.
        Logger.i(TAG, "bitmap2Bytes  " + baos.toByteArray().length);
        return baos.toByteArray();
    }

    /**
     * 压缩位图到jpeg
     */
    public static synchronized void compressToJpeg(File file, byte[] data) {
        // The write runs on the large background pool and this method returns before the file
        // exists; the lock covers only creating and submitting the task.
        ImageSaver saver = new ImageSaver(data, file);
        BackgroundExecutor.getLargePool().execute(saver);
    }

    /**
     * 将byte数组转换成Bitmap
     *
     * @param byteArray 字节数组
     */
    public static Bitmap decodeByteArrayToBitmap(byte[] byteArray) {
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(byteArray);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // False means full pixels are decoded, not only the image size.
            options.inJustDecodeBounds = false;
            return SafeBitmapFactory.decodeStreamSafe(bais, null, options);
        } finally {
            // Runs whether decoding returns or throws.
            CloseUtils.close(bais);
        }
    }

    /**
     * 获取位图
     *
     * @param bitmap 位图
     * @param rt     区域矩形
     */
    public static Bitmap getBitmap(Bitmap bitmap, Rect rt) {
        // BitmapRegionDecoder reads encoded data, so the bitmap is first re-encoded to JPEG and
        // the region is cropped from that copy.
        byte[] bytes = bitmap2Bytes(bitmap);
        try {
            BitmapRegionDecoder braBitmapRegionDecoder = BitmapRegionDecoder.newInstance(bytes, 0, bytes.length, false);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 takes 2 bytes per pixel and has no alpha; for example, a 100x100 region
            // needs 20,000 bytes instead of 40,000 in ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return braBitmapRegionDecoder.decodeRegion(rt, options);
        } catch (IOException e) {
            // A decoder creation failure is logged and reported as null, so callers must handle a
            // null result.
            Logger.e(TAG, "getBitmap,failed", e);
            return null;
        }
    }

    /**
     * 获取showBitmap
     *
     * @return showBitmap
     */
    public static Bitmap getShowBitmap() {
        return showBitmap;
    }

    public static String getShowBitmapPath() {
        return showBitmapPath;
    }

    /**
     * 获取torchBitmap
     *
     * @return torchBitmap
     */
    public static Bitmap getTorchBitmap() {
        return torchBitmap;
    }

    /**
     * 获取flashBitmap
     *
     * @return flashBitmap
     */
    public static Bitmap getFlashBitmap() {
        return flashBitmap;
    }

    /**
     * 获取yuvBitmap
     *
     * @return yuvBitmap
     */
    public static Bitmap getYuvBitmap() {
        return yuvBitmap;
    }

    /**
     * 获取sunburnBitmap
     *
     * @return sunburnBitmap
     */
    public static Bitmap getSunburnBitmap() {
        return sunburnBitmap;
    }

    /**
     * 获取预览时间
     */
    public static long getPreviewTime() {
        return previewTime;
    }

    /**
     * 设置showBitmap
     *
     * @param showBitmap 需要设置的值
     */
    public static void setShowBitmap(Bitmap showBitmap) {
        // A null argument skips the file write but still clears the field at the end.
        if (showBitmap != null) {
            File file = new File(AppContext.getContext().getFilesDir(), CACHE_SHOW_BITMAP);
            FileUtils.makeSureFullDirExist(file);
            // The file is named from the bitmap's hashCode, for example 12345 gives
            // skin_show/12345.tmp; if it already exists, nothing is written and the path is left
            // as is.
            File fileTmp = new File(file, showBitmap.hashCode() + ".tmp");
            if (!fileTmp.exists()) {
                FileUtils.saveBitmapToFile(showBitmap, FileUtils.getCanonicalPath(fileTmp), Bitmap.CompressFormat.JPEG,
                        100);
                Logger.i(TAG, "create show image " + showBitmap.hashCode());
                showBitmapPath = FileUtils.getCanonicalPath(fileTmp);
            }
        }
        // Assigned whether or not a file was written.
        ImageUtil.showBitmap = showBitmap;
    }

    /**
     * 设置torchBitmap
     *
     * @param torchBitmap 需要设置的值
     */
    public static void setTorchBitmap(Bitmap torchBitmap) {
        ImageUtil.torchBitmap = torchBitmap;
    }

    /**
     * 设置flashBitmap
     *
     * @param flashBitmap 需要设置的值
     */
    public static void setFlashBitmap(Bitmap flashBitmap) {
        ImageUtil.flashBitmap = flashBitmap;
    }

    /**
     * 设置yuv
     *
     * @param yuvBitmap 需要设置的值
     */
    public static void setYuvBitmap(Bitmap yuvBitmap) {
        ImageUtil.yuvBitmap = yuvBitmap;
    }

    /**
     * 设置日晒图
     *
     * @param sunburn 需要设置的值
     */
    public static void setSunburnBitmap(Bitmap sunburn) {
        ImageUtil.sunburnBitmap = sunburn;
    }

    /**
     * 设置预览时间
     *
     * @param previewTime 预览时间
     */
    public static void setPreviewTime(long previewTime) {
        ImageUtil.previewTime = previewTime;
    }

    /**
     * 设置是否已开始预览
     *
     * @param startPreview 是否已开始预览
     */
    public static void setIsStartPreview(boolean startPreview) {
        ImageUtil.isStartPreview = startPreview;
    }

    /**
     * 获取是否已开始预览
     *
     */
    public static boolean isIsStartPreview() {
        return ImageUtil.isStartPreview;
    }

    /**
     * 设置外屏检测是否暂停
     *
     * @param isPauseOuterFaceDetection 外屏检测是否暂停
     */
    public static void setIsPauseOuterFaceDetection(boolean isPauseOuterFaceDetection) {
        ImageUtil.isPauseOuterFaceDetection = isPauseOuterFaceDetection;
    }

    /**
     * 获取外屏检测是否暂停
     *
     */
    public static boolean isIsPauseOuterFaceDetection() {
        return ImageUtil.isPauseOuterFaceDetection;
    }

    /**
     * 回收bitmap
     *
     * @param bitmap 位图
     */
    private void recycleBitmap(Bitmap bitmap) {
        // Skips null and already recycled bitmaps, so clearBitmap can run repeatedly.
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            bitmap.recycle();
        }
    }

    /**
     * 清空所有缓存的bitmap
     */
    public void clearBitmap() {
        // The fields keep their references after recycling, so the getters return recycled bitmaps
        // until new ones are set.
        recycleBitmap(showBitmap);
        recycleBitmap(torchBitmap);
        recycleBitmap(flashBitmap);
        recycleBitmap(yuvBitmap);
        recycleBitmap(sunburnBitmap);
        recycleBitmap(oriBitmap);
        recycleBitmap(resultBitmap);
        // Also removes every cached show JPEG from disk.
        clearCacheShowBitMap();
    }

    private void clearCacheShowBitMap() {
        File file = new File(AppContext.getContext().getFilesDir(), CACHE_SHOW_BITMAP);
        if (file.exists()) {
            FileUtils.deleteFileOrDir(file);
        }
    }

    /**
     * 按目标宽度等比缩放图片
     *
     * @param originBitmap 要调整的bitmap
     * @param targetWidth  缩放后的宽度
     */
    public Bitmap getNewBitmap(Bitmap originBitmap, int targetWidth) {
        if (originBitmap == null) {
            return null;
        }
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Uniform scale from width alone; for example, a 1080x1440 source with target 540 gives
        // 0.5 and a 540x720 result.
        float scale = ((float) targetWidth) / width;
        matrix.postScale(scale, scale); // 长和宽放大缩小的比例
        // Filtering smooths the scaled pixels; the whole source area is used.
        return Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 将bitmap设置为透明
     *
     * @param originBitmap 要调整的bitmap
     * @param alpha        透明度 0x00-0xff 0为完全透明 ff为不透明
     */
    public Bitmap getTransparentBitmap(Bitmap originBitmap, int alpha) {
        if (originBitmap == null) {
            Logger.e(TAG, "getTransparentBitmap bitmap is null");
            return null;
        }
        try {
            // The output is a new ARGB_8888 bitmap of the same size, so it can carry per-pixel
            // alpha.
            Bitmap transparentColorBitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvasColor = new Canvas(transparentColorBitmap);
            final Paint paint = new Paint();
            // The default paint colour is black; setting its alpha makes the rectangle drawn below
            // a uniform alpha mask.
            paint.setAlpha(alpha);
            final Rect rect = new Rect(0, 0, originBitmap.getWidth(), originBitmap.getHeight());
            final RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Clears the canvas to fully transparent before the mask is drawn.
            canvasColor.drawARGB(0x00, 0x0, 0x0, 0x0);
            canvasColor.drawRect(rectF, paint);
            // Full alpha here leaves the mask as the only source of transparency.
            paint.setAlpha(0xFF);
            // SRC_IN keeps the source colour but takes alpha from the mask; for example, alpha
            // 0x80 yields the image at about half opacity.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvasColor.drawBitmap(originBitmap, rect, rect, paint);
            return transparentColorBitmap;
        } catch (RuntimeException e) {
            Logger.e(TAG, "getTransparentBitmap exception", e);
            // On failure the unmodified input is returned, so callers get an opaque image rather
            // than null.
            return originBitmap;
        }
    }

    /**
     * 获取oriBitmap
     *
     * @return oriBitmap
     */
    public Bitmap getOriBitmap() {
        return oriBitmap;
    }

    /**
     * 获取resultBitmap
     *
     * @return resultBitmap
     */
    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    /**
     * 获取SkinStatusDiffInfo
     *
     * @return SkinStatusDiffInfo
     */
    public SkinStatusDiffInfo getSkinStatusDiffInfo() {
        return skinStatusDiffInfo;
    }

    /**
     * 获取uniformIllu
     *
     * @return uniformIllu
     */
    public float getUniformIllu() {
        return uniformIllu;
    }

    /**
     * 获取pitchValue
     *
     * @return pitchValue
     */
    public float getPitchValue() {
        return pitchValue;
    }

    /**
     * 设置oriBitmap
     *
     * @param oriBitmap oriBitmap
     */
    public void setOriBitmap(Bitmap oriBitmap) {
        this.oriBitmap = oriBitmap;
    }

    /**
     * 设置resultBitmap
     *
     * @param resultBitmap resultBitmap
     */
    public void setResultBitmap(Bitmap resultBitmap) {
        this.resultBitmap = resultBitmap;
    }

    /**
     * 设置SkinStatusDiffInfo
     *
     * @param info SkinStatusDiffInfo
     */
    public void setSkinStatusDiffInfo(SkinStatusDiffInfo info) {
        this.skinStatusDiffInfo = info;
    }

    /**
     * 设置uniformIllu
     *
     * @param uniformIllu uniformIllu
     */
    public void setUniformIllu(float uniformIllu) {
        this.uniformIllu = uniformIllu;
    }

    /**
     * 设置pitchValue
     *
     * @param pitchValue pitchValue
     */
    public void setPitchValue(float pitchValue) {
        this.pitchValue = pitchValue;
    }

    /**
     * Private, so the holder is the only place an instance is created.
     */
    private ImageUtil() {
    }

    public static class InstanceHolder {
        public static final ImageUtil INSTANCE = new ImageUtil();

        public static ImageUtil getInstance() {
            return INSTANCE;
        }
    }

}
