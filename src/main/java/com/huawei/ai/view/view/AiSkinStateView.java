/*
 * A two-option selector, "no makeup" or "makeup", inflated from a layout into this FrameLayout.
 * Tapping either option stores the choice in the shared state field and restyles both options:
 * background, check icon visibility and text color. Tapping the report text posts a
 * CloseDialogEvent on the default EventBus and then hands the current state to the registered
 * callback. Changing the selection alone never calls the callback; only the report tap or an
 * explicit notifyState call reports it. Each tap handler finishes by passing the view to
 * ViewClickInstrumentation.
 */
package com.huawei.ai.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;

import org.greenrobot.eventbus.EventBus;

import unnamed.CloseDialogEvent;

public class AiSkinStateView extends FrameLayout {
    /**
     * 未化妆
     */
    private static final int STATE_NO_MAKEUP = 0;

    /**
     * 化妆
     */
    private static final int STATE_MAKEUP = 1;

    public RelativeLayout noMakeLayout;

    public ImageView noMakeSelectIcon;

    public TextView noMakeText;

    public RelativeLayout makeUpLayout;

    public ImageView makeUpSelectIcon;

    public TextView makeUpText;

    public TextView lookReportText;

    /**
     * Holds STATE_NO_MAKEUP (0) or STATE_MAKEUP (1); setSkinState treats any value other than 0 as
     * the makeup case.
     */
    public int state = STATE_NO_MAKEUP;

    public OnSkinStateCallback callback;

    /**
     * 回调
     *
     */
    public interface OnSkinStateCallback {
        /**
         * 状态切换
         *
         * @param state 状态
         */
        void onState(int state);
    }

    public AiSkinStateView(Context context) {
        super(context);
        initViews();
    }

    public AiSkinStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AiSkinStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the child fields are filled before bindClickListeners
     * attaches listeners to them; calling it again would inflate a second copy of the layout.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_skin_makeup_type, this);
        noMakeLayout = findViewById(R.id.relate_no_make);
        noMakeSelectIcon = findViewById(R.id.iv_no_make_select);
        noMakeText = findViewById(R.id.tv_no_make);
        makeUpLayout = findViewById(R.id.relate_make_up);
        makeUpSelectIcon = findViewById(R.id.iv_make_up_select);
        makeUpText = findViewById(R.id.tv_make_up);
        lookReportText = findViewById(R.id.tv_look_report);

        // The literal 0 is STATE_NO_MAKEUP, so a new view starts with the no-makeup option
        // highlighted; no callback fires here.
        setSkinState(0); // 默认未化妆
        bindClickListeners();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setSkinState(int state) {
        // The field is set before restyling so that a later notifyState or report tap reports this
        // value.
        this.state = state;

        // The branches mirror each other: the chosen option gets the selected background, a
        // visible check icon and text_white_85 text, and the other gets the unselected background,
        // a gone icon and white_40 text.
        if (state == STATE_NO_MAKEUP) {
            makeUpLayout.setBackground(getResources().getDrawable(R.drawable.bg_skin_state_unselecte, null));
            makeUpSelectIcon.setVisibility(GONE);
            makeUpText.setTextColor(getResources().getColor(R.color.white_40, null));

            noMakeLayout.setBackground(getResources().getDrawable(R.drawable.bg_skin_state_selected, null));
            noMakeSelectIcon.setVisibility(VISIBLE);
            noMakeText.setTextColor(getResources().getColor(R.color.text_white_85, null));
        } else {
            makeUpLayout.setBackground(getResources().getDrawable(R.drawable.bg_skin_state_selected, null));
            makeUpSelectIcon.setVisibility(VISIBLE);
            makeUpText.setTextColor(getResources().getColor(R.color.text_white_85, null));

            noMakeLayout.setBackground(getResources().getDrawable(R.drawable.bg_skin_state_unselecte, null));
            noMakeSelectIcon.setVisibility(GONE);
            noMakeText.setTextColor(getResources().getColor(R.color.white_40, null));
        }
    }

    /**
     * Lets the host pull the current selection on demand; it does nothing until
     * setSkinStateCallback has supplied a listener.
     */
    public void notifyState() {
        if (null != callback) {
            callback.onState(state);
        }
    }

    public final void bindClickListeners() {
        // Each lambda routes through a final handler, so the state change happens before the tap
        // is passed to the click instrumentation.
        noMakeLayout.setOnClickListener(view -> onNoMakeClicked(view));
        makeUpLayout.setOnClickListener(view -> onMakeUpClicked(view));
        lookReportText.setOnClickListener(view -> onLookReportClicked(view));
    }

    @HAInstrumented
    public final void onNoMakeClicked(View view) {
        // Tapping the option that is already selected just reapplies the same styling.
        setSkinState(AiSkinStateView.STATE_NO_MAKEUP);
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public final void onMakeUpClicked(View view) {
        setSkinState(AiSkinStateView.STATE_MAKEUP);
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public final void onLookReportClicked(View view) {
        // The close event is posted before the callback runs, so the callback sees the selection
        // only after the event has been handed to EventBus.
        EventBus.getDefault().post(new CloseDialogEvent(false, false));
        if (null != callback) {
            callback.onState(state);
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * 设置回调
     *
     * @param callback 回调
     */
    public void setSkinStateCallback(OnSkinStateCallback callback) {
        // Replaces any earlier listener; passing null makes notifyState and the report tap report
        // nothing.
        this.callback = callback;
    }
}
