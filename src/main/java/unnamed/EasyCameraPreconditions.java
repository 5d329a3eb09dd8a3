package unnamed;

/**
 * EasyCamera条件校验工具类，条件不满足时记录日志并返回false
 **/
public class EasyCameraPreconditions {
    /**
     * These checks log and return false instead of throwing, even though the signatures declare
     * IllegalStateException.
     */
    private static final String LOG_TAG = "EasyCamera";

    /**
     * Checks an expression. If it is false, the message is logged and
     * false is returned.
     *
     * @param errorMessage message logged when the expression is false
     * @param isCorrect    the result of a boolean expression, correct if true
     * @return the result of a boolean expression, correct if true
     */
    public static boolean checkCondition(String errorMessage, boolean isCorrect)
            throws IllegalStateException {
        // Logs only on failure, so a passing check costs nothing beyond the branch.
        if (isCorrect) {
            return true;
        }
        EasyCameraLogger.warn(LOG_TAG, errorMessage);
        return false;
    }

    /**
     * Checks that the reference is not null. If it is null, the message is
     * logged and false is returned.
     *
     * @param message message logged when the reference is null
     * @param ref     the reference to check
     * @param <T>     generic type
     * @return true if ref is not null, otherwise false
     */
    public static <T> boolean checkNotNull(String message, T ref)
            throws IllegalStateException {
        // Logs the given message at warn level only when ref is null, and returns whether ref is
        // non-null.
        if (ref != null) {
            return true;
        }
        EasyCameraLogger.warn(LOG_TAG, message);
        return false;
    }

    /**
     * Log information when catchs exception
     *
     * @param knownInfo         the information that already known
     * @param throwableCaught   the exception that catched
     */
    public static void logException(String knownInfo, Throwable throwableCaught)
            throws IllegalStateException {
        // Always logs at error level with the throwable attached. Unlike the checks, it has no
        // return value.
        EasyCameraLogger.errorWithThrowable(LOG_TAG, knownInfo, throwableCaught);
    }
}
