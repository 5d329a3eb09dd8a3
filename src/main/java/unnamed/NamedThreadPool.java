/*
 * Hands every pool setting to ThreadPoolExecutor unchanged and adds only a thread factory.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool whose threads carry the pool's name.
 */
public class NamedThreadPool extends ThreadPoolExecutor {
    public NamedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, String name) {
        // Every thread this pool creates gets the same name, so threads of one pool can be told
        // apart only by thread ID.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, runnable -> new Thread(runnable, name));
    }
}
