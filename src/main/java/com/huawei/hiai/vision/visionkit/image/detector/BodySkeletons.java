package com.huawei.hiai.vision.visionkit.image.detector;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description : body skeleton information, used in body kt detector
 */
public class BodySkeletons {
    @SerializedName("id")
    private int mId;

    @SerializedName("skeletons")
    private List<Point> mSkeletons;

    /**
     * constructor
     */
    public BodySkeletons(int id, List< Point > skeletons) {
        // The list is stored by reference, not copied.
        this.mId = id;
        this.mSkeletons = skeletons;
    }

    /**
     * get the id
     *
     * @return id
     */
    public int getId() {
        return mId;
    }

    /**
     * set the id
     *
     * @param id the id
     */
    public void setId(int id) {
        this.mId = id;
    }

    /**
     * get the body's coordinates
     *
     * @return skeletons
     */
    public List<Point> getPosition() {
        // Reads the field that is serialized as "skeletons". The list is returned by reference, so
        // edits made by the caller alter this object.
        return mSkeletons;
    }

    /**
     * set the body's coordinates
     *
     * @param skeletons the body's coordinates
     */
    public void setPosition(List<Point> skeletons) {
        this.mSkeletons = skeletons;
    }
}
