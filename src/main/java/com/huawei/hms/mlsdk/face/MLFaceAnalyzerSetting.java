package com.huawei.hms.mlsdk.face;

import com.huawei.hms.mlsdk.internal.client.Objects;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 *  This is the setting class of the face analyzer.<br>
 */
public class MLFaceAnalyzerSetting {

    // ---------------The declaration for face attributes ---------------//

    /**
     * Key points are included in the result.<br>
     */
    public static final int TYPE_KEYPOINTS = 1;

    /**
     * Key points are not included in the result.<br>
     */
    public static final int TYPE_UNSUPPORT_KEYPOINTS = 0;

    /**
     * Face shapes are included in the result.<br>
     */
    public static final int TYPE_SHAPES = 2;

    /**
     * Face shapes are not included in the result.<br>
     */
    public static final int TYPE_UNSUPPORT_SHAPES = 3;

    /**
     * This is to set the facial features detection as in {@link MLFaceFeature}.<br>
     */
    public static final int TYPE_FEATURES = 1;

    /**
     * This is not to set the facial features detection as in {@link MLFaceFeature}.<br>
     */
    public static final int TYPE_UNSUPPORT_FEATURES = 2;

    /**
     * This is to set the robust tracing mode.<br>
     */
    public static final int MODE_TRACING_ROBUST = 2;

    /**
     * This is to set the fast tracing mode.<br>
     */
    public static final int MODE_TRACING_FAST = 1;

    /**
     * This is to set the feature priority of face detection to be accurate.<br>
     */
    public static final int TYPE_PRECISION = 1;

    /**
     * This is to set the feature priority of face detection to be quick.<br>
     */
    public static final int TYPE_SPEED = 2;

    /**
     * This is to set the emotional/emoticon feature returns.<br>
     */
    public static final int TYPE_FEATURE_EMOTION = 1 << 2;

    /**
     * This is to set open/close eye feature returns.<br>
     */
    public static final int TYPE_FEATURE_OPENCLOSEEYE = 1 << 6;

    /**
     * This is to set gender feature returns.<br>
     */
    public static final int TYPE_FEATURE_GENDAR = 1 << 7;

    /**
     * This is to set age feature returns.<br>
     */
    public static final int TYPE_FEATURE_AGE = 1 << 8;

    /**
     * This is to set wearing glasses feature returns.<br>
     */
    public static final int TYPE_FEATURE_EYEGLASS = 1 << 3;

    /**
     * This is to set wearing hat feature returns.<br>
     */
    public static final int TYPE_FEATURE_HAT = 1 << 4;

    /**
     * This is to set wearing beard feature returns.<br>
     */
    public static final int TYPE_FEATURE_BEARD = 1 << 5;

    /**
     * Performance types annotation.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface PerformanceType {
    }

    /**
     * Shape types annotation.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ShapeType {
    }

    /**
     * Key point types annotation.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface KeyPointType {
    }

    /**
     * Feature types annotation.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface FeatureType {
    }

    /**
     * These annotations declare no allowed values and are kept only in class files. Nothing checks
     * them at runtime, and any int is stored.
     */
    @KeyPointType
    private final int keyPointType;

    @ShapeType
    private final int shapeType;

    @FeatureType
    private final int featureType;

    @PerformanceType
    private final int performanceType;

    private final boolean isPoseDisabled;

    private final boolean isTracingAllowed;

    private final int tracingMode;

    private final boolean isMaxSizeFaceOnly;

    private final float minFaceProportion;

    /**
     * The constructor for creating MLFaceAnalyzerSetting object, with pose detection enabled and robust tracing mode.<br>
     *
     * @param keyPointType config parameter in the constructor.
     * @param shapeType config parameter in the constructor.
     * @param featureType config parameter in the constructor.
     * @param performanceType config parameter in the constructor.
     * @param isTracingAllowed config parameter in the constructor.
     * @param isMaxSizeFaceOnly config parameter in the constructor.
     * @param minFaceProportion config parameter in the constructor.
     */
    public MLFaceAnalyzerSetting(@KeyPointType int keyPointType,
        @ShapeType int shapeType, @FeatureType int featureType, @PerformanceType int performanceType, boolean isTracingAllowed,
        boolean isMaxSizeFaceOnly, float minFaceProportion) {
        // Pose detection is enabled and the tracing mode is MODE_TRACING_ROBUST, even when tracing
        // is not allowed.
        this(keyPointType, shapeType, featureType, performanceType, false, isTracingAllowed, MODE_TRACING_ROBUST, isMaxSizeFaceOnly,
            minFaceProportion);
    }

    /**
     * The static class for creating MLFaceAnalyzerSetting object.<br>
     *
     * It has the configurations for the face detection: <br>
     * 1) key points type; <br>
     * 2) shape type; <br>
     * 3) feature type; <br>
     * 4) performance type, precise or fast; <br>
     * 5) tracing and tracing mode; <br>
     * 6) minimum face proportion; <br>
     * 7) whether only the largest face is detected; <br>
     */
    public static class Factory {
        /**
         * Defaults: key points, shapes and features on, precision mode, tracking off with robust
         * mode, minimum proportion 0.1, all faces detected.
         */
        @KeyPointType
        private int keyPointType = TYPE_KEYPOINTS;
        @ShapeType
        private int shapeType = TYPE_SHAPES;
        @FeatureType
        private int featureType = TYPE_FEATURES;

        @PerformanceType
        private int performanceType = TYPE_PRECISION;

        private boolean isPoseDisabled = false;

        private boolean isTracingAllowed = false;
        private int tracingMode = MODE_TRACING_ROBUST;

        /**
         * There is no range check here, unlike MLFaceAnalyzer.Factory, which rejects NaN and
         * values outside 0..1.
         */
        private float minFaceProportion = 0.1f;

        private boolean isMaxSizeFaceOnly = false;

        /**
         * Set the type of key points in a face, with the default value of {@code TYPE_KEYPOINTS}.
         *
         * @param keyPointType {@code TYPE_KEYPOINTS} or {@code TYPE_UNSUPPORT_KEYPOINTS}.
         *
         * @return Factory.
         */
        public Factory setKeyPointType(int keyPointType) {
            // Stored unchecked. Any int, including shape constants, is accepted.
            this.keyPointType = keyPointType;
            return this;
        }

        /**
         * Set the shape type in the recognition result, with the default value of {@code TYPE_SHAPES}.
         *
         * @param shapeType {@code TYPE_SHAPES} or {@code TYPE_UNSUPPORT_SHAPES}.
         * @return Factory
         */
        public Factory setShapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }

        /**
         * Set the feature type in the recognition result. The default type is {@code TYPE_FEATURES=1}.
         * Values other than 1 and 2 fall back to 1.
         *
         * @param featureType MLFaceAnalyzerSetting.TYPE_FEATURES or MLFaceAnalyzerSetting.TYPE_UNSUPPORT_FEATURES.
         *
         * @return Factory
         */
        public Factory setFeatureType(int featureType) {
            // TYPE_PRECISION and TYPE_SPEED equal TYPE_FEATURES (1) and TYPE_UNSUPPORT_FEATURES
            // (2). Any other value, for example 5, stores 1.
            if (featureType == TYPE_PRECISION || featureType == TYPE_SPEED) {
                this.featureType = featureType;
            } else {
                this.featureType = TYPE_PRECISION;
            }
            return this;
        }

        /**
         * Set whether the face detection tends to be precise or fast. The default setting is {@code TYPE_PRECISION=1}.
         *
         * @param performanceType MLFaceAnalyzerSetting.TYPE_PRECISION: The face detection handling logic tends to be precise.
         *                        MLFaceAnalyzerSetting.TYPE_SPEED: The face detection handling logic tends to be fast.
         * @return Factory
         */
        public Factory setPerformanceType(int performanceType) {
            // Stored unchecked.
            this.performanceType = performanceType;
            return this;
        }

        /**
         * Set whether pose detection is disabled. It is enabled by default.
         *
         * @param isPoseDisabled true to disable pose detection.
         *
         * @return Factory
         */
        public Factory setPoseDisabled(boolean isPoseDisabled) {
            this.isPoseDisabled = isPoseDisabled;
            return this;
        }

        /**
         * Set whether to enable ID tracking in the video stream, using the robust tracing mode. Tracking is disabled by default.
         *
         * @param allowTracing true, Allows tracking of the ID in a video stream.
         *                     false, Forbids tracking of the ID in a video stream.
         * @return Factory
         */
        public Factory setTracingAllowed(boolean allowTracing) {
            return setTracingAllowed(allowTracing, MODE_TRACING_ROBUST);
        }

        /**
         * Set whether to enable ID tracking in the video stream. Tracking is disabled by default.
         *
         * @param allowTracing true, Allows tracking of the ID in a video stream.
         *                     false, Forbids tracking of the ID in a video stream.
         * @param mode MODE_TRACING_FAST or MODE_TRACING_ROBUST; only applied when tracking is allowed.
         *
         * @return Factory
         */
        public Factory setTracingAllowed(boolean allowTracing, int mode) {
            // When tracking is turned off, mode is ignored and the earlier mode stays. For
            // example, (true, MODE_TRACING_FAST) followed by (false, MODE_TRACING_ROBUST) leaves
            // MODE_TRACING_FAST.
            this.isTracingAllowed = allowTracing;
            if (allowTracing) {
                this.tracingMode = mode;
            }
            return this;
        }

        public Factory allowTracing() {
            return allowTracing(MODE_TRACING_ROBUST);
        }

        public Factory allowTracing(int mode) {
            // Unlike setTracingAllowed, this always overwrites the mode.
            this.isTracingAllowed = true;
            this.tracingMode = mode;
            return this;
        }

        /**
         * Set a minimum ratio for the size of a detected face to that of an image.
         *
         * @return Factory
         */
        public Factory setMinFaceProportion(float percent) {
            // Stored unchecked, so values outside 0..1 or NaN reach the setting.
            this.minFaceProportion = percent;
            return this;
        }

        /**
         * Set whether only the largest face is detected.
         *
         * @return Factory
         */
        public Factory setMaxSizeFaceOnly(boolean isMaxSizeFaceOnly) {
            this.isMaxSizeFaceOnly = isMaxSizeFaceOnly;
            return this;
        }

        /**
         * Creates the MLFaceAnalyzerSetting object from the configured parameters.
         *
         * @return the setting object.
         */
        public MLFaceAnalyzerSetting create() {
            // Each call yields a new setting from the current values, so one factory can produce
            // several settings.
            return new MLFaceAnalyzerSetting(keyPointType, shapeType, featureType, performanceType,
                isPoseDisabled, isTracingAllowed, tracingMode, isMaxSizeFaceOnly, minFaceProportion);
        }
    }

    /**
     * Constructor of the face detection configuration parameters.<br>
     *
     * @param keyPointType Key point type.
     * @param shapeType Shape type.
     * @param featureType Feature type.
     * @param performanceType Performance type: {@code TYPE_SPEED} or {@code TYPE_PRECISION}.<br>
     * @param isPoseDisabled Whether pose detection is disabled.<br>
     * @param isTracingAllowed Use to set whether to enable tracing face and get the ID.<br>
     * @param tracingMode Set the type of quality for tracing.<br>
     * @param isMaxSizeFaceOnly Decides if only detects the single largest face.<br>
     * @param minFaceProportion The minimum valid percentage of face frame to the size of the integral image.<br>
     */
    public MLFaceAnalyzerSetting(@KeyPointType int keyPointType, @ShapeType int shapeType,
        @FeatureType int featureType, @PerformanceType int performanceType, boolean isPoseDisabled,
        boolean isTracingAllowed, int tracingMode, boolean isMaxSizeFaceOnly, float minFaceProportion) {
        // All fields are final, so the hash cannot change while a setting is a key in
        // MLFaceAnalyzer's cache.
        this.keyPointType = keyPointType;
        this.shapeType = shapeType;
        this.featureType = featureType;

        this.performanceType = performanceType;

        this.isPoseDisabled = isPoseDisabled;

        this.isTracingAllowed = isTracingAllowed;
        this.tracingMode = tracingMode;

        this.isMaxSizeFaceOnly = isMaxSizeFaceOnly;

        this.minFaceProportion = minFaceProportion;
    }

    /**
     * Obtain the feature type for face detection.<br>
     *
     * @return Face detection feature type whose default value is {@code TYPE_FEATURES}.
     */
    @FeatureType
    public int getFeatureType() {
        return featureType;
    }

    /**
     * Obtain the type of key points in a face.<br>
     *
     * @return Detected face key point type whose default value is {@code TYPE_KEYPOINTS}.
     */
    @KeyPointType
    public int getKeyPointType() {
        return keyPointType;
    }

    /**
     * Obtain the minimum proportion of a detectable face.<br>
     *
     * @return The minimum face proportion.
     */
    public float getMinFaceProportion() {
        return minFaceProportion;
    }

    /**
     * Obtain the performance type of the face detector.<br>
     *
     * @return The performance type, whose default value is {@code TYPE_PRECISION}.
     */
    @PerformanceType
    public int getPerformanceType() {
        return performanceType;
    }

    /**
     * Obtain the shape type included in the detection results.<br>
     *
     * @return Shape type for face detection whose default value is {@code TYPE_SHAPES}.
     */
    @ShapeType
    public int getShapeType() {
        return shapeType;
    }

    /**
     * Obtain tracking mode of the face detector.<br>
     *
     * @return the tracking mode, whose default value is {@code MODE_TRACING_ROBUST}.
     */
    public int getTracingMode() {
        // The stored mode is returned even when tracking is disabled.
        return tracingMode;
    }

    /**
     * Check whether only the largest face is detected.<br>
     *
     * @return true if only the largest face is detected.
     */
    public boolean isMaxSizeFaceOnly() {
        return isMaxSizeFaceOnly;
    }

    /**
     *  Check whether pose detection is disabled.<br>
     *
     * @return true if pose detection is disabled;<br>
     *         false otherwise.
     */
    public boolean isPoseDisabled() {
        return isPoseDisabled;
    }

    /**
     * Check whether face ID tracking is enabled in the video stream.<br>
     *
     * @return true if tracking is enabled;<br>
     *         false otherwise.
     */
    public boolean isTracingAllowed() {
        return isTracingAllowed;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MLFaceAnalyzerSetting)) {
            return false;
        }

        MLFaceAnalyzerSetting other = (MLFaceAnalyzerSetting) obj;
        // floatToIntBits makes NaN equal to NaN and 0.0f differ from -0.0f, which matches
        // hashCode. Equal settings make create reuse an analyzer.
        return Float.floatToIntBits(minFaceProportion) == Float.floatToIntBits(other.minFaceProportion)
                && keyPointType == other.keyPointType && shapeType == other.shapeType && featureType == other.featureType
                && isPoseDisabled == other.isPoseDisabled && isTracingAllowed == other.isTracingAllowed
                && tracingMode == other.tracingMode && performanceType == other.performanceType
                && isMaxSizeFaceOnly == other.isMaxSizeFaceOnly;
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals. A new field must be added to both methods to keep
        // them consistent.
        return Arrays.hashCode(new Object[] { Float.floatToIntBits(minFaceProportion), keyPointType, shapeType,
                featureType, isPoseDisabled, isTracingAllowed, tracingMode, isMaxSizeFaceOnly, performanceType });
    }

    @Override
    public String toString() {
        // shapeType is printed under the label "shapeMode".
        return Objects.toStringHelper(this).attribute("keyPointType", keyPointType).attribute("shapeMode", shapeType)
            .attribute("featureType", featureType).attribute("performanceType", performanceType)
            .attribute("isPoseDisabled", isPoseDisabled).attribute("isTracingAllowed", isTracingAllowed)
            .attribute("tracingMode", tracingMode).attribute("minFaceProportion", minFaceProportion)
            .attribute("isMaxSizeFaceOnly", isMaxSizeFaceOnly).toString();
    }

}
