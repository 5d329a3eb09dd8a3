/*
 * A single process-wide config object over the SafeConfigBase store opened with PREFERENCE_NAME.
 * It offers typed get and put pairs for the oaid, track-limited flag, uuid, SD path and serial
 * number, plus a getter for the IMEI skip key. Each accessor passes its AbilityConstants key to
 * the matching base-class method, so the read and the write of one value share the same key.
 */
package com.huawei.hvi.ability.util.config;

import static com.huawei.hvi.ability.util.config.AbilityConstants.IS_TRACKLIMITED_KEY;
import static com.huawei.hvi.ability.util.config.AbilityConstants.OAID_KEY;
import static com.huawei.hvi.ability.util.config.AbilityConstants.PREFERENCE_NAME;
import static com.huawei.hvi.ability.util.config.AbilityConstants.SD_PATH_KEY;
import static com.huawei.hvi.ability.util.config.AbilityConstants.SERIAL_NUMBER_KEY;
import static com.huawei.hvi.ability.util.config.AbilityConstants.SKIP_DEVICE_INFO_IMEI;
import static com.huawei.hvi.ability.util.config.AbilityConstants.UUID_KEY;

import com.huawei.hvi.foundation.store.config.SafeConfigBase;

/**
 * ability config.
 */
public final class AbilityConfig extends SafeConfigBase {
    /**
     * Created eagerly when the class loads, so every getInstance call returns this one object.
     */
    private static final AbilityConfig INSTANCE = new AbilityConfig();

    private AbilityConfig() {
        super(PREFERENCE_NAME);
    }

    public static AbilityConfig getInstance() {
        return INSTANCE;
    }

    public String getOaidWithSp() {
        return getStringWithSP(OAID_KEY);
    }

    public void putOaidWithSp(String value) {
        putWithSP(OAID_KEY, value);
    }

    public boolean isTrackLimitedWithSp() {
        return getBooleanWithSP(IS_TRACKLIMITED_KEY);
    }

    public void putTrackLimitedWithSp(boolean value) {
        putWithSP(IS_TRACKLIMITED_KEY, value);
    }

    public String getUuidWithSp() {
        return getStringWithSP(UUID_KEY);
    }

    public void putUuidWithSp(String value) {
        putWithSP(UUID_KEY, value);
    }

    public String getSdPathWithSp() {
        return getStringWithSP(SD_PATH_KEY);
    }

    public void putSdPathWithSp(String value) {
        putWithSP(SD_PATH_KEY, value);
    }

    public int getSerialNumberWithSp() {
        return getIntWithSP(SERIAL_NUMBER_KEY);
    }

    public void putSerialNumberWithSp(int value) {
        putWithSP(SERIAL_NUMBER_KEY, value);
    }

    /**
     * Only a getter exists for this key, and nothing in this class writes it.
     */
    public String getSkipImeiValueWithSp() {
        return getStringWithSP(SKIP_DEVICE_INFO_IMEI);
    }
}
