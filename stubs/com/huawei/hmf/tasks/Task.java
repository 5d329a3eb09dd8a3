// Stand-in for the HMF tasks API type: the outcome of an asynchronous operation, a result or an exception once complete.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    /** Calls the listener with the result when the task has succeeded; the tasks here complete before they are returned. */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        // An incomplete task drops the listener here; the HMF tasks API calls it on completion.
        if (isComplete() && isSuccessful()) {
            listener.onSuccess(getResult());
        }
        return this;
    }

    /** Calls the listener with the exception when the task has failed. */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (isComplete() && !isSuccessful()) {
            listener.onFailure(getException());
        }
        return this;
    }
}
