/*
 * AbilityConfig is one shared, eagerly created accessor for the store named by
 * AbilityConstants.PREFERENCE_NAME. Each getter and setter passes a fixed key to the ConfigBase
 * "WithSP" methods. Reads try the memory cache first, then fall back to the SP store and cache
 * what they find. Writes go to both stores and notify the listeners registered for that key.
 */
package com.huawei.hvi.foundation.store.config;

/**
 * 基础能力配置缓存
 */
public final class AbilityConfig extends ConfigBase {
    private static final AbilityConfig INSTANCE = new AbilityConfig();

    private AbilityConfig() {
        super(AbilityConstants.PREFERENCE_NAME);
    }

    public static AbilityConfig getInstance() {
        return INSTANCE;
    }

    public String getBackoffTimes() {
        return this.getStringWithSP(AbilityConstants.BACKOFF_OVERCONTROL_TIMES);
    }

    public String getSdPathWithSp() {
        return getStringWithSP(AbilityConstants.SD_PATH_KEY);
    }

    /**
     * When the key is in neither store, this returns Integer.MIN_VALUE, which is the default of
     * ConfigBase.getIntWithSP(key).
     */
    public int getSerialNumberWithSp() {
        return getIntWithSP(AbilityConstants.SERIAL_NUMBER_KEY);
    }

    /**
     * Returns null when the key is absent.
     */
    public String getSkipImeiValueWithSp() {
        return getStringWithSP(AbilityConstants.SKIP_DEVICE_INFO_IMEI);
    }

    public String getUuidWithSp() {
        return getStringWithSP(AbilityConstants.UUID_KEY);
    }

    public String getVersionFlavor() {
        return getStringWithSP(AbilityConstants.VERSION_FLAVOR_KEY);
    }

    public void putBackoffTimes(String value) {
        this.putWithSP(AbilityConstants.BACKOFF_OVERCONTROL_TIMES, value);
    }

    public void putSdPathWithSp(String value) {
        putWithSP(AbilityConstants.SD_PATH_KEY, value);
    }

    public void putSerialNumberWithSp(int value) {
        putWithSP(AbilityConstants.SERIAL_NUMBER_KEY, value);
    }

    public void putUuidWithSp(String value) {
        putWithSP(AbilityConstants.UUID_KEY, value);
    }

    public void putVersionFlavor(String value) {
        putWithSP(AbilityConstants.VERSION_FLAVOR_KEY, value);
    }
}
