/*
 * Two hooks: one takes a bandaged exception alone, the other an uncaught exception with its
 * thread.
 */
package unnamed;

/**
 * Told about the exceptions that ActivityProtect catches.
 */
public interface CrashProtectHandler {
    void onBandageExceptionHappened(Throwable ex);

    void onUncaughtExceptionHappened(Thread thread, Throwable ex);
}
