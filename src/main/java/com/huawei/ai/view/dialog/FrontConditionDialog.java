/*
 * Centred dialog that shows tip texts and images from the layout by default and swaps in the
 * rear_* resources when isFront is false. newInstance stores the flag in the arguments.
 * onCreateView reads it, looks up the views through initView and, in the rear case, changes two
 * texts and two images, hides one tip row and shows an extra text. The confirm button calls the
 * optional DialogClick callback, then dismisses. onResume fixes the window width at 256dp, using
 * the context stored in onAttach.
 */
package com.huawei.ai.view.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.util.DisplayUtil;

/**
 * FrontConditionDialog
 */
public class FrontConditionDialog extends DialogFragment
        implements View.OnClickListener {
    private static final String TAG = "FrontErrorDialog";
    private static final String IS_FRONT = "is_front";

    /**
     * Optional; set it through setDialogClick before the user taps confirm, otherwise the tap only
     * dismisses.
     */
    private DialogClick dialogClick;
    private ImageView imgTip1;
    private ImageView imgTip2;
    private TextView textTip1;
    private TextView textTip2;
    private TextView textTip3;
    private boolean isFront;
    private LinearLayout layoutTip;

    /**
     * Captured in onAttach so onResume can convert dp to pixels.
     */
    private Context mContext;

    public interface DialogClick {
        void confirm();
    }

    public void setDialogClick(DialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    public static FrontConditionDialog newInstance(boolean isFront) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FRONT, isFront);
        FrontConditionDialog fragment = new FrontConditionDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_front_condition, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置背景透明
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Bundle bundle = getArguments();
        // When there are no arguments isFront keeps its default of false, so the rear content is
        // shown.
        if (null != bundle) {
            isFront = bundle.getBoolean(IS_FRONT);
        }
        // Must run before the branch below, which writes to the views this fills in.
        initView(view);
        if (!isFront) {

            textTip1.setText(getResources().getString(R.string.rear_dialog1));
            textTip2.setText(getResources().getString(R.string.rear_dialog2));

            // In the rear case the tip row is hidden and the extra text shown instead, so the
            // dialog still has the same number of text tips.
            layoutTip.setVisibility(View.GONE);
            textTip3.setVisibility(View.VISIBLE);

            imgTip1.setImageResource(R.drawable.rear_tip_img1);
            imgTip2.setImageResource(R.drawable.rear_tip_img2);
        }
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        return view;
    }

    private void initView(View view) {
        textTip1 = view.findViewById(R.id.front_text1);
        textTip2 = view.findViewById(R.id.front_text2);
        textTip3 = view.findViewById(R.id.rear_text2);
        imgTip1 = view.findViewById(R.id.front_img1);
        imgTip2 = view.findViewById(R.id.front_img2);

        layoutTip = view.findViewById(R.id.front3);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm) {
            if (dialogClick != null) {
                dialogClick.confirm();
            }
            // Dismisses after the callback, whether or not a callback was set.
            dismiss();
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
        WindowManager.LayoutParams lp = window.getAttributes();
        // onAttach runs before onResume, so mContext is set here. The width is a fixed 256dp, for
        // example 768 px on a screen where 1dp is 3 px.
        lp.width = DisplayUtil.dip2px(mContext, 256);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
