/*
 * Builds a fresh single-entry header map on every call, with Accept-Language taken from
 * LanguageUtil.getFullLocaleName.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 协议页面请求头
 */
public final class HeaderUtils {
    private HeaderUtils() {
    }

    /**
     * 协议页面按设备语言返回内容
     *
     * @return 请求头
     */
    public static Map<String, String> getHeaders() {
        // A new mutable map each time, so callers can add their own headers without affecting
        // other callers.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", LanguageUtil.getFullLocaleName());
        return headers;
    }
}
