/*
 * Shows a dialog pinned to the bottom of the screen, with no title and a transparent background,
 * holding two text buttons. A tap on either button passes "cancel" or "keep" to a single callback
 * registered by the host. onCreateView inflates the layout and wires the buttons. onResume sizes
 * and positions the window. Each lifecycle override and click handler does its normal work first
 * and then forwards the event to analytics instrumentation.
 */
package com.huawei.ai.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.ai.R;
import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;

import unnamed.DisplayMetricsHelper;

public class CancelAnalysisFragment extends DialogFragment {
    /**
     * Assigned in onCreateView, so it is null until the view has been created; the same holds for
     * keepButton and rootView.
     */
    public TextView cancelButton;

    public TextView keepButton;

    /**
     * Holds one callback; each call to setOnClickListener replaces the previous one, and while it
     * is null, taps are only recorded by instrumentation.
     */
    public OnDialogClickListener listener;

    public View rootView;

    /**
     * Width in physical pixels from the current resources, read fresh on each call by onResume.
     */
    public final int getScreenWidth() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Receives exactly "cancel" or "keep", matching the button that was tapped.
     */
    public interface OnDialogClickListener {
        void onDialogClick(String button);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cancel_analysis_dialog, container, false);
        // getDialog returns null when no dialog exists, and then the title and background changes
        // are skipped.
        if (getDialog() != null) {
            // A window feature must be requested before the dialog's content is set, so it runs
            // here, while the view is being created.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        cancelButton = (TextView) rootView.findViewById(R.id.cancel_analysis);
        keepButton = (TextView) rootView.findViewById(R.id.keep_analysis);
        // The buttons report "cancel" or "keep" through the listener; setOnClickListener must be
        // called before the dialog can be clicked, otherwise clicks are not reported.
        cancelButton.setOnClickListener(view -> onCancelClick(view));
        keepButton.setOnClickListener(view -> onKeepClick(view));
        return rootView;
    }

    @Override
    @HAInstrumented
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Full screen width minus a 16dp margin on each side, lifted 16dp from the bottom
            params.width = getScreenWidth() - 2 * DisplayMetricsHelper.dpToPx(getDialog().getContext(), 16.0f);
            // Because gravity includes BOTTOM, a positive y moves the window up from the bottom
            // edge.
            params.y = DisplayMetricsHelper.dpToPx(getDialog().getContext(), 16.0f);
            // Runs on every resume, so the width is recalculated from the current screen width
            // each time.
            window.setAttributes(params);
        }
        FragmentInstrumentation.onResumeByFragment(this);
    }

    @HAInstrumented
    public final void onCancelClick(View view) {
        if (listener != null) {
            listener.onDialogClick("cancel");
        }
        // Instrumentation runs after the callback, whether or not a listener is set.
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public final void onKeepClick(View view) {
        if (listener != null) {
            listener.onDialogClick("keep");
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * The handlers read the field when the tap happens, so this can be called before or after the
     * dialog is shown.
     */
    public void setOnClickListener(OnDialogClickListener dialogClickListener) {
        listener = dialogClickListener;
    }

    @Override
    @HAInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentInstrumentation.onHiddenChangedByFragment(this, hidden);
    }

    @Override
    @HAInstrumented
    public void onPause() {
        super.onPause();
        FragmentInstrumentation.onPauseByFragment(this);
    }

    @Override
    @HAInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }

    @Override
    @HAInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
    }
}
