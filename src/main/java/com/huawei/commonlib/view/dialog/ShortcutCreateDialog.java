/*
 * Shows a confirmation dialog for creating a shortcut, whose icon, type label and message depend
 * on fields set before the view is built. onCreateView binds the views and calls updateContent
 * once, so setShortcutType, setIcon and the public title field must be assigned before the
 * fragment's view is created; later changes are not re-applied. onStart and onConfigurationChanged
 * both call adjustWindowLayout to size and place the window for the current screen. Button taps
 * are forwarded to the optional OnDialogClickListener and then reported to the analytics
 * instrumentation.
 */
package com.huawei.commonlib.view.dialog;

import android.content.res.Configuration;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;

import java.util.Locale;

import unnamed.DisplayMetricsHelper;
import unnamed.ViewVisibilityUtil;

/**
 * 创建快捷方式确认框
 */
public class ShortcutCreateDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Optional; when it is null, button taps are only reported to analytics.
     */
    public OnDialogClickListener clickListener;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView messageView;
    public ImageView iconView;
    public TextView typeText;
    public String shortcutType;
    public String title;
    public Drawable icon;

    /**
     * 创建实例
     *
     * @return ShortcutCreateDialog实例
     */
    public static ShortcutCreateDialog newInstance() {
        return new ShortcutCreateDialog();
    }

    /**
     * Ultra-tall screens get a centred window half the real screen width. Otherwise the window
     * sits at the bottom, centred horizontally, with a 16dp gap on each side: a 1080px screen at
     * density 3 gives 1080 - 48 * 2 = 984px. Both cases use a 16dp vertical offset. Returns early
     * while detached from an activity.
     */
    public final void adjustWindowLayout() {
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        if (ViewVisibilityUtil.isUltraTallActivityScreen(this.getActivity())) {
            params.gravity = Gravity.CENTER;
            params.width = ScreenUiUtils.getRealScreenWidth(this.getActivity()) / 2;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.width = ScreenUiUtils.getRealScreenWidth(this.getActivity()) - DisplayMetricsHelper
                    .dipToPx(this.getActivity(), 16f) * 2;

        }
        params.y = DisplayMetricsHelper.dipToPx(this.getActivity(), 16f);

        // Writing the edited attributes back to the window is what makes the new gravity, width
        // and offset take effect.
        getDialog().getWindow().setAttributes(params);
        Logger.i("ShortcutCreateDialog", "on onStart:width=" + params.width + ",height=" + params.y);
    }

    public void setShortcutType(String shortcutType) {
        this.shortcutType = shortcutType;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        // Both branches fall through to the analytics call, so every click is reported whatever
        // its id; the dialog is not dismissed here.
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            if (clickListener != null) {
                clickListener.onCancel();
            }
        } else if (id == R.id.btn_confirmed) {
            if (clickListener != null) {
                clickListener.onConfirmed();
            }
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes gravity and width, since the real screen width and the ultra-tall check can
        // change with rotation or resizing.
        adjustWindowLayout();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.i("ShortcutCreateDialog", "on create");
        View view = inflater.inflate(R.layout.shortcut_create_dialog_layout, container);
        cancelButton = view.findViewById(R.id.btn_cancel);
        confirmButton = view.findViewById(R.id.btn_confirmed);
        messageView = view.findViewById(R.id.tv_dialog_message);
        iconView = view.findViewById(R.id.iv_shortcut);
        typeText = view.findViewById(R.id.tv_type);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Content is filled only here, once per view creation.
        updateContent();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i("ShortcutCreateDialog", "on onStart");
        if (getDialog() == null) {
            Logger.e("ShortcutCreateDialog", "getDialog null");
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            Logger.e("ShortcutCreateDialog", "window null");
            return;
        }
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adjustWindowLayout();
    }

    /**
     * 设置回调监听器
     *
     * @param listener 回调监听器
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        clickListener = listener;
    }

    private void updateContent() {
        if (getDialog() != null) {
            // Touches outside the window no longer cancel the dialog; skipped if no dialog exists
            // yet at this point.
            this.getDialog().setCanceledOnTouchOutside(false);
        }

        // A non-empty title replaces the text of the cancel button; null or empty keeps the
        // layout's text.
        if (!TextUtils.isEmpty(title)) {
            this.cancelButton.setText(title);
        }
        // With no icon set, a null drawable is passed and the image view shows nothing.
        this.iconView.setImageDrawable(icon);

        String text;
        String contentFormat = AppContext.getContext().getString(R.string.shortcut_create_content);
        // "shortcut_ai" and "shortcut_front" each pick their own type name; any other value,
        // including null, falls back to the desktop menu mirror name. The chosen name is shown in
        // the type label and inserted into the content format.
        if ("shortcut_ai".equals(shortcutType)) {
            String typeName = AppContext.getContext().getString(R.string.pre_skin_to_back_test);
            // Locale.ENGLISH keeps the formatting independent of the device locale.
            text = String.format(Locale.ENGLISH, contentFormat, typeName);
            this.typeText.setText(typeName);
        } else if ("shortcut_front".equals(shortcutType)) {
            String typeName = AppContext.getContext().getString(R.string.skin_front);
            text = String.format(Locale.ENGLISH, contentFormat, typeName);
            this.typeText.setText(typeName);
        } else {
            String typeName = AppContext.getContext().getString(R.string.desktop_menu_mirror_name);
            text = String.format(Locale.ENGLISH, contentFormat, typeName);
            this.typeText.setText(typeName);
        }

        this.messageView.setText(text);
    }

    /**
     * 响应按钮点击监听器
     */
    public interface OnDialogClickListener {
        /**
         * 确定按钮
         */
        void onConfirmed();

        /**
         * 取消按钮
         */
        void onCancel();
    }
}
