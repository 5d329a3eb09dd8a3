/*
 * Shows the outcome of a cloud-data clear request from a result code: success, plain failure, or
 * failure that can be retried. The single button's text is chosen to match. The constructor turns
 * the code into two flags, which are saved and restored across recreation and read by onCreateView
 * and setupViews. Confirm reports both flags to the listener and dismisses, and each dismissal
 * then reports isRetryable through onShowLast.
 */
package com.huawei.commonlib.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.mirror.common.R;

import unnamed.ClickUtils;

/**
 * ClearCloudDataResultDialog
 **/
public class ClearCloudDataResultDialog extends MirrorCommonDialogFragment implements View.OnClickListener {
    /**
     * Not saved in the instance state, so after recreation through the no-argument constructor it
     * is null and no callbacks fire.
     */
    public AttentionDialogClickListener clickListener;
    public boolean isSuccess;
    /**
     * Only the constructor's fallback branch sets this, so it is true only when isSuccess is
     * false.
     */
    public boolean isRetryable;

    /**
     * Constructor used by the system when the dialog is recreated
     */
    public ClearCloudDataResultDialog() {
    }

    /**
     * ClearCloudDataResultDialog constructor
     *
     * @param code     code
     * @param clickListener clickListener
     **/
    public ClearCloudDataResultDialog(int code, AttentionDialogClickListener clickListener) {
        // Code 0 gives success. Code 2 gives a failure that is not retryable. Any other code, for
        // example 1 or -1, leaves isSuccess false and sets isRetryable true.
        if (code == 0) {
            isSuccess = true;
        } else if (code == 2) {
            isSuccess = false;
        } else {
            isRetryable = true;
        }
        this.clickListener = clickListener;
    }

    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void setupViews(View view) {
        TextView tvContent = view.findViewById(R.id.tv_dialog_message);
        TextView btnConfirm = view.findViewById(R.id.btn_confirm);
        // This default label is used for success and for non-retryable failure; only a retryable
        // failure swaps in the "again" text.
        String buttonContent = getContext().getString(R.string.str_skin_age_explain_03);
        if (isSuccess) {
            tvContent.setText(getContext().getString(R.string.mirror_clear_cloud_data_success));
        } else {
            tvContent.setText(getContext().getString(R.string.mirror_clear_cloud_data_failed));
            if (isRetryable) {
                buttonContent = getContext().getString(R.string.mirror_clear_cloud_data_again);
            }
        }
        btnConfirm.setText(buttonContent);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, including the one after a confirm click, so confirm produces
        // onConfirm followed by onShowLast.
        super.onDismiss(dialog);
        if (clickListener != null) {
            clickListener.onShowLast(isRetryable);
        }
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        // A fast repeat click is ignored but still reported to click instrumentation, as on the
        // normal path.
        if (ClickUtils.isFastClick()) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        if (view.getId() == R.id.btn_confirm) {
            if (clickListener != null) {
                clickListener.onConfirm(isSuccess, isRetryable);
            }
            dismiss();
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        // Flags are restored before the dialog setup below, because whether the dialog is locked
        // depends on isSuccess.
        if (savedInstanceState != null) {
            isSuccess = savedInstanceState.getBoolean("isSuccess", isSuccess);
            isRetryable = savedInstanceState.getBoolean("isRetryable", isRetryable);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Only the success dialog blocks outside touches and back. Failure dialogs can still
            // be cancelled that way, which reaches onDismiss but not onConfirm.
            if (isSuccess) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> isBackKey(dialogInterface, i, keyEvent));
            }
        }
        View view = inflater.inflate(R.layout.clear_result_dialog_layout, container);
        setupViews(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in onCreateView.
        outState.putBoolean("isSuccess", isSuccess);
        outState.putBoolean("isRetryable", isRetryable);
    }

    /**
     * AttentionDialogClickListener
     */
    public interface AttentionDialogClickListener {
        /**
         * onConfirm
         *
         * @param isSuccess   isSuccess
         * @param isRetryable isRetryable
         */
        void onConfirm(boolean isSuccess, boolean isRetryable);

        /**
         * onShowLast
         *
         * @param isRetryable isRetryable
         */
        void onShowLast(boolean isRetryable);
    }
}
