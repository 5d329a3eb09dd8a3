/*
 * Sets the process-wide default SSL socket factory and hostname verifier on HttpsURLConnection
 * through one shared instance. init applies PRNGFixes, then initHttpsURLConnection takes the
 * custom factory and verifier from HttpGlobalConfig, falling back to a new
 * SecureNetSSLSocketFactory and the browser-compatible verifier. Once setup has succeeded, the
 * hasInitSucceed flag makes later init calls return true at once; after a failure, the next call
 * tries again.
 */
package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.ability.component.http.transport.beans.HttpGlobalConfig;
import com.huawei.hvi.ability.component.log.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Https初始化类<br/>
 * 功能简述: <br/>
 * 功能详细描述: <br/>
 * 注意:
 */
public final class HttpsInitialiser {

    private static final HttpsInitialiser INSTANCE = new HttpsInitialiser();

    private boolean hasInitSucceed;

    private HttpsInitialiser() {
    }

    public static HttpsInitialiser getInstance() {
        return INSTANCE;
    }

    /**
     * <br/>
     * 功能简述:HttpClient在使用https进行通讯时的初始化 <br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @return true/false
     */
    public boolean init() {
        Logger.i("HttpClient", "init begin: " + hasInitSucceed);

        if (hasInitSucceed) {
            return true;
        }

        // PRNGFixes.apply runs before the factory is built, on every attempt that has not yet
        // succeeded.
        PRNGFixes.apply();
        initHttpsURLConnection();

        Logger.i("HttpClient", "init end: " + hasInitSucceed);

        return hasInitSucceed;
    }

    /**
     * <br/>
     * 初始化https <br/>
     */
    private void initHttpsURLConnection() {
        long startInitTime = System.currentTimeMillis();
        SSLSocketFactory factory;
        // The flag is reset first so that either early return leaves it false, and init then
        // reports failure.
        hasInitSucceed = false;

        try {
            javax.net.ssl.SSLSocketFactory cusSSLSocketFactory = HttpGlobalConfig.getInstance().getCusSSLSocketFactory();
            if (cusSSLSocketFactory == null) {
                factory = new SecureNetSSLSocketFactory(null);
            } else {
                factory = cusSSLSocketFactory;
            }
        } catch (Exception e) {
            Logger.e("HttpClient", "Fail to get SecureNetSSLSocketFactory!", e);
            return;
        }

        // The factory is installed before the verifier step, so if that step throws, the new
        // factory stays in place while the flag stays false.
        HttpsURLConnection.setDefaultSSLSocketFactory(factory);

        try {
            HostnameVerifier cusHostNameVerifier = HttpGlobalConfig.getInstance().getCusHostNameVerifier();
            if (cusHostNameVerifier == null) {
                cusHostNameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
            }
            HttpsURLConnection.setDefaultHostnameVerifier(cusHostNameVerifier);
            // The flag is set only after both defaults have been installed.
            hasInitSucceed = true;
        } catch (Exception e) {
            Logger.e("HttpClient", "Fail to set DefaultHostnameVerifier!", e);
            return;
        }

        long endInitTime = System.currentTimeMillis();
        Logger.i("HttpClient", "initHttpsURLConnection spent " + (endInitTime - startInitTime));
    }
}
