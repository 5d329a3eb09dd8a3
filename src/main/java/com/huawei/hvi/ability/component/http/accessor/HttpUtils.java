/*
 * Package-private helper that opens a URL's connection without connecting it and hands it back
 * typed as HttpsURLConnection.
 */
package com.huawei.hvi.ability.component.http.accessor;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Opens HTTPS connections.
 */
final class HttpUtils {
    private HttpUtils() {
    }

    /**
     * An HTTPS connection to the URL, keeping the default socket factory and host name check.
     */
    static HttpsURLConnection getHttpsURLConnection(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        // A URL with the http protocol would yield a plain HttpURLConnection; it is refused with
        // an IOException naming the protocol rather than failing on the cast.
        if (!(connection instanceof HttpsURLConnection)) {
            throw new IOException("not an https url: " + url.getProtocol());
        }
        return (HttpsURLConnection) connection;
    }
}
