/*
 * Turns an intent URI string into an Intent, returning null instead of throwing when the string is
 * empty or malformed.
 */
package unnamed;

import android.content.Intent;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.net.URISyntaxException;

/**
 * Parses intent URIs, returning null for empty or malformed input.
 */
public class SafeIntentUtil {
    public static Intent parseIntent(String scheme, int intentFlag) {
        if (StringUtils.isEmpty(scheme)) {
            Logger.e("SafeIntentUtil", "empty url");
            return null;
        }
        Intent intent = null;
        try {
            // intentFlag goes straight to Intent.parseUri and selects which URI syntax it accepts.
            intent = Intent.parseUri(scheme, intentFlag);
        } catch (URISyntaxException e) {
            Logger.e("SafeIntentUtil", "parse scheme failed", e);
        }
        // Still null if parsing threw.
        return intent;
    }

}
