/*
 * Extracts the scheme of a URI string with java.net.URI. It returns an empty string for empty
 * input, a URI without a scheme or a parse error.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * UrUtils工具类
 *
 */
public class UriUtils {
    /**
     * 根据URI获取scheme
     *
     * @param uri uri
     * @return scheme
     */
    public static String getUriScheme(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        // 部分文件路径中包含有空格和^符合，默认构建URI会出现异常，所以特殊处理下
        String newUri = uri.trim().replaceAll(" ", "%20").replaceAll("\\^", "%5E");
        try {
            URI outUri = new URI(newUri);
            return outUri.getScheme() != null ? outUri.getScheme() : "";
        } catch (URISyntaxException e) {
            // The error is logged and swallowed, so callers cannot tell a parse failure from a URI
            // that has no scheme.
            ErrorLogger.error("UriUtils", "URISyntaxException", true);
            return "";
        }
    }
}
