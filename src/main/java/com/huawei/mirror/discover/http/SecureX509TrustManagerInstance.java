/*
 * Keeps one lazily built, process-wide SecureX509TrustManager behind a holder-class singleton.
 * getInstance first stores the given Context in a static field and then touches InstanceHolder,
 * whose first load runs the private constructor with that stored Context. Because the holder
 * initializes only once, the Context from the first call builds the trust manager; later Contexts
 * are stored but never used for it. If building fails, the error is logged and the getter returns
 * null from then on.
 */
package com.huawei.mirror.discover.http;

import android.content.Context;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class SecureX509TrustManagerInstance {
    private static final String TAG = "SecureX509TrustManagerInstance";

    // 上下文
    private static Context sContext;

    // 证书校验
    private SecureX509TrustManager mSecureX509TrustManager;

    /**
     * Runs once, during InstanceHolder initialization, so sContext must already be set by
     * getInstance; the four checked exceptions are caught and leave the field null.
     */
    private SecureX509TrustManagerInstance() {
        try {
            mSecureX509TrustManager = new SecureX509TrustManager(sContext);
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException e) {
            LogUtil.e(TAG, "SecureX509TrustManagerInstance is null error");
        }
    }

    private static class InstanceHolder {
        /**
         * 生成 SecureX509TrustManagerInstance 实例
         */
        private static final SecureX509TrustManagerInstance INSTANCE = new SecureX509TrustManagerInstance();
    }

    /**
     * 获取 SecureX509TrustManagerInstance 实例
     *
     * @param context Context
     * @return SecureX509TrustManagerInstance
     */
    public static SecureX509TrustManagerInstance getInstance(Context context) {
        // This assignment has to come before the holder access below, or the constructor would
        // read a null Context on the first call.
        sContext = context;
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取 SecureX509TrustManager 实例
     *
     * @return SecureX509TrustManager
     */
    public SecureX509TrustManager getSecureX509TrustManager() {
        return mSecureX509TrustManager;
    }
}
