package com.huawei.ai.comment;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.ai.R;

/**
 * 版权声明对话框
 */
public class CopyrightDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Tag string for this dialog; the shown code does not use it.
     */
    public static final String TAG_COPYRIGHT_DIALOG =
            "tag_copyright_dialog";
    private static final int NUM_4 = 4;
    private static final int NUB_2 = 2;
    private static final float FLOAT_HALF = 0.5f;

    private OnDialogClickListener dialogListener;

    public void setDialogClickListener(OnDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 背景透明
        final Window window = getDialog().getWindow();
        if (window != null) {

            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams lp = window.getAttributes();
            /**
             * 以下属性，只能在attach到Window之后，获取和设置有效
             */
            //注意此处的单位是像素不是DP
            lp.width = defaultDialogWidth(getActivity());
            // With BOTTOM gravity, lp.y is measured upward from the bottom edge, so this leaves a
            // 4 dp gap below the dialog.
            lp.y = dip2px(getActivity(), NUM_4);
            window.setAttributes(lp);

        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_copyright, container);
        TextView ensure = view.findViewById(R.id.tv_dialog_sure);
        ensure.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled; if no listener was set, the tap does nothing, and
        // this code does not dismiss the dialog itself.
        if (v.getId() == R.id.tv_dialog_sure) {
            if (dialogListener != null) {
                dialogListener.dialogEnsure();
            }
        }
    }

    /**
     * 默认的对话框的宽度
     *
     * @param context 上下文
     * @return 宽度（像素）
     */
    private static int defaultDialogWidth(Context context) {
        //屏幕宽度减去左右各4dp的边距
        return deviceWidthPixels(context) - dip2px(context, NUM_4) * NUB_2;
    }

    /**
     * 屏幕的总宽度
     *
     * @param context 上下文
     * @return 宽度（像素）
     */
    private static int deviceWidthPixels(Context context) {
        final DisplayMetrics metric = context.getResources().getDisplayMetrics();
        return metric.widthPixels;
    }

    /**
     * 密度像素转换
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return 像素值
     */
    private static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 4 dp at density 2.625 becomes (int) 11.0 = 11.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + FLOAT_HALF);
    }

    /**
     * 对话框点击事件
     */
    public interface OnDialogClickListener {
        /**
         * 点击按钮
         */
        void dialogEnsure();
    }
}
