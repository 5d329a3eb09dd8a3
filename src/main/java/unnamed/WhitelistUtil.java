/*
 * Reads whitelists written as semicolon-separated text. loadConfig prefers a decrypted value
 * stored in the default preferences under the key, and falls back to the ConfigManager property
 * named by defValue. loadWhitelist splits the result into entries. Email checks compare each entry
 * with the input through StringUtils.isEqual, while URL checks pass the raw text to ArrayMatcher.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.Arrays;

public class WhitelistUtil {

    public static String[] getEmailWhitelist() {
        return loadWhitelist("conf_email_whitelist", "DEFAULT_EMAIL_WHITELIST");
    }

    public static String[] getUrlWhitelist() {
        return loadWhitelist("conf_url_whitelist", "DEFAULT_URL_WHITE_LIST");
    }

    public static String[] getTermsUrlWhitelist() {
        return loadWhitelist("conf_terms_url_whitelist", "DEFAULT_TERMS_URL_WHITELIST");
    }

    public static String loadConfig(String key, String defValue) {
        String whitelist = SPStoreUtil.getDecryptString(PreferenceNames.DEFAULT_PREFERENCES_NAME, key, "");
        // An empty stored value, including the empty default when the key is absent, selects the
        // fallback property.
        if (TextUtils.isEmpty(whitelist)) {
            whitelist = ConfigManager.getInstance().getProperty(defValue);
        }

        Logger.d("WebUrlUtil", "loadUrl CONF_URL_WHITELIST =" + whitelist);
        return whitelist;
    }

    @NonNull
    public static String[] loadWhitelist(String key, String defValue) {
        String whitelist = loadConfig(key, defValue);

        if (StringUtils.isEmpty(whitelist)) {
            // Never returns null: an empty list gives an empty array, and "a.com;b.com" gives two
            // entries. String.split drops trailing empty entries, so "a;b;" also gives two.
            return new String[0];
        } else {
            return whitelist.split(";");
        }
    }


    public static boolean isUrlWhitelisted(String url) {
        return matchesWhitelist(url,
                loadConfig("conf_url_whitelist", "DEFAULT_URL_WHITE_LIST"));
    }


    public static boolean isEmailWhitelisted(String email) {
        String[] whitelist = getEmailWhitelist();
        // An empty list answers false without streaming.
        return ArrayUtils.isEmpty(whitelist) ? false : Arrays.stream(whitelist)
                .anyMatch(whiteEmail -> isSameString(email, whiteEmail));
    }

    public static boolean matchesWhitelist(String target, String whitelistString) {
        // Null or empty whitelist text means no match.
        if (!TextUtils.isEmpty(whitelistString)) {
            String[] whitelist = whitelistString.split(";");
            if (ArrayMatcher.contains(target, whitelist)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSameString(String first, String second) {
        return StringUtils.isEqual(second, first);
    }
}
