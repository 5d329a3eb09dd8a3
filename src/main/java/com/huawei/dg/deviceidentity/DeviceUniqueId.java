/*
 * Resolves one device identifier per process. It first asks the BuildEx class, found by
 * reflection, for a UDID. If that fails or gives an empty or non-String value, it falls back to a
 * SHA-256 hex digest of Build.SERIAL. The first non-empty result is cached in mId, so later calls
 * skip both reflection and hashing.
 */
package com.huawei.dg.deviceidentity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.huawei.commonlib.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * get device unique id
 */
public class DeviceUniqueId {
    private static final String TAG = "DeviceUniqueId";
    private static final String PREFS_FILE = "gank_device_id.xml";

    private static final String PREFS_DEVICE_ID = "gank_device_id";

    /**
     * Cache for the resolved id; an empty string means nothing has been resolved yet.
     */
    private String mId = "";
    private static final int FF_8_BIT = 0xff;

    private static final int ARR_SIZE = 2;

    /**
     * The holder class loads on the first getInstance call, which is when the single instance is
     * created.
     */
    private static class SingletonHolder {
        private static final DeviceUniqueId INSTANCE = new DeviceUniqueId();
    }

    public static synchronized DeviceUniqueId getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @SuppressLint("LongLogTag")
    public String getUniqueId(Context ctx) {
        String uniqueId = getUDID(); //use system API to get UDID
        return uniqueId;
    }

    private String getUDID() throws AndroidRuntimeException {
        String udid = "";
        if (!TextUtils.isEmpty(mId)) {
            udid = mId;
            return udid;
        }
        try {
            Class<?> buildExClass = Class.forName("com.huawei.android.os.BuildEx");
            // Reflectively calls the no-argument getUDID method; any lookup or invocation failure
            // goes to the catch below and leaves mId empty.
            Object udidResult = buildExClass.getDeclaredMethod("getUDID").invoke(buildExClass);
            if (udidResult instanceof String) {
                udid = (String) udidResult;
                mId = udid;
                if (TextUtils.isEmpty(mId)) {
                    mId = sha256(Build.SERIAL);
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        // Covers every path where the reflective call gave nothing usable: a caught exception, a
        // non-String result or an empty string.
        if (TextUtils.isEmpty(mId)) {
            mId = sha256(Build.SERIAL);
        }
        return mId;
    }


    /**
     * get string digest.
     *
     * @param input string
     * @return string digest
     */
    private String sha256(String input) {
        byte[] bytes = input.getBytes(Charset.defaultCharset());
        // Starts as the raw input, so if SHA-256 were unavailable the unhashed string is returned.
        String result = input;
        MessageDigest messagedigest;
        try {
            messagedigest = MessageDigest.getInstance("SHA-256");
            messagedigest.update(bytes);
            result = bytes2Hex(messagedigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // ignore for Algorithm SHA-256 always exist
        }
        return result;
    }

    /**
     * 字节到十六进制字符串转换.
     *
     * @param bytes 字节数组
     * @return String
     */
    private String bytes2Hex(byte[] bytes) {
        String stemp = "";
        String des = "";
        for (int n = 0; n < bytes.length; n++) {
            // Masking with 0xff maps a signed byte to 0..255, so byte -1 gives "ff" instead of
            // "ffffffff". Byte 10 gives "a", which is padded to "0a". Each byte yields two
            // characters, so a 32-byte digest becomes 64 hex characters.
            stemp = Integer.toHexString(bytes[n] & FF_8_BIT);
            if (stemp.length() == 1) {
                des += "0";
            }
            des += stemp;
        }
        return des;
    }


}
