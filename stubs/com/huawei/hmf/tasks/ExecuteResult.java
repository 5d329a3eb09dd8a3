// Stand-in for the HMF tasks API's completion callback that a task holds until it completes.
package com.huawei.hmf.tasks;

public interface ExecuteResult<TResult> {
    void onComplete(Task<TResult> task);

    void cancel();
}
