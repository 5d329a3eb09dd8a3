// Stand-in for the REST client SDK's per-request settings (timeouts in ms, retries on connection failure).
package com.huawei.hms.framework.network.restclient.hwhttp;

public class ClientConfiguration {
    final Integer callTimeout;
    final Integer connectTimeout;
    final Integer readTimeout;
    final Integer retryTimeOnConnectionFailure;

    ClientConfiguration(Builder builder) {
        this.callTimeout = builder.callTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.retryTimeOnConnectionFailure = builder.retryTimeOnConnectionFailure;
    }

    public static class Builder {
        private Integer callTimeout;
        private Integer connectTimeout;
        private Integer readTimeout;
        private Integer retryTimeOnConnectionFailure;

        public Builder callTimeout(int callTimeout) {
            this.callTimeout = callTimeout;
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder retryTimeOnConnectionFailure(int retryTimes) {
            this.retryTimeOnConnectionFailure = retryTimes;
            return this;
        }

        public ClientConfiguration build() {
            return new ClientConfiguration(this);
        }
    }
}
