// Stand-in for the video kit's factory options (device id, serving country, IPv6, log settings).
package com.huawei.hms.videokit.player;

public class WisePlayerFactoryOptionsExt {
    private final String deviceId;
    private final String serveCountry;
    private final boolean enableIPV6;
    private LogConfigInfo logConfigInfo;

    WisePlayerFactoryOptionsExt(Builder builder) {
        this.deviceId = builder.deviceId;
        this.serveCountry = builder.serveCountry;
        this.enableIPV6 = builder.enableIPV6;
    }

    public void setLogConfigInfo(LogConfigInfo logConfigInfo) {
        this.logConfigInfo = logConfigInfo;
    }

    LogConfigInfo getLogConfigInfo() {
        return logConfigInfo;
    }

    public static class Builder {
        private String deviceId;
        private String serveCountry;
        private boolean enableIPV6;

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setServeCountry(String serveCountry) {
            this.serveCountry = serveCountry;
            return this;
        }

        public Builder setEnableIPV6(boolean enableIPV6) {
            this.enableIPV6 = enableIPV6;
            return this;
        }

        public WisePlayerFactoryOptionsExt build() {
            return new WisePlayerFactoryOptionsExt(this);
        }
    }
}
