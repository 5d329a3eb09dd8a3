/*
 * Exception-handler base whose final handle methods log the event and then call a subclass hook;
 * any Throwable the hook throws is logged and swallowed.
 */
package unnamed;

public abstract class BaseExceptionHandler {
    public static final String TAG = "ExceptionHandler";

    public abstract void onBandageException(Throwable th);

    public abstract void onUncaughtException(Thread thread, Throwable th);

    /**
     * Nothing the subclass hook throws reaches the caller; only a fixed error line is logged, and
     * the caught throwable itself is not written out.
     */
    public final void handleBandageException(Throwable ex) {
        LogUtil.info(TAG, "bandageExceptionHappened ");
        try {
            onBandageException(ex);
        } catch (Throwable e) {
            LogUtil.error(TAG, "bandageExceptionHappened");
        }
    }

    public final void handleUncaughtException(Thread thread, Throwable ex) {
        LogUtil.info(TAG, "uncaughtExceptionHappened ");
        try {
            onUncaughtException(thread, ex);
        } catch (Throwable e) {
            LogUtil.error(TAG, "uncaughtExceptionHappened");
        }
    }
}
