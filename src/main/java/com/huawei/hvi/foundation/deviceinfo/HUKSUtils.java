/*
 * Obtains a device certificate chain once per process and hands it to callers as one string.
 * getCertificateChainStr gives the cached string immediately to callers on rooted devices or once
 * fetching has finished. Otherwise it submits a CertificateChainRunnable to the thread pool. That
 * runnable calls the attestation API by reflection, with a random challenge shared through static
 * state. The static fields initialized, retryCount, uuid and certificateChainStr carry this state
 * between the caller and the pool thread. After a success or three attempts, fetching stops for
 * good.
 */
package com.huawei.hvi.foundation.deviceinfo;

import android.content.Context;
import android.util.Base64;

import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.secure.android.common.detect.RootDetect;
import com.huawei.secure.android.common.util.SafeBase64;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.UUID;

public final class HUKSUtils {
    private static final String TAG = "HUKSUtils";

    private static final int ID_TYPE_UDID = 0xFFFF0001;

    private static final Object LOCK = new Object();

    /**
     * Counts every fetch attempt, successful or not; it is never reset.
     */
    private static int retryCount = 0;

    /**
     * The single ID type requested from attestDeviceIds.
     */
    private static int[] idTypes = new int[] {ID_TYPE_UDID};

    /**
     * Set true either on success or once retries are exhausted, so true does not guarantee the
     * chain string is filled.
     */
    private static boolean initialized = false;

    private static String uuid = null;

    /**
     * Stays empty until a fetch succeeds; callers receive the empty string in every other case.
     */
    private static String certificateChainStr = "";

    private HUKSUtils() {}

    /**
     * Get certificate chain string of device.
     *
     * @param callback Callback interface for obtaining Certificate
     */
    public synchronized static void getCertificateChainStr(HUKSCallback callback) {
        // Rooted devices never trigger a fetch; the callback still runs with the current cached
        // value.
        if (RootDetect.isRoot()) {
            Log.e(TAG, "root device, getCertificateChainStr fail.");
            notifyResult(callback);
            return;
        }

        executeCertificateChainCallback(callback);
    }

    private static void notifyResult(HUKSCallback callback) {
        if (callback != null) {
            callback.onResult(certificateChainStr);
        }
    }

    private static void executeCertificateChainCallback(HUKSCallback callback) {
        Log.i(TAG, "executeCertificateChainCallback,initialized:" + initialized);
        // Several calls can each submit a runnable before the first one finishes; the initialized
        // check under LOCK keeps those later runnables from fetching again.
        if (StringUtils.isEmpty(certificateChainStr) && !initialized) {
            if (StringUtils.isEmpty(uuid)) {
                // The challenge is made once, as 32 hex characters with dashes removed, and reused
                // on every retry.
                uuid = UUID.randomUUID().toString().replace("-", "");
            }
            ThreadPoolUtil.emergencySubmit(new CertificateChainRunnable(callback));
        } else {
            notifyResult(callback);
        }
    }

    /**
     * Calls the static attestDeviceIds method by reflection, so the receiver is null. Every
     * failure is logged and turned into a null return.
     */
    private static X509Certificate[] getCertificateChain(Context context, byte[] attestationChallenge) {
        X509Certificate[] attestationCertificatesResponse = null;
        try {
            Class<?> huksClazz = Class.forName("com.huawei.security.keystore.HwAttestationUtils");

            Method attestDeviceIds = huksClazz.getMethod("attestDeviceIds", Context.class, int[].class, byte[].class);
            attestationCertificatesResponse =
                    (X509Certificate[]) attestDeviceIds.invoke(null, context, idTypes, attestationChallenge);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getCertificateChain ClassNotFoundException", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getCertificateChain NoSuchMethodException", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getCertificateChain IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "getCertificateChain InvocationTargetException", e);
        } catch (Exception e) {
            Log.e(TAG, "getCertificateChain Exception", e);
        }

        Log.i(TAG, "got certs");
        return attestationCertificatesResponse;
    }

    /**
     * Callback interface for obtaining Certificate
     */
    public interface HUKSCallback {
        /**
         * Obtaining the result of Certificate.
         *
         * @param certificateChainStr Certificate.
         */
        void onResult(String certificateChainStr);
    }

    public static class CertificateChainRunnable implements Runnable {
        private final HUKSCallback mCallback;

        public CertificateChainRunnable(HUKSCallback callback) {
            this.mCallback = callback;
        }

        private void getX509Certificate() {
            try {
                Context context = AppContext.getContext();
                X509Certificate[] certificates = getCertificateChain(context, uuid.getBytes(StandardCharsets.UTF_8));
                // Exactly four certificates are required; any other count leaves the string empty
                // and counts as a failed attempt.
                if (certificates == null || certificates.length != 4) {
                    Log.e(TAG,
                            certificates == null ? "X509Certificate is null!" : "X509Certificate length error:" + certificates.length);
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Only the first three certificates are encoded. The result has the form
                    // "A|B|C|uuid", where the trailing value is the same challenge sent to the
                    // attestation call.
                    for (int i = 0; i < 3; i++) {
                        sb.append(SafeBase64.encodeToString(certificates[i].getEncoded(), Base64.NO_WRAP));
                        sb.append("|");
                    }

                    sb.append(uuid);
                    certificateChainStr = sb.toString();
                    initialized = true;
                    Log.i(TAG, "getX509Certificate,initialized");
                }
            } catch (CertificateEncodingException e) {
                Log.e(TAG, "certificates CertificateEncodingException", e);
            }

            // Runs after both success and failure, so the third attempt always sets initialized,
            // even when all three failed.
            retryCount++;
            if (retryCount >= 3) {
                Log.w(TAG, "getCertificateChain retry count max!");
                initialized = true;
            }
        }

        @Override
        public void run() {
            // LOCK serialises runnables with one another; getCertificateChainStr locks the class
            // instead, so the two paths do not block each other.
            synchronized (LOCK) {
                if (!initialized) {
                    Log.i(TAG, "start getCertificateChain");
                    getX509Certificate();
                }
            }

            // The callback runs outside the lock, on the pool thread, with whatever string is
            // cached at that moment.
            notifyResult(this.mCallback);
        }
    }
}
