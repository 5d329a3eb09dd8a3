/*
 * Collects aesthetics settings in four nested groups: image detection, video detection, live cover
 * and summarization. Each group is created with its defaults along with the outer object, so its
 * getter returns a usable object until a setter replaces it. Only the summarization parameter
 * array is copied on the way in and out. Every other member is stored and returned as the same
 * reference, and no setter checks ranges.
 */
package com.huawei.hiai.vision.visionkit.image.detector;

import android.util.Pair;

import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.image.entity.Configuration;

import java.util.List;

import org.json.JSONObject;

/**
 * Description :the aesthetics model configuration for image and video detection<br>
 */
public class AEModelConfiguration extends Configuration {
    /**
     * video time duration step
     **/
    public static final long VIDEO_TIME_DURATION_STEP = 334l;

    /**
     * detect image configuration
     */
    private DetectImageConf mDetectImageConf = new DetectImageConf();

    /**
     * detect video configuration
     */
    private DetectVideoConf mDetectVideoConf = new DetectVideoConf();

    /**
     * video live cover configuration
     */
    private VideoLiveCoverConf mLiveCoverConf = new VideoLiveCoverConf();

    /**
     * video summerization configuration
     */
    private VideoSummerizationConf mSummerizationConf = new VideoSummerizationConf();

    public DetectImageConf getDetectImageConf() {
        return mDetectImageConf;
    }

    /**
     * Stores the reference as given. Passing null makes getDetectImageConf return null, because no
     * default group is created again.
     */
    public void setDetectImageConf(DetectImageConf detectImageConf) {
        this.mDetectImageConf = detectImageConf;
    }

    public DetectVideoConf getDetectVideoConf() {
        return mDetectVideoConf;
    }

    /**
     * As with the image group, passing null here leaves getDetectVideoConf returning null.
     */
    public void setDetectVideoConf(DetectVideoConf detectVideoConf) {
        this.mDetectVideoConf = detectVideoConf;
    }

    public VideoLiveCoverConf getLiveCoverConf() {
        return mLiveCoverConf;
    }

    public void setLiveCoverConf(VideoLiveCoverConf liveCoverConf) {
        this.mLiveCoverConf = liveCoverConf;
    }

    public VideoSummerizationConf getSummerizationConf() {
        return mSummerizationConf;
    }

    public void setSummerizationConf(VideoSummerizationConf summerizationConf) {
        this.mSummerizationConf = summerizationConf;
    }

    /**
     * Description :detect image configuration<br>
     */
    public static class DetectImageConf {
        /**
         * the detect image mode
         */
        private int mDetectImageMode = 3;

        /**
         * the detect image output type
         */
        private int mDetectImageOutputType = 3;

        /**
         * Mode and output type both start at 3, and their setters accept any int.
         */
        public int getDetectImageMode() {
            return mDetectImageMode;
        }

        public void setDetectImageMode(int detectImageMode) {
            this.mDetectImageMode = detectImageMode;
        }

        public int getDetectImageOutputType() {
            return mDetectImageOutputType;
        }

        public void setDetectImageOutputType(int detectImageOutputType) {
            this.mDetectImageOutputType = detectImageOutputType;
        }
    }

    /**
     * Description :detect video configuration<br>
     */
    public static class DetectVideoConf {

        /**
         * one second
         */
        private static final int ONE_SECOND = 1000;

        /**
         * the interval of frame status report
         */
        private int mDetectVideoStatReptInterval = ONE_SECOND;

        /**
         * Starts at 1000 through ONE_SECOND. The setter accepts any int, including zero or a
         * negative value.
         */
        public int getDetectVideoStatReptInterval() {
            return mDetectVideoStatReptInterval;
        }

        public void setDetectVideoStatReptInterval(int detectVideoStatReptInterval) {
            this.mDetectVideoStatReptInterval = detectVideoStatReptInterval;
        }
    }

    /**
     * Description :video live cover configuration<br>
     */
    public static class VideoLiveCoverConf {
        /**
         * number of live cover
         **/
        private static final int COVER_LENGTH = 3;

        /**
         * max length of live cover
         **/
        private int mLiveCoverMaxLen = COVER_LENGTH;

        /**
         * Defaults to 3 through COVER_LENGTH. There is no check on the value set.
         */
        public int getLiveCoverMaxLen() {
            return mLiveCoverMaxLen;
        }

        public void setLiveCoverMaxLen(int liveCoverMaxLen) {
            mLiveCoverMaxLen = liveCoverMaxLen;
        }
    }

    /**
     * Description :video summerization configuration<br>
     */
    public static class VideoSummerizationConf {
        /**
         * These give the default minimum 1 and maximum 15. The setters don't enforce min <= max:
         * calling setSummerizationMinLen(20) while the maximum is still 15 leaves the minimum
         * above the maximum.
         */
        private static final int LENGTH_ONE = 1;
        private static final int LENGTH_FIFTEEN = 15;

        /**
         * the video summerization min length config
         */
        private int mSummerizationMinLen = LENGTH_ONE;

        /**
         * video summerization max length config
         */
        private int mSummerizationMaxLen = LENGTH_FIFTEEN;

        /**
         * video summerization mode
         */
        private int mSummerizationMode = 0;

        /**
         * struct of one VideoSummerization parms
         */
        private VideoSummerizationParm[] mSummerizationParm;

        public int getSummerizationMinLen() {
            return mSummerizationMinLen;
        }

        public void setSummerizationMinLen(int summerizationMinLen) {
            this.mSummerizationMinLen = summerizationMinLen;
        }

        public int getSummerizationMaxLen() {
            return mSummerizationMaxLen;
        }

        public void setSummerizationMaxLen(int summerizationMaxLen) {
            this.mSummerizationMaxLen = summerizationMaxLen;
        }

        /**
         * Starts at 0 and accepts any int.
         */
        public int getSummerizationMode() {
            return mSummerizationMode;
        }

        public void setSummerizationMode(int summerizationMode) {
            this.mSummerizationMode = summerizationMode;
        }

        /**
         * Gives a new empty array when nothing was set, so callers never get null. Otherwise it
         * returns a shallow clone: the array is new, but its VideoSummerizationParm elements are
         * shared, so changing an element through its setters changes this configuration.
         */
        public VideoSummerizationParm[] getSummerizationParm() {
            if (mSummerizationParm == null) {
                return new VideoSummerizationParm[0];
            }
            return mSummerizationParm.clone();
        }

        public void setSummerizationParm(VideoSummerizationParm[] summerizationParm) {
            // Null clears the stored array. Otherwise the shallow clone means later changes to the
            // caller's array slots have no effect here, but the element objects stay shared.
            this.mSummerizationParm = summerizationParm == null ? null : summerizationParm.clone();
        }

        /**
         * struct of one VideoSummerization parms
         */
        public static class VideoSummerizationParm {
            /**
             * the video to be analyze
             */
            private Video mSrcVideo;

            /**
             * the video fragments to be selected by summerization
             */
            private List<Pair< Long , Long >> mVideoFragment;

            /**
             * the scores corresponding to the video fragments
             */
            private JSONObject mVideoFragmentScore;

            /**
             * Keeps the video, the fragment list and the score object as the same references it
             * was given, without copying. Later changes the caller makes to the list or the
             * JSONObject are seen here, and any of the three may be null.
             */
            public VideoSummerizationParm(Video srcVideo, List<Pair< Long , Long >> videoFragment, JSONObject videoFragmentScore) {
                this.mSrcVideo = srcVideo;
                this.mVideoFragment = videoFragment;
                this.mVideoFragmentScore = videoFragmentScore;
            }

            public Video getSrcVideo() {
                return mSrcVideo;
            }

            public void setSrcVideo(Video srcVideo) {
                this.mSrcVideo = srcVideo;
            }

            /**
             * Returns the stored list itself, so adding or removing pairs through it changes this
             * entry.
             */
            public List<Pair< Long , Long >> getVideoFragment() {
                return mVideoFragment;
            }

            public void setVideoFragment(List<Pair< Long , Long >> videoFragment) {
                this.mVideoFragment = videoFragment;
            }

            public JSONObject getVideoFragmentScore() {
                return mVideoFragmentScore;
            }

            public void setVideoFragmentScore(JSONObject videoFragmentScore) {
                this.mVideoFragmentScore = videoFragmentScore;
            }
        }
    }
}
