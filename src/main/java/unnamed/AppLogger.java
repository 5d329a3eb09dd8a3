/*
 * Sends info, warning and error messages either to LogAdaptor or to android.util.Log. The single
 * INSTANCE checks once, in its constructor, whether the LogAdaptor class can be loaded at runtime.
 * Each method then branches on that cached flag.
 */
package unnamed;

import android.util.Log;

import com.huawei.appgallery.log.LogAdaptor;

class AppLogger {
    static final AppLogger INSTANCE = new AppLogger();

    /**
     * Detect LogAdaptor Class exist
     */
    private boolean logAdaptorPresent;

    private AppLogger() {
        try {
            // Class.forName throws ClassNotFoundException when the class is not on the runtime
            // classpath. The catch leaves the flag false, so the LogAdaptor casts below are
            // reached only when the class was found.
            Class.forName("com.huawei.appgallery.log.LogAdaptor");
            logAdaptorPresent = true;
        } catch (ClassNotFoundException e) {
            logAdaptorPresent = false;
        }
    }

    void logInfo(String tag, String msg) {
        if (logAdaptorPresent) {
            ((LogAdaptor) LogAdaptorProvider.logAdaptor).i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    void logWarn(String tag, String msg) {
        if (logAdaptorPresent) {
            ((LogAdaptor) LogAdaptorProvider.logAdaptor).w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    void logError(String tag, String msg) {
        if (logAdaptorPresent) {
            ((LogAdaptor) LogAdaptorProvider.logAdaptor).e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    void logErrorWithThrowable(String tag, String msg, Throwable tr) {
        if (logAdaptorPresent) {
            ((LogAdaptor) LogAdaptorProvider.logAdaptor).e(tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }
}
