/*
 * Runs fragment setup in a fixed order. onCreateView inflates getLayoutId into rootView and calls
 * the view hooks, the listener hooks and checkNetwork. onViewStateRestored then calls initData.
 * onLazyLoad fires once, on the first resume or un-hide while the fragment is both resumed and
 * shown. The host activity is kept between attach and detach, and three helpers post runnables to
 * the main thread through one shared Handler.
 */
package com.huawei.commonlib;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the tab and page fragments: inflates getLayoutId() into rootView and runs the init steps in order.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;

    /**
     * Non-null only between onAttach and onDetach. A callback that runs after detach sees null.
     */
    public FragmentActivity activity;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Never reset, so onLazyLoad runs at most once per fragment instance, even when its view is
     * rebuilt.
     */
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initListener();
        bindListeners();
        setListeners();
        setupListeners();
        checkNetwork();
        return rootView;
    }

    /**
     * Runs after onActivityCreated, so the data steps see what subclasses set up there.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadOnce();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again while not resumed waits for onResume, which calls lazyLoadOnce as
        // well.
        if (!hidden && isResumed()) {
            lazyLoadOnce();
        }
    }

    private void lazyLoadOnce() {
        // isHidden is checked so that a fragment resumed while hidden does not load until it is
        // shown.
        if (!lazyLoaded && !isHidden()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    public void setupListeners() {
    }

    public void initData() {
    }

    public void checkNetwork() {
    }

    /**
     * Runs once, the first time the fragment is resumed while shown.
     */
    public void onLazyLoad() {
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Window getWindow() {
        FragmentActivity host = getActivity();
        // Null while no activity is attached.
        return host == null ? null : host.getWindow();
    }

    public void postToUi(Runnable runnable) {
        // Always queued, even on the main thread, so the runnable runs after the current work
        // finishes.
        mainHandler.post(runnable);
    }

    public void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, inline. From any other thread it is queued
        // as in postToUi.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void runOnUiThread(Runnable runnable) {
        runOnMain(runnable);
    }
}
