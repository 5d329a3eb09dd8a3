package unnamed;

public class CloudSettingsUtils {
    private static final String TAG = "CloudSettings-Util";

    /**
     * Safely convert the String to int
     *
     * @param intStr String
     * @return -1 if the conversion fails
     */
    public static int parseIntSafely(String intStr) {
        // -1 is also a value that parses successfully, so it cannot tell a failure apart from the
        // input "-1"; null input also ends in the catch.
        int result = -1;
        try {
            result = Integer.parseInt(intStr);
        } catch (Exception e) {
            ErrorLogger.error(TAG, "paseInt error " + e.getClass().getSimpleName(), true);
        }
        return result;
    }
}
