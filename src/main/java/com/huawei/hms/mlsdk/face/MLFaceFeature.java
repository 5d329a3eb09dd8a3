package com.huawei.hms.mlsdk.face;

import com.huawei.hms.mlsdk.internal.client.Objects;

/**
 * MLFaceFeature Face Detection Model Features
 *
 */
public class MLFaceFeature {

    /**
     * Sentinel for an unavailable value; the moustache and sunglass getters return it for any
     * negative stored value.
     */
    private static final float DEFAULT_PROBABILITY = -1.0f;

    /**
     * Upper end of the 0..1 range; hat and moustache values are stored complemented and inverted
     * against it.
     */
    private static final float DEFAULT_MAX_PROBABILITY = 1.0f;

    private float leftEyeOpenProbability;

    private float rightEyeOpenProbability;

    private float sunGlassProbability;

    private float sexProbability;

    private float hatProbability;

    private float moustacheProbability;

    private int age;

    /**
     * Values are kept exactly as given; all range handling and inversion happen in the getters.
     */
    public MLFaceFeature(float leftEyeOpenProbability, float rightEyeOpenProbability, float sunGlassProbability,
                         float sexProbability, float hatProbability, float moustacheProbability, int age) {
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.sunGlassProbability = sunGlassProbability;
        this.sexProbability = sexProbability;
        this.hatProbability = hatProbability;
        this.moustacheProbability = moustacheProbability;
        this.age = age;
    }

    /**
     * Obtains the age of a person.
     *
     * @return age
     */
    public int getAge() {
        return age;
    }

    /**
     * Returns the probability that a face wears a hat.
     *
     * @return probability range 1-0, The bigger the number, the more likely the face will be wearing a hat.
     */
    public float getHatProbability() {
        // A negative value means the probability is not available and is returned as is.
        if (hatProbability < 0) {
            // The stored negative value is returned unchanged, not replaced by -1 as in the
            // moustache and sunglass getters.
            return hatProbability;
        }
        /**
         * The probability range is adjusted from 0 to 1. The bigger the number,
         * the more likely the face will be wearing a hat
         */
        return DEFAULT_MAX_PROBABILITY - hatProbability;
    }

    /**
     * Obtains the probability that the left eye of a face is in the Open state.
     *
     * @return probability range 0-1. The larger the number, the more likely the left eye of the face is to be open.
     */
    public float getLeftEyeOpenProbability() {
        return this.leftEyeOpenProbability;
    }


    /**
     * Obtains the probability that a face has a moustache.
     *
     * @return probability range 1-0. The bigger the number, the more likely the face will have a moustache.
     */
    public float getMoustacheProbability() {
        // A negative value means the probability is not available.
        if (moustacheProbability < 0) {
            // Any negative stored value is reported as -1, whatever its magnitude.
            return DEFAULT_PROBABILITY;
        }
        /**
         * The probability range is adjusted from 0 to 1. The bigger the number,
         * the more likely the face will be wearing a moustache.
         */
        return DEFAULT_MAX_PROBABILITY - moustacheProbability;
    }

    /**
     * Obtains the probability that the right eye of the face is in the open state.
     *
     * @return probability range 0-1. The larger the number, the more likely the right eye of the face is open.
     */
    public float getRightEyeOpenProbability() {
        return this.rightEyeOpenProbability;
    }

    /**
     * Obtains the sex probability of a person.
     *
     * @return sex probability
     */
    public float getSexProbability() {
        return this.sexProbability;
    }

    /**
     * Obtains the probability that a face wears sunglasses.
     *
     * @return probability range 0-1. The bigger the number, the more likely the face will wear sunglasses.
     */
    public float getSunGlassProbability() {
        if (sunGlassProbability < 0) {
            return DEFAULT_PROBABILITY;
        }
        // Non-negative values pass through unchanged, with no inversion and no upper clamp.
        return sunGlassProbability;
    }

    @Override
    public String toString() {
        // Sunglass and moustache values go through their getters, so they show as clamped or
        // inverted; hat probability is printed as stored.
        return Objects.toStringHelper(this)
                .attribute("leftEyeOpenProbability", this.leftEyeOpenProbability)
                .attribute("rightEyeOpenProbability", this.rightEyeOpenProbability)
                .attribute("sunGlassProbability", this.getSunGlassProbability())
                .attribute("sexProbability", this.sexProbability)
                .attribute("hatProbability", this.hatProbability)
                .attribute("moustacheProbability", this.getMoustacheProbability())
                .attribute("age", this.age).toString();
    }
}
