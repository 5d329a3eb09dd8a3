/*
 * Shows an untitled dialog with three choices: stop the service, stop and clear cloud data, or
 * cancel. onCreateView sets up the dialog window and inflates the layout, and bindViews routes all
 * three buttons to onClick. onClick reports the choice to the listener given through
 * setClickListener and then dismisses. Neither a touch outside nor the back key can close it, so a
 * button is the only way out.
 */
package com.huawei.commonlib.view;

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

import com.huawei.commonlib.view.dialog.MirrorCommonDialogFragment;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.mirror.common.R;

import unnamed.ClickUtils;

/**
 * Dialog for stopping the service, optionally clearing the cloud data
 *
 */
public class ClearCloudDataDialog extends MirrorCommonDialogFragment implements View.OnClickListener {
    /**
     * Optional; onClick checks it for null, so a dialog without a listener still dismisses on any
     * button.
     */
    public StopServiceDialogClickListener clickListener;

    /**
     * StopServiceDialogClickListener
     *
     */
    public interface StopServiceDialogClickListener {
        void onStop(boolean clearContent);

        void onCancel();
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       Bundle savedInstanceState) {
        Dialog dg = getDialog();
        if (dg != null) {
            dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dg.setCanceledOnTouchOutside(false);
            dg.setCancelable(false);
            // Consumes both the down and up events of the back key, so Dialog never acts on it and
            // stays open; other keys pass through.
            dg.setOnKeyListener(ClearCloudDataDialog::isBackKey);
        }
        View view = inflater.inflate(R.layout.dialog_clear_data, container);
        bindViews(view);
        return view;
    }

    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void bindViews(View view) {
        TextView stopService = view.findViewById(R.id.tv_stop_service);
        TextView stopAndClearData = view.findViewById(R.id.tv_stop_and_clear_data);
        TextView cancel = view.findViewById(R.id.tv_stop_cancel);
        stopService.setOnClickListener(this);
        stopAndClearData.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void setClickListener(StopServiceDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        // A click inside the debounce window is dropped: the analytics call still records it, but
        // no listener is told and the dialog stays open.
        if (ClickUtils.isFastClick()) {
            ViewClickInstrumentation.clickOnView(v);
            return;
        }
        // Plain stop passes false to onStop, stop-and-clear passes true, and cancel calls
        // onCancel; each branch dismisses after notifying.
        if (v.getId() == R.id.tv_stop_service) {
            if (clickListener != null) {
                clickListener.onStop(false);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_stop_and_clear_data) {
            if (clickListener != null) {
                clickListener.onStop(true);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_stop_cancel) {
            if (clickListener != null) {
                clickListener.onCancel();
            }
            dismiss();
        }
        ViewClickInstrumentation.clickOnView(v);
    }
}
