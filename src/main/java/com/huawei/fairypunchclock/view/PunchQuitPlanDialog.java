/*
 * Two-button confirm dialog built from the quit-plan layout, in which cancel and sure both route
 * through onClick to a listener the caller supplies.
 */
package com.huawei.fairypunchclock.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.base.FairyBaseDialog;
import com.huawei.fairypunchclock.R;

/**
 * <退出计划弹框>.
 */
public class PunchQuitPlanDialog extends FairyBaseDialog implements View.OnClickListener {
    /**
     * Tag for callers to use when showing this dialog through a fragment manager.
     */
    public static final String TAG_QUIT_PLAN_DIALOG = "tag_quit_plan_dialog";

    /**
     * Clicks do nothing while this is null, so it should be set when the dialog is shown.
     */
    private OnDialogClickListener dialogClickListener;

    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        if (dialogClickListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.punch_tv_dialog_cancel) {
            dialogClickListener.dialogCancel();
        } else if (id == R.id.punch_tv_dialog_sure) {
            dialogClickListener.dialogEnsure();
        } else {
            LogUtil.e("PunchQuitPlanDialog", "id  " + id);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.punch_dialog_quit_plan, container);
        TextView cancel = view.findViewById(R.id.punch_tv_dialog_cancel);
        TextView sure = view.findViewById(R.id.punch_tv_dialog_sure);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        return view;
    }

    /**
     * <退出计划弹框>.
     */
    public interface OnDialogClickListener {
        /**
         * <点击取消>.
         */
        void dialogCancel();

        /**
         * <点击确认>.
         */
        void dialogEnsure();
    }
}
