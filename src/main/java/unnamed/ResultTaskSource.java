package unnamed;

import com.huawei.hmf.tasks.Task;

/**
 * Creates a task and completes it with a result or an exception.
 */
public class ResultTaskSource<TResult> {
    public final PendingTaskImpl<TResult> taskSource;

    public ResultTaskSource() {
        taskSource = new PendingTaskImpl<>();
    }

    public Task<TResult> getTask() {
        return taskSource;
    }

    public void setException(Exception e) {
        taskSource.setException(e);
    }

    public void setResult(TResult result) {
        taskSource.setResult(result);
    }
}
