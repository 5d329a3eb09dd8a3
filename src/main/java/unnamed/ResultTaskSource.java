package unnamed;

/**
 * Creates a task and completes it with a result or an exception.
 */
public class ResultTaskSource<TResult> {
    public final ResultTaskImpl<TResult> taskSource;

    public ResultTaskSource() {
        taskSource = new ResultTaskImpl<>();
    }

    public ResultTask<TResult> getTask() {
        return taskSource;
    }

    public void setException(Exception e) {
        taskSource.setException(e);
    }

    public void setResult(TResult result) {
        taskSource.setResult(result);
    }
}
