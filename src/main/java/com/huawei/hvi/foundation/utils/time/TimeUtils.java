/*
 * Formats the current or a given time with a pattern, using the device locale for display or
 * Locale.US for stable ASCII digits. It also parses fixed 14-digit UTC stamps. Every method builds
 * a new SimpleDateFormat because that class is not thread-safe, so calls share no formatter state.
 */
package com.huawei.hvi.foundation.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatting and parsing of times.
 */
public final class TimeUtils {
    private static final String UTC_TIME_FORMAT = "yyyyMMddHHmmss";

    private TimeUtils() {
    }

    /**
     * Now, in the user's locale and time zone.
     */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Now, with Locale.US so the digits stay ASCII.
     */
    public static String getCurrentTimeByUS(String pattern) {
        return formatTimeByUS(System.currentTimeMillis(), pattern);
    }

    public static String formatTimeByUS(long timeMillis, String pattern) {
        // The result is in the device's default time zone; only the locale is fixed.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    /**
     * Parses a UTC time written as yyyyMMddHHmmss; null when it does not parse.
     */
    public static Date utcToLocal(String utcTime) {
        if (utcTime == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(UTC_TIME_FORMAT, Locale.US);
        // Without this, the digits would be read as local time and the instant shifted by the zone
        // offset.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The returned Date is an instant with no zone, and showing it as local time is left
            // to format2LocaleTime with isUtc false. Parsing is lenient and reads from the start,
            // so any text after the 14 digits is ignored.
            return format.parse(utcTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date in the user's locale, in UTC or else in the local time zone; null for a null date.
     */
    public static String format2LocaleTime(Date date, String pattern, boolean isUtc) {
        if (date == null || pattern == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (isUtc) {
            // Without this, the formatter uses the device's default time zone.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(date);
    }
}
