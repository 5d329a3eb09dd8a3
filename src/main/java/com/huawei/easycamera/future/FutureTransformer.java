/*
 * Builds a ListenableFuture that outside code completes through a separate writer object.
 * fromResolver creates a ResultSetter and a ResultFuture that point at each other, the setter
 * strongly and the future only weakly, then hands the setter to a Resolver; if the resolver throws
 * synchronously, the future fails at once. The first setResult or setException that takes effect
 * completes the future and clears the setter, so later calls on it return false. Cancelling the
 * future releases the setter if it is still reachable, which completes the setter's own signal.
 */
package com.huawei.easycamera.future;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.util.concurrent.ListenableFuture;
import com.huawei.hvi.foundation.log.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.SettableFutureBase;
import unnamed.SimpleSettableFuture;

/**
 * 转换类
 */
public final class FutureTransformer {
    private static final String TAG = "FutureTransformer";

    @NonNull
    public static <T> ListenableFuture<T> fromResolver(@NonNull Resolver<T> resolver) {
        // The setter and future are linked before the resolver runs, so a resolver that completes
        // the setter inside attachResultSetter already finds the future in place.
        ResultSetter<T> setter = new ResultSetter<>();
        ResultFuture<T> signal = new ResultFuture<>(setter);
        setter.future = signal;
        // Default tag, shown by the future's toString while it is pending.
        setter.tag = resolver.getClass().getName();
        try {
            //返回值非空时覆盖setter.tag
            String tag = resolver.attachResultSetter(setter);
            if (tag != null) {
                setter.tag = tag;
            }
        } catch (Exception e) {
            // A resolver exception is not propagated: the future is failed with it and still
            // returned to the caller.
            signal.setException(e);
        }
        Logger.d(TAG, "thread: " + Thread.currentThread().getId() + " callback: " + resolver.getClass());
        return signal;
    }

    /**
     * Write side of a ResultFuture; the holder of this object keeps it alive, while the future
     * sees it only through a weak reference.
     */
    public static final class ResultSetter<T> {
        /**
         * Label reported by the future's toString while it is pending.
         */
        public String tag;
        public ResultFuture<T> future;
        /**
         * Completed with null by release, which runs when the future is cancelled.
         */
        public SimpleSettableFuture<Void> signal = SimpleSettableFuture.create();

        public void release() {
            tag = null;
            future = null;
            signal.set(null);
        }

        /**
         * Drops all three references; after this the setter can no longer complete anything.
         */
        public final void clear() {
            tag = null;
            future = null;
            signal = null;
        }

        public boolean setException(@NonNull Throwable throwable) {
            // False when an earlier completion already cleared the setter, or when the delegate is
            // already done, for example cancelled; only a completion that took effect clears the
            // setter.
            boolean result = this.future != null && this.future.setException(throwable);
            if (result) {
                clear();
            }
            return result;
        }

        public boolean setResult(T result) {
            boolean completed = this.future != null && this.future.setValue(result);
            if (completed) {
                clear();
            }
            return completed;
        }
    }

    public static final class ResultFuture<T> implements ListenableFuture<T> {
        /**
         * While pending, toString includes the setter's tag, or a note that the setter was
         * collected and so nothing is left to complete this future.
         */
        public final SettableFutureBase<T> delegate = new SettableFutureBase<T>() {
            @Override
            public String pendingToString() {
                ResultSetter<T> setter = setterRef.get();
                if (setter == null) {
                    return "setter has been recycle, future will failed";
                }
                return "tag=[" + setter.tag + "]";
            }
        };
        /**
         * Weak, so the future alone does not keep the setter alive.
         */
        public final WeakReference<ResultSetter<T>> setterRef;

        public ResultFuture(ResultSetter<T> setter) {
            this.setterRef = new WeakReference<>(setter);
        }

        public boolean setValue(T value) {
            return delegate.set(value);
        }

        public boolean setException(Throwable error) {
            return delegate.setException(error);
        }

        @Override
        public void addListener(@NonNull Runnable listener, @NonNull Executor executor) {
            delegate.addListener(listener, executor);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // The setter is fetched before cancelling and released only when this call actually
            // cancelled the delegate, so cancelling a finished future leaves the setter untouched.
            final ResultSetter<T> setter = setterRef.get();
            boolean cancelled = delegate.cancel(mayInterruptIfRunning);
            if (cancelled && setter != null) {
                setter.release();
            }
            return cancelled;
        }

        @Override
        public T get() throws InterruptedException, ExecutionException {
            return delegate.get();
        }

        @Override
        public T get(long timeout, @NonNull TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            return delegate.get(timeout, unit);
        }

        @Override
        public boolean isCancelled() {
            return delegate.isCancelled();
        }

        @Override
        public boolean isDone() {
            return delegate.isDone();
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }

    /**
     * 回调类
     *
     * @param <T> 类型
     */
    public interface Resolver<T> {
        /**
         * 回调处理
         *
         * @param setter 结果类
         * @return 结果
         * @throws Exception 异常
         */
        @Nullable
        String attachResultSetter(@NonNull ResultSetter<T> setter) throws Exception;
    }
}
