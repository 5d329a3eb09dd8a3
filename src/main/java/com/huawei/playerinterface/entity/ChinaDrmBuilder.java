/*
 * Collects a provisioning URL, a key request URL, an algorithm mode and a version choice through
 * chained setters, on top of the base DRM info builder. The two int setters clamp their input by
 * falling back to a default rather than failing.
 */
package com.huawei.playerinterface.entity;

public class ChinaDrmBuilder extends DrmInfoBuilder {

    private String provisionUrl;
    private String keyRequestUrl;
    /**
     * These defaults, AES_CTR and ONLY_1_0, hold until a setter overrides them.
     */
    private int algorithmsMode = ALGORITHMS_MODE_AES_CTR;
    private int chinaDrmVersion = CHINADRM_VERSION_ONLY_1_0;

    public static final int CHINADRM_SECURITY_LEVEL_SW = 1;
    public static final int CHINADRM_SECURITY_LEVEL_HW = 2;
    public static final int CHINADRM_SECURITY_LEVEL_EH = 3;

    public static final int CHINADRM_VERSION_FIRST_2_0 = 0;
    public static final int CHINADRM_VERSION_ONLY_1_0 = 1;
    public static final int CHINADRM_VERSION_ONLY_2_0 = 2;

    public static final int ALGORITHMS_MODE_AES_CTR = 1;
    public static final int ALGORITHMS_MODE_SM4_CBC = 2;

    public ChinaDrmBuilder() {
        // Raises the inherited minimum security level to the HW value, 2.
        minSecurityLevel = CHINADRM_SECURITY_LEVEL_HW;
    }

    public ChinaDrmBuilder setProvisionUrl(String provisionUrl) {
        this.provisionUrl = provisionUrl;
        return this;
    }

    public ChinaDrmBuilder setKeyRequestUrl(String keyRequestUrl) {
        this.keyRequestUrl = keyRequestUrl;
        return this;
    }

    public ChinaDrmBuilder setAlgorithmsMode(int algorithmsMode) {
        // Values outside 1..2 fall back to AES_CTR, so 3 gives 1.
        if (algorithmsMode >= ALGORITHMS_MODE_AES_CTR
            && algorithmsMode <= ALGORITHMS_MODE_SM4_CBC) {
            this.algorithmsMode = algorithmsMode;
        } else {
            this.algorithmsMode = ALGORITHMS_MODE_AES_CTR;
        }

        return this;
    }

    public ChinaDrmBuilder setChinaDrmVersion(int futureChooseEnum) {
        // Accepts 0..2. Anything else, such as -1, resets to ONLY_1_0 rather than keeping the
        // previous choice.
        if (futureChooseEnum >= CHINADRM_VERSION_FIRST_2_0
            && futureChooseEnum <= CHINADRM_VERSION_ONLY_2_0) {
            this.chinaDrmVersion = futureChooseEnum;
        } else {
            this.chinaDrmVersion = CHINADRM_VERSION_ONLY_1_0;
        }

        return this;
    }

    public String getProvisionUrl() {
        return provisionUrl;
    }

    public String getKeyRequestUrl() {
        return keyRequestUrl;
    }

    public int getAlgorithmsMode() {
        return algorithmsMode;
    }

    public int getChinaDrmVersion() {
        return chinaDrmVersion;
    }
}
