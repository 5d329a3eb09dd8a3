/*
 * Produces device attestation values through an attestation manager class that is loaded by
 * reflection under one of two alternative class names. getSalt builds a time-plus-random salt.
 * getDigt passes that salt with the type "TDID" to the manager's getAttestationSignature and
 * Base64-encodes the signature. getEmmcId asks the same manager for a device ID. Integer constants
 * such as the key index and ID type are read as fields of a fresh manager instance first. Any
 * lookup failure stops the call early, with an empty or null result instead of an exception.
 */
package com.huawei.hvi.foundation.deviceinfo;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CharsetUtils;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.SafeRandom;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.hvi.foundation.utils.time.TimeUtils;
import com.huawei.secure.android.common.util.SafeBase64;

import java.text.NumberFormat;

public final class DeviceVerifyUtils {
    private static final String TAG = "DeviceVerifyUtils";

    private static final String ATTESTATION_MANAGER_NAME = "com.huawei.attestation.HwAttestationManager";

    private static final String ATTESTATION_MANAGER_NAME_HONOR = "com.hihonor.android.attestation.HwAttestationManager";

    /**
     * Sentinel for a failed constant lookup; a field whose real value is -1 is treated the same
     * way.
     */
    private static final int ERROR_RES = -1;

    private static final int RANDOM_BOUND = 10000;

    private static final int NEW_VALUE = 4;

    /**
     * Wraps the salt text so getDigt only accepts values made by getSalt; the private constructor
     * means it cannot be built any other way. toString returns the raw text that gets signed.
     */
    public static final class Salt {

        private String saltString;

        private Salt(String saltString) {
            this.saltString = saltString;
        }

        private static Salt getSalt() {
            return new Salt(DeviceVerifyUtils.getSaltString());
        }

        @Override
        public String toString() {
            return saltString;
        }
    }


    private DeviceVerifyUtils() {}

    public static Salt getSalt() {
        return Salt.getSalt();
    }

    /**
     * Joins a 17-character timestamp with a random number padded to at least four digits. For
     * example, a draw of 42 appends "0042". Grouping is off so that 1234 stays "1234" instead of
     * "1,234".
     */
    private static String getSaltString() {
        String salt = TimeUtils.getCurrentTimeByUS("yyyyMMddHHmmssSSS");
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumIntegerDigits(NEW_VALUE);
        nf.setGroupingUsed(false);
        salt += nf.format(SafeRandom.getRandom(RANDOM_BOUND));
        return salt;
    }

    /**
     * Returns an empty array, never null, whenever either constant lookup or the reflective call
     * fails, so callers only need an emptiness check.
     */
    private static byte[] getAttestationSignature(String type, String salt) {
        byte[] attestResult = new byte[0];

        int keyIdx = getResFromAttestationManager("KEY_INDEX_HWCLOUD");
        if (ERROR_RES == keyIdx) {
            Log.e(TAG, "Failed to get KEY_INDEX_HWCLOUD");
            return attestResult;
        }

        int idType = getResFromAttestationManager("DEVICE_ID_TYPE_EMMC");
        if (ERROR_RES == idType) {
            Log.e(TAG, "Failed to get DEVICE_ID_TYPE_EMMC");
            return attestResult;
        }

        // The parameter types must match the argument order below: key index, ID type, signature
        // type, then the salt as bytes.
        Class[] para = new Class[] {int.class, int.class, String.class, byte[].class};
        Object object = ReflectionUtils.invoke(ATTESTATION_MANAGER_NAME, ATTESTATION_MANAGER_NAME_HONOR,
                "getAttestationSignature", para, keyIdx, idType, type,
                CharsetUtils.stringAsBytes(salt));

        Log.i(TAG, object == null ? "can't get invoked obj" : "can get invoked obj");
        // Any non-byte[] or empty result is discarded in favour of the empty array.
        if (object instanceof byte[]) {
            byte[] resultBytes = (byte[]) object;
            if (!ArrayUtils.isEmpty(resultBytes)) {
                return resultBytes;
            }
        }

        return attestResult;
    }

    /**
     * Looks up the class under either name, creates it with its no-argument constructor, and reads
     * the named field as an Integer. Returns -1 if the class is absent, cannot be instantiated, or
     * the field yields null.
     */
    private static int getResFromAttestationManager(String propertyName) {
        Class hwAttestationManager = ReflectionUtils.getClass(ATTESTATION_MANAGER_NAME,
                ATTESTATION_MANAGER_NAME_HONOR);
        if (hwAttestationManager == null) {
            return ERROR_RES;
        }
        int res = ERROR_RES;
        Object object = null;
        try {
            // A new instance is created on every lookup; nothing is cached between calls.
            object = hwAttestationManager.newInstance();
            Integer result = ReflectionUtils.getFieldValue(hwAttestationManager, propertyName, object, Integer.class);
            if (result != null) {
                res = result;
            }
        } catch (InstantiationException e) {
            Log.e(TAG, "the default constructor is not visible", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "the instance cannot be created", e);
        }
        return res;
    }

    /**
     * Verify the device's emmcid information fetch from getEmmcId method.
     *
     * @return null means terminal don't have emmcid
     */
    @Nullable
    public static String getEmmcId() {
        Object object = null;

        // The ID type must be resolved first, because getDeviceID takes it as its only argument.
        // The returned bytes are converted to text only when they are non-empty.
        int deviceIdType = getResFromAttestationManager("DEVICE_ID_TYPE_EMMC");
        if (ERROR_RES == deviceIdType) {
            Log.e(TAG, "Failed to get DEVICE_ID_TYPE_EMMC");
            return null;
        } else {
            Class[] para = new Class[] {int.class};
            object = ReflectionUtils.invoke("com.huawei.attestation.HwAttestationManager",
                    "com.hihonor.android.attestation.HwAttestationManager",
                    "getDeviceID", para, deviceIdType);
        }

        if (object instanceof byte[]) {
            byte[] resultBytes = (byte[]) object;
            if (!ArrayUtils.isEmpty(resultBytes)) {
                return CharsetUtils.bytesAsString(resultBytes);
            }
        }

        return null;
    }

    /**
     * Verify the device's eMMC security signature information fetch from getDigt method.
     *
     * @param salt salt of a device
     * @return String of verification digt, base64 encoded string of signature returned by getAttestationSignature
     *
     * @see #getAttestationSignature(String, String)
     * @throws IllegalArgumentException Throw an IllegalArgumentException when salt is null
     */
    public static String getDigt(Salt salt) throws IllegalArgumentException {
        // A null salt is rejected up front instead of yielding a null result, which here means
        // only that no signature was obtained.
        if (salt == null) {
            throw new IllegalArgumentException("salt can not be null");
        }

        String type = "TDID";
        byte[] attestResult = getAttestationSignature(type, salt.toString());

        String finalResult = null;
        if (!ArrayUtils.isEmpty(attestResult)) {
            // Uses the URL-safe alphabet without line breaks, so the result can travel in a URL or
            // header unchanged.
            finalResult = SafeBase64.encodeToString(attestResult, Base64.URL_SAFE | Base64.NO_WRAP);
        }
        return finalResult;
    }
}
