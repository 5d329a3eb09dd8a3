/*
 * Static bitmap helpers that decode files or byte arrays, re-encode bitmaps as quality-100 JPEG,
 * save them, crop a region and downsample. Beside them, static fields hold the latest torch, flash
 * and front images, their raw bytes, the preview and camera sizes and the preview state, shared by
 * every caller. The static setters and getters only store and return references, so callers must
 * agree among themselves on when each value is filled. A lazily created singleton carries
 * per-analysis values and supplies the scaling, transparency and drawable helpers.
 */
package com.huawei.ai.util;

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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.huawei.ai.model.bean.SkinStatusDiffInfo;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.utils.ImageSaver;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;
import com.huawei.fairyapi.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * Raw image bytes kept beside the matching bitmaps; nothing here converts one into the other,
     * so setting a buffer does not update its bitmap.
     */
    private static byte[] torchBuf;

    private static byte[] flashBuf;

    private static byte[] frontBuf;

    /**
     * Static, so one value is shared by every caller; the last set wins, and the reference stays
     * held until it is replaced or set to null.
     */
    private static Bitmap showBitmap;

    private static Bitmap torchBitmap;

    private static Bitmap flashBitmap;

    private static Bitmap frontBitmap;

    /**
     * The preview and camera sizes are read by getProportionWidth and getProportionHeight; a zero
     * preview size makes those return their input unchanged.
     */
    private static int previewHeight;

    private static int previewWidth;

    private static int cameraHeight;

    private static int cameraWidth;

    /**
     * Instance state of the singleton, unlike the static fields above; it is reached only through
     * getInstance().
     */
    private Bitmap oriBitmap;

    private Bitmap resultBitmap;

    /**
     * 色斑阴影等级
     */
    private float uniformIllu;

    /**
     * 用户倾斜角度
     */
    private float pitchValue;

    /**
     * 当前肤质与上一次检测结果差集信息
     */
    private SkinStatusDiffInfo skinStatusDiffInfo;

    private static long previewTime;

    /**
     * 相机是否正在开启预览
     */
    private static boolean isStartPreview;

    /**
     * Private so that the only instance is the one the holder creates.
     */
    private ImageUtil() {
    }

    /**
     * The holder class is loaded on the first getInstance() call, and JVM class initialization
     * creates INSTANCE exactly once, even under concurrent first calls.
     */
    private static class SingletonHolder {
        private static final ImageUtil INSTANCE = new ImageUtil();
    }

    public static ImageUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns null for a null or empty name; otherwise it decodes at inSampleSize 2 whatever the
     * image size, so a 4000x3000 file comes back as 2000x1500, and an undecodable file yields
     * null.
     */
    public static Bitmap decodeBitmapFromFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileName, options);
    }

    /**
     * 保存位图到指定文件
     *
     *
     * @param bmp 位图
     * @param savePath 文件保存的路径
     * @return 是否保存成功
     */
    public static boolean saveBitmapToFile(Bitmap bmp, String savePath) {
        // An existing file is deleted and recreated first, and if either step fails the method
        // returns false without writing; an IOException from createNewFile is only logged and the
        // write is still attempted.
        File file = new File(savePath);
        try {
            if (file.exists()) {
                if (!file.delete() || !file.createNewFile()) {
                    return false;
                }
            }
        } catch (IOException e) {
            LogUtil.e(TAG, new Object[] {e.getMessage()});
        }
        // Declared outside the try so the finally block can close it; closing the buffered stream
        // also closes fos beneath it.
        BufferedOutputStream bos = null;
        try {
            FileOutputStream fos = FileUtil.getFileOutputStream(file);
            if (fos != null) {
                if (null != bmp) {
                    bos = new BufferedOutputStream(fos);
                    // Always JPEG at quality 100, whatever extension savePath has.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (IOException e) {
            LogUtil.e(TAG, new Object[] {e.getMessage()});
            return false;
        } finally {
            // Runs on every exit, including the early false returns, and accepts a null stream.
            closeStreamCatchIOError(bos);
        }
        return true;
    }

    /**
     * Logs close failures instead of throwing, so cleanup never replaces the caller's result.
     */
    private static void closeStreamCatchIOError(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                LogUtil.e(TAG, new Object[] {e.getMessage()});
            }
        }
    }

    /**
     * 将字节转换成图像并保存到sd卡
     *
     * @param filePath filePath
     * @param data 字节数组
     */
    public static synchronized void compressToJpeg(String filePath, byte[] data) {
        // The write is done on a pool thread through ImageSaver; this method only prepares the
        // file and submits the task, so it returns without waiting and reports no write failure.
        // synchronized orders the submits, not the writes.
        File file = FileUtil.createFile(filePath);
        ImageSaver imageSaver = new ImageSaver(data, file);
        ThreadPoolProxyFactory.createNormalThreadPool().submit(imageSaver);
    }

    /**
     * 将字节转换成图像并保存到sd卡
     *
     * @param file 文件
     * @param data 字节数组
     */
    public static synchronized void compressToJpeg(File file, byte[] data) {
        // Same as the path overload, but the given File is used as it is, without
        // FileUtil.createFile.
        ImageSaver imageSaver = new ImageSaver(data, file);
        ThreadPoolProxyFactory.createNormalThreadPool().submit(imageSaver);
    }

    /**
     * Decodes the full image at its native size; BitmapFactory returns null if the bytes are not a
     * decodable image.
     */
    public static Bitmap decodeByteArrayToBitmap(byte[] buffer) {
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(bais, null, options);
    }

    /**
     * 截取局部区域
     *
     * @param bigBmp 原始图像
     * @param rect 目标区域
     * @return 目标图像
     */
    public static Bitmap getBitmap(Bitmap bigBmp, Rect rect) {
        // The crop works by re-encoding the whole bitmap to JPEG and decoding only rect from those
        // bytes, so the result is lossy and in RGB_565 without alpha. Returns null if the decoder
        // can't be created, and a rect outside the image makes decodeRegion throw.
        byte[] buffer = bitmap2Bytes(bigBmp);
        BitmapRegionDecoder decoder;
        Bitmap bitmap = null;
        try {
            decoder = BitmapRegionDecoder.newInstance(buffer, 0, buffer.length, false);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = decoder.decodeRegion(rect, options);
        } catch (IOException e) {
            LogUtil.e(TAG, new Object[] {e.getMessage()});
        }
        return bitmap;
    }

    /**
     * 位图转成字节数组
     *
     * @param bitmap bitmap位图
     * @return 字节数组
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        // JPEG encoding drops any alpha channel, and a null bitmap throws here.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 位图压缩成jpeg
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        LogUtil.e("CameraUtil", new Object[] {"bitmap2Bytes  " + baos.toByteArray().length});
        return baos.toByteArray();
    }

    /**
     * 图像压缩
     *
     * @param srcPath 原路径
     * @param width 压缩后的图像宽度
     * @return 压缩的图像
     */
    public static Bitmap getSmallBitmap(String srcPath, final int width) {
        // Reads only the size first, then picks a sample size so the width lands near the target.
        // For example, a 3000-wide image with width 1000 gives be = 3, which BitmapFactory rounds
        // down to 2, returning a 1500-wide image. Images no wider than width decode at full size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 仅解析图像尺寸
        BitmapFactory.decodeFile(srcPath, options);
        int w = options.outWidth;
        int be = 1;
        if (w > width) {
            // 计算缩放比
            be = Math.round((float) w / (float) width);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = be;
        return BitmapFactory.decodeFile(srcPath, options);
    }

    /**
     * 实时预览的图片
     *
     * @return 预览图片
     */
    public static Bitmap getShowBitmap() {
        return showBitmap;
    }

    public static void setShowBitmap(Bitmap showBitmap) {
        ImageUtil.showBitmap = showBitmap;
    }

    /**
     * 取手电筒照射下的图片
     *
     * @return Bitmap对象
     */
    public static Bitmap getTorchBitmap() {
        return torchBitmap;
    }

    public static void setTorchBitmap(Bitmap torchBitmap) {
        ImageUtil.torchBitmap = torchBitmap;
    }

    /**
     * 获取补光下照片
     *
     * @return 补光下照片
     */
    public static Bitmap getFlashBitmap() {
        return flashBitmap;
    }

    public static void setFlashBitmap(Bitmap flashBitmap) {
        ImageUtil.flashBitmap = flashBitmap;
    }

    /**
     * 获取前置摄像头下的图片
     *
     * @return 前置摄像头下的图片
     */
    public static Bitmap getFrontBitmap() {
        return frontBitmap;
    }

    public static void setFrontBitmap(Bitmap frontBitmap) {
        ImageUtil.frontBitmap = frontBitmap;
    }

    /**
     * 获取手电筒照射下的图片字节数组
     *
     * @return 手电筒照射下的图片字节数组
     */
    public static byte[] getTorchBuf() {
        return torchBuf;
    }

    public static void setTorchBuf(byte[] torchBuf) {
        ImageUtil.torchBuf = torchBuf;
    }

    public static byte[] getFlashBuf() {
        return flashBuf;
    }

    public static void setFlashBuf(byte[] flashBuf) {
        ImageUtil.flashBuf = flashBuf;
    }

    public static byte[] getFrontBuf() {
        return frontBuf;
    }

    public static void setFrontBuf(byte[] frontBuf) {
        ImageUtil.frontBuf = frontBuf;
    }

    public static int getPreviewHeight() {
        return previewHeight;
    }

    public static void setPreviewHeight(int height) {
        ImageUtil.previewHeight = height;
    }

    public static int getPreviewWidth() {
        return previewWidth;
    }

    public static void setPreviewWidth(int width) {
        ImageUtil.previewWidth = width;
    }

    public static int getCameraHeight() {
        return cameraHeight;
    }

    public static void setCameraHeight(int cameraHeight) {
        ImageUtil.cameraHeight = cameraHeight;
    }

    public static int getCameraWidth() {
        return cameraWidth;
    }

    public static void setCameraWidth(int cameraWidth) {
        ImageUtil.cameraWidth = cameraWidth;
    }

    public static boolean isIsStartPreview() {
        return isStartPreview;
    }

    public static void setIsStartPreview(boolean isStartPreview) {
        ImageUtil.isStartPreview = isStartPreview;
    }

    /**
     * Maps a preview-space width into camera space as width * cameraWidth / previewHeight in
     * integer math: width 100, cameraWidth 1920 and previewHeight 1080 give 192000 / 1080 = 177.
     * Multiplying first keeps precision, but the product must fit in an int.
     */
    public static int getProportionWidth(int width) {
        if (previewHeight != 0) {
            return width * cameraWidth / previewHeight;
        } else {
            return width;
        }
    }

    /**
     * Same mapping for heights, scaled by cameraHeight / previewWidth; with previewWidth 0 the
     * height is returned unchanged.
     */
    public static int getProportionHeight(int height) {
        if (previewWidth != 0) {
            return height * cameraHeight / previewWidth;
        } else {
            return height;
        }
    }

    public static long getPreviewTime() {
        return previewTime;
    }

    public static void setPreviewTime(long previewTime) {
        ImageUtil.previewTime = previewTime;
    }

    public Bitmap getOriBitmap() {
        return oriBitmap;
    }

    public void setOriBitmap(Bitmap oriBitmap) {
        this.oriBitmap = oriBitmap;
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public void setResultBitmap(Bitmap resultBitmap) {
        this.resultBitmap = resultBitmap;
    }

    public float getUniformIllu() {
        return uniformIllu;
    }

    public void setUniformIllu(float uniformIllu) {
        this.uniformIllu = uniformIllu;
    }

    public float getPitchValue() {
        return pitchValue;
    }

    public void setPitchValue(float pitchValue) {
        this.pitchValue = pitchValue;
    }

    public SkinStatusDiffInfo getSkinStatusDiffInfo() {
        return skinStatusDiffInfo;
    }

    public void setSkinStatusDiffInfo(SkinStatusDiffInfo skinStatusDiffInfo) {
        this.skinStatusDiffInfo = skinStatusDiffInfo;
    }

    /**
     * 根据参数缩放图片
     *
     * @param bitmap 图片源
     * @param newSize 边长
     * @return bitmap 输出图片
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newSize) {
        // Both axes take the factor newSize / width, so the output is newSize wide: a 400x300
        // bitmap with newSize 200 scales by 0.5 to 200x150.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 按宽度计算统一缩放比例，保持宽高比
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newSize / width;
        float scaleHeight = (float) newSize / width;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 生成指定透明度的图片
     *
     * @param bitmap 图片源
     * @param pixel 透明度像素值
     * @return bitmap 输出图片
     */
    public Bitmap getTransparentBitmap(Bitmap bitmap, int pixel) {
        try {
            // Works in two passes. First a full-size rectangle is painted with alpha pixel onto a
            // cleared ARGB_8888 canvas; then the source is drawn with SRC_IN at full alpha, which
            // keeps the source colours and multiplies their alpha by pixel/255. For example, pixel
            // 128 gives about half opacity. Any RuntimeException, such as a null or zero-size
            // bitmap, returns the input as it was.
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            // 通透度
            paint.setAlpha(pixel);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectf = new RectF(rect);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRect(rectf, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            paint.setAlpha(255);
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } catch (RuntimeException runtimeException) {
            return bitmap;
        }
    }

    public Bitmap getBitmapByRes(@DrawableRes int resId) {
        // Only BitmapDrawable resources yield a bitmap, namely the drawable's own one; other
        // drawable types return null.
        Drawable drawable = ContextCompat.getDrawable(CommonUtil.getContext(), resId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    /**
     * 图片转换
     *
     * @param drawable 待转换位图
     * @return Bitmap 转换后的位图
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // Renders at the drawable's intrinsic size onto a transparent ARGB_8888 bitmap. The bounds
        // must be set before draw because a drawable paints into its bounds, and a drawable
        // without an intrinsic size reports -1, which makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
