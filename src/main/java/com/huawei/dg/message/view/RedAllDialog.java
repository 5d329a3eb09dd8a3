/*
 * A dialog fragment that asks whether to mark every message read and passes a tap on either button
 * to the listener given through setDialogClickListener. The listener lives in a field, not in the
 * arguments. When the system recreates the fragment, the listener is therefore null until it is
 * set again.
 */
package com.huawei.dg.message.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.dg.message.R;

/**
 * Asks whether every message is to be marked read.
 */
public class RedAllDialog extends DialogFragment {
    private OnDialogClickListener dialogClickListener;

    /**
     * The two buttons of the dialog.
     */
    public interface OnDialogClickListener {
        void dialogCancel();

        void dialogEnsure();
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.dialogClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_all, container, false);
        view.findViewById(R.id.red_all_cancel).setOnClickListener(v -> {
            // Without a listener a tap does nothing, and the dialog never dismisses itself.
            if (dialogClickListener != null) {
                dialogClickListener.dialogCancel();
            }
        });
        view.findViewById(R.id.red_all_ensure).setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.dialogEnsure();
            }
        });
        return view;
    }
}
