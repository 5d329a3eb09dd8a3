/*
 * Shows a notice dialog at the bottom of the screen whose texts and visible views depend on a type
 * string given to newInstance. newInstance stores the type in the fragment arguments, and
 * onCreateView reads it back. onCreateView then inflates the layout and sets the title, body texts
 * and cancel button for that type, and onActivityCreated sizes and places the window. Taps on the
 * confirm and disagree buttons go to the OnDialogClickListener set by the caller; only the cancel
 * button closes the dialog itself. A null listener turns the confirm and disagree taps into
 * no-ops.
 */
package com.huawei.ai.view.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.util.DisplayUtil;

/**
 * Notice dialog about closing or sharing data, shown at the bottom of the screen.
 */
public class NoticeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Fragment tag for showing this dialog
     */
    public static final String TAG_NOTICE_DIALOG = "tag_notice_dialog";

    /**
     * These three views are assigned in onCreateView and are null before that, so the getters at
     * the end of the class return null if called earlier.
     */
    private TextView title;

    private TextView content1;

    private TextView content2;

    /**
     * May be null, in which case onClick ignores confirm and disagree taps.
     */
    private OnDialogClickListener dialogClickListener;

    /**
     * Read from the arguments in onCreateView; a null or unknown value matches none of the type
     * branches, leaving the layout's defaults except for the hidden cancel button.
     */
    private String type;


    /**
     * Keeping the type in the arguments rather than only in a field lets it come back when the
     * system recreates the fragment, because arguments are restored with it.
     */
    public static NoticeDialog newInstance(String type) {
        NoticeDialog fragment = new NoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set the dialog click monitoring callback.
     *
     * @param clickListener Click monitor callback variable
     */
    public void setDialogClickListener(OnDialogClickListener clickListener) {
        dialogClickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upload_data_notice, container);
        // Without arguments, for example when the dialog is built directly instead of through
        // newInstance, type stays null and no type branch runs.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        title = view.findViewById(R.id.tv_dialog_title);
        content1 = view.findViewById(R.id.tv_dialog_content);
        content2 = view.findViewById(R.id.tv_dialog_content2);
        TextView cancel = view.findViewById(R.id.tv_dialog_cancel);
        TextView notAgree = view.findViewById(R.id.tv_dialog_not_agree);
        TextView ensure = view.findViewById(R.id.tv_dialog_sure);
        //Different dialog boxes need different respective styles and text content.
        cancel.setVisibility(View.GONE);
        // The listener is attached even while the button is hidden, so the Young branch only has
        // to make it visible.
        cancel.setOnClickListener(this);
        notAgree.setOnClickListener(this);
        ensure.setOnClickListener(this);
        notAgree.setText(getContext().getString(R.string.secret_text18).toUpperCase());

        // The three checks are separate, case-sensitive exact matches, so at most one applies; for
        // example "OpenShareData" hides the title, fills both body texts and sets the second to
        // 15sp while cancel stays hidden.
        if ("CloseData".equals(type)) {
            title.setVisibility(View.VISIBLE);
            content1.setText(R.string.secret_text22);
            content2.setVisibility(View.GONE);
        }

        if ("OpenShareData".equals(type)) {
            title.setVisibility(View.GONE);
            content1.setText(R.string.secret_text20);
            content2.setText(R.string.secret_text21);
            content2.setTextSize(15);
        }

        // Young is the only type that shows the cancel button.
        if ("Young".equals(type)) {
            cancel.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            content1.setText(R.string.secret_text37);
            content2.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Centres the window at the bottom with a 16dp margin on each side and 16dp above the
        // bottom edge; for example, on a 1080px-wide screen where dip2px returns 48, the width is
        // 1080 - 96 = 984 and the offset is 48px.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // A transparent window background means only the inflated layout draws, without the
            // default dialog frame behind it.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getActivity().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(getActivity(), 16.0f) * 2;
            params.y = DisplayUtil.dip2px(getActivity(), 16.0f);
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View view) {
        // Confirm and disagree do not call dismiss here, so the dialog stays open after those taps
        // unless the listener closes it.
        int id = view.getId();
        if (id == R.id.tv_dialog_cancel) {
            //Cancel button
            dismiss();
        } else if (id == R.id.tv_dialog_sure) {
            //OK button
            if (dialogClickListener != null) {
                dialogClickListener.dialogEnsure();
            }
        } else if (id == R.id.tv_dialog_not_agree) {
            //Do not agree button
            if (dialogClickListener != null) {
                dialogClickListener.dialogCancel();
            }
        } else {
            LogUtil.i("default", "default");
        }
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent1() {
        return content1;
    }

    public TextView getContent2() {
        return content2;
    }

    /**
     * The listener of the click events of this dialog
     */
    public interface OnDialogClickListener {
        /**
         * The implementation result when the "Disagree" button is clicked.
         */
        void dialogCancel();

        /**
         * The implementation result when the "Sure" button is clicked.
         */
        void dialogEnsure();
    }
}
