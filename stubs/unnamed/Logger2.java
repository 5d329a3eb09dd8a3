// Stand-in for the JD makeup SDK's logger: writes to the Android log.
package unnamed;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "JdArMakeup";

    private Logger2() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warning(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void printException(Exception exception) {
        Log.e(TAG, "exception", exception);
    }

    public static void printThrowable(Throwable throwable) {
        Log.e(TAG, "throwable", throwable);
    }
}
