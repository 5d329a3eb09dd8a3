/*
 * Maps an animation fraction onto the trajectory of a PhysicalModel. getInterpolation scales the
 * fraction by the model's estimated duration and divides by 1000 to get a model time. It samples
 * the position at that time and, when a listener is set, also samples velocity and acceleration
 * and reports them. The position is then divided by the absolute distance between the model's
 * start and end. One constructor wraps a ValueHolder2 in an anonymous property with a 1/1000
 * threshold; the other takes an existing property and picks the threshold by comparing it with
 * DynamicAnimation constants. Subclasses pass their own type as T so setModel can be chained.
 */
package com.huawei.dynamicanimation.interpolator;

import android.view.animation.Interpolator;

import com.huawei.dynamicanimation.DynamicAnimation;

import java.math.BigDecimal;

import unnamed.FloatPropertyCompat;
import unnamed.PhysicalModel;
import unnamed.ValueHolder2;

/**
 * Physical interpolator base
 *
 */
public abstract class PhysicalInterpolatorBase<T extends PhysicalInterpolatorBase<T>>
        implements Interpolator {

    /**
     * Each threshold is 1 divided by N in BigDecimal, then narrowed to float, e.g. 1/10 gives
     * 0.1f. divide without a MathContext only works because every divisor here gives a terminating
     * decimal; a divisor such as 3 would throw ArithmeticException during class initialization.
     */
    public static final float THRESHOLD_TENTH =
            new BigDecimal(1.0).divide(new BigDecimal("10")).floatValue();

    public static final float THRESHOLD_ONE_256TH =
            new BigDecimal(1.0).divide(new BigDecimal("256")).floatValue();

    public static final float THRESHOLD_ONE_500TH =
            new BigDecimal(1.0).divide(new BigDecimal("500")).floatValue();

    public static final float THRESHOLD_ONE_1000TH =
            new BigDecimal(1.0).divide(new BigDecimal("1000")).floatValue();

    /**
     * The property of mapping relationship between different values.
     *
     */
    public final FloatPropertyCompat property;

    public long durationMillis = 300;

    public PhysicalModel model;
    /**
     * Set by both constructors and read through getScaledThreshold.
     */
    public float valueThreshold;

    /**
     * InterpolatorDataUpdateListener
     *
     */
    public interface InterpolatorDataUpdateListener {
        /**
         * OnDataUpdate
         *
         * @param timeElapsed animation run time
         * @param position the position of the current timeElapsed under the animation
         * @param velocity the velocity of the current timeElapsed under the animation
         * @param acceleration the acceleration of the current timeElapsed under the animation
         */
        void onDataUpdate(float timeElapsed, float position, float velocity, float acceleration);
    }

    /**
     * Optional; while null, getInterpolation samples only the position.
     */
    public InterpolatorDataUpdateListener updateListener;

    /**
     * constructor
     *
     * @param valueHolder FloatValueHolder
     * @param physicalModel PhysicalModel
     */
    public PhysicalInterpolatorBase(final ValueHolder2 valueHolder,
                                    PhysicalModel physicalModel) {
        model = physicalModel;
        // The object argument is ignored; reads and writes always go to the captured holder.
        this.property = new FloatPropertyCompat("FloatValueHolder") {
            @Override
            public float getValue(Object object) {
                return valueHolder.getValue();
            }

            @Override
            public void setValue(Object object, float value) {
                valueHolder.setValue(value);
            }
        };
        valueThreshold = THRESHOLD_ONE_1000TH;
    }

    /**
     * total distance
     *
     * @return totalDis
     */
    public float getTotalDistance() {
        // The absolute value keeps the distance non-negative in either direction, e.g. start 100
        // and end 40 give 60.
        return Math.abs(getModel().getEndPosition() - getModel().getStartPosition());
    }

    /**
     * get duration
     *
     * @return duration
     */
    public float getDuration() {
        return getModel().getEstimatedDuration();
    }

    /**
     * get Target position
     *
     * @return targetPosition
     */
    public float getTargetPosition() {
        return getModel().getEndPosition();
    }

    /**
     * Unchecked: T is inferred at each call site, so a model of another type fails with
     * ClassCastException there, not here.
     */
    @SuppressWarnings("unchecked")
    public final <T extends PhysicalModel> T getModel() {
        return (T) this.model;
    }

    public final float getScaledThreshold() {
        // e.g. the default 0.001 becomes 0.00075.
        return valueThreshold * 0.75f;
    }

    /**
     * set physical model
     *
     * @param physicalModel type of PhysicalModel
     * @return type of this
     */
    public T setModel(PhysicalModel physicalModel) {
        this.model = physicalModel;
        // The cast is only correct when the subclass declares itself as T.
        return (T) this;
    }

    @Override
    public float getInterpolation(float v) {
        // e.g. a fraction of 0.5 with an estimated duration of 400 gives a model time of 0.2.
        float currentTime = v * getDuration() / 1000; // relative animation time
        float currentPosition = getModel().getPosition(currentTime);
        if (updateListener != null) {
            float currentVelocity = getModel().getVelocity(currentTime);
            float currentAcceleration = getModel().getAcceleration(currentTime);
            updateListener.onDataUpdate(currentTime, currentPosition, currentVelocity,
                    currentAcceleration);
        }
        // A zero distance returns 0 instead of dividing by zero; getTotalDistance is evaluated
        // twice.
        return getTotalDistance() != 0 ? currentPosition / getTotalDistance() : 0.0f;
    }

    public <K> PhysicalInterpolatorBase(final FloatPropertyCompat<K> floatProperty, PhysicalModel model) {
        this.model = model;
        this.property = floatProperty;
        // Reference comparison against the shared constants: rotations get 0.1, alpha 1/256,
        // scales 1/500, and any other property 1.0.
        if (property == DynamicAnimation.ROTATION || property == DynamicAnimation.ROTATION_X
                || property == DynamicAnimation.ROTATION_Y) {
            valueThreshold = THRESHOLD_TENTH;
        } else if (property == DynamicAnimation.ALPHA) {
            valueThreshold = THRESHOLD_ONE_256TH;
        } else if ((property == DynamicAnimation.SCALE_X) || (property == DynamicAnimation.SCALE_Y)) {
            valueThreshold = THRESHOLD_ONE_500TH;
        } else {
            valueThreshold = 1.0f;
        }
    }


}
