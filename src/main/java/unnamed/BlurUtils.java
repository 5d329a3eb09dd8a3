/*
 * Produces blurred, downscaled copies of bitmaps. A picture is drawn into a bitmap shrunk by a
 * scale factor, then run through an in-place stack blur whose horizontal and vertical passes each
 * slide a triangular-weighted window across the pixels. blurBackground chains downsampleBitmap,
 * scaleAndBlur, stackBlur and stackBlurPixels in that order, and their input checks return null to
 * end the chain early. The blur writes into the bitmap it is given, so along this chain the shrunk
 * copy made in downsampleBitmap is modified and the decoded source is only read.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.huawei.hvi.foundation.utils.MathUtils;

import java.math.BigDecimal;

/**
 * 图片高斯模糊工具类
 *
 */
public class BlurUtils {
    /**
     * Divisor applied to the source size: a 400x300 picture becomes a 100x75 blur target.
     */
    private static final float BACKGROUND_SCALE = 4f;

    /**
     * Blur radius, truncated to int 8 in scaleAndBlur, which gives a 17-pixel window per pass.
     */
    private static final float BACKGROUND_RADIUS = 8f;

    /**
     * Sets a blurred copy of a picture as the view's background (the outer screen's cover): the
     * picture is scaled down by 4 and blurred with radius 8. A picture that does not decode leaves
     * the background as it is.
     */
    public static void blurBackground(Context context, View view, int drawableId) {
        if (context == null || view == null) {
            return;
        }
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), drawableId);
        Bitmap blurred = downsampleBitmap(source, BACKGROUND_RADIUS, BACKGROUND_SCALE);
        // A null result means the decode failed or a shrunk dimension came out zero, for example a
        // picture narrower than 4 pixels; in both cases the old background stays.
        if (blurred != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), blurred));
        }
    }

    /**
     * Creates an empty ARGB_8888 bitmap of the source size divided by scale, truncated toward zero
     * (401 / 4 gives 100), and hands it to scaleAndBlur. Returns null for a missing, recycled or
     * zero-sized source, or when a dimension truncates to zero.
     */
    public static Bitmap downsampleBitmap(Bitmap source, float radius, float scale) {
        if (source == null || source.isRecycled() ||
                source.getWidth() == 0 || source.getHeight() == 0) {
            return null;
        }

        int width = (int) (source.getWidth() / scale);
        int height = (int) (source.getHeight() / scale);
        if (!isValidSize(width, height)) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        return scaleAndBlur(bitmap, source, radius, scale);
    }

    /**
     * Both dimensions must be positive, because Bitmap.createBitmap rejects zero or negative
     * sizes.
     */
    public static boolean isValidSize(int width, int height) {
        return width > 0 && height > 0;
    }

    /**
     * Draws source into target shrunk by 1/scale with bitmap filtering, then blurs target in place
     * and returns it, or null from stackBlur. Target must already be sized for the scaled source,
     * as downsampleBitmap makes it.
     */
    public static Bitmap scaleAndBlur(Bitmap target, Bitmap source, float radius, float scale) {
        // The scale check comes before the BigDecimal division below, which throws
        // ArithmeticException when the divisor is zero.
        if (target == null || source == null || MathUtils.isEqual(scale, 0)) {
            return null;
        }

        // Matching densities keeps the canvas from rescaling the source by a density ratio when it
        // is drawn.
        target.setDensity(source.getDensity());
        Canvas canvas = new Canvas(target);
        canvas.translate(0, 0);
        // 1/scale is computed to 10 decimal places, rounding half up: scale 4 gives 0.25 and scale
        // 3 gives 0.3333333333. Float.toString feeds in the float's decimal text rather than its
        // exact binary value.
        BigDecimal scaleProp = new BigDecimal(Float.toString(1)).divide(
                new BigDecimal(Float.toString(scale)), 10, BigDecimal.ROUND_HALF_UP);
        canvas.scale(scaleProp.floatValue(), scaleProp.floatValue());

        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of picking nearest pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        // The (int) cast drops any fraction, so a radius below 1, such as 0.5, becomes 0 and
        // stackBlur returns null.
        return stackBlur(target, (int) radius);
    }

    public static Bitmap stackBlur(Bitmap scaledSource, int radius) {
        // Returns null for a missing or recycled bitmap, or for a radius under 1, which would
        // leave no neighbours on either side of the window.
        if (scaledSource == null
                || scaledSource.isRecycled()
                || radius < 1) {
            return null;
        }

        return stackBlurPixels(scaledSource, radius);
    }

    // Stack blur: a horizontal pass followed by a vertical pass, done in place on the bitmap
    public static Bitmap stackBlurPixels(Bitmap bitmap, int radius) {
        // Reads every pixel into one row-major array and blurs rows into separate red, green and
        // blue arrays. It then blurs the columns of those arrays back into the pixel array and
        // writes it back with setPixels, so the bitmap must be mutable. Alpha is taken from the
        // original pixel.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        final int wm = width - 1;
        final int hm = height - 1;
        // Window length: radius pixels on each side plus the center, 17 for radius 8.
        final int div = radius + radius + 1;
        final int[] redTotal = new int[pixels.length];
        final int[] greenTotal = new int[pixels.length];
        final int[] blueTotal = new int[pixels.length];
        int[] cachedPixel = new int[Math.max(width, height)];
        // d equals radius + 1. The triangular weights radius + 1 - |offset| over the window add up
        // to d * d, which is 81 for radius 8.
        int d = div + 1 >> 1;
        // Maps a weighted channel sum to its average; entry i holds i / (d * d). Sums reach at
        // most 255 * d * d (20655 for radius 8), which stays below the table length 256 * d * d
        // (20736).
        int[] dividing = new int[d * d * 256];
        for (int i = 0; i < dividing.length; i++) {
            dividing[i] = i / (d * d);
        }
        // Ring buffer of the window's div pixels, one red, green and blue triple each. add points
        // at the center entry and (add + radius + 1) mod div at the oldest entry.
        final int[][] pixelsSum = new int[div][3];
        // Weight of the center pixel; the weight falls by one per pixel away from it, down to 1 at
        // the window edges.
        int gain = radius + 1;
        int r;
        int g;
        int b;
        // The e sums hold the channels of the window's left half including the center, whose
        // pixels lose weight as the window slides forward. The ordinary sums hold the right half,
        // whose pixels gain weight.
        int ersum;
        int egsum;
        int ebsum;
        int ordinaryRSum;
        int ordinaryGSum;
        int ordinaryBSum;
        int currentId = 0;
        int add;
        int sub;
        int addNum;
        int rInSum;
        int pixel;
        // initPos walks every pixel in row-major order, and currentId marks the start of the
        // current row.
        int initPos = 0;
        for (int y = 0; y < height; y++) {
            r = 0;
            g = 0;
            b = 0;
            ersum = 0;
            egsum = 0;
            ebsum = 0;
            ordinaryRSum = 0;
            ordinaryGSum = 0;
            ordinaryBSum = 0;

            for (int loc = -radius; loc <= radius; loc++) {
                // Fills the window for x = 0, repeating the row's first pixel for offsets left of
                // the edge. Math.min clamps offsets to the last column, so in a 3-pixel row,
                // offset 5 reads column 2.
                pixel = pixels[initPos + Math.min(wm, Math.max(loc, 0))];
                int magicNumber = loc + radius;
                int[] scopeNumber = pixelsSum[magicNumber];
                scopeNumber[0] = (pixel & 0xff0000) >> 16;
                scopeNumber[1] = (pixel & 0x00ff00) >> 8;
                scopeNumber[2] = pixel & 0x0000ff;
                int multiple = gain - Math.abs(loc);
                r += scopeNumber[0] * multiple;
                g += scopeNumber[1] * multiple;
                b += scopeNumber[2] * multiple;
                if (loc > 0) {
                    ordinaryRSum += scopeNumber[0];
                    ordinaryGSum += scopeNumber[1];
                    ordinaryBSum += scopeNumber[2];
                } else {
                    ersum += scopeNumber[0];
                    egsum += scopeNumber[1];
                    ebsum += scopeNumber[2];
                }
            }

            // add starts at the center entry, index radius.
            add = radius;

            for (int x = 0; x < width; x++) {
                // Emits the average for x, then slides the window one pixel right. It drops the
                // left-half sum from the weighted sum, evicts the oldest entry, loads the pixel at
                // x + radius + 1 into that slot, and adds the right half, now including the new
                // pixel, to the weighted sum.
                redTotal[initPos] = dividing[r];
                greenTotal[initPos] = dividing[g];
                blueTotal[initPos] = dividing[b];
                r -= ersum;
                g -= egsum;
                b -= ebsum;
                sub = add - radius + div;
                int[] subStart = pixelsSum[sub % div];
                ersum -= subStart[0];
                egsum -= subStart[1];
                ebsum -= subStart[2];
                if (y == 0) {
                    // Incoming column indexes depend only on x, so they are computed on the first
                    // row and reused for the rest. Because they are clamped to the last column, a
                    // 10-pixel row with radius 8 reads column 9 from x = 0 onward.
                    cachedPixel[x] = Math.min(x + radius + 1, wm);
                }
                rInSum = pixels[currentId + cachedPixel[x]];
                subStart[0] = (rInSum & 0xff0000) >> 16;
                subStart[1] = (rInSum & 0x00ff00) >> 8;
                subStart[2] = rInSum & 0x0000ff;
                r += ordinaryRSum += subStart[0];
                g += ordinaryGSum += subStart[1];
                b += ordinaryBSum += subStart[2];
                add++;
                add %= div;
                // The entry after the old center becomes the new center and moves from the
                // right-half sums to the left-half sums.
                int[] addStart = pixelsSum[add];
                ersum += addStart[0];
                egsum += addStart[1];
                ebsum += addStart[2];
                ordinaryRSum -= addStart[0];
                ordinaryGSum -= addStart[1];
                ordinaryBSum -= addStart[2];
                initPos++;
            }

            currentId += width;
        }

        // The second pass runs the same window down each column over the row results. Those
        // already hold averages in 0..255, so the same lookup table applies.
        for (int x = 0; x < width; x++) {
            r = 0;
            g = 0;
            b = 0;
            ersum = 0;
            egsum = 0;
            ebsum = 0;
            ordinaryRSum = 0;
            ordinaryGSum = 0;
            ordinaryBSum = 0;
            // currentId starts radius rows above the top, and the max with 0 repeats row 0 for
            // those offsets.
            currentId = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                initPos = Math.max(0, currentId) + x;
                int[] start = pixelsSum[i + radius];
                start[0] = redTotal[initPos];
                start[1] = greenTotal[initPos];
                start[2] = blueTotal[initPos];
                int multiple = gain - Math.abs(i);
                r += redTotal[initPos] * multiple;
                g += greenTotal[initPos] * multiple;
                b += blueTotal[initPos] * multiple;
                if (i > 0) {
                    ordinaryRSum += start[0];
                    ordinaryGSum += start[1];
                    ordinaryBSum += start[2];
                } else {
                    ersum += start[0];
                    egsum += start[1];
                    ebsum += start[2];
                }
                // Stopping the step at the last row keeps offsets past the bottom on row hm; for
                // example, a 3-row image with radius 8 repeats row 2.
                if (i < hm) {
                    currentId += width;
                }
            }
            initPos = x;
            add = radius;

            for (int y = 0; y < height; y++) {
                // Keeps the original alpha byte and packs the averaged red, green and blue into
                // bits 16, 8 and 0.
                pixels[initPos] = pixels[initPos] & 0xff000000 | dividing[r] << 16 | dividing[g] << 8 | dividing[b];
                r -= ersum;
                g -= egsum;
                b -= ebsum;
                sub = add - radius + div;
                int[] subNum = pixelsSum[sub % div];
                ersum -= subNum[0];
                egsum -= subNum[1];
                ebsum -= subNum[2];
                if (x == 0) {
                    // Row offset of the incoming row y + radius + 1, clamped to the last row. It
                    // is computed for the first column and reused for the rest.
                    cachedPixel[y] = Math.min(y + gain, hm) * width;
                }

                addNum = x + cachedPixel[y];
                subNum[0] = redTotal[addNum];
                subNum[1] = greenTotal[addNum];
                subNum[2] = blueTotal[addNum];
                r += ordinaryRSum += subNum[0];
                g += ordinaryGSum += subNum[1];
                b += ordinaryBSum += subNum[2];
                add++;
                add %= div;
                int[] longM = pixelsSum[add];
                ersum += longM[0];
                egsum += longM[1];
                ebsum += longM[2];
                ordinaryRSum -= longM[0];
                ordinaryGSum -= longM[1];
                ordinaryBSum -= longM[2];
                initPos += width;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
