/*
 * Shows a bottom-anchored yes/no dialog and reports the choice to one registered listener as a
 * boolean. onCreateView inflates dialog_young, removes the title and background, and initViews
 * wires the cancel and confirm views to onClick. onResume sets the window's width and bottom
 * offset from DIP_VALUE each time the dialog is resumed. onClick calls the listener directly, so
 * setOnYoungDialogClickListener must be called before the user can tap.
 */
package com.huawei.ai.view.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

public class YoungDialogFragment extends DialogFragment implements View.OnClickListener {
    //主要作用是调用其View
    private View rootView;
    //回调监听
    private OnYoungDialogListener mListener;
    /**
     * dp值
     */
    private static final int DIP_VALUE = 16;

    /**
     * The no-title request must come before the dialog's content is set, and colour 0 makes the
     * window background transparent.
     */
    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {
        //加载视图
        rootView = inflater.inflate(R.layout.dialog_young, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initViews();
        return rootView;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The views are held only in locals, since onClick identifies them by id and not by
        // reference.
        TextView mCancel = rootView.findViewById(R.id.young_cancel);
        TextView mConfirm = rootView.findViewById(R.id.young_confirm);

        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    /**
     * Onclick监听
     *
     * @param listener onclick监听
     */
    public void setOnYoungDialogClickListener(OnYoungDialogListener listener) {
        // Stores the receiver for onClick; each call replaces the previous one.
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel reports false and confirm reports true; any other id is only logged.
        int i = v.getId();
        if (i == R.id.young_cancel) {
            mListener.onYoungDialogClick(false);
        } else if (i == R.id.young_confirm) {
            mListener.onYoungDialogClick(true);
        } else {
            LogUtil.i("default", "default");
        }
    }

    /**
     * 点击事件回调
     */
    public interface OnYoungDialogListener {
        /**
         * 点击事件回调
         *
         * @param result true or false
         */
        void onYoungDialogClick(boolean result);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width and offset are re-applied on each resume.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 底部对齐
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //左右各留16dp
        params.y = DisplayUtil.dip2px(getActivity(), DIP_VALUE);
        // Screen width minus DIP_VALUE dp on each side; if 16dp is 48px, a 1080px screen gives
        // 984px.
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels -
                2 * DisplayUtil.dip2px(getActivity(), DIP_VALUE);
        // The changes take effect only once the params are written back to the window.
        window.setAttributes(params);
    }
}
