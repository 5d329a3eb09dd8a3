/*
 * Holds one main-thread scheduler and a transformer that combines threading and lifecycle for
 * cloud streams.
 */
package com.huawei.fairyapi.rxjava;

import com.huawei.fairyapi.base.FairyBaseApplication;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread and lifecycle handling for the skin cloud streams.
 */
public final class RxUtils {
    /**
     * Built from the application's main handler, so every task is posted to the main looper; it is
     * created when RxUtils is first loaded.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(FairyBaseApplication.getHandler()::post);

    private RxUtils() {
    }

    /**
     * Runs the request on an IO thread, delivers the result on the main thread and ends the stream with the
     * given lifecycle.
     */
    public static <T> ObservableTransformer<T, T> observableToMain(LifecycleTransformer<T> lifecycle) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).compose(lifecycle);
    }
}
