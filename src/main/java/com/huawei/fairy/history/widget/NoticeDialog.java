/*
 * Bottom-anchored notice dialog whose text depends on a type string passed to its constructor.
 * CloseData shows the title and one line of content, while OpenShareData hides the title and shows
 * two lines. Any other type, including the null type left by the no-argument constructor, keeps
 * the layout's own texts. Both buttons only forward to OnDialogClickListener without dismissing,
 * and the getters expose the text views after onCreateView so callers can adjust them.
 */
package com.huawei.fairy.history.widget;

import android.annotation.SuppressLint;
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

import com.huawei.fairy.history.R;
import com.huawei.fairyapi.util.FairyApiUtil;
import com.huawei.fairyapi.util.DisplayUtil;

public class NoticeDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG_NOTICE_DIALOG = "tag_notice_dialog";
    /**
     * Read only in onCreateView, so it must be set before the view is created.
     */
    public String type;
    private OnDialogClickListener dialogClickListener;
    private TextView title;
    private TextView content1;
    private TextView content2;

    public void setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @SuppressLint("ValidFragment")
    public NoticeDialog(String type) {
        this.type = type;
    }

    public NoticeDialog() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upload_data_notice_layout, container);
        title = view.findViewById(R.id.tv_dialog_title);
        content1 = view.findViewById(R.id.tv_dialog_content);
        content2 = view.findViewById(R.id.tv_dialog_content2);
        TextView cancel = view.findViewById(R.id.tv_dialog_cancel);
        TextView ensure = view.findViewById(R.id.tv_dialog_sure);
        cancel.setOnClickListener(this);
        ensure.setOnClickListener(this);
        // The two type checks are independent and use equals on the literal, so a null type
        // matches neither.
        if ("CloseData".equals(type)) {
            title.setVisibility(View.VISIBLE);
            content1.setText(R.string.secret_text22);
            content2.setVisibility(View.GONE);
        }
        if ("OpenShareData".equals(type)) {
            title.setVisibility(View.GONE);
            content1.setText(R.string.secret_text20);
            content2.setText(R.string.secret_text21);
            // The one-argument setTextSize uses scaled pixels, so the second line is 15sp.
            content2.setTextSize(15);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Bottom-centred with a transparent background; the width is the default dialog width less
        // 16dp per side, and y raises the window 16dp from the bottom.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = FairyApiUtil.defaultDialogWidth(getActivity()) - DisplayUtil.dip2px(getActivity(),
                16.0F) * 2;
        params.y = DisplayUtil.dip2px(getActivity(), 16.0F);
        window.setAttributes(params);

    }

    @Override
    public void onClick(View v) {
        // Neither branch calls dismiss, so the listener is responsible for closing the dialog.
        int id = v.getId();
        if (R.id.tv_dialog_cancel == id) {
            if (null != dialogClickListener) {
                dialogClickListener.dialogCancel();
            }
        }
        if (R.id.tv_dialog_sure == id) {
            if (null != dialogClickListener) {
                dialogClickListener.dialogEnsure();
            }
        }
    }

    /**
     * Returns null until onCreateView has run; the same holds for the two content getters.
     */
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
     * dialogCancel follows the cancel button and dialogEnsure follows the sure button.
     */
    public interface OnDialogClickListener {
        void dialogCancel();
        void dialogEnsure();
    }
}
