// Host stand-in for the native skin-detection engine (libJniSkinDetect), which is not on this host. It measures the
// picture it is given (setPic) inside the face box of the feature points it is given (setFeaturePoint): brightness,
// spread, redness, dark and red pixels and edges of the forehead, eye, cheek and nose bands. Each analysis pass answers
// the items of its flag bits in the engine's JSON form, the result pictures are the picture with the counted pixels
// marked, so two pictures give two results. Without a picture or a face it answers the engine's failure reply.
package com.huawei.mirror.jni;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.ByteArrayOutputStream;

@Implements(SkinProcessJNI.class)
public class ShadowSkinProcessJNI {
    /**
     * The err_code carried by every failure reply.
     */
    private static final int NO_FACE = 83951616;

    /**
     * The last decoded picture and face box, shared by all calls until reset clears them between
     * tests.
     */
    private static Bitmap picture;
    private static Rect face;

    @Resetter
    public static synchronized void reset() {
        picture = null;
        face = null;
    }

    /** The picture as the engine keeps it; height carries the shot's flags. */
    @Implementation
    protected static synchronized boolean setPic(byte[] jpeg, int length, int flags) {
        // length is ignored and the whole array is decoded. An undecodable array returns false and
        // leaves the previous picture in place.
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (decoded == null) {
            return false;
        }
        // The ARGB_8888 copy gives the later pixel reads a known format.
        picture = decoded.copy(Bitmap.Config.ARGB_8888, false);
        return true;
    }

    /** {"feature_len":n,"pic_resize_small":s,"feature":[{"x":..,"y":..}]}: the points on a picture scaled by s. */
    @Implementation
    protected static synchronized void setFeaturePoint(String json, int flags) {
        try {
            JSONObject feature = new JSONObject(json);
            JSONArray points = feature.getJSONArray("feature");
            // Points are divided by pic_resize_small (default 1) to map them back onto the full
            // picture: x 50 at scale 0.5 lands at x 100.
            double scale = feature.optDouble("pic_resize_small", 1);
            Rect box = null;
            for (int i = 0; i < points.length(); i++) {
                int x = (int) (points.getJSONObject(i).getDouble("x") / scale);
                int y = (int) (points.getJSONObject(i).getDouble("y") / scale);
                // The box starts as a 1 by 1 rect at the first point and grows by union. An empty
                // point list, like a parse error, leaves no face.
                if (box == null) {
                    box = new Rect(x, y, x + 1, y + 1);
                } else {
                    box.union(x, y);
                }
            }
            face = box;
        } catch (JSONException e) {
            face = null;
        }
    }

    @Implementation
    protected static byte[] addJpgToResize(byte[] jpg, int quality) {
        // Returns the bytes unchanged, whatever the quality.
        return jpg;
    }

    @Implementation
    protected static synchronized int getPicQuailtyFeature(int type) {
        // Any stored picture answers 0; without one the answer is 3.
        return picture == null ? 3 : 0;
    }

    @Implementation
    protected static synchronized int getForeseeingFuture(int bitfield) {
        // 0 when a face can be measured, 1 otherwise.
        return measure() == null ? 1 : 0;
    }

    /** Skin age: the user's age (30 when unknown) moved by how far the skin's scores are from 75. */
    @Implementation
    protected static synchronized int getSkinAlg(int userAge, int age) {
        Measure m = measure();
        int base = userAge > 0 ? userAge : 30;
        // With user age 40 and an average of 60: 40 + 15/3 = 45. With an average of 90: 40 +
        // (-15)/3 = 35. Integer division truncates, and the result never drops below 12.
        return m == null ? base : Math.max(12, base + (75 - m.average()) / 3);
    }

    @Implementation
    protected static synchronized String getPicAnalysisResult(int bitfield, SkinProcessCallback callback) {
        // Measures afresh on every call from the stored picture and face, so two pictures give two
        // results.
        Measure m = measure();
        if (m == null) {
            return "{\"err_code\":" + NO_FACE + "}";
        }
        try {
            JSONObject analysis = new JSONObject();
            // Each flag bit adds its own items, and bits without a branch add nothing. A bitfield
            // of 0 gives an empty analysis with err_code 0.
            if (bit(bitfield, 9)) {
                analysis.put("pores", m.item(m.pores, m.edged()).put("num", m.edges));
            }
            if (bit(bitfield, 10)) {
                analysis.put("black_head", m.item(m.blackHead, m.dark).put("num", m.darkCount));
            }
            if (bit(bitfield, 11)) {
                analysis.put("red", m.item(m.red, m.red()).put("sign_idx", m.redCount > 0 ? 1 : 0)
                    .put("sign_area_ratio", String.valueOf(round(m.red()))));
            }
            if (bit(bitfield, 13)) {
                // The wrinkle count is edges divided by 8 in integer arithmetic.
                analysis.put("wrinkle", m.item(m.wrinkle, m.edged()).put("num", m.edges / 8)
                    .put("score_eye", m.wrinkleEye).put("score_eye_show", m.wrinkleEye)
                    .put("score_forehead", m.wrinkleForehead).put("score_forehead_show", m.wrinkleForehead));
            }
            if (bit(bitfield, 14)) {
                analysis.put("spot", m.item(m.spot, m.dark).put("sign_idx", m.darkCount > 0 ? 1 : 0));
            }
            if (bit(bitfield, 16)) {
                analysis.put("acne", m.item(m.acne, m.red()).put("num", m.redCount).put("print_num", m.darkCount / 2)
                    .put("print_rate", 0));
                analysis.put("skin_color", m.color());
            }
            if (bit(bitfield, 17)) {
                analysis.put("nasolabial_fold", m.item(m.nasolabial, m.edged()).put("num", m.edges > 0 ? 2 : 0)
                    .put("score_left", m.nasolabial).put("score_left_show", m.nasolabial)
                    .put("score_right", m.nasolabial).put("score_right_show", m.nasolabial));
            }
            if (bit(bitfield, 18)) {
                // One level for both eyes; the pigment flags are 1 when the level is above 1, that
                // is, for a score below 85.
                int level = level(m.panda);
                analysis.put("panda_eye", m.item(m.panda, m.underEye).put("level_left", level).put("level_right", level)
                    .put("area_rate", round(m.underEye)).put("depth", round(m.underEye * 10))
                    .put("type_struct_left", 0).put("type_struct_right", 0).put("type_vessel_left", 0)
                    .put("type_vessel_right", 0).put("type_pigment_left", level > 1 ? 1 : 0)
                    .put("type_pigment_right", level > 1 ? 1 : 0));
                analysis.put("eye_bags", new JSONObject().put("err_code", 0).put("score", m.eyeBags)
                    .put("level_left", level(m.eyeBags)).put("level_right", level(m.eyeBags))
                    .put("rate_left", 0).put("rate_right", 0)
                    .put("score_left", m.eyeBags).put("score_right", m.eyeBags));
            }
            // img1_info and img2_info are the same array: box left, top, width, height and mean
            // brightness.
            JSONArray info = new JSONArray().put(m.box.left).put(m.box.top).put(m.box.width()).put(m.box.height())
                .put(m.brightness);
            return new JSONObject().put("err_code", 0).put("analysis", analysis).put("img1_info", info)
                .put("img2_info", info).put("pic_fm_flash", String.valueOf(round(m.texture)))
                .put("pic_fm_torch", String.valueOf(round(m.texture))).put("pic_clarity_err_code_flash", "0")
                .put("pic_clarity_err_code_torch", "0").toString();
        } catch (JSONException e) {
            return "{\"err_code\":" + NO_FACE + "}";
        }
    }

    /**
     * A result picture: the face box with the pixels that the picture's item counted marked (6, 7: unmarked); the
     * forecast pictures 50 to 65 are the face younger (even: lighter, smoothed toward its mean) and older (odd:
     * darker, its dark pixels deepened), 80 to 88 the face as it is.
     */
    @Implementation
    protected static synchronized byte[] getPicBuf(int type) {
        Measure m = measure();
        if (m == null) {
            return null;
        }
        // Crops the face box out of the stored picture and makes a mutable copy, so setPixel works
        // on it.
        Bitmap out = Bitmap.createBitmap(picture, m.box.left, m.box.top, m.box.width(), m.box.height())
            .copy(Bitmap.Config.ARGB_8888, true);
        boolean forecast = type >= 50 && type < 80;
        // Types 2 and 10 paint pixels judged red in pure red; the other marked types paint dark
        // pixels in pure blue.
        int mark = type == 2 || type == 10 ? Color.RED : type == 6 || type == 7 || type >= 80 ? 0 : Color.BLUE;
        int mean = m.meanColor();
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int c = out.getPixel(x, y);
                if (forecast) {
                    // A channel of 100 with a mean of 140, in an even type, becomes (100 + 20) ×
                    // 1.12 = 134. In an odd type it becomes 60 if the pixel is dark, 85 otherwise.
                    out.setPixel(x, y, type % 2 == 0 ? blend(c, mean, 0.5f, 1.12f) : blend(c, c, 0, m.isDark(c) ? 0.6f : 0.85f));
                } else if (mark != 0 && (mark == Color.RED ? m.isRed(c) : m.isDark(c))) {
                    out.setPixel(x, y, mark);
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Encoded as a JPEG at quality 90.
        out.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }

    /** The colour moved toward another by a share, then brightened or darkened by a factor. */
    private static int blend(int c, int toward, float share, float light) {
        return Color.rgb(channel(Color.red(c), Color.red(toward), share, light),
            channel(Color.green(c), Color.green(toward), share, light),
            channel(Color.blue(c), Color.blue(toward), share, light));
    }

    private static int channel(int value, int toward, float share, float light) {
        // Clamped to 0..255 before truncation: 240 brightened by 1.12 is 268.8 and becomes 255.
        return (int) Math.max(0, Math.min(255, (value + (toward - value) * share) * light));
    }

    private static boolean bit(int bitfield, int bit) {
        // >> binds tighter than &, so this tests bit number bit, counting from 0.
        return (bitfield >> bit & 1) != 0;
    }

    private static int level(int score) {
        // Score 85 and up is level 1, 75 to 84 is level 2, 65 to 74 is level 3, and below 65 is
        // level 4.
        return score >= 85 ? 1 : score >= 75 ? 2 : score >= 65 ? 3 : 4;
    }

    private static double round(double value) {
        // Three decimal places, half up: 0.12345 gives 0.123.
        return Math.round(value * 1000) / 1000.0;
    }

    private static Measure measure() {
        if (picture == null || face == null) {
            return null;
        }
        Rect box = new Rect(face);
        // Clipping a copy leaves the stored face unchanged. A box off the picture, or under 4
        // pixels in either direction, counts as no face.
        if (!box.intersect(0, 0, picture.getWidth(), picture.getHeight()) || box.width() < 4 || box.height() < 4) {
            return null;
        }
        Measure m = new Measure(picture, box);
        // A flat box (spread under 1) whose mean luma is within 8 of the picture's top-left pixel
        // counts as no face, as with a plain uniform picture. Texture or contrast with that corner
        // makes it count.
        return m.spread < 1 && m.border < 8 ? null : m;
    }

    /** What the engine measures of a face: statistics of the face box and of its bands. */
    private static final class Measure {
        final Rect box;
        final int brightness;
        /**
         * Set by the constructor. spread is the luma standard deviation of the skin pixels, and
         * border is the luma gap between the skin mean and the picture's top-left pixel.
         */
        double spread;
        double border;
        double redness;
        double texture;
        double dark;
        double underEye;
        int edges;
        int darkCount;
        int redCount;
        int pores;
        int blackHead;
        int red;
        int wrinkle;
        int wrinkleEye;
        int wrinkleForehead;
        int spot;
        int acne;
        int nasolabial;
        int panda;
        int eyeBags;
        private final double mean;
        private final int skinPixels;
        private final double meanR;
        private final double meanG;
        private final double meanB;

        Measure(Bitmap bitmap, Rect box) {
            this.box = box;
            int w = box.width();
            int h = box.height();
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, box.left, box.top, w, h);
            // The skin: the oval inside the face box, short of its edge.
            boolean[] skin = new boolean[w * h];
            double sum = 0;
            double sq = 0;
            double r = 0;
            double g = 0;
            double b = 0;
            int n = 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // dx and dy give the pixel centre's offset from the box centre in half-widths
                    // and half-heights. dx² + dy² ≤ 0.7 keeps about 84% of each half axis, since
                    // the square root of 0.7 is about 0.837.
                    double dx = (x + 0.5 - w / 2.0) / (w / 2.0);
                    double dy = (y + 0.5 - h / 2.0) / (h / 2.0);
                    skin[y * w + x] = dx * dx + dy * dy <= 0.7;
                    if (!skin[y * w + x]) {
                        continue;
                    }
                    int c = px[y * w + x];
                    double l = luma(c);
                    sum += l;
                    sq += l * l;
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    // How far red exceeds the mean of green and blue, or 0 when it does not.
                    redness += Math.max(0, Color.red(c) - (Color.green(c) + Color.blue(c)) / 2.0);
                    n++;
                }
            }
            // A count of 0 is raised to 1 so the means below never divide by zero.
            n = Math.max(1, n);
            this.skinPixels = n;
            mean = sum / n;
            brightness = (int) mean;
            // Variance computed as the mean of squares minus the squared mean, clamped at 0 in
            // case rounding pushes it slightly negative.
            spread = Math.sqrt(Math.max(0, sq / n - mean * mean));
            meanR = r / n;
            meanG = g / n;
            meanB = b / n;
            redness /= n;
            border = Math.abs(mean - luma(bitmap.getPixel(0, 0)));
            // The second pass needs the first pass's mean, spread and redness, because isDark and
            // isRed compare against them.
            double[] bandEdges = new double[8];
            int[] bandPixels = new int[8];
            double underEyes = 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    if (!skin[i]) {
                        continue;
                    }
                    int c = px[i];
                    double l = luma(c);
                    // The edge is the luma change to the right and lower neighbours, counted only
                    // where those neighbours are also skin.
                    double edge = x + 1 < w && skin[i + 1] ? Math.abs(l - luma(px[i + 1])) : 0;
                    edge += y + 1 < h && skin[i + w] ? Math.abs(l - luma(px[i + w])) : 0;
                    texture += edge;
                    if (edge > 12) {
                        edges++;
                    }
                    if (isDark(c)) {
                        darkCount++;
                    }
                    if (isRed(c)) {
                        redCount++;
                    }
                    // Splits the box into eight horizontal bands. With h 80, rows 40 to 49 form
                    // band 4, where any luma below the mean adds to the under-eye darkness.
                    int band = y * 8 / h;
                    bandEdges[band] += edge;
                    bandPixels[band]++;
                    if (band == 4) {
                        underEyes += mean - l;
                    }
                }
            }
            texture /= n;
            dark = (double) darkCount / n;
            underEye = Math.max(0, underEyes / Math.max(1, bandPixels[4]) / 255.0);
            // Forehead uses bands 0 and 1, eyes 2 and 3, cheeks 5 to 7; band 4 serves only the
            // under-eye measure.
            double forehead = band(bandEdges, bandPixels, 0, 2);
            double eyes = band(bandEdges, bandPixels, 2, 4);
            double cheeks = band(bandEdges, bandPixels, 5, 8);
            // With cheeks at 2 and spread at 12, pores scores 96 - 6 - 4 = 86; every score is
            // clamped to 40..99.
            pores = score(96 - cheeks * 3 - spread / 3);
            blackHead = score(95 - dark * 300 - spread / 6);
            red = score(100 - redness * 0.9);
            wrinkleForehead = score(95 - forehead * 4);
            wrinkleEye = score(93 - eyes * 4);
            wrinkle = (wrinkleForehead + wrinkleEye) / 2;
            spot = score(98 - spread / 2 - dark * 100 - Math.abs(150 - mean) / 2);
            acne = score(96 - red() * 400 - redness / 10);
            nasolabial = score(92 - cheeks * 2 - spread / 5);
            panda = score(95 - underEye * 200 - Math.abs(150 - mean) / 4);
            eyeBags = score(92 - underEye * 150 - spread / 8);
        }

        private static double band(double[] edges, int[] pixels, int from, int to) {
            double sum = 0;
            int n = 0;
            for (int i = from; i < to; i++) {
                sum += edges[i];
                n += pixels[i];
            }
            // Bands with no pixels give 0 instead of dividing by zero.
            return n == 0 ? 0 : sum / n;
        }

        double red() {
            return (double) redCount / skinPixels;
        }

        int meanColor() {
            return Color.rgb((int) meanR, (int) meanG, (int) meanB);
        }

        double edged() {
            return (double) edges / skinPixels;
        }

        int average() {
            // Integer mean of six scores; nasolabial, panda and eyeBags are left out.
            return (pores + blackHead + red + wrinkle + spot + acne) / 6;
        }

        boolean isDark(int c) {
            // Dark means at least 20, or twice the spread if larger, below the mean. With mean 150
            // and spread 15, the cut falls at 120.
            return luma(c) < mean - Math.max(20, 2 * spread);
        }

        boolean isRed(int c) {
            // Red needs an excess of at least 60, or 1.5 times the mean redness plus 30 when that
            // is higher.
            return Color.red(c) - (Color.green(c) + Color.blue(c)) / 2.0 > Math.max(60, redness * 1.5 + 30);
        }

        JSONObject item(int score, double rate) throws JSONException {
            // roi_pos holds the box as the text of a JSON array, not as an array.
            return new JSONObject().put("err_code", 0).put("score", score).put("score_show", score)
                .put("level", level(score)).put("rate", round(rate)).put("fm", round(texture))
                .put("roi_pos", new JSONArray().put(box.left).put(box.top).put(box.width()).put(box.height()).toString());
        }

        /** The skin's colour: the individual typology angle of the mean colour and a hue level. */
        JSONObject color() throws JSONException {
            // Mean luma 191.25 gives l 75. A yellow value of 51 gives 20, so ita = atan2(25, 20) ≈
            // 51.3 degrees, which is level 2; the divisor is kept at least 1.
            double l = mean * 100 / 255;
            double yellow = (meanR + meanG) / 2 - meanB;
            double ita = Math.toDegrees(Math.atan2(l - 50, Math.max(1, yellow / 2.55)));
            int levelColor = ita > 55 ? 1 : ita > 41 ? 2 : ita > 28 ? 3 : ita > 10 ? 4 : ita > -30 ? 5 : 6;
            float[] hsv = new float[3];
            Color.RGBToHSV((int) meanR, (int) meanG, (int) meanB, hsv);
            // Hue under 20 is level 1, under 30 is level 2, and anything else is level 3.
            int levelHue = hsv[0] < 20 ? 1 : hsv[0] < 30 ? 2 : 3;
            return new JSONObject().put("err_code", 0).put("level_color", levelColor).put("image_type", 0)
                .put("skinb", round(yellow / 2.55)).put("ita", round(ita)).put("level_hue", levelHue)
                .put("para_hue", round(hsv[0]));
        }

        private static int score(double value) {
            return (int) Math.max(40, Math.min(99, Math.round(value)));
        }

        private static double luma(int c) {
            // The standard BT.601 luma weights.
            return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
        }
    }
}
