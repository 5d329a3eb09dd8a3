/*
 * A task that completes once, through setResult or setException; both are package-private, so only
 * code in the same package can finish it. All state sits behind lock. Listeners added before
 * completion wait in pending and are run by the completing thread, and later ones run at once in
 * the caller. Success listeners are handed to the given executor, while failure listeners run
 * directly.
 */
package unnamed;

import com.huawei.hmf.tasks.OnFailureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The task that TaskEngine completes; listeners added before completion run once it completes,
 * listeners added later run at once.
 */
public class PendingTaskImpl<TResult> extends PendingTask<TResult> {
    private final Object lock = new Object();

    /**
     * Holds the callbacks waiting for completion. finish empties it, and nothing is added once
     * complete is set.
     */
    private final List<Runnable> pending = new ArrayList<>();

    private boolean complete;

    private TResult result;

    private Exception exception;

    public interface SuccessListener<TResult> {
        void onSuccess(TResult result);
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A null exception counts as success, even when it came from setException(null).
            return complete && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    void setResult(TResult value) {
        finish(value, null);
    }

    void setException(Exception error) {
        finish(null, error);
    }

    private void finish(TResult value, Exception error) {
        List<Runnable> toRun;
        synchronized (lock) {
            // Only the first completion takes effect, and any later setResult or setException call
            // is ignored.
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = error;
            // The list is copied under the lock and run after the lock is released, so a listener
            // that blocks or calls back into the task never runs while the lock is held.
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    private void whenComplete(Runnable runnable) {
        synchronized (lock) {
            // The check and the add happen under one lock, so a runnable cannot be queued after
            // finish has drained the list and then be missed.
            if (!complete) {
                pending.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    public PendingTaskImpl<TResult> addSuccessListener(Executor executor, SuccessListener<TResult> listener) {
        whenComplete(() -> {
            if (isSuccessful()) {
                // Only the onSuccess call goes to the executor; the success check runs on the
                // completing or registering thread.
                executor.execute(() -> listener.onSuccess(getResult()));
            }
        });
        return this;
    }

    public PendingTaskImpl<TResult> addFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (!isSuccessful()) {
                // Runs on whichever thread completes the task, or on the caller if the task has
                // already completed.
                listener.onFailure(getException());
            }
        });
        return this;
    }
}
