package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/**
 * 地区工具类
 */
public final class LocaleUtils {
    /**
     * 获取国家和地区对应的 locale，eg. en-US, zh-CN, fr-FR
     */
    public static String getLocaleTag() {
        Locale locale = getDefaultLocale();
        // For example, English in the US gives "en-US". With no country, the result is "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * 获取国家和地区对应的 locale 并附加小写国家码，eg. en-US-us, zh-CN-cn
     */
    public static String getFullLocaleTag() {
        // For example, a zh-CN default gives "zh-CN-cn". Locale.ROOT keeps the lowercasing from
        // depending on the locale.
        return getLocaleTag() + "-" + getCountry2().toLowerCase(Locale.ROOT);
    }

    /**
     * 获取系统语言和国家
     */
    public static Locale getDefaultLocale() {
        // The first entry of the user's preferred list, which can differ from Locale.getDefault().
        return LocaleList.getDefault().get(0);
    }

    /**
     * 获取系统默认 locale 的国家/地区
     */
    public static String getCountry2() {
        return getDefaultLocale().getCountry();
    }
}
