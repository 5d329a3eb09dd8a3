package unnamed;

import com.huawei.hmf.tasks.Task;

/**
 * A task started through TaskRunner: a result or an exception once it completes.
 */
public abstract class PendingTask<TResult> extends Task<TResult> {
}
