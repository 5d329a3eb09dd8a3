package com.huawei.hvi.ability.util.sign;

/**
 * device sign info callback.
 */
public interface DeviceInfoSignCallback {
    /**
     * Called with the device sign info
     *
     * @param signInfo sign info
     */
    void signInfoCallback(DeviceInfoSignData signInfo);
}
