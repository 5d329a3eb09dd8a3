package com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel;

/**
 * Coding constant
 */
public class AEConstants {
    /**
     * Video summary mode
     *
     */
    public static class AEVideoSummerizationMode {
        /**
         * Default video summary mode
         */
        public static final int SUMMERIZATION_MODE_DEFAULT = 0;

        /**
         * Video summary foreground mode
         */
        public static final int SUMMERIZATION_MODE_FOREGROUND = 1;

        /**
         * Video summary background mode
         */
        public static final int SUMMERIZATION_MODE_BACKGROUND = 2;
    }

    /**
     * Image detect mode
     *
     */
    public static class AEImageDetectMode {
        /**
         * OSPScore mode
         */
        public static final int OSP_MODE = 1;

        /**
         * Hfscore mode
         */
        public static final int HF_MODE = 2;
    }

    /**
     * Image detect output type
     *
     */
    public static class AEImageDetectOutputType {
        /**
         * OSPScore detail
         */
        public static final int OSP_DETAIL = 1;

        /**
         * Hfscore detail
         */
        public static final int HF_DETAIL = 2;
    }
}
