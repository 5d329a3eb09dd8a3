/*
 * Relays a task's completion to a listener on a chosen executor, and lets the listener be detached
 * with cancel. Delivery and cancel synchronize on the same lock, so once cancel returns, no
 * delivery that runs later reaches the listener.
 */
package unnamed;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Executor完成
 *
 */
public class ExecutorCompleteResult<TResult> implements ExecuteResult<TResult> {

    /**
     * 锁对象
     */
    public final Object lock = new Object();
    /**
     *  OnCompleteListener
     */
    public OnCompleteListener<TResult> listener;
    /**
     * Executor
     */
    public Executor executor;

    /**
     * 构造方法
     * @param executor  线程池
     * @param listener  OnCompleteListener
     */
    public ExecutorCompleteResult(Executor executor, OnCompleteListener<TResult> listener) {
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
    public final void onComplete(final Task<TResult> result) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (ExecutorCompleteResult.this.lock) {
                    // Read under the lock on the executor thread, so a cancel made after
                    // onComplete but before this runs still suppresses the call.
                    if (listener != null) {
                        listener.onComplete(result);
                    }
                }
            }
        });
    }
}
