/*
 * Table recognition configuration with no settings of its own beyond the shared vision fields set
 * through its Builder. fromBundle rebuilds it from the client keys, and the conversions to and
 * from TableConfiguration carry no fields across.
 */
package com.huawei.hiai.vision.visionkit.text.config;

import android.os.Bundle;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * 表格识别输入配置
 */
public class VisionTableConfiguration extends VisionConfiguration {
    private static final String TAG = "VisionTableConfiguration";

    public VisionTableConfiguration(Builder builder) {
        super(builder);
    }

    public static VisionTableConfiguration fromBundle(Bundle configuration) {
        if (configuration != null) {
            // Absent keys fall back to Bundle defaults: 0 for the ints and null for the package
            // name and version.
            return new Builder().setAPPType(configuration.getInt("app_type"))
                .setProcessMode(configuration.getInt("process_mode"))
                .setClientPkgName(configuration.getString("client_pkg_name"))
                .setClientState(configuration.getInt("client_state"))
                .setClientVersion(configuration.getString("client_version"))
                .build();
        }
        return new Builder().build();
    }

    public static VisionTableConfiguration fromTableConfiguration(TableConfiguration tableConfiguration) {
        return new Builder().build();
    }

    public static TableConfiguration toTableConfiguration(VisionTableConfiguration configuration) {
        // The TableConfiguration constructor already sets engine type 196614, so the next call
        // writes the same value again.
        TableConfiguration tableConfiguration = new TableConfiguration();
        tableConfiguration.setEngineType(196614);
        return tableConfiguration;
    }

    public static class Builder extends VisionConfiguration.Builder<Builder> {
        /**
         * build VisionConfiguration
         *
         * @return VisionConfiguration
         */
        public VisionTableConfiguration build() {
            return new VisionTableConfiguration(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
