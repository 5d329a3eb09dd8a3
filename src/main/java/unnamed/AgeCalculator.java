package unnamed;

import com.huawei.ai.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Ages and dates of skin test records; the date rules are those of DateUtil.
 */
public final class AgeCalculator {
    private AgeCalculator() {
    }

    /**
     * @param birthday yyyy-MM-dd
     * @param timestamp the time of the record
     * @return the age at the time of the record
     */
    public static int getAge(String birthday, long timestamp) {
        return DateUtil.getAgeFromBirthday(birthday, timestamp);
    }

    public static int calculateAge(String birthday, long timestamp) {
        return DateUtil.getAgeFromBirthday(birthday, timestamp);
    }

    public static String ageToBirthday(int age) {
        return DateUtil.getBirthdayFromAge(age);
    }

    public static String birthdayFromAge(int age) {
        return DateUtil.getBirthdayFromAge(age);
    }

    public static boolean isNightTime(long timestamp) {
        return DateUtil.isEvening(timestamp);
    }

    public static boolean isToday(long timestamp) {
        return DateUtil.isSameDay(timestamp, System.currentTimeMillis());
    }

    public static boolean checkTimeStamp(long timestamp) {
        return isToday(timestamp);
    }

    public static boolean judgeLeapYear(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return new GregorianCalendar().isLeapYear(calendar.get(Calendar.YEAR));
    }

    /**
     * The day, a space, then the time (the history cards set the part before the space large).
     */
    public static String formatDate(long timestamp) {
        return DateUtil.getSkinTestTime(timestamp)
            + new SimpleDateFormat(" HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }

    public static String formatCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * The day key of today's entries in the weather levels.
     */
    public static String getAgeGroup() {
        return DateUtil.getCurrentDateString();
    }
}
