/*
 * Decodes percent-encoded text as UTF-8, for example "a%20b+c" into "a b c", returning an empty
 * string for empty input or when decoding throws, such as on a malformed escape.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;

import java.net.URLDecoder;

public class UrlDecodeUtil {
    private static final String TAG = "URLDecoderUtil";

    /**
     * 解码url
     *
     * @param url url
     * @return String
     */
    public static String decode(String url) {
        String decodeUrl = "";
        try {
            if (TextUtils.isEmpty(url)) {
                return decodeUrl;
            }
            decodeUrl = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            Logger.e(TAG, "decode exception", e);
        }
        return decodeUrl;
    }
}
