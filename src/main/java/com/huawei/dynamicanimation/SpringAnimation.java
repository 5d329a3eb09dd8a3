/*
 * Drives a property along a spring curve in which SpringModel works in offsets from startValue,
 * and each frame adds startValue back to get the absolute value. A new end value placed in
 * pendingEndValue is taken up on the next frame. That frame re-reads the property as the new
 * start, re-aims the model from the current velocity and advances it by half the frame time.
 * Otherwise the model advances by the full frame time, and once it has settled the value snaps to
 * the end and the step reports completion.
 */
package com.huawei.dynamicanimation;

import unnamed.FloatPropertyCompat;
import unnamed.ValueHolder2;

/**
 * 弹簧动画
 */
public class SpringAnimation extends DynamicAnimation<SpringAnimation> {
    public SpringModel springModel;

    /**
     * Absolute property value that the model's offsets are measured from.
     */
    public float startValue = 0.0f;

    public float endValue = 0.0f;

    // 下一帧才生效的终值, Float.MAX_VALUE 表示没有
    public float pendingEndValue = Float.MAX_VALUE;

    public <K> SpringAnimation(K object, FloatPropertyCompat<K> property, SpringModel springModel) {
        super(object, property);
        this.springModel = springModel;
        if (property != null) {
            startValue = property.getValue(object);
        }
        // The model starts at offset 0, using the threshold this animation reports.
        this.springModel.setValueThreshold(getValueThreshold()).snap(0.0F);
    }

    @Override
    public boolean updateValueAndVelocity(long deltaTime) {
        float pending = pendingEndValue;
        if (pending != Float.MAX_VALUE) {
            endValue = pending;
            pendingEndValue = Float.MAX_VALUE;
            setStartVelocity(velocity);
            float start = startValue = property.getValue(target);
            springModel.setEndValue(endValue - start, velocity);
            // Example: a deltaTime of 16 advances the model by 8 ms; this is long division, so 15
            // gives 7.
            DynamicAnimation.MassState state = springModel.advance(deltaTime / 2L);
            value = state.value + startValue;
            velocity = state.velocity;
        } else {
            DynamicAnimation.MassState state = springModel.advance(deltaTime);
            float stateValue = state.value;
            float start = startValue;
            // The settle test takes the offset from startValue to match the model's relative
            // coordinates; the assignments inside the call update value and velocity first.
            if (isAtEquilibrium((value = stateValue + start) - start, velocity = state.velocity)) {
                // Snaps to the exact end so the last frame does not stop a threshold short of it.
                value = springModel.getEndPosition() + startValue;
                velocity = 0.0F;
                return true;
            }
        }
        return false;
    }

    public SpringModel getSpringModel() {
        return springModel;
    }

    public boolean isAtEquilibrium(float value, float velocity) {
        return this.springModel.isAtEquilibrium(value, velocity);
    }

    public SpringAnimation clear() {
        target = null;
        property = null;
        setStartVelocity(0.0F);
        endValue = 0.0F;
        startValue = 0.0F;
        // Resets the model to offset 0 at rest with end position 1, then unregisters from this
        // thread's AnimationHandler so no further frame reaches the cleared target.
        springModel.reset().snap(0.0F).setEndPosition(1.0F, 0.0F, -1L);
        AnimationHandler.getInstance().removeCallback(this);
        return super.resetAnimation();
    }

    public <K> SpringAnimation configure(K object, FloatPropertyCompat<K> property, float stiffness, float damping,
            float endValue, float startVelocity) {
        // Order matters: target and property are set before updateStartValue reads them, and the
        // model end is endValue minus the new startValue. Example: a property at 20 with endValue
        // 100 gives a model end of 80.
        super.setTargetAndProperty(object, property);
        setStartVelocity(startVelocity);
        this.endValue = endValue;
        updateStartValue();
        springModel.reset().setStiffness(stiffness).setDamping(damping).snap(0.0F)
                .setEndPosition(endValue - startValue, startVelocity, -1L);
        return this;
    }

    /**
     * 从属性读取起始值, 没有属性时用独立的数值容器代替
     */
    public final void updateStartValue() {
        // With both target and property set, the start is the property's current value. With no
        // property, a FloatPropertyCompat over a fresh ValueHolder2 at 0 is installed. With a
        // property but no target, the property is set to 0 for a null target. In both of these
        // last cases the start becomes 0.
        Object target = this.target;
        if (target != null) {
            FloatPropertyCompat property = this.property;
            if (property != null) {
                startValue = property.getValue(target);
                return;
            }
        }
        FloatPropertyCompat property = this.property;
        if (property == null) {
            ValueHolder2 holder = new ValueHolder2(0.0F);
            this.property = new FloatPropertyCompat("FloatValueHolder") {
                @Override
                public float getValue(Object object) {
                    return holder.getValue();
                }

                @Override
                public void setValue(Object object, float newValue) {
                    holder.setValue(newValue);
                }
            };
        } else {
            property.setValue(target, 0.0F);
        }
        startValue = 0.0F;
    }
}
