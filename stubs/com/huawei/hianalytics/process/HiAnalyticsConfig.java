// Stand-in for the HiAnalytics SDK's collection config: holds the settings given to its builder; the instance stand-in sends to its collect URL.
package com.huawei.hianalytics.process;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HiAnalyticsConfig {
    private final Map<String, Object> settings;

    private HiAnalyticsConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    /** The collector's address given to the builder, or null. */
    public String getCollectUrl() {
        return (String) settings.get("collectUrl");
    }

    @Override
    public String toString() {
        return "HiAnalyticsConfig" + settings;
    }

    public static final class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder setCollectURL(String url) {
            return put("collectUrl", url);
        }

        public Builder setChannel(String channel) {
            return put("channel", channel);
        }

        public Builder setAAID(String aaid) {
            return put("aaid", aaid);
        }

        public Builder setUdid(String udid) {
            return put("udid", udid);
        }

        public Builder setImei(String imei) {
            return put("imei", imei);
        }

        public Builder setEnableUUID(boolean enable) {
            return put("enableUuid", enable);
        }

        public Builder setEnableUDID(boolean enable) {
            return put("enableUdid", enable);
        }

        public Builder setEnableImei(boolean enable) {
            return put("enableImei", enable);
        }

        public Builder setEncrypted(boolean encrypted) {
            return put("encrypted", encrypted);
        }

        public HiAnalyticsConfig build() {
            return new HiAnalyticsConfig(new LinkedHashMap<>(settings));
        }
    }
}
