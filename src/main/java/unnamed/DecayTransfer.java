/*
 * Scales a float by a power-law decay of its position, so later positions shrink more when the
 * factor is positive.
 */
package unnamed;

import com.huawei.dynamicanimation.ParamTransfer;

public class DecayTransfer implements ParamTransfer<Float> {

    public float factor;

    public DecayTransfer() {
        this(0f);
    }

    public DecayTransfer(float factor) {
        this.factor = factor;
    }

    @Override
    public Float transfer(Float s, int position) {
        // Position 0 always yields 1; with factor 5 at position 1 this is 2^-0.9, about 0.536.
        double decay = Math.pow(position + 1, -factor * 0.18f);
        return (float) (decay * s);
    }
}
