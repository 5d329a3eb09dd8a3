package com.huawei.ai.util;

import android.text.TextUtils;

import com.huawei.ai.R;
import com.huawei.commonlib.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date util
 */
public class DateUtil {
    private static final String TAG = "DateUtil";

    private DateUtil() {
    }

    /**
     * Date formatting
     *
     * @param milliseconds unix timestamp
     * @return data string
     */
    private static String dateFormat(long milliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date(milliseconds);
        return simpleDateFormat.format(date);
    }

    /**
     * date format
     *
     * @param milliseconds unix timestamp
     * @return data string
     */
    public static String dateFormatNew(long milliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Date date = new Date(milliseconds);
        return simpleDateFormat.format(date);
    }

    /**
     * Determine whether they are the same day according to the timestamp
     *
     * @param timeA timestamp a
     * @param timeB timestamp b
     * @return true if both timestamps fall on the same day
     */
    public static boolean isSameDay(long timeA, long timeB) {
        // Both days come from the device's default time zone, so the result can change with it.
        String dateB = dateFormat(timeB);
        String dateA = dateFormat(timeA);
        return dateA.equals(dateB);
    }

    /**
     * Get the number of days between two timestamps
     *
     * @param timeA timestamp a
     * @param timeB timestamp b
     * @return the number of days
     */
    public static int getGapDay(long timeA, long timeB) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timeA);
        long dayA = (long) Math.floor((timeA + calendarA.get(Calendar.ZONE_OFFSET)
                + calendarA.get(Calendar.DST_OFFSET)) / 86400000.0);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(timeB);
        long dayB = (long) Math.floor((timeB + calendarB.get(Calendar.ZONE_OFFSET)
                + calendarB.get(Calendar.DST_OFFSET)) / 86400000.0);
        // Compares local calendar days counted from the epoch, so the year is taken into account;
        // e.g. Dec 31 and Jan 1 of the next year give 1.
        return (int) Math.abs(dayA - dayB);
    }

    /**
     * Convert string date to Date
     *
     * @param stringDate string date
     * @param simpleDateFormat date formatter
     * @return date
     */
    private static Date getDateFromString(String stringDate,
                                          SimpleDateFormat simpleDateFormat) {
        Date date = null;
        try {
            date = simpleDateFormat.parse(stringDate);
        } catch (ParseException e) {
            LogUtil.e(TAG, "getDateFromString Exception "
                    + e.getMessage());
        }

        return date;
    }

    /**
     * Calculate age based on birthday
     *
     * @param birthday birthday
     * @return age
     */
    public static int getAgeFromBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            // 18 is the fallback age for an empty or unparseable birthday.
            return 18;
        }
        int age = 18;
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = getDateFromString(birthday, simpleDateFormat);
        if (null == date) {
            return 18;
        }
        Calendar calendarBirthday = Calendar.getInstance();
        calendarBirthday.setTime(date);
        int yearBirthday = calendarBirthday.get(Calendar.YEAR);

        Calendar calendarToday = Calendar.getInstance();
        Date today = new Date();
        calendarToday.setTime(today);
        int yearToday = calendarToday.get(Calendar.YEAR);

        // Whole years since the birthday: a birthday of 2000-12-31 yields 23 until 2024-12-30 and
        // 24 on 2024-12-31.
        age = yearToday - yearBirthday;
        calendarToday.add(Calendar.YEAR, -age);
        if (calendarToday.getTime().before(date)) {
            age--;
        }
        return age;
    }

    /**
     * Age calculation by occurrence time
     *
     * @param birthday birthday
     * @param time time
     * @return age
     */
    public static int getAgeFromBirthday(String birthday, long time) {
        // Unlike the one-argument overload there is no empty check; an empty or unparseable string
        // fails to parse and falls back to 18.
        int age = 18;

        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = getDateFromString(birthday, simpleDateFormat);
        if (null == date) {
            return age;
        }

        Calendar calendarBirthday = Calendar.getInstance();
        calendarBirthday.setTime(date);
        int yearBirthday = calendarBirthday.get(Calendar.YEAR);

        Calendar calendarData = Calendar.getInstance();
        calendarData.setTimeInMillis(time);
        int yearData = calendarData.get(Calendar.YEAR);

        age = yearData - yearBirthday;
        calendarData.add(Calendar.YEAR, -age);
        if (calendarData.getTime().before(date)) {
            age--;
        }
        return age;
    }

    /**
     * Calculate birthday based on age
     *
     * @param age age
     * @return birthday
     */
    public static String getBirthdayFromAge(int age) {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        Date today = new Date();
        Calendar calendarToday = Calendar.getInstance();
        calendarToday.setTime(today);
        int yearToday = calendarToday.get(Calendar.YEAR);

        int yearBy = yearToday - age;
        // Keeps today's month and day and only moves the year back; on Feb 29 Calendar adjusts the
        // date when the target year is not a leap year.
        calendarToday.set(Calendar.YEAR, yearBy);

        return simpleDateFormat.format(calendarToday.getTime());
    }

    /**
     * Get skin test time string
     *
     * @param time time
     * @return date
     */
    public static String getSkinTestTime(long time) {
        String format = CommonUtil.getContext().getString(
                R.string.year_month_str_format_two);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Get skin test time string
     *
     * @param time timestamp
     * @return date
     */
    public static String getSkinTestData(long time) {
        String format = CommonUtil.getContext().getString(
                R.string.year_month_str_format_three);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Returns true if the ultraviolet test time is at night
     *
     * @param time timestamp
     * @return If true, it is night
     */
    public static boolean isEvening(long time) {
        String timeStr = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeStr, Locale.CHINA);
        String today = simpleDateFormat.format(new Date(time));
        // Characters 11 to 13 of "yyyy-MM-dd HH:mm:ss" are the two hour digits, given a four-digit
        // year; night means before 06:00 or from 19:00 onwards.
        int hour = Integer.parseInt(today.substring(11, 13));
        // Hour 18 itself counts as day; only 19 to 23 and 0 to 5 count as night.
        return hour < 6 || hour > 18;
    }

    /**
     * Extract date yyyy-MM-dd
     *
     * @return date
     */
    public static String getCurrentDateString() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * Extract date yyyy-MM-dd
     *
     * @param dateString dateString
     * @return date
     * @throws ParseException java.text.ParseException.
     */
    public static Date dateFromString(String dateString) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return simpleDateFormat.parse(dateString);
    }

    /**
     * Get the current week
     *
     * @return day of week
     */
    public static int getWeek() {
        Calendar calendar = Calendar.getInstance();
        // Maps Calendar's Sunday-first codes to 1 for Monday through 7 for Sunday; 8 is returned
        // only for an unexpected code.
        int weekDayCode = calendar.get(Calendar.DAY_OF_WEEK);
        switch (weekDayCode) {
            case Calendar.MONDAY:
                return 1;
            case Calendar.TUESDAY:
                return 2;
            case Calendar.WEDNESDAY:
                return 3;
            case Calendar.THURSDAY:
                return 4;
            case Calendar.FRIDAY:
                return 5;
            case Calendar.SATURDAY:
                return 6;
            case Calendar.SUNDAY:
                return 7;
            default:
                LogUtil.i("default", "default");
                return 8;
        }
    }
}
