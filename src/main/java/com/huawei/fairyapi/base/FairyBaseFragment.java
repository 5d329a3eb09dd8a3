/*
 * Base fragment that forwards its hidden-state, pause, resume, view-created and visible-hint
 * callbacks to the analytics fragment instrumentation, so subclasses get page tracking simply by
 * extending it. A subclass that overrides any of these methods must call super, or that event is
 * no longer reported.
 */
package com.huawei.fairyapi.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;

/**
 * 各页面的Base Fragment
 */
public class FairyBaseFragment extends Fragment {
    /**
     * Each override calls super first, so the instrumentation receives the event after the
     * framework has applied the state change.
     */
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


    @HAInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }


    /**
     * The visibility hint is reported as well, for fragments whose visibility changes through this
     * call instead of through hide and show.
     */
    @HAInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
    }
}
