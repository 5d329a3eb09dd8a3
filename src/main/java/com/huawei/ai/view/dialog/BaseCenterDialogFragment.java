/*
 * Serves as the abstract base for dialogs that can sit at the center, top or bottom of the screen.
 * Subclasses supply the view through createContentView and handle taps in onButtonClick, which the
 * base reaches only after onClick has filtered out fast repeat taps. updateWindowLayout applies
 * the stored gravity and sets the width to the screen width minus a margin on each side; it runs
 * on resume and on every configuration change. On resume the dialog's dismiss callback is also
 * replaced so that an optional DialogDismissListener hears about dismissal; onDestroy drops that
 * listener. show ignores a second call on an instance that is already added.
 */
package com.huawei.ai.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.huawei.ai.R;
import com.huawei.commonlib.listener.DialogDismissListener;
import com.huawei.commonlib.view.dialog.BaseDialogFragment;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.ClickUtils;
import unnamed.DisplayMetricsHelper;

/**
 * 自定义可展示在中央、顶部或底部的对话框。
 */
public abstract class BaseCenterDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * 点击button的回调。
     *
     * @param v view变量
     */
    public abstract void onButtonClick(View v);

    /**
     * 创建内容视图
     *
     * @param inflater 布局加载器
     * @param container 容器
     * @return 返回view
     */
    public abstract View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * 对话框dismiss监听器
     */
    public DialogDismissListener dismissListener;

    /**
     * The listener is cleared in onDestroy, so it must be set again for a new instance.
     */
    public void setDismissListener(DialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 默认居中
     */
    public int gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

    /**
     * The dialog argument is not used; the listener is called with no arguments.
     */
    private void notifyDismiss(DialogInterface dialog) {
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Closes the window first, then removes the fragment without checking saved state, so it can
     * be called after onSaveInstanceState.
     */
    @Override
    public void dismiss() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * 获取对话框样式。
     *
     * @return int 对话框样式。
     */
    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }

    /**
     * 获取边距dp
     *
     * @return 边距
     */
    public int getMarginDp() {
        // Subclasses override this to change both the side inset and the vertical offset, because
        // updateWindowLayout uses it for both.
        return 16;
    }

    /**
     * Does nothing if the dialog, window or activity is missing; gravity is still applied when
     * only the activity is gone. For example, a 1080 px wide screen at density 3 gives a 48 px
     * margin, a width of 1080 − 96 = 984 px and a y offset of 48 px. Adding CENTER_HORIZONTAL
     * keeps the window centered sideways for TOP and BOTTOM.
     */
    public final void updateWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (null == window) {
            return;
        }
        window.setGravity(gravity | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        Context fragment = getActivity();
        if (null == fragment) {
            return;
        }
        lp.width = fragment.getResources().getDisplayMetrics().widthPixels
                - DisplayMetricsHelper.dpToPx(fragment, getMarginDp()) * 2;
        lp.y = DisplayMetricsHelper.dpToPx(fragment, getMarginDp());
        window.setAttributes(lp);
    }

    /**
     * 设置对话框位置。
     *
     * @param gravity 通过设置重力。
     */
    public void setGravityPosition(int gravity) {
        // Only an exact TOP or BOTTOM is kept; any other value, including combinations such as
        // TOP|START, becomes CENTER. The value takes effect only when updateWindowLayout runs,
        // that is on resume or on a configuration change.
        if (gravity == Gravity.TOP) {
            this.gravity = Gravity.TOP;
        } else if (gravity == Gravity.BOTTOM) {
            this.gravity = Gravity.BOTTOM;
        } else {
            this.gravity = Gravity.CENTER;
        }
    }

    /**
     * 点击
     *
     * @param v view变量
     */
    @HAInstrumented
    @Override
    public void onClick(View v) {
        // A tap counted as too fast is reported to analytics but never reaches the subclass.
        if (ClickUtils.isFastClick()) {
            ViewClickInstrumentation.clickOnView(v);
            return;
        }
        onButtonClick(v);
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * 在配置更改后调用。
     *
     * @param newConfig The new device configuration
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The window is measured again because screen width changes with rotation or a window
        // resize.
        updateWindowLayout();
    }

    /**
     * 创建对话框的视图。
     *
     * @param inflater 加载布局到上下文中，这取决于父容器。
     * @param container 父控件，如LinearLayout、FrameLayout、RelativeLayout和其他布局管理器。
     * @param savedInstanceState 如果不为空。
     * @return 表示应用程序用户界面一部分的视图。
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    /**
     * dialog 被destroy之后。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener reference is released so the destroyed fragment does not keep the caller
        // alive.
        if (dismissListener != null) {
            dismissListener = null;
        }
    }

    /**
     * 恢复时更新窗口布局并设置{@link DialogInterface.OnDismissListener}
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null || getDialog() == null) {
            return;
        }
        updateWindowLayout();
        // Setting this replaces the dialog's dismiss listener, so the fragment's own onDismiss is
        // called explicitly first to keep the DialogFragment teardown. Only then is the external
        // listener notified. It is set again on every resume.
        getDialog().setOnDismissListener(dialog -> {
            onDismiss(dialog);
            notifyDismiss(dialog);
        });
    }

    /**
     * 在{@link #onCreateView}之后，但在恢复保存状态之前。
     *
     * @param view 刚创建的，不为空。
     * @param savedInstanceState 如果不为空。
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 显示对话框。
     *
     * @param manager Fragment管理器，这将提交事务。
     * @param tag Fragment的标签，可以用{@link FragmentManager#findFragmentByTag}检索标签。
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Adding the same instance twice would make the FragmentManager throw, so a repeat show is
        // logged and ignored.
        if (isAdded()) {
            Logger.e("BaseCenterDialogFragment", " has added fragment, return.");
            return;
        }
        super.show(manager, tag);
    }
}
