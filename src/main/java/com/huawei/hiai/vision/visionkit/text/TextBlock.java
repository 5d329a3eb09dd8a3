package com.huawei.hiai.vision.visionkit.text;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One block of recognised text with its bounds, corner points, confidence and TextLine children.
 */
public class TextBlock {

    /**
     * boundingBox
     */
    @SerializedName("boundingBox")
    private Rect boundingBox = null;

    /**
     * textLines
     */
    @SerializedName("textLines")
    private List<TextLine> textLines = null;

    /**
     * value
     */
    @SerializedName("value")
    private String value = null;

    /**
     * cornerPoints
     */
    @SerializedName("cornerPoints")
    private Point[] cornerPoints = null;

    /**
     * probability
     */
    @SerializedName("probability")
    private float probability = 0;

    /**
     * get boundingBox
     *
     * @return rect
     */
    public Rect getBoundingBox() {
        return boundingBox;
    }

    /**
     * set rect
     *
     * @param bound This is the input value of boundingBox
     */
    public void setBoundingBox(Rect bound) {
        this.boundingBox = bound;
    }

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
     * @param value This is the input value of value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * get textLines
     *
     * @return textLines
     */
    public List<TextLine> getTextLines() {
        return textLines;
    }

    /**
     * set textLines
     *
     * @param textLines This is the object of textline
     */
    public void setTextLines(List<TextLine> textLines) {
        this.textLines = textLines;
    }

    /**
     *  get probability
     *
     * @return probability
     */
    public float getProbability() {
        return probability;
    }

    /**
     *  set probability
     *
     * @param probability This is the value of probability
     */
    public void setProbability(float probability) {
        this.probability = probability;
    }

    /**
     * get cornerPoints
     *
     * @return cornerPoints
     */
    public Point[] getCornerPoints() {
        // Shallow copy: callers get their own array, but the Point objects are shared.
        return cornerPoints == null ? null : cornerPoints.clone();
    }

    /**
     * set cornerPoints
     *
     * @param cornerPoints This is the input value of cornerPoints
     */
    public void setCornerPoints(Point[] cornerPoints) {
        // Keeps a private array copy, so the caller's later slot changes do not show here.
        this.cornerPoints = cornerPoints == null ? null : cornerPoints.clone();
    }

    /**
     * fun:get textBlock from bnd
     *
     * @param bnd This is the input value of bnd
     * @return textblock
     */
    public static TextBlock fromBundle(Bundle bnd) {
        TextBlock textBlock = new TextBlock();
        if (bnd == null) {
            return textBlock;
        }
        // Missing keys give null for the Rect, the value and the lines, and 0 for probability.
        textBlock.setBoundingBox((Rect) bnd.getParcelable("rect"));
        textBlock.setValue(bnd.getString("value"));
        textBlock.setProbability(bnd.getFloat("probability"));
        Parcelable[] parcelables = bnd.getParcelableArray("cornerPoints");
        if (parcelables != null) {
            // Builds a true Point[] from the Parcelable[]. Throws ArrayStoreException if any
            // element is not a Point.
            textBlock.setCornerPoints(Arrays.copyOf(parcelables, parcelables.length, Point[].class));
        }
        // Children live under "lines" here but under "blocks" in Text. Each level writes its own
        // Bundle, so reusing "rect", "value", "probability" and "cornerPoints" across levels
        // causes no clash.
        ArrayList<Parcelable> lines = bnd.getParcelableArrayList("lines");
        if (lines != null) {
            ArrayList<TextLine> texts = new ArrayList<>(lines.size());
            for (Parcelable bundle : lines) {
                // Entries must be Bundles, as toBundle writes. Anything else throws
                // ClassCastException.
                texts.add(TextLine.fromBundle((Bundle) bundle));
            }
            textBlock.setTextLines(texts);
        }
        return textBlock;
    }

    /**
    * fun: to get bundle
    */
    public Bundle toBundle() {
        Bundle bnd = new Bundle();
        bnd.putParcelable("rect", boundingBox);
        bnd.putString("value", value);
        // A null list writes no "lines" key and reads back as null. An empty list round-trips as
        // an empty list.
        if (textLines != null) {
            ArrayList<Bundle> lines = new ArrayList<>(textLines.size());
            for (TextLine block : textLines) {
                lines.add(block.toBundle());
            }
            bnd.putParcelableArrayList("lines", lines);
        }
        bnd.putFloat("probability", probability);
        bnd.putParcelableArray("cornerPoints", cornerPoints);
        return bnd;
    }
}
