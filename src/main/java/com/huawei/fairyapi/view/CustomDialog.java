/*
 * Shows a confirm/cancel dialog fragment with a title, a message and an optional never-remind
 * checkbox, docked near the bottom of the screen. Texts come from either the creation arguments or
 * the setters. Both are stored in fields and applied to the views in initData, which onCreateView
 * calls after finding those views, so setters only take effect when called before the view is
 * created. onStart then sizes and positions the window, and onClick forwards button and checkbox
 * taps to the two optional listener interfaces.
 */
package com.huawei.fairyapi.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.R;
import com.huawei.commonlib.view.dialog.BaseDialogFragment;
import com.huawei.fairyapi.util.DisplayUtil;

/**
 * 自定义对话框
 */
public class CustomDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = "CustomDialog";
    /**
     * Defaults to true, so the checkbox row is shown unless setNeverRemindViewShow(false) is
     * called before the view is built.
     */
    private boolean isRemindLayoutShow = true;
    private OnDialogClickListener mListener;
    private OnNeverRemindClickListener mRemindListener;
    private String message;
    private String title;
    private RelativeLayout checkboxLayout;
    private ImageView checkbox;
    private TextView btnCancel;
    private TextView btnConfirmed;
    private TextView titleView;
    private TextView messageView;
    /**
     * Custom button labels; null or empty keeps whatever text the layout defines.
     */
    private String canceledText;
    private String confirmedText;


    /**
     * 创建对话框
     * @return 对话框
     */

    public static CustomDialog newInstance() {
        return new CustomDialog();
    }

    /**
     * 创建带标题和内容的对话框
     * @param title：标题
     * @param message：内容
     * @return 对话框
     */

    public static CustomDialog newInstance(final String title, final String message) {
        CustomDialog dialog = new CustomDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in initData.
        bundle.putString("title", title);
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 创建视图
     * @param inflater：布局加载器
     * @param container：父布局
     * @param savedInstanceState：保存的状态
     * @return view
     */

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // The two-argument inflate attaches the layout to container whenever container is
        // non-null.
        final View view = inflater.inflate(R.layout.custom_dialog_layout, container);
        checkboxLayout = view.findViewById(R.id.rl_check_box);
        checkbox = view.findViewById(R.id.iv_check_box);
        checkbox.setSelected(false);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirmed = view.findViewById(R.id.btn_confirmed);
        titleView = view.findViewById(R.id.tv_dialog_title);
        messageView = view.findViewById(R.id.tv_dialog_message);

        checkbox.setOnClickListener(this);
        checkboxLayout.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirmed.setOnClickListener(this);

        // Must run after the findViewById calls above, as it writes straight into those views.
        initData();
        return view;
    }

    /**
     * 初始化数据
     */


    private void initData() {
        Bundle bundle = getArguments();

        // With arguments present, the bundle wins over setTitleText and setContentText, and a
        // missing or null entry, as from newInstance(null, null), falls back to the string
        // resources. Without arguments, as from the no-argument newInstance, the fields keep the
        // setter values, which may be null.
        if (bundle != null) {
            title = bundle.getString("title", getString(R.string.str_deleted_dialog_title));
            message = bundle.getString("message", getString(R.string.str_deleted_dialog_remind));
        }
        titleView.setText(title);
        messageView.setText(message);
        getDialog().setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(canceledText)) {
            btnCancel.setText(canceledText);
        }
        if (!TextUtils.isEmpty(confirmedText)) {
            btnConfirmed.setText(confirmedText);
        }

        checkboxLayout.setVisibility(isRemindLayoutShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Replaces the window's default background with a transparent one so only the inflated
        // layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        Activity activity = getActivity();
        if (activity != null) {
            // Width is the screen width minus two margins: if dip2px returns 48 for 16 dp, a
            // 1080-pixel screen gives 1080 − 96 = 984 pixels. Without an activity the width stays
            // as it was.
            layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels
                - DisplayUtil.dip2px(activity, 16.0F) * 2; //dialog到左右屏幕的左右间距，各16dp
        }
        // With BOTTOM gravity, y is an offset up from the bottom edge rather than from the top.
        layoutParams.y = DisplayUtil.dip2px(getActivity(), 16.0F); //dialog到底部屏幕的间距，取值16dp
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.rl_check_box) {
            // Tapping the row flips the checkbox even when no remind listener is set, then reports
            // the new state.
            boolean isNotRemind  = !checkbox.isSelected();
            checkbox.setSelected(isNotRemind);
            LogUtil.e(TAG, "onClick(View v) notRemind = " + isNotRemind);
            if (mRemindListener != null) {
                mRemindListener.onNeverRemindClick(isNotRemind);
            }
        } else if (id == R.id.iv_check_box) {
            // Tapping the icon itself flips it only when a remind listener is set; otherwise the
            // tap changes nothing.
            if (mRemindListener != null) {
                if (checkbox.isSelected()) {
                    checkbox.setSelected(false);
                } else {
                    checkbox.setSelected(true);
                }
                mRemindListener.onNeverRemindClick(checkbox.isSelected());
            }
        } else if (id == R.id.btn_cancel) {
            // Neither button dismisses the dialog here; closing it is left to the listener.
            if (mListener != null) {
                mListener.onCancel();
            }
        } else if (id == R.id.btn_confirmed) {
            if (mListener != null) {
                mListener.onConfirmed();
            }
        } else {
            LogUtil.i("default", "default");
        }
    }

    /**
     * 设置点击事件
     * @param listener：OnDialogClickListener
     */

    public void setOnDialogClickListener(final OnDialogClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 不再提示
     * @param remindListener：OnNeverRemindClickListener
     */

    public void setOnNeverRemindClickListener(final OnNeverRemindClickListener remindListener) {
        this.mRemindListener = remindListener;
    }

    /**
     * 设置提示显示
     * @param isShow：是否显示
     */

    public void setNeverRemindViewShow(final boolean isShow) {
        this.isRemindLayoutShow = isShow;
    }

    /**
     * 设置确认按钮
     * @param confirmedText：字符串
     */

    public void setPositiveButton(final String confirmedText) {
        this.confirmedText = confirmedText;
    }

    /**
     * 设置取消按钮
     * @param canceledText：字符串
     */


    public void setNegativeButton(final String canceledText) {
        this.canceledText = canceledText;
    }

    /**
     * 标题
     * @param title：标题
     */


    public void setTitleText(final String title) {
        this.title = title;
    }

    /**
     * 内容
     * @param content：字符串
     */


    public void setContentText(final String content) {
        this.message = content;
    }

    /**
     * Callbacks for the two buttons; each fires only if set through setOnDialogClickListener.
     */
    public interface OnDialogClickListener {
        void onCancel();

        void onConfirmed();
    }

    /**
     * Receives the checkbox's new selected state after each toggle.
     */
    public interface OnNeverRemindClickListener {
        void onNeverRemindClick(boolean isNeverRemind);
    }
}
