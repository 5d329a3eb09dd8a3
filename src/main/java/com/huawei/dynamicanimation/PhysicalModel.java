/*
 * Contract for a one-dimensional motion model that gives position, velocity and acceleration
 * either at a given time or for its current state. It also reports whether a value, optionally
 * with a velocity, has settled. The two setters return the model so calls can be chained.
 */
package com.huawei.dynamicanimation;

/**
 * 数学物理模型接口
 */
public interface PhysicalModel {

    /**
     * 估算执行时长
     *
     * @return 预计时长
     */
    float getEstimatedDuration();

    /**
     * 设置阈值
     *
     * @param threshold 阈值
     * @return 当前实例
     */
    PhysicalModel setValueThreshold(float threshold);


    /**
     * Pairs with getStartVelocity and getStartPosition, giving the time the model's motion begins.
     */
    float getStartTime();


    /**
     * 获取初始速度
     */
    float getStartVelocity();


    /**
     * 获取初始位置
     */
    float getStartPosition();


    /**
     * 设置终态
     */
    PhysicalModel setEndPosition(float endPosition);


    /**
     * 获取当前速度
     */
    float getVelocity();


    /**
     * 获取当前加速度
     */
    float getAcceleration();


    /**
     * 根据输入时间获取当前时间的位置
     */
    float getPosition(float time);


    /**
     * 获取当前位置
     */
    float getPosition();


    /**
     * 根据输入时间获取当前时间的加速度值
     */
    float getAcceleration(float startTime);


    /**
     * 获取停止位置
     */
    float getEndPosition();


    /**
     * 根据输入时间获取当前时间的速度值
     */
    float getVelocity(float startTime);


    /**
     * 是否运行在均衡位置
     */
    boolean isAtEquilibrium();


    /**
     * 在值域范围内的
     */
    boolean isAtEquilibrium(float value);


    /**
     * 该值在range范围内并且速度也在range范围内
     */
    boolean isAtEquilibrium(float value, float velocity);


    /**
     * 获取可微范围内的最大横坐标的绝对值
     */
    float getMaxAbsX();
}
