package com.huawei.commonlib.request.mirror;

/**
 * Result fields shared by mirror responses; the code is kept as a raw string.
 */
public interface MirrorResultInfo {
    /**
     * Is token expire.
     *
     * @return the isTokenExpire
     */
    Integer getIsTokenExpire();

    /**
     * get result code
     *
     * @return String the resultCode
     */
    String getRawResultCode();

    /**
     * Get result description.
     *
     * @return the resultDesc
     */
    String getResultDesc();
}
