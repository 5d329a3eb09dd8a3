/*
 * Wraps one ThreadPoolExecutor built from the core and maximum sizes given to the constructor.
 * Tasks are queued on an unbounded LinkedBlockingQueue. The execute, submit and remove calls go
 * straight to that executor.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {
    public int corePoolSize;
    public int maxPoolSize;

    public ThreadPoolExecutor executor = null;

    public ThreadPoolHelper(int corePoolSize, int maxPoolSize) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        initExecutor();
    }

    public final void initExecutor() {
        synchronized (ThreadPoolHelper.class) {
            // A new executor is built only when none exists or the current one is shut down or
            // terminated; otherwise it is kept.
            if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
                ThreadFactory threadFactory = Executors.defaultThreadFactory();
                // DiscardPolicy:如果无法将任务加入队列，则丢弃新添加的任务
                ThreadPoolExecutor.DiscardPolicy handler = new ThreadPoolExecutor.DiscardPolicy();
                // Keep-alive is zero milliseconds, so threads beyond the core count would end as
                // soon as they go idle.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 0, unit, workQueue, threadFactory, handler);
            }
        }
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    public void removeTask(Runnable r) {
        executor.remove(r);
    }

    public Future<?> submitTask(Runnable r) {
        return executor.submit(r);
    }
}
