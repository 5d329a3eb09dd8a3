/*
 * Shared thread pool for request tasks. submit runs a Callable on a listening service, either one
 * the caller supplies or the default pool, and returns the future wrapped as a ResultFutureImpl
 * tagged with the request id. The default pool names its threads with a running counter.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.impl.ResultFutureImpl;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于执行tiny request任务的线程池.
 */
public class RequestExecutors {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * One fewer than the processor count, kept between 2 and 4. For example, 8 cores give 4 and 2
     * cores give 2.
     */
    public static final int threadCount = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * Tasks beyond the core threads wait in the unbounded queue. ThreadPoolExecutor adds threads
     * above core size only when the queue refuses a task, which this queue does not. Threads above
     * core size would end after 30 s idle.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            threadCount,
            threadCount * 2,
            30L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            new NamedThreadFactory()
    );

    public static final ListeningExecutorService listeningExecutor = MoreExecutors.listeningDecorator(executor);

    public static <T> ResultFutureImpl<T> submit(
            int reqId, @Nullable ListeningExecutorService listeningService, Callable<Response<T>> task) {
        ListeningExecutorService service = listeningService == null ? listeningExecutor : listeningService;
        return new ResultFutureImpl<>(reqId, service.submit(task));
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        public final String namePrefix;

        public NamedThreadFactory() {
            namePrefix = "tiny-request-";
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // Threads are named tiny-request-1, tiny-request-2 and so on for the factory's
            // lifetime, and every thread is made non-daemon.
            Thread thread = new Thread(runnable, namePrefix + threadNumber.getAndIncrement());
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            return thread;
        }
    }
}
