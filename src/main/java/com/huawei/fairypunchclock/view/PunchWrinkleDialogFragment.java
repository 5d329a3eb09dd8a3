/*
 * Bottom-anchored dialog that shows a title and a detail text and closes from its close icon.
 * newInstance puts both strings into the arguments, onCreate reads them back into fields, and
 * onCreateView writes each one into the layout only when it is non-empty. onActivityCreated then
 * gives the window full screen width, a fixed height from DisplayUtil.dip2px applied to 280, and
 * the same slide animation style as the video dialog.
 */
package com.huawei.fairypunchclock.view;

import android.app.DialogFragment;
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

import com.huawei.fairyapi.util.DisplayUtil;
import com.huawei.fairypunchclock.R;

/**
 * Extends the platform android.app.DialogFragment, so it has to be shown through the platform
 * fragment manager.
 */
public class PunchWrinkleDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String KEY_WRINKLE_INFO_TITLE = "key_wrinkle_info_title";

    private static final String KEY_WRINKLE_INFO_SUB_TITLE = "key_wrinkle_info_sub_title";

    private String mTitle;

    private String mSubTitle;

    /**
     * Arguments come in the order subtitle, then title; swapping them puts each text in the other
     * view.
     */
    public static PunchWrinkleDialogFragment newInstance(String subtitle,String title) {
        PunchWrinkleDialogFragment fragment = new PunchWrinkleDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_WRINKLE_INFO_TITLE, title);
        args.putString(KEY_WRINKLE_INFO_SUB_TITLE, subtitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(KEY_WRINKLE_INFO_TITLE);
            mSubTitle = getArguments().getString(KEY_WRINKLE_INFO_SUB_TITLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.punch_dialog_fragment_wrinkle, container, false);
        ImageView ivClose = view.findViewById(R.id.punch_iv_close);
        TextView tvTitle = view.findViewById(R.id.punch_tv_title);
        TextView tvDetail = view.findViewById(R.id.punch_tv_detail);
        // A null or empty value leaves the text that the layout already defines.
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mSubTitle)) {
            tvDetail.setText(mSubTitle);
        }
        ivClose.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The transparent background shows the layout's own shape, and the bottom gravity keeps
        // the dialog against the bottom edge at full width.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.getAttributes().windowAnimations = R.style.PunchDialogAnim;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getResources().getDisplayMetrics().widthPixels;
            // The height is fixed whatever the content, so long detail text has to fit within it.
            params.height = DisplayUtil.dip2px(getActivity(), 280);
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener; the id check guards against other
        // views.
        if (view.getId() == R.id.punch_iv_close) {
            dismiss();
        }
    }

}
