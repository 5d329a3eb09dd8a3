package com.huawei.hms.mlsdk.face;

import com.huawei.hms.mlsdk.internal.client.Objects;

/**
 * The probabilities of facial expressions, such as smiling or sad.<br>
 */
public class MLFaceEmotion {
    /**
     * Smile
     */
    private float smilingProbability;

    /**
     * angry
     */
    private float angryProbability;

    /**
     * disgusted
     */
    private float disgustProbability;

    /**
     * fear
     */
    private float fearProbability;

    /**
     * neutral
     */
    private float neutralProbability;

    /**
     * sad
     */
    private float sadProbability;

    /**
     * surprised
     */
    private float surpriseProbability;

    /**
     * Constructor used to define all the probabilities of {@code MLFaceEmotion}.<br>
     */
    public MLFaceEmotion(float smilingProbability, float neutralProbability, float angryProbability,
            float disgustProbability, float fearProbability, float sadProbability,
            float surpriseProbability) {
        // Parameter order (smiling, neutral, angry, disgust, fear, sad, surprise) differs from the
        // field order, so callers must follow the parameter list. Values are stored unchecked,
        // with nothing clamping them to 0..1.
        this.smilingProbability = smilingProbability;
        this.neutralProbability = neutralProbability;
        this.angryProbability = angryProbability;
        this.disgustProbability = disgustProbability;
        this.fearProbability = fearProbability;
        this.sadProbability = sadProbability;
        this.surpriseProbability = surpriseProbability;
    }

    /**
     * Getter method for obtaining the probability that a face is angry.<br>
     *
     * @return The probability that a face is angry.
     */
    public float getAngryProbability() {
        // There are no setters, so every probability is fixed once constructed.
        return angryProbability;
    }

    /**
     * Getter method for obtaining the probability that a face is disgusted.<br>
     *
     * @return The probability that a face is disgusted.
     */
    public float getDisgustProbability() {
        return disgustProbability;
    }

    /**
     * Getter method for obtaining the probability of a fearful facial expression.<br>
     *
     * @return The probability of a fearful facial expression.
     */
    public float getFearProbability() {
        return fearProbability;
    }

    /**
     * Getter method for obtaining the probability of a neutral facial expression.<br>
     *
     * @return The probability of a neutral facial expression.
     */
    public float getNeutralProbability() {
        return neutralProbability;
    }

    /**
     * Getter method for obtaining the probability that a face is sad.<br>
     *
     * @return The probability that a face is sad.
     */
    public float getSadProbability() {
        return sadProbability;
    }

    /**
     * Getter method for obtaining the probability that a face is smiling.<br>
     *
     * @return The probability that a face is smiling.
     */
    public float getSmilingProbability() {
        return smilingProbability;
    }

    /**
     * Getter method for obtaining the probability that a face is surprised.<br>
     *
     * @return The probability that a face is surprised.
     */
    public float getSurpriseProbability() {
        return surpriseProbability;
    }

    @Override
    public String toString() {
        // Attributes are listed in constructor parameter order, not field declaration order.
        return Objects.toStringHelper(this).attribute("smilingProbability", smilingProbability)
            .attribute("neutralProbability", neutralProbability).attribute("angryProbability", angryProbability)
            .attribute("disgustProbability", disgustProbability).attribute("fearProbability", fearProbability)
            .attribute("sadProbability", sadProbability).attribute("surpriseProbability", surpriseProbability)
            .toString();
    }
}
