/*
 * Shows a dialog anchored to the bottom of the screen that offers two skin analysis entries, a
 * front one and a back AI one, and records analytics events for opening and choosing. onCreate
 * sets the content, the window, the views and the cancel listener, and onStart sizes the window.
 * Each show() checks device support again, enables or dims each start button, then reports
 * TO_EXAM. Tapping an enabled entry reports its access label with the stored item type, dismisses
 * the dialog, then hands an activity class name to the registered callback. setStartItemType
 * should be called before show, because its value goes into every report.
 */
package com.huawei.fairy.history.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.fairy.history.R;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.CastUtils;

import java.util.LinkedHashMap;

import unnamed.ViewUtils2;
import unnamed.AnalyticsReporter;
import unnamed.DeviceInfo;
import unnamed.BaseDialog;
import unnamed.DisplayMetricsHelper;
import unnamed.AccountManager;

public class StartSkinAnalysisDialog extends BaseDialog {
    public static final String ALL = "ALL";

    public static final String EXAM_REPORT_HISTORY = "EXAM_REPORT_HISTORY";

    public static final String EXAM_FRONT_HISTORY = "EXAM_FRONT_HISTORY";

    /**
     * Values sent as the item parameter of reportHistoryToSkin when the user taps the front or the
     * back entry.
     */
    public static final String EXAM_FRONT_ACCESS = "EXAM_FRONT_ACCESS";

    public static final String EXAM_BACK_AI_HISTORY = "EXAM_BACK_AI_HISTORY";

    public static final String EXAM_BACK_AI_ACCESS = "EXAM_BACK_AI_ACCESS";

    public static final String COMPONENT_ID = "componentId";

    public static final String ITEM = "item";

    public static final String TO_EXAM = "TO_EXAM";

    private static final String TAG = "StartSkinAnalysisDialog";

    /**
     * Used both as the opacity of a disabled start button and as the window dim amount in
     * setLayout.
     */
    private static final float ALPHA = 0.4f;

    /**
     * Horizontal margins in dp on each side of the dialog; setLayout picks one of the two.
     */
    private static final float MARGIN = 12;

    private static final float MARGIN_EXPAND = 80;

    /**
     * Fully qualified activity class names passed to the callback; this dialog never starts them
     * itself.
     */
    private static final String AI_SKIN = "com.huawei.ai.view.activity.CameraActivity";

    private static final String PRE_SKIN = "com.huawei.preskindetect.PreSkinDetectActivity";

    private ImageView mivPreSkin;

    private TextView mtvPreNotSupport;

    private TextView mtvStartPreSkin;

    private ImageView mivBackSkin;

    private TextView mtvBackNotSupport;

    private TextView mtvStartBackSkin;

    private ImageView mivCancel;

    /**
     * Reported as componentId in every event; it stays null if setStartItemType was never called.
     */
    private String startItemType;

    private OnStartSkinCallBack startSkinCallBack;

    private Context mContext;

    public StartSkinAnalysisDialog(@NonNull Context context) {
        super(context, false);
        mContext = context;
    }

    /**
     * Each entry is handled on its own: a supported one gets the supported image, a hidden notice,
     * a click listener and full opacity. An unsupported one gets the not-supported image, a
     * visible notice, no listener (so taps do nothing) and 0.4 opacity.
     */
    private void checkSupport() {
        final boolean isPreSkinSupport = DeviceInfo.isFrontExamSupported();
        final boolean isBackSkinSupport = DeviceInfo.checkAiSupport(true);

        if (isPreSkinSupport) {
            mivPreSkin.setImageResource(R.drawable.ic_history_support_pre_skin);
            ViewUtils2.setGone(mtvPreNotSupport);

            // The tap is handled first and the click instrumentation is recorded afterwards.
            mtvStartPreSkin.setOnClickListener(v -> {
                onStartPreSkin(v);

                ViewClickInstrumentation.clickOnView(v);
            });
            mtvStartPreSkin.setAlpha(1.0f);
        } else {
            mivPreSkin.setImageResource(R.drawable.ic_history_not_support_pre_skin);
            ViewUtils2.setVisible(mtvPreNotSupport);
            mtvPreNotSupport.setText(getContext().getResources().getString(R.string.history_analysis_not_support));
            mtvStartPreSkin.setOnClickListener(null);
            mtvStartPreSkin.setAlpha(ALPHA);
        }

        if (isBackSkinSupport) {
            mivBackSkin.setImageResource(R.drawable.ic_history_support_back_skin);
            ViewUtils2.setGone(mtvBackNotSupport);
            mtvStartBackSkin.setOnClickListener(v -> {
                onStartAiSkin(v);

                ViewClickInstrumentation.clickOnView(v);
            });
            mtvStartBackSkin.setAlpha(1.0f);
        } else {
            mivBackSkin.setImageResource(R.drawable.ic_history_not_support_back_skin);
            ViewUtils2.setVisible(mtvBackNotSupport);
            mtvBackNotSupport.setText(getContext().getResources().getString(R.string.history_analysis_not_support));
            mtvStartBackSkin.setOnClickListener(null);
            mtvStartBackSkin.setAlpha(ALPHA);
        }
    }

    @Override
    public int getDialogLayout() {
        return R.layout.dialog_start_skin_for_history;
    }

    public String getStartItemType() {
        return startItemType;
    }

    @Override
    public void initListener() {
        mivCancel.setOnClickListener(v -> {
            this.dismiss();

            ViewClickInstrumentation.clickOnView(v);
        });
    }

    @Override
    public void initView() {
        mivPreSkin = findViewById(R.id.pre_skin);
        mtvPreNotSupport = findViewById(R.id.tv_not_support_pre);
        mtvStartPreSkin = findViewById(R.id.start_pre_skin);

        mivBackSkin = findViewById(R.id.back_skin);
        mtvBackNotSupport = findViewById(R.id.tv_not_support_back);
        mtvStartBackSkin = findViewById(R.id.start_ai_skin);

        mivCancel = findViewById(R.id.cancel_start);
    }

    /**
     * initView must run before initListener, because the listener is set on mivCancel, which
     * initView looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(getDialogLayout());
        initWindows();
        initView();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        setLayout();
    }

    /**
     * The access event is reported before dismissing; the callback runs last and is skipped when
     * none is registered.
     */
    public void onStartAiSkin(View view) {
        reportHistoryToSkin(startItemType, EXAM_BACK_AI_ACCESS);

        dismiss();

        if (startSkinCallBack != null) {
            startSkinCallBack.onStartSkin(AI_SKIN);
        }
    }

    public void onStartPreSkin(View view) {
        reportHistoryToSkin(startItemType, EXAM_FRONT_ACCESS);

        dismiss();

        if (startSkinCallBack != null) {
            startSkinCallBack.onStartSkin(PRE_SKIN);
        }
    }

    /**
     * The LinkedHashMap keeps the parameters in insertion order: page, component, item.
     */
    public void reportHistoryToSkin(String componentId, String eventLabel) {
        LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();
        eventParams.put("current_page", EXAM_REPORT_HISTORY);
        eventParams.put(COMPONENT_ID, componentId);
        eventParams.put(ITEM, eventLabel);
        AnalyticsReporter.recordMapEvent("1014", eventParams);
    }

    /**
     * Example: if dpToPx converts 12 dp to 36 px, the dialog width is the screen width minus 72
     * px, and it sits 16 dp above the bottom edge.
     */
    public void setLayout() {
        Activity activity = CastUtils.cast(mContext, Activity.class);
        // If the context is not an Activity, the window keeps its default background, dim and
        // size.
        if (activity == null) {
            Logger.w(TAG, "activity is null!");
            return;
        }

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(ALPHA);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 底部水平居中显示
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // 配置显示区域大小
        boolean isLogin = AccountManager.getInstance().isAGExpand(activity);
        // isAGExpand chooses the wider 80 dp margin; otherwise 12 dp is used.
        float horizontalMargin = (isLogin) ? MARGIN_EXPAND : MARGIN;
        lp.width = ScreenUiUtils.getScreenWidth()
                - 2 * DisplayMetricsHelper.dpToPx(activity, horizontalMargin);
        // With BOTTOM gravity, y is measured upward from the bottom edge of the screen.
        lp.y = DisplayMetricsHelper.dpToPx(activity, 16);
        window.setAttributes(lp);
    }

    public void setStartItemType(String startItemType) {
        this.startItemType = startItemType;
    }

    public void setStartSkinCallBack(
            OnStartSkinCallBack startSkinCallBack) {
        this.startSkinCallBack = startSkinCallBack;
    }

    @Override
    public void show() {
        // On the first call, super.show() runs onCreate, so the view fields are assigned before
        // checkSupport uses them.
        super.show();
        checkSupport();

        reportHistoryToSkin(startItemType, TO_EXAM);
    }

    /**
     * Receives the class name of the chosen analysis activity, so the caller decides how to start
     * it.
     */
    public interface OnStartSkinCallBack {
        void onStartSkin(String skinActivityName);
    }
}
