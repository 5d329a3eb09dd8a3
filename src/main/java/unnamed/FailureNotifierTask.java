/*
 * Wraps an OnFailureListener so that a task which finished, failed and was not canceled has its
 * exception delivered on the given executor. cancel() clears the listener under the shared lock,
 * and the queued runnable rechecks it under the same lock, so a cancel before the runnable runs
 * suppresses the callback.
 */
package unnamed;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public class FailureNotifierTask<TResult> implements ExecuteResult<TResult> {
    // Lock used to synchronize access to listener
    public final Object lock = new Object();

    public OnFailureListener listener;
    public Executor executor;

    /**
     * Creates a new FailureNotifierTask
     *
     * @param executor An Executor to process tasks.
     * @param listener OnFailureListener.
     */
    public FailureNotifierTask(Executor executor, OnFailureListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(BaseTask<TResult> task) {
        // Casts to TaskImpl to read its canceled flag, so only TaskImpl tasks can be passed here.
        if (!task.isSuccessful() && !((TaskImpl) task).canceled) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (FailureNotifierTask.this.lock) {
                        if (FailureNotifierTask.this.listener != null) {
                            FailureNotifierTask.this.listener.onFailure(task.getException());
                        }
                    }
                }
            });
        }
    }
}
