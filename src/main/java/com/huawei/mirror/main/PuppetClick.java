package com.huawei.mirror.main;

/**
 * Receives the cancel and confirm clicks of the protocol view.
 */
public interface PuppetClick {
    /**
     * Called when the user declines the protocol.
     */
    void cancel();

    /**
     * Called when the user accepts the protocol.
     */
    void confirm();
}
