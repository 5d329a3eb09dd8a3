/*
 * Static entry points over one shared TaskEngine. callInBackground and callOnMainThread schedule a
 * Callable on the matching executor and return a PendingTask, and await blocks a worker thread
 * until that task completes.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class TaskRunner {
    public static TaskEngine taskExecutor = new TaskEngine();

    public static <TResult> TResult await(PendingTask<TResult> task) throws ExecutionException, InterruptedException {
        TaskEngine engine = taskExecutor;
        // Waiting here would block the UI thread, so await throws IllegalStateException on the
        // main looper and can be used only from other threads.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        Object result;
        if (task.isComplete()) {
            result = engine.getResult(task);
        } else {
            // The listener is registered for both success and failure through the immediate
            // executor, so the latch is released on the thread that completes the task.
            TaskEngine.AwaitListener listener = new TaskEngine.AwaitListener<>();
            ((PendingTaskImpl) task).addSuccessListener(TaskExecutors.immediate(), listener).addFailureListener(listener);
            // blocks until the task reports success or failure
            listener.latch.await();
            result = engine.getResult(task);
        }
        return (TResult) result;
    }

    public static <TResult> PendingTask<TResult> callInBackground(Callable<TResult> callable) {
        return taskExecutor.callOn(TaskExecutors.background(), callable);
    }

    public static <TResult> PendingTask<TResult> callOnMainThread(Callable<TResult> callable) {
        return taskExecutor.callOn(TaskExecutors.mainThread(), callable);
    }
}
