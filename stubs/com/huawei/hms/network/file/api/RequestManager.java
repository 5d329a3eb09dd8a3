// Stand-in for the file-transfer kit's entry point for shared settings.
package com.huawei.hms.network.file.api;

public final class RequestManager {
    private RequestManager() {
    }

    public static GlobalRequestConfig.Builder newGlobalRequestConfigBuilder() {
        return new GlobalRequestConfig.Builder();
    }
}
