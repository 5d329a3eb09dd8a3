/*
 * Request type, extending BaseResult, that keeps the given Context in a public field and builds a
 * relative path to an x509 OAuth endpoint. The other overrides return empty strings.
 */
package com.huawei.hwidauth.certificate;

import android.content.Context;

import java.io.IOException;

import unnamed.BaseResult;
import unnamed.FeatureSwitch;

public class X509CertRequest extends BaseResult {
    public Context context;

    public X509CertRequest(Context context) {
        this.context = context;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String loadTitle() {
        String sdkVersion = FeatureSwitch.getHmsVersion();
        StringBuilder stringBuilder = new StringBuilder(128);

        // The query appends client_id, hms_version from FeatureSwitch.getHmsVersion() and a fixed
        // sdkVersion, in that order. The builder starts with a capacity of 128 characters.
        return stringBuilder.append("/oauth2/v3/x509?client_id=").append("CLIENT_ID_PLACEHOLDER").append("&hms_version=")
                .append(sdkVersion).append("&sdkVersion=").append("6.12.0.302").toString();
    }

    @Override
    public String readContent() throws IllegalArgumentException, IllegalStateException, IOException {

        return "";
    }

    @Override
    public String loadValue() {
        return "";
    }

}
