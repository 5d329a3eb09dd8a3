/*
 * Asks whether to sync skin data to the cloud, with a keep-hidden toggle. The three clickable
 * views use the fragment as their click listener, and onButtonClick dispatches by view id. Reject
 * or agree calls the listener once with false or true and then clears it, and reject also saves
 * the toggle. Any other dismissal reaches notifyDismiss through the dismiss listener installed in
 * onResume, which reports false only while the listener is still set.
 */
package com.huawei.ai.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.huawei.ai.R;
import com.huawei.commonlib.listener.EnterBooleanListener;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.AnalyticsReports;
import unnamed.PreferenceUtil;

public class SyncDataToCloudTipDialog extends BaseCenterDialogFragment {
    /**
     * Cleared after the first answer so the dismiss path cannot answer again. It is null when the
     * no-argument constructor is used.
     */
    public EnterBooleanListener listener;

    /**
     * The state of the toggle. It is loaded from preferences when the view is created and written
     * only on reject.
     */
    public boolean keepHideChecked;

    public ImageView keepHideCheckView;

    public SyncDataToCloudTipDialog() {
    }

    public SyncDataToCloudTipDialog(EnterBooleanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onButtonClick(View view) {
        if (view.getId() == R.id.btn_reject_sync) {
            if (listener != null) {
                AnalyticsReports.reportSkinTipExpose(1);
                listener.doEnter(false);
                // Cleared before dismiss() so notifyDismiss does not send a second doEnter(false).
                listener = null;
                // Writes only when the toggle is checked. Unchecking never stores false, so a
                // stored true stays.
                saveKeepHidePreference();
            }
            dismiss();
        } else if (view.getId() == R.id.btn_agree_sync) {
            if (listener != null) {
                AnalyticsReports.reportSkinTipExpose(0);
                listener.doEnter(true);
                listener = null;
            }
            dismiss();
        } else if (view.getId() == R.id.sync_keep_hide_layout) {
            // Only the local state and the view change here. Nothing is persisted until reject.
            keepHideChecked = !keepHideChecked;
            keepHideCheckView.setSelected(keepHideChecked);
        } else {
            Logger.i("SyncDataToCloudTipDialog", "click other id.");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    @Nullable
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
        }

        View view = inflater.inflate(R.layout.dialog_tip_sync_cloud, container);
        LinearLayout keepHideLayout = view.findViewById(R.id.sync_keep_hide_layout);
        keepHideCheckView = view.findViewById(R.id.check_sync_keep_hide);
        TextView reject = view.findViewById(R.id.btn_reject_sync);
        TextView agree = view.findViewById(R.id.btn_agree_sync);
        reject.setOnClickListener(this);
        agree.setOnClickListener(this);
        keepHideLayout.setOnClickListener(this);

        // Reset first so the toggle shows unchecked when there is no context or no stored value.
        keepHideChecked = false;
        if (getContext() != null) {
            keepHideChecked =
                    PreferenceUtil.getBoolean(
                            "SkinDetectionDataPreferenceFile", "keep_sync_hide", false);
        }
        keepHideCheckView.setSelected(keepHideChecked);

        return view;
    }

    /**
     * Reports false for any close that did not come from reject or agree, since those two clear
     * the listener first.
     */
    public final void notifyDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.doEnter(false);
        }
    }

    public final void saveKeepHidePreference() {
        if (keepHideChecked && getContext() != null) {
            PreferenceUtil.putBoolean(
                    "SkinDetectionDataPreferenceFile", "keep_sync_hide", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() == null) {
            return;
        }
        // Installed on every resume. The wrapper still runs the fragment's own onDismiss before
        // notifying the listener.
        getDialog()
                .setOnDismissListener(
                        dialogInterface -> {
                            onDismiss(dialogInterface);
                            notifyDismiss(dialogInterface);
                        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Places the dialog at the bottom once its view exists.
        setGravityPosition(Gravity.BOTTOM);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
