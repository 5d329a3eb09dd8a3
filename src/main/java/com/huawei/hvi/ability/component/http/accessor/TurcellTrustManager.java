/*
 * Checks server certificate chains against a given key store by delegating to a platform X509
 * trust manager built from that store. The constructor keeps the first X509TrustManager the
 * factory returns. If the factory can't be created or initialised, the error is only logged and
 * the delegate stays null, and server checks then throw UnHandleException.
 */
package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.exception.UnHandleException;
import com.huawei.hvi.ability.component.log.Logger;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 第三方用户实现数字证书自定义校验可通过重写TrustManager实现
 *
 */
public class TurcellTrustManager implements X509TrustManager {

    private static final String TAG = "TurcellTrustManager";

    private X509TrustManager mX509TrustManager;

    /**
     * Constructor method
     *
     * @param keyStore 密钥库
     */
    public TurcellTrustManager(KeyStore keyStore) {
        TrustManagerFactory trustManagerFactory;
        try {
            // Passing a null keyStore to init makes the factory fall back to the platform's
            // default trust store.
            trustManagerFactory = TrustManagerFactory.getInstance("X509");
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            for (int i = 0; i < trustManagers.length; i++) {
                if (trustManagers[i] instanceof X509TrustManager) {
                    mX509TrustManager = (X509TrustManager) trustManagers[i];
                    break;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "TurcellTrustManager:NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            Logger.e(TAG, "TurcellTrustManager:KeyStoreException", e);
        }
    }

    /**
     * 检查客户端证书
     *
     * @param chain    X509Certificate
     * @param authType 认证类型
     * @throws CertificateException 证书异常
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Logger.d(TAG, "checkClientTrusted");
    }

    /**
     * 检查服务端证书
     *
     * @param chain    X509Certificate
     * @param authType 认证类型
     * @throws CertificateException 证书异常
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Without a delegate, every server chain is refused rather than passed.
        if (mX509TrustManager == null) {
            throw new UnHandleException("VerifyCer Error!");
        }
        // Any CertificateException from the delegate propagates unchanged to the TLS handshake.
        mX509TrustManager.checkServerTrusted(chain, authType);
    }

    /**
     * 获取已接受的证书机构
     *
     * @return 空的证书机构数组
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
