/*
 * Parses the string with java.net.URL and keeps only its host, returning null for input URL cannot
 * parse.
 */
package unnamed;

import com.huawei.hvi.foundation.utils.log.Log;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Host names of URLs.
 */
public final class HostNames {
    private static final String TAG = "HostNames";

    private HostNames() {
    }

    /**
     * The host of the URL, or null when it is not a valid URL.
     */
    public static String hostName(String url) {
        try {
            // Only the host is returned, with no port or path; a string without a protocol, or
            // with one URL does not know, throws MalformedURLException and gives null.
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException:", e);
            return null;
        }
    }
}
