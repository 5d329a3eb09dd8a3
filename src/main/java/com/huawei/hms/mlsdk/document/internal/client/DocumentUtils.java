package com.huawei.hms.mlsdk.document.internal.client;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.cloud.Coord;
import com.huawei.hms.mlsdk.document.internal.client.bo.Language;
import com.huawei.hms.mlsdk.text.TextLanguage;

import java.util.ArrayList;
import java.util.List;

/**
 * DocumentUtils for document photo recognition
 *
 * @hide
 */
public class DocumentUtils {
    /**
     * Convert document coordinate to point
     *
     * @param coords type of data get from cloud
     * @param scale scale factor to magnify the point
     * @return list points
     */
    public static List<Point> coordsToPoints(List<Coord> coords, float scale) {
        List<Point> points = new ArrayList<>();
        // Returns a new empty list, never null, for null or empty input.
        if (coords == null || coords.isEmpty()) {
            return points;
        }

        for (int i = 0; i < coords.size(); i++) {
            Coord coord = coords.get(i);
            // The cast truncates: x = 101 with scale 2.78 gives 280.78, which becomes 280.
            points.add(new Point((int) (coord.getX() * scale), (int) (coord.getY() * scale)));
        }
        return points;
    }

    /**
     * Create the border of the document
     *
     * @param coords type of data get from cloud
     * @param scale scale factor to magnify the border
     * @return Rect
     */
    public static Rect createBorder(List<Coord> coords, float scale) {
        // Unlike coordsToPoints, empty input yields null here.
        if (coords == null || coords.size() <= 0) {
            return null;
        }

        // Extreme starting values make the first coordinate set all four edges.
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;

        for (int i = 0; i < coords.size(); i++) {
            Coord coord = coords.get(i);
            left = Math.min(coord.getX(), left);
            top = Math.min(coord.getY(), top);
            right = Math.max(coord.getX(), right);
            bottom = Math.max(coord.getY(), bottom);
        }

        // Rounds rather than truncates, so an edge can differ by one pixel from coordsToPoints:
        // 101 * 2.78 gives 281 here but 280 there.
        return new Rect(Math.round(left * scale), Math.round(top * scale),
                Math.round(right * scale), Math.round(bottom * scale));
    }

    /**
     * Check that whether the data of language is valid
     *
     * @param language actual test language
     * @return TextLanguage
     */
    public static TextLanguage language(Language language) {
        // A missing or empty language code yields null instead of a TextLanguage.
        if (language == null || language.getLanguage() == null || language.getLanguage().isEmpty()) {
            return null;
        }
        return new TextLanguage(language.getLanguage());
    }
}
