// Stand-in for the secure-android SDK's SafeBase64: android.util.Base64 that returns empty results instead of throwing.
package com.huawei.secure.android.common.util;

import android.util.Base64;
import android.util.Log;

public final class SafeBase64 {
    private static final String TAG = "SafeBase64";

    private SafeBase64() {
    }

    public static String encodeToString(byte[] input, int flags) {
        if (input == null) {
            return "";
        }
        try {
            return Base64.encodeToString(input, flags);
        } catch (RuntimeException e) {
            Log.e(TAG, "encodeToString exception: " + e.getMessage());
            return "";
        }
    }

    public static byte[] decode(String str, int flags) {
        if (str == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(str, flags);
        } catch (RuntimeException e) {
            Log.e(TAG, "decode exception: " + e.getMessage());
            return new byte[0];
        }
    }
}
