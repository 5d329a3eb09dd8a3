/*
 * Puts each message on the one-worker queue of BackgroundExecutor, so the supplier runs there and
 * messages are logged in the order they were asked for.
 */
package unnamed;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.GsonUtils;

import java.util.List;
import java.util.function.Supplier;

/**
 * Builds costly log messages on a background thread, in the order they were asked for.
 */
public final class AsyncLogger {
    private AsyncLogger() {
    }

    public static void log(String tag, Supplier<String> message) {
        BackgroundExecutor.getSingleThread().execute(() -> Logger.i(tag, message.get()));
    }

    public static void logLazy(String tag, Supplier<String> message) {
        log(tag, message);
    }

    public static void logList(String tag, String title, List<?> list) {
        // The list is captured by reference and serialized when the task runs, so changes made
        // after this call can appear in the log. A null list logs size 0.
        log(tag, () -> title + ", size: " + (list == null ? 0 : list.size()) + ", " + GsonUtils.toJson(list));
    }

    public static void logObject(String tag, String title, Object object) {
        log(tag, () -> title + ": " + GsonUtils.toJson(object));
    }
}
