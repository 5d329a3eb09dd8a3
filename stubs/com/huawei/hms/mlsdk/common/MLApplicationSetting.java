// Stand-in for the ML kit's app settings: app id from the manifest, package name and signing certificate, service URLs.
package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class MLApplicationSetting {
    static final String ML_SDK_VERSION = "3.7.0.301";

    private static final String APP_ID_META_NAME = "com.huawei.hms.client.appid";
    private static final String APP_ID_PREFIX = "appid=";
    private static final String SERVICE_URLS_PROPERTY = "hms.ml.serviceUrls";

    private final String appId;
    private final String packageName;
    private final String certFingerprint;
    private final List<String> mlServiceUrls;

    private MLApplicationSetting(String appId, String packageName, String certFingerprint, List<String> mlServiceUrls) {
        this.appId = appId;
        this.packageName = packageName;
        this.certFingerprint = certFingerprint;
        this.mlServiceUrls = mlServiceUrls;
    }

    /**
     * Reads the app id from the manifest meta-data, the package and its signing certificate, and the service URLs
     * from the comma-separated system property hms.ml.serviceUrls.
     */
    public static MLApplicationSetting fromResource(Context context) {
        String appId = "";
        String packageName = context == null ? "" : context.getPackageName();
        String fingerprint = "";
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            try {
                ApplicationInfo info = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                Object value = metaData == null ? null : metaData.get(APP_ID_META_NAME);
                if (value != null) {
                    appId = String.valueOf(value);
                    if (appId.startsWith(APP_ID_PREFIX)) {
                        appId = appId.substring(APP_ID_PREFIX.length());
                    }
                }
                fingerprint = fingerprint(manager, packageName);
            } catch (PackageManager.NameNotFoundException e) {
                appId = "";
            }
        }
        List<String> urls = new ArrayList<>();
        String property = System.getProperty(SERVICE_URLS_PROPERTY, "");
        for (String url : property.split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        return new MLApplicationSetting(appId, packageName, fingerprint, Collections.unmodifiableList(urls));
    }

    @SuppressWarnings("deprecation")
    private static String fingerprint(PackageManager manager, String packageName)
        throws PackageManager.NameNotFoundException {
        PackageInfo info = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        Signature[] signatures = info.signatures;
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format(Locale.ROOT, "%02X", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCertFingerprint() {
        return certFingerprint;
    }

    public String getMLSdkVersion() {
        return ML_SDK_VERSION;
    }

    public List<String> getMLServiceUrls() {
        return mlServiceUrls;
    }
}
