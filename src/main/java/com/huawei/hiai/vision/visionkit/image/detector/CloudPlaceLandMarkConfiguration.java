/*
 * Extends the base vision configuration with four strings: device id, time zone, time and
 * language. The Builder collects them, and they are copied into the configuration when build runs.
 * getParam then adds them to the base parameter bundle under "cloud_" keys.
 */
package com.huawei.hiai.vision.visionkit.image.detector;

import android.os.Bundle;

import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;

/**
 * the cloud place landmark configuration
 *
 */
public class CloudPlaceLandMarkConfiguration extends VisionConfiguration {

    /**
     * Description: cloud deviceid <br>
     */
    private String mDeviceId;
    /**
     * Description: cloud timezone <br>
     */
    private String mTimeZone;
    /**
     * Description: cloud time <br>
     */
    private String mTime;
    /**
     * Description: cloud language <br>
     */
    private String mLanguage;

    /**
     * Values are copied at build time, so changing the Builder afterwards doesn't affect
     * configurations already built.
     */
    private CloudPlaceLandMarkConfiguration(Builder builder) {
        super(builder);
        mDeviceId = builder.mDeviceId;
        mTimeZone = builder.mTimeZone;
        mTime = builder.mTime;
        mLanguage = builder.mLanguage;
    }

    /**
     * Description: getParam <br>
     * 
     * @return simpleEditForm
     */
    @Override
    public Bundle getParam() {
        // Starts from the base class bundle so its entries are kept. The four puts that follow
        // replace any base entries that happen to use the same keys.
        Bundle simpleEditForm = super.getParam();
        simpleEditForm.putString("cloud_deviceid", mDeviceId);
        simpleEditForm.putString("cloud_language", mLanguage);
        simpleEditForm.putString("cloud_time", mTime);
        simpleEditForm.putString("cloud_timezone", mTimeZone);

        return simpleEditForm;
    }

    /**
     * Description: The type Builder <br>
     * 
     */
    public static class Builder extends VisionConfiguration.Builder<Builder> {
        /**
         * Each field defaults to the string "0", so getParam writes "0" for any value never set.
         */
        private String mDeviceId = "0";
        private String mTimeZone = "0";
        private String mTime = "0";
        private String mLanguage = "0";


        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Description: cloudPlaceLandMarkConfiguration build <br>
         * 
         * @return cloud PlaceLandMarkConfiguration
         */
        public CloudPlaceLandMarkConfiguration build() {
            return new CloudPlaceLandMarkConfiguration(this);
        }

        /**
         * There is no null check, so a null passed here is written to the bundle as a null string.
         * The setter returns self() so these calls chain with the inherited setters in any order.
         */
        public Builder setDeviceId(String deviceId){
            mDeviceId = deviceId;
            return self();
        }

        public Builder setLanguage(String language){
            mLanguage = language;
            return self();
        }

        public Builder setTime(String time){
            mTime = time;
            return self();
        }

        public Builder setTimeZone(String timeZone){
            mTimeZone = timeZone;
            return self();
        }
    }
}
