/*
 * Holds one recognized text element: its string, a confidence value, a bounding Rect and corner
 * points. It converts itself to and from a Bundle under the keys "rect", "value", "probability"
 * and "cornerPoints", and "rect" there holds the field whose JSON name is "elementRect".
 */
package com.huawei.hiai.vision.visionkit.text;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * TextElement
 */
public class TextElement {

    /**
     * value
     */
    @SerializedName("value")
    private String value = null;

    /**
     * probability
     */
    @SerializedName("probability")
    private float probability = 0;

    /**
     * elementRect
     */
    @SerializedName("elementRect")
    private Rect elementRect = null;

    /**
     * cornerPoints
     */
    @SerializedName("cornerPoints")
    private Point[] cornerPoints = null;

    /**
     * get value
     *
     * @return value
     */
    public String getValue() {
        return value;
    }

    /**
     * set value
     *
     * @param value String
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * get probability
     *
     * @return probability
     */
    public float getProbability() {
        return probability;
    }

    /**
     * set probability
     *
     * @param probability float
     */
    public void setProbability(float probability) {
        this.probability = probability;
    }

    /**
     * get elementRect
     *
     * @return elementRect
     */
    public Rect getElementRect() {
        return elementRect;
    }

    /**
     * set elementRect
     *
     * @param elementRect Rect
     */
    public void setElementRect(Rect elementRect) {
        this.elementRect = elementRect;
    }

    /**
     * get cornerPoints
     *
     * @return cornerPoints
     */
    public Point[] getCornerPoints() {
        // Returns a shallow copy, so callers can reorder or replace entries without touching this
        // element, though the Point objects are shared.
        return cornerPoints == null ? null : cornerPoints.clone();
    }

    /**
     * set cornerPoints
     *
     * @param cornerPoints Point
     */
    public void setCornerPoints(Point[] cornerPoints) {
        this.cornerPoints = cornerPoints == null ? null : cornerPoints.clone();
    }

    /**
     * fun:get TextElement from Bundle
     *
     * @param bnd Bundle
     * @return TextElement
     */
    public static TextElement fromBundle(Bundle bnd) {
        TextElement txt = new TextElement();
        // A null Bundle gives an element with null value, rect and points and probability 0.
        if (bnd == null) {
            return txt;
        }
        // An absent key gives null; a Parcelable of another type under "rect" makes the cast throw
        // ClassCastException.
        txt.setElementRect((Rect) bnd.getParcelable("rect"));
        txt.setValue(bnd.getString("value"));
        txt.setProbability(bnd.getFloat("probability"));
        Parcelable[] parcelables = bnd.getParcelableArray("cornerPoints");
        if (parcelables != null) {
            // Rebuilds a typed Point[] of the same length from the Parcelable[]; an entry that is
            // not a Point throws ArrayStoreException.
            txt.setCornerPoints(Arrays.copyOf(parcelables, parcelables.length, Point[].class));
        }
        return txt;
    }

    /**
     * fun:TextElement to Bundle
     *
     * @return Bundle
     */
    public Bundle toBundle() {
        Bundle bnd = new Bundle();
        bnd.putParcelable("rect", elementRect);
        bnd.putString("value", value);
        bnd.putFloat("probability", probability);
        // Null corner points are stored as null, read back as null and skipped in fromBundle, so
        // the round trip keeps them null.
        bnd.putParcelableArray("cornerPoints", cornerPoints);
        return bnd;
    }
}
