/*
 * Shows a dialog pinned to the bottom of the screen, with an optional title, one or two detail
 * texts, a confirm button and an optional cancel button. newInstance stores the texts as fragment
 * arguments, so they survive recreation, and onCreate copies them into fields. Colours,
 * backgrounds, the detail text size and the click listener are plain fields. They must be set
 * through the setters before onCreateView applies them. A click goes to the listener if one was
 * set, and otherwise just dismisses the dialog. onResume makes the window background transparent
 * and sizes the window to the screen width less a margin on each side.
 */
package com.huawei.hwfairy.periodreport.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.fairyapi.util.DisplayUtil;
import com.huawei.hwfairy.periodreport.R;

public class ReportDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Side and bottom margin in dp, converted to pixels in onResume.
     */
    private static final int MARGIN_LEFT = 16;

    /**
     * Multiplies the margin, once for each side.
     */
    private static final int NUMBER = 2;

    private String mTitle;

    private String mDetail01;

    private String mDetail02;

    private String mDialogCancel;

    private String mDialogConfirm;

    private int mDetail02TextViewSize;

    private int mCancelTextViewColor;

    private int mConfirmTextViewColor;

    private Drawable mCancelTextViewBackgroundDrawable;

    private Drawable mConfirmTextViewBackgroundDrawable;

    /**
     * Set only by setOnDialogClickListen. In onClick it chooses between calling mListener and
     * dismissing.
     */
    private boolean isHadInteractiveWithActivity;

    private OnDialogClick mListener;

    // Bundle and Dialog Fragment recover need a public Constructor,
    // which has no parameter
    public ReportDialogFragment() {
    }

    /**
     * Creates the dialog fragment with its texts stored in the arguments.
     *
     * @param title   mDialog title, null or empty is not visible
     * @param detail1 mDialog first detail
     * @param detail2 mDialog second detail, null is not visible
     * @param cancel  cancel button text, null is not visible
     * @param confirm confirm button text
     * @return mDialog fragment itself
     */
    public static ReportDialogFragment newInstance(String title,
                                                   String detail1,
                                                   String detail2,
                                                   String cancel,
                                                   String confirm) {
        // These keys must match the ones read in onCreate. Null texts are stored as null, and the
        // null checks in onCreateView rely on that.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("detail01", detail1);
        args.putString("detail02", detail2);
        args.putString("cancel", cancel);
        args.putString("confirm", confirm);

        ReportDialogFragment dialogFragment = new ReportDialogFragment();
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments every text stays null, so the title is hidden and detail two and
        // cancel keep the visibility the layout gives them.
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mDetail01 = getArguments().getString("detail01");
            mDetail02 = getArguments().getString("detail02");
            mDialogCancel = getArguments().getString("cancel");
            mDialogConfirm = getArguments().getString("confirm");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report_dialog, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView dialogTitle = rootView.findViewById(R.id.dialog_title);
        // The title hides on null or empty text. Detail two and cancel below only check for null,
        // so an empty string still shows them.
        if (TextUtils.isEmpty(mTitle)) {
            dialogTitle.setVisibility(View.GONE);
        } else {
            dialogTitle.setText(mTitle);
        }

        TextView dialogDetail01 = rootView.findViewById(R.id.dialog_detail_01);
        dialogDetail01.setText(mDetail01);
        TextView dialogConfirm = rootView.findViewById(R.id.dialog_confirm);
        dialogConfirm.setText(mDialogConfirm);
        TextView dialogDetail02View = rootView.findViewById(R.id.dialog_detail_02);
        View dialogSplit = rootView.findViewById(R.id.dialog_split);

        if (mDetail02 != null) {
            dialogDetail02View.setVisibility(View.VISIBLE);
            dialogSplit.setVisibility(View.VISIBLE);
            dialogDetail02View.setText(mDetail02);
            // The size is a dimension resource id, and 0 means unset. getDimension returns pixels,
            // and setTextSize takes that value as pixels.
            if (mDetail02TextViewSize != 0) {
                dialogDetail02View.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(mDetail02TextViewSize));
            }
        }

        TextView dialogButtonCancel = rootView.findViewById(R.id.dialog_cancel);
        if (mDialogCancel != null) {
            dialogButtonCancel.setVisibility(View.VISIBLE);
            dialogButtonCancel.setText(mDialogCancel);
            // Colour fields hold resource ids, not colour values, and 0 means unset; getColor
            // resolves the id.
            if (mCancelTextViewColor != 0) {
                dialogButtonCancel.setTextColor(getResources().getColor(mCancelTextViewColor));
            }
            if (mCancelTextViewBackgroundDrawable != null) {
                dialogButtonCancel.setBackground(mCancelTextViewBackgroundDrawable);
            }
        }

        // The confirm button always shows, and only its styling is optional.
        if (mConfirmTextViewColor != 0) {
            dialogConfirm.setTextColor(getResources().getColor(mConfirmTextViewColor));
        }
        if (mConfirmTextViewBackgroundDrawable != null) {
            dialogConfirm.setBackground(mConfirmTextViewBackgroundDrawable);
        }
        // Cancel gets the click handler even when it was not made visible.
        dialogButtonCancel.setOnClickListener(this);
        dialogConfirm.setOnClickListener(this);

        return rootView;
    }

    public void setDetail02TextViewSize(int detail02TextViewSize) {
        this.mDetail02TextViewSize = detail02TextViewSize;
    }

    public void setCancelTextViewColor(int cancelTextViewColor) {
        this.mCancelTextViewColor = cancelTextViewColor;
    }

    public void setCancelTextViewBackground(Drawable cancelTextViewBackgroundDrawable) {
        this.mCancelTextViewBackgroundDrawable = cancelTextViewBackgroundDrawable;
    }

    public void setConfirmTextViewColor(int confirmTextViewColor) {
        this.mConfirmTextViewColor = confirmTextViewColor;
    }

    public void setConfirmBackground(Drawable confirmTextViewBackgroundDrawable) {
        this.mConfirmTextViewBackgroundDrawable = confirmTextViewBackgroundDrawable;
    }

    /**
     * Once a listener is set, button clicks no longer dismiss, so the listener has to dismiss the
     * dialog itself.
     */
    public void setOnDialogClickListen(OnDialogClick listener) {
        this.mListener = listener;
        isHadInteractiveWithActivity = true;
    }

    @Override
    public void onClick(View view) {
        // A view has one id, so at most one of the two branches runs.
        int viewId = view.getId();
        if (viewId == R.id.dialog_cancel) {
            if (isHadInteractiveWithActivity) {
                mListener.onCancelTextViewClick();
            } else {
                dismiss();
            }
        }

        if (viewId == R.id.dialog_confirm) {
            if (isHadInteractiveWithActivity) {
                mListener.onConfirmTextViewClick();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // These window settings are applied again on every resume.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus 16dp on each side. For example, if dip2px turns 16dp
        // into 48px, a 1080px screen gives 1080 - 48 * 2 = 984px. With BOTTOM gravity, y lifts the
        // window 16dp off the bottom edge.
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels
                - (DisplayUtil.dip2px(getActivity(), MARGIN_LEFT)) * NUMBER;
        params.y = DisplayUtil.dip2px(getActivity(), MARGIN_LEFT);
        window.setAttributes(params);
    }

    /**
     * Screen width minus a small margin on both sides.
     *
     * @param context current context
     * @return dialog width
     */
    public static int defaultDialogWidth(Context context) {
        // Same rule as onResume but with 4dp per side. For example, 1080px with 4dp = 12px gives
        // 1080 - 24 = 1056px.
        return deviceWidthPixels(context) - DisplayUtil.dip2px(context, 4) * NUMBER;
    }

    private static int deviceWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * These callbacks replace the default dismiss when a listener is set.
     */
    public interface OnDialogClick {
        /**
         * Activity need to implement this method to do the cancel button click event
         */
        void onCancelTextViewClick();

        /**
         * Activity need to implement this method to do the confirm button click event
         */
        void onConfirmTextViewClick();
    }
}
