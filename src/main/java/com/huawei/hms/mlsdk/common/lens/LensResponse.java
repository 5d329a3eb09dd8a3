package com.huawei.hms.mlsdk.common.lens;

import android.hardware.Camera;

/**
 * lens response
 *
 */
public class LensResponse {

    /**
     * lens id
     */
    public int lensId;

    /**
     * lens
     */
    public Camera lens;

    /**
     * quadrant the image captured by the camera needs to be rotated when convert to bitmap
     */
    public int quadrant;

    /**
     * get lens id
     *
     * @return lens id
     */
    public int getLensId() {
        return lensId;
    }

    /**
     * get lens
     *
     * @return lens
     */
    public Camera getLens() {
        // The camera is already open with its parameters applied; whoever holds this response owns
        // it and must release it.
        return lens;
    }

    /**
     * get quadrant
     *
     * @return quadrant
     */
    public int getQuadrant() {
        // Number of 90-degree clockwise steps, from 0 to 3, for example 2 for a 180-degree
        // rotation.
        return quadrant;
    }

    /**
     * set lens
     *
     * @param lens
     */
    public void setLens(Camera lens) {
        this.lens = lens;
    }

    /**
     * set lens id
     *
     * @param lensId lens id
     */
    public void setLensId(int lensId) {
        this.lensId = lensId;
    }

    /**
     * set quadrant
     *
     * @param quadrant quadrant
     */
    public void setQuadrant(int quadrant) {
        this.quadrant = quadrant;
    }
}
