/*
 * Builds a fixed version string once, when the class loads, by appending a readable build time to
 * a version number. getBuildTime parses a "yyyy-MM-dd HH:mm:ss" text and rebuilds it as month
 * abbreviation, day, year and then "/" plus the time. getMonthEn supplies the month abbreviation.
 */
package com.huawei.playerinterface.version;

import com.huawei.dmpbase.PlayerLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class PlayerVersion {
    private static final String TAG = "PlayerVersion";

    /**
     * Computed in the static initializer; if the timestamp fails to parse, the parentheses hold an
     * empty string.
     */
    public static final String PLAYER_VERSION = "1.2.13.303(" + getBuildTime("2021-01-27 22:47:22") + ")";

    public static String getVersion() {
        return PLAYER_VERSION;
    }

    public static String getBuildTime(String dataTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String tendData = "";
        try {
            if (dataTime != null) {
                Date date = dateFormat.parse(dataTime);
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                String tend = timeFormat.format(date);
                int year = instance.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so adding 1 gives 1..12, the range getMonthEn
                // accepts.
                int month = instance.get(Calendar.MONTH) + 1;
                int day = instance.get(Calendar.DAY_OF_MONTH);
                tendData = getMonthEn(month) + " " + day + " " + year + "/" + tend;
            }
        } catch (ParseException e) {
            // A parse failure is logged and not rethrown, so callers get "" instead of an
            // exception.
            PlayerLog.e(TAG, "getBuildTime: " + e.getMessage());
        }
        return tendData;
    }

    public static String getMonthEn(int month) {
        String[] mMonthEnDictionary = "Jan_Feb_Mar_Apr_May_Jun_Jul_Aug_Sep_Oct_Nov_Dec".split(String.valueOf("_".toCharArray()));
        // A month of 1 returns "Jan" and 12 returns "Dec"; 0 or 13 fall outside the 12 split
        // entries and return null.
        if (month > 0 && month <= mMonthEnDictionary.length) {
            return mMonthEnDictionary[month - 1];
        }
        return null;
    }
}
