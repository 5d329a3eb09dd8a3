/*
 * Date helpers built on SimpleDateFormat and Calendar in the device's default time zone. They
 * cover expiry checks, fixed and pattern formatting, a morning or afternoon label, and same-day
 * and same-week tests. A pattern may start with a bracketed literal prefix, which
 * splitFormatPrefix cuts off so that the format methods prepend it unchanged.
 */
package unnamed;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date util
 */
public class DateUtils {
    /**
     * A non-positive timestamp counts as expired; otherwise expiry is true only when strictly more
     * than validDiff ms have passed since timeDiff.
     */
    public static boolean isExpired(long timeDiff, long validDiff) {
        // With validDiff 60000, a timestamp 60000 ms old is still valid and one 60001 ms old is
        // expired. A future timestamp is never expired for a non-negative validDiff.
        if (timeDiff > 0) {
            return System.currentTimeMillis() - timeDiff > validDiff;
        } else {
            return true;
        }
    }

    public static String formatDate(long timeInMillis) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the English locale
        // keeps digits ASCII regardless of device settings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(new Date(timeInMillis));
    }


    /**
     * time format pattern may start with a literal prefix "[...<separator>]"
     *
     * @param s "[z_]yyyy-MM-dd"
     * @return {pattern, prefix}, or null if there is no prefix
     */
    public static String[] splitFormatPrefix(String s) {
        // Stays -1 when a "[" prefix has neither "_" nor "]", so the method returns null.
        int index = -1;
        // A pattern without a leading "[" always gives null, even if it contains "_" or "]".
        if (s.startsWith("[")) {
            // "_" wins over "]" and the last occurrence is used: "[z_]yyyy-MM-dd" splits after "_"
            // into {"]yyyy-MM-dd", "[z_"}.
            if (s.contains("_")) {
                // Any "_" counts, even one past the "]", so "[z]yyyy_MM" splits into {"MM",
                // "[z]yyyy_"}.
                index = s.lastIndexOf("_") + 1;
            } else if (s.contains("]")) {
                // With no "_", "[abc]yyyy" splits into {"yyyy", "[abc]"}.
                index = s.lastIndexOf("]") + 1;
            }

            if (index != -1) {
                // Element 0 is the pattern after the prefix, element 1 the literal prefix
                // including the separator.
                return new String[] {s.substring(index), s.substring(0, index)};
            }
        }
        return null;
    }

    /**
     * @param pattern now support pattern as "[z_]yyyy-MM-dd"
     */
    public static String formatPatternEnglish(long timeInMillis, String pattern) {
        // The prefix is prepended verbatim, so it is never interpreted as pattern letters.
        String[] split = splitFormatPrefix(pattern);
        if (split == null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
            return sdf.format(new Date(timeInMillis));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(split[0], Locale.ENGLISH);
            // The parts rejoin: "[z_" plus "]1970-01-01" gives "[z_]1970-01-01" for 0 ms in UTC,
            // because the "]" left in the pattern prints as a literal.
            return split[1] + sdf.format(new Date(timeInMillis));
        }
    }

    /**
     * @param pattern now support pattern as "[z_]yyyy-MM-dd"
     */
    public static String formatPatternLocale(long timeInMillis, String pattern) {
        // Splits exactly as formatPatternEnglish does; only the formatter's locale differs.
        String[] split = splitFormatPrefix(pattern);
        if (split == null) {
            // Uses the device locale, so digits and month names may differ from
            // formatPatternEnglish.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            return sdf.format(new Date(timeInMillis));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(split[0], Locale.getDefault());
            return split[1] + sdf.format(new Date(timeInMillis));
        }
    }

    public static String formatCompactDateTime(long timeInMillis) {
        // Example: 0 ms in UTC gives "19700101000000"; the default time zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        return sdf.format(new Date(timeInMillis));
    }

    /**
     * Unboxes time, so a null Long throws NullPointerException.
     */
    public static String getDayPeriodText(Long time) {
        // Calendar uses the default time zone, so AM or PM follows local wall time, and 12:00
        // counts as PM.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int ampm = cal.get(Calendar.AM_PM);
        if (ampm == Calendar.AM) {
            // The string resources must contain one %s placeholder for the 24-hour "HH:mm" time.
            return String.format(Locale.ENGLISH,
                    AppContext.getContext().getString(R.string.str_morning),
                    DateUtils.formatPatternLocale(time, "HH:mm"));
        } else if (ampm == Calendar.PM) {
            return String.format(Locale.ENGLISH,
                    AppContext.getContext().getString(R.string.str_afternoon),
                    DateUtils.formatPatternLocale(time, "HH:mm"));
        }
        // Unreachable in practice, since AM_PM is always AM or PM.
        return "";
    }

    /**
     * Compares "yyyy-MM-dd" strings in the default time zone, so it is a calendar-day match, not a
     * 24-hour window.
     */
    public static boolean isSameDay(long time1, long time2) {
        // Example: 23:59 and 00:01 on the next local day are two minutes apart but not the same
        // day.
        String date1 = formatDate(time2);
        return formatDate(time1).equals(date1);
    }

    public static boolean isSameWeek(Date date) {
        if (date == null) {
            return false;
        }
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarSam = Calendar.getInstance();

        Date now = new Date();
        calendarNow.setTime(now);
        calendarSam.setTime(date);

        // Contrast week by WeekOfYear; the dates must also lie within eight days of each other, so a
        // matching week number from another year does not count, while a week spanning new year does
        long diff = Math.abs(now.getTime() - date.getTime());
        // WEEK_OF_YEAR depends on the default locale's first day of the week, so a Sunday and the
        // Monday after it may count as different weeks. Because of Math.abs, a future date can
        // match too.
        if (calendarNow.get(Calendar.WEEK_OF_YEAR)
                == calendarSam.get(Calendar.WEEK_OF_YEAR) && diff < 8L * 24 * 60 * 60 * 1000) {
            return true;
        }

        return false;
    }
}
