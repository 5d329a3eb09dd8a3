/*
 * Wraps a ListenableFuture and turns its outcome into callbacks. On construction it adds a
 * listener to the delegate. When the delegate finishes, handleDone reads the result and routes it
 * to complete or fail. Those record the value, the error and the success flag, then post the
 * stored completion runnable and result callback onto the executor. A callback added after that
 * point is posted at once with the recorded outcome, so it runs whether it is added before or
 * after completion.
 */
package com.huawei.easycamera.interfaces.futures;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import unnamed.EasyCameraPreconditions;

@SuppressLint("RestrictedApi")
public class InstanceFuture<T> {

    @NonNull
    public final ListenableFuture<T> delegate;

    @NonNull
    public final Executor executor;

    public volatile T value;

    /**
     * Preset so that a failure reported with a null throwable still leaves a non-null error for
     * callbacks added later.
     */
    public volatile Throwable error = new IllegalStateException("unknown error");

    /**
     * Null while pending, then true or false; the two add methods treat null as not yet done.
     */
    @Nullable
    public volatile Boolean success;

    /**
     * Holds only one callback; a second add before completion replaces the first.
     */
    public volatile IResult<T> resultCallback;

    public volatile Runnable completionRunnable;

    public InstanceFuture(@NonNull ListenableFuture<T> delegate) {
        this(delegate, CameraXExecutors.directExecutor());
    }

    public InstanceFuture(@NonNull ListenableFuture<T> delegate, Executor executor) {
        this.delegate = delegate;
        // A null executor falls back to the direct executor, which runs callbacks on the calling
        // thread.
        this.executor =
                Objects.isNull(executor) ? CameraXExecutors.directExecutor() : executor;
        // A delegate that is already done triggers handleDone right away through this listener.
        delegate.addListener(() -> handleDone(delegate), this.executor);
    }

    @Nullable
    public T getValue() {
        synchronized (this) {
            return value;
        }
    }

    public interface IResult<T> {
        void onValue(final T value);

        default void onFail(final Throwable error){}
    }

    public final void notifyResult(@NonNull IResult<T> callback, boolean success) {
        executor.execute(() -> dispatchResult(success, callback));
    }

    public final void dispatchResult(boolean success, IResult<T> callback) {
        if (success) {
            callback.onValue(value);
        } else {
            callback.onFail(error);
        }
    }

    /**
     * Runs only once the delegate is done, so the get inside awaitDelegate returns without
     * blocking. Cancellation, execution failure and interruption go straight to fail; any other
     * throwable is logged first and then passed to fail.
     */
    public final void handleDone(ListenableFuture<T> imageCaptureFuture) {
        try {
            awaitDelegate(imageCaptureFuture);
        } catch (ExecutionException | InterruptedException | CancellationException exception) {
            fail(exception);
        }catch (Throwable t){
            EasyCameraPreconditions.logException("InstanceFuture get Failed",t);
            fail(t);
        }
    }

    public final void dispatchValue(T value) {
        resultCallback.onValue(value);
    }

    public final void dispatchFailure(Throwable throwable) {
        resultCallback.onFail(throwable);
    }

    public synchronized InstanceFuture<T> addResultCallback(@NonNull IResult<T> callback) {
        if (Objects.nonNull(success)) {
            // Already finished, so this callback is posted with the recorded outcome instead of
            // being stored.
            notifyResult(callback, success);
        } else {
            resultCallback = callback;
        }
        return this;
    }

    public synchronized InstanceFuture<T> addCompletionRunnable(@NonNull Runnable runnable) {
        if (Objects.nonNull(success)) {
            executor.execute(runnable);
        } else {
            completionRunnable = runnable;
        }
        return this;
    }

    public final synchronized void awaitDelegate(@NonNull ListenableFuture<T> delegate) throws ExecutionException, InterruptedException {
        // get rethrows the delegate's failure as an ExecutionException, which handleDone turns
        // into fail.
        T value = delegate.get();
        complete(value);
    }

    public final synchronized void complete(T value) {
        this.value = value;
        success = true;
        if (Objects.nonNull(completionRunnable)) {
            executor.execute(completionRunnable);
        }
        if (Objects.nonNull(resultCallback)) {
            executor.execute(() -> dispatchValue(value));
        }
    }

    public final synchronized void fail(Throwable e) {
        if (Objects.nonNull(e)) {
            error = e;
        }
        success = false;
        if (Objects.nonNull(completionRunnable)) {
            executor.execute(completionRunnable);
        }
        if (Objects.nonNull(resultCallback)) {
            executor.execute(() -> dispatchFailure(e));
        }
    }
}
