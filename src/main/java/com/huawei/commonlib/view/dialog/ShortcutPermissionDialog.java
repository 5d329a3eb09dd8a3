/*
 * Shows a shortcut permission dialog whose title, message and button texts come from setters that
 * must be called before the view is created, since updateContent runs only from onCreateView. The
 * layout's checkbox row is always hidden. Taps on the cancel and confirm buttons go to the
 * optional OnDialogClickListener, and every tap is then reported to analytics.
 */
package com.huawei.commonlib.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.mirror.common.R;

/**
 * 快捷方式权限申请框
 */
public class ShortcutPermissionDialog extends MirrorCommonDialogFragment implements View.OnClickListener {
    /**
     * May stay null; taps are then only reported to analytics.
     */
    public OnDialogClickListener clickListener;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView titleView;
    public TextView messageView;
    public RelativeLayout checkBoxLayout;
    public String title;
    public String cancelText;
    public String confirmText;
    public String message;

    /**
     * 创建实例
     *
     * @return ShortcutPermissionDialog实例
     */
    public static ShortcutPermissionDialog newInstance() {
        return new ShortcutPermissionDialog();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            if (clickListener != null) {
                clickListener.onCancel();
            }
        } else if (id == R.id.btn_confirmed) {
            if (clickListener != null) {
                clickListener.onConfirmed();
            }
        }
        // Runs after either branch, and also for any other view id; the dialog itself is not
        // dismissed here.
        ViewClickInstrumentation.clickOnView(v);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_layout_shortcut, container);
        checkBoxLayout = view.findViewById(R.id.rl_check_box);
        // The layout carries a checkbox row that this dialog never shows.
        checkBoxLayout.setVisibility(View.GONE);
        cancelButton = view.findViewById(R.id.btn_cancel);
        confirmButton = view.findViewById(R.id.btn_confirmed);
        titleView = view.findViewById(R.id.tv_dialog_title);
        messageView = view.findViewById(R.id.tv_dialog_message);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        updateContent();
        return view;
    }

    /**
     * 设置回调监听器
     *
     * @param listener 回调监听器
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        clickListener = listener;
    }

    private void updateContent() {
        // Title and message are set unconditionally, so a null value leaves the view empty instead
        // of keeping layout text.
        this.titleView.setText(title);
        this.messageView.setText(message);

        if (getDialog() != null) {
            // Prevents cancelling by touching outside the window, when the dialog already exists
            // at view creation.
            this.getDialog().setCanceledOnTouchOutside(false);
        }

        // Empty or null button texts keep the defaults from the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            this.cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            this.confirmButton.setText(confirmText);
        }
    }

    /**
     * 响应按钮点击监听器
     */
    public interface OnDialogClickListener {
        /**
         * 确定按钮
         */
        void onConfirmed();

        /**
         * 取消按钮
         */
        void onCancel();
    }
}
