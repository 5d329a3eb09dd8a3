/*
 * Runs submitted tasks one at a time, in submission order, on one lazily created shared background
 * thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>Runs tasks one after another on a single background thread</p>
 */
public class SingleThreadRunner {
    public final ExecutorService runnerThread = Executors.newSingleThreadExecutor();

    public static volatile SingleThreadRunner instance;

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to other
     * threads.
     */
    public static SingleThreadRunner getInstance() {
        if (null == instance) {
            synchronized (SingleThreadRunner.class) {
                if (null == instance) {
                    instance = new SingleThreadRunner();
                }
            }
        }

        return instance;
    }

    public void execute(Runnable runnable) {
        runnerThread.execute(runnable);
    }
}
