/*
 * Bottom-anchored dialog that shows a title, body text and optional icon taken from its arguments,
 * plus a single confirm button. newInstance packs the values into a Bundle, onCreate reads them
 * back, and onCreateView binds them to the views. Optional confirm-button text, colour and
 * background override the layout only when they are set. onResume makes the window transparent and
 * sizes it to the screen width minus a 16dp margin on each side.
 */
package com.huawei.ai.view.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.util.DisplayUtil;

/**
 * ExplainDialog
 */
public class ExplainDialog extends DialogFragment implements View.OnClickListener {
    private String mTitle;
    private String mContent;
    private String mDialogConfirm;
    private int mConfirmTextViewColor;
    private Drawable mConfirmTextViewBackgroundDrawable;
    private OnDialogClick mListener;
    private int mIconId;

    private boolean isHadInteractiveWithActivity;

    public interface OnDialogClick {
        void onConfirmTextViewClick();

    }

    /**
     * Values travel in the arguments Bundle rather than in fields, so they are restored if the
     * system recreates the fragment.
     */
    public static ExplainDialog newInstance(String title, String content, int iconID) {
        ExplainDialog fragment = new ExplainDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putInt("iconID", iconID);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("title");
            mContent = bundle.getString("content");
            // getInt returns 0 when the key is absent, which onCreateView treats as no icon.
            mIconId = bundle.getInt("iconID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.explain_dialog, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog no longer dismiss it; this call does not change how the back key
        // behaves.
        getDialog().setCanceledOnTouchOutside(false);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
        TextView detailView = (TextView) view.findViewById(R.id.dialog_detail_01);
        TextView confirmView = (TextView) view.findViewById(R.id.dialog_confirm);

        ImageView icon = view.findViewById(R.id.iv_icon);
        // An id of 0 keeps whatever image the layout defines.
        if (mIconId != 0) {
            icon.setImageResource(mIconId);
        }

        // A null or empty title hides the title view instead of leaving a blank row.
        if (TextUtils.isEmpty(mTitle)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(mTitle);

        }
        detailView.setText(mContent);
        if (!TextUtils.isEmpty(mDialogConfirm)) {
            confirmView.setText(mDialogConfirm);
        }
        if (mConfirmTextViewColor != 0) {
            // mConfirmTextViewColor holds a colour resource id, which is resolved here; 0 keeps
            // the layout's colour.
            confirmView.setTextColor(getResources().getColor(mConfirmTextViewColor));
        }

        if (mConfirmTextViewBackgroundDrawable != null) {
            confirmView.setBackground(mConfirmTextViewBackgroundDrawable);
        }
        confirmView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_confirm) {
            // The flag is false unless set, so by default the tap just dismisses. When true, the
            // listener is called instead and the dialog stays open.
            if (isHadInteractiveWithActivity) {
                mListener.onConfirmTextViewClick();
            } else {
                dismiss();
            }
        } else {
            LogUtil.i("default", new Object[]{"default"});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (null == window) {
            return;
        }
        // With a transparent window background, only the layout's own background is drawn, not the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();

        // For example, on a 1080 px wide screen where 16dp converts to 48 px, the width is 1080 −
        // 96 = 984 px. params.y then lifts the bottom-gravity window 16dp off the screen edge.
        int widthPixels = getActivity().getResources().getDisplayMetrics().widthPixels;
        int margin = DisplayUtil.dip2px(getActivity(), 16);
        params.width = widthPixels - margin * 2;
        params.y = DisplayUtil.dip2px(getActivity(), 16);//设置底部margin
        window.setAttributes(params);
    }
}
