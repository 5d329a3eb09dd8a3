/*
 * Holds rotation data as strings for Gson: the x, y and z turn angles plus the largest shake
 * angle. The SerializedName annotations map each field to and from a snake_case JSON key, and
 * Expose marks every field for an Expose-aware Gson. The getters and setters only pass values
 * through, with no parsing or range checks.
 */
package com.huawei.dg.motion.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 转向信息
 *
 */
public class MotionInfo {
    /**
     * 转向角度x
     */
    @SerializedName("x_angle")
    @Expose
    private String xAngle;

    /**
     * 转向角度y
     */
    @SerializedName("y_angle")
    @Expose
    private String yAngle;

    /**
     * 转向角度z
     */
    @SerializedName("z_angle")
    @Expose
    private String zAngle;

    /**
     * 最大抖动角度
     */
    @SerializedName("max_shake")
    @Expose
    private String maxShake;

    public String getMaxShake() {
        return maxShake;
    }

    public String getXAngle() {
        return xAngle;
    }

    public String getYAngle() {
        return yAngle;
    }

    public String getZAngle() {
        return zAngle;
    }

    public void setMaxShake(String maxShake) {
        this.maxShake = maxShake;
    }

    public void setXAngle(String xAngle) {
        this.xAngle = xAngle;
    }

    public void setYAngle(String yAngle) {
        this.yAngle = yAngle;
    }

    public void setZAngle(String zAngle) {
        this.zAngle = zAngle;
    }
}
