/*
 * Opens an HTTPS connection for a request and, when the request's config asks for it, sets the
 * socket factory and hostname verifier before returning. Custom ones registered in
 * HttpGlobalConfig are used first, and SecureSSLSocketFactory supplies the defaults. The
 * connection is returned unconnected for the caller to configure and open.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.beans.HttpGlobalConfig;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * SC http访问安全策略对接
 *
 */
public class HttpClientUtils {
    public static HttpsURLConnection openSafeConnection(URL url, HttpRequest request) throws IOException {
        // The cast requires an https URL, because an http URL yields a plain HttpURLConnection and
        // this line throws ClassCastException.
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

        // Without this flag the platform's default socket factory and hostname verifier stay in
        // place.
        if (request.getConfig().isAegisCertificate()) {
            try {
                // A custom factory set in HttpGlobalConfig takes precedence, and
                // SecureSSLSocketFactory.getInstance is called only when none is set.
                SSLSocketFactory cusSSLSocketFactory = HttpGlobalConfig.getInstance().getCusSSLSocketFactory();
                connection.setSSLSocketFactory(
                        cusSSLSocketFactory == null ? SecureSSLSocketFactory.getInstance(AppContext.getContext())
                                : cusSSLSocketFactory);
            } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException
                    | IllegalAccessException | KeyManagementException exception) {
                Logger.e("HttpClient", "SecureSSLSocketFactory init failed! : ", exception);
                // Every initialisation failure is turned into an IOException so callers handle a
                // single exception type, and the cause appears only in the log.
                throw new IOException("SecureSSLSocketFactory init failed!");
            }

            // Like the factory, a custom hostname verifier overrides the browser-compatible
            // default.
            HostnameVerifier cusHostNameVerifier = HttpGlobalConfig.getInstance().getCusHostNameVerifier();
            connection.setHostnameVerifier(cusHostNameVerifier == null
                    ? SecureSSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER
                    : cusHostNameVerifier);
        }

        return connection;
    }
}
