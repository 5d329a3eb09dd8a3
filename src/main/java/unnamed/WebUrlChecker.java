/*
 * Accepts an address only when UrlUtils recognises it as http or as https.
 */
package unnamed;

import com.huawei.hvi.foundation.utils.UrlUtils;

/**
 * Whether an address is a web page (http or https) a web view may show itself.
 */
public final class WebUrlChecker {
    private WebUrlChecker() {
    }

    public static boolean isHttpUrl(String url) {
        return UrlUtils.isHttpUrl(url) || UrlUtils.isHttpsUrl(url);
    }
}
