/*
 * Supplies one shared pool built with one core thread, one maximum thread, a ten-second keep-alive
 * and an unbounded LinkedBlockingQueue, all passed to NamedThreadPool. The instance is created
 * lazily on the first getInstance call.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AccountPickerTaskPool extends NamedThreadPool {

    private AccountPickerTaskPool() {
        super(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                "AccountPicker-global-task-Pool");
    }

    /**
     * Get AccountPickerTaskPool instance
     *
     * @return TaskPool instance
     */
    public static AccountPickerTaskPool getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM initializes this holder class only when getInstance first reads INSTANCE, and class
     * initialization runs once, so the pool is built a single time without explicit locking.
     */
    private static class InstanceHolder {
        private static final AccountPickerTaskPool INSTANCE = new AccountPickerTaskPool();

        static AccountPickerTaskPool getInstance() {
            return INSTANCE;
        }
    }
}
