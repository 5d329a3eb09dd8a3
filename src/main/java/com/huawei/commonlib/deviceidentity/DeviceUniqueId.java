/*
 * Computes a device id lazily and keeps it in mId of a holder-based singleton. getUniqueId records
 * an application context, which the hash fallback needs to read ANDROID_ID. getUDID then tries the
 * reflective BuildEx lookup, and if that yields nothing it goes through serialHash, sha256 and
 * bytes2Hex. Once mId is non-empty, later calls return it without recomputing.
 */
package com.huawei.commonlib.deviceidentity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.huawei.commonlib.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Caches the device id for the process; it prefers BuildEx.getUDID and falls back to a SHA-256 of
 * Build.SERIAL, or of ANDROID_ID when the serial is not available.
 */
public class DeviceUniqueId {
    private static final String TAG = "DeviceUniqueId";
    private static final String PREFS_DEVICE_ID = "gank_device_id";
    private static final String PREFS_FILE = "gank_device_id.xml";
    private static final int ARR_SIZE = 2;
    private static final int FF_8_BIT = 0xff;
    /**
     * An empty value means the id has not been computed yet. Nothing stores it to disk, so it is
     * recomputed in each new process.
     */
    private String mId = "";
    private Context mAppContext;

    public static synchronized DeviceUniqueId getInstance() {
        return DeviceUniqueId.SingletonHolder.INSTANCE;
    }

    @SuppressLint("LongLogTag")
    public String getUniqueId(Context context) {
            // Only the first non-null context is kept, and it is converted to the application
            // context so that no Activity is held.
            if (context != null && mAppContext == null) {
                mAppContext = context.getApplicationContext();
            }
            return getUDID();

    }


    private String getUDID() throws AndroidRuntimeException {
        if (!TextUtils.isEmpty(mId)) {
            return mId;
        }
        try {
            Class clssBuildEx = Class.forName("com.huawei.android.os.BuildEx");

            Method method = clssBuildEx.getDeclaredMethod("getUDID");
            // The Class object is passed as the receiver, which reflection ignores for a static
            // method.
            Object object = method.invoke(clssBuildEx);
            // A non-String or empty result leaves mId empty, so the check after the try falls back
            // to the hash.
            if (object instanceof String) {
                mId = (String) object;
                if (TextUtils.isEmpty(mId)) {
                    mId = serialHash();
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // A missing class or method is only logged; control falls through to the serial hash
            // below.
            LogUtil.e(TAG, e.getMessage());
        }
        if (TextUtils.isEmpty(mId)) {
            mId = serialHash();
        }

        return mId;
    }

    private String serialHash() {
        String serial = Build.SERIAL;
        // ANDROID_ID replaces the serial only when the serial is empty or unknown and a context
        // was recorded. Otherwise the raw serial is hashed.
        if ((TextUtils.isEmpty(serial) || Build.UNKNOWN.equals(serial)) && mAppContext != null) {
            String androidId = Settings.Secure.getString(mAppContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                serial = androidId;
            }
        }
        return sha256(serial);
    }

    private String sha256(String text) {
        byte[] srcBytes = text.getBytes(Charset.defaultCharset());
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(srcBytes);

            byte[] resultBytes = md.digest();
            return bytes2Hex(resultBytes);
        } catch (NoSuchAlgorithmException e) {
            // If SHA-256 is unavailable, the unhashed text itself becomes the id.
            return text;
        }
    }

    private String bytes2Hex(byte[] bytes) {
        String retString = "";
        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 0xff turns a signed byte into 0–255: -1 becomes "ff", and 10 becomes
            // "a", padded to "0a". A 32-byte digest therefore yields 64 hex characters.
            String hexString = Integer.toHexString(bytes[i] & FF_8_BIT);
            if (hexString.length() == 1) {
                retString = retString + "0";
            }
            retString = retString + hexString;
        }
        return retString;
    }

    private static class SingletonHolder {
        private static final DeviceUniqueId INSTANCE = new DeviceUniqueId();
    }


}
