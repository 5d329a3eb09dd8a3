/*
 * Spring model with its own clock: advance adds the step in milliseconds to elapsedTime and
 * refills one shared MassState with position and velocity at that total in seconds. Example: two
 * steps of 16 give 32 ms, read at 0.032 s. reset zeroes both the clock and the state.
 */
package com.huawei.dynamicanimation;

import unnamed.SpringModelBase;

/**
 * 弹簧模型
 */
public class SpringModel extends SpringModelBase {

    /**
     * 弹簧动态时长
     */
    public float elapsedTime = 0.0f;

    /**
     * 弹簧运动状态
     */
    public final DynamicAnimation.MassState state = new DynamicAnimation.MassState();


    public SpringModel(float stiffness, float damping) {
        super(stiffness, damping, DEFAULT_VALUE_THRESHOLD);
    }

    /**
     * 重置
     */
    public SpringModel reset() {
        elapsedTime = 0.0f;
        state.value = 0.0f;
        state.velocity = 0.0f;
        return this;
    }

    /**
     * 步进
     *
     * @param deltaTime 与前一状态的时间间隔
     */
    public DynamicAnimation.MassState advance(long deltaTime) {
        elapsedTime += deltaTime;
        state.value = getPosition(elapsedTime / 1000.0f);
        state.velocity = getVelocity(elapsedTime / 1000.0f);
        return state;
    }
}
