package com.huawei.hiai.vision.visionkit.face;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.pdk.utils.GsonUtil;
import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :the face feature configuration<br>
 */
public class VisionFaceFeatureConfiguration extends VisionConfiguration {
    private List<Face> mFaces;

    private VisionFaceFeatureConfiguration(Builder builder) {
        super(builder);
        // Starts empty, so getParam serializes an empty JSON array when faces were never set.
        mFaces = new ArrayList<>(0);
    }

    /**
     * Function: get the Face information List.
     *
     * @return mFaces
     */
    public List<Face> getFaces() {
        // Returns the stored list itself, not a copy. Changes made by the caller show up in later
        // getParam output.
        return mFaces;
    }

    /**
     * Function: set the Face information List.
     *
     * @param faces Face information List
     */
    public void setFaces(List<Face> faces) {
        mFaces = faces;
    }

    /**
     * Function: convert the VisionFaceFeatureConfiguration instance to a
     * Bundle.
     *
     * @return Bundle
     */
    @Override
    public Bundle getParam() {
        Bundle bundle = super.getParam();
        // All faces travel as one JSON string under "faces". fromBundle must read the same key.
        bundle.putString("faces", GsonUtil.getGson().toJson(mFaces));
        return bundle;
    }

    /**
     * Function: get bundle and convert the Bundle to
     * VisionFaceFeatureConfiguration instance.
     *
     * @param sourceBundle the source bundle
     * @return the configuration
     */
    public static VisionFaceFeatureConfiguration fromBundle(Bundle sourceBundle) {
        // A null bundle gives a default configuration with an empty face list.
        if (sourceBundle != null) {
            VisionFaceFeatureConfiguration configuration = new Builder()
                    .setAPPType(sourceBundle.getInt("app_type"))
                    .setProcessMode(sourceBundle.getInt("process_mode"))
                    .setClientPkgName(sourceBundle.getString("client_pkg_name"))
                    .setClientState(sourceBundle.getInt("client_state"))
                    .setClientVersion(sourceBundle.getString("client_version"))
                    .build();
            // The TypeToken keeps the element type, which erasure would otherwise lose, so Gson
            // builds Face objects rather than generic maps.
            configuration.setFaces(GsonUtil.getGson().fromJson(sourceBundle.getString("faces"),
                    new TypeToken<List< Face >>(){
                    }.getType()));
            return configuration;
        }
        return new Builder().build();
    }

    /**
    * Function: convert the FaceFeatureConfiguration instance to a
     * VisionFaceFeatureConfiguration.
     *
     * @param sourceConfiguration the source FaceFeatureConfiguration
     * @return the VisionFaceFeatureConfiguration configuration
     */
    public static VisionFaceFeatureConfiguration fromFaceFeatureConfiguration(FaceFeatureConfiguration sourceConfiguration) {
        // A null source still yields a configuration with an empty face list.
        VisionFaceFeatureConfiguration configuration = new Builder().build();
        if (sourceConfiguration != null) {
            configuration.setFaces(sourceConfiguration.getFaces());
        }
        return configuration;
    }

    /**
     * Function: convert the VisionFaceFeatureConfiguration instance to a
     * FaceFeatureConfiguration.
     *
     * @param sourceConfiguration the source VisionFaceFeatureConfiguration
     * @return the FaceFeatureConfiguration configuration
     */
    public static FaceFeatureConfiguration toFaceFeatureConfiguration(VisionFaceFeatureConfiguration sourceConfiguration) {
        // A null source yields a fresh FaceFeatureConfiguration with nothing copied into it.
        FaceFeatureConfiguration configuration = new FaceFeatureConfiguration();
        if (sourceConfiguration != null) {
            configuration.setFaces(sourceConfiguration.getFaces());
        }
        return configuration;
    }

    /**
     * Function: use the builder design pattern to build the
     * VisionFaceFeatureConfiguration.It can self build some parameters,use the
     * method setxxx that return Builder.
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
         * Function: build the VisionFaceFeatureConfiguration.
         *
         * @return the VisionFaceFeatureConfiguration
         */
        public VisionFaceFeatureConfiguration build() {
            return new VisionFaceFeatureConfiguration(this);
        }
    }
}
