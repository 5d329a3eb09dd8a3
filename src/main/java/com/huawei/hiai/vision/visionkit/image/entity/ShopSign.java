/*
 * Holds one shop sign result: an id, a description, a probability, an int category and a list of
 * PlaceLocation entries, each mapped by Gson to its annotated JSON key. FOOD is the one category
 * constant defined here. An unset category reads as 0, which matches no constant shown.
 */
package com.huawei.hiai.vision.visionkit.image.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Data entity of shop license related place
 *
 */
public class ShopSign {
    /**
     * FOOD
     */
    public static final int FOOD = 1;

    /**
     * Id
     */
    @SerializedName("id")
    private String mId;

    /**
     * Description
     */
    @SerializedName("description")
    private String mDescription;

    /**
     * Probability
     */
    @SerializedName("probability")
    private float mProbability;

    /**
     * Category
     */
    @SerializedName("category")
    private int mCategory;

    /**
     * Locations
     */
    @SerializedName("locations")
    private ArrayList<PlaceLocation> mLocations;

    /**
     * ShopSign
     */
    public ShopSign() {
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public float getProbability() {
        return mProbability;
    }

    public void setProbability(float probability) {
        this.mProbability = probability;
    }

    /**
     * Returns the raw int. Compare it with FOOD (1) rather than assuming the value is always a
     * listed constant.
     */
    public int getCategory() {
        return mCategory;
    }

    public void setCategory(int category) {
        this.mCategory = category;
    }

    /**
     * Returns the stored list reference, or null if it was never set or deserialized.
     */
    public ArrayList<PlaceLocation> getLocations() {
        return mLocations;
    }

    public void setLocations(ArrayList<PlaceLocation> locations) {
        this.mLocations = locations;
    }
}
