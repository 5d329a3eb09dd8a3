/*
 * Holds three lazily created ThreadPoolHelper pools in public static fields, which are null until
 * their getter first runs. The instance methods send execute, submit and cancel to the small pool,
 * and enqueue to the single worker.
 */
package unnamed;

import java.util.concurrent.Future;

public class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public static ThreadPoolHelper smallPool;

    public static ThreadPoolHelper largePool;

    public static ThreadPoolHelper singleThread;

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * One worker, so tasks given to it run one after another in the order they came.
     */
    public static synchronized ThreadPoolHelper getSingleThread() {
        // Because the getter is synchronized, only one single-worker pool is ever built, which
        // keeps the ordering that enqueue and AsyncLogger depend on.
        if (singleThread == null) {
            singleThread = new ThreadPoolHelper(1, 1);
        }
        return singleThread;
    }

    /**
     * Lazy creation is unsynchronised, so concurrent first calls may each create a pool; small
     * pool uses 3, 3.
     */
    public static ThreadPoolHelper getSmallPool() {
        if  (smallPool == null) {
            smallPool = new ThreadPoolHelper(3, 3);
        }
        return smallPool;
    }

    /**
     * Same lazy pattern as the small pool, with 10, 10.
     */
    public static ThreadPoolHelper getLargePool() {
        if  (largePool == null) {
            largePool = new ThreadPoolHelper(10, 10);
        }
        return largePool;
    }

    public void execute(Runnable task) {
        getSmallPool().execute(task);
    }

    public Future<?> submit(Runnable task) {
        return getSmallPool().submitTask(task);
    }

    public void enqueue(Runnable task) {
        getSingleThread().execute(task);
    }

    public void cancel(Runnable task) {
        // Removal is tried only on the small pool, so a task given to enqueue cannot be withdrawn
        // here.
        getSmallPool().removeTask(task);
    }
}
