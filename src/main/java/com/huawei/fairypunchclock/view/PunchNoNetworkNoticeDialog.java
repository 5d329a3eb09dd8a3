/*
 * Single-button notice dialog whose cancel view reports to a listener set by the caller;
 * PunchClockWebActivity shows it when a video is requested with no connection.
 */
package com.huawei.fairypunchclock.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.fairyapi.base.FairyBaseDialog;
import com.huawei.fairypunchclock.R;

/**
 * <无网络提示弹框>.
 */
public class PunchNoNetworkNoticeDialog extends FairyBaseDialog implements View.OnClickListener {
    /**
     * Fragment tag used when PunchClockWebActivity shows this dialog.
     */
    public static final String NETWORK_NOTICE_DIALOG = "no_network_notice_dialog";
    private static final String TAG = PunchNoNetworkNoticeDialog.class.getSimpleName();

    private OnDialogClickListener dialogClickListener;

    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        if (dialogClickListener == null) {
            return;
        }
        if (view.getId() == R.id.punch_tv_dialog_cancel) {
            dialogClickListener.dialogCancel();
        } else {
            Log.i(TAG, "no view found click!");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Only the cancel view gets a click handler, so it is the only view that reaches onClick.
        View view = inflater.inflate(R.layout.punch_dialog_no_network_notice, container);
        TextView cancel = view.findViewById(R.id.punch_tv_dialog_cancel);
        cancel.setOnClickListener(this);
        return view;
    }

    /**
     * <无网络提示弹框>.
     */
    public interface OnDialogClickListener {
        /**
         * <点击取消>.
         */
        void dialogCancel();
    }
}
