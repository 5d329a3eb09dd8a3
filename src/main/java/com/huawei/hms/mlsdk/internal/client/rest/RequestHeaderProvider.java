/*
 * Holds the application context and ML setting and fills a request builder with the fixed set of
 * headers sent on ML service calls. These cover JSON content type, a random request id, app and
 * package identity, country code, certificate fingerprint, a bearer token and the SDK version.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import android.content.Context;

import com.huawei.openalliance.ad.beans.inner.CountryCodeBean;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.util.Map;
import java.util.UUID;

public final class RequestHeaderProvider {
    private final Context context;
    private final MLApplicationSetting setting;

    public RequestHeaderProvider(MLApplication application) {
        this.context = application.getAppContext();
        // A setting set on the application takes precedence; otherwise the setting is read from
        // the app's resources.
        if (application.getAppSetting() != null) {
            this.setting = application.getAppSetting();
        } else {
            this.setting = MLApplicationSetting.fromResource(this.context);
        }

    }

    public Map<String, String> buildHeaders(RestRequest.RequestBuilder builder) {
        // A new random UUID on every call gives each request a distinct X-Request-ID.
        UUID uuid = UUID.randomUUID();
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("X-Request-ID", String.valueOf(uuid));
        builder.addHeader("X-User-Agent", "X-User-Agent");
        builder.addHeader("appId", this.setting.getAppId());
        builder.addHeader("HMS-APPLICATION-ID", this.setting.getAppId());
        builder.addHeader("X-Package-Name", this.setting.getPackageName());
        builder.addHeader("X-Country-Code", (new CountryCodeBean(this.context)).getCountryCode());
        builder.addHeader("supplierId", "supplierId");
        builder.addHeader("accept", "application/json");
        builder.addHeader("certFingerprint", this.setting.getCertFingerprint());
        // The token is read from the MLApplication singleton at call time, not from the
        // application passed to the constructor.
        builder.addHeader("Authorization", "Bearer " + MLApplication.getInstance().getAuthorizationToken());
        builder.addHeader("X-Mlkit-Version", this.setting.getMLSdkVersion());
        // Returns the builder's own header map, the same map the addHeader calls above filled.
        return builder.build().getHeaders();
    }

    public MLApplicationSetting getSetting() {
        return this.setting;
    }

    public Context getContext() {
        return this.context;
    }
}
