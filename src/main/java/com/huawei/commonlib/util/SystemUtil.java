/*
 * Reads facts about the system: whether the build property named by KEY_EMUI_VERSION_NAME is set
 * and which version it holds, whether night mode is on, and the current locale mapped to a small
 * set of language tags. It also formats millisecond durations as clock text. The build property is
 * read by reflection on android.os.SystemProperties, and any failure there falls back to an empty
 * string, so the version checks then answer false. isNightMode returns false until ApplicationUtil
 * has been initialized.
 */
package com.huawei.commonlib.util;

import android.app.Application;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 系统工具类
 */
public class SystemUtil {
    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";

    private static final String SEMICOLON = ":";

    private static final int MINUTE = 60000;

    /**
     * One hour in milliseconds; formatTime adds an hours field from this value on.
     */
    private static final int HOURS = 3600000;

    private static final int SECOND = 1000;

    private SystemUtil() {
    }

    /**
     * 判断是否为华为系统
     *
     * @return 华为系统为true，否则为false
     */
    public static boolean isEMUI() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION_NAME, ""));
    }

    /**
     * 获取Emotion ui版本号字段
     *
     * @return Emotion ui版本号
     */
    public static String getEMUIVersion() {
        String result = "";
        if (isEMUI()) {
            result = getSystemProperty(KEY_EMUI_VERSION_NAME, "");
        }
        return result;
    }

    /**
     * 判断是否emui3.1系统
     *
     * @return 是:ture,否:false
     */
    public static boolean isEMUI3_1() {
        String emuiVersion = getEMUIVersion();
        // Accepts the exact value EmotionUI 3 or any value containing EmotionUI_3.1.
        // getEMUIVersion returns an empty string, not null, when the property is absent, so
        // contains is never called on null.
        return "EmotionUI 3".equals(emuiVersion) || emuiVersion.contains("EmotionUI_3.1");
    }

    /**
     * 判断是否emui3.0系统
     *
     * @return 是:ture,否:false
     */
    public static boolean isEMUI3_0() {
        String emuiVersion = getEMUIVersion();
        if (emuiVersion.contains("EmotionUI_3.0")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否emui3.x系统
     *
     * @return 是:ture,否:false
     */
    public static boolean isEMUI3_x() {
        return isEMUI3_0() || isEMUI3_1();
    }

    private static String getSystemProperty(String key, String defaultValue) {
        try {
            // SystemProperties is a hidden platform class, so it is loaded by name and its static
            // get(key, default) is called by reflection. The class object passed as the receiver
            // is ignored for a static method.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(clz, key, defaultValue);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取系统当前时间
     *
     * @return System.currentTimeMillis()
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * format time to "mm:ss" or "hh:mm:ss"
     *
     * @param time 输入时间毫秒
     * @return time string
     */
    public static String formatTime(int time) {
        SimpleDateFormat time_format;
        // Under one hour the output is mm:ss; for example, 125000 ms gives 02:05. From 3600000 up,
        // the output is HH:mm:ss.
        if (time < HOURS) {
            time_format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        }
        else {
            time_format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        }
        // 按时长格式化，不受本地时区偏移影响
        time_format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The int is widened to a millisecond timestamp counted from the epoch. Read in UTC, that
        // timestamp shows the elapsed duration.
        return time_format.format(time);
    }

    /**
     * 是否夜晚模式
     *
     * @return true:夜晚模式
     */
    public static boolean isNightMode() {
        Application application = ApplicationUtil.getInstance().getApplication();
        if (application == null) {
            return false;
        }
        // Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES counts, so an undefined
        // night mode reports false.
        int nightModeFlags = ApplicationUtil.getInstance().getApplication().getResources().getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 获取语言
     *
     * @return 语言
     */
    public static String getLocaleLang() {
        String stringLang = "en";
        String asrLanguage = stringLang;
        Locale currentLocale = Locale.getDefault();
        String language = currentLocale.toString();
        // Locale.toString puts a script after '#', for example zh_CN_#Hans. Any zh_CN locale whose
        // script is not Hans maps to zh_HK, while zh_CN with no script stays zh_CN. Locales other
        // than these three prefixes give en.
        if (language.startsWith("zh_CN")) {
            asrLanguage = "zh_CN";
            String[] parts = language.split("#"); // e.g. zh_CN#Hans. zh_CN#Hant
            if (parts.length == 2 && !parts[1].equalsIgnoreCase("Hans")) {
                asrLanguage = "zh_HK";
            }
        }
        else if (language.startsWith("bo_CN")) {
            asrLanguage = "bo_CN";
        }
        else if (language.startsWith("ug_CN")) {
            asrLanguage = "ug_CN";
        }
        return asrLanguage;
    }

}
