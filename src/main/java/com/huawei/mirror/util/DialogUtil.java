/*
 * Builds and shows bottom-anchored confirm dialogs from one inflated layout, with two buttons, one
 * button, or two buttons plus a "don't remind" checkbox. A single shared instance keeps the views
 * of the most recently built dialog in fields. Each public show method first calls a setDialogView
 * variant, which inflates a fresh view, fills in text through the init helpers and creates the
 * CustomizeDialog; it then wires click listeners onto those fields. Because every build overwrites
 * the fields, showDialog only acts on the dialog built by the setDialogView call just before it.
 */
package com.huawei.mirror.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.mirror.R;
import com.huawei.mirror.ui.CustomizeDialog;

/**
 * Show common dialog util
 *
 */
public class DialogUtil {

    /**
     * Lazily created by getInstance and shared by every caller, so the view fields below belong to
     * whichever dialog was built last.
     */
    private static DialogUtil mDialogUtil = null;
    private CustomizeDialog mDialog = null;
    private LinearLayout mTitle;
    private TextView mTvTitle;
    private TextView mTvContent;
    private LinearLayout mCancelBtn;
    private LinearLayout mConfirmBtn;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private LinearLayout mSingleBtnLayout;
    private LinearLayout mTwoBtnLayout;
    private TextView mSingleBtnTv;
    private LinearLayout mCheckboxLayout;
    private LinearLayout mCheckboxBtn;
    private ImageView mCheckboxBtnImg;
    private TextView mCheckboxTip;
    /**
     * Mirrors the checkbox tick. The value the button handlers actually read is the Boolean tag on
     * mCheckboxBtnImg.
     */
    private boolean mCheckboxState = true;
    private int mRadioIndex = -1;

    private DialogUtil() {

    }

    /**
     * get singleInstance
     *
     * @return returnValue
     */
    public static DialogUtil getInstance() {
        // The check-and-create runs under the class lock on every call, so two threads can't
        // create two instances.
        synchronized (DialogUtil.class) {
            if (mDialogUtil == null) {
                mDialogUtil = new DialogUtil();
            }
        }
        return mDialogUtil;
    }

    private View getDialogView(Activity act) {
        return LayoutInflater.from(act).inflate(R.layout.dialog_confirm, null);
    }

    private void initCommonView(View view, String title, String content) {
        mTitle = view.findViewById(R.id.ll_dialog_title);
        mTvTitle = view.findViewById(R.id.dialog_title);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        } else {
            // A null or empty title hides the whole title row rather than showing blank text.
            mTitle.setVisibility(View.GONE);
        }

        mTvContent = view.findViewById(R.id.dialog_content);

        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }
    }

    private void initDoubleBtn(View view, String left, String right) {
        mCancelBtn = view.findViewById(R.id.ll_cancel);
        mTvCancel = view.findViewById(R.id.dialog_left_btn);
        // Null or empty labels keep the layout's default button text; showConfirmDialog relies on
        // this by passing null for both.
        if (!TextUtils.isEmpty(left)) {
            mTvCancel.setText(left);
        }

        mConfirmBtn = view.findViewById(R.id.ll_confirm);
        mTvConfirm = view.findViewById(R.id.dialog_right_btn);
        if (!TextUtils.isEmpty(right)) {
            mTvConfirm.setText(right);
        }
    }

    private void initSingleBtn(View view, String btnStr) {
        mSingleBtnLayout = view.findViewById(R.id.ll_one_btn_layout);
        mTwoBtnLayout = view.findViewById(R.id.rl_two_btn_layout);
        mSingleBtnTv = view.findViewById(R.id.tv_single_btn_text);
        // The layout holds both button rows. Single-button mode hides the two-button row and shows
        // the single one.
        mTwoBtnLayout.setVisibility(View.GONE);
        mSingleBtnLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(btnStr)) {
            mSingleBtnTv.setText(btnStr);
        }
    }

    private void initCheckboxView(View view, String checkboxTip, boolean showFlag) {
        mCheckboxLayout = view.findViewById(R.id.ll_check_box_layout);
        // With no tip text, the checkbox row is left as the layout defines it and no checkbox
        // views or listener are set up, so mCheckboxBtnImg keeps any value from an earlier dialog.
        if (TextUtils.isEmpty(checkboxTip)) {
            return;
        }
        mCheckboxLayout.setVisibility(View.VISIBLE);
        mCheckboxBtn = view.findViewById(R.id.ll_check_box);
        mCheckboxBtnImg = view.findViewById(R.id.iv_check_box);
        mCheckboxState = showFlag;
        // The tick state is stored as a Boolean tag on the image, so the click listener and the
        // dialog button handlers can read it without this singleton's field.
        mCheckboxBtnImg.setTag(showFlag);
        if (mCheckboxState) {
            mCheckboxBtnImg.setImageResource(R.drawable.ic_check_sel);
        } else {
            mCheckboxBtnImg.setImageResource(R.drawable.ic_check_nor);
        }

        // Kept in a local so the listener keeps toggling this dialog's image even after a later
        // build replaces mCheckboxBtnImg.
        ImageView checkboxImg = mCheckboxBtnImg;
        mCheckboxBtn.setOnClickListener(v -> {
            // Any tag other than Boolean.TRUE counts as unchecked, so a missing tag toggles to
            // checked.
            boolean state = !Boolean.TRUE.equals(checkboxImg.getTag());
            checkboxImg.setTag(state);
            mCheckboxState = state;
            if (state) {
                checkboxImg.setImageResource(R.drawable.ic_check_sel);
            } else {
                checkboxImg.setImageResource(R.drawable.ic_check_nor);
            }
        });

        mCheckboxTip = view.findViewById(R.id.tv_checkbox_tip_desc);
        mCheckboxTip.setText(checkboxTip);
    }

    /**
     * Set double button dialog view
     *
     * @param activity activity
     * @param title    title
     * @param con      content
     * @param leftStr  leftStr
     * @param confStr  confStr
     */
    private void setDialogView(Activity activity, String title, String con, String leftStr,
                               String confStr) {
        View dialogView = getDialogView(activity);
        initCommonView(dialogView, title, con);
        initDoubleBtn(dialogView, leftStr, confStr);
        initDialog(activity, dialogView, false); // disable click outside dismiss
    }

    private void setDialogView(Activity activity, String title, String con, String leftStr,
                               String confStr, String checkboxTip, boolean showFlag) {
        View dialogView = getDialogView(activity);
        initCommonView(dialogView, title, con);
        initDoubleBtn(dialogView, leftStr, confStr);
        initCheckboxView(dialogView, checkboxTip, showFlag);
        initDialog(activity, dialogView, false);
    }

    private void setSingleBtnDialogView(Activity activity, String title, String con, String btnStr) {
        View dialogView = getDialogView(activity);
        initCommonView(dialogView, title, con);
        initSingleBtn(dialogView, btnStr);
        // enable click outside dismiss
        initDialog(activity, dialogView, true);
    }

    private void initDialog(Activity activity, View dialogView, boolean isCancelable) {
        // Each build creates a new dialog and overwrites mDialog; the previous dialog object is
        // not dismissed here.
        mDialog = new CustomizeDialog(activity, dialogView, R.style.DialogTheme, Gravity.BOTTOM);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        // The dialog is fully opaque over a lightly dimmed (20%) background, and the transparent
        // window background lets the layout's own shape show.
        lp.dimAmount = 0.2f;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // enable click outside dismiss
        if (isCancelable) {
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
        } else {
            // A non-cancelable dialog ignores back presses and outside taps, so only its buttons,
            // through their listeners, can close it.
            mDialog.setCancelable(false);
        }
    }

    /**
     * Show no title confirm dialog
     * @param activity
     * @param content
     * @param cancelListener
     * @param confirmListener
     */
    public void showConfirmNoTitleDialog(Activity activity, String content,
                                         CancelListener cancelListener, ConfirmListener confirmListener) {
        // A null title makes initCommonView hide the title row.
        showConfirmDialog(activity, null, content, cancelListener, confirmListener);
    }

    public void showConfirmNoTitleText(Activity activity, String title, String content,
                                              String leftContent, String rightContent,
                                              CancelListener cancelListener, ConfirmListener confirmListener) {
        // Same two-button flow as showConfirmDialog, but with a title and caller-supplied button
        // labels.
        setDialogView(activity, title, content, leftContent, rightContent);
        showDialog(cancelListener, confirmListener);
    }

    /**
     * Show confirm Dialog
     *
     * @param activity        activity
     * @param title           title
     * @param content         content
     * @param cancelListener  cancel
     * @param confirmListener confirm
     */
    public void showConfirmDialog(Activity activity, String title, String content,
                                         CancelListener cancelListener, ConfirmListener confirmListener) {
        setDialogView(activity, title, content, null, null);
        showDialog(cancelListener, confirmListener);
    }

    public void showDialog(CancelListener cancelLis, ConfirmListener conLis) {
        // show dialog
        CustomizeDialog dialog = mDialog;
        mConfirmBtn.setOnClickListener(view -> {
            if (dialog == null) {
                return;
            }
            if (conLis != null) {
                // The listener runs before dismiss, so the dialog is still showing while it runs.
                conLis.onConfirm();
            }
            dialog.dismiss();
        });

        mCancelBtn.setOnClickListener(view -> {
            if (dialog == null) {
                return;
            }
            if (cancelLis != null) {
                cancelLis.onCancel();
            }
            dialog.dismiss();
        });
        mDialog.show();
    }

    public void showDefaultConfirmDialogWithCheckbox(Activity activity, String title,
                                                     String cancel, String confirm, DialogClickListener listener) {
        // The title argument goes in as the content text with a null title, so the dialog has no
        // title row; the checkbox starts ticked.
        setDialogView(activity, null, title, cancel, confirm,
                activity.getString(R.string.dialog_no_remind), true);
        mDialog.show();

        CustomizeDialog dialog = mDialog;
        ImageView checkboxImg = mCheckboxBtnImg;
        mConfirmBtn.setOnClickListener(view -> {
            if (dialog == null) {
                return;
            }
            if (listener != null) {
                // The first argument tells which button was pressed, and the second reads the tick
                // from the image tag at click time: confirming with the box unticked gives
                // onClick(true, false).
                listener.onClick(true, Boolean.TRUE.equals(checkboxImg.getTag()));
            }
            dialog.dismiss();
        });

        mCancelBtn.setOnClickListener(view -> {
            if (dialog == null) {
                return;
            }
            if (listener != null) {
                listener.onClick(false, Boolean.TRUE.equals(checkboxImg.getTag()));
            }
            dialog.dismiss();
        });
    }

    public void showDefaultSingleBtnDialog(Activity activity, String title, String btn, ConfirmListener listener) {
        // The dialog is built cancelable, so an outside tap or a back press closes it without
        // calling the listener; only the single button reports a confirm.
        setSingleBtnDialogView(activity, null, title, btn);
        mDialog.show();

        CustomizeDialog dialog = mDialog;
        // The listener goes on the whole single-button row, so a tap anywhere in that row counts.
        mSingleBtnLayout.setOnClickListener(view -> {
            if (dialog == null) {
                return;
            }
            if (listener != null) {
                listener.onConfirm();
            }
            dialog.dismiss();
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * dialogClickListener
     */
    public interface DialogClickListener {
        /**
         * if checkbox exists
         *
         * @param confirm    if click confirm
         * @param checkFlag remember status
         */
        void onClick(boolean confirm, boolean checkFlag);
    }
}
