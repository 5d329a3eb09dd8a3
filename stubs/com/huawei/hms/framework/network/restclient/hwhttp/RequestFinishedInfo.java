// Stand-in for the REST client SDK's record of a finished call (the protocol the connection used).
package com.huawei.hms.framework.network.restclient.hwhttp;

public class RequestFinishedInfo {
    private final Metrics metrics;

    RequestFinishedInfo(String protocol) {
        this.metrics = new Metrics(protocol);
    }

    public Metrics getMetrics() {
        return metrics;
    }

    public static class Metrics {
        private final String protocol;

        Metrics(String protocol) {
            this.protocol = protocol;
        }

        public String getProtocol() {
            return protocol;
        }
    }
}
