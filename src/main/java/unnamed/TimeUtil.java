package unnamed;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    public static long getThreeMonthsBefore(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(j));
        // Field 2 is Calendar.MONTH. Calendar clamps the day, so May 31 becomes Feb 28 or 29. The
        // default time zone is used.
        instance.add(2, -3);
        return instance.getTime().getTime();
    }

    public static long getZeroTime(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(j));
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }
}
