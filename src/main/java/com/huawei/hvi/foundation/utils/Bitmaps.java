/*
 * Bitmap helpers for blurring, saturation and graying, size-limited JPEG compression, cropping,
 * scaling and color overlay. The blur path first shrinks the source into a new ARGB_8888 bitmap by
 * 1/scale with filtered drawing. It then runs an integer stack blur over that small bitmap in
 * place, which keeps the work small and widens the blur relative to the picture. newBlur chains
 * these steps: it pads the picture with mirrored strips, blurs it, then passes the result through
 * changeSaturation. Most methods return null for null, recycled or non-positive sizes instead of
 * throwing.
 */
package com.huawei.hvi.foundation.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.utils.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;

/**
 * Bitmap操作类
 *
 */
public class Bitmaps {
    private static final String TAG = "Bitmaps";

    /**
     * Number of values in an 8-bit channel; it sizes the division lookup table in doBlur4SM.
     */
    private static final int COLOR_LENGHT = 256;

    /**
     * 滤镜矩阵数据长度
     */
    private static final int MATRIX_NUM = 16;

    /**
     * K下的尺寸
     */
    private static final int K_SIZE = 1024;

    /**
     * 百分比满值
     */
    private static final double FULL_PERSCENT = 100;
    private static final double TOP_REFLECT_RATIO = 0.2;

    private static final int MASK = 0xff;
    /**
     * Masks and shifts for unpacking ARGB ints: red is bits 16 to 23, green 8 to 15 and blue 0 to
     * 7.
     */
    private static final int R_MASK = 0xff << 16;
    private static final int G_MASK = 0xff << 8;
    private static final int A_MASK = 0xff << 24;
    private static final int B_MASK = 0xff;
    private static final int RGB_MASK = 0xffffff;

    private static final int SHIFT_16 = 0x10;
    private static final int SHIFT_8 = 0x08;
    /**
     * 默认毛玻璃效果radius和scale
     */
    private static final int REFLECT_HEIGHT = 10;
    private static final float DEFAULT_RADIUS = 4;
    private static final float DEFAULT_SCALE_FACTOR = 20;

    /**
     * 图片高斯模糊处理，详情见blur(Bitmap bitmap,float radius,float scale)<br/>
     * 本方法默认radius:4;scale:20;<br/>
     *
     * @param bitmap 原图位图
     * @return 模糊结果位图
     */
    public static Bitmap blur(Bitmap bitmap) {
        return blur(bitmap, DEFAULT_RADIUS, DEFAULT_SCALE_FACTOR);

    }

    /**
     * 对位图进行模糊处理
     *
     * @param bitmap 原图位图
     * @param radius 模糊半径;取值0~25(高度动画仅低版本支持);
     * @param scale  缩放比率;>1
     * @return 模糊结果位图
     */
    public static Bitmap blur(Bitmap bitmap, float radius, float scale) {
        // A zero-sized source can't be scaled, so null is returned before anything is allocated.
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        // The target size is the source size divided by scale and truncated; for example 400x200
        // with scale 20 gives 20x10. A scale that truncates either side to 0 yields null.
        int width = (int) MathUtils.divide(bitmap.getWidth(), (double) scale);
        int height = (int) MathUtils.divide(bitmap.getHeight(), (double) scale);
        if (!isValidDimens(width, height)) {
            return null;
        }

        Bitmap bmNew = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Returns bmNew itself, blurred in place, not the source.
        return blurWithCutPict(bmNew, bitmap, radius, scale);
    }

    /**
     * 对位图进行模糊处理
     *
     * @param bmpTarget 目标位图
     * @param bitmap    原图位图
     * @param radius    模糊半径;取值0~25(高度动画仅低版本支持);
     * @param scale     缩放比率;>1
     * @return 模糊结果位图
     */
    public static Bitmap blurWithCutPict(Bitmap bmpTarget, Bitmap bitmap, float radius, float scale) {
        if (bmpTarget == null || bitmap == null || MathUtils.isEqual(scale, 0.0F)) {
            return null;
        }
        bmpTarget.setDensity(bitmap.getDensity());
        Canvas cc = new Canvas(bmpTarget);
        cc.translate(0, 0);
        // Drawing under a 1/scale transform maps the whole source onto the target; with scale 20,
        // a 400-pixel-wide source lands in 20 pixels. Bitmap filtering averages pixels during the
        // shrink instead of sampling them.
        cc.scale((float) MathUtils.divide(1.0, scale), (float) MathUtils.divide(1.0, scale));
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        cc.drawBitmap(bitmap, 0, 0, paint);

        // radius is truncated to int, so a value such as 0.5 becomes 0 and doBlur returns null.
        return doBlur(bmpTarget, (int) radius);
    }


    /**
     * 改变位图饱和度
     *
     * @param original     源位图
     * @param percent      饱和度比例（0~100%）
     * @param grayPercentt 变灰度比例（0~1）
     * @return 处理结果位图
     */
    public static Bitmap changeSaturation(Bitmap original, int percent, float grayPercentt) {
        Log.d(TAG, "changeSaturation start");
        if (original == null) {
            Log.e(TAG, "changeSaturation bmp is null");
            return null;
        }
        if (!isValidDimens(original.getWidth(), original.getHeight())) {
            return null;
        }

        // The result is a new bitmap of the source's size, and the source is left unchanged.
        Bitmap bitmapResult = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmapResult == null) {
            return original;
        }

        //拷贝缩放密度到位移位图，保持位图不变大
        bitmapResult.setDensity(original.getDensity());

        //设置饱和度
        ColorMatrix saturationMatrix = new ColorMatrix();
        // percent becomes the saturation factor: 100 keeps the colors, 50 halves saturation and 0
        // gives grayscale.
        saturationMatrix.setSaturation((float) (percent / FULL_PERSCENT));

        //设置部分饱和度下降
        if (grayPercentt > 0) {
            // Scales the first 16 of the matrix's 20 entries by 1 - grayPercentt. This covers the
            // red, green and blue output rows and the first entry of the alpha row. For example,
            // 0.3 keeps 70% of each color channel, which darkens the image.
            float[] floatArray = saturationMatrix.getArray();
            float multi = 1f - grayPercentt;
            for (int i = 0; i < floatArray.length; i++) {
                if (i >= MATRIX_NUM) {
                    break;
                }
                floatArray[i] *= multi;
            }
        }

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(original, 0, 0, paint);

        Log.d(TAG, "changeSaturation end");
        return bitmapResult;
    }

    /**
     * 压缩位图大小
     *
     * @param loadedBitmap 原位图
     * @param maxSize      最大KB
     * @param quality      每次降低的质量步长
     * @param stream       数据流
     */
    public static void compress(Bitmap loadedBitmap, int maxSize, int quality, OutputStream stream) {
        if (loadedBitmap == null) {
            return;
        }

        // Starts at JPEG quality 100 and lowers it by quality each pass until the output fits
        // maxSize KB; a step of 10 tries 100, 90, 80 and so on. quality must be positive; q stops
        // at 0, since Bitmap.compress accepts only 0 to 100.
        int q = 100;
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        loadedBitmap.compress(format, q, baos);

        // Size is counted in whole kilobytes by integer division, so 1500 bytes counts as 1 KB and
        // passes a maxSize of 1.
        int size = baos.toByteArray().length / K_SIZE;
        while (size > maxSize && q > 0) {
            q = Math.max(q - quality, 0);
            baos.reset();
            loadedBitmap.compress(format, q, baos);
            size = baos.toByteArray().length / K_SIZE;
        }
        // stream is written and flushed but not closed, so it stays with the caller; write errors
        // are only logged.
        try {
            stream.write(baos.toByteArray());
            stream.flush();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "compressBitmap file invalid!");
        } catch (IOException e) {
            Log.e(TAG, "compressBitmap", e);
        } finally {
            FileUtils.close(baos);
        }
    }

    /**
     * 创建位图
     *
     * @param width  宽度
     * @param height 高度
     * @param config 配置
     * @return 创建结果位图 nullable
     */
    @Nullable
    public static Bitmap create(int width, int height, Bitmap.Config config) {
        // Non-positive sides or a null config give null instead of reaching createBitmap.
        if (config == null || !isValidDimens(width, height)) {
            return null;
        }
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Null, recycled or radius below 1 gives null. Otherwise the pixels are rewritten in place
     * with setPixels, so the bitmap must be mutable, and the same object is returned.
     */
    private static Bitmap doBlur(Bitmap bitmap, int radius) {
        if (bitmap == null || bitmap.isRecycled() || radius < 1) {
            return null;
        }

        return doBlur4SM(bitmap, radius);
    }

    /**
     * 原始模糊算法实现，注意尽量不使用，防止OOM
     *
     * @param bitmap 原始图片位图
     * @param radius 模糊半径;取值0~25
     * @return 处理结果位图
     */
    private static Bitmap doBlur4SM(Bitmap bitmap, int radius) {

        // Stack blur. One horizontal pass over each row writes blurred channels into r, g and b.
        // One vertical pass over each column reads those arrays and writes into pix, which is then
        // copied back to the bitmap. Each pass keeps a running weighted sum over a window of
        // 2*radius+1 pixels, with triangular weights 1, 2, ..., radius+1, ..., 2, 1. The sum is
        // updated with in and out sums at each step instead of being re-added.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The entire image, in ARGB format
        int[] pix = new int[width * height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);

        final int wm = width - 1;
        final int hm = height - 1;
        final int wh = width * height;
        final int div = radius + radius + 1;

        final int[] r = new int[wh];
        final int[] g = new int[wh];
        final int[] b = new int[wh];
        int rsum;
        int gsum;
        int bsum;
        int x;
        int y;
        int i;
        int p;
        int yp;
        int yi = 0;
        int yw = 0;

        final int vminMaxIdx = Math.max(width, height);
        final int[] vmin = new int[vminMaxIdx];
        // The triangular weights add up to divsum squared. For radius 4, div is 9, divsum is 5 and
        // 1+2+3+4+5+4+3+2+1 = 25.
        final int divsum = (div + 1) >> 1;
        final int lenght = divsum * divsum;
        final int[] dv = new int[lenght * COLOR_LENGHT];

        // dv maps each possible weighted sum to sum/25 (in that example); its 25*256 = 6400
        // entries cover the largest sum, 255*25 = 6375.
        int vminidx = 0;
        while (vminidx < lenght * COLOR_LENGHT) {
            dv[vminidx] = (vminidx / lenght);
            vminidx++;
        }

        final int[][] stack = new int[div][3];
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbs;
        final int r1 = radius + 1;
        int rOutsum;
        int gOutsum;
        int bOutsum;
        int rInsum;
        int gInsum;
        int bInsum;

        y = 0;
        while (y < height) {
            rInsum = 0;
            bsum = rInsum;
            gsum = bsum;
            rsum = gsum;
            bInsum = rsum;
            gInsum = bInsum;
            rbs = gInsum;
            gOutsum = rbs;
            bOutsum = gOutsum;
            rOutsum = bOutsum;

            // Primes the window for a row. Pixels left of column 0 repeat column 0, and pixels
            // past the right edge repeat the last column. Entries at or left of the center go into
            // the out sums, which leave as the window slides, and those right of it go into the in
            // sums.
            for (i = -radius; i <= radius; i++) {
                p = pix[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + radius];
                sir[0] = (p & R_MASK) >> SHIFT_16;
                sir[1] = (p & G_MASK) >> SHIFT_8;
                sir[2] = p & B_MASK;
                rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rInsum += sir[0];
                    gInsum += sir[1];
                    bInsum += sir[2];
                } else {
                    rOutsum += sir[0];
                    gOutsum += sir[1];
                    bOutsum += sir[2];
                }
            }
            stackpointer = radius;

            x = 0;
            while (x < width) {

                // Writes the current average and then slides one pixel right. The out sums are
                // subtracted, and the oldest ring-buffer entry is replaced by the next pixel,
                // clamped at the last column. In and out sums then trade the center entry so the
                // weights stay triangular.
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];

                rsum -= rOutsum;
                gsum -= gOutsum;
                bsum -= bOutsum;

                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                rOutsum -= sir[0];
                gOutsum -= sir[1];
                bOutsum -= sir[2];

                // The clamped right-edge column depends only on x, so it is computed on the first
                // row and reused for every later row. vmin is sized to the larger side so the
                // vertical pass can reuse it.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                p = pix[yw + vmin[x]];

                sir[0] = (p & R_MASK) >> SHIFT_16;
                sir[1] = (p & G_MASK) >> SHIFT_8;
                sir[2] = (p & B_MASK);

                rInsum += sir[0];
                gInsum += sir[1];
                bInsum += sir[2];

                rsum += rInsum;
                gsum += gInsum;
                bsum += bInsum;

                stackpointer = (stackpointer + 1) % div;
                sir = stack[(stackpointer) % div];

                rOutsum += sir[0];
                gOutsum += sir[1];
                bOutsum += sir[2];

                rInsum -= sir[0];
                gInsum -= sir[1];
                bInsum -= sir[2];

                yi++;
                x++;
            }
            yw += width;
            y++;
        }
        // Vertical pass with the same sliding window per column, reading the horizontally blurred
        // channels. yp starts radius rows above the image and is clamped to row 0, so the top row
        // repeats.
        x = 0;
        while (x < width) {
            rInsum = 0;
            bOutsum = rInsum;
            bInsum = bOutsum;
            rbs = bInsum;
            gInsum = rbs;
            rsum = gInsum;
            gsum = rsum;
            bsum = gsum;
            rOutsum = bsum;
            gOutsum = rOutsum;
            yp = (-radius) * width;

            for (i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;

                sir = stack[i + radius];

                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];

                rbs = r1 - Math.abs(i);

                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;

                if (i > 0) {
                    rInsum += sir[0];
                    gInsum += sir[1];
                    bInsum += sir[2];
                } else {
                    rOutsum += sir[0];
                    gOutsum += sir[1];
                    bOutsum += sir[2];
                }

                if (i < hm) {
                    yp += width;
                }
            }
            yi = x;
            stackpointer = radius;
            y = 0;
            while (y < height) {
                // The original pixel's top (alpha) byte is kept; only red, green and blue are
                // replaced.
                pix[yi] = (pix[yi] & -16777216) | (dv[rsum] << SHIFT_16) | (dv[gsum] << SHIFT_8) | dv[bsum];

                rsum -= rOutsum;
                gsum -= gOutsum;
                bsum -= bOutsum;

                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                rOutsum -= sir[0];
                gOutsum -= sir[1];
                bOutsum -= sir[2];

                // Cached on the first column as the row offset of the lower window edge, with y +
                // radius + 1 capped at the last row.
                if (x == 0) {
                    vmin[y] = Math.min(y + r1, hm) * width;
                }
                p = x + vmin[y];

                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];

                rInsum += sir[0];
                gInsum += sir[1];
                bInsum += sir[2];

                rsum += rInsum;
                gsum += gInsum;
                bsum += bInsum;

                stackpointer++;
                stackpointer %= div;
                sir = stack[stackpointer];

                rOutsum += sir[0];
                gOutsum += sir[1];
                bOutsum += sir[2];

                rInsum -= sir[0];
                gInsum -= sir[1];
                bInsum -= sir[2];

                yi += width;
                y++;
            }
            x++;
        }

        bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * 获取位图中心区域
     *
     * @param bitmap 原位图
     * @param height 高度
     * @param width  宽度
     * @return 处理结果位图 nullable
     */
    public static Bitmap getCenter(Bitmap bitmap, int height, int width) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap resultBitmap = null;
        try {
            // Crop sizes are capped at the source size. A 500x400 source with width and height of
            // 300 gives a 300x300 region starting at x 100, y 0: centered horizontally but always
            // taken from the top. An IllegalArgumentException from createBitmap is logged and
            // gives null.
            int h = Math.min(height, bitmap.getHeight());
            int w = Math.min(width, bitmap.getWidth());
            if (isValidDimens(w, h)) {
                resultBitmap = Bitmap.createBitmap(bitmap, Math.max((bitmap.getWidth() - w) / 2, 0), 0, w, h, null,
                    false);
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getCenterBitmap", e);
        }

        return resultBitmap;
    }

    /**
     * 获取缩放尺寸
     *
     * @param maxPrimary      最大宽
     * @param maxSecondary    最大高
     * @param actualPrimary   实宽
     * @param actualSecondary 实高
     * @return 计算结果尺寸
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary,
                                           int actualSecondary) {
        // Returns the primary-axis size that fits the max box while keeping the aspect ratio. If
        // both maxes are 0, the actual size is kept. A 0 primary max scales the primary side by
        // maxSecondary/actualSecondary, and a 0 secondary max returns maxPrimary. Otherwise
        // maxPrimary is used unless the secondary side would then exceed its max. For example, max
        // 300x300 with actual primary 800 and secondary 1200 gives a ratio of 1.5, and 450 > 300,
        // so the result is 200.
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }
        if (maxPrimary == 0) {
            return (int) (actualPrimary * MathUtils.divide(maxSecondary, actualSecondary));
        }
        if (maxSecondary == 0) {
            return maxPrimary;
        }
        double ratio = MathUtils.divide(actualSecondary, actualPrimary);
        int resized = maxPrimary;
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    /**
     * 获取缩放位图
     *
     * @param path            原图路径 nullable
     * @param maxPrimary      最大宽
     * @param maxSecondary    最大高
     * @return 获取结果位图 nullable
     */
    public static Bitmap getScaled(String path, int maxPrimary, int maxSecondary) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;

        // Called twice with the axes swapped; a 1200x800 file with max 300x300 gives 300 wide by
        // 200 high.
        int desiredWidth = Bitmaps.getResizedDimension(maxPrimary, maxSecondary, actualWidth, actualHeight);
        int desiredHeight = Bitmaps.getResizedDimension(maxSecondary, maxPrimary, actualHeight, actualWidth);

        options.inJustDecodeBounds = false;
        // The decoder subsamples by a power of two first, 4 in that example. Anything still larger
        // than the target is then scaled exactly and the intermediate bitmap recycled. A failed
        // decode leaves tempBitmap null, which is returned.
        options.inSampleSize = Bitmaps.findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
        Bitmap tempBitmap = BitmapFactory.decodeFile(path, options);

        if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
            Bitmap bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
            tempBitmap.recycle();
            return bitmap;
        }

        return tempBitmap;
    }

    /**
     * 特殊需求滤镜效果<br/>
     * 高斯模糊、饱和度、部分变灰
     *
     * @param bitmap            测量位图
     * @param radius            模糊半径;取值0~25(高度动画仅低版本支持);
     * @param percent           饱和度比例（0~100%）
     * @param grayPercentt      变灰度比例（0~1）
     * @param scaleFactor       缩放比率;>1
     * @return 滤镜结果位图
     */
    public static Bitmap newBlur(Bitmap bitmap, int radius, int percent, float grayPercentt, float scaleFactor) {
        if (bitmap == null || !isValidDimens(bitmap.getWidth(), bitmap.getHeight())) {
            Log.e(TAG, "newBlur error");
            return null;
        }
        try {
            // Fills a canvas of the source's size in three layers. A vertically flipped copy of
            // the top 20% of rows goes at the top, then the whole source below it, then a flipped
            // copy of the bottom rows placed width pixels lower, with anything past the edge
            // clipped. For a 100x200 source, the top strip is 40 rows and the bottom strip is
            // 200-40-100 = 60 rows drawn from y 140. The visible order is flipped top, source rows
            // 0 to 99, flipped bottom.
            int topReflectHeight = (int) (bitmap.getHeight() * TOP_REFLECT_RATIO);
            if (topReflectHeight == 0) {
                topReflectHeight = REFLECT_HEIGHT;
            }

            int bottomReflectHeight = bitmap.getHeight() - topReflectHeight - bitmap.getWidth();
            if (bottomReflectHeight <= 0) {
                bottomReflectHeight = REFLECT_HEIGHT;
            }
            Matrix matrix = new Matrix();
            // imgFlip
            matrix.preScale(1.0f, -1.0f);
            Bitmap topBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), topReflectHeight, matrix, false);
            // When the bottom strip would be at least as tall as the source is wide, the unflipped
            // source is drawn there instead.
            Bitmap bottomBitmap = bottomReflectHeight >= bitmap.getWidth() ? bitmap : Bitmap.createBitmap(bitmap, 0,
                bitmap.getHeight() - bottomReflectHeight, bitmap.getWidth(), bottomReflectHeight, matrix, false);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);

            newBitmap.setDensity(bitmap.getDensity());

            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(topBitmap, 0, 0, null);

            canvas.drawBitmap(bitmap, 0, topReflectHeight, null);

            canvas.drawBitmap(bottomBitmap, 0, topReflectHeight + bitmap.getWidth(), null);

            // A failed blur returns null without the saturation step; an OutOfMemoryError anywhere
            // also yields null.
            Bitmap resultBitmap = blur(newBitmap, radius, scaleFactor);
            if (resultBitmap != null) {
                resultBitmap = changeSaturation(resultBitmap, percent, grayPercentt);
            }
            Log.d(TAG, "newBlur end");
            return resultBitmap;

        } catch (OutOfMemoryError e) {
            Log.e(TAG, "newblur OutOfMemoryError");
            return null;
        }

    }

    /**
     * Scales the source by the larger of the two axis ratios so it covers the target, then centers
     * it, and the overflow falls outside the canvas. For example, 400x200 into 100x100 scales by
     * 0.5 to 200x100 at x -50, leaving the middle columns. Parameters come as height, then width.
     */
    public static Bitmap scaleCenterCrop(Bitmap bitmap, int height, int width) {
        if (bitmap == null || !isValidDimens(width, height)) {
            return null;
        }

        int bmWidth = bitmap.getWidth();
        int bmHeigth = bitmap.getHeight();
        float scaleX = width / (float) bmWidth;
        float scaleY = height / (float) bmHeigth;
        float scaleXY = Math.max(scaleX, scaleY);
        float scaleBmpWidth = scaleXY * bmWidth;
        float scaleBmpHeight = scaleXY * bmHeigth;
        float px = (width - scaleBmpWidth) / 2;
        float py = (height - scaleBmpHeight) / 2;

        RectF dstRctF = new RectF(px, py, px + scaleBmpWidth, py + scaleBmpHeight);
        Bitmap dstBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
        if (dstBitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawBitmap(bitmap, null, dstRctF, null);
        return dstBitmap;
    }

    /**
     * 根据透明度及颜色值为位图覆盖颜色
     *
     * @param bitmap 原初位图
     * @param alpha  透明度;0-1
     * @param color  颜色值
     * @return 处理结果位图
     */
    public static Bitmap writeColor(Bitmap bitmap, float alpha, int color) {
        // Draws over the bitmap itself, which must be mutable; the same object is returned, and
        // null passes through unchanged.
        if (bitmap != null) {
            int tranColor = getTranColor(alpha, color);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(tranColor);
        }
        return bitmap;
    }

    private static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        // Returns the largest power of two not above the smaller of the two ratios, so actual/n
        // stays at or above the target on both axes. For example, 1200x800 to 300x200 gives ratios
        // of 4 and 4, so 4; any ratio below 2 gives 1.
        double wr = (double) actualWidth / (double) desiredWidth;
        double hr = (double) actualHeight / (double) desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        while (n * 2.0f <= ratio) {
            n *= 2.0f;
        }

        return (int) n;
    }

    /**
     * 构造覆盖rgb含透明度颜色值
     * @param alpha 透明度;0-1
     * @param color 颜色值
     * @return 含透明度的颜色值
     */
    private static int getTranColor(float alpha, int color) {
        // alpha is clamped to 0..1, scaled by 255 with truncation and shifted into the top byte;
        // 0.5 gives 127. Adding the low 24 bits of color acts like OR, since the two parts share
        // no bits.
        float mapAlpha = 0.0f;
        if (alpha < mapAlpha) {
            alpha = mapAlpha;
        }
        mapAlpha = 1.0f;
        if (alpha > mapAlpha) {
            alpha = mapAlpha;
        }
        int alphaBits = (int) (alpha * 255.0f);
        alphaBits = alphaBits << 24;

        return alphaBits + (color & RGB_MASK);
    }

    private static boolean isValidDimens(int width, int height) {
        return width > 0 && height > 0;
    }
}
