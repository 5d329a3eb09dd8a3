/*
 * Holds per-source options (access token, scenario and protocol type) through a nested builder.
 * Callers chain setters on Builder, then call builder() to copy the three values into a
 * DataSourceOptions, which exposes them only through getters. Unset fields keep the builder
 * defaults: scenario 0, protocol type 1 and a null token.
 */
package com.huawei.wisevideo.entity;

import android.text.TextUtils;

/**
 * define datasource options
 *
 */
public class DataSourceOptions {
    private String accessToken;

    private int scenario = 0;

    private int protocolType = 1;

    public DataSourceOptions(Builder builder) {
        this.accessToken = builder.accessToken;
        this.scenario = builder.scenario;
        this.protocolType = builder.protocolType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getScenario() {
        return scenario;
    }

    public int getProtocolType() {
        return protocolType;
    }

    /**
     * True only for a token that is neither null nor zero length, since TextUtils.isEmpty treats
     * both as empty.
     */
    public boolean isAccessTokenEffective() {
        if (!TextUtils.isEmpty(accessToken)) {
            return true;
        }
        return false;
    }

    public static class Builder {
        private String accessToken;

        private int scenario = 0;

        private int protocolType = 1;

        public String getAccessToken() {
            return accessToken;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return Builder.this;
        }

        public int getScenario() {
            return scenario;
        }

        public Builder setScenario(int scenario) {
            this.scenario = scenario;
            return Builder.this;
        }


        public int getProtocolType() {
            return protocolType;
        }

        public Builder setProtocolType(int type) {
            this.protocolType = type;
            return Builder.this;
        }

        /**
         * Each call makes a new options object from the builder's current values, so one builder
         * can produce several objects.
         */
        public DataSourceOptions builder() {
            return new DataSourceOptions(this);
        }

    }


    @Override
    public String toString() {
        // The access token is left out of this text; only scenario and protocol type appear.
        return "DataSourceOptions:[" + " scenario=" + scenario + " protocolType=" + protocolType + " ]";
    }
}
