/*
 * Shows a one-button notice with the history image reminder text, and the confirm button only
 * dismisses it. Because it is built inside a DialogFragment, the fragment manager recreates it
 * after a configuration change.
 */
package com.huawei.ai.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.huawei.ai.R;

public class HistoryImgRemindDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.history_img_remind_content)
                .setPositiveButton(R.string.confirm, (dialog, which) -> dismiss())
                .create();
    }
}
