/*
 * Wraps the existing default handler rather than replacing it, so each further install call adds
 * one more link to the chain.
 */
package unnamed;

import android.content.Context;

/**
 * Installs the process-wide handler of uncaught exceptions: the protect handler hears of each one
 * first, then the handler that was installed before gets it.
 */
public final class ActivityProtect {
    private ActivityProtect() {
    }

    public static void install(Context context, CrashProtectHandler handler) {
        // Read before the new handler is set, because after setDefaultUncaughtExceptionHandler the
        // earlier handler could no longer be reached.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            handler.onUncaughtExceptionHappened(thread, ex);
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        });
    }
}
