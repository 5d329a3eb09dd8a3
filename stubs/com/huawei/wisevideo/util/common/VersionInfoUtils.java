// Stand-in for the wise player SDK's app identity helpers: package name, version code, signing certificate digest.
package com.huawei.wisevideo.util.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.huawei.wisevideo.util.log.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class VersionInfoUtils {
    private static final String TAG = "VersionInfoUtils";

    private VersionInfoUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, "getVersionCode: " + e.getMessage());
            return 0;
        }
    }

    public static String getSignatureInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Logger.w(TAG, "getSignatureInfo: " + e.getMessage());
            return "";
        }
    }
}
