/*
 * Holds one recognized line of text: its string, bounding rectangle, corner points, probability,
 * language type and a list of TextElement parts, with a Gson key on each field for JSON.
 * fromBundle and toBundle convert to and from an Android Bundle, and handle each element through
 * TextElement's own fromBundle and toBundle. The Bundle key for the rectangle is "rect" while the
 * JSON key is "lineRect", so the two formats do not use the same key names.
 */
package com.huawei.hiai.vision.visionkit.text;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextLine {
    @SerializedName("value")
    private String value = null;

    @SerializedName("cornerPoints")
    private Point[] cornerPoints = null;

    @SerializedName("probability")
    private float probability = 0;

    @SerializedName("lineRect")
    private Rect lineRect = null;

    @SerializedName("elements")
    private List<TextElement> elements = null;

    @SerializedName("languageType")
    private int languageType = 0;

    public List<TextElement> getElements() {
        return this.elements;
    }

    public void setElements(List<TextElement> elements) {
        this.elements = elements;
    }

    public Rect getLineRect() {
        return this.lineRect;
    }

    public void setLineRect(Rect lineRect) {
        this.lineRect = lineRect;
    }

    public float getProbability() {
        return this.probability;
    }

    public void setProbability(float probability) {
        this.probability = probability;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns a copy of the array so callers can't reorder or replace its slots; the Point objects
     * inside are still shared, because clone makes a shallow copy.
     */
    public Point[] getCornerPoints() {
        return this.cornerPoints == null ? null : this.cornerPoints.clone();
    }

    /**
     * Stores a shallow copy, so later writes to the caller's array slots don't reach this line;
     * null clears the points.
     */
    public void setCornerPoints(Point[] points) {
        this.cornerPoints = points == null ? null : points.clone();
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public int getLanguageType() {
        return this.languageType;
    }

    /**
     * A null bundle yields a line with all field defaults. Missing keys fall back to Bundle
     * defaults: null rect and value, 0 for probability and language type, and elements and corner
     * points stay null.
     */
    public static TextLine fromBundle(Bundle bundle) {
        TextLine instance = new TextLine();
        if (bundle != null) {
            instance.setLineRect((Rect) bundle.getParcelable("rect"));
            instance.setValue(bundle.getString("value"));
            instance.setProbability(bundle.getFloat("probability"));
            instance.setLanguageType(bundle.getInt("languageType"));
            Parcelable[] parcelableArray = bundle.getParcelableArray("cornerPoints");
            if (parcelableArray != null) {
                // Copies the Parcelable array into a Point array; every entry must be a Point, or
                // Arrays.copyOf throws ArrayStoreException.
                instance.setCornerPoints(Arrays.copyOf(parcelableArray, parcelableArray.length, Point[].class));
            }
            ArrayList elementBundles = bundle.getParcelableArrayList("elements");
            if (elementBundles != null) {
                List<TextElement> elements = new ArrayList<>(elementBundles.size());
                for (Parcelable parcelable : (ArrayList<Parcelable>) elementBundles) {
                    // Each list entry must be a Bundle, as toBundle writes them; any other
                    // Parcelable type fails the cast.
                    elements.add(TextElement.fromBundle((Bundle) parcelable));
                }
                instance.setElements(elements);
            }
        }
        return instance;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("rect", this.lineRect);
        bundle.putString("value", this.value);
        // The elements key is written only when the list exists, so fromBundle restores null
        // rather than an empty list.
        if (this.elements != null) {
            ArrayList elementBundles = new ArrayList(this.elements.size());
            for (TextElement element : this.elements) {
                elementBundles.add(element.toBundle());
            }
            bundle.putParcelableArrayList("elements", elementBundles);
        }
        bundle.putFloat("probability", this.probability);
        bundle.putInt("languageType", this.languageType);
        bundle.putParcelableArray("cornerPoints", this.cornerPoints);
        return bundle;
    }
}
