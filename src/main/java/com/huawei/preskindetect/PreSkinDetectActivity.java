/*
 * Runs a live front-camera skin check: a preview with a face-detection animation, a low-light
 * prompt and a fill-light mode, then a photo, an analysis animation and either a report page or a
 * retry dialog. Lifecycle callbacks start and stop the preview, the light-sensor polling and a
 * timer that keeps the screen on. EventBus subscribers receive status, face and result events and
 * move the flow forward. Status type 5 plays the photo animation, whose end takes the picture;
 * type 6 starts analysis and pauses the preview; a result event ends analysis. Layout sizes switch
 * between two sets of dp values through the isLargeLayout flag.
 */
package com.huawei.preskindetect;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.ai.R;
import com.huawei.ai.presenter.FaceCollectSignListener;
import com.huawei.ai.util.CameraUtil;
import com.huawei.ai.util.HMSRemindHelper;
import com.huawei.ai.view.activity.CameraActivity;
import com.huawei.commonlib.BaseActivity;
import com.huawei.commonlib.util.AiSkinReportPage;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.popview.GuidePopupWindow;
import com.huawei.dg.motion.Util;
import com.huawei.fairy.history.bean.AnalysisDoneEvent;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.ability.util.concurrent.Cancelable;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.jni.SkinProcessJNI;
import com.huawei.mirror.main.MainActivity;
import com.huawei.mirror.ui.PreTextureViewLayout;
import com.huawei.uikit.hwcolumnsystem.widget.HwDisplaySizeUtil;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EasyPermissions;
import unnamed.StatusBarUtil;
import unnamed.ViewUtils2;
import unnamed.ActivityUtils;
import unnamed.AnalyticsReporter;
import unnamed.RootLayoutHelper;
import unnamed.AnalyticsReports;
import unnamed.MLKitVersionStateUtil;
import unnamed.PreSkinDetectController;
import unnamed.PreSkinStatusEvent;
import unnamed.PreferenceNames;
import unnamed.FaceDetectEvent;
import unnamed.PageReporter;
import unnamed.ShortcutUtil;
import unnamed.ActivityHelper;
import unnamed.DeviceInfo;
import unnamed.ReportFlagUtil;
import unnamed.MirrorUtils;
import unnamed.CloudConfigParameters;
import unnamed.SensorUtils;
import unnamed.ViewVisibilityUtil;
import unnamed.AccountManager;
import unnamed.SystemUiUtil;
import unnamed.SkinAnalysisResultEvent;

/**
 * 皮肤检测实时页面
 */
public class PreSkinDetectActivity extends BaseActivity implements View.OnClickListener {
    // 屏幕常亮任务锁
    public final Object lock = new Object();

    // 服务更新完成后为 true，返回时不再拦截
    public boolean kitUpdated;
    /**
     * Read from the launch intent's "channel_key" extra. initData turns null or blank into "", and
     * onBackPressed goes to the main screen only when the value is non-empty.
     */
    public String channelKey;

    public PreTextureViewLayout previewLayout;
    public RelativeLayout rootLayout;
    public RootLayoutHelper rootLayoutHelper;

    // 皮肤检测动画
    public LottieAnimationView detectAnimView;
    // 拍照动画
    public LottieAnimationView photoAnimView;
    // 分析中动画
    public LottieAnimationView analysisAnimView;
    /**
     * Created by the first resumePreview that has camera permission and rebound on later calls. It
     * is null until then, so pausePreview and onDestroy check for null.
     */
    public PreSkinDetectController cameraPreview;

    /**
     * Built once by endAnalysisFailed and then reused. retakePhoto dismisses it, and that method
     * runs only from this dialog's own button.
     */
    public Dialog failedDialog;
    public LinearLayout startAiSkinLayout;

    // AI 测肤入口根布局
    public RelativeLayout relateAiSkinLayout;
    public CardView cardView;
    /**
     * Holds the fill-light on/off state. The back button, the start-entry visibility rule, the
     * light text and the photo's lighting flag all read it.
     */
    public PreSkinNoFacePromptView promptCoverView;
    // enter ai skin guide popup
    public GuidePopupWindow guidePopupWindow;
    public TextView cardText;
    public Animation animation;
    /**
     * Five-second timer from initView that shows the no-face tip. It stays set after it fires and
     * is cleared only when a face is seen or in onStop, which gates the no-face branch of
     * onPreSkinFaceDetect.
     */
    public Cancelable handleNotFaceShowHStask;
    /**
     * Auto-dismiss timer for the guide bubble. showGuideIfNeeded sets it; dismissGuidePopup and
     * onStop clear it.
     */
    public Cancelable hSpopupDismissTask;
    /**
     * Three-minute timer that lets the screen turn off again. Null means no timer is pending, and
     * onPreSkinFaceDetect uses that to set keep-on again.
     */
    public Cancelable keepLightTask;

    public LinearLayout lightLayout;
    public ImageView lightIcon;
    public TextView lightText;
    public TextView detectMessageText;

    /**
     * The listener now registered with the light sensor, or null. startLightSensor replaces it and
     * unregisterLightSensor clears it.
     */
    public SensorEventListener lightSensorListener;

    private HandlerThread sensorThread;

    /**
     * Sensor reading with negatives clamped to 0. It stays -1 until the first event, and
     * lightCheckTask treats a negative value as no reading yet.
     */
    public int lightLux = -1;
    /**
     * Last sensor value as delivered, before clamping.
     */
    public int rawLux = -1;
    /**
     * Counts runs of lightCheckTask and is not reset in this class, so the no-reading case fires
     * only on the run that makes it exactly 10.
     */
    public int checkCount = 0;

    public RelativeLayout titleLayout;
    public RelativeLayout surfaceLayout;
    public LinearLayout tipsLayout;

    /**
     * Lux limit below which the dark prompt appears. It is read from a config string with default
     * "80", and 80 is also passed as the parse fallback.
     */
    public int luxThreshold = MathUtils.parseInt(CloudConfigParameters
        .getInstance().getConfig("conf_front_exam_lux", "80"), 80);

    public final Sensor lightSensor = SensorUtils.getDefaultSensor(Sensor.TYPE_LIGHT);
    /**
     * Created while the activity is constructed, so it posts to the main thread. lightCheckTask
     * runs here, and onStop removes every callback and message on it.
     */
    public Handler handler = new Handler();
    /**
     * Polls the light reading every 500 ms and shows the light prompt once, reporting result "2".
     * It stops when no reading has arrived by the tenth run (about 5 s after the first post), or
     * when a reading is below luxThreshold while the prompt is hidden; otherwise it reposts
     * itself. With threshold 80: lightLux 45 shows the prompt and ends the loop, 120 reposts, and
     * -1 keeps reposting until checkCount reaches 10.
     */
    public Runnable lightCheckTask = new Runnable() {
        @Override
        public void run() {
            checkCount++;
            boolean isLightNotSatisfy = lightLux < 0 && checkCount == 10;
            boolean isLightSatisfy = lightLux >= 0 && lightLux < luxThreshold
                && lightLayout.getVisibility() == View.GONE;
            if (isLightNotSatisfy || isLightSatisfy) {
                Logger.i("PreSkinDetectActivity_", "isLightSatisfy:" + isLightNotSatisfy + ","
                    + "isLightSatisfy:" + isLightSatisfy
                    + ",light view show:"
                    + lightLux
                );
                lightLayout.setVisibility(View.VISIBLE);
                AnalyticsReporter.recordMapEvent("1014", buildLightReportParams("2"));
            } else {
                handler.postDelayed(this, 500);
                Logger.d("PreSkinDetectActivity_", "lightRealTime:" + lightLux);
            }
        }
    };
    /**
     * Set from AccountManager.isAGExpand in refreshLayout. True picks the large values (98 dp side
     * column, 360 dp top margin) over the default ones (110 dp, 166 dp).
     */
    public boolean isLargeLayout = false;

    /**
     * 页面启动方法
     *
     * @param context    context
     * @param channelKey 渠道
     * @param from       来自
     */
    public static void startPreSkinDetectActivity(Context context, String channelKey, String from) {
        if (context == null) {
            Logger.w("PreSkinDetectActivity_", "context is null");
            return;
        }
        Logger.i("PreSkinDetectActivity_", "startPreSkinDetectActivity from " + from);
        Intent intent = new Intent(context, PreSkinDetectActivity.class);
        intent.putExtra("channel_key", channelKey);
        // The context must be an Activity, because it is cast here to start the page for a result
        // with request code 0x16.
        ActivityUtils.safeStartActivityForResult((Activity) context, intent, 0x16);
    }

    @HAInstrumented
    public static void onStartAiSkinClicked(PreSkinDetectActivity activity, View view) {
        // Static click entry point: the handler runs first, then the click is recorded for
        // analytics.
        activity.onStartAiSkin(view);
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_skin_detect;
    }

    @Override
    public void initView() {
        channelKey = getIntent().getStringExtra("channel_key");

        ViewVisibilityUtil.setSensorOrientation(this);
        SystemUiUtil.setImmersiveStatusBar(getWindow());
        SystemUiUtil.setImmersiveNavigationBar(getWindow());

        previewLayout = findViewById(R.id.surface_view);
        detectAnimView = findViewById(R.id.detect_animation_view);
        detectMessageText = findViewById(R.id.tv_message);
        photoAnimView = findViewById(R.id.photo_anim_view);
        analysisAnimView = findViewById(R.id.analysis_anim_view);
        // Asking for permission does not start the preview. The grant callback calls
        // resumePreview, and when permission is already held, onResume starts it.
        requestCameraPermission();
        rootLayout = findViewById(R.id.pre_skin_root);
        rootLayoutHelper = new RootLayoutHelper(rootLayout);
        rootLayoutHelper.adjust();
        startAiSkinLayout = findViewById(R.id.start_ai_skin);
        relateAiSkinLayout = findViewById(R.id.relate_ai_skin);
        cardView = findViewById(R.id.pre_skin_card);
        // Runs on every layout pass of the root to strip its start and end padding; see
        // onRootLayoutChange.
        rootLayout.addOnLayoutChangeListener((view, w, h, il, it, ir, ib, ow, oh) -> onRootLayoutChange(view, w, h,
            il, it, ir, ib, ow, oh));
        cardText = findViewById(R.id.relate_no_face);
        promptCoverView = findViewById(R.id.pre_skin_cover);
        lightLayout = findViewById(R.id.ll_light);
        lightIcon = findViewById(R.id.iv_light);
        lightText = findViewById(R.id.tv_light);
        titleLayout = findViewById(R.id.rl_head_title);
        surfaceLayout = findViewById(R.id.cl_surface_view);
        tipsLayout = findViewById(R.id.linear_light);
        lightLayout.setOnClickListener(this);

        // Reads the layout flag and posts the sizing, so sizes are applied after the views are
        // attached.
        refreshLayout();
        // The start entry is shown only when the device supports AI checks and fill light is off.
        updateStartAiSkinVisibility(false);
        // Unless a face event cancels it within 5000 ms, this timer shows the blinking no-face
        // tip.
        handleNotFaceShowHStask = ThreadPoolUtil
            .postToMainDelayed(() -> onNoFaceTimeout(), 5000);
    }

    public final void requestCameraPermission() {
        //要求申请的权限
        String permission = "android.permission.CAMERA";
        // Nothing is requested when permission is already held. Otherwise the result goes to
        // onCameraPermissionResult, which either starts the preview or leaves the page.
        if (!EasyPermissions.hasPermission(this, permission)) {
            //申请权限
            EasyPermissions.createForActivity(this)
                .requestPermissions(Arrays.asList(permission),
                    (isGranted, perms, denyPerms) ->
                        onCameraPermissionResult(isGranted, perms, denyPerms));
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Registered here and unregistered in onDestroy. The three @Subscribe methods receive
        // events on the main thread.
        EventBus.getDefault().register(this);
        startAiSkinLayout.setOnClickListener((View view) -> onStartAiSkinClicked(this, view));
    }

    @Override
    public void initData() {
        // 渠道为null 设为""
        channelKey = StringUtils.isBlank(channelKey) ? "" : channelKey;
    }

    @Override
    public void onPageStarted() {
        super.onPageStarted();
        Logger.i("PreSkinDetectActivity_", "preSkin started time");
    }

    public final void retakePhoto() {
        // Fill light is turned off and the dialog closed before the preview restarts. The cached
        // bitmap is dropped, and the light check is posted again so the dark prompt can reappear.
        resetLightState();
        failedDialog.dismiss();
        resumePreview();
        ImageUtil.getInstance().clearBitmap();
        startLightCheck();
    }

    @HAInstrumented
    public final void onRetryClick(View view) {
        // Called from the failed dialog's retry button; the click is recorded after the retake
        // starts.
        retakePhoto();
        ViewClickInstrumentation.clickOnView(view);
    }

    public final void onRootLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs after every layout of the root and keeps top and bottom padding. The check avoids
        // calling setPadding when start and end padding are already zero.
        if (rootLayout.getPaddingStart() > 0 || rootLayout.getPaddingEnd() > 0) {
            rootLayout.setPadding(0, rootLayout.getPaddingTop(), 0, rootLayout.getPaddingBottom());
        }
    }

    private void takePhoto() {
        Logger.i("PreSkinDetectActivity_", "takePhoto");
        // The detection animation is stopped first. The switch to the photo animation is posted,
        // so it runs after the current message on the view's queue.
        detectAnimView.cancelAnimation();
        detectAnimView.clearAnimation();
        detectAnimView.post(() -> switchToPhotoAnim());
    }

    public final void switchToPhotoAnim() {
        // Hides the detection animation and the start entry around the photo animation, whose end
        // takes the picture.
        ViewUtils2.setGone(detectAnimView);
        playPhotoAnim();
        ViewUtils2.setGone(startAiSkinLayout);
    }

    public final void refreshLayout() {
        // Reads the layout flag now and posts updateLayout to the surface container, so sizes
        // apply after that container is laid out.
        isLargeLayout = AccountManager.getInstance().isAGExpand(this);
        surfaceLayout.post(() -> updateLayout());
    }

    public final void updateLayout() {
        // Order matters: the card and preview sizes are set first, then the tips and the entry
        // column. The cover's large mode is posted so it runs after the card is laid out at its
        // new size.
        resizePreview(surfaceLayout, previewLayout, detectAnimView);
        updateLightTipsLayout();
        updateAiSkinLayout();
        cardView.post(() -> updatePromptCoverLarge());
    }

    public final void updateAiSkinLayout() {
        RelativeLayout.LayoutParams relateAiSkinParams = (RelativeLayout.LayoutParams) relateAiSkinLayout.getLayoutParams();
        RelativeLayout.LayoutParams startAiSkinParams = (RelativeLayout.LayoutParams) startAiSkinLayout.getLayoutParams();
        // These widths and margins match the values doShowGuidePopup uses for the bubble arrow and
        // top offset, so the two must change together.
        if (isLargeLayout) {
            relateAiSkinParams.width = ScreenUiUtils.dpToPx(this, 98);
            startAiSkinParams.topMargin = ScreenUiUtils.dpToPx(this, 360);
        } else {
            relateAiSkinParams.width = ScreenUiUtils.dpToPx(this, 110);
            startAiSkinParams.topMargin = ScreenUiUtils.dpToPx(this, 166);
        }
        relateAiSkinLayout.setLayoutParams(relateAiSkinParams);
        startAiSkinLayout.setLayoutParams(startAiSkinParams);
    }

    public final void updatePromptCoverLarge() {
        promptCoverView.setLarge(isLargeLayout);
    }

    public final void updateLightTipsLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipsLayout.getLayoutParams();
        if (isLargeLayout) {
            // Rules from the other mode are removed before new ones are added, so switching modes
            // repeatedly leaves one positioning rule. Large mode: a 98 dp column at the end, 370
            // dp down. Default: full width, below the card.
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.width = ScreenUiUtils.dpToPx(this, 98);
            tipsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            tipsLayout.setPadding(0, ScreenUiUtils.dpToPx(this, 370), 0, 0);
            lightIcon.getLayoutParams().width = ScreenUiUtils.dpToPx(this, 24);
            lightIcon.getLayoutParams().height = ScreenUiUtils.dpToPx(this, 24);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.pre_skin_card);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tipsLayout.setGravity(Gravity.CENTER);
            tipsLayout.setPadding(0, 0, 0, 0);
            lightIcon.getLayoutParams().width = ScreenUiUtils.dpToPx(this, 20);
            lightIcon.getLayoutParams().height = ScreenUiUtils.dpToPx(this, 20);
        }
        tipsLayout.setLayoutParams(layoutParams);
        // The text depends on both the fill-light state and the layout mode, so it is set again
        // after each relayout.
        lightText.setText(getLightText(promptCoverView.isFillLightOn()));
    }

    public final String getLightText(boolean isOpen) {
        if (isOpen) {
            return getResources().getString(R.string.text_skin_light_close);
        }
        String res = getResources().getString(R.string.text_skin_light_open);
        // In the large layout the full-width comma becomes a line break, so the off-state text
        // wraps in the narrow 98 dp column.
        return isLargeLayout ? res.replace("，", "\n") : res;
    }

    public final void resizePreview(View... views) {
        // The card size comes from the screen size less the left and right safe insets, and each
        // passed view gets the same width and height. Default: full width, 3:4, 64 dp down; 1080
        // px wide with no insets gives 1080 x 1440. Large portrait also subtracts two 98 dp
        // columns and 110 raw px; at 2 px per dp, 2200 px gives 2200-392-110 = 1698 wide and
        // 1698*4/3 = 2264 high. Large landscape starts from the screen height less two 80 dp
        // margins and is square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        int safeWidth = HwDisplaySizeUtil.getDisplaySafeInsets().left
            + HwDisplaySizeUtil.getDisplaySafeInsets().right;
        if (isLargeLayout) {
            if (ViewVisibilityUtil.isLandscape(this)) {
                layoutParams.width = ScreenUiUtils.getScreenHeight() - safeWidth;
                layoutParams.width -= ScreenUiUtils.dpToPx(this, 80) * 2;
                layoutParams.topMargin = 0;
                layoutParams.height = layoutParams.width;
            } else {
                layoutParams.width = ScreenUiUtils.getScreenWidth() - safeWidth;
                layoutParams.width -= ScreenUiUtils.dpToPx(this, 98) * 2;
                layoutParams.width -= 110;
                layoutParams.topMargin = 0;
                layoutParams.height = layoutParams.width * 4 / 3;
            }
        } else {
            layoutParams.width = ScreenUiUtils.getScreenWidth() - safeWidth;
            layoutParams.topMargin = ScreenUiUtils.dpToPx(this, 64);
            layoutParams.height = layoutParams.width * 4 / 3;
        }
        if (!ArrayUtils.isEmpty(views)) {
            for (View view : views) {
                // The preview, the detection animation and the surface container take the card's
                // size, so they overlay it exactly.
                view.getLayoutParams().width = layoutParams.width;
                view.getLayoutParams().height = layoutParams.height;
            }
        }
        cardView.setLayoutParams(layoutParams);
    }

    public final void setupSystemBars() {
        boolean isNavigation = true;
        // Passes transparent and black as the two bar colours, with the navigation flag set; this
        // runs on every resume.
        StatusBarUtil.applyStyle(this,
            isNavigation,
            ContextCompat.getColor(this, R.color.transparent),
            ContextCompat.getColor(this, R.color.black));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration config) {
        super.onConfigurationChanged(config);
        // The layout is redone only while the camera is previewing. The guide bubble is dismissed
        // because its position was computed for the old size; it is rebuilt on the next show.
        if (cameraPreview != null && cameraPreview.isPreviewing()) {
            rootLayoutHelper.adjust();
            refreshLayout();
        }
        if (guidePopupWindow != null && guidePopupWindow.isShowing()) {
            guidePopupWindow.dismiss();
            guidePopupWindow = null;
        }
        // Passes the current display rotation on; onResume does the same.
        Util.getInstance().setCurrentPhoneRotate(getWindowManager().getDefaultDisplay().getRotation());
    }

    private void reportAnalysisEvent() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Event 2012 marks the start of analysis, with page code 22 and the exam type.
        map.put("current_page", "22");
        map.put("examType", getExamType());
        AnalyticsReporter.recordMapEvent("2012", map);
    }

    public final String getExamType() {
        // The type code comes from the lighting flag that the photo animation's end sets just
        // before capture.
        return ReportFlagUtil.toTypeCode(ReportFlagUtil.isPreSkinLight());
    }

    /**
     * 关闭补光并重置界面
     */
    public final void resetLightState() {
        // Undoes the on state of toggleFillLight: title shown, black background, dimmed icon. It
        // does not restore the start entry, so callers that need it call
        // updateStartAiSkinVisibility afterwards.
        ViewUtils2.setVisible(titleLayout);
        rootLayout.setBackgroundColor(Color.BLACK);
        promptCoverView.setFillLightOn(false);
        lightIcon.clearColorFilter();
        lightIcon.setAlpha(0.6f);
        lightIcon.setImageResource(R.drawable.ic_lux_close);
        lightText.setText(getLightText(false));
        lightText.setTextColor(ContextCompat.getColor(this, R.color.seek_bar_color));
    }

    public final void resetAnimViews() {
        // Returns the screen to live-preview state: cover shown, start entry set by the support
        // rule, and the photo and analysis animations stopped and hidden.
        ViewUtils2.setVisible(promptCoverView);
        updateStartAiSkinVisibility(false);
        if (photoAnimView.isAnimating()) {
            photoAnimView.cancelAnimation();
            photoAnimView.clearAnimation();
        }
        ViewUtils2.setGone(photoAnimView);
        if (analysisAnimView.isAnimating()) {
            analysisAnimView.cancelAnimation();
            analysisAnimView.clearAnimation();
        }
        ViewUtils2.setGone(analysisAnimView);
    }

    public final void showNoFaceTip(boolean show) {
        if (show) {
            ViewVisibilityUtil.showView(cardText);
            // Created once and reused. It fades from 0 to 1 in 600 ms and back, repeating forever,
            // so the tip blinks on a 1200 ms cycle until clearAnimation.
            if (animation == null) {
                animation = new AlphaAnimation(0, 1);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setDuration(600);
            }
            cardText.startAnimation(animation);
        } else {
            cardText.clearAnimation();
            ViewVisibilityUtil.hideView(cardText);
        }
    }

    public final void onNoFaceTimeout() {
        showNoFaceTip(true);
    }

    public final void updateStartAiSkinVisibility(boolean animation) {
        // The parameter shadows the animation field. True always hides the entry; false shows it
        // only if the device supports AI checks and fill light is off.
        if (animation) {
            ViewUtils2.setGone(startAiSkinLayout);
        } else {
            if (!DeviceInfo.checkAiSupport(true) || promptCoverView.isFillLightOn()) {
                ViewUtils2.setGone(startAiSkinLayout);
            } else {
                ViewUtils2.setVisible(startAiSkinLayout);
            }
        }
    }

    public void onStartAiSkin(View view) {
        // A first tap while the guide bubble is open only closes it. A later tap reports access,
        // opens the camera page and finishes this one.
        if (dismissGuidePopup()) {
            return;
        }
        AnalyticsReports.reportExamAccess(false);
        CameraActivity.start(this);
        finish();
    }

    /**
     * 返回键逻辑处理
     */
    @Override
    public void onBackPressed() {
        // Unless a kit update just finished, a shortcut dialog may be shown. When it is, the back
        // press is consumed and the page stays open.
        if (!kitUpdated && ShortcutUtil.showCreateShortcutDialog(this, "shortcut_front")) {
            return;
        }
        // A non-empty channel sends the user to the main screen, either by bringing an existing
        // one forward or by starting it, before this page finishes.
        if (StringUtils.isNotEmpty(channelKey)) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // 触发首页类初始化
                int initFlag = MainActivity.initFlag;
                ActivityHelper activityHelper = ActivityHelper.INSTANCE;
                // An existing main screen is returned to, so a second one is not started.
                if (activityHelper.isAlive(MainActivity.class)) {
                    activityHelper.backTo(MainActivity.class);
                } else {
                    // 首页未启动，启动首页
                    MirrorUtils.startMainActivity(this, null);
                }
            } catch (ClassNotFoundException e) {
                Logger.e("PreSkinDetectActivity_", "Class NotFound Exception", e);
            }
        }
        // Still runs after the navigation above, so this page closes in both cases.
        super.onBackPressed();
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // While the guide bubble is open, back only closes it; while fill light is on, back is
        // ignored. Each path records the click exactly once.
        if (id == R.id.iv_back) {
            if (dismissGuidePopup()) {
                ViewClickInstrumentation.clickOnView(view);
                return;
            }
            if (promptCoverView.isFillLightOn()) {
                ViewClickInstrumentation.clickOnView(view);
                return;
            }
            onBackPressed();
        }
        // Tapping the light prompt closes any guide bubble, then flips fill light.
        if (id == R.id.ll_light) {
            dismissGuidePopup();
            toggleFillLight();
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    public final void toggleFillLight() {
        if (promptCoverView == null) {
            return;
        }
        // Turning off restores the normal screen, re-checks the start entry and reports 0. Turning
        // on makes the screen white with the title hidden and the entry gone, so the display acts
        // as a light source, and reports 1.
        if (promptCoverView.isFillLightOn()) {
            resetLightState();
            updateStartAiSkinVisibility(false);
            AnalyticsReporter.recordMapEvent("1014", buildLightReportParams("0"));
        } else {
            ViewUtils2.setGone(startAiSkinLayout);
            ViewUtils2.setInvisible(titleLayout);
            rootLayout.setBackgroundColor(Color.WHITE);
            promptCoverView.setFillLightOn(true);
            lightIcon.setAlpha(1f);
            lightIcon.setImageResource(R.drawable.ic_lux_open);
            lightText.setText(getLightText(true));
            lightText.setTextColor(ContextCompat.getColor(this, R.color.colorE6000));
            AnalyticsReporter.recordMapEvent("1014", buildLightReportParams("1"));
        }
    }

    @NonNull
    public final LinkedHashMap<String, String> buildLightReportParams(String result) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("current_page", "EXAM_FRONT_PAGE");
        map.put("componentId", "");
        map.put("item", "FILL_IN_LIGHT");
        map.put("result", result);
        return map;
    }

    public final void resumePreview() {
        // Clears the outer face-detection pause and any old status text before the camera starts.
        ImageUtil.setIsPauseOuterFaceDetection(false);
        detectMessageText.setText("");
        ViewUtils2.setGone(detectMessageText);
        if (EasyPermissions.hasPermission(this, "android.permission.CAMERA")) {
            CameraUtil.getInstance().init();
            Logger.i("PreSkinDetectActivity_", "begin preview");
            // The first call creates the controller on the preview layout; later calls rebind the
            // existing controller's camera use cases.
            if (cameraPreview == null) {
                cameraPreview = new PreSkinDetectController(this, previewLayout);
            } else {
                cameraPreview.bindCameraUseCases();
            }
            AnalyticsReporter.recordEvent("2011", "21", "1", channelKey);
            cameraPreview.startPreview();
            resetAnimViews();
            // Each call registers the light sensor again, which also posts lightCheckTask.
            startLightSensor();
        } else {
            // Without permission nothing starts; onCameraPermissionResult calls this again once
            // permission is granted.
            Logger.e("PreSkinDetectActivity_", "onResumePreview has not camera permission!");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 再次启动时刷新渠道号
        channelKey = getIntent().getStringExtra("channel_key");
        // Turns a null or blank channel into an empty string.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        rootLayoutHelper.adjust();
        refreshLayout();
        Util.getInstance().setCurrentPhoneRotate(getWindowManager().getDefaultDisplay().getRotation());
        // Reset on every resume. onKitUpdated sets it again once the update reminder is dismissed.
        kitUpdated = false;
        showGuideIfNeeded();
        setupSystemBars();
        PageReporter.getInstance().changePage(AiSkinReportPage.PAGE_PRE_SKIN);
        resumePreview();
        // Starts the three-minute timer and keeps the screen on until it fires or onPause runs.
        keepScreenOn();
        SkinProcessJNI.useFrontCamera();
    }

    public final void pausePreview() {
        if (cameraPreview != null) {
            cameraPreview.stopPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes what onResume started: the preview stops, the screen may turn off, the sensor is
        // unregistered and pending light checks are removed.
        pausePreview();
        releaseScreenLight();
        unregisterLightSensor();
        handler.removeCallbacks(lightCheckTask);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the keep-on, no-face and bubble timers. removeCallbacksAndMessages(null) then
        // drops every pending runnable on the main handler, including a reposted lightCheckTask.
        cancelKeepLightTask();
        if (handleNotFaceShowHStask != null) {
            handleNotFaceShowHStask.cancel();
            handleNotFaceShowHStask = null;
        }
        if (hSpopupDismissTask != null) {
            hSpopupDismissTask.cancel();
            hSpopupDismissTask = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        if (cameraPreview != null) {
            // Releases the detector and stops the tip animation, then unregisters from EventBus to
            // match initListener. The sensor thread quits once messages already due are handled,
            // and the camera utility is released after the base class is destroyed.
            cameraPreview.releaseSkinDetector();
        }
        if (cardText != null) {
            cardText.clearAnimation();
        }
        EventBus.getDefault().unregister(this);
        if (sensorThread != null) {
            sensorThread.quitSafely();
            sensorThread = null;
        }
        super.onDestroy();
        CameraUtil.getInstance().release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetectEventReceive(PreSkinStatusEvent detectEvent) {
        Logger.i("PreSkinDetectActivity_", "onDetectEventReceive eventType =" + detectEvent.getType()
            + "; msg = " + detectEvent.getMessage());
        // An empty message keeps the previous text, but the status view becomes visible on every
        // event.
        if (!TextUtils.isEmpty(detectEvent.getMessage())) {
            detectMessageText.setText(detectEvent.getMessage());
        }
        ViewUtils2.setVisible(detectMessageText);
        // Type 5 leads to capture: any guide bubble with a pending timer is closed and the photo
        // animation plays. Type 6 starts analysis. Other types only update the text.
        if (detectEvent.getType() == 5) {
            if (hSpopupDismissTask != null) {
                dismissGuidePopup();
            }
            takePhoto();
        } else if (detectEvent.getType() == 6) {
            startAnalysisAnim();
        }
    }

    public final void startAnalysisAnim() {
        Logger.i("PreSkinDetectActivity_", "startAnalysisAnim");
        // Hides the cover and shows the analysis animation, reports event 2012, then pauses the
        // preview. On retry, resumePreview restarts it.
        ViewUtils2.setGone(promptCoverView);
        playAnalysisAnim();
        reportAnalysisEvent();
        pausePreview();
    }

    /**
     * 皮肤[subscribe]实时画面人脸检测结果
     *
     * @param event 人脸是否检测到事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreSkinFaceDetect(FaceDetectEvent event) {
        // With a face, screen keep-on is renewed. If no timer is pending, keep-on is set again;
        // otherwise only the three-minute timer restarts. The startup no-face timer is then
        // cancelled, the tip hidden, and the detection animation started if it is neither visible
        // nor running.
        if (event.hasFace()) {
            Logger.i("PreSkinDetectActivity_",
                "preSKin has get face, refresh screen light task! " + System.currentTimeMillis());
            if (keepLightTask == null) {
                keepScreenOn();
            } else {
                startKeepLightTask();
            }
            if (handleNotFaceShowHStask != null) {
                handleNotFaceShowHStask.cancel();
                handleNotFaceShowHStask = null;
            }
            if (ViewUtils2.isVisible(cardText)) {
                showNoFaceTip(false);
            }
            if (!(ViewUtils2.isVisible(detectAnimView) || detectAnimView.isAnimating())) {
                startDetectAnim();
            }
        } else if (handleNotFaceShowHStask == null && !ViewUtils2.isVisible(cardText)) {
            showNoFaceTip(true);
            ViewUtils2.setGone(detectAnimView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportEventReceive(SkinAnalysisResultEvent event) {
        Logger.i("PreSkinDetectActivity_", "onReportEventReceive event =" + event.isSuccess());
        // Results that arrive after the page began finishing are dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        endAnalysisAnim();
        // Posted, so the animations are stopped before the report page starts or the dialog shows.
        analysisAnimView.post(() -> handleReportResult(event));
    }

    public final void endAnalysisAnim() {
        Logger.i("PreSkinDetectActivity_", "endAnalysisAnim");
        // Stops and hides the photo and analysis animations and clears the status text.
        photoAnimView.cancelAnimation();
        photoAnimView.clearAnimation();
        analysisAnimView.cancelAnimation();
        analysisAnimView.clearAnimation();
        ViewUtils2.setGone(analysisAnimView);
        ViewUtils2.setGone(photoAnimView);
        detectMessageText.setText("");
        ViewUtils2.setGone(detectMessageText);
    }

    public final void handleReportResult(SkinAnalysisResultEvent event) {
        // On success, fill light is turned off, event 2013 is recorded, AnalysisDoneEvent(0) is
        // posted, and the report page opens with the result. On failure, the exam type is reported
        // and the retry dialog shows; the preview stays paused until retry.
        if (event.isSuccess()) {
            resetLightState();
            AnalyticsReporter.recordError("2013", "23",
                getExamType());
            EventBus.getDefault().post(new AnalysisDoneEvent(0));
            PreSkinReportActivity.launch(this, event.getResult());
        } else {
            AnalyticsReports.reportExamTypeSelect(0, getExamType());
            endAnalysisFailed();
        }
    }

    // 分析失败时弹出重新检测对话框
    public final void endAnalysisFailed() {
        Logger.i("PreSkinDetectActivity_", "endAnalysisFailed");
        // Built once. Back presses and outside touches don't close it, so retry, which calls
        // onRetryClick, is the only way out. It sits at the bottom on a transparent window.
        if (failedDialog == null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setCancelable(false);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_refused, null);
            TextView dialogMessage = view.findViewById(R.id.tv_dialog_message);
            TextView confirmButton = view.findViewById(R.id.btn_confirmed);
            dialogMessage.setText(getString(R.string.pre_skin_failed_analysis));
            confirmButton.setText(getString(R.string.pre_skin_restart));
            confirmButton.setTextColor(getResources().getColor(R.color.emui_accent));
            confirmButton.setOnClickListener((View v) -> onRetryClick(v));
            alertDialog.setView(view);
            failedDialog = alertDialog.create();
            failedDialog.setCanceledOnTouchOutside(false);
            Window window = failedDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(params);
        }
        // A second failure while the dialog is open does not show it twice.
        if (!failedDialog.isShowing()) {
            failedDialog.show();
        }
    }

    public final void playAnalysisAnim() {
        ViewUtils2.setVisible(analysisAnimView);
        analysisAnimView.setAnimation("skin_detect_analysis.json");
        // Loops until endAnalysisAnim or startDetectAnim stops it.
        analysisAnimView.loop(true);
        analysisAnimView.playAnimation();
    }

    public final void unregisterLightSensor() {
        // The null check makes a second call do nothing. The field is cleared so startLightSensor
        // registers a fresh listener.
        if (lightSensorListener != null) {
            SensorUtils.unregisterSensorListener(lightSensorListener, lightSensor);
            lightSensorListener = null;
        }
    }

    public final void startLightSensor() {
        Logger.d("PreSkinDetectActivity_", "Thread:" + Thread.getAllStackTraces().size());
        // One HandlerThread is started on the first call and reused so sensor callbacks arrive off
        // the main thread; the listener only writes the two int fields, which lightCheckTask reads
        // on the main thread.
        if (sensorThread == null) {
            sensorThread = new HandlerThread("sensorThread");
            sensorThread.start();
        }
        // This local handler delivers sensor events on the sensor thread; it is not the
        // main-thread field with the same name.
        final Handler handler = new Handler(sensorThread.getLooper());
        // Any previous listener is removed first, so at most one stays registered.
        unregisterLightSensor();
        lightSensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                rawLux = (int) event.values[0];
                // Negative readings are clamped to 0, so lightLux is -1 only before the first
                // event.
                lightLux = rawLux >= 0 ? rawLux : 0;
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        SensorUtils.registerSensorListener(lightSensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL, handler);
        // The main-thread handler runs the first light check 500 ms later.
        this.handler.postDelayed(lightCheckTask, 500);
    }

    public final void cancelKeepLightTask() {
        // The field is cleared in both branches; only a task that is still pending gets cancelled.
        if (keepLightTask != null) {
            if (keepLightTask.isCanceled()) {
                keepLightTask = null;
                return;
            }
            keepLightTask.cancel();
            keepLightTask = null;
        }
    }

    public final void startKeepLightTask() {
        // Cancelling and then posting under the lock leaves one pending timer. The screen may turn
        // off 3*60*1000 = 180000 ms after the last call.
        synchronized (lock) {
            cancelKeepLightTask();
            keepLightTask = ThreadPoolUtil
                .postToMainDelayed(() -> releaseScreenLight(), 3 * 60 * 1000);
            Logger.i("PreSkinDetectActivity_",
                "keep screen light task created! " + System.currentTimeMillis());
        }
    }

    public final void releaseScreenLight() {
        // Cancels any pending timer and clears keep-on. This runs when the timer fires and in
        // onPause.
        synchronized (lock) {
            cancelKeepLightTask();
            ScreenUiUtils.allowScreenOff(this);
        }
    }

    public final void keepScreenOn() {
        // The timer starts before the flag is set, so keep-on from this method always has an
        // expiry.
        startKeepLightTask();
        ScreenUiUtils.keepScreenOn(this);
    }

    public final void startLightCheck() {
        // Same 500 ms delay as in startLightSensor; retakePhoto calls this.
        handler.postDelayed(lightCheckTask, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("kit_update_result")) {
            // Only results carrying "kit_update_result" are handled; -1 is used if the extra can't
            // be read as an int.
            int updateResult = data.getIntExtra("kit_update_result", -1);
            // When reportInitResult returns true, the reminder dialog shows, and closing it sets
            // kitUpdated so the next back press skips the shortcut dialog.
            if (MLKitVersionStateUtil.reportInitResult("PreSkinDetectActivity_", updateResult)) {
                HMSRemindHelper.getInstance().showRemindDialog(this);
                HMSRemindHelper.getInstance().setDismissCallBack(() -> onKitUpdated());
            }
        }
    }

    public final void onKitUpdated() {
        kitUpdated = true;
    }

    public final void onCameraPermissionResult(boolean isPass, List<String> listPason, List<String> deniedPason) {
        if (isPass) {
            resumePreview();
        } else {
            // A denial leaves through the normal back handling, including the shortcut dialog and
            // channel navigation.
            onBackPressed();
        }
    }

    public final void showGuideIfNeeded() {
        if (!DeviceInfo.checkAiSupport(true)) {
            return;
        }
        // The counter is read and incremented on each resume where AI checks are supported. The
        // bubble therefore shows on the first three such resumes (stored 0, 1, 2 become 1, 2, 3)
        // and closes itself after 5000 ms each time.
        int preSkinAiEnterTime = SPStoreUtil.getInt(PreferenceNames.DEFAULT_PREFERENCES_NAME, "pre_skin_ai_enter", 0);
        if (preSkinAiEnterTime < 3) {
            SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME, "pre_skin_ai_enter", preSkinAiEnterTime + 1);
            showGuidePopup();
            hSpopupDismissTask = ThreadPoolUtil
                .postToMainDelayed(() -> dismissGuidePopup(), 5000);
        }
    }

    /**
     * 展示引导气泡
     */
    public void showGuidePopup() {
        // Posted to the start entry, so the bubble is placed after that view is laid out.
        startAiSkinLayout.post(() -> doShowGuidePopup());
    }

    public final void doShowGuidePopup() {
        // The bubble and its arrow are set up only once; later calls just show it again.
        if (guidePopupWindow == null) {
            guidePopupWindow = new GuidePopupWindow(this);
            guidePopupWindow.updateBubble();
            guidePopupWindow.setBubbleOffset(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            guidePopupWindow.setBubbleText(getResources().getString(R.string.pre_skin_to_ai_prompt));

            guidePopupWindow.showBubble();
            // The arrow is centred on the entry column: half the column width, minus the bubble's
            // edge distance and radius, plus 16. For example, at 3 px per dp in the default
            // layout, half of 330 px is 165; with an edge of 24 and a radius of 36 the arrow sits
            // at 165-(24+36-16) = 121 px.
            int arrowOffset = ScreenUiUtils.dpToPx(this, isLargeLayout ? 98 : 110) / 2;
            int arrowWidthAdjust = 16;
            int distanceOffset = guidePopupWindow.getBubbleEdgeDistance() + guidePopupWindow.getBubbleRadius()
                - arrowWidthAdjust;
            guidePopupWindow.setArrowStartLocation(1);
            guidePopupWindow.setArrowPosition(arrowOffset - distanceOffset);
        }
        int startAiLayoutMarginTop = isLargeLayout ? 360 : 166;
        int popupPadding = 28;
        // The bubble sits 28 dp above the entry's top margin: 166-28 = 138 dp by default and
        // 360-28 = 332 dp in the large layout.
        int guidePopupWindowMarginTop = startAiLayoutMarginTop - popupPadding;
        int finalMarginTop = ScreenUiUtils.dpToPx(this, guidePopupWindowMarginTop);
        // In right-to-left layouts the x passed is the screen width; otherwise it is 0.
        if (ViewVisibilityUtil.isRtlLayout()) {
            guidePopupWindow.showAtLocation(startAiSkinLayout,
                Gravity.NO_GRAVITY,
                ScreenUiUtils.getScreenWidth(),
                finalMarginTop);
        } else {
            guidePopupWindow.showAtLocation(startAiSkinLayout,
                Gravity.NO_GRAVITY,
                0,
                finalMarginTop);
        }
    }

    public final boolean dismissGuidePopup() {
        // The auto-dismiss timer is always cancelled. It returns true only if a visible bubble was
        // closed, which callers use to consume a tap.
        if (hSpopupDismissTask != null) {
            hSpopupDismissTask.cancel();
            hSpopupDismissTask = null;
        }
        if (guidePopupWindow != null && guidePopupWindow.isShowing()) {
            guidePopupWindow.dismiss();
            // Cleared so the next show builds a new bubble.
            guidePopupWindow = null;
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceCollectSignListener signal = new FaceCollectSignListener(this);
        signal.registerListeners();
    }

    public final void playPhotoAnim() {
        // Plays once, not in a loop, so onAnimationEnd fires once per capture.
        photoAnimView.setVisibility(View.VISIBLE);
        photoAnimView.setAnimation("skin_detect_photo.json");
        photoAnimView.loop(false);
        photoAnimView.playAnimation();
        // Earlier listeners are removed before one is added, so each retake keeps a single
        // listener on the view.
        photoAnimView.removeAllAnimatorListeners();
        photoAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg) {
                // As capture starts, the light prompt fades over 600 ms and light checks stop, so
                // the prompt can't come back.
                ViewVisibilityUtil.fadeOutView(lightLayout, 600L);
                handler.removeCallbacks(lightCheckTask);
            }

            @Override
            public void onAnimationEnd(Animator arg) {
                // The photo counts as well lit when the reading is strictly above the threshold or
                // fill light is on. With threshold 80, 81 gives true and 80 false, while the dark
                // prompt needs a reading below 80, so exactly 80 triggers neither.
                boolean value = lightLux > luxThreshold || promptCoverView.isFillLightOn();
                ReportFlagUtil.setIsPreSkinLight(value);
                Logger.i("PreSkinDetectActivity_", "setIsPreSkinLight =" + value
                    + "lightRealTime =" + lightLux);
                // The picture is taken only after the flag is set, because getExamType reads that
                // flag for the analysis reports.
                cameraPreview.takePhoto();
                detectAnimView.cancelAnimation();
                ViewUtils2.setGone(photoAnimView);
            }

            @Override
            public void onAnimationCancel(Animator arg) {
            }

            @Override
            public void onAnimationRepeat(Animator arg) {
            }
        });
    }

    public final void startDetectAnim() {
        // Returns early when either animation view is missing.
        if (detectAnimView == null || analysisAnimView == null) {
            Logger.i("PreSkinDetectActivity_", "startDetectAnim view is null");
            return;
        }
        detectAnimView.setVisibility(View.VISIBLE);
        // A visible analysis animation is stopped and hidden, so it can't overlap the detection
        // one.
        if (analysisAnimView.getVisibility() == View.VISIBLE) {
            if (analysisAnimView.isAnimating()) {
                analysisAnimView.cancelAnimation();
            }
            analysisAnimView.setVisibility(View.GONE);
        }
        // If it is already running, the view stays visible and the animation is not restarted.
        if (detectAnimView.isAnimating()) {
            Logger.i("PreSkinDetectActivity_", "detectAnimationView isAnimating is true");
            return;
        }
        ThreadPoolUtil.postToMain(() -> playDetectAnim());
    }

    public final void playDetectAnim() {
        // Loops until takePhoto cancels it.
        detectAnimView.setAnimation("pre_skin_loading.json");
        detectAnimView.loop(true);
        detectAnimView.playAnimation();
    }
}
