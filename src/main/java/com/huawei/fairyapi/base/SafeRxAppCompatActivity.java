/*
 * Lets Rx streams end automatically when the activity is destroyed.
 */
package com.huawei.fairyapi.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.huawei.commonlib.base.BaseAppCompatActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 安全Rx Activity
 *
 */
public class SafeRxAppCompatActivity extends BaseAppCompatActivity {
    /**
     * Replays the latest lifecycle event to new subscribers, fed by the observer added in the
     * constructor, so binding after creation still sees the current state.
     */
    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    public SafeRxAppCompatActivity() {
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> lifecycleSubject.onNext(event));
    }

    /**
     * Ends a stream when this activity is destroyed.
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, Lifecycle.Event.ON_DESTROY);
    }
}
