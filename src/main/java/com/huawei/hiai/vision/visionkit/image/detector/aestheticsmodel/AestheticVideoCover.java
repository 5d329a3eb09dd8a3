/*
 * Groups the results for one video: a single static cover frame, a single live cover span and a
 * list of summary clips. Callers fill it through the setters and read it through the getters, and
 * no method checks values against one another.
 */
package com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Include static cover frame and live cover frame, and include a list of video digest.
 *
 */
public class AestheticVideoCover {
    private AestheticVideoStaticCover mVideoStaticCover;
    private AestheticVideoLiveCover mVideoLiveCover;
    /**
     * Starts as an empty list, so getVideoSummerizations returns an empty list rather than null
     * until the setter is given null.
     */
    private List<AestheticVideoSummerization> mVideoSummerizations = new ArrayList<>();

    public void setVideoStaticCover(AestheticVideoStaticCover videoStaticCover) {
        this.mVideoStaticCover = videoStaticCover;
    }

    public AestheticVideoStaticCover getVideoStaticCover() {
        return mVideoStaticCover;
    }

    public void setVideoLiveCover(AestheticVideoLiveCover videoLiveCover) {
        this.mVideoLiveCover = videoLiveCover;
    }

    public AestheticVideoLiveCover getVideoLiveCover() {
        return mVideoLiveCover;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setVideoSummerization(List<AestheticVideoSummerization> aestheticVideoSummerizations) {
        this.mVideoSummerizations = aestheticVideoSummerizations;
    }

    public List<AestheticVideoSummerization> getVideoSummerizations() {
        return mVideoSummerizations;
    }
}
