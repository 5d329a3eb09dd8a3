package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.CharsetUtils;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.huawei.hvi.ability.component.log.Logger;

import java.security.SecureRandom;
import java.text.NumberFormat;

/**
 * device verify utils
 *
 */
public final class DeviceVerifyUtils {
    private static final String TAG = "<DeviceVerifyUtils>";
    private static final int ERROR_RES = -1;
    private static final int NEW_VALUE = 4;
    private static final String ATTESTATION_MANAGER_NAME = "com.huawei.attestation.HwAttestationManager";
    private static final int RANDOM_BOUND = 10000;

    
    private DeviceVerifyUtils() {
    }

    /**
     * get device id
     *
     * @return device id
     */
    public static @Nullable String getEmmcId() {
        // The type constant is read from the attestation manager by reflection; -1 means the class
        // or field could not be read.
        final int type = getResFromAttestationManager("DEVICE_ID_TYPE_EMMC");
        if (ERROR_RES == type) {
            Logger.e(TAG, "Failed to get DEVICE_ID_TYPE_EMMC");
            return null;
        }
        Object invoke = ReflectionUtils.invoke(ATTESTATION_MANAGER_NAME, "getDeviceID",
                new Class[] {int.class}, type);
        // Any non-byte[] result, including null from a failed reflective call, yields null.
        if (!(invoke instanceof byte[])) {
            return null;
        }
        byte[] result = (byte[]) invoke;
        if (ArrayUtils.isEmpty(result)) {
            return null;
        }
        // May return null; callers of getEmmcId must handle it.
        return CharsetUtils.bytesAsString(result);
    }

    /**
     * get salt
     *
     * @return the string of salt
     */
    public static Salt getSalt() {
        return Salt.getSalt();
    }

    /**
     * get salt
     *
     * @return return a random string
     */
    private static String getSaltString() {
        // A 17-digit timestamp followed by a zero-padded 4-digit random number, e.g.
        // "20240101120000123" + "0042", always 21 characters.
        String timePart = TimeUtils.getCurrentTimeByUS("yyyyMMddHHmmssSSS");
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // Pads random values below 1000 with leading zeros so the suffix always has 4 digits.
        numberFormat.setMinimumIntegerDigits(NEW_VALUE);
        // Disables separators so a value like 1234 is not formatted as "1,234".
        numberFormat.setGroupingUsed(false);
        return timePart + numberFormat.format(new SecureRandom().nextInt(RANDOM_BOUND));
    }

    /**
     * salt used as randomization for device attestation
     */
    public static final class Salt {
        /**
         * randomization string
         */
        private String saltString;

        private Salt(String saltString) {
            this.saltString = saltString;
        }

        /**
         * product a Salt class object
         *
         * @return return a object of Salt class
         */
        private static Salt getSalt() {
            return new Salt(getSaltString());
        }

        @Override
        public String toString() {
            return saltString;
        }
    }

    /**
     * Obtain a device digest as one of the parameters of the device attestation interface
     *
     * @param sale A string parameter uses as randomization
     * @return get the digest of device
     * @throws IllegalArgumentException if the sale is null
     */
    public static String getDigt(Salt sale) throws IllegalArgumentException {
        if (sale == null) {
            throw new IllegalArgumentException("salt can not be null");
        }
        // The salt string is the signed data, so the same salt must be sent alongside the digest
        // for verification.
        byte[] sig = getAttestationSignature("TDID", sale.toString());
        // Failures below return an empty array, never null, so this check covers every failure
        // path.
        if (ArrayUtils.isEmpty(sig)) {
            return null;
        }
        // URL_SAFE with NO_WRAP produces a single line usable in URLs or headers without newlines.
        return Base64.encodeToString(sig, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * Call the API provided by HwAttestationManager.getAttestationSignature to obtain the HMAC calculation result
     *
     * @param tag  attestation signature tag
     * @param data attestation signature data
     * @return the result of HMAC calculation
     */
    private static byte[] getAttestationSignature(String tag, String data) {
        // Both constants must resolve before the signature call; either failure returns an empty
        // array.
        final int keyIndex = getResFromAttestationManager("KEY_INDEX_HWCLOUD");
        if (ERROR_RES == keyIndex) {
            Logger.e(TAG, "Failed to get KEY_INDEX_HWCLOUD");
            return new byte[0];
        }

        final int type = getResFromAttestationManager("DEVICE_ID_TYPE_EMMC");
        if (ERROR_RES == type) {
            Logger.e(TAG, "Failed to get DEVICE_ID_TYPE_EMMC");
            return new byte[0];
        }
        Object invoked = ReflectionUtils.invoke(ATTESTATION_MANAGER_NAME, "getAttestationSignature",
                new Class[] {
                        int.class,
                        int.class,
                        String.class,
                        byte[].class
                }, keyIndex, type, tag, CharsetUtils.stringAsBytes(data));

        Logger.i(TAG, invoked == null ? "can't get invoked obj" : "can get invoked obj");
        if (!(invoked instanceof byte[])) {
            return new byte[0];
        }
        byte[] result = (byte[]) invoked;
        if (ArrayUtils.isEmpty(result)) {
            return new byte[0];
        }
        return result;
    }

    /**
     * get the result
     *
     * @param name attestation signature tag
     * @return the result of Integer
     */
    private static int getResFromAttestationManager(String name) {
        Class<?> managerClass = ReflectionUtils.getClass(ATTESTATION_MANAGER_NAME);
        if (managerClass == null) {
            return ERROR_RES;
        }
        try {
            // The field is read from a freshly created instance, so the manager needs an
            // accessible no-argument constructor.
            Integer res = ReflectionUtils.getFieldValue(managerClass, name, managerClass.newInstance(), Integer.class);
            // A missing or null field value is reported as ERROR_RES, so callers check -1 only.
            return res == null ? ERROR_RES : res;
        } catch (InstantiationException e) {
            Logger.e(TAG, "the default constructor is not visible", e);
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "the instance cannot be created", e);
        }
        return ERROR_RES;
    }
}
