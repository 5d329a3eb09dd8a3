/*
 * Mutable holder of four strings: the verification text, its signature, the key and the
 * certificate chain. All are null until set, and only setters are declared.
 */
package com.huawei.hvi.ability.util.sign;

/**
 * A signed device-info verification string with the key and certificate chain that verify it.
 */
public class DeviceInfoSignData {
    private String verification;

    private String sign;

    private String key;

    private String cerChain;

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCerChain(String cerChain) {
        this.cerChain = cerChain;
    }
}
