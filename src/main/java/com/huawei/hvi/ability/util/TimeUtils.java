/*
 * Static helpers that format the current or a given time and parse the compact yyyyMMddHHmmss
 * form, building a new SimpleDateFormat on each call because that class is not thread-safe.
 */
package com.huawei.hvi.ability.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting and parsing of times.
 */
public final class TimeUtils {
    private static final String LONG_TIME_FORMAT = "yyyyMMddHHmmss";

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
        // Only the locale is fixed; the default time zone still applies.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    /**
     * Now as milliseconds since the epoch (UTC), written as a number.
     */
    public static String getCurrentUtcTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Milliseconds of a local time written as yyyyMMddHHmmss; 0 when it does not parse.
     */
    public static long parseLongTime(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // The format is lenient by default, so out-of-range fields roll over, for example
            // month 13 becomes January of the next year; text after the fourteen digits is
            // ignored.
            Date date = new SimpleDateFormat(LONG_TIME_FORMAT, Locale.US).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
