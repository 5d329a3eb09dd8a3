package com.huawei.hiai.vision.visionkit.face;

import android.os.Bundle;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * Description :the face cluster configuration<br>
 */
public class VisionFaceClusterConfiguration extends VisionConfiguration {
    private VisionFaceClusterConfiguration(Builder builder) {
        super(builder);
    }

    /**
     * Function: convert the VisionFaceClusterConfiguration instance to a Bundle.
     *
     * @return Bundle
     */
    @Override
    public Bundle getParam() {
        // Base entries are written first. process_mode then comes from getProcessMode, so the
        // bundle always carries 1 here.
        Bundle bundle = super.getParam();
        bundle.putInt("process_mode", getProcessMode());
        return bundle;
    }

    /**
     * Function: get bundle and convert the Bundle to
     * VisionFaceClusterConfiguration instance.
     *
     * @param sourceBundle the source bundle
     * @return the VisionFaceClusterConfiguration
     */
    public static VisionFaceClusterConfiguration fromBundle(Bundle sourceBundle) {
        // A null bundle gives a builder-default configuration, never null.
        if (sourceBundle != null) {
            // Whatever process_mode is read here, getProcessMode below still reports 1.
            return new Builder()
                    .setAPPType(sourceBundle.getInt("app_type"))
                    .setProcessMode(sourceBundle.getInt("process_mode"))
                    .setClientPkgName(sourceBundle.getString("client_pkg_name"))
                    .setClientState(sourceBundle.getInt("client_state"))
                    .setClientVersion(sourceBundle.getString("client_version"))
                    .build();
        }
        return new Builder().build();
    }

    /**
     * Function: the face cluster always uses process mode 1, whatever was set on the builder.
     *
     * @return the process mode
     */
    @Override
    public int getProcessMode() {
        // Overrides the builder's value, so getParam and every caller see 1.
        return 1;
    }

    /**
     * Function: use the builder design pattern to build the VisionFaceClusterConfiguration.It
     * can self build some parameters, use the method setxxx that return Builder.
     */
    public static class Builder extends VisionConfiguration.Builder<Builder> {
        /**
         * Returns this builder so that inherited setters keep this Builder type until build().
         */
        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Function: build the VisionFaceClusterConfiguration.
         *
         * @return the VisionFaceClusterConfiguration
         */
        public VisionFaceClusterConfiguration build() {
            return new VisionFaceClusterConfiguration(this);
        }
    }
}
