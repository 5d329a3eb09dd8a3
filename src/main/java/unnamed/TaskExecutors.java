/*
 * Supplies three executors: immediate runs the runnable inline on the caller's thread, background
 * shares one cached pool, and mainThread posts to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors tasks run on: the calling thread, a shared background pool, the main thread.
 */
public final class TaskExecutors {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskExecutors() {
    }

    public static Executor immediate() {
        return Runnable::run;
    }

    public static Executor background() {
        return BACKGROUND;
    }

    public static Executor mainThread() {
        // Because this posts, a caller already on the main thread still runs the runnable later,
        // not inline.
        return MAIN::post;
    }
}
