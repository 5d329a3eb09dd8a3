/*
 * Countdown screen for a UV measurement. start stores the callback and calls resetAndStart, which
 * shows 3, plays the Lottie animation and posts a count message for one second later. The handler
 * decrements the count and redraws it each second, and at zero switches to the testing texts and
 * calls onStartTaken. setError hides the testing layout and shows one of two error layouts. Clicks
 * on the error frames report onKnowError or onRestart, and a restart also runs the countdown
 * again. The handler is created during construction on the constructing thread's Looper, so that
 * thread must have one.
 */
package com.huawei.ai.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.ai.R;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;

import unnamed.UvDetectHelper;
import unnamed.ViewUtils;

/**
 * 测紫外线，倒数动画
 */
public class UVIntensityAnimView extends FrameLayout {
    public static final int COUNT_DOWN_DELAY = 1000;
    public static final float TEXT_SIZE_SMALL = 20.0f;
    public static final float TEXT_SIZE_LARGE = 36.0f;
    public static final int ERROR_CODE_1 = -1;
    public static final int ERROR_CODE_2 = -2;
    public static final int ERROR_CODE_3 = -3;
    public static final int ERROR_CODE_5 = -5;
    public static final int STATE_START = 0;

    /**
     * The what-code of the one-second tick message; the handler ignores any other code.
     */
    public static final int MSG_COUNT_DOWN = 0x0101;

    public LottieAnimationView lottieView;
    public TextView testingText;
    public TextView keepText;
    public RelativeLayout testingLayout;
    public RelativeLayout error1Layout;
    public FrameLayout error1Frame;
    public RelativeLayout error2Layout;
    public FrameLayout error2Frame;
    public TextView error2Text;

    /**
     * Seconds left before measuring starts; resetAndStart sets it back to 3.
     */
    public int remainingCount = 3;

    public OnUVIntensityAnimCallback callback;

    public UVIntensityAnimView(@NonNull Context context) {
        this(context, null);
    }

    public UVIntensityAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UVIntensityAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public static int getRemainingCount(UVIntensityAnimView view) {
        return view.remainingCount;
    }

    /**
     * Post-decrement, so it returns the value before the decrease: a count of 3 returns 3 and
     * leaves 2.
     */
    public static int decrementCount(UVIntensityAnimView view) {
        return view.remainingCount--;
    }

    public static TextView getTestingText(UVIntensityAnimView view) {
        return view.testingText;
    }

    public static TextView getKeepText(UVIntensityAnimView view) {
        return view.keepText;
    }

    public static OnUVIntensityAnimCallback getCallback(UVIntensityAnimView view) {
        return view.callback;
    }

    public interface OnUVIntensityAnimCallback {
        /**
         * 开始测量回调
         */
        void onStartTaken();

        /**
         * 数值错误知道了回调
         */
        void onKnowError();

        /**
         * 重新测量点击回调
         */
        void onRestart();
    }

    /**
     * Trace from a start at 3: after 1 s it shows 2 and re-posts, after 2 s it shows 1, and after
     * 3 s the count is 0, so the testing texts appear and onStartTaken fires, with no further
     * message posted.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_COUNT_DOWN) {
                remainingCount--;
                if (remainingCount <= 0) {
                    testingText.setTextSize(TEXT_SIZE_SMALL);
                    testingText.setText(getResources().getString(R.string.uv_detect_testing));
                    keepText.setText(getResources().getString(R.string.uv_detect_testing_keep));
                    if (callback != null) {
                        callback.onStartTaken();
                    }
                } else {
                    testingText.setText(String.valueOf(remainingCount));
                    // Each tick schedules the next one on the same handler, so the chain stops
                    // only when the count reaches zero.
                    Handler handler = msg.getTarget();
                    handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, COUNT_DOWN_DELAY);
                }
            }

            // Returning false lets the Handler's own handleMessage run as well; this Handler has
            // no override of it.
            return false;
        }
    });

    /**
     * Shared by start and the restart click: it resets the count, switches back to the large
     * number, shows only the testing layout and schedules the first tick.
     */
    private void resetAndStart() {
        remainingCount = 3;
        lottieView.playAnimation();
        testingText.setTextSize(TEXT_SIZE_LARGE);
        testingText.setText(String.valueOf(remainingCount));

        ViewUtils.setVisible(testingLayout, true);
        ViewUtils.setVisible(error1Layout, false);
        ViewUtils.setVisible(error2Layout, false);

        keepText.setText(getResources().getString(R.string.uv_animation_tip));
        handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, COUNT_DOWN_DELAY);
        UvDetectHelper.onDetectStart("1");
    }

    /**
     * Puts the error message and the cancel label into one text and colors only the label: with an
     * error of 10 characters and a label of 2, the span covers indexes 10 to 12. A click anywhere
     * on the text reports onKnowError, and each call replaces the earlier listener.
     */
    private void showErrorText() {
        String errorString = getResources().getString(R.string.uv_detect_fail_exception);
        String actionString = getResources().getString(R.string.base_cancel);
        SpannableString pushString = new SpannableString(errorString + actionString);
        pushString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.skin_column_tab_select_color)),
            errorString.length(), pushString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        error2Text.setText(pushString);
        error2Text.setOnClickListener(view -> {
            if (callback != null) {
                callback.onKnowError();
            }
            ViewClickInstrumentation.clickOnView(view);
        });
    }

    private void initViews() {
        // With attachToRoot set to true, inflate returns this view, so all the lookups below
        // search its new children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_uv_intensity_anim, this, true);
        lottieView = (LottieAnimationView) ViewUtils.findView(rootView, R.id.lottie_uv_detect);
        testingText = (TextView) ViewUtils.findView(rootView, R.id.detect_testing);
        keepText = (TextView) ViewUtils.findView(rootView, R.id.detect_keep);
        error1Layout = (RelativeLayout) ViewUtils.findView(rootView, R.id.relate_error_1);
        error2Layout = (RelativeLayout) ViewUtils.findView(rootView, R.id.relate_error_2);
        error1Frame = (FrameLayout) ViewUtils.findView(rootView, R.id.uv_layout_error1);
        error2Frame = (FrameLayout) ViewUtils.findView(rootView, R.id.uv_layout_error2);
        error2Text = (TextView) ViewUtils.findView(rootView, R.id.tv_uv_error_2);
        testingLayout = (RelativeLayout) ViewUtils.findView(rootView, R.id.relate_testing);

        // The first error frame only reports the click and does not restart.
        error1Frame.setOnClickListener(view -> {
            if (callback != null) {
                callback.onKnowError();
            }
            ViewClickInstrumentation.clickOnView(view);
        });

        // onRestart is reported before resetAndStart, so the callback hears of the restart before
        // the new countdown begins.
        error2Frame.setOnClickListener(view -> {
            if (callback != null) {
                callback.onRestart();
            }
            resetAndStart();
            ViewClickInstrumentation.clickOnView(view);
        });
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        // Only the Lottie animation stops; the handler's own count messages are left alone.
        lottieView.cancelAnimation();
    }

    /**
     * 开始测量动画
     *
     * @param callback 回调
     */
    @SuppressLint("SetTextI18n")
    public void start(OnUVIntensityAnimCallback callback) {
        // The callback is stored before the countdown begins, because the handler and the click
        // listeners read this field.
        this.callback = callback;
        resetAndStart();
    }

    /**
     * 显示错误界面
     *
     * @param state 状态
     */
    public void setError(int state) {
        // Only -1 selects the first error layout; every other state, known code or not, builds the
        // text and shows the second.
        ViewUtils.setVisible(testingLayout, false);
        if (state == ERROR_CODE_1) {
            ViewUtils.setVisible(error1Layout, true);
        } else {
            showErrorText();
            ViewUtils.setVisible(error2Layout, true);
        }
    }
}
