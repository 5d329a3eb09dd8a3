/*
 * Base Fragment that tracks whether it is visible and tells subclasses through the
 * onFragmentVisibleChange hook, while forwarding lifecycle callbacks to the analytics
 * instrumentation. Visibility comes from two paths: view creation always counts as visible, and
 * later setUserVisibleHint calls switch it on and off. mRootView is never assigned here, so a
 * subclass must set it for hint changes to reach the hook.
 */
package com.huawei.fairy.history.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;

/**
 * 基础Fragment
 */
public class BaseResultFragment extends Fragment {
    private static final String TAG = "BaseResultFragment";

    protected View mRootView;

    /**
     * 标识View是否已经创建
     */
    private boolean mHasCreateView;

    /**
     * 标识Fragment是否可见
     */
    private boolean mIsFragmentVisible;

    /**
     * Runs in onCreate, so a recreated fragment starts again as not visible.
     */
    private void init() {
        this.mHasCreateView = false;
        this.mIsFragmentVisible = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @HAInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hook fires with true as soon as the view exists, whatever the current user-visible
        // hint is.
        onFragmentVisibleChange(true);
        mIsFragmentVisible = true;
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }

    @HAInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before mRootView is set, hint changes are only forwarded to the instrumentation and do
        // not touch the visibility state.
        if (mRootView == null) {
            FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
            return;
        }

        this.mHasCreateView = true;

        // A true hint fires the hook each time, even if the fragment is already visible.
        if (isVisibleToUser) {
            mIsFragmentVisible = true;
            onFragmentVisibleChange(true);
            FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
            return;
        }
        // A false hint fires the hook only when the fragment was visible, so repeated false hints
        // cause no duplicate calls.
        if (mIsFragmentVisible) {
            onFragmentVisibleChange(false);
            this.mIsFragmentVisible = false;
        }
        FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
    }

    /**
     * Fragment可见变化函数
     *
     * @param isVisible Fragment是否可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @HAInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentInstrumentation.onHiddenChangedByFragment(this, hidden);
    }

    @HAInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentInstrumentation.onPauseByFragment(this);
    }

    @HAInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentInstrumentation.onResumeByFragment(this);
    }
}
