/*
 * Read-only holder of a result code and description. Both fields stay null until filled from
 * outside, since there is no setter or constructor.
 */
package com.huawei.commonlib.cloud.params;

/**
 * Result code and description common to the cloud answers.
 */
public class PublicResponse {
    private String code;

    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
