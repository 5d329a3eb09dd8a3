/*
 * Shows the low-battery prompt as a dialog fragment whose only wired control is the cancel button.
 * A caller creates it with newInstance, may set a dismiss callback, and then calls show. On cancel
 * the callback runs first and then the dialog closes. Each time the fragment resumes, onResume
 * centres the window and sets its width to 312 dp. The lifecycle overrides call super first and
 * then report the event to the analytics instrumentation.
 */
package com.huawei.ai.view;

import android.app.Dialog;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.ai.R;
import com.huawei.ai.util.CommonDialogDismissCallback;
import com.huawei.hianalytics.visual.autocollect.instrument.FragmentInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.DisplayMetricsHelper;

/**
 * 电量不足提示弹窗界面
 */
public class NoElectricityDialog extends DialogFragment implements View.OnClickListener {

    /**
     * May stay null; onClick checks it before calling.
     */
    public CommonDialogDismissCallback dismissCallback;

    public void setDismissCallback(CommonDialogDismissCallback callback) {
        dismissCallback = callback;
    }

    public static NoElectricityDialog newInstance() {
        return new NoElectricityDialog();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建view
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_electricity_dialog, container);
        // The title feature has to be removed before the window's content is installed, so it is
        // done while the view is created. The transparent background lets the layout's own shape
        // show instead of the default dialog frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ((TextView) view.findViewById(R.id.cancel_btn)).setOnClickListener(this);

        return view;
    }

    /**
     * 调用onResume方法
     */
    @HAInstrumented
    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // getDialog can be null, for example when the fragment is not shown as a dialog; sizing is
        // then skipped but the resume is still reported.
        if (dialog == null) {
            FragmentInstrumentation.onResumeByFragment(this);
            return;
        }
        Window window = dialog.getWindow();
        Context context = getContext();
        if (window != null && context != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Only the width is changed; the height keeps whatever the window attributes already
            // hold, and setAttributes is needed for the change to apply.
            params.width = DisplayMetricsHelper.dp2px(context, 312.0F); // 设置对话框宽度
            window.setAttributes(params);
        }
        FragmentInstrumentation.onResumeByFragment(this);
    }

    /**
     * 显示界面
     *
     * @param fragmentManager fragmentManager
     * @param tag             tag
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // Adds the fragment with a plain commit instead of the superclass show. commit throws
            // IllegalStateException once the host's state has been saved; that case is logged and
            // the dialog is simply not shown.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            Logger.w("NoElectricityDialog", "show failed: ", e);
        }
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // Only cancel_btn is registered with this listener, so any other id just logs. Every
        // click, matched or not, is reported to the instrumentation afterwards.
        if (id == R.id.cancel_btn) {
            if (dismissCallback != null) {
                dismissCallback.onDismiss();
            }
            dismiss();
        } else {
            Logger.i("default", "default");
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    @HAInstrumented
    public void onHiddenChanged(boolean isSupportHidden) {
        super.onHiddenChanged(isSupportHidden);
        FragmentInstrumentation.onHiddenChangedByFragment(this, isSupportHidden);
    }

    @Override
    @HAInstrumented
    public void onPause() {
        super.onPause();
        FragmentInstrumentation.onPauseByFragment(this);
    }

    @Override
    @HAInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentInstrumentation.onViewCreatedByFragment(this, view, savedInstanceState);
    }

    @Override
    @HAInstrumented
    public void setUserVisibleHint(boolean toUser) {
        super.setUserVisibleHint(toUser);
        FragmentInstrumentation.setUserVisibleHintByFragment(this, toUser);
    }
}
