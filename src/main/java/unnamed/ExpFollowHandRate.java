/*
 * Turns a non-negative input into an exponential decay factor: input is scaled by range, clamped
 * to 1, multiplied by saturation, then fed to exp(-decayRate * x).
 */
package unnamed;

import com.huawei.dynamicanimation.util.FollowHandRate;

public class ExpFollowHandRate implements FollowHandRate {
    public float range;
    public float decayRate;
    public float saturation = 0.75f;

    /**
     * @param range range
     * @param decayRate decayRate
     */
    public ExpFollowHandRate(float range, float decayRate) {
        this.range = range;
        this.decayRate = decayRate;
    }

    public ExpFollowHandRate setDecayRate(float decayRate) {
        this.decayRate = decayRate;
        return this;
    }

    @Override
    public float getRate(float input) {
        if (input < 0) {
            throw new IllegalArgumentException("input can not less than zero!!");
        }

        if (range == 0) {
            return 0;
        }

        // E.g. range 100, input 50, decayRate 2: x = 0.375, rate = exp(-0.75) ≈ 0.47; a zero range
        // returns 0 first.
        input = input / range;
        if (Float.compare(input,1f) > 0) {
            input = 1f;
        }

        double x = saturation * input;
        return (float) Math.exp(-decayRate * x);
    }
}
