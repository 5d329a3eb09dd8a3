/*
 * Shows a confirm/cancel dialog anchored near the bottom of the screen, with a title, a message
 * and an optional "never remind" checkbox row, and passes taps to two listener interfaces that
 * callers supply. Callers create it through newInstance, which can pass title and message as
 * arguments. Before showing it they may also set button texts, title, message, row visibility and
 * listeners. onCreateView inflates the layout, and initData copies those stored values into the
 * views. onStart then sizes and positions the window, and onClick sends each tap to whichever
 * listener is set.
 */
package com.huawei.ai.view;

import android.app.Activity;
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

import com.huawei.ai.R;
import com.huawei.fairyapi.util.DisplayUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.view.dialog.BaseDialogFragment;

/**
 * 自定义弹出的对话框
 */
public class CustomDialog extends BaseDialogFragment implements View.OnClickListener {

    private final static String TAG = CustomDialog.class.getSimpleName();

    private ImageView checkbox;

    private RelativeLayout checkboxLayout;

    private TextView btnCancel;

    private TextView btnConfirmed;

    private TextView titleView;

    private TextView messageView;

    /**
     * Receives the confirm and cancel taps; while null those buttons do nothing, because this
     * class never dismisses itself.
     */
    private OnDialogClickListener mListener;

    /**
     * Receives the checkbox state after each toggle; while null, taps on the icon itself are
     * ignored (see onClick).
     */
    private OnNeverRemindClickListener mRemindListener;

    private String confirmedText;

    private String canceledText;

    private String message;

    private String title;

    /**
     * Read only in initData, so it has to be set before the view is created; it defaults to
     * showing the row.
     */
    private boolean isRemindLayoutShow = true;

    public CustomDialog() {

    }

    /**
     * newInstance
     *
     * @return CustomDialog
     */
    public static CustomDialog newInstance() {
        return new CustomDialog();
    }

    /**
     * The "title" and "message" keys must match the ones initData reads; a null value makes
     * initData fall back to the default strings, because Bundle.getString with a default treats a
     * stored null as missing.
     */
    public static CustomDialog newInstance(String title, String message) {
        CustomDialog customDialog = new CustomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        customDialog.setArguments(bundle);
        return customDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_layout, container);
        checkboxLayout = view.findViewById(R.id.rl_check_box);
        checkbox = view.findViewById(R.id.iv_check_box);
        // The checkbox starts unselected each time the view is built, so an earlier toggle is not
        // restored after the view is recreated.
        checkbox.setSelected(false);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirmed = view.findViewById(R.id.btn_confirmed);
        titleView = view.findViewById(R.id.tv_dialog_title);
        messageView = view.findViewById(R.id.tv_dialog_message);


        // The icon and the row that contains it both get this listener, and onClick handles their
        // ids differently.
        checkbox.setOnClickListener(this);
        checkboxLayout.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirmed.setOnClickListener(this);

        // Must run after all the findViewById calls above, since initData writes into those views.
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // When arguments exist, their title and message replace anything set through setTitleText
        // or setContentText; without arguments the setter values are used, and a null value shows
        // empty text.
        if (bundle != null) {
            title = bundle.getString("title", getString(R.string.str_deleted_dialog_title));
            message = bundle.getString("message", getString(R.string.str_deleted_dialog_remind));
        }

        titleView.setText(title);
        messageView.setText(message);
        // A tap outside the dialog does not close it, so the user has to answer through the
        // buttons.
        getDialog().setCanceledOnTouchOutside(false);

        // A null or empty custom label keeps the text defined in the layout.
        if (!TextUtils.isEmpty(canceledText)) {
            btnCancel.setText(canceledText);
        }

        if (!TextUtils.isEmpty(confirmedText)) {
            btnConfirmed.setText(confirmedText);

        }

        checkboxLayout.setVisibility(isRemindLayoutShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // With bottom gravity, the y set below lifts the dialog 16dp above the bottom edge.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        Activity activity = getActivity();
        if (activity != null) {
            // Screen width minus 16dp on each side; for example, a 1080px wide screen where dip2px
            // gives 48 for 16dp yields 1080 - 96 = 984px.
            params.width = activity.getResources().getDisplayMetrics().widthPixels
                    - 2 * DisplayUtil.dip2px(activity, 16);
        }

        params.y = DisplayUtil.dip2px(getActivity(), 16);
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // A tap on the row always toggles the checkbox and then reports the new state if a
        // listener is set.
        if (resId == R.id.rl_check_box) {
            boolean notRemind = !checkbox.isSelected();
            checkbox.setSelected(notRemind);
            LogUtil.e(TAG, "onClick(View v) notRemind = " + notRemind);
            if (mRemindListener != null) {
                mRemindListener.onNeverRemindClick(notRemind);
            }
        } else if (resId == R.id.iv_check_box) {
            if (mRemindListener != null) {
                if (checkbox.isSelected()) {
                    checkbox.setSelected(false);
                } else {
                    checkbox.setSelected(true);
                }
                mRemindListener.onNeverRemindClick(checkbox.isSelected());
            }
        } else if (resId == R.id.btn_cancel) {
            if (mListener != null) {
                mListener.onCancel();
            }
        } else if (resId == R.id.btn_confirmed) {
            if (mListener != null) {
                mListener.onConfirmed();
            }
        } else {
            // Any other id is only logged.
            LogUtil.i("default", "default");
        }
    }

    /**
     * set on dialog click listener
     *
     * @param dialogListener OnDialogClickListener
     */
    public void setOnDialogClickListener(OnDialogClickListener dialogListener) {
        mListener = dialogListener;
    }

    /**
     * set on NeverRemindClickListener
     *
     * @param listener OnNeverRemindClickListener
     */
    public void setOnNeverRemindClickListener(OnNeverRemindClickListener listener) {
        mRemindListener = listener;
    }

    /**
     * setNeverRemindViewShow
     *
     * @param isShow whether the never-remind layout is shown
     */
    public void setNeverRemindViewShow(boolean isShow) {
        this.isRemindLayoutShow = isShow;
    }

    /**
     * set positive button text
     *
     * @param text String
     */
    public void setPositiveButton(String text) {
        this.confirmedText = text;
    }

    /**
     * set negative button text
     *
     * @param text String
     */
    public void setNegativeButton(String text) {
        this.canceledText = text;
    }

    /**
     * set dialog title
     *
     * @param text String
     */
    public void setTitleText(String text) {
        this.title = text;
    }

    /**
     * set dialog content text
     *
     * @param text String
     */
    public void setContentText(String text) {
        this.message = text;
    }

    /**
     * Implemented by callers to react to the two buttons; the dialog does not close itself on
     * either.
     */
    public interface OnDialogClickListener {
        void onConfirmed();

        void onCancel();
    }

    /**
     * Receives true when the checkbox has just become selected, false when it has just been
     * cleared.
     */
    public interface OnNeverRemindClickListener {
        void onNeverRemindClick(boolean isNeverRemind);
    }
}
