/*
 * Fragment base that logs each lifecycle callback under one tag. For view creation, resume, pause,
 * hidden changes and the visible hint, it also forwards the event to FragmentInstrumentation after
 * the superclass call. It holds an optional click listener that callers register through
 * setCallback.
 */
package com.huawei.ai.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hvi.foundation.log.Logger;

/**
 * BaseFragment
 *
 */
public class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragmentFairy";

    /**
     * Null until setCallback is called; nothing in this class invokes it.
     */
    public OnViewClickListener viewClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "Fragment onCreate()");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.i(TAG, "Fragment onActivityCreated()");
    }

    @HAInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Forwarded after super so the instrumentation receives the created view and saved state.
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i(TAG, "Fragment onStart()");
    }

    @HAInstrumented
    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "Fragment onResume()");
        // Logged and forwarded only after the superclass resume completes; onPause keeps the same
        // order.
        FragmentInstrumentation.onResumeByFragment(this);
    }

    @HAInstrumented
    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "Fragment onPause()");
        FragmentInstrumentation.onPauseByFragment(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.i(TAG, "Fragment onStop()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i(TAG, "Fragment onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "Fragment onDestroy()");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.i(TAG, "Fragment onAttach()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.i(TAG, "Fragment onDetach()");
    }

    @HAInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i(TAG, "Fragment hidden:" + hidden);
        // Passes the new flag through, true when the fragment has just been hidden.
        FragmentInstrumentation.onHiddenChangedByFragment(this, hidden);
    }

    @HAInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
    }

    /**
     * set callback
     *
     * @param listener View click listener
     */
    public void setCallback(OnViewClickListener listener) {
        // Replaces any earlier listener; passing null clears it.
        this.viewClickListener = listener;
    }

    /**
     * View click listener
     *
     */
    public interface OnViewClickListener {

        /**
         * history image click
         *
         * @param position position
         */
        void onHistoryImgClick(int position);
    }
}
