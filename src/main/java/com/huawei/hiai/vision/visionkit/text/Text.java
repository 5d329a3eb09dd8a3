/*
 * Holds the top-level result of text recognition: the full string, a confidence value, a page
 * language code, a bounding Rect, corner points and a list of TextBlock. toBundle and fromBundle
 * convert it to a Bundle and back, passing each block through TextBlock.toBundle and
 * TextBlock.fromBundle under the key "blocks". setText copies another Text into this one. The
 * Bundle keys differ from the Gson names: the rectangle is "rect" in the Bundle but "textRect" in
 * JSON.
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

public class Text {

    /**
     * value
     */
    @SerializedName("value")
    private String value = null;

    /**
     * blocks
     */
    @SerializedName("blocks")
    private List<TextBlock> blocks = null;

    /**
     * textRect
     */
    @SerializedName("textRect")
    private Rect textRect = null;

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
     * pageLanguage
     */
    @SerializedName("pageLanguage")
    private int pageLanguage = 0;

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
     * get textRect
     *
     * @return textRect
     */
    public Rect getTextRect() {
        return textRect;
    }

    /**
     * set textRect
     *
     * @param textRect Rect
     */
    public void setTextRect(Rect textRect) {
        this.textRect = textRect;
    }

    /**
     * get blocks
     *
     * @return blocks
     */
    public List<TextBlock> getBlocks() {
        // Returns the live list, so changes made through it alter this Text; the corner points, by
        // contrast, are handed out as copies.
        return blocks;
    }

    /**
     * set blocks
     *
     * @param blocks List<TextBlock>
     */
    public void setBlocks(List<TextBlock> blocks) {
        this.blocks = blocks;
    }

    /**
     * get cornerPoints
     *
     * @return cornerPoints
     */
    public Point[] getCornerPoints() {
        // Returns a copy of the array so callers cannot replace entries in this object's array;
        // the Point objects themselves are still shared, because an array clone is shallow.
        return cornerPoints == null ? null : cornerPoints.clone();
    }

    /**
     * set cornerPoints
     *
     * @param cornerPoints Point
     */
    public void setCornerPoints(Point[] cornerPoints) {
        // Keeps its own copy of the array for the same reason; a null argument clears the points.
        this.cornerPoints = cornerPoints == null ? null : cornerPoints.clone();
    }

    /**
     * fun:set pageLanguage
     */
    public void setPageLanguage(int pageLanguage) {
        this.pageLanguage = pageLanguage;
    }

    /**
     * fun:get pageLanguage
     *
     * @return pageLanguage
     */
    public int getPageLanguage() {
        return pageLanguage;
    }

    /**
     * fromBundle
     *
     * @param bnd Bundle
     * @return text
     */
    public static Text fromBundle(Bundle bnd) {
        Text text = new Text();
        // A null Bundle gives a Text with null value, blocks, rect and corner points, probability
        // 0 and language 0.
        if (bnd == null) {
            return text;
        }
        text.setTextRect(bnd.getParcelable("rect"));
        text.setValue(bnd.getString("value"));
        // getFloat and getInt return 0 for missing keys, so an absent probability or language
        // reads as 0, the same as the field defaults.
        text.setProbability(bnd.getFloat("probability"));
        text.setPageLanguage(bnd.getInt("pageLanguage"));
        Parcelable[] parcelables = bnd.getParcelableArray("cornerPoints");
        if (parcelables != null) {
            // Arrays.copyOf with Point[].class turns the Parcelable[] into a Point[] of the same
            // length, for example four corners into a four-element Point[]. It throws
            // ArrayStoreException if any entry is not a Point.
            text.setCornerPoints(Arrays.copyOf(parcelables, parcelables.length, Point[].class));
        }
        ArrayList<Parcelable> lines = bnd.getParcelableArrayList("blocks");
        if (lines != null) {
            ArrayList<TextBlock> texts = new ArrayList<>(lines.size());
            for (Parcelable bundle : lines) {
                // Each entry must be a Bundle, as toBundle writes them; any other Parcelable type
                // makes this cast throw ClassCastException.
                texts.add(TextBlock.fromBundle((Bundle) bundle));
            }
            text.setBlocks(texts);
        }
        return text;
    }

    /**
     * toBundle
     *
     * @return Bundle
     */
    public Bundle toBundle() {

        Bundle bnd = new Bundle();

        bnd.putString("value", value);
        // With null blocks the key is left out, so fromBundle leaves blocks null; an empty list is
        // written and read back as an empty list.
        if (blocks != null) {
            ArrayList<Bundle> lines = new ArrayList<>(blocks.size());
            for (TextBlock block : blocks) {
                lines.add(block.toBundle());
            }
            bnd.putParcelableArrayList("blocks", lines);
        }

        bnd.putParcelable("rect", textRect);
        bnd.putParcelableArray("cornerPoints", cornerPoints);
        bnd.putFloat("probability", probability);
        bnd.putInt("pageLanguage", pageLanguage);
        return bnd;
    }

    /**
     * setText
     *
     * @param text This is the object of text
     */
    public void setText(Text text) {
        // A null argument is ignored. The blocks list is then shared by reference with the source,
        // while the corner points are copied through the getter.
        if (text != null) {
            this.value = text.getValue();
            this.blocks = text.getBlocks();
            this.textRect = text.getTextRect();
            this.cornerPoints = text.getCornerPoints();
            this.probability = text.getProbability();
            this.pageLanguage = text.getPageLanguage();
        }
    }
}
