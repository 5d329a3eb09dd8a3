/*
 * Controls an overlay that asks the user to leave basic-service mode, and handles its two buttons.
 * show makes it visible only when the caller's flag is set and shouldRemind allows it. The close
 * button stores the time that shouldRemind reads later. The open button hides the overlay, turns
 * basic service off and switches personal recommendation on. remindShown and clicked track one
 * showing, so onViewDismissed reports an unanswered dismissal once.
 */
package com.huawei.commonlib.terms;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.mirror.common.R;

import unnamed.PrivacyManager;
import unnamed.BehaviorReporter;
import unnamed.CloudConfigParameters;
import unnamed.DateUtils;
import unnamed.PreferenceUtil;
import unnamed.ViewUtils2;

public class FullServiceController implements View.OnClickListener {
    private static final String TAG = "FullServiceController";

    public View rootView;

    public TextView openButton;
    public ImageView closeButton;

    public float translationOffset;

    public OnAgreeListener agreeListener;

    public boolean remindShown = false;
    public boolean clicked = false;

    public FullServiceController(View root, float offset) {
        rootView = root;
        translationOffset = offset;
        initViews();
    }

    public static boolean shouldRemind() {
        // The stored close time is 0 if the overlay was never closed. The config value is in
        // hours: "48" becomes 48 * 3600000 = 172,800,000 ms, and 48 is also the default passed to
        // parseInt.
        long close = SPStoreUtil.getLong("accessibility_sp", "SP_KEY_IS_REJECT_SERVICE", 0L);
        //间隔多少小时不在弹出拒绝弹窗 默认48小时不在弹出
        String intervalTime = CloudConfigParameters.getInstance().getConfig("conf_base_serv_remind_time", "48");
        Logger.d("FullServiceController", "intervalTime:" + intervalTime);
        //上次关闭时间是否已经超过间隔时间了
        return DateUtils.isExpired(close, MathUtils.parseInt(intervalTime, 48) * 3600000L);
    }

    /**
     * 消费该界面上的所有touch事件
     *
     * @param view  触摸的界面
     * @param event touch事件
     * @return 是否消费了事件
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        // Returning true from the root's touch listener consumes touches that no child handles, so
        // they do not reach the views behind the overlay.
        return true;
    }

    public void onViewDismissed() {
        ViewUtils2.setGone(rootView);
        // This is reported only for a showing with no click, and remindShown is cleared so that
        // showing is not reported twice.
        if (remindShown && !clicked) {
            BehaviorReporter.report("BASE_MODE_REMIND", "3", "");
            remindShown = false;
        }
    }

    /**
     * Called from the constructor, so the root view must already contain both button ids.
     */
    public final void initViews() {
        rootView.setTranslationY(translationOffset);
        rootView.setOnTouchListener((View v, MotionEvent event) -> consumeTouch(v, event));

        openButton = rootView.findViewById(R.id.dialog_fullService_open);
        closeButton = rootView.findViewById(R.id.dialog_fullService_close);

        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void show(boolean localAgree) {
        if (null == rootView) {
            return;
        }
        boolean shouldShow = shouldRemind();
        rootView.setVisibility(localAgree && shouldShow ? View.VISIBLE : View.GONE);
        // When the overlay is hidden, the listener still gets onDismiss, so the caller is told the
        // prompt is finished in either case.
        if (rootView.getVisibility() == View.GONE) {
            if (null != agreeListener) {
                agreeListener.onDismiss();
            }
        } else {
            remindShown = true;
            clicked = false;
            rootView.setFocusable(true);
            rootView.requestFocus();
            BehaviorReporter.report("BASE_MODE_REMIND", "1", "");
        }
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        // Set before either branch so that a later onViewDismissed does not report this showing as
        // unanswered.
        clicked = true;
        if (v.getId() == R.id.dialog_fullService_close) {
            ViewUtils2.setGone(rootView);
            // shouldRemind compares against this timestamp to keep the overlay hidden for the
            // configured interval.
            SPStoreUtil.put("accessibility_sp", "SP_KEY_IS_REJECT_SERVICE", System.currentTimeMillis());
            BehaviorReporter.report("BASE_MODE_REMIND", "5", "");
            Logger.i(TAG, "closeTime:" + System.currentTimeMillis());
            if (agreeListener != null) {
                agreeListener.onDismiss();
            }
        } else if (v.getId() == R.id.dialog_fullService_open) {
            // 不再弹此框
            show(false);
            PrivacyManager.getInstance().setBasicService(false);
            PreferenceUtil.putBoolean("MirrorPreferenceFile",
                    "person_recommend", true); // 打开个性化推荐开关
            if (null != agreeListener) {
                agreeListener.onAgree();
            }
            BehaviorReporter.report("BASE_MODE_REMIND", "2", "");
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    public void setOnAgreeListener(OnAgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    public interface OnAgreeListener {
        void onAgree();

        void onDismiss();
    }
}
