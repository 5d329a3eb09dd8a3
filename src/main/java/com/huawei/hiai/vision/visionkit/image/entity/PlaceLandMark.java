/*
 * Holds one place result: an id, a description, a probability and a list of PlaceLocation entries,
 * each mapped by Gson to the JSON key in its annotation. Values come from deserialization or the
 * setters, and nothing is copied or validated.
 */
package com.huawei.hiai.vision.visionkit.image.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Data entity of landmark related place
 *
 */
public class PlaceLandMark {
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
     * Locations
     */
    @SerializedName("locations")
    ArrayList<PlaceLocation> mLocations;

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
     * Returns the stored list itself, or null when neither Gson nor setLocations has filled it.
     */
    public ArrayList<PlaceLocation> getLocations() {
        return mLocations;
    }

    public void setLocations(ArrayList<PlaceLocation> locations) {
        this.mLocations = locations;
    }

}
