/*
 * Reports the current language and region as strings and flags for other code. It reads two
 * sources that need not agree. getLanguage, getCountry and every is* check use the JVM default
 * Locale. getLocale, getI18N, getWholeI18N and getAgreementLanguageCode use the Resources
 * configuration obtained through AppContext. getI18N and getWholeI18N first return a string
 * resource when the default language is in a small set. Otherwise they join language and country
 * with an underscore.
 */
package com.huawei.hvi.foundation.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 关于语言相关的工具类
 */
public final class LanguageUtils {
    private static final char JOINT_UNDERLINE = '_';

    /**
     * Maximum length kept for language and country codes in the joined strings; longer codes are
     * cut to their first two characters.
     */
    private static final int CUT_STRING_NUMBER = 2;

    private static final String EN_LANGUAGE = "en";

    private static final String CHINESE_LANGUAGE = "zh";

    private static final String UG_LANGUAGE = "ug";

    private static final String IW_LANGUAGE = "iw";

    private static final String ARABIC_LANGUAGE ="ar";

    private static final String FARSI_LANGUAGE ="fa";

    private static final String URDU_LANGUAGE ="ur";

    /**
     * Default languages for which getResI18N returns the string resource instead of an empty
     * string.
     */
    private static final Set<String> CHINESE_AREA_SUPPORT_LANGUAGE = new HashSet<>();

    static {
        CHINESE_AREA_SUPPORT_LANGUAGE.add(CHINESE_LANGUAGE);
        CHINESE_AREA_SUPPORT_LANGUAGE.add(UG_LANGUAGE);
        //藏文
        CHINESE_AREA_SUPPORT_LANGUAGE.add("bo");
        CHINESE_AREA_SUPPORT_LANGUAGE.add(EN_LANGUAGE);
    }

    private LanguageUtils() {
    }

    /**
     * 获取拼接系统当前的语言编码，如en_US zh_CN等
     *
     * @return 语言编码
     */
    public static String getAgreementLanguageCode() {
        // Starts from the configuration's single locale, then prefers the first entry of the
        // locale list, and that entry's script, when the list is non-empty.
        Resources resources = getResources(AppContext.getContext());
        Locale locale = resources.getConfiguration().locale;
        String script = "";
        LocaleList locales = resources.getConfiguration().getLocales();
        // 优先使用语言列表中的第一个语言
        if (locales != null && !locales.isEmpty()) {
            locale = locales.get(0);
            script = StringUtils.emptyIfBlank(locale.getScript());
        }
        // A zh-Hans-CN locale gives "zh_Hans_CN" and en-US gives "en_US"; without a script only
        // one underscore is used.
        if (StringUtils.isNotEmpty(script)) {
            return getLocaleLanguage(locale) + JOINT_UNDERLINE + script
                    + JOINT_UNDERLINE + getLocaleCountry(locale);
        } else {
            return getLocaleLanguage(locale) + JOINT_UNDERLINE + getLocaleCountry(locale);
        }
    }

    /**
     * 获取系统当前的国家
     *
     * @return 国家编码
     */
    public static String getCountry() {
        // Reads the JVM default locale, not the Resources configuration that getLocale uses.
        return Locale.getDefault().getCountry();
    }

    /**
     * 获取当前的语言和国家
     *
     * @return 当前的语言和国家
     */
    public static String getI18N() {
        String i18N = getResI18N();
        if (StringUtils.isNotEmpty(i18N)) {
            return i18N;
        }
        // An empty resource string falls through to the configured locale, e.g. fr-FR gives
        // "fr_FR", with both parts cut to two characters.
        Resources resources = getResources(AppContext.getContext());
        Locale locale = resources.getConfiguration().locale;
        return (getLocaleLanguage(locale) + JOINT_UNDERLINE + getLocaleCountry(locale));
    }

    /**
     * 获取系统默认的语言编码
     *
     * @return 当前的语言编码
     */
    public static String getLanguage() {
        // Every is* check below goes through this, so they follow the default locale rather than
        // the resources.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取当前的语言和国家
     *
     * @return 当前的语言和国家
     */
    public static Locale getLocale() {
        Resources resources = getResources(AppContext.getContext());
        return resources.getConfiguration().locale;
    }

    /**
     * 获取国家编码，超过两位时截取前两位
     *
     * @param locale 语言对象
     * @return 取前两位
     */
    private static String getLocaleCountry(Locale locale) {
        // A country code longer than two characters is cut to its first two; a null country is not
        // cut.
        String country = locale.getCountry();
        if (country != null && country.length() > CUT_STRING_NUMBER) {
            country = StringUtils.cutString(country, 0, CUT_STRING_NUMBER);
        }
        return StringUtils.emptyIfBlank(country);
    }

    /**
     * 获取语言编码，超过两位时截取前两位
     *
     * @param locale 语言对象
     * @return 取前两位
     */
    private static String getLocaleLanguage(Locale locale) {
        // The language is cut the same way, e.g. "fil" becomes "fi".
        String language = locale.getLanguage();
        if (language != null && language.length() > CUT_STRING_NUMBER) {
            language = StringUtils.cutString(language, 0, CUT_STRING_NUMBER);
        }
        return StringUtils.emptyIfBlank(language);
    }

    /**
     * Returns "" unless the default language is zh, ug, bo or en. In those cases the value comes
     * from a string resource, so it follows the app's resource selection.
     */
    private static String getResI18N() {
        final String language = getLanguage();
        if (!CHINESE_AREA_SUPPORT_LANGUAGE.contains(language)) {
            return "";
        }

        return getResources(AppContext.getContext()).getString(R.string.HVI_i18N);
    }

    /**
     * Returns the context's resources when both the context and its resources are non-null;
     * otherwise it asks AppContext.getContext() again.
     */
    private static Resources getResources(Context context) {
        if (context != null) {
            Resources resource = context.getResources();
            if (resource != null) {
                return resource;
            }
        }

        return AppContext.getContext().getResources();
    }

    /**
     * 获取当前的语言和国家
     *
     * @return 当前的语言和国家
     */
    public static String getWholeI18N() {
        // Same as getI18N but keeps language and country at full length, e.g. "fil" stays "fil"
        // where getI18N gives "fi".
        String i18N = getResI18N();
        if (StringUtils.isNotEmpty(i18N)) {
            return i18N;
        }
        Resources resources = getResources(AppContext.getContext());
        Locale locale = resources.getConfiguration().locale;
        return (StringUtils.emptyIfBlank(locale.getLanguage())
                + JOINT_UNDERLINE + StringUtils.emptyIfBlank(locale.getCountry()));
    }

    /**
     * 阿拉伯语判断
     *
     * @return Arabic
     */
    public static boolean isArabic() {
        final String language = getLanguage();
        return ARABIC_LANGUAGE.equals(language);
    }

    /**
     * 判断当前语言是否是英语
     *
     * @return 是英语返回true 否则返回false
     */
    public static boolean isEn() {
        return EN_LANGUAGE.equals(getLanguage());
    }

    /**
     * 做UI优化，几种特殊语言为从右向左书写
     *
     * @return 是RTL语言
     */
    public static boolean isRTL() {
        // Right-to-left check on the default language code: ar, fa, iw, ur and ug.
        final String language = getLanguage();
        return (ARABIC_LANGUAGE.equals(language)
                || FARSI_LANGUAGE.equals(language)
                || IW_LANGUAGE.equals(language)
                || URDU_LANGUAGE.equals(language)
                || UG_LANGUAGE.equals(language));
    }

    /**
     * urdu乌尔都语判断
     *
     * @return urdu
     */
    public static boolean isUrdu() {
        final String language = getLanguage();
        return URDU_LANGUAGE.equals(language);
    }

    /**
     * 判断当前语言是否是中文
     *
     * @return 是中文返回true 否则返回false
     */
    public static boolean isZh() {
        return CHINESE_LANGUAGE.equals(getLanguage());
    }
}
