/*
 * Manages a help overlay. The help layout and the help button share one click toggle, a switch
 * inside the layout passes its checked state to a listener, and a single tap on the outer scroll
 * view hides the overlay. show and hide act only when the listener agrees through shouldHelpShow
 * or shouldHelpHide; they then swap visibility between the button and the layout and notify the
 * listener. showIfNeeded uses a stored preference flag so help opens by itself only the first
 * time. initialize must run before the other methods, and with no listener set show and hide do
 * nothing.
 */
package com.huawei.mirror.control;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import com.huawei.commonlib.analytic.CommonHiAnalyticToolsManager;
import com.huawei.mirror.R;
import com.huawei.mirror.util.MirrorPreference;

public class HelpControl implements VisibleControl {

    private static final String TAG = "HelpControl";
    private static final int HELP_ZOOM_VIEW_MARGIN_TOP = 115;
    private static final int HELP_PRESS_TIPS_LAYOUT_MARGIN_TOP = 1;
    private RelativeLayout helpLayout;
    private ImageView helpButton;
    private HelpControlListener listener;
    private Context context;
    private ScrollView scrollView;
    private Switch helpBlowSwitch;
    private LinearLayout mHelpFilterLinearLayout;
    private FrameLayout.LayoutParams mHelpFilterLinearLayoutParams;
    private ScrollView mSvHelpOuter;
    private GestureDetector mHelpDetector;

    /**
     * Looks up the views under root and attaches their listeners. The main layout, button and
     * switch are dereferenced without checks, so root must contain them. If help_items or
     * sv_help_outer is missing, the method logs and returns before the tap-to-hide gesture
     * detector is attached.
     */
    public void initialize(Context context, View root, HelpControlListener listener) {
        this.context = context;
        this.listener = listener;
        this.helpLayout = root.findViewById(R.id.mirror_help_main_layout);
        // The layout and the button both route to the same toggle, so clicking either one while
        // help shows closes it.
        this.helpLayout.setOnClickListener(this::onHelpLayoutClick);
        this.helpButton = root.findViewById(R.id.mirror_help_button);
        this.helpButton.setOnClickListener(this::onHelpLayoutClick);
        this.scrollView = root.findViewById(R.id.sv_help_outer);

        this.helpBlowSwitch = helpLayout.findViewById(R.id.mirror_help_blow_switch);
        // Runs on every checked-state change, including ones made through setBlowSwitchChecked.
        // The analytics event is sent only while the help layout is visible, so changes made while
        // help is hidden go to the listener but are not reported.
        this.helpBlowSwitch.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (this.listener != null) {
                this.listener.onHelpBlowChecked(isCheck);
                if (helpLayout.getVisibility() == View.VISIBLE) {
                    CommonHiAnalyticToolsManager.getManager()
                            .dotEvent("3003", "16", "01", "01_01", "status",
                                    String.valueOf(isCheck));
                }
            }
        });
        mHelpFilterLinearLayout = root.findViewById(R.id.help_items);
        mSvHelpOuter = root.findViewById(R.id.sv_help_outer);
        if (mHelpFilterLinearLayout == null || mSvHelpOuter == null) {
            Log.e(TAG, "initScrollView: view is null!");
            return;
        }
        // This cast needs the parent of help_items to give it FrameLayout.LayoutParams; any other
        // parent type throws ClassCastException here.
        mHelpFilterLinearLayoutParams =
                (FrameLayout.LayoutParams) mHelpFilterLinearLayout.getLayoutParams();
        // A single tap anywhere on the outer scroll view hides help, which goes through the
        // listener's shouldHelpHide check like any other hide.
        mHelpDetector =
                new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        hide();
                        return true;
                    }
                });
        this.mSvHelpOuter.setOnTouchListener(
                (view, motionEvent) -> mHelpDetector.onTouchEvent(motionEvent));

    }

    /**
     * 帮助主Layout对象，可以用于控制它的显示与隐藏等等
     * @return 帮助主Layout对象
     */
    public View helpLayout() {
        return helpLayout;
    }

    /**
     * 帮助按钮对象，可以用于控制它的显示与隐藏等等
     * @return 帮助按钮对象
     */
    public View helpButton() {
        return helpButton;
    }

    /**
     * 设置上推开关的开关状态
     * @param check true：开启上推开关    false：关闭上推开关
     */
    public void setBlowSwitchChecked(boolean check) {
        if (helpBlowSwitch != null) {
            helpBlowSwitch.setChecked(check);
        }
    }

    /**
     * Toggles help. When opening, startHelp is called before show, so it still fires even if
     * shouldHelpShow then refuses and the layout stays hidden.
     */
    private void onHelpLayoutClick(View view) {
        Log.d(TAG, "onHelpLayoutClick");
        if (isShowing()) {
            hide();
        } else {
            CommonHiAnalyticToolsManager.getManager()
                    .dotEvent("3000", "10", "01", "01_01");
            if (listener != null) {
                listener.startHelp();
            }
            show();
        }
    }

    /**
     * 显示(隐藏)帮助按钮
     * @param isShow 是否显示
     */
    public void showCtrl(boolean isShow) {
        // Only changes the button; the help layout's visibility is left as it is.
        helpButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // Hides the button while the layout is visible, and hide restores it, so the two normally
        // alternate.
        if (listener != null && listener.shouldHelpShow()) {
            helpButton.setVisibility(View.GONE);
            helpLayout.setVisibility(View.VISIBLE);
            CommonHiAnalyticToolsManager.getManager().setPageEvent("2006", "16");
            if (listener != null) {
                listener.onHelpShown();
            }
        }
    }

    @Override
    public void hide() {
        if (listener != null && listener.shouldHelpHide()) {
            helpButton.setVisibility(View.VISIBLE);
            helpLayout.setVisibility(View.GONE);
            // Page timing starts before onHelpHidden is delivered, so the listener sees the timer
            // already running in that callback.
            listener.startPageTime();
            if (listener != null) {
                listener.onHelpHidden();
            }
        }
    }

    /**
     * 是否显示
     * @return true：显示    false：隐藏
     */
    public boolean isShowing() {
        // Before initialize has run there is no layout, so help counts as not showing.
        if (helpLayout == null) {
            return false;
        }
        return helpLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 帮助未展示过时显示帮助并记录，否则隐藏帮助
     */
    public void showIfNeeded() {
        // The first call finds the flag false, opens help and stores true; every later call only
        // hides. The flag is stored even if the listener refused to show help, so the automatic
        // help is not retried.
        if (MirrorPreference.getInstance().getValue("sShowHelpKey", false)) {
            hide();
        } else {
            if (listener != null) {
                listener.startHelp();
            }
            show();
            MirrorPreference.getInstance().putValue("sShowHelpKey", true);
        }

    }

    private void onBlowClick() {
    }

    public interface HelpControlListener {
        /**
         * 帮助完毕
         */
        void onHelpUpdated();

        /**
         * 是否应该显示帮助提示
         */
        boolean shouldHelpShow();

        /**
         * 是否应该隐藏帮助提示
         */
        boolean shouldHelpHide();

        /**
         * 开始帮助
         */
        void startHelp();

        /**
         * 帮助界面显示后
         */
        void onHelpShown();

        /**
         * 帮助界面隐藏后
         */
        void onHelpHidden();

        /**
         * 开始统计帮助页面显示时间
         */
        void startPageTime();

        /**
         * 上推开关打开
         * @param check 是否打开
         */
        void onHelpBlowChecked(boolean check);
    }
}
