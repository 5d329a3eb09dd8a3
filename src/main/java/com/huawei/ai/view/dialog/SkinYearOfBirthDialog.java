/*
 * Shows a year-of-birth picker in a bottom dialog. show() preselects selectedYear, which the
 * caller sets through setSelectedYear before showing. Confirm reads the picker's year into
 * selectedYear and passes it to the listener, while cancel calls onCancel. Both buttons close the
 * dialog with cancel(). updateWindowLayout sizes the window according to whether the screen is
 * expanded.
 */
package com.huawei.ai.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.ai.R;
import com.huawei.ai.view.view.SkinReportYearPicker;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.CastUtils;

import unnamed.AccountManager;
import unnamed.DisplayMetricsHelper;
import unnamed.ViewVisibilityUtil;

/**
 * 出生年份框
 *
 */
public class SkinYearOfBirthDialog extends Dialog {
    private static final String TAG = "SkinYearOfBirthDialog";

    /**
     *  回调接口
     */
    public interface OnSelectedYearListener {
        /**
         * 回调
         *
         * @param year 年份
         */
        void onSelectedYear(int year);

        /**
         * 取消
         */
        void onCancel();
    }

    public TextView ensureView;

    public TextView cancelView;

    public SkinReportYearPicker yearPicker;

    public OnSelectedYearListener listener;

    /**
     * 0 until it is set. Confirm overwrites it only when a listener is set, and a later show()
     * then reopens the picker at that year.
     */
    public int selectedYear;

    public Activity activity;

    public SkinYearOfBirthDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
        activity = CastUtils.cast(context, Activity.class);
        setContentView(R.layout.dialog_skin_year_of_birth);

        ensureView = (TextView) findViewById(R.id.tv_ensure);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        yearPicker = (SkinReportYearPicker) findViewById(R.id.year_picker);

        ensureView.setOnClickListener(view -> {
            onEnsureClick(view);
        });

        cancelView.setOnClickListener(view -> {
            onCancelClick(view);
        });

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.dialog_show_animation);
        }
        setCanceledOnTouchOutside(false);
    }

     /**
     * update dialog window's width height and gravity
     */
    public void updateWindowLayout() {
        if (getWindow() == null) {
            Logger.w(TAG, "getWindow null");
            return;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // On an expanded screen the dialog is centred at half the real width. Otherwise it is
        // bottom-centred at the full width minus 32dp. The y offset is 24dp in both cases.
        boolean isBigScreen = AccountManager.getInstance().isAGExpand(activity);
        Logger.i(TAG, "isBigScreen " + isBigScreen);
        if (isBigScreen) {
            attributes.gravity = Gravity.CENTER;
            attributes.width = ScreenUiUtils.getRealScreenWidth(activity) / 2;
        } else {
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            attributes.width = ScreenUiUtils.getRealScreenWidth(activity)
                    - DisplayMetricsHelper.dpToPx(activity, 16) * 2;
        }
        attributes.y = DisplayMetricsHelper.dpToPx(activity, 24);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void show() {
        super.show();
        // Re-applied on every show, so the picker returns to selectedYear instead of keeping the
        // position from the last scroll.
        yearPicker.setDefaultSelected(selectedYear);
    }

    @HAInstrumented
    public final void onEnsureClick(View view) {
        if (listener != null) {
            // The picked year is kept only when someone is listening. Without a listener the
            // dialog just closes.
            selectedYear = yearPicker.getSelectedYear();
            listener.onSelectedYear(selectedYear);
        }
        cancel();
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public final void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        // Cancel notifies the listener first and then closes the same way confirm does.
        cancel();
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Takes effect at the next show().
     */
    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
    }

    public void setYearListener(OnSelectedYearListener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses without calling either listener method.
     */
    public void closeDialog() {
        dismiss();
    }
}
