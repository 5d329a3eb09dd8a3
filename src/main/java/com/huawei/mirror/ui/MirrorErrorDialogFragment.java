/*
 * Shows a camera error alert with one OK button. Both that button and the Back key call
 * ErrorDialogHelper.onErrorConfirmed. The dialog dismisses itself whenever the fragment pauses.
 * The other lifecycle overrides only call the base method and report the event to analytics
 * instrumentation.
 */
package com.huawei.mirror.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.utils.ResUtils;
import com.huawei.mirror.app.R;

import unnamed.ErrorDialogHelper;

/**
 * 共享屏幕错误弹窗
 */
public class MirrorErrorDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener, DialogInterface.OnKeyListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no activity there is nothing to build the dialog on, since the builder, the theme
        // and the helper all need one.
        if (getActivity() == null) {
            return null;
        }

        TypedValue typedValue = new TypedValue();
        // Resolves the theme's alert icon; passing true follows references through to the final
        // resource id.
        getActivity().getTheme().resolveAttribute(android.R.attr.alertDialogIcon, typedValue, true);
        int iconId = typedValue.resourceId;
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setIcon(iconId)
                .setTitle(R.string.camera_error_title)
                .setMessage(R.string.Dialog_StartCamera_DialogContent)
                .setNeutralButton(R.string.dialog_ok, this)
                .setOnKeyListener(this)
                .create();
        // The window can be null, so the dim amount is applied only when one exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(ResUtils.getFloat(getContext(), R.dimen.dialog_amount_dim));
        }
        return dialog;
    }

    @HAInstrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the neutral OK button confirms the error; any other button id is just reported.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            ErrorDialogHelper.onErrorConfirmed(getActivity());
        }
        ViewClickInstrumentation.clickOnDialog(dialog, which);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default cancel handling does not run. Other
        // keys return false and keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ErrorDialogHelper.onErrorConfirmed(getActivity());
            return true;
        }
        return false;
    }

    @HAInstrumented
    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause removes the dialog, so it does not show again when the screen comes
        // back.
        dismiss();
        FragmentInstrumentation.onPauseByFragment(this);
    }

    @HAInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentInstrumentation.onHiddenChangedByFragment(this, hidden);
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

    @HAInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
    }
}
