/*
 * callOn hands a callable to an executor and returns its task at once; the callable's value, or
 * the exception it throws, is later stored in that task. getResult turns a task's outcome back
 * into a value or an ExecutionException. AwaitListener lets a thread block until either outcome
 * arrives.
 */
package unnamed;

import com.huawei.hmf.tasks.OnFailureListener;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Runs callables on an executor as tasks and reads finished tasks.
 */
public class TaskEngine {
    public <TResult> PendingTask<TResult> callOn(Executor executor, Callable<TResult> callable) {
        PendingTaskImpl<TResult> task = new PendingTaskImpl<>();
        // When the executor runs inline, the callable has finished before the task is returned; on
        // a background executor it may not have run yet.
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public <TResult> TResult getResult(PendingTask<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        // Any task that does not report success ends here, with its getException as the cause.
        throw new ExecutionException(task.getException());
    }

    public static class AwaitListener<TResult> implements PendingTaskImpl.SuccessListener<TResult>, OnFailureListener {
        /**
         * The count is one, so the first success or failure releases every waiter on await(), and
         * later countDowns leave the latch at zero. The result value is ignored.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onSuccess(TResult result) {
            latch.countDown();
        }

        @Override
        public void onFailure(Exception exception) {
            latch.countDown();
        }
    }
}
