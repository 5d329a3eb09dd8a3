/*
 * Dialog with confirm and cancel buttons and an optional "never remind" check box, placed near the
 * bottom of the screen. Callers set texts, check-box visibility and listeners through the setters
 * before the view is created. onCreateView binds the views, and updateViews copies those values
 * in, taking title and message from the arguments bundle when one is present. Clicks are reported
 * to the two listeners, and the dialog does not dismiss itself on any button. onStart and
 * configuration changes resize the window to the display width minus side margins.
 */
package com.huawei.commonlib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;

import unnamed.DisplayMetricsHelper;

/**
 * 带"不再提醒"勾选框的通用弹窗
 */
public class CustomDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = "CustomDialog";

    public String title;

    public String message;

    public TextView titleView;

    public TextView messageView;

    public String confirmText;

    public String cancelText;

    /**
     * Defaults to true, so the check-box row is visible unless setCheckBoxVisible(false) is called
     * before the view is created.
     */
    public boolean showCheckBox = true;

    public RelativeLayout checkBoxLayout;

    public ImageView checkBox;

    public TextView confirmButton;

    public TextView cancelButton;

    /**
     * Both listeners may stay null. Each one is null-checked before use in onClick.
     */
    public OnDialogClickListener dialogClickListener;

    public OnNeverRemindClickListener neverRemindClickListener;

    /**
     * newInstance
     *
     * @return CustomDialog
     */
    public static CustomDialog newInstance() {
        return new CustomDialog();
    }

    /**
     * setTitle
     *
     * @param title title
     */
    public void setTitle(String title) {
        // The value is only stored and reaches the view in updateViews during onCreateView, so
        // calling this afterwards has no visible effect. An arguments bundle overrides it.
        this.title = title;
    }

    /**
     * setMessage
     *
     * @param message message
     */

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * onConfigurationChanged
     *
     * @param newConfig newConfig
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateWindowLayout();
    }

    /**
     * onStart
     **/
    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which shows the dialog, so the window attributes are applied
        // to the displayed window.
        updateWindowLayout();
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onClick(View v)
     *
     * @param view view
     */
    @Override
    @HAInstrumented
    public void onClick(View view) {
        int resId = view.getId();
        // Tapping the row toggles the icon and reports the new state. For example, an unselected
        // icon becomes selected and the listener receives true. Unlike the row, a tap on the icon
        // itself changes the selection only when a never-remind listener is set.
        if (resId == R.id.rl_check_box) {
            boolean notRemind = !checkBox.isSelected();
            checkBox.setSelected(notRemind);
            Logger.i(TAG, "onClick(View v) notRemind = " + notRemind);
            if (neverRemindClickListener != null) {
                neverRemindClickListener.onNeverRemindClick(notRemind);
            }
        } else if (resId == R.id.iv_check_box) {
            if (neverRemindClickListener != null) {
                if (checkBox.isSelected()) {
                    checkBox.setSelected(false);
                } else {
                    checkBox.setSelected(true);
                }
                neverRemindClickListener.onNeverRemindClick(checkBox.isSelected());
            }
        } else if (resId == R.id.btn_cancel) {
            if (dialogClickListener != null) {
                dialogClickListener.onCancel();
            }
        } else if (resId == R.id.btn_confirmed) {
            if (dialogClickListener != null) {
                dialogClickListener.onConfirmed();
            }
        }
        // Every tap, handled or not, is reported to click instrumentation.
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * onCreateView
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_layout, container);
        checkBoxLayout = view.findViewById(R.id.rl_check_box);
        checkBox = view.findViewById(R.id.iv_check_box);
        // The selection is reset each time the view is created, so the checked state does not
        // survive view recreation.
        checkBox.setSelected(false);
        cancelButton = view.findViewById(R.id.btn_cancel);
        confirmButton = view.findViewById(R.id.btn_confirmed);
        titleView = view.findViewById(R.id.tv_dialog_title);
        messageView = view.findViewById(R.id.tv_dialog_message);
        checkBox.setOnClickListener(this);
        checkBoxLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        updateViews();
        return view;
    }

    /**
     * updateViews
     */
    private void updateViews() {
        // With arguments present, the "title" and "message" keys win, falling back to the
        // deleted-dialog strings. Without arguments, the setter values are used, and a null value
        // shows empty text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title", getString(R.string.str_deleted_dialog_title));
            message = bundle.getString("message", getString(R.string.str_deleted_dialog_remind));
        }
        titleView.setText(title);
        messageView.setText(message);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Only outside touches are blocked, so the back key can still cancel the dialog.
            getDialog().setCanceledOnTouchOutside(false);
        }
        // A null or empty label keeps the button text from the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        checkBoxLayout.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新窗口布局
     */
    public final void updateWindowLayout() {
        // Returns early when there is no dialog or window, for example before the dialog exists.
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        // The transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // With bottom gravity, y is an offset up from the bottom edge.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        Context context = AppContext.getContext();
        // If 16dp converts to 48px on a 1080px-wide display, the width is 1080 - 2 * 48 = 984 and
        // y is 48. The display metrics come from the application context, not the activity.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels
            - DisplayMetricsHelper.dp2px(context, 16.0F) * 2;
        layoutParams.y = DisplayMetricsHelper.dp2px(context, 16.0F);
        window.setAttributes(layoutParams);
    }

    /**
     * cancelText
     *
     * @param cancelText cancelText
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * setCheckBoxVisible
     *
     * @param visible visible
     */
    public void setCheckBoxVisible(boolean visible) {
        this.showCheckBox = visible;
    }

    /**
     * setConfirmText
     *
     * @param confirmText confirmText
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * setOnDialogClickListener
     *
     * @param dialogListener dialogListener
     */
    public void setOnDialogClickListener(OnDialogClickListener dialogListener) {
        this.dialogClickListener = dialogListener;
    }

    /**
     * setOnNeverRemindClickListener
     *
     * @param neverRemindClickListener neverRemindClickListener
     */
    public void setOnNeverRemindClickListener(OnNeverRemindClickListener neverRemindClickListener) {
        this.neverRemindClickListener = neverRemindClickListener;
    }

    /**
     * OnDialogClickListener 弹框监听类
     */
    public interface OnDialogClickListener {
        /**
         * onCancel
         **/
        void onCancel();

        /**
         * onConfirmed
         **/
        void onConfirmed();
    }

    /**
     * OnNeverRemindClickListener
     */
    public interface OnNeverRemindClickListener {
        /**
         * 监听是否勾选不再提醒
         *
         * @param notRemind isCheck
         **/
        void onNeverRemindClick(boolean notRemind);
    }
}
