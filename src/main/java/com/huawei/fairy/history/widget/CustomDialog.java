/*
 * Bottom-anchored confirmation dialog with a title, a message, confirm and cancel buttons, and an
 * optional never-remind checkbox. Texts and flags come from two places: newInstance(title,
 * message) puts title and message in the arguments, while the setters store fields. initData,
 * called from onCreateView, reads both sources, and the arguments win for title and message when
 * present. The setters therefore take effect only when called before the view is created. Button
 * clicks are forwarded to the listeners, and this code never calls dismiss, so the caller decides
 * when to close it.
 */
package com.huawei.fairy.history.widget;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.R;
import com.huawei.fairyapi.util.FairyApiUtil;
import com.huawei.fairyapi.util.DisplayUtil;

public class CustomDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "CustomDialog";
    private ImageView checkbox;
    private RelativeLayout checkboxLayout;
    private TextView btnConfirmed;
    private TextView btnCancel;
    private TextView titleView;
    private TextView messageView;
    private String title;
    private String message;
    private OnDialogClickListener listener;
    private OnNeverRemindClickListener notRemindListener;
    /**
     * Last state set by a tap on the checkbox row; a tap on the checkbox image toggles the view
     * without updating this field.
     */
    private boolean istRemind;
    /**
     * Defaults to true, so the never-remind row shows unless setNeverRemindViewShow(false) is
     * called before the view is created.
     */
    private boolean remindLayoutShow = true;
    private String confirmedText;
    private String canceledText;

    /**
     * Creates a dialog without arguments, so initData keeps whatever setTitleText and
     * setContentText stored.
     */
    public static CustomDialog newInstance() {
        return new CustomDialog();
    }

    /**
     * set title and message to fragment
     *
     * @param title   title
     * @param message message
     * @return dialog object.
     */
    public static CustomDialog newInstance(String title, String message) {
        // Both keys are always written here, so initData's fallback strings apply only when null
        // is passed in.
        CustomDialog alertDialog = new CustomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        alertDialog.setArguments(bundle);
        return alertDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_layout, container);
        checkboxLayout = view.findViewById(R.id.rl_check_box);
        checkbox = view.findViewById(R.id.iv_check_box);
        // Every dialog starts with the checkbox cleared, whatever was chosen before.
        checkbox.setSelected(false);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirmed = view.findViewById(R.id.btn_confirmed);
        titleView = view.findViewById(R.id.tv_dialog_title);
        messageView = view.findViewById(R.id.tv_dialog_message);
        checkbox.setOnClickListener(this);
        checkboxLayout.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirmed.setOnClickListener(this);
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // When arguments exist, their title and message replace anything set through setTitleText
        // or setContentText; Bundle.getString returns the default resource string only when the
        // key is absent or maps to null.
        if (bundle != null) {
            title = bundle.getString("title", getString(R.string.str_deleted_dialog_title));
            message = bundle.getString("message", getString(R.string.str_deleted_dialog_remind));
        }
        titleView.setText(title);
        messageView.setText(message);
        // Taps outside the window do not close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        // Empty or null custom texts leave the layout's default button labels in place.
        if (!TextUtils.isEmpty(canceledText)) {
            btnCancel.setText(canceledText);
        }
        if (!TextUtils.isEmpty(confirmedText)) {
            btnConfirmed.setText(confirmedText);
        }
        checkboxLayout.setVisibility(remindLayoutShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom-centred placement, with the width set to the default dialog width minus 16dp per
        // side and the window raised 16dp from the bottom edge.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = FairyApiUtil.defaultDialogWidth(getActivity()) - DisplayUtil.dip2px(getActivity(),
                16.0F) * 2;
        params.y = DisplayUtil.dip2px(getActivity(), 16.0F);
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Tapping the row flips the checkbox and records the new state in istRemind before
        // notifying; the state is logged even when no listener is set.
        if (viewId == R.id.rl_check_box) {
            istRemind = !checkbox.isSelected();
            checkbox.setSelected(istRemind);
            LogUtil.e(TAG, "onClick(View v) notRemind = " + istRemind);
            if (notRemindListener != null) {
                notRemindListener.onNeverRemindClick(istRemind);
            }

        }
        // Tapping the image flips the checkbox only when a never-remind listener is set, and it
        // leaves istRemind unchanged.
        if (viewId == R.id.iv_check_box) {
            if (null != notRemindListener) {
                if (checkbox.isSelected()) {
                    checkbox.setSelected(false);
                } else {
                    checkbox.setSelected(true);
                }
                notRemindListener.onNeverRemindClick(checkbox.isSelected());
            }
        }
        // Cancel and confirm only forward to the listener; nothing happens when none is set.
        if (viewId == R.id.btn_cancel) {
            if (null != listener) {
                listener.onCancel();
            }
        }
        if (viewId == R.id.btn_confirmed) {
            if (null != listener) {
                listener.onConfirmed();
            }
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setOnNeverRemindClickListener(OnNeverRemindClickListener notRemindListener) {
        this.notRemindListener = notRemindListener;
    }

    public void setNeverRemindViewShow(boolean remindLayoutShow) {
        this.remindLayoutShow = remindLayoutShow;
    }

    public void setPositiveButton(String confirmedText) {
        this.confirmedText = confirmedText;
    }

    public void setNegativeButton(String canceledText) {
        this.canceledText = canceledText;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setContentText(String message) {
        this.message = message;
    }

    /**
     * Receives the checkbox's new selected state after each toggle.
     */
    public interface OnNeverRemindClickListener {
        void onNeverRemindClick(boolean isSelect);
    }

    public interface OnDialogClickListener {
        void onConfirmed();

        void onCancel();
    }
}
