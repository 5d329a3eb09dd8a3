/*
 * Shifts epoch-millisecond times in the default time zone, either back three calendar months or to
 * the start of the same day.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    public static long getThreeMonthsBefore(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeMillis));
        // Calendar clamps the day, so May 31 becomes Feb 28 or 29. The
        // default time zone is used.
        calendar.add(Calendar.MONTH, -3);
        return calendar.getTime().getTime();
    }

    /**
     * Keeps year, month and day and zeroes every time field, giving local midnight of that day.
     */
    public static long getZeroTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeMillis));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
