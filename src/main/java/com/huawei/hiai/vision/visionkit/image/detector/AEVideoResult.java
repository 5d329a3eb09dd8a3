package com.huawei.hiai.vision.visionkit.image.detector;

import android.util.Pair;

import com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel.AestheticVideoSummerization;

import java.util.List;

/**
 * Description :video cover and video summary result <br>
 */
public class AEVideoResult {

    /**
     * video static cover
     */
    private Long mVideoStaticCover;

    /**
     * video live cover
     */
    private Pair<Long, Long> mVideoLiveCover;

    /**
     * result of video summerization
     */
    private List<AestheticVideoSummerization> mVideoSummerization;

    /**
     * Leaves all three fields null. getVideoStaticCover then returns null, and unboxing that to
     * long throws NullPointerException.
     */
    public AEVideoResult() {
    }

    /**
     * aesthetics detector returns the feature of video static cover,video live cover and video summary
     *
     * @param videoStaticCover        the video static cover
     * @param videoLiveCover          the video live cover
     * @param aestheticVideoSummerize the aesthetic video summary
     */
    public AEVideoResult(long videoStaticCover, Pair<Long, Long> videoLiveCover, List<AestheticVideoSummerization> aestheticVideoSummerize) {
        // The primitive long is boxed here, so this constructor never leaves the static cover
        // null.
        this.mVideoStaticCover = videoStaticCover;
        // The pair and the list are kept by reference, so later changes by the caller show through
        // the getters.
        this.mVideoLiveCover = videoLiveCover;
        this.mVideoSummerization = aestheticVideoSummerize;
    }

    /**
     * get video static cover <br>
     *
     * @return the static cover of video
     */
    public Long getVideoStaticCover() {
        return mVideoStaticCover;
    }

    /**
     * set video static cover <br>
     *
     * @param videoStaticCover set the static cover of video
     */
    public void setVideoStaticCover(Long videoStaticCover) {
        this.mVideoStaticCover = videoStaticCover;
    }

    /**
     * get video live cover <br>
     *
     * @return the live timestamp of this video
     */
    public Pair<Long, Long> getVideoLiveCover() {
        return mVideoLiveCover;
    }

    /**
     * set video live cover <br>
     *
     * @param videoLiveCover set the live timestamp of this video
     */
    public void setVideoLiveCover(Pair<Long, Long> videoLiveCover) {
        this.mVideoLiveCover = videoLiveCover;
    }

    /**
     * get video summerization <br>
     *
     * @return the video summerization result
     */
    public List<AestheticVideoSummerization> getVideoSummerization() {
        return mVideoSummerization;
    }

    /**
     * set video summerization <br>
     *
     * @param videoSummerization set the video summerization result
     */
    public void setVideoSummerization(List<AestheticVideoSummerization> videoSummerization) {
        this.mVideoSummerization = videoSummerization;
    }
}
