/*
 * Gson model of a posture check answer, of which only the error code is read.
 */
package com.huawei.dg.motion.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 姿态检测结果
 *
 */
public class MotionResult {
    /**
     * 错误码，0表示姿态合格
     */
    @SerializedName("err_code")
    @Expose
    private int errCode;

    public int getErrCode() {
        return errCode;
    }
}
