// Stand-in for the vision kit's engine settings base: app type, process mode (in or out of process), client info.
package com.huawei.hiai.vision.visionkit.common;

import android.os.Bundle;

public class VisionConfiguration {
    public static final int MODE_IN = 0;
    public static final int MODE_OUT = 1;

    private final int appType;
    private final int processMode;
    private final String clientPkgName;
    private final int clientState;
    private final String clientVersion;

    protected VisionConfiguration(Builder<?> builder) {
        this.appType = builder.appType;
        this.processMode = builder.processMode;
        this.clientPkgName = builder.clientPkgName;
        this.clientState = builder.clientState;
        this.clientVersion = builder.clientVersion;
    }

    public int getProcessMode() {
        return processMode;
    }

    public Bundle getParam() {
        Bundle bundle = new Bundle();
        bundle.putInt("app_type", appType);
        bundle.putInt("process_mode", processMode);
        bundle.putString("client_pkg_name", clientPkgName);
        bundle.putInt("client_state", clientState);
        bundle.putString("client_version", clientVersion);
        return bundle;
    }

    public abstract static class Builder<T extends Builder<T>> {
        private int appType;
        private int processMode = MODE_OUT;
        private String clientPkgName;
        private int clientState;
        private String clientVersion;

        protected abstract T self();

        public T setAPPType(int appType) {
            this.appType = appType;
            return self();
        }

        public T setProcessMode(int processMode) {
            this.processMode = processMode;
            return self();
        }

        public T setClientPkgName(String clientPkgName) {
            this.clientPkgName = clientPkgName;
            return self();
        }

        public T setClientState(int clientState) {
            this.clientState = clientState;
            return self();
        }

        public T setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return self();
        }
    }
}
