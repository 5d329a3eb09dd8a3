/*
 * Provides a shared factory for worker pools sized from the CPU count, plus an executor that runs
 * tasks on the Android main thread. Each call to newThreadPool creates a separate pool that the
 * caller owns, while the main executor is a single instance kept on INSTANCE.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    public static final ThreadPools INSTANCE = new ThreadPools();

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 4 processors give a core size of 5 and a maximum size of 9.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static ExecutorService newThreadPool() {
        // With an unbounded queue, tasks wait in the queue once all core threads are busy, so
        // threads beyond CORE_POOL_SIZE are not created.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Core threads also end after one idle second, so an unused pool ends up holding no
        // threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public final Executor mainExecutor = new MainThreadExecutor();

    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }

    public static class MainThreadExecutor implements Executor {

        @Override
        public void execute(Runnable command) {
            Looper looper = Looper.getMainLooper();
            // A new Handler is built on every call; tasks still run on the main thread in the
            // order they were posted.
            Handler handler = new Handler(looper);
            handler.post(command);
        }
    }
}
