package unnamed;

import android.content.Context;
import android.os.LocaleList;
import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;

import java.util.Locale;

public class LanguageUtil {
    /**
     * Gets the language and country segment in the current locale.
     * language-country
     *
     * @return the language and country joined by "-".
     */
    public static String getLanguageCountry() {
        Locale locale = getDefaultLocale();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * Gets the language-country tag followed by the lower-case country.
     *
     * @return the locale tag
     */
    public static String getLocaleTag() {
        // Appends the country code again in lower case. For example, en-US becomes en-US-us, and
        // an empty country gives "en--".
        return getLanguageCountry() + "-" + getCountry3().toLowerCase(Locale.ROOT);
    }

    public static Locale getDefaultLocale() {
        // Uses the first entry of the user's locale list, not Locale.getDefault().
        return LocaleList.getDefault().get(0);
    }

    /**
     * Returns the region code from Locale.getCountry, which is usually two letters despite the
     * method name.
     */
    public static String getCountry3() {
        return getDefaultLocale().getCountry();
    }

    public static String getLanguage2() {
        return getDefaultLocale().getLanguage();
    }

    public static String getLanguageCountryUnderscore() {
        Locale locale = getDefaultLocale();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Builds language_Script_COUNTRY. For example, zh_Hans_CN, or zh_CN with no script; with no
     * country only the language is returned and the script is skipped.
     */
    public static String getFullLocaleName() {
        String language = getLanguage2();
        String conutry = getCountry3();

        if (TextUtils.isEmpty(conutry)) {
            return language;
        }

        String script = getScript2();
        if (TextUtils.isEmpty(script)) {
            return language + "_" + conutry;
        }

        return language + "_" + script + "_" + conutry;
    }

    public static String getScript2() {
        return getDefaultLocale().getScript();
    }

    /**
     * To judge whether the language is English.
     *
     * @param context for getting the resources
     * @return true: current language is English.
     */
    public static boolean isEnglishLocale(Context context) {
        if (context == null) {
            Logger.w("LanguageUtil", "isEnglishLocal() context is null");
            return false;
        }
        // Reads the resources' configuration locale, which can differ from the locale-list default
        // used above.
        Locale locale = context.getResources().getConfiguration().locale;
        Logger.w("LanguageUtil", "current language = " + locale.getLanguage());
        return "en".equalsIgnoreCase(locale.getLanguage());
    }
}
