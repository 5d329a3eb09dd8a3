/*
 * Reads one query parameter from a Uri; a null Uri gives null, and getUrlParams makes the same
 * call under another name.
 */
package unnamed;

import android.net.Uri;

/**
 * 读取链接参数
 */
public final class UriParamUtil {
    private UriParamUtil() {
    }

    /**
     * 读取链接的查询参数；不是分层链接时抛出UnsupportedOperationException
     *
     * @param uri 链接
     * @param name 参数名
     * @return 参数值，没有时为null
     */
    public static String getParam(Uri uri, String name) {
        return uri == null ? null : uri.getQueryParameter(name);
    }

    public static String getUrlParams(Uri uri, String name) {
        return getParam(uri, name);
    }
}
