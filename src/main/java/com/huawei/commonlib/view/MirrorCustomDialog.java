/*
 * Shows a confirm/cancel dialog whose title, message, colors, button background and visibility
 * come from public fields set through the setters before the dialog is shown. onCreateView picks a
 * normal or super-big-font layout, looks up the views, registers this class as the click listener
 * for both buttons and calls bindContent once, so setter calls after the view exists do not change
 * what is shown. Button clicks and dismissal go to the optional OnDialogClickListener, and onClick
 * itself never dismisses the dialog. show removes an instance that is still added before showing
 * it again.
 */
package com.huawei.commonlib.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.commonlib.util.FontsUtils;
import com.huawei.commonlib.view.dialog.MirrorCommonDialogFragment;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;

/**
 * 定制化弹窗
 */
public class MirrorCustomDialog extends MirrorCommonDialogFragment implements View.OnClickListener {
    private static final String TAG = "MirrorCustomDialog";
    public TextView messageView;
    public CharSequence message;
    public String title;
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * Confirm button background as a drawable resource ID: bindContent reads 0 as btn_bg_confirm,
     * a negative value as no background, and any other value as the drawable to load.
     */
    public int confirmBackground;
    public boolean cancelVisible = true;
    public boolean messageCentered = false;
    public TextView titleView;
    /**
     * Color resource IDs, not color ints, since they pass through ContextCompat.getColor; 0
     * selects the default, common_blue for cancel and white for confirm.
     */
    public int cancelTextColor;
    public int confirmTextColor;
    public String cancelText;
    public String confirmText;
    /**
     * Applied only when the inflated layout contains custom_dialog_split; otherwise it is ignored.
     */
    public boolean splitVisible;
    public LinearLayout splitLayout;

    public OnDialogClickListener listener;  // 监听事件

    /**
     * 设置监听事件
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the fields into the views, so it must run after onCreateView has looked them up. When
     * the fragment has an arguments bundle, its title and message replace anything set through
     * setTitle or setContentText, and a missing key falls back to the deleted-item strings;
     * without a bundle the setter values are used as they are.
     */
    private void bindContent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title", getString(R.string.str_deleted_dialog_title));
            message = bundle.getString("message", getString(R.string.str_deleted_dialog_remind));
        }
        // A null or empty title hides the title view instead of leaving a blank row.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // 内容里有超链,点击后内容和超链都能有相应的点击效果。此行代码实现超链可以跳转
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(message);
        getDialog().setCanceledOnTouchOutside(false);
        // Null or empty button texts keep whatever text the layout defines.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        if (cancelVisible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // cancel 按钮 文字颜色设置
        cancelButton.setTextColor(ContextCompat
            .getColor(getContext(), cancelTextColor == 0 ? R.color.common_blue : cancelTextColor));
        confirmButton.setTextColor(ContextCompat
            .getColor(getContext(), confirmTextColor == 0 ? R.color.white : confirmTextColor));

        if (confirmBackground >= 0) {
            confirmButton.setBackground(ContextCompat
                .getDrawable(getContext(), confirmBackground == 0 ? R.drawable.btn_bg_confirm : confirmBackground));
        } else {
            confirmButton.setBackground(null);
        }

        // False leaves the gravity from the layout as it is; this never resets it.
        if (messageCentered) {
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        if (splitLayout != null) {
            splitLayout.setVisibility(splitVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static MirrorCustomDialog newInstance() {
        return new MirrorCustomDialog();
    }

    public void setConfirmBackground(int confirmBackground) {
        this.confirmBackground = confirmBackground;
    }

    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        // Both checks compare the same ID, so at most one callback fires, and the analytics hook
        // runs even when no listener is set.
        if (v.getId() == R.id.btn_cancel && listener != null) {
            listener.onCancel();
        }
        if (v.getId() == R.id.btn_confirmed && listener != null) {
            listener.onConfirmed();
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The layout is chosen when the view is created, so a later font scale change only shows
        // up in a newly created view.
        int layoutId = FontsUtils.isSuperBigFontScale()
            ? R.layout.mirror_custom_dialog_layout_super_font
            : R.layout.mirror_custom_dialog_layout;
        View view = inflater.inflate(layoutId, container);

        cancelButton = view.findViewById(R.id.btn_cancel);
        confirmButton = view.findViewById(R.id.btn_confirmed);
        titleView = view.findViewById(R.id.tv_dialog_title);
        messageView = view.findViewById(R.id.tv_dialog_message);
        splitLayout = view.findViewById(R.id.custom_dialog_split);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        bindContent();

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Forwards every dismissal to the listener after the superclass has handled it.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only logs; nothing later in the dialog depends on these checks.
        if (getDialog() == null) {
            Logger.w(TAG, "dialog is null!");
            return;
        }
        if (getActivity() == null) {
            Logger.w(TAG, "activity is null!");
        }
    }

    /**
     * 设置字符串内容
     *
     * @param content 字符串
     */
    public void setContentText(CharSequence content) {
        Logger.i(TAG, "setContentText");
        this.message = content;
    }

    /**
     * 设置弹窗content居中
     */
    public void setMessageCentered(boolean centered) {
        this.messageCentered = centered;
    }

    /**
     * 设置左边文案
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * 设置右边文案
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Adding a fragment that is already added makes the fragment manager throw, so the
            // instance is removed with an immediate commit before super.show adds it again.
            if (isAdded() || (getDialog() != null && getDialog().isShowing()) || isVisible()) {
                Logger.d(TAG, "current fragment has added remove first!");
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(this);
                ft.commitNowAllowingStateLoss();
            }

            super.show(manager, tag);
        } catch (Exception e) {
            Logger.e(TAG, "show failed", e);
        }
    }

    public void setSplitVisible(boolean splitVisible) {
        this.splitVisible = splitVisible;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Implemented by the caller: onCancel and onConfirmed come from the two buttons, and onDismiss
     * from every dismissal.
     */
    public interface OnDialogClickListener {
        /**
         * 左边按钮点击事件
         */
        void onCancel();

        /**
         * 右边按钮点击事件
         */
        void onConfirmed();

        /**
         * 弹窗消失
         */
        void onDismiss();
    }
}
