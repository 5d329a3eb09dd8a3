/*
 * Shows a full-screen black message panel whose text, skip button and actions depend on an integer
 * message type. A caller sets the type with setMsgType, then calls refresh or updateMessage to
 * show the matching string and decide whether the skip button appears. postTypeEvent performs that
 * type's side effects, such as posting EventBus events, changing stored settings or starting
 * login. Taps on the panel or the skip button report the current type to the registered listener,
 * and a horizontal fling on the login type asks it to finish.
 */
package com.huawei.ai.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;

import org.greenrobot.eventbus.EventBus;

import unnamed.ServiceStateEvent;
import unnamed.GenderProvider;
import unnamed.DimenUtils;
import unnamed.CloseDialogEvent;
import unnamed.ShowDialogEvent;
import unnamed.LoginUtil;
import unnamed.CloudDialogEvent;
import unnamed.ViewVisibilityUtil;
import unnamed.AccountManager;

/**
 * Types 1 to 5 select a message; any other value, including the initial 0, clears the text in both
 * updateMessage and postTypeEvent.
 */
public class InnerSkinStepMsgView extends FrameLayout implements View.OnClickListener {

    /**
     * Login
     */
    public static final int INNER_MSG_TYPE_LOGIN = 1;
    /**
     * User choose sex
     */
    public static final int INNER_MSG_TYPE_SEX = 2;
    /**
     * Cloud dialog
     */
    public static final int INNER_MSG_TYPE_CLOUD = 3;

    /**
     * 上报失败
     */
    public static final int INNER_MSG_TYPE_FAIL = 4;

    /**
     * Type shown with the inner_make_up string; postTypeEvent posts a CloseDialogEvent for it.
     */
    public static final int INNER_MSG_TYPE_COMPLETE = 5;

    /**
     * Current type, 0 until setMsgType is called; read by updateMessage, onClick and the fling
     * check.
     */
    public int msgType;

    public TextView messageView;

    public View rootView;

    /**
     * Container of the skip button; a click on it reaches the same onClick as a tap on the panel.
     */
    public FrameLayout skipLayout;

    public TextView skipText;

    public GestureDetector gestureDetector;

    /**
     * May be null; both onClick and the fling handler check before calling it.
     */
    public OnInnerMsgClickListener listener;

    /**
     * Every constructor runs initViews, so the child views exist before any setter or refresh is
     * called.
     */
    public InnerSkinStepMsgView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public InnerSkinStepMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InnerSkinStepMsgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shows the skip button with the given text only when AccountManager reports isUnfolded();
     * otherwise the skip text and visibility stay as an earlier call left them.
     */
    private void setSkinLayer(String redText) {
        if (AccountManager.getInstance().isUnfolded()) {
            skipText.setText(redText);
            ViewVisibilityUtil.showView(skipLayout);
        }
    }

    public final String getStringRes(int resId) {
        return getContext().getResources().getString(resId);
    }

    /**
     * Inflates with a null parent, so the layout root's own params are dropped and replaced by
     * MATCH_PARENT in both directions (-1). ScrollingMovementMethod lets a long message scroll
     * inside its TextView.
     */
    public final void initViews() {
        setBackgroundColor(Color.BLACK);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_inner_msg, null);
        LayoutParams params = new LayoutParams(-1, -1);
        addView(rootView, params);
        messageView = rootView.findViewById(R.id.inner_message);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        skipLayout = rootView.findViewById(R.id.skip_layout);

        skipText = rootView.findViewById(R.id.skip_text);
        skipLayout.setOnClickListener(this);
        // Both views share this listener, and onClick does not distinguish between them; both
        // report msgType.
        rootView.setOnClickListener(this);
        gestureDetector = new GestureDetector(getContext(), new FlingListener());
        // Touch events on the panel go to the gesture detector. A plain press is not consumed,
        // because onDown is not overridden, so the root view's own click handling still runs.
        rootView.setOnTouchListener((v, action) -> handleTouch(v,action));
    }

    public final boolean handleTouch(View v, MotionEvent action) {
        return gestureDetector.onTouchEvent(action);
    }

    /**
     * Performs the side effects for the given type, independent of the stored msgType. The login
     * type does nothing, and an unknown value clears the message text without touching the skip
     * button.
     */
    public void postTypeEvent(int msgType) {
        switch (msgType) {
            case INNER_MSG_TYPE_LOGIN:
                break;
            case INNER_MSG_TYPE_SEX:
                GenderProvider.setUserSex(-1);
                EventBus.getDefault().post(new ShowDialogEvent(true, false));
                break;
            case INNER_MSG_TYPE_CLOUD:
                CommonUtil.setSyncTestRecordAgreed(false);
                EventBus.getDefault().post(new CloudDialogEvent(true, false));
                // Stores false under this key in the accessibility_sp store, after the cloud
                // dialog event has been posted.
                SPStoreUtil.put("accessibility_sp", "need_show_cloud_dialog", false);
                break;
            case INNER_MSG_TYPE_FAIL:
                ServiceStateEvent event = new ServiceStateEvent(true);
                event.setActive(true);
                EventBus.getDefault().post(event);
                // The active ServiceStateEvent is posted before login starts.
                LoginUtil.login();
                break;
            case INNER_MSG_TYPE_COMPLETE:
                EventBus.getDefault().post(new CloseDialogEvent(true));
                break;
            default:
                messageView.setText("");
                break;
        }
    }

    public int getType() {
        return msgType;
    }

    /**
     * Nothing is updated when there is no context. Call this after setMsgType, because setting the
     * type alone does not change the text.
     */
    public final void updateMessage() {
        if (getContext() == null) {
            return;
        }
        switch (msgType)
        {
            case INNER_MSG_TYPE_LOGIN:
                messageView.setText(getStringRes(R.string.inner_login_msg));
                skipText.setText("");
                ViewVisibilityUtil.hideView(skipLayout);
                break;
            case INNER_MSG_TYPE_SEX:
                messageView.setText(getStringRes(R.string.inner_sex_msg));
                setSkinLayer(getStringRes(R.string.skip));
                break;
            case INNER_MSG_TYPE_CLOUD:
                messageView.setText(getStringRes(R.string.inner_cloud_msg));
                setSkinLayer(getStringRes(R.string.skip));
                break;
            case INNER_MSG_TYPE_FAIL:
                // The failure message depends on isUnfolded(), the same check that decides whether
                // the retry button appears.
                String msg = AccountManager.getInstance().isUnfolded() ? DimenUtils.getString(getContext(),
                        R.string.retry_report_again) : DimenUtils.getString(getContext(),R.string.report_faile_outer);
                messageView.setText(msg);
                setSkinLayer(getStringRes(R.string.IDS_retry));
                break;
            case INNER_MSG_TYPE_COMPLETE:
                messageView.setText(getStringRes(R.string.inner_make_up));
                setSkinLayer(getStringRes(R.string.skip));
                break;
            default:
                ViewVisibilityUtil.hideView(skipLayout);
                messageView.setText("");
        }

        // Auto-size text is enabled only on API 26 and above, where TextView supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ViewVisibilityUtil.enableAutoSizeText(messageView, AppContext.getContext());
        }
    }

    /**
     * Updates the message, then keeps the screen on when the view sits directly in an Activity
     * context.
     */
    public void refresh() {
        updateMessage();
        if (getContext() instanceof Activity) {
            ScreenUiUtils.keepScreenOn((Activity) getContext());
        }
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        if (listener != null) {
            listener.onDialogClick(msgType);
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * Stores the type only; refresh or updateMessage must follow for the panel to change.
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOnInnerMsgClickListener(OnInnerMsgClickListener listener) {
        this.listener = listener;
    }

    /**
     * onDialogClick receives msgType on any tap; onActivityFinish is called only by a qualifying
     * fling on the login type.
     */
    public interface OnInnerMsgClickListener{
        void onDialogClick(int msgType);
        void onActivityFinish();
    }

    /**
     * Inner, non-static class, so it reads the enclosing view's msgType and listener at fling
     * time.
     */
    public class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Needs a mostly horizontal move of more than 50 px at more than 100 px/s, on the
                // login type only. Absolute values are compared, so either direction counts: diffX
                // -80, diffY 20 and velocityX -300 qualify.
                if (Math.abs(diffY) < Math.abs(diffX)
                        && 50.0F < Math.abs(diffX)
                        && 100.0F < Math.abs(velocityX)
                        && msgType == INNER_MSG_TYPE_LOGIN) {
                    onSwipeRight();
                    result = true;
                }
            } catch (Exception e) {
                // Any exception while reading the events is logged, and the fling is reported as
                // not handled.
                Logger.e("InnerSkinStepMsgView", "onFling:", e);
            }
            return result;
        }

        private void onSwipeRight() {
            if(listener != null){
                listener.onActivityFinish();
            }
        }
    }
}
