/*
 * Stateless bitmap helpers that decode files at a reduced size, crop, blur, recolor and compress
 * to JPEG. The blur path runs blur(bitmap) or blur(bitmap, radius, scale), which allocates a
 * bitmap 1/scale the size of the source. blurWithCutPict then draws the source shrunk into it, and
 * doBlur runs an in-place stack blur over that small copy. newBlur adds flipped edge strips before
 * blurring and passes the result to changeSaturation. getScaledBitmap reads only the image bounds,
 * derives an aspect-preserving target from getResizedDimension, decodes with a power-of-two sample
 * from findBestSampleSize, and rescales only if the decode is still too big.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.MathUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.huawei.hvi.ability.component.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 此类提供一组图像处理的简单方法.
 */
public class ImageUtil {
    /**
     * The constant TAG.
     */
    private static final String TAG = "ImageUtil";
    /**
     * Mask.
     */
    private static final int MASK = 0x0FF;
    /**
     * Channel masks and shifts that split a packed ARGB int into 0..255 components in doBlur4SM
     * and keep its alpha byte.
     */
    private static final int A_MASK = 0xFF000000;
    private static final int R_MASK = 0xFF0000;
    private static final int G_MASK = 0xFF00;
    private static final int B_MASK = 0x0FF;
    private static final int RGB_MASK = 0xFFFFFF;
    private static final int SHIFT_16 = 16;
    private static final int SHIFT_8 = 8;
    /**
     * Bytes per kilobyte, used by the size check in compressBitmap.
     */
    private static final int K_SIZE = 1024;
    private static final double FULL_PERSCENT = 100.0;
    /**
     * Fraction of the height that newBlur mirrors at the top; REFLECT_HEIGHT replaces it when it
     * rounds to zero, and also replaces a non-positive bottom strip.
     */
    private static final double TOP_REFLECT_RATIO = 0.2;
    private static final int REFLECT_HEIGHT = 10;
    /**
     * Defaults for blur(Bitmap): the image is shrunk twentyfold and then stack-blurred with radius
     * 4.
     */
    private static final float DEFAULT_SCALE_FACTOR = 20;
    private static final float DEFAULT_RADIUS = 4;
    /**
     * Size of one channel's value range; the blur's division table holds this many entries per
     * divisor step.
     */
    private static final int COLOR_LENGHT = 256;
    /**
     * Number of leading ColorMatrix entries that changeSaturation scales by alpha.
     */
    private static final int MATRIX_NUM = 16;

    /**
     * 根据传入的文件、宽、高计算采样比例
     *
     * @param path   图片路径
     * @param width  图片要缩放到的宽度
     * @param height 图片要缩放到的高度
     * @return 采样比例后的图片 scaled bitmap
     */
    public static Bitmap getScaledBitmap(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        // 获取到图片的原始大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the header, so outWidth and outHeight are filled without
        // allocating pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;

        // Width and height are fitted separately with swapped arguments, so the pair keeps the
        // source aspect ratio inside the width x height box; e.g. a 4000x3000 file with a
        // 1000x1000 box gives 1000x750.
        int destWidth = getResizedDimension(width, height, srcWidth, srcHeight);
        int destHeight = getResizedDimension(height, width, srcHeight, srcWidth);
        options.inJustDecodeBounds = false;
        // In the example above both ratios are 4, so the sample size is 4 and the decode comes out
        // at exactly 1000x750.
        options.inSampleSize = findBestSampleSize(srcWidth, srcHeight, destWidth, destHeight);
        Bitmap scaleBmp = BitmapFactory.decodeFile(path, options);

        // Power-of-two sampling can leave the decode larger than the target (e.g. sample 2 for a
        // ratio of 3), so it is rescaled to the exact size and the oversized intermediate is
        // recycled.
        if (scaleBmp != null && (scaleBmp.getWidth() > destWidth || scaleBmp.getHeight() > destHeight)) {
            Bitmap tmp = scaleBmp;
            scaleBmp = Bitmap.createScaledBitmap(tmp, destWidth, destHeight, true);
            tmp.recycle();
        }
        return scaleBmp;
    }

    /**
     * 对比缩放
     *
     * @param target originalBitmap 要缩放的图
     * @param height targetHeight 新图的高
     * @param width  targetWidth 缩放后的新宽
     * @return scaled bitmap
     */
    public static Bitmap scaleCenterCrop(Bitmap target, int height, int width) {
        // Returns null for a null bitmap or a non-positive size; the parameters come height first,
        // then width.
        if (target == null || !isValidDimens(width, height)) {
            return null;
        }
        int srcWidth = target.getWidth();
        int srcHeight = target.getHeight();
        // Taking the larger ratio makes the scaled image cover the whole target, so one side
        // overflows and is cut off by the output bounds.
        float scale = Math.max(width / (float) srcWidth, height / (float) srcHeight);
        float newWidth = srcWidth * scale;
        float newHeight = srcHeight * scale;
        // Negative offsets center the overflow; e.g. 200x100 into 100x100 gives scale 1, newWidth
        // 200 and left -50, so the middle 100 columns remain.
        float left = (width - newWidth) / 2;
        float top = (height - newHeight) / 2;
        RectF outputRect = new RectF(left, top, left + newWidth, top + newHeight);
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, target.getConfig());
        if (outputBitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(target, null, outputRect, null);
        return outputBitmap;
    }

    /**
     * 从给定位图中心区域生成新的位图
     *
     * @param bitmap 原始图片
     * @param height 新图片的高度
     * @param width  新图片的宽度
     * @return center bitmap
     */
    public static Bitmap getCenterBitmap(Bitmap bitmap, int height, int width) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap centerBitmap = null;
        try {
            // The crop never exceeds the source and is centered horizontally, but it always starts
            // at row 0, so it keeps the top; e.g. a 300-wide source cropped to 100 starts at x
            // 100.
            int finalHeight = Math.min(height, bitmap.getHeight());
            int finalWidth = Math.min(width, bitmap.getWidth());
            int startX = Math.max((bitmap.getWidth() - finalWidth) / 2, 0);
            // A non-positive requested size skips the crop and returns null; an
            // IllegalArgumentException from createBitmap is logged and also yields null.
            if (isValidDimens(finalWidth, finalHeight)) {
                centerBitmap = Bitmap.createBitmap(bitmap, startX, 0, finalWidth, finalHeight, null, false);
            }
        } catch (IllegalArgumentException ex) {
            Logger.e(TAG, "getCenterBitmap", ex);
            centerBitmap = null;
        }
        return centerBitmap;
    }

    /**
     * 在图片上下补入翻转的边缘内容后做模糊，再调整饱和度
     *
     * @param bmp        目标图
     * @param radius     模糊半径
     * @param saturation 饱和度
     * @param alpha      透明度
     * @param scale      缩放系数
     * @return the blur bitmap
     */
    public static Bitmap newBlur(Bitmap bmp, int radius, int saturation, float alpha, float scale) {
        if (bmp == null || !isValidDimens(bmp.getWidth(), bmp.getHeight())) {
            Logger.e(TAG,"newBlur error");
            return null;
        }
        try {
            // 顶部画一段上下翻转的图，原图下移绘制，其后再画底部翻转段
            int topHeight = (int) (bmp.getHeight() * TOP_REFLECT_RATIO);
            if (topHeight == 0) {
                topHeight = REFLECT_HEIGHT;
            }
            // Example for a 100x200 source: topHeight 40 and bottomHeight 200-40-100 = 60, so rows
            // 140 to 199 are overwritten by the flipped bottom strip. A square source gives a
            // negative value here and falls back to REFLECT_HEIGHT.
            int bottomHeight = bmp.getHeight() - topHeight - bmp.getWidth();
            if (bottomHeight <= 0) {
                bottomHeight = REFLECT_HEIGHT;
            }

            Matrix matrix = new Matrix();
            matrix.preScale(1.f, -1.f);

            Bitmap top = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), topHeight, matrix, false);
            Bitmap bottom;
            // When bottomHeight reaches the width, the unflipped source itself is drawn as the
            // bottom part.
            if (bottomHeight >= bmp.getWidth()) {
                bottom = bmp;
            } else {
                bottom = Bitmap.createBitmap(bmp, 0, bmp.getHeight() - bottomHeight,
                    bmp.getWidth(), bottomHeight, matrix, false);
            }
            Bitmap centerBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.RGB_565);
            centerBitmap.setDensity(bmp.getDensity());
            Canvas canvas = new Canvas(centerBitmap);
            canvas.drawBitmap(top, 0, 0, null);
            canvas.drawBitmap(bmp, 0, topHeight, null);
            canvas.drawBitmap(bottom, 0, topHeight + bmp.getWidth(), null);
            // The blur output is smaller than the source by the scale factor and then gets
            // saturation and alpha applied. Only OutOfMemoryError is caught, and it leads to a
            // null return.
            Bitmap outBmp = blur(centerBitmap, radius, scale);
            if (outBmp != null) {
                outBmp = changeSaturation(outBmp, saturation, alpha);
            }

            Logger.d(TAG,"newBlur end");
            return outBmp;
        } catch (OutOfMemoryError e) {
            // 打印log并继续执行
            Logger.e(TAG,"newblur OutOfMemoryError");
        }
        return null;
    }

    /**
     * 改变饱和度
     *
     * @param bmp        目标图
     * @param saturation 饱和度
     * @param alpha      渐变率
     * @return bitmap bitmap
     */
    public static Bitmap changeSaturation(Bitmap bmp, int saturation, float alpha) {
        Logger.d(TAG,"changeSaturation start");
        if (bmp == null) {
            Logger.e(TAG,"changeSaturation bmp is null");
            return null;
        }
        if (!isValidDimens(bmp.getWidth(), bmp.getHeight())) {
            return null;
        }
        // Always renders into a new ARGB_8888 bitmap and leaves the source unchanged.
        Bitmap desBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        if (desBmp == null) {
            return bmp;
        }
        desBmp.setDensity(bmp.getDensity());
        ColorMatrix matrix = new ColorMatrix();
        // Saturation is a percentage: 100 keeps the colors and 0 gives greyscale.
        double factor = 1. * saturation / FULL_PERSCENT;
        matrix.setSaturation((float) factor);

        // The first 16 of the 20 matrix entries are the red, green and blue rows with their
        // offsets, plus the alpha row's red coefficient, which setSaturation leaves at zero.
        // Scaling them darkens the colors by (1 - alpha) and leaves alpha unchanged; e.g. alpha
        // 0.3 keeps 70% of each channel.
        if (alpha > 0) {
            float[] array = matrix.getArray();
            for (int j = 0; j < MATRIX_NUM; j++) {
                array[j] = (1.f - alpha) * array[j];
            }
        }

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));

        Canvas canvas = new Canvas(desBmp);
        canvas.drawBitmap(bmp, 0, 0, paint);
        Logger.d(TAG,"changeSaturation end");
        return desBmp;
    }

    /**
     * 模糊处理
     *
     * @param background the dest bmp
     * @param content    the scr bmp
     * @param radius     radius
     * @param scale      the scale
     * @return the blur bmp
     */
    public static Bitmap blurWithCutPict(Bitmap background, Bitmap content, float radius, float scale) {
        // Draws content shrunk by 1/scale into background with bitmap filtering, then blurs
        // background in place; background must be mutable and is the bitmap returned. A zero scale
        // returns null before any drawing.
        if (background == null || content == null || MathUtils.isEqual(scale, 0f)) {
            return null;
        }
        background.setDensity(content.getDensity());
        Canvas canvas = new Canvas(background);
        canvas.translate(0, 0);
        canvas.scale(1 / scale, 1 / scale);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(content, 0, 0, paint);

        // The radius is truncated to int, so values below 1 make doBlur return null.
        return doBlur(background, (int) radius);
    }

    /**
     * 模糊图片：先按缩放系数缩小，再按模糊半径做模糊
     *
     * @param bitmap the original bitmap
     * @param radius the radius
     * @param scale  the scale
     * @return the blur bitmap
     */
    public static Bitmap blur(Bitmap bitmap, float radius, float scale) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        // The output size is the source size divided by scale and truncated; e.g. 1080x1920 with
        // the default scale 20 gives 54x96. A scale larger than either side yields 0 and a null
        // return.
        int width = (int) (bitmap.getWidth() / scale);
        int height = (int) (bitmap.getHeight() / scale);
        if (!isValidDimens(width, height)) {
            return null;
        }
        Bitmap bmpResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return blurWithCutPict(bmpResult, bitmap, radius, scale);
    }

    /**
     * 在一个Canvas中实现模糊图片所需要的效果
     *
     * @param bitmap Bitmap
     * @param r      radius
     * @return bitmap
     */
    private static Bitmap doBlur(Bitmap bitmap, int r) {
        // Rejects recycled bitmaps and radii below 1 before running the stack blur.
        if (bitmap == null || bitmap.isRecycled() || r < 1) {
            return null;
        }
        return doBlur4SM(bitmap, r);
    }

    /**
     * Stack blur on the RGB channels, first row by row, then column by column; alpha is kept.
     *
     * @param sentBitmap the bitmap, modified in place
     * @param radius     the radius
     * @return the same bitmap
     */
    private static Bitmap doBlur4SM(Bitmap sentBitmap, int radius) {
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        // Pixels are copied out, blurred and written back at the end, so sentBitmap must be
        // mutable.
        int[] pix = new int[w * h];
        sentBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // The window holds div = 2r+1 samples; red, green and blue keep the row-pass result for
        // the column pass.
        int div = radius + radius + 1;

        int[] red = new int[wh];
        int[] green = new int[wh];
        int[] blue = new int[wh];
        int temp1;
        int i;
        int x;
        int y;
        int stackpointer;
        int stackstart;
        int[] sir;
        int rsum;
        int gsum;
        int bsum;
        int routsum;
        int goutsum;
        int boutsum;
        int rinsum;
        int ginsum;
        int binsum;
        // Shared cache of clamped source indices, sized for the longer side. During the row pass
        // it holds column indices filled on the first row; during the column pass it holds row
        // offsets filled on the first column.
        int[] xStart = new int[Math.max(w, h)];
        // Weights are triangular, r+1 at the center falling to 1 at the edges, so they sum to
        // (r+1)^2, and dv turns a weighted sum into its average by lookup. E.g. radius 4 gives
        // weights 1..5..1 summing to 25 and a table of 6400 entries covering the largest sum, 255
        // x 25.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int[] dv = new int[divsum * COLOR_LENGHT];
        for (i = 0; i < dv.length; i++) {
            dv[i] = (i / divsum);
        }
        // Ring buffer of the div samples in the window, one RGB triple each.
        int[][] stack = new int[div][3];
        int rbs;
        int r1 = radius + 1;
        for (y = 0; y < h; y++) {
            rsum = 0;
            gsum = 0;
            bsum = 0;
            rinsum = 0;
            ginsum = 0;
            binsum = 0;
            routsum = 0;
            goutsum = 0;
            boutsum = 0;
            // Primes the window for a row: positions left of 0 repeat the first pixel and
            // positions past the end repeat the last. Samples left of and at the center go to the
            // out-sums, and those right of it go to the in-sums.
            for (i = -radius; i <= radius; i++) {
                temp1 = Math.min(wm, Math.max(i, 0));
                int p = pix[temp1 + y * w];
                sir = stack[i + radius];
                sir[0] = (p & R_MASK) >> SHIFT_16;
                sir[1] = (p & G_MASK) >> SHIFT_8;
                sir[2] = p & B_MASK;
                rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }

            // Slides one pixel at a time. Each step emits the average and drops the outgoing half.
            // It then replaces the oldest stack entry with the pixel r+1 to the right (clamped),
            // adds the incoming half, and moves the new center from the in-sums to the out-sums.
            stackpointer = radius;
            for (x = 0; x < w; x++) {
                red[y * w + x] = dv[rsum];
                green[y * w + x] = dv[gsum];
                blue[y * w + x] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (y == 0) {
                    // This index depends only on x, so it is computed once on the first row and
                    // reused for every row.
                    xStart[x] = Math.min(x + radius + 1, wm);
                }
                int p = pix[y * w + xStart[x]];
                sir[0] = (p & R_MASK) >> SHIFT_16;
                sir[1] = (p & G_MASK) >> SHIFT_8;
                sir[2] = (p & B_MASK);
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[(stackpointer) % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
            }

        }
        // Column pass over the row-blurred channels, using the same sliding scheme vertically.
        for (x = 0; x < w; x++) {
            rsum = gsum = bsum = rinsum = ginsum = binsum = routsum = goutsum = boutsum = 0;
            // yp starts r rows above the top, and Math.max clamps those samples to row 0.
            int yp = -radius * w;
            for (i = -radius; i <= radius; i++) {
                y = Math.max(0, yp) + x;
                sir = stack[i + radius];
                sir[0] = red[y];
                sir[1] = green[y];
                sir[2] = blue[y];
                rbs = r1 - Math.abs(i);
                rsum += red[y] * rbs;
                gsum += green[y] * rbs;
                bsum += blue[y] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // The source row advances only while i is below hm, so short images repeat the
                // last row reached.
                if (i < hm) {
                    yp += w;
                }

            }
            yp = x;
            stackpointer = radius;
            for (y = 0; y < h; y++) {
                // Writes the final RGB into pix and keeps each pixel's original alpha byte.
                pix[yp] = (pix[yp] & A_MASK) | (dv[rsum] << SHIFT_16) | (dv[gsum] << SHIFT_8) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // Row offset r+1 below the current row, clamped to the last row; it is
                    // computed on the first column and reused.
                    xStart[y] = Math.min(y + r1, hm) * w;
                }
                int p = x + xStart[y];
                sir[0] = red[p];
                sir[1] = green[p];
                sir[2] = blue[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];

                yp += w;
            }
        }
        sentBitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return sentBitmap;
    }

    /**
     * 根据图像原始大小找到合适的采样大小，尽量使得采样之后的图像大小比原始大小小一点
     *
     * @param width     原始width for the picture
     * @param height    原始height for the picture
     * @param dstWidth  要采样到的图片的宽度
     * @param dstHeight 要采样到的图片的高度
     * @return 返回的采样大小
     */
    private static int findBestSampleSize(int width, int height, int dstWidth, int dstHeight) {
        // Returns the largest power of two not above the smaller ratio, so the decoded image stays
        // at least as large as the target on both sides; e.g. ratios 4 and 3 give 2.
        double wr = (double) width / dstWidth;
        double hr = (double) height / dstHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }

    /**
     * 将bitmap压缩为JPEG并写入输出流
     *
     * @param bitmap  要压缩的bitmap
     * @param kbites  参数需要压缩的大小 单位是KB
     * @param perRate 每次降低的压缩质量
     * @param out     输出流
     */
    public static void compressBitmap(Bitmap bitmap, int kbites, int perRate, OutputStream out) {
        if (bitmap == null) {
            return;
        }
        // Starts at quality 100 and lowers it by perRate until the JPEG fits in kbites or quality
        // reaches 0; e.g. perRate 10 tries 100, 90, 80 and so on. Size is compared in whole
        // kilobytes by integer division, so 1500 bytes counts as 1 KB.
        int beginValue = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, beginValue, baos);
        int options = beginValue;
        while ((baos.toByteArray().length / K_SIZE) > kbites && options > 0) {
            baos.reset();
            // Clamped at 0, so the last attempt uses quality 0 and the loop ends.
            options = Math.max(options - perRate, 0);
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        try {
            // Only the final attempt is written; out is flushed but not closed, so the caller
            // keeps ownership of it.
            out.write(baos.toByteArray());
            out.flush();
        } catch (FileNotFoundException e) {
            Logger.e(TAG,"compressBitmap file invalid!");
        } catch (IOException e) {
            Logger.e(TAG,"compressBitmap",e);
        } finally {
            CloseUtils.close(baos);
        }
    }

    /**
     * Fits one side of the source into a box while keeping the aspect ratio. Primary is the side
     * being computed, and a bound of 0 means that side is unconstrained.
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary) {
        // If no dominant value at all, just return the actual.
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            return actualPrimary;
        }

        // If primary is unspecified, scale primary to match secondary's scaling ratio.
        if (maxPrimary == 0) {
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        // Only primary is bounded, so it takes the bound; the other side comes from the maxPrimary
        // == 0 branch in the companion call.
        if (maxSecondary == 0) {
            return maxPrimary;
        }

        // Takes the primary bound unless the matching secondary side would exceed its own bound;
        // in that case primary is derived from the secondary bound.
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    /**
     * Create bitmap by width、height 、config
     *
     * @param width  the width
     * @param height the height
     * @param config the config
     * @return the bitmap
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        // A non-positive size or a null config returns null instead of letting Bitmap.createBitmap
        // throw.
        if (config == null || !isValidDimens(width, height)) {
            return null;
        }
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * 默认情况下调用此函数做高斯模糊
     *
     * @param bitmap the bitmap
     * @return the blur bmp
     */
    public static Bitmap blur(Bitmap bitmap) {
        return blur(bitmap, DEFAULT_RADIUS, DEFAULT_SCALE_FACTOR);
    }

    /**
     * @param destBmp    the dest Bmp
     * @param styleAlpha StyleAlpha
     * @param styleColor StyleColor
     * @return the new dest bmp
     */
    public static Bitmap writeColor(Bitmap destBmp, float styleAlpha, int styleColor) {
        // Draws the translucent color over the whole bitmap in place and returns the same
        // instance; destBmp must be mutable.
        if (destBmp == null) {
            return destBmp;
        }
        int tranColor = getTranColor(styleAlpha, styleColor);
        Canvas canvas = new Canvas(destBmp);
        canvas.drawColor(tranColor);

        return destBmp;
    }

    /**
     * style
     *
     * @param floatTrans 透明效果，取值范围0~1
     * @param rgb        RGB
     * @return the RGB value
     */
    public static int getTranColor(float floatTrans, int rgb) {
        // Opacity is clamped to 0..1 and stored as alpha in the top byte, while the lower 24 bits
        // of rgb are kept; e.g. 0.5 with 0x336699 gives alpha 127, i.e. 0x7F336699.
        if (floatTrans < 0) {
            floatTrans = 0f;
        } else if (floatTrans > 1) {
            floatTrans = 1f;
        }
        return (((int) (floatTrans * 255)) << 24) + (rgb & RGB_MASK);
    }

    /**
     * Check Bitmap Width and Height
     *
     * @param width  the width
     * @param height the height
     * @return true:The width and height parameters are valid
     */
    private static boolean isValidDimens(int width, int height) {
        return width > 0 && height > 0;
    }
}
