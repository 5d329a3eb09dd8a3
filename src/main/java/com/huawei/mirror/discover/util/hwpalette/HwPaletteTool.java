/*
 * Turns a bitmap region into six theme colors. A palette of at most six swatches is generated,
 * adjacent similar swatches are merged, the result is sorted by population, and the shares of the
 * two largest swatches decide whether the image counts as a single color, a dominant color or no
 * color. Each case fills mHuaweiSwatches in the order that the HwColor indexes expect. The public
 * getters then choose overlay, text and shadow colors from that list, the stored category and the
 * dominant HSV. Every getter calls populateDefault first, so a tool built from a null or recycled
 * bitmap still answers from a black, single-gray fallback.
 */
package com.huawei.mirror.discover.util.hwpalette;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.huawei.commonlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The palette color picking tool engine
 * Help color extraction, fuzzy clustering, color enhancement, and color contrast judgment
 *
 */
public class HwPaletteTool {
    /**
     * Caps the palette at six swatches and splits the 360-degree hue circle into the fuzzy range:
     * 360 / 6 = 60 degrees.
     */
    private static final int DEFAULT_NUM_COLORS = 6;
    private static final float FULL_ROUND_RANGE = 360.0f;
    private static final int INIT_HSV_ARRAY_LENGTH = 3;
    /**
     * Subtracted from the list size to get the index of the first swatch in the last adjacent pair
     * that updateSwatches compares.
     */
    private static final int SECOND_ARRAY_INDEX = 2;
    private static final String TAG = "HwPaletteTool";
    /**
     * Sum of the generated swatch populations, taken before merging; merging keeps this total
     * because a merged swatch carries both populations.
     */
    private long mBitmapPopulation;
    private PaletteCategory mCategory;
    /**
     * Hue tolerance in degrees; adjacent swatches merge within 1.5 times this value, and the two
     * largest swatches count as one hue within 1 times this value.
     */
    private float mFuzzyRange;
    private HwPalette mHwPalette;
    /**
     * Derived swatches indexed by HwColor values, so every populate method must add its entries in
     * the same order.
     */
    private List<Palette.Swatch> mHuaweiSwatches;
    /**
     * Largest swatch after merging and sorting, until a populate method replaces it with the
     * list's first entry.
     */
    private Palette.Swatch mDominantSwatch;
    /**
     * Second largest swatch, set only on populate's non-pure path, which is the only caller of
     * populateDominant.
     */
    private Palette.Swatch mSecondarySwatch;
    /**
     * HSV of the dominant color, reused across updates; the getters branch on its hue, saturation
     * and value.
     */
    private float[] mDominantHsv;
    private List<Palette.Swatch> mPaletteSwatches;
    private int mNumColors;

    /**
     * Classification constants
     */
    private enum PaletteCategory {
        /**
         * SINGLE_GRAY and SINGLE_COLOR come from populatePure, DOMINANT_COLOR from
         * populateDominant, and NO_COLOR from populateNoColor and from the reset at the start of
         * updatePalette.
         */
        SINGLE_GRAY, SINGLE_COLOR, DOMINANT_COLOR, NO_COLOR
    }

    /**
     * Initialization HwPalette
     *
     * @param bitmap represent the bitmap to extract
     * @param sampleRect region of the bitmap to sample
     * @return HwPaletteTool utility class
     */
    public static HwPaletteTool from(Bitmap bitmap, Rect sampleRect) {
        // Analysis runs at once, so the getters only read its stored result.
        HwPaletteTool paletteTool = new HwPaletteTool();
        paletteTool.updatePalette(bitmap, sampleRect);
        return paletteTool;
    }

    /**
     * Get Rgb
     *
     * @param hwColor color number
     * @return Rgb value
     */
    public int getRgbValue(HwColor hwColor) {
        // Fills the fallback list if needed, then uses the enum's number as a list index; -1 is
        // returned only when the caught exception is thrown.
        try {
            populateDefault();
            return mHuaweiSwatches.get(hwColor.getNumVal()).getRgb();
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtil.e(TAG, "getRGB ArrayIndexOutOfBoundsException " + e.getMessage());
            return -1;
        }
    }

    /**
     * On a null or recycled bitmap, the early return leaves the swatch list, dominant swatch and
     * HSV unset, which later makes populateDefault build the fallback.
     */
    private void updatePalette(Bitmap bitmap, Rect sampleRect) {
        if (bitmap == null || bitmap.isRecycled()) {
            LogUtil.w(TAG, "updatePalette bitmap = " + bitmap + " or bitmap is recycled");
            return;
        }
        if (mHuaweiSwatches == null) {
            mHuaweiSwatches = new ArrayList<>();
        }
        mHuaweiSwatches.clear();
        mCategory = PaletteCategory.NO_COLOR;
        mNumColors = DEFAULT_NUM_COLORS;
        // Samples only the sampleRect area and caps the palette at six swatches.
        mHwPalette = HwPalette.from(bitmap)
                .setRegion(sampleRect.left, sampleRect.top, sampleRect.right, sampleRect.bottom)
                .clearFilters()
                .maximumColorCount(DEFAULT_NUM_COLORS)
                .generate();
        mPaletteSwatches = mHwPalette.getSwatches();
        mDominantSwatch = mHwPalette.getDominantSwatch();
        if (mDominantHsv == null) {
            mDominantHsv = new float[INIT_HSV_ARRAY_LENGTH];
        }
        mBitmapPopulation = 0L;
        List<Palette.Swatch> tempSwatches = new ArrayList<>();
        int paletteSwatchesCount = mPaletteSwatches.size();
        // Totals the population and copies the swatches into a new list, which then replaces
        // mPaletteSwatches.
        for (int i = 0; i < paletteSwatchesCount; i++) {
            mBitmapPopulation += mPaletteSwatches.get(i).getPopulation();
            tempSwatches.add(mPaletteSwatches.get(i));
        }
        mFuzzyRange = FULL_ROUND_RANGE / mNumColors;
        mPaletteSwatches = tempSwatches;
        List<Palette.Swatch> swatches = new ArrayList<>();
        updateSwatches(swatches);
        // updateSwatches adds nothing when there are zero or one swatches, so in that case the
        // unmerged list is sorted instead.
        if (swatches.size() != 0) {
            //Sorted by population
            swatches.sort((o1, o2) -> {
                // Orders swatches by descending population: for populations 500 and 200, 200 - 500
                // = -300 puts 500 first.
                return o2.getPopulation() - o1.getPopulation();
            });
            mPaletteSwatches = swatches;
        } else {
            //Sorted by population
            mPaletteSwatches.sort((o1, o2) -> {
                return o2.getPopulation() - o1.getPopulation();
            });
        }
        // The most populous swatch after merging becomes the dominant swatch for populate.
        mDominantSwatch = mPaletteSwatches.get(0);
        populate();
    }

    /**
     * Classifies the image from the shares of the two largest swatches and fills mHuaweiSwatches
     * to match.
     */
    private void populate() {
        if (mPaletteSwatches.size() == 1) {
            populatePure();
            return;
        }
        //Dominant color
        float bestSubSteps = mDominantSwatch.getPopulation();
        // A dominant share above 90% counts as a single color; for example, 950 of 1000 pixels
        // gives 0.95.
        if (bestSubSteps / mBitmapPopulation > 0.9f) {
            populatePure();
        } else {
            // At least two swatches exist here, because a single swatch returned early.
            mSecondarySwatch = mPaletteSwatches.get(1);
            int populationB = mSecondarySwatch.getPopulation();
            // For example, with 400 dominant pixels of 1000 and 350 secondary, 0.4 is not above
            // 0.5 and 400 / 350 ≈ 1.14 is below 1.3, so the choice falls to the hue test.
            if (bestSubSteps / mBitmapPopulation > 0.5f) {
                populateDominant();
            } else if (populationB == 0 || (bestSubSteps / populationB >= 1.3f)) {
                populateDominant();
                //Discriminate other cases
            } else if (Math.abs(mDominantSwatch.getHsl()[0] -
                    mSecondarySwatch.getHsl()[0]) < mFuzzyRange
                    || FULL_ROUND_RANGE - Math.abs(mDominantSwatch.getHsl()[0] -
                    mSecondarySwatch.getHsl()[0]) < mFuzzyRange) {
                // Hue distance is measured around the circle: hues 10 and 350 differ by 340, and
                // 360 - 340 = 20 is under 60, so they count as one hue.
                populateDominant();
            } else {
                // Two large swatches of clearly different hue give no single theme color.
                populateNoColor();
            }
        }
    }

    /**
     * Walks adjacent pairs of the population-ordered swatches and merges each close pair into one
     * population-weighted swatch. A merged pair is consumed whole, so the merged swatch is not
     * compared again with the next one.
     */
    private void updateSwatches(List<Palette.Swatch> tempSwatches) {
        if (mPaletteSwatches.size() != 1) {
            int last = mPaletteSwatches.size() - 1;
            boolean isAdd = false;
            //Merge similar colors
            for (int j = 0; j < last; j++) {
                Palette.Swatch swatchA = mPaletteSwatches.get(j);
                Palette.Swatch swatchB = mPaletteSwatches.get(j + 1);
                float[] hslA = swatchA.getHsl();
                float[] hslB = swatchB.getHsl();
                float distaceH = Math.abs(hslA[0] - hslB[0]);
                float distanceS = Math.abs(hslA[1] - hslB[1]);
                float distanceV = Math.abs(hslA[2] - hslB[2]);
                // Swatches differ if hue differs by more than 90 degrees (1.5 × 60), or if
                // saturation or lightness (HSL index 2) differ by more than 0.1.
                if (distaceH > 1.5 * mFuzzyRange || distanceS > 0.1 || distanceV > 0.1) {
                    tempSwatches.add(swatchA);
                    // When the last pair differs, the second swatch of that pair is added here,
                    // because the loop never visits it as swatchA.
                    if (j == mPaletteSwatches.size() - SECOND_ARRAY_INDEX) {
                        tempSwatches.add(swatchB);
                        isAdd = true;
                    }
                } else {
                    // Skips swatchB because it is folded into the merged swatch.
                    j++;
                    isAdd = j == last;
                    int populationA = swatchA.getPopulation();
                    int populationB = swatchB.getPopulation();
                    int swatchARgb = swatchA.getRgb();
                    int swatchBRgb = swatchB.getRgb();
                    // Each channel is a population-weighted mean with integer truncation: red 200
                    // at 300 pixels and red 100 at 100 pixels gives (60000 + 10000) / 400 = 175.
                    int newR = (Color.red(swatchARgb) * populationA + Color.red(swatchBRgb)
                            * populationB)
                            / (populationA + populationB);
                    int newG = (Color.green(swatchARgb) * populationA + Color.green(swatchBRgb)
                            * populationB)
                            / (populationA + populationB);
                    int newB = (Color.blue(swatchARgb) * populationA + Color.blue(swatchBRgb)
                            * populationB)
                            / (populationA + populationB);
                    int newA = (Color.alpha(swatchARgb) * populationA + Color.alpha(swatchBRgb)
                            * populationB)
                            / (populationA + populationB);
                    int newRgb = Color.argb(newA, newR, newG, newB);
                    Palette.Swatch swatch = new Palette.Swatch(newRgb, populationA + populationB);
                    tempSwatches.add(swatch);
                }
            }
            // Adds the final swatch when the loop never reached it because the pass ended early;
            // a merged final pair sets isAdd so its swatchB is not added again.
            if (!isAdd && mPaletteSwatches.size() >= 1) {
                tempSwatches.add(mPaletteSwatches.get(mPaletteSwatches.size() - 1));
            }
        }
    }

    /**
     * Builds the six entries from one color: the color, a dark and a light tint of its hue, black
     * or white as the contrasting secondary, then black and white.
     */
    private void populatePure() {
        float[] hsl = mDominantSwatch.getHsl();
        float[] hsv = new float[INIT_HSV_ARRAY_LENGTH];
        int dominantColor = ColorUtils.HSLToColor(hsl);
        Color.colorToHSV(dominantColor, hsv);
        mDominantHsv[0] = hsv[0];
        mDominantHsv[1] = hsv[1];
        mDominantHsv[2] = hsv[2];
        int population = mDominantSwatch.getPopulation();
        // A saturation of 0.05 or less is treated as gray, and its hue is dropped.
        final boolean isGray = hsv[1] <= 0.05f;
        mCategory = isGray ? PaletteCategory.SINGLE_GRAY : PaletteCategory.SINGLE_COLOR;
        mHuaweiSwatches.clear();
        if (isGray) {
            hsv[1] = 0;
            dominantColor = Color.HSVToColor(hsv);
        }
        Palette.Swatch huaweiSwatch = new Palette.Swatch(dominantColor, population);
        mHuaweiSwatches.add(huaweiSwatch);
        //Dark color
        hsv[2] = 0.3f;
        // Dark tint: value 0.3 with no saturation for gray, otherwise full saturation at value
        // 0.2.
        hsv[1] = isGray ? 0 : 1.0f;
        hsv[2] = isGray ? 0.3f : 0.2f;
        int darkRgb = Color.HSVToColor(hsv);
        Palette.Swatch darkSwatch = new Palette.Swatch(darkRgb, 0);
        mHuaweiSwatches.add(darkSwatch);
        //Light color
        hsv[2] = 1;
        // Light tint: full value with saturation 0 for gray, otherwise 0.15, for example a pale
        // version of the hue.
        hsv[1] = isGray ? 0 : 0.15f;
        int lightRgb = Color.HSVToColor(hsv);
        Palette.Swatch lightSwatch = new Palette.Swatch(lightRgb, 0);
        mHuaweiSwatches.add(lightSwatch);
        //Secondary color
        addSecondaryColorSwatch(isGray, hsv[0], mDominantHsv[2]);
        //Secondary dark color
        Palette.Swatch shadowSwatch = new Palette.Swatch(Color.BLACK, 0);
        mHuaweiSwatches.add(shadowSwatch);
        //Secondary light color
        Palette.Swatch foregroundSwatch = new Palette.Swatch(Color.WHITE, 0);
        mHuaweiSwatches.add(foregroundSwatch);
        // Recomputing the HSV from the stored swatch makes the getters see the grayed color, with
        // saturation 0.
        mDominantSwatch = mHuaweiSwatches.get(0);
        Color.colorToHSV(mDominantSwatch.getRgb(), mDominantHsv);
    }

    /**
     * Picks black or white to contrast with the dominant color: a gray at value 0.69 or above gets
     * black; a color with hue in (45, 195], such as yellow at 60, gets black; any other case gets
     * white.
     */
    private void addSecondaryColorSwatch(boolean isGray, float dominantColorHsvFirst,
                                         float dominantColorHsvThird) {
        Palette.Swatch secondarySwatch;
        if (isGray) {
            secondarySwatch = dominantColorHsvThird >= 0.69f
                    ? new Palette.Swatch(Color.BLACK, 0)
                    : new Palette.Swatch(Color.WHITE, 0);
        } else {
            secondarySwatch = (dominantColorHsvFirst > 45.0f && dominantColorHsvFirst <= 195.0f)
                    ? new Palette.Swatch(Color.BLACK, 0)
                    : new Palette.Swatch(Color.WHITE, 0);
        }
        mHuaweiSwatches.add(secondarySwatch);
    }

    /**
     * Builds dark and light tints for both the dominant and the secondary swatch, in HwColor
     * order.
     */
    private void populateDominant() {
        mHuaweiSwatches.clear();
        int dominantRgb = mDominantSwatch.getRgb();
        float[] dominantHsv = new float[INIT_HSV_ARRAY_LENGTH];
        Color.colorToHSV(dominantRgb, dominantHsv);
        int secondaryColor = mSecondarySwatch.getRgb();
        float[] secondaryHsv = new float[INIT_HSV_ARRAY_LENGTH];
        Color.colorToHSV(secondaryColor, secondaryHsv);
        mCategory = PaletteCategory.DOMINANT_COLOR;
        //Dominant color
        int dominantPopulation = mDominantSwatch.getPopulation();
        Palette.Swatch dominantSwatch = new Palette.Swatch(dominantRgb, dominantPopulation);
        mHuaweiSwatches.add(dominantSwatch);
        mDominantHsv[0] = dominantHsv[0];
        mDominantHsv[1] = dominantHsv[1];
        mDominantHsv[2] = dominantHsv[2];
        final boolean isDominantGray = dominantHsv[1] <= 0.05f;
        dominantHsv[1] = isDominantGray ? 0 : 1.0f;
        dominantHsv[2] = isDominantGray ? 0.3f : 0.2f;
        // Tested after saturation is overwritten, so this is true exactly when the dominant color
        // is gray (saturation set to 0).
        final boolean isColorDark = dominantHsv[1] <= 0.05f;
        int darkColor = Color.HSVToColor(dominantHsv);
        if (isColorDark) {
            darkColor = colorToGrayScale(darkColor);
        }
        Palette.Swatch darkSwatch = new Palette.Swatch(darkColor, 0);
        mHuaweiSwatches.add(darkSwatch);
        //Light color
        addLightColorSwatch(dominantHsv, isColorDark, isDominantGray);
        //Secondary color
        int secondaryPopulation = mSecondarySwatch.getPopulation();
        // The secondary swatch keeps its own population.
        Palette.Swatch secondarySwatch = new Palette.Swatch(secondaryColor, secondaryPopulation);
        mHuaweiSwatches.add(secondarySwatch);
        //Dark color
        final boolean isSecondaryGray = secondaryHsv[1] <= 0.05f;
        // Both flags use the same saturation test, so gray and dark agree for the secondary color.
        final boolean isSecondaryDark = secondaryHsv[1] <= 0.05f;
        addSecondaryDarkColorSwatch(secondaryHsv, isSecondaryGray, isSecondaryDark);
        //Light color
        addLightColorSwatch(secondaryHsv, isSecondaryGray, isSecondaryDark);
        // Recomputes the shared HSV from the stored entry; it matches the dominant RGB read above.
        mDominantSwatch = mHuaweiSwatches.get(0);
        Color.colorToHSV(mDominantSwatch.getRgb(), mDominantHsv);
    }

    /**
     * Writes saturation and value into the caller's array, so only its hue stays from the
     * secondary color.
     */
    private void addSecondaryDarkColorSwatch(float[] secondaryHsv, boolean isSecondaryGray,
                                             boolean isSecondaryDark) {
        secondaryHsv[1] = isSecondaryDark ? 0 : 1.0f;
        secondaryHsv[2] = isSecondaryDark ? 0.3f : 0.2f;
        int secondaryDarkColor = Color.HSVToColor(secondaryHsv);
        if (isSecondaryGray) {
            secondaryDarkColor = colorToGrayScale(secondaryDarkColor);
        }
        Palette.Swatch secondaryDarkSwatch = new Palette.Swatch(secondaryDarkColor, 0);
        mHuaweiSwatches.add(secondaryDarkSwatch);
    }

    /**
     * Overwrites saturation and value in the given array; the first flag gray-scales the result
     * and the second sets saturation to 0.
     */
    private void addLightColorSwatch(float[] dominantHsv, boolean isDominantGray,
                                     boolean isDominantGray2) {
        dominantHsv[1] = isDominantGray2 ? 0 : 0.15f;
        dominantHsv[2] = 1.0f;
        int lightColor = Color.HSVToColor(dominantHsv);
        if (isDominantGray) {
            lightColor = colorToGrayScale(lightColor);
        }
        Palette.Swatch lightSwatch = new Palette.Swatch(lightColor, 0);
        mHuaweiSwatches.add(lightSwatch);
    }

    /**
     * Falls back to neutrals: black as the dominant color and its dark tint, then white, with the
     * same black-and-white pattern for the secondary entries.
     */
    private void populateNoColor() {
        float[] hsv = {0, 0, 0};
        mCategory = PaletteCategory.NO_COLOR;
        mHuaweiSwatches.clear();
        int mainColor = Color.HSVToColor(hsv);
        Palette.Swatch huaweiSwatch = new Palette.Swatch(mainColor, mDominantSwatch.getPopulation());
        mHuaweiSwatches.add(huaweiSwatch);
        //Dark color
        Palette.Swatch darkSwatch = new Palette.Swatch(mainColor, 0);
        mHuaweiSwatches.add(darkSwatch);
        // Light color
        hsv[2] = 1.0f;
        int firstLightColor = Color.HSVToColor(hsv);
        huaweiSwatch = new Palette.Swatch(firstLightColor, 0);
        mHuaweiSwatches.add(huaweiSwatch);
        //Secondary color
        hsv[0] = 0;
        hsv[1] = 0;
        hsv[2] = 1.0f;
        int secondaryRGBColor = Color.HSVToColor(hsv);
        // populate reaches this method only with two or more swatches, so the secondary entry is
        // added there and the list keeps its HwColor positions.
        if (mPaletteSwatches.size() > 1) {
            Palette.Swatch secondarySwatch = new Palette.Swatch(secondaryRGBColor,
                    mPaletteSwatches.get(1).getPopulation());
            mHuaweiSwatches.add(secondarySwatch);
        }
        //Dark color
        hsv[2] = 0.0f;
        int secondaryDarkRGB = Color.HSVToColor(hsv);
        huaweiSwatch = new Palette.Swatch(secondaryDarkRGB, 0);
        mHuaweiSwatches.add(huaweiSwatch);

        // Light color
        hsv[2] = 1.0f;
        secondaryRGBColor = Color.HSVToColor(hsv);
        Palette.Swatch lightSwatch = new Palette.Swatch(secondaryRGBColor, 0);
        mHuaweiSwatches.add(lightSwatch);
        mDominantSwatch = mHuaweiSwatches.get(0);
        Color.colorToHSV(mDominantSwatch.getRgb(), mDominantHsv);
    }

    /**
     * Same lookup as getRgbValue, visible only inside the package.
     */
    int getRgb(HwColor hwColor) {
        try {
            populateDefault();
            int colorValue = hwColor.getNumVal();
            return mHuaweiSwatches.get(colorValue).getRgb();
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtil.e(TAG, "getRgb ArrayIndex Exception " + e.getMessage());
            return -1;
        }
    }

    /**
     * Luma-weighted gray: pure red (255, 0, 0) gives 0.299 × 255 ≈ 76.2, which truncates to gray
     * 76.
     */
    private int colorToGrayScale(int color) {
        float green = 0.587f * Color.green(color);
        float red = 0.299f * Color.red(color);
        float blue = 0.114f * Color.blue(color);
        int gray = (int) (red + green + blue);
        return Color.rgb(gray, gray, gray);
    }

    /**
     * Get cover color
     *
     * @return The overlay color
     */
    public int getOverlayColor() {
        // Every populate method sets mDominantSwatch to the list's first entry, so each branch
        // returns the first swatch's color.
        populateDefault();
        if (mCategory == PaletteCategory.SINGLE_GRAY
                || mCategory == PaletteCategory.SINGLE_COLOR) {
            return getRgbValue(HwColor.DOMINANT);
        } else if (mCategory == PaletteCategory.DOMINANT_COLOR) {
            return mDominantSwatch.getRgb();
        } else {
            return mHuaweiSwatches.get(0).getRgb();
        }
    }

    /**
     * Get text color
     *
     * @return Text color
     */
    public int getForegroundColor() {
        populateDefault();
        // Gray images get the light tint below value 0.69 and the dark tint otherwise; very dark
        // colors (value up to 0.14) get white.
        if (mCategory == PaletteCategory.SINGLE_GRAY) {
            return mDominantHsv[2] < 0.69f
                    ? getRgbValue(HwColor.DOMINANT_LIGHT)
                    : getRgbValue(HwColor.DOMINANT_DARK);
        } else if (mDominantHsv[2] <= 0.14f
                && (mCategory == PaletteCategory.SINGLE_COLOR
                || mCategory == PaletteCategory.DOMINANT_COLOR)) {
            return Color.WHITE;
        } else if (mCategory != PaletteCategory.SINGLE_COLOR &&
                (mCategory != PaletteCategory.DOMINANT_COLOR || !(mDominantHsv[1] > 0.15f))) {
            // Reached for NO_COLOR, or for a dominant color with saturation at most 0.15, where
            // the secondary tints give the contrast.
            if (mCategory == PaletteCategory.DOMINANT_COLOR) {
                return mDominantHsv[2] < 0.69f
                        ? getRgbValue(HwColor.SECONDARY_LIGHT)
                        : getRgbValue(HwColor.SECONDARY_DARK);
            }
            return Color.WHITE;
        } else {
            return getForegroundDominantRgbValue();
        }
    }

    /**
     * Chooses text contrast from the dominant hue and value. Hues in (45, 195] switch to the dark
     * tint at value 0.69; other hues get the light tint below 0.69, and above it the dark tint
     * only at saturation 0.3 or less. For example, red at value 0.9 and saturation 0.8 gets white.
     */
    private int getForegroundDominantRgbValue() {
        if (mDominantHsv[2] <= 0.14f) {
            return Color.WHITE;
        } else if (mDominantHsv[0] > 45.0f && mDominantHsv[0] <= 195.0f) {
            return mDominantHsv[2] < 0.69f
                    ? getRgbValue(HwColor.DOMINANT_LIGHT)
                    : getRgbValue(HwColor.DOMINANT_DARK);
        } else if (mDominantHsv[2] < 0.69f) {
            return getRgbValue(HwColor.DOMINANT_LIGHT);
        } else {
            return !(mDominantHsv[1] > 0.3f)
                    ? getRgbValue(HwColor.DOMINANT_DARK)
                    : Color.WHITE;
        }
    }

    /**
     * Get shadow color
     *
     * @return Shadow color
     */
    public int getShadowColor() {
        populateDefault();
        // Full saturation at value 0.2 of the dominant hue, used only for very dark dominant
        // colors.
        float[] dominantHsv = new float[INIT_HSV_ARRAY_LENGTH];
        dominantHsv[0] = mDominantHsv[0];
        dominantHsv[1] = 1.0f;
        dominantHsv[2] = 0.2f;
        // Shadows mirror getForegroundColor: where text takes the light variant, the shadow takes
        // the dark one, and the reverse.
        if (mCategory == PaletteCategory.SINGLE_GRAY) {
            return mDominantHsv[2] < 0.69f
                    ? getRgbValue(HwColor.DOMINANT_DARK)
                    : getRgbValue(HwColor.DOMINANT_LIGHT);
        } else if (mDominantHsv[2] <= 0.14f
                && (mCategory == PaletteCategory.SINGLE_COLOR
                || mCategory == PaletteCategory.DOMINANT_COLOR)) {
            int darkColor = Color.HSVToColor(dominantHsv);
            // A near-gray dominant (saturation up to 0.05) gets a gray-scaled shadow so no stray
            // hue shows.
            return mDominantHsv[1] <= 0.05f ? colorToGrayScale(darkColor) : darkColor;
        } else if (mCategory != PaletteCategory.SINGLE_COLOR &&
                (mCategory != PaletteCategory.DOMINANT_COLOR || !(mDominantHsv[1] > 0.15f))) {
            if (mCategory == PaletteCategory.DOMINANT_COLOR) {
                return mDominantHsv[2] < 0.69f
                        ? getRgbValue(HwColor.SECONDARY_DARK)
                        : getRgbValue(HwColor.SECONDARY_LIGHT);
            }
            // For NO_COLOR this index holds black.
            return getRgbValue(HwColor.DOMINANT_DARK);
        } else {
            return getShadowDominantRgbValue();
        }
    }

    /**
     * Mirrors getForegroundDominantRgbValue with dark and light swapped; where that method returns
     * white, this one returns the dark tint.
     */
    private int getShadowDominantRgbValue() {
        if (mDominantHsv[2] <= 0.14f) {
            return getRgbValue(HwColor.DOMINANT_DARK);
        } else if (mDominantHsv[0] > 45.0f && mDominantHsv[0] <= 195.0f) {
            return mDominantHsv[2] < 0.69f
                    ? getRgbValue(HwColor.DOMINANT_DARK)
                    : getRgbValue(HwColor.DOMINANT_LIGHT);
        } else if (mDominantHsv[2] < 0.69f) {
            return getRgbValue(HwColor.DOMINANT_DARK);
        } else {
            return mDominantHsv[1] > 0.3f
                    ? getRgbValue(HwColor.DOMINANT_DARK)
                    : getRgbValue(HwColor.DOMINANT_LIGHT);
        }
    }

    /**
     * Runs populatePure when the swatch list is missing or empty, or when the dominant swatch or
     * HSV array is missing. Missing state defaults to a black dominant swatch, which classifies as
     * SINGLE_GRAY; an existing dominant swatch is kept.
     */
    private void populateDefault() {
        if (mHuaweiSwatches == null || mHuaweiSwatches.size() == 0 || mDominantSwatch == null
                || mDominantHsv == null) {
            if (mHuaweiSwatches == null) {
                mHuaweiSwatches = new ArrayList<>();
            }
            if (mDominantSwatch == null) {
                mDominantSwatch = new Palette.Swatch(Color.BLACK, 0);
            }
            if (mDominantHsv == null) {
                mDominantHsv = new float[INIT_HSV_ARRAY_LENGTH];
            }
            populatePure();
        }
    }

    /**
     * Color classification
     */
    public enum HwColor {
        /**
         * Each number is the index of an entry in mHuaweiSwatches and must follow the order in
         * which the populate methods add entries.
         */
        DOMINANT(0), DOMINANT_DARK(1), DOMINANT_LIGHT(2), SECONDARY(3),
        SECONDARY_DARK(4), SECONDARY_LIGHT(5);

        private int numVal;

        HwColor(int numVal) {
            this.numVal = numVal;
        }

        /**
         * Private, but the enclosing tool can call it because Java lets an outer class reach a
         * nested type's private members.
         */
        private int getNumVal() {
            return numVal;
        }
    }
}
