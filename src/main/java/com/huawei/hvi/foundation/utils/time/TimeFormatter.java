/*
 * Turns millisecond counts and date strings into display text. Durations become clock-style
 * strings through integer arithmetic, epoch instants become time-of-day text through
 * SimpleDateFormat, compact yyyyMMdd dates are rewritten with dashes, and UTC strings are passed
 * to TimeUtils to be converted and formatted as local time. All methods are static and share no
 * mutable state, and every SimpleDateFormat is created per call, so no formatter instance is
 * shared between threads.
 */
package com.huawei.hvi.foundation.utils.time;

import android.text.TextUtils;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类的介绍:时间格式化
 */

public class TimeFormatter {
    /** 用于普通时间格式化, 会丢失日期信息 */
    private static final String TIME_FORMAT_NORMAL = "HH:mm:ss";

    /** 毫秒单位转换 */
    public static final long MILLISECOND_CONVERT_UNIT = 1000L;

    /** 分钟单位转换 */
    private static final long TIME_CONVERT_UNIT = 60L;

    /** HH:mm */
    public static final String HOUR_MINUTE_FORMAT = "HH:mm";

    /** 时间格式 */
    public static final String TIME_FORMAT = "yyyyMMddHHmmss";

    /** 时间格式 */
    public static final String TIME_FORMAT_MINUTE = "yyyyMMddHHmm";

    /** 时间格式 */
    public static final String TIME_FORMAT_TIME = "HHmmss";

    /** 日期格式 */
    public static final String TIME_FORMAT_DAY = "yyyyMMdd";

    /** 默认上线时间格式 */
    public static final String ONLINE_TIME_DEFAULT = "M/d";

    public static final String TO_TIME_PATTERN = "yyyy.MM.dd";

    public static final String FROM_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final String TO_CUSTOM_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";

    private static final String TAG = "TimeFormatter";

    /**
     * Gets format local time.
     *
     * @param utcTime the utc time
     * @return the format local time
     */
    public static String getFormatLocalTime(String utcTime) {
        // Uses TIME_FORMAT as the output pattern.
        return getFormatLocalTime(TIME_FORMAT, utcTime);
    }

    /**
     * Gets format local time.
     *
     * @param timePatten the time patten
     * @param utcTime the utc time
     * @return the format local time
     */
    public static String getFormatLocalTime(String timePatten, String utcTime) {
        String timeString = null;
        // Null or empty input skips conversion, so the result is null rather than an empty string.
        if (!TextUtils.isEmpty(utcTime)) {
            Date date = TimeUtils.utcToLocal(utcTime);
            timeString = TimeUtils.format2LocaleTime(date, timePatten, false);
        }
        return timeString;
    }

    /**
     * Format 24 hours standard string.方法用于返回24小时格式
     *
     * @param timeInMs the time in ms
     * @return the string
     */
    public static String msTo24HoursStandard(long timeInMs) {
        // Seconds within the minute; sub-second milliseconds are truncated. For 3,725,000 ms: 3725
        // s % 60 = 5.
        long second = timeInMs / TimeFormatter.MILLISECOND_CONVERT_UNIT % TimeFormatter.TIME_CONVERT_UNIT;
        // Minutes within the hour: 3725 / 60 = 62, then 62 % 60 = 2.
        long minute = timeInMs / TimeFormatter.MILLISECOND_CONVERT_UNIT / TimeFormatter.TIME_CONVERT_UNIT
                % TimeFormatter.TIME_CONVERT_UNIT;
        // Hours are not wrapped at 24, so 3,725,000 ms gives 01:02:05 and 90,000,000 ms gives
        // 25:00:00.
        long hour = timeInMs / TimeFormatter.MILLISECOND_CONVERT_UNIT / TimeFormatter.TIME_CONVERT_UNIT
                / TimeFormatter.TIME_CONVERT_UNIT;
        return StringUtils.formatForShow("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 用于返回24小时格式
     *
     * @param timeInMs the time in ms
     * @return Format 24 hours string.  string
     */
    public static String msTo24hours(long timeInMs) {
        long second = timeInMs / TimeFormatter.MILLISECOND_CONVERT_UNIT % TimeFormatter.TIME_CONVERT_UNIT;
        // Total minutes, left unwrapped so that the short form can show more than 59 only if the
        // hour test below fails, which it never does at 60 or more.
        long minute = timeInMs / TimeFormatter.MILLISECOND_CONVERT_UNIT / TimeFormatter.TIME_CONVERT_UNIT;
        long hour = timeInMs / TimeFormatter.MILLISECOND_CONVERT_UNIT / TimeFormatter.TIME_CONVERT_UNIT
                / TimeFormatter.TIME_CONVERT_UNIT;
        // The hour field and the minute wrap apply only from one full hour upward: 3,725,000 ms
        // gives 01:02:05, while 125,000 ms gives 02:05.
        if (hour > 0) {
            minute = minute % TimeFormatter.TIME_CONVERT_UNIT;
            return StringUtils.formatForShow("%02d:%02d:%02d", hour, minute, second);
        }
        return StringUtils.formatForShow("%02d:%02d", minute, second);
    }

    /**
     * 四舍五入的方式得到秒
     *
     * @param time the time
     * @return min:sec string
     */
    public static String msTo24hoursRoundOffSec(long time) {
        // Rounds to the nearest second instead of truncating. 59,600 ms rounds to 60 s, so second
        // wraps to 0 and minute becomes 1, giving 01:00.
        long second = Math.round((float) time / (float) TimeFormatter.MILLISECOND_CONVERT_UNIT) % TimeFormatter.TIME_CONVERT_UNIT;
        long minute = Math.round((float) time / (float) TimeFormatter.MILLISECOND_CONVERT_UNIT) / TimeFormatter.TIME_CONVERT_UNIT;
        long hour = Math.round((float) time / (float) TimeFormatter.MILLISECOND_CONVERT_UNIT) / TimeFormatter.TIME_CONVERT_UNIT
                / TimeFormatter.TIME_CONVERT_UNIT;
        // Same branching as msTo24hours, applied to the rounded second count.
        if (hour > 0) {
            minute = minute % TimeFormatter.TIME_CONVERT_UNIT;
            return StringUtils.formatForShow("%02d:%02d:%02d", hour, minute, second);
        }
        return StringUtils.formatForShow("%02d:%02d", minute, second);
    }

    /**
     * 获取当前系统时间
     *
     * @return 字符串格式的当前系统时间
     */
    public static String getCurrentTimeFormated() {
        long time = System.currentTimeMillis();
        // Prints the current wall-clock time of day in the default time zone and drops the date.
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat formatter = new SimpleDateFormat(TIME_FORMAT_NORMAL, Locale.US);
        return formatter.format(time);
    }

    /**
     * 获取时间
     *
     * @param timeInMs the time in ms
     * @return string string
     */
    public static String getTimeFormated(long timeInMs) {
        SimpleDateFormat formatter = new SimpleDateFormat(TIME_FORMAT_NORMAL, Locale.US);
        // The argument is treated as an epoch instant, not as a duration. In a UTC+8 zone, 0
        // prints 08:00:00.
        return formatter.format(timeInMs);
    }

    /**
     * Gets date format.方法用于返回时间格式化的字符串
     *
     * @param dateStr the date str
     * @return the date format
     */
    public static String getDateFormat(String dateStr) {
        if (StringUtils.isEmpty(dateStr)) {
            return "";
        }
        // Both formatters use the default locale and time zone. Parsing is lenient by default, so
        // 20181332 rolls over to 2019-02-01 instead of failing.
        SimpleDateFormat sinput = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat soutput = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = "";
        try {
            Date dt = sinput.parse(dateStr);
            if (dt != null) {
                strDate = soutput.format(dt);
            }
        } catch (ParseException e) {
            // Unparseable input is logged and yields the empty string, the same result as empty
            // input.
            Log.e(TAG, "getDateFormat Catch ParseException error.", e);
        }
        return strDate;
    }

}
