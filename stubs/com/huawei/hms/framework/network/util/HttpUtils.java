// Stand-in for the network framework's URL helper.
package com.huawei.hms.framework.network.util;

import java.util.Locale;

public final class HttpUtils {
    private HttpUtils() {
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
