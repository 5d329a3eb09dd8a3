// Stand-in for the file-transfer kit's shared settings (size of the transfer thread pool).
package com.huawei.hms.network.file.api;

public class GlobalRequestConfig {
    private final int threadPoolSize;

    GlobalRequestConfig(Builder builder) {
        this.threadPoolSize = builder.threadPoolSize;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public static class Builder {
        private int threadPoolSize = 1;

        public Builder threadPoolSize(int threadPoolSize) {
            // Values below 1 are raised to 1 here rather than rejected.
            this.threadPoolSize = Math.max(1, threadPoolSize);
            return this;
        }

        public GlobalRequestConfig build() {
            return new GlobalRequestConfig(this);
        }
    }
}
