package com.huawei.hwfairy.article;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CopyrightDialog extends DialogFragment implements View.OnClickListener {
    /**
     * 对话框tag字串
     */
    public static final String TAG_COPYRIGHT_DIALOG = "tag_copyright_dialog";
    private static final int NUB_2 = 2;
    private static final int NUM_4 = 4;
    private static final float FLOAT_HALF = 0.5f;
    /**
     * Optional. If no listener is set, taps on the confirm button do nothing.
     */
    private OnDialogClickListener dialogListener;

    /**
     * 设置弹窗点击监听器
     *
     * @param dialogListener 弹窗点击监听器
     */
    public void setDialogClickListener(OnDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = defaultDialogWidth(getActivity());
            // With bottom gravity, y moves the dialog up from the bottom edge.
            lp.y = dip2px(getActivity(), 4.0f);
            window.setAttributes(lp);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.dialog_copyright, container);
        TextView tv = view.findViewById(R.id.tv_dialog_sure);
        tv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is handled. The dialog is not dismissed here; that is left to
        // the listener.
        if (view.getId() == R.id.tv_dialog_sure) {
            if (dialogListener != null) {
                dialogListener.dialogEnsure();
            }
        }
    }

    private static int defaultDialogWidth(Context context) {
        // For example, on a screen 1080 px wide at density 3, 4 dp rounds to 12 px, so the width
        // is 1080 - 24 = 1056.
        return deviceWidthPixels(context) - dip2px(context, NUM_4) * NUB_2;
    }

    private static int deviceWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (context.getResources().getDisplayMetrics().density * dipValue + FLOAT_HALF);
    }

    /**
     * 软文版权弹窗点击监听器
     */
    public interface OnDialogClickListener {
        /**
         * 点击确定按钮时调用该方法
         */
        void dialogEnsure();
    }
}
