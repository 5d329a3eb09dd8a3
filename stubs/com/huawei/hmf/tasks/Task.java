// Stand-in for the HMF tasks API type: the outcome of an asynchronous operation, a result or an exception once complete.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
