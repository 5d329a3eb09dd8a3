/*
 * Reduces a pixel array to maxColors Palette swatches grouped by hue. The constructor keeps the
 * top 5 bits of each channel, packs them into a 15-bit color and overwrites the caller's array
 * with those values. It counts these colors in a 32768-entry histogram and zeroes any color a
 * filter rejects. initHslColors expands each remaining color back to 8 bits, converts it to HSL
 * and sums pixel-weighted HSL into one of maxColors equal hue sectors. The constructor then
 * averages each sector and builds one swatch per sector, which getQuantizedColors returns.
 */
package com.huawei.mirror.discover.util.hwpalette;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.List;

final class HslQuantizer {
    private static final String LOG_TAG = "HslQuantizer";
    private static final int QUANTIZE_WORD_WIDTH = 5;

    private static final int QUANTIZE_WORD_MASK = (1 << QUANTIZE_WORD_WIDTH) - 1;

    private int[] mHistogram;

    private List<Palette.Swatch> mQuantizedColors;

    private float[][] mHSLs;

    private float[][] mQuantizedHSLs;

    private int mMaxColors;

    private List<Palette.Filter> mFilters;

    /**
     * Scratch HSL buffer overwritten by every single-argument shouldIgnoreColor call.
     */
    private final float[] mTempHsl = new float[3];

    HslQuantizer(int[] pixels, int maxColors, List<Palette.Filter> filters) {
        mFilters = filters;
        mHistogram = new int[1 << (QUANTIZE_WORD_WIDTH * 3)];
        for (int i = 0; i < pixels.length; i++) {
            // For example 0xFF8040 keeps 31, 16 and 8 and packs to 31<<10 | 16<<5 | 8 = 32264.
            int quantizedColor = quantizeFromRgb888(pixels[i]);
            pixels[i] = quantizedColor;
            mHistogram[quantizedColor]++;
        }
        int distinctColorCount = 0;
        for (int color = 0; color < mHistogram.length; color++) {
            // Rejected colors are zeroed before counting, so they get no slot in colors and add
            // nothing to any sector.
            if (mHistogram[color] > 0 && shouldIgnoreColor(color)) {
                mHistogram[color] = 0;
            }
            if (mHistogram[color] > 0) {
                distinctColorCount++;
            }
        }
        int[] colors = new int[distinctColorCount];
        int distinctColorIndex = 0;
        for (int color = 0; color < mHistogram.length; color++) {
            if (mHistogram[color] > 0) {
                colors[distinctColorIndex++] = color;
            }
        }
        int[] colorCounts = initHslColors(maxColors, distinctColorCount, colors);
        for (int i = 0; i < mMaxColors; i++) {
            int count = colorCounts[i];
            // An empty sector is skipped to avoid dividing by zero; its HSL stays all zeros.
            if (count == 0) {
                continue;
            }
            mQuantizedHSLs[i][0] = mQuantizedHSLs[i][0] / count;
            // Sector 0 wraps around red, so its weighted hue average can be negative and is moved
            // back into 0 to 360; for example, a lone hue of 350 was summed as -10 and becomes
            // 350.
            if (mQuantizedHSLs[i][0] < 0) {
                mQuantizedHSLs[i][0] += 360.0f;
            }
            mQuantizedHSLs[i][1] = mQuantizedHSLs[i][1] / count;
            mQuantizedHSLs[i][2] = mQuantizedHSLs[i][2] / count;
        }
        mQuantizedColors = new ArrayList<Palette.Swatch>();
        // One swatch per sector, empty sectors included, with the sector's pixel total as its
        // population.
        for (int i = 0; i < maxColors; i++) {
            int rgb = ColorUtils.HSLToColor(mQuantizedHSLs[i]);
            Palette.Swatch swatch = new Palette.Swatch(rgb, colorCounts[i]);
            mQuantizedColors.add(swatch);
        }
    }

    private int[] initHslColors(int maxColors, int distinctColorCount, int[] colors) {
        mMaxColors = maxColors;
        mHSLs = new float[distinctColorCount][3];
        mQuantizedHSLs = new float[mMaxColors][3];
        int[] colorCounts = new int[mMaxColors];

        // Half a sector width; adding it shifts hues so that sector boundaries fall halfway
        // between sector centers, e.g. with 6 colors sector 0 covers hues from 330 up to 30.
        float hueRatio = 180.0f / mMaxColors;
        for (int i = 0; i < colors.length; i++) {
            int color = approximateToRgb888(colors[i]);

            if (shouldIgnoreColor(colors[i])) {
                continue;
            }

            ColorUtils.colorToHSL(color, mHSLs[i]);
            float hue = mHSLs[i][0] + hueRatio;
            if (hue >= 360.0f) {
                hue -= 360.0f;
            }
            // With maxColors 6, hue 350 shifts to 380, wraps to 20, lands in sector
            // floor(20/360*6) = 0 and contributes 20 - 30 = -10; hue 10 shifts to 40, also lands
            // in sector 0 and contributes 10, so equal counts average to hue 0.
            int index = (int) Math.floor(hue / 360.0f * maxColors);
            mQuantizedHSLs[index][0] += (hue - hueRatio) * mHistogram[colors[i]];
            mQuantizedHSLs[index][1] += mHSLs[i][1] * mHistogram[colors[i]];
            mQuantizedHSLs[index][2] += mHSLs[i][2] * mHistogram[colors[i]];
            colorCounts[index] += mHistogram[colors[i]];
        }

        return colorCounts;
    }

    List<Palette.Swatch> getQuantizedColors() {
        return mQuantizedColors;
    }

    private boolean shouldIgnoreColor(int color) {
        int rgb = approximateToRgb888(color);
        ColorUtils.colorToHSL(rgb, mTempHsl);
        return shouldIgnoreColor(rgb, mTempHsl);
    }

    /**
     * True as soon as any filter rejects the color; a null or empty filter list keeps every color.
     */
    private boolean shouldIgnoreColor(int color, float[] hsl) {
        if (mFilters != null) {
            for (Palette.Filter filter : mFilters) {
                if (!filter.isAllowed(color, hsl)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int quantizeFromRgb888(int color) {
        int r = modifyWordWidth(Color.red(color), 8, QUANTIZE_WORD_WIDTH);
        int g = modifyWordWidth(Color.green(color), 8, QUANTIZE_WORD_WIDTH);
        int b = modifyWordWidth(Color.blue(color), 8, QUANTIZE_WORD_WIDTH);
        return r << (2 * QUANTIZE_WORD_WIDTH) | g << QUANTIZE_WORD_WIDTH | b;
    }

    static int approximateToRgb888(int r, int g, int b) {
        return Color.rgb(modifyWordWidth(r, QUANTIZE_WORD_WIDTH, 8),
                modifyWordWidth(g, QUANTIZE_WORD_WIDTH, 8),
                modifyWordWidth(b, QUANTIZE_WORD_WIDTH, 8));
    }

    private static int approximateToRgb888(int color) {
        return approximateToRgb888(quantizedRed(color), quantizedGreen(color), quantizedBlue(color));
    }

    /**
     * Shifts between bit widths, then masks to the target width. For example, 200 from 8 to 5 bits
     * is 25, and 25 back to 8 bits is 200, while 31 expands to 248, so the low three bits are
     * lost.
     */
    private static int modifyWordWidth(int value, int currentWidth, int targetWidth) {
        int newValue;
        if (targetWidth > currentWidth) {
            newValue = value << (targetWidth - currentWidth);
        } else {
            newValue = value >> (currentWidth - targetWidth);
        }
        return newValue & ((1 << targetWidth) - 1);
    }

    /**
     * The packed layout puts red in bits 10 to 14, green in bits 5 to 9 and blue in bits 0 to 4.
     */
    static int quantizedRed(int color) {
        return (color >> (QUANTIZE_WORD_WIDTH * 2)) & QUANTIZE_WORD_MASK;
    }

    static int quantizedGreen(int color) {
        return (color >> QUANTIZE_WORD_WIDTH) & QUANTIZE_WORD_MASK;
    }

    static int quantizedBlue(int color) {
        return color & QUANTIZE_WORD_MASK;
    }
}
