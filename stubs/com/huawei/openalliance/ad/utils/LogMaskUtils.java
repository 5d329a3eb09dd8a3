// Stand-in for the ads SDK's log masking: hides the query values of a URL before it is logged.
package com.huawei.openalliance.ad.utils;

public final class LogMaskUtils {
    private LogMaskUtils() {
    }

    public static String mask(String text) {
        if (text == null) {
            return null;
        }
        int query = text.indexOf('?');
        if (query < 0) {
            return text;
        }
        return text.substring(0, query + 1) + text.substring(query + 1).replaceAll("=[^&]*", "=****");
    }
}
