/*
 * Null-tolerant helpers in which null mostly maps to "" or false, plus case changes and formatting
 * with a fixed locale and a lenient int parse. The methods stand alone except for a few links: the
 * "not" forms negate their partners, substring delegates to cutString, and the one-argument
 * cutString forwards to the range form with the full length as the end.
 */
package com.huawei.hvi.foundation.utils;

import java.util.Locale;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        // trim removes only characters up to U+0020, so spaces, tabs or newlines alone count as
        // blank, but a lone non-breaking space does not.
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Two nulls are equal; a null and a non-null are not.
     */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEqualIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    /**
     * The part from beginIndex to the end; "" for null or a begin outside the string.
     */
    public static String cutString(String str, int beginIndex) {
        if (str == null) {
            return "";
        }
        // Passing the length as the end lets the range form do all the bounds checks.
        return cutString(str, beginIndex, str.length());
    }

    /**
     * The part from beginIndex to endIndex, the end capped at the length; "" for null or a range
     * that holds nothing.
     */
    public static String cutString(String str, int beginIndex, int endIndex) {
        if (str == null) {
            return "";
        }
        // Capping the end means an overlong end never throws: cutString("hello", 1, 10) uses end 5
        // and gives "ello".
        int end = Math.min(endIndex, str.length());
        // A negative begin, or a begin past the capped end, gives "" rather than a
        // StringIndexOutOfBoundsException. For example, ("hello", 3, 2) and ("hello", 6) both
        // yield "". A negative end also lands here, since any begin of zero or more is past it.
        if (beginIndex < 0 || beginIndex > end) {
            return "";
        }
        return str.substring(beginIndex, end);
    }

    public static String substring(String str, int beginIndex) {
        return cutString(str, beginIndex);
    }

    public static String emptyIfBlank(String str) {
        return isBlank(str) ? "" : str;
    }

    public static String trimAndToString(String str) {
        return str == null ? "" : str.trim();
    }

    public static String str2UpperCase(String str) {
        // Locale.ENGLISH keeps the result independent of the device language, so "i" becomes "I"
        // even under a Turkish default locale.
        return str == null ? null : str.toUpperCase(Locale.ENGLISH);
    }

    public static String str2LowerCase(String str) {
        return str == null ? null : str.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Formats with Locale.US, so digits and separators do not follow the user's language.
     */
    public static String formatByUSLocale(String format, Object... args) {
        if (format == null) {
            return "";
        }
        return String.format(Locale.US, format, args);
    }

    /**
     * Formats with the user's locale, for text that is shown on screen.
     */
    public static String formatForShow(String format, Object... args) {
        if (format == null) {
            return "";
        }
        return String.format(Locale.getDefault(), format, args);
    }

    public static int stringToInt(String str, int defaultValue) {
        // Null, empty and whitespace-only input return the default without trying to parse.
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            // Surrounding whitespace is dropped first, so " 42 " parses to 42. Decimals such as
            // "4.2" and values beyond the int range throw and fall back to defaultValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Lower-case hex, two digits a byte; "" for null.
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask after the shift drops the sign extension, so a negative byte such as -1
            // (0xFF) gives "ff" rather than a bad index.
            builder.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * The part after the last separator, e.g. ("a.b.C", ".") gives "C".
     */
    public static String subClassName(String className, String separator) {
        if (className == null || separator == null) {
            // Null in either argument returns className unchanged, so a null name gives null here,
            // unlike the "" that cutString returns.
            return className;
        }
        int index = className.lastIndexOf(separator);
        // When the separator is absent the whole name comes back. The start skips the full
        // separator length, so a multi-character separator such as "::" is not left in the result.
        return index < 0 ? className : className.substring(index + separator.length());
    }
}
