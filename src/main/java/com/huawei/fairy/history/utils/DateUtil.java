package com.huawei.fairy.history.utils;

import com.huawei.fairy.history.R;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期处理工具类
 *
 */

public class DateUtil {

    private static final String TAG = "DateUtil";

    /**
     * 获取年月的格式化字符串
     *
     * @param timeDate 需要格式化的时间
     * @return 年月格式化字符串
     */
    public static String getYearAndMonth(long timeDate) {
        // The pattern comes from a resource, so it can vary by resource configuration. The English
        // locale fixes digits and month names.
        SimpleDateFormat formatter =
                new SimpleDateFormat(AppContext.getContext().
                        getString(R.string.year_month_str_format), Locale.ENGLISH);
        return formatter.format(new Date(timeDate));
    }

    /**
     * 获取时、分时间的格式化字符串
     *
     * @param timeDate 需要格式化的时间
     * @return 时、分格式化字符串
     */
    public static String getTimeOfDay(long timeDate) {

        // Formats in the default time zone, on a 24-hour clock: 14:05 stays "14:05".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        return formatter.format(new Date(timeDate));
    }

    /**
     * 获取由年龄转换成的生日字符串
     *
     * @param age 年龄
     * @return 年月日格式化的生日字符串
     */
    public static String getBirthdayFromAge(int age) {
        // 将年龄转化为生日日期
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // The current date minus age years keeps today's month and day. Age 30 on 2024-06-15 gives
        // "1994-06-15".
        Calendar calDate = Calendar.getInstance();
        calDate.setTime(new Date());
        calDate.set(Calendar.YEAR, calDate.get(Calendar.YEAR) - age);
        return formatter.format(calDate.getTime());
    }

    /**
     * 从生日字符串获取所对应的年龄。
     *
     * @param birthday
     *            用户的生日
     * @return 生日所对应的年龄
     */
    public static int getAgeFromBirthday(String birthday) {
        // Whole years since the birthday: born 2000-12-31 and checked on 2024-01-01 gives 23. A
        // future birthday gives a negative age.
        int age = 0;
        String pattern = "yyyy-MM-dd";
        // A new formatter is made on every call because SimpleDateFormat must not be shared across
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // 从生日字符串解析生日对应的Date数据
        Date birthDate = getDateFromString(birthday, formatter);

        if (birthDate == null) {
            // 转换日期失败的情况下，返回默认年龄18岁
            return 18;
        }

        Calendar calDate = Calendar.getInstance();
        calDate.setTime(birthDate);

        // 出生的年份
        int birthYear = calDate.get(Calendar.YEAR);

        // 当前的日期
        Date now = new Date();
        calDate.setTime(now);

        // 当前的年份
        int nowYear = calDate.get(Calendar.YEAR);
        // 年份相减，今年生日未到再减一岁
        age = nowYear - birthYear;
        calDate.add(Calendar.YEAR, -age);
        if (calDate.getTime().before(birthDate)) {
            age--;
        }

        return age;
    }

    /**
     * Returns null when parsing fails, after logging. SimpleDateFormat is lenient by default, so
     * out-of-range parts such as month 13 roll over instead of failing.
     */
    public static Date getDateFromString(String dateString, SimpleDateFormat format) {
        Date date = null;
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            Logger.e(TAG, "getDateFromString failed ", e);
        }

        return date;
    }

    /**
     * Each byte becomes two uppercase hex digits, so {0x0A, 0xFF} gives "0AFF". A null or empty
     * array gives "".
     */
    public static String byteToHex(byte[] b) {
        if (b == null || b.length == 0) {
            return "";
        }

        StringBuilder hs = new StringBuilder();

        for (byte aB : b) {
            // The & 0xFF turns negative bytes into 0 to 255, so a byte of -1 gives "ff", not
            // "ffffffff".
            String stmp = Integer.toHexString(aB & 0xFF);
            if (1 == stmp.length()) {
                hs.append("0").append(stmp);
            } else {
                hs.append(stmp);
            }
        }
        return hs.toString().toUpperCase(Locale.ENGLISH).trim();

    }

    /**
     * Birthday text of a time, in the "yyyy-MM-dd" form the profile keeps, e.g. "1999-01-01".
     */
    public static String getBirthdayStr(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(timeStamp));
    }

    /**
     * Year, month and day of a time, e.g. "2018.09.21".
     */
    public static String getDayString(long timeStamp) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(new Date(timeStamp));
    }

    /**
     * The time a "yyyy-MM-dd HH:mm:ss" text names, or 0 when it cannot be read.
     */
    public static long timeMillsFormatFromString(String time) {
        Date date = getDateFromString(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH));
        return date == null ? 0 : date.getTime();
    }

    /**
     * The last millisecond of the week (Monday to Sunday) that holds the time.
     */
    public static long getThisWeekEnd(long timeStamp) {
        Calendar calendar = dayStart(timeStamp);
        calendar.add(Calendar.DAY_OF_MONTH, 7 - (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * The last millisecond of the month that holds the time.
     */
    public static long getThisMonthEnd(long timeStamp) {
        Calendar calendar = dayStart(timeStamp);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * The end of the week (type 0) or of the month (type 1) that starts at the time.
     */
    public static long getEndTime(long startTime, int type) {
        return type == 0 ? getThisWeekEnd(startTime) : getThisMonthEnd(startTime);
    }

    /**
     * Title of the week report of a week start: its first and last day, e.g. "9.17-9.23".
     */
    public static String getWeekReportTitle(long weekStart) {
        SimpleDateFormat format = new SimpleDateFormat("M.d", Locale.ENGLISH);
        return format.format(new Date(weekStart)) + "-" + format.format(new Date(getThisWeekEnd(weekStart)));
    }

    /**
     * Whole days from the day of timeB to the day of timeA.
     */
    public static int getGapDay(long timeA, long timeB) {
        return (int) ((dayStart(timeA).getTimeInMillis() - dayStart(timeB).getTimeInMillis()) / (24L * 60 * 60 * 1000));
    }

    private static Calendar dayStart(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
