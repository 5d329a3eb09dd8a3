/*
 * Reports the current language and region as codes. The is* checks and getLanguage read the JVM
 * default locale, while getI18N, getAgreementLanguageCode and getLocale read the locale of the app
 * resources' configuration, so the two can differ. Codes are built from language and country parts
 * of at most two characters, joined by underscores.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.StringUtils;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * 语言处理工具类
 */
public final class LanguageUtils {
    private static final String ARABIC_LANGUAGE = "ar";
    private static final String FARSI_LANGUAGE = "fa";
    private static final String IW_LANGUAGE = "iw";
    private static final String UG_LANGUAGE = "ug";
    private static final String URDU_LANGUAGE = "ur";
    private static final String CHINESE_LANGUAGE = "zh";
    private static final String EN_LANGUAGE = "en";
    private static final int CUT_STRING_NUMBER = 2;
    private static final char JOINT_UNDERLINE = '_';

    private LanguageUtils() {
    }

    /**
     * 获取语言
     *
     * @return 语言
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取国家
     *
     * @return 国家
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * 是否是中文
     *
     * @return true 中文, false 非中文
     */
    public static boolean isZh() {
        return CHINESE_LANGUAGE.equals(getLanguage());
    }

    /**
     * 是否是英语
     *
     * @return true 英语, false 非英语
     */
    public static boolean isEn() {
        return EN_LANGUAGE.equals(getLanguage());
    }

    /**
     * 是否是乌尔都语
     *
     * @return true 乌尔都语, false 非乌尔都语
     */
    public static boolean isUrdu() {
        return URDU_LANGUAGE.equals(getLanguage());
    }

    /**
     * 是否是阿拉伯语
     *
     * @return true 阿拉伯语, false 非阿拉伯语
     */
    public static boolean isArabic() {
        return ARABIC_LANGUAGE.equals(getLanguage());
    }

    /**
     * 是否是从右到左的语言
     *
     * @return true RTL, false 非RTL
     */
    public static boolean isRTL() {
        String language = getLanguage();
        // The right-to-left check covers Arabic, Farsi, Hebrew under the legacy code iw that
        // Locale reports, Uyghur and Urdu.
        return ARABIC_LANGUAGE.equals(language)
            || FARSI_LANGUAGE.equals(language)
            || IW_LANGUAGE.equals(language)
            || URDU_LANGUAGE.equals(language)
            || UG_LANGUAGE.equals(language);
    }

    /**
     * Gets i18 n. 获取当前语言及所在地区，格式zh_CN
     *
     * @return i18n i18n
     */
    public static String getI18N() {
        // Produces language_country, e.g. zh_CN, from the resources' configuration locale rather
        // than the default locale.
        Locale locale = ResUtils.getResources().getConfiguration().locale;
        return getLocaleLanguage(locale) + JOINT_UNDERLINE + getLocaleCountry(locale);
    }

    /**
     * 获取当前语言及所在地
     * 格式zh_CN  zh_Hans_CN
     *
     * @return 语言代码
     */
    public static String getAgreementLanguageCode() {
        Locale locale = ResUtils.getResources().getConfiguration().locale;
        // Before Android N only the single configuration locale is read, so the script part is
        // never included.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return getLocaleLanguage(locale) + JOINT_UNDERLINE + getLocaleCountry(locale);
        }

        //处理Android N版本及以上
        LocaleList localeList = ResUtils.getResources().getConfiguration().getLocales();
        Locale preferLocale = locale;
        String scriptCode = "";
        // From N on, the first entry of the locale list is the preferred one. Its script, e.g.
        // Hans, goes between language and country, giving zh_Hans_CN. With an empty list the
        // configuration locale is used without a script.
        if (localeList != null && !localeList.isEmpty()) {
            preferLocale = localeList.get(0);
            scriptCode = StringUtils.emptyIfBlank(preferLocale.getScript());
        }
        //返回主语言
        if (StringUtils.isNotEmpty(scriptCode)) {
            return getLocaleLanguage(preferLocale) + JOINT_UNDERLINE + scriptCode + JOINT_UNDERLINE
                + getLocaleCountry(preferLocale);
        } else {
            return getLocaleLanguage(preferLocale) + JOINT_UNDERLINE + getLocaleCountry(preferLocale);
        }
    }

    /**
     * 处理语言标签
     *
     * @param preferLocale 配置信息
     * @return String
     */
    private static String getLocaleLanguage(Locale preferLocale) {
        String languageCode = preferLocale.getLanguage();
        // Language codes longer than two characters are cut to their first two with
        // StringUtils.cutString, e.g. fil becomes fi.
        languageCode = languageCode != null && languageCode.length() > CUT_STRING_NUMBER
            ? StringUtils.cutString(languageCode, 0, CUT_STRING_NUMBER)
            : languageCode;
        return StringUtils.emptyIfBlank(languageCode);
    }

    /**
     * 处理地区标签
     *
     * @param preferLocale 配置信息
     * @return String
     */
    private static String getLocaleCountry(Locale preferLocale) {
        String countryCode = preferLocale.getCountry();
        // The country code is cut to two characters the same way.
        countryCode = countryCode != null && countryCode.length() > CUT_STRING_NUMBER
            ? StringUtils.cutString(countryCode, 0, CUT_STRING_NUMBER)
            : countryCode;
        return StringUtils.emptyIfBlank(countryCode);
    }

    /**
     * 获取Locale
     *
     * @return locale
     */
    public static Locale getLocale() {
        return ResUtils.getResources().getConfiguration().locale;
    }
}
