/*
 * Centered dialog where the user picks one of two sex options and confirms. Confirming both
 * reports the choice to analytics and stores it. A single static instance is handed out by two
 * synchronized factory methods. It is cleared in dismiss and onDismiss, so a later call builds a
 * new dialog. createContentView inflates the layout, routes every clickable view to onButtonClick,
 * and applies any preselected sex. selectedSex moves only between 0 (woman), 1 (man) and -1
 * (none), and it drives both the icon selection and the confirm button's look.
 */
package com.huawei.ai.view.dialog;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.ai.R;
import com.huawei.commonlib.listener.DialogDismissListener;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.AnalyticsReports;
import unnamed.GenderProvider;

/**
 * 选择性别弹框
 */
public class ChooseSexDialog extends BaseCenterDialogFragment {
    public static final String TAG = "ChooseSexDialog";

    /**
     * Shared instance handed out by the getInstance methods; cleared on dismiss so the next call
     * builds a fresh dialog.
     */
    public static ChooseSexDialog instance = null;

    // 选择的准备设置的性别
    public int selectedSex = -1;

    /**
     * Tappable area for the woman option; a tap sets selectedSex to 0.
     */
    public FrameLayout layoutSelectWoman;

    /**
     * Tappable area for the man option; a tap sets selectedSex to 1.
     */
    public FrameLayout layoutSelectMan;

    // 选择女性图标
    public ImageView womanIcon;

    // 选择男性图标
    public ImageView manIcon;

    // 确认按钮
    public TextView confirmButton;

    // 确认按钮的颜色状态
    public boolean confirmHighlighted = false;

    // 弹框高度dp
    public static final int HEIGHT_DP = 24;

    /**
     * Fragments need a public no-argument constructor for re-creation by the system; this one sets
     * no dismiss listener and leaves selectedSex at -1.
     */
    public ChooseSexDialog() {
    }

    // 获取声明周期的单例类
    public static synchronized ChooseSexDialog getInstanceWithSex(int sex, DialogDismissListener listener) {
        // If an instance already exists, it is returned as is, and the sex and listener passed
        // here are not applied to it.
        if (instance == null) {
            instance = new ChooseSexDialog(sex, listener);
        }
        return instance;
    }

    // 获取声明周期的单例类
    public static synchronized ChooseSexDialog getInstance(DialogDismissListener listener) {
        // Same reuse rule as getInstanceWithSex: an existing instance keeps its original listener.
        if (instance == null) {
            instance = new ChooseSexDialog(listener);
        }
        return instance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Back key and cancel close the dialog without calling dismiss, so clear it here as well.
        synchronized (ChooseSexDialog.class) {
            // The identity check stops the dismissal of an older dialog from clearing a newer
            // instance created after it.
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * One handler for all four views wired in createContentView, dispatched by view id.
     */
    @Override
    public void onButtonClick(View v) {
        // 点击选择女性
        if (v.getId() == R.id.layout_select_woman) {
            // Picking an option only updates the icons and the confirm button; nothing is saved
            // until confirm is pressed.
            selectedSex = 0;
            updateSexSelection();
        } else if (v.getId() == R.id.layout_select_man) {
            selectedSex = 1;
            updateSexSelection();
        } else if (v.getId() == R.id.sex_confirm) {
            // The confirm button stays clickable while nothing is chosen, so this check is what
            // stops a save while selectedSex is -1.
            if (selectedSex == 1 || selectedSex == 0) {
                // 保存性别设置
                saveSex();
                dismiss();
            } else {
                Logger.i(TAG, "not select any sex.");
            }
        } else if (v.getId() == R.id.icon_close) {
            dismiss();
        } else {
            Logger.i(TAG, "click other id.");
        }
    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // With a non-null container, inflate attaches the layout to it and returns the container,
        // so the lookups below search from there.
        View rootView = inflater.inflate(R.layout.dialog_choose_sex, container);

        layoutSelectWoman = rootView.findViewById(R.id.layout_select_woman);
        layoutSelectMan = rootView.findViewById(R.id.layout_select_man);
        womanIcon = rootView.findViewById(R.id.select_sex_woman);
        manIcon = rootView.findViewById(R.id.select_sex_man);
        confirmButton = rootView.findViewById(R.id.sex_confirm);
        ImageView closeIcon = rootView.findViewById(R.id.icon_close);

        layoutSelectWoman.setOnClickListener(this);
        layoutSelectMan.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // 更新选择后的性别
        updateSexSelection();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // updateConfirmButton changes colors only when the requested state differs from
        // confirmHighlighted, so this call does nothing while the button is already unhighlighted.
        updateConfirmButton(false);
    }

    @Override
    public int getMarginDp() {
        return HEIGHT_DP;
    }

    public ChooseSexDialog(DialogDismissListener listener) {
        setDismissListener(listener);
    }

    public ChooseSexDialog(int sex, DialogDismissListener listener) {
        // Any other value, for example 5, becomes -1, so the dialog opens with neither option
        // selected.
        if (sex == 1) {
            this.selectedSex = 1;
        } else if (sex == 0) {
            this.selectedSex = 0;
        } else {
            this.selectedSex = -1;
        }

        setDismissListener(listener);
    }

    /**
     * Called only from the confirm branch, which already requires 0 or 1, so the final else branch
     * is not reached from there.
     */
    private void saveSex() {
        // 保存用户选择的结果
        if (selectedSex == 1) {
            Logger.i(TAG, "save sex man.");
            // The reported value and the stored value use different codes: man is reported as 0
            // but stored as 1, woman reported as 1 but stored as 0, none reported as 2 and stored
            // as -1.
            AnalyticsReports.reportGender(0);
            GenderProvider.setUserSex(1);
        } else if (selectedSex == 0) {
            Logger.i(TAG, "save sex woman.");
            AnalyticsReports.reportGender(1);
            GenderProvider.setUserSex(0);
        } else {
            Logger.i(TAG, "save sex default.");
            AnalyticsReports.reportGender(2);
            GenderProvider.setUserSex(-1);
        }
    }

    // 更新性别选择状态
    private void updateSexSelection() {
        // The icons are dereferenced without a null check, so this must run after
        // createContentView has bound them.
        if (selectedSex == 1) {
            womanIcon.setSelected(false);
            manIcon.setSelected(true);
            updateConfirmButton(true);
        } else if (selectedSex == 0) {
            womanIcon.setSelected(true);
            manIcon.setSelected(false);
            updateConfirmButton(true);
        } else {
            womanIcon.setSelected(false);
            manIcon.setSelected(false);

            // 不用更新默认状态下确认按钮状态，保持初始化状态的灰色即可
        }
    }

    private void updateConfirmButton(boolean selected) {
        // Guards calls made before createContentView has bound the button.
        if (confirmButton == null) {
            return;
        }

        // Tapping the same option twice asks for true twice; the second call finds
        // confirmHighlighted already true and changes nothing.
        if (confirmHighlighted != selected) {
            if (selected) {
                // 开启按钮颜色
                confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

                // Both branches set the same rounded background; only the tint and the text color
                // tell the enabled look from the disabled one.
                confirmButton.setBackgroundResource(R.drawable.shape_white_r50);
                confirmButton.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color7986F6)));
                confirmHighlighted = true;
            } else {
                // 不可选状态的按钮颜色
                confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.black_25));

                confirmButton.setBackgroundResource(R.drawable.shape_white_r50);
                confirmButton.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black_5)));
                confirmHighlighted = false;
            }
        }
    }
}
