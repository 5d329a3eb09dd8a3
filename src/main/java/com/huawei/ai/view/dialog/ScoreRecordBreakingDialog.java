/*
 * Dialog fragment that shows a composite score on a circular progress bar, with share and cancel
 * actions. newInstance stores the score in the arguments bundle, and initViews reads it back when
 * onCreateView builds the view, so the fragment has to be created through newInstance. Share calls
 * the optional DialogClick listener and then dismisses; cancel only dismisses. onResume sets the
 * window width to 256 dp and centers it, and each lifecycle override forwards to the analytics
 * instrumentation after its super call.
 */
package com.huawei.ai.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.ai.R;
import com.huawei.ai.view.view.HomeCircleBar;
import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;

import unnamed.DisplayMetricsHelper;

public class ScoreRecordBreakingDialog extends DialogFragment {

    /**
     * Bundle key that newInstance writes the score under and initViews reads it from.
     */
    public static final String KEY_COMPOSITE_SCORE = "key_of_compositescore";

    /**
     * Held only in a field, not in the arguments, so it has to be set again on any instance the
     * system re-creates; share checks it for null.
     */
    public DialogClick clickListener;

    public static ScoreRecordBreakingDialog newInstance(int compositeScore) {
        ScoreRecordBreakingDialog instance = new ScoreRecordBreakingDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_COMPOSITE_SCORE, compositeScore);
        instance.setArguments(arguments);
        return instance;
    }

    public void setDialogClickListener(DialogClick clickListener) {
        this.clickListener = clickListener;
    }

    private void initViews(View view) {
        // The listener runs before dismiss, and the click is then passed on to the instrumentation
        // hook.
        view.findViewById(R.id.tv_share).setOnClickListener(shareView -> {
            if (null != clickListener) {
                clickListener.confirm();
            }
            dismiss();
            ViewClickInstrumentation.clickOnView(shareView);
        });

        view.findViewById(R.id.record_cancel).setOnClickListener(cancelView -> {
            dismiss();
            ViewClickInstrumentation.clickOnView(cancelView);
        });

        HomeCircleBar homeCircleBar = view.findViewById(R.id.homeCircleBar);
        // getArguments is null unless the fragment came from newInstance; the score passes through
        // unchanged, so newInstance(87) sets progress 87.
        homeCircleBar.setProgress(getArguments().getInt(KEY_COMPOSITE_SCORE));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        // Inflated with no parent; the dialog's width comes from the window attributes set in
        // onResume.
        View view = View.inflate(getContext(), R.layout.dialog_score_record_breaking, null);
        // Removes the title area and makes the window background transparent, so only the layout's
        // own shapes show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViews(view);
        return view;
    }

    @Override
    @HAInstrumented
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // Each exit path calls the resume instrumentation hook, including this early return when
        // there is no dialog window to size.
        if (null == dialog) {
            FragmentInstrumentation.onResumeByFragment(this);
            return;
        }
        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Context dialogContext = getContext();
            if (null == dialogContext) {
                FragmentInstrumentation.onResumeByFragment(this);
                return;
            }
            // Only the width changes, to 256 dp converted by the helper; setAttributes below is
            // what applies the edited parameters to the window.
            lp.width = DisplayMetricsHelper.dpToPx(dialogContext, 256.0f);
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
        }
        FragmentInstrumentation.onResumeByFragment(this);
    }

    @Override
    @HAInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Same pattern as the other instrumented overrides: super call first, then the matching
        // analytics hook.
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

    /**
     * 弹窗点击回调
     */
    public interface DialogClick {
        /**
         * 确认按钮点击事件
         */
        void confirm();
    }
}
