/*
 * Shows a centered tip dialog that offers to open a course page or to close. Its three buttons all
 * go through onClick, which passes the choice to an OnDialogClickListener supplied by the host
 * through setDialogClickListener. Each time the fragment resumes, onResume sets the window's
 * background, position and width. The other lifecycle overrides call the superclass and then
 * report the event to analytics instrumentation.
 */
package com.huawei.ai.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.ai.R;
import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.utils.StringUtils;

import unnamed.AccountManager;
import unnamed.ClickUtils;
import unnamed.ViewVisibilityUtil;

/**
 * AI 教程提示弹窗
 */
public class AiCourseDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Null until setDialogClickListener is called. onClick uses it without a check on all three
     * buttons, so it must be set before the dialog can be tapped.
     */
    public OnDialogClickListener dialogClickListener;

    public AiCourseDialog() {

    }

    /**
     * The arguments bundle is empty because nothing in this class reads arguments; it exists only
     * so setArguments has a value.
     */
    public static AiCourseDialog newInstance() {
        Bundle args = new Bundle();
        AiCourseDialog fragment = new AiCourseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closes the dialog window first and then removes the fragment with dismissAllowingStateLoss.
     * That way, a dismiss after the host has saved its state does not throw the
     * IllegalStateException that plain dismiss would.
     */
    @Override
    public void dismiss() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        super.dismissAllowingStateLoss();
    }

    @HAInstrumented
    @Override
    public void onClick(View v) {
        // The course button is debounced. A repeat tap that ClickUtils counts as too fast is only
        // reported to analytics, so the course page is not started twice. This branch leaves the
        // dialog open.
        if (v.getId() == R.id.tv_to_ai_course) {
            if (ClickUtils.isFastClick()) {
                ViewClickInstrumentation.clickOnView(v);
                return;
            }
            dialogClickListener.startCoursePage();
        } else if (v.getId() == R.id.confirm) {
            dialogClickListener.onDismiss();
            dismiss();
        } else if (v.getId() == R.id.mirror_help_close) {
            dialogClickListener.onDismiss();
            dismiss();
        }
        // Every branch that does not return early ends here, so each handled or unmatched click is
        // reported once.
        ViewClickInstrumentation.clickOnView(v);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_ai_tips, container);
        TextView toCourse = root.findViewById(R.id.tv_to_ai_course);
        TextView confirm = root.findViewById(R.id.confirm);
        ImageView mirrorHelpClose = root.findViewById(R.id.mirror_help_close);
        toCourse.setOnClickListener(this);
        confirm.setOnClickListener(this);
        mirrorHelpClose.setOnClickListener(this);
        TextView courseStepTakePrompt = root.findViewById(R.id.tv_course_step_take);
        // The fixed text "2-3" is filled into the prompt's format placeholder instead of being
        // stored in the string resource.
        courseStepTakePrompt.setText(StringUtils.formatByUSLocale(getResources().getString(R.string.course_step_take_prompt), "2-3"));
        return root;
    }

    @HAInstrumented
    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // Without a dialog there is no window to size, but the resume event is still reported so
        // the analytics calls stay paired with onPause.
        if (dialog == null) {
            FragmentInstrumentation.onResumeByFragment(this);
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wlp = window.getAttributes();
            // 312 dp is converted to pixels by the screen density. For example, a density of 3.0
            // gives 936 px, which drops to 468 px when isAGExpand returns true for the activity.
            int maxWidthDialogW = (int) (ViewVisibilityUtil.getDensity(getActivity()) * 312.0F);
            wlp.width = AccountManager.getInstance().isAGExpand(getActivity()) ? maxWidthDialogW / 2 : maxWidthDialogW;
            window.setAttributes(wlp);
        }
        FragmentInstrumentation.onResumeByFragment(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 设置对话框的点击事件监听器
     *
     * @param listener 回调的接口
     */
    public void setDialogClickListener(OnDialogClickListener listener) {
        this.dialogClickListener = listener;
    }

    public interface OnDialogClickListener {

        /**
         * 去使用教程页
         */
        void startCoursePage();

        /**
         * 对话框关闭的回调
         */
        void onDismiss();
    }

    @HAInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentInstrumentation.onHiddenChangedByFragment(this, hidden);
    }

    @HAInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentInstrumentation.onPauseByFragment(this);
    }

    @HAInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }

    @HAInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, isVisibleToUser);
    }
}
