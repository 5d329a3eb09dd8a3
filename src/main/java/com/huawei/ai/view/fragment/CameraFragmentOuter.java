/*
 * Runs a face skin test on a device's outer screen, from live camera preview through photo
 * capture, guided step messages, analysis and a scored report dialog. Control usually runs from
 * the start button through attachSkinDetect, the take-photo callback, step-message clicks and
 * startAnalysis to the analysis service, then back through pictureAnalysisDone and
 * OuterMessageHandler to startAnalysisResult and startOutSkinReport. Cancelling the report runs
 * restoreAfterDialog, which calls startSkin again. EventTracker's numeric state, the ImageUtil
 * pause flag and CameraActivity.cameraVisible are shared with other screens, and onResume rebuilds
 * the screen from the stored state. onCreate must run before the EventBus handlers and analysis
 * messages arrive, and onCreateView must build skinUtil before initView and any camera call.
 */
package com.huawei.ai.view.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.ai.R;
import com.huawei.ai.model.service.ImageDataProcessService;
import com.huawei.ai.util.CameraUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.OnlyOuterSkinUtil;
import com.huawei.ai.view.activity.CameraActivity;
import com.huawei.ai.view.base.BaseFragment;
import com.huawei.ai.view.dialog.MirrorOuterScoredDialog;
import com.huawei.ai.view.interfaces.AnalysisView;
import com.huawei.ai.view.interfaces.ICameraStartPreviewCallback;
import com.huawei.ai.view.view.BaseCircleBar;
import com.huawei.ai.view.view.InnerSkinStepMsgView;
import com.huawei.android.cameraview.CameraViewBali;
import com.huawei.commonlib.IOutFragment;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.displayscreen.IndependentOuter;
import com.huawei.commonlib.interfaces.OuterScreenScrollCallback;
import com.huawei.commonlib.interfaces.OuterScreenTabCallback;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.OuterCoverView;
import com.huawei.fairy.history.bean.AnalysisDoneEvent;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.fairyapi.util.BroadcastManagerUtil;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.discover.util.ActivityUtils;
import com.huawei.mirror.jni.SkinProcessJNI;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import unnamed.ServiceStateEvent;
import unnamed.GenderProvider;
import unnamed.AnalysisStartEvent;
import unnamed.BlurUtils;
import unnamed.SkinDetectCloudSync;
import unnamed.AnalysisPresenterImpl;
import unnamed.SkinAdviceManager;
import unnamed.VoicePlayer;
import unnamed.CloseDialogEvent;
import unnamed.CameraSetupEvent;
import unnamed.ShowDialogEvent;
import unnamed.LoginUtil;
import unnamed.OuterStateEvent;
import unnamed.CloudDialogEvent;
import unnamed.ImageLoader;
import unnamed.SkinMeasureSleepEvent;
import unnamed.SummaryEvent;
import unnamed.BooleanFlag;
import unnamed.PermissionCoordinatorHelper;
import unnamed.SkinMeasureSleepUtil;
import unnamed.ViewVisibilityUtil;
import unnamed.PrivacyManager;
import unnamed.AccountManager;
import unnamed.CodeTextResolver;
import unnamed.AutoTakeCountdownEvent;
import unnamed.AnalysisStateMapper;
import unnamed.EventTracker;
import unnamed.PreferenceUtil;

/**
 * 包含界面和逻辑，管理outer屏幕拉起后的肤质测试
 */
public class CameraFragmentOuter extends BaseFragment implements IOutFragment,
        AnalysisView, View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "CameraFragmentOuter";
    /**
     * Delay in milliseconds that scheduleShowCover waits before running showCoverAfterDelay.
     */
    private static final int DELAY_TIME_SHOW_BLUR = 100;
    public CameraViewBali cameraView;
    public View previewLayer;
    public View analysingLayer;
    public TextView headerMessage;
    public ImageView analysingImage;
    public BaseCircleBar headerCircleBar;
    public View startSkinLayout;
    public OuterCoverView coverView;
    public ImageView scannerView;
    public LottieAnimationView faceAnimation;
    public InnerSkinStepMsgView stepMsgView;
    public ObjectAnimator messageAnimator;
    public LinearLayout lowPowerLayout;
    public Runnable showCoverRunnable;
    /**
     * Id of the last captured photo, set by takePhotoCallback and passed to
     * ImageDataProcessService.startSkinTest; startSkin resets it to 0 on an independent outer
     * screen when the main camera is not visible.
     */
    public long photoId;
    /**
     * Type last passed to showMsgDialog; it is only stored here, and stepMsgView receives the same
     * value.
     */
    public int msgType;
    public Bitmap showBitmap;
    public AnimationDrawable scannerAnimation;
    public AnalysisPresenterImpl presenter;
    public OuterMessageHandler analysisHandler;
    /**
     * Report dialog. It is created lazily in startOutSkinReport and reused while the reference
     * lives; onScoredDialogDismiss clears it.
     */
    public MirrorOuterScoredDialog scoredDialog;
    /**
     * 监听语音辅助播放事件 的 receiver
     */
    public BroadcastReceiver voiceReceiver;
    /**
     * True once a photo has been taken or a successful result has been handled. While it is true,
     * startSkin skips resuming capture and registering the voice receiver. stopAnalysisUi passes
     * it to finishSkinResult.
     */
    public boolean cameraStarted = false;
    /**
     * Outcome code that AnalysisStateMapper derives from the service error code;
     * OuterMessageHandler switches on it when message 12 arrives, and startOutSkinReport resets it
     * to 0.
     */
    public int analysisState;
    /**
     * JSON result of the last analysis, handed to the report dialog; it is mirrored in
     * EventTracker so a resumed fragment can rebuild the report.
     */
    public String resultString;
    /**
     * Snapshot of CameraActivity.cameraVisible, refreshed at each entry point before it is used.
     * When it is true, most of the outer-screen detection branches are skipped.
     */
    public boolean mainSkin = false;
    public OuterScreenTabCallback tabCallback;
    public OuterScreenScrollCallback scrollCallback;
    /**
     * Stops the error branch of OuterMessageHandler from showing the type 4 message twice; it is
     * set on the first error and cleared only by advanceToNextStep.
     */
    public boolean nextBlocked = false;
    /**
     * Start of the current visible period; onPause reports the elapsed milliseconds through
     * LoginUtil.reportStay.
     */
    public long lastResumeTime = System.currentTimeMillis();
    public View sleepMask;
    /**
     * Bound to the main looper, so posted UI work runs on the main thread; onPause removes
     * everything pending on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public OnlyOuterSkinUtil skinUtil;
    public View rootView;

    /**
     * Opens the type 3 message. A single instance is kept so that restoreAfterDialog,
     * onScoredDialogDismiss and the error path can remove it from analysisHandler by reference.
     */
    public final Runnable showSkinMsgRunnable = () -> showSkinPrompt();

    /**
     * Cleared by hideCoverView; onPause uses it to choose between re-blurring and showing the
     * cover and hiding it.
     */
    public boolean coverVisible = true;
    /**
     * Set by onViewStateRestored; onDestroy skips cancelling a running picture analysis when it is
     * true, then clears it.
     */
    public boolean viewStateRestored = false;

    /**
     * 相机开始预览的回调
     */
    public final ICameraStartPreviewCallback previewCallback = () -> postStartPreview();

    /**
     * 拍照完成后记录照片并弹出化妆建议
     */
    public final OnlyOuterSkinUtil.OnOuterTakePhotoDoneCallback takePhotoCallback =
            new OnlyOuterSkinUtil.OnOuterTakePhotoDoneCallback() {
                @Override
                public void onTakePhotoDone(Uri uri, int code, long id) {
                    cameraStarted = true;
                    photoId = id;
                    mainSkin = CameraActivity.cameraVisible;
                    EventTracker.getInstance().recordTakePhotoTime(id);
                    // Outer state 19 is the value onResume maps back to the type 5 message, so the
                    // step survives a pause.
                    EventTracker.getInstance().setOuterState(19);
                    // Posted to mainHandler so that stepMsgView is changed on the main looper
                    // whatever thread delivers the callback.
                    mainHandler.post(() -> showMsgDialog(5));
                }
            };

    /**
     * Nulling the field lets registerVoiceReceiver register a fresh receiver on the next
     * startSkin.
     */
    private void releaseVoiceReceiver() {
        if (voiceReceiver != null) {
            BroadcastManagerUtil.unregisterReceiver(AppContext.getContext(), voiceReceiver);
            voiceReceiver = null;
        }
    }

    private void showSkinPrompt() {
        showMsgDialog(3);
    }

    /**
     * Looks up every view in rootView and wires the click listeners. It must run after inflation,
     * and onCreateView calls it only on the first inflation, so the listeners are set once per
     * rootView.
     */
    private void initView() {
        headerCircleBar = rootView.findViewById(R.id.header_circleBar);
        analysingImage = rootView.findViewById(R.id.analysing_image);

        // Bali OUT相机
        cameraView = rootView.findViewById(R.id.camera_view);
        // 空闲时,显示开始肤质测试
        startSkinLayout = rootView.findViewById(R.id.start_skin_layout);
        startSkinLayout.setOnClickListener(this);
        // 遮盖层
        coverView = rootView.findViewById(R.id.blur_image_text);
        // 皮肤扫描动画
        scannerView = rootView.findViewById(R.id.iv_skin_scanner);
        // 低电量
        lowPowerLayout = rootView.findViewById(R.id.ll_low_power);
        lowPowerLayout.setOnClickListener(this::onLowPowerClick);
        // 预览层
        previewLayer = rootView.findViewById(R.id.preview_layer);
        // 提示文字
        headerMessage = rootView.findViewById(R.id.header_message);
        headerMessage.setMovementMethod(ScrollingMovementMethod.getInstance()); // 使文字可滚动
        // 分析界面
        analysingLayer = rootView.findViewById(R.id.analysing_layer);
        // 人脸取景动画
        faceAnimation = rootView.findViewById(R.id.face_animation);
        // 步骤选择界面
        stepMsgView = rootView.findViewById(R.id.inner_skin_step);

        // 模糊背景
        coverView.setChangeBackground(false);
        // The cover shows a blurred version of the icon_vague drawable; onPause applies the same
        // blur again before showing the cover.
        BlurUtils.blurBackground(getContext(), coverView, R.drawable.icon_vague);
        sleepMask = rootView.findViewById(R.id.sleep_mask);
        sleepMask.setOnClickListener(this);
        // 点击回调
        stepMsgView.setOnInnerMsgClickListener(new InnerSkinStepMsgView.OnInnerMsgClickListener() {
            @Override
            public void onDialogClick(int resultType) {
                // 未展开时不执行逻辑
                if (AccountManager.getInstance().isUnfolded()) {
                    Logger.i(TAG, "msgFragment cancel resultType : " + resultType);
                    stepMsgView.postTypeEvent(resultType);
                    if (resultType == 4) {
                        advanceToNextStep();
                    } else if (resultType == 2) {
                        advanceSexStep();
                    } else if (resultType == 3) {
                        restartDetection();
                    } else if (resultType == 5) {
                        advanceMakeupStep();
                    }
                } else {
                    Logger.i(TAG, "msgFragment cancel folded");
                }
            }

            @Override
            public void onActivityFinish() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Disables smooth scrolling on the host, records state 21 and starts the analysis service for
     * photoId, passing true as the last argument when the user is not logged in. It then switches
     * to the analysis layout. onResume maps state 21 back to startAnalysisWithBitmap.
     */
    private void startAnalysis() {
        if (scrollCallback != null) {
            scrollCallback.onSmoothEnableChangeListener(false);
        }
        EventTracker.getInstance().setState(21);
        ImageDataProcessService.startSkinTest(AppContext.getContext(), photoId,
                !AuthorizeManager.getInstance().isLoggedIn());
        Logger.i(TAG, "setBitmap decodeByteArrayToBitmap() mBitmap != null = "
                + (ImageUtil.getShowBitmap() != null));
        startAnalysisWithBitmap();
        EventTracker.getInstance().setTakingPhoto(false);
    }

    /**
     * Brings the camera screen back to its ready state. It restarts the long-stay sleep timer,
     * hides the start button and cover unless this is an independent outer screen with the main
     * camera hidden, clears any pending photo, then runs startSkin.
     */
    private void startCameraActive() {
        SkinMeasureSleepUtil.getInstance().startLongStayTimer();
        mainSkin = CameraActivity.cameraVisible;
        Logger.i(TAG, "startCameraActive, isMainSkin= " + mainSkin);
        if (mainSkin || !isIndependentOuter()) {
            ViewVisibilityUtil.hideView(startSkinLayout);
            ViewVisibilityUtil.hideView(coverView);
        }
        Logger.i(TAG, "isLaunchFromFA " + isIndependentOuter());
        skinUtil.resetTakePhoto(false);
        startSkin();
    }

    /**
     * Shared by onPause and setSleepState(true). It cancels the sleep timers, pauses outer face
     * detection only when no analysis is showing, the user is logged in and the main camera is
     * hidden, drops the pending cover runnable, stops voice playback and tears down the analysis
     * UI.
     */
    private void pauseAnalysis() {
        SkinMeasureSleepUtil.getInstance().cancelSleepTimers();
        Logger.d(TAG, "onPause isAnalysisIng =" + isAnalysisVisible());
        mainSkin = CameraActivity.cameraVisible;
        // Example: on a logged-in outer screen with no analysis visible, the pause flag is set, so
        // onPreviewStarted and startSkin will show the start button instead of detecting at once.
        if (!isAnalysisVisible() && AuthorizeManager.getInstance().isLoggedIn() && !mainSkin) {
            ImageUtil.setIsPauseOuterFaceDetection(true);
        }
        skinUtil.resetTakePhoto(false);
        if (analysisHandler != null) {
            analysisHandler.removeCallbacks(showCoverRunnable);
            showCoverRunnable = null;
        }
        releaseVoiceReceiver();
        VoicePlayer.getInstance().stop();
        VoicePlayer.releaseInstance();
        stopAnalysisUi();
    }

    /**
     * The reference is cleared only when the dialog is showing; a dialog that exists but is hidden
     * stays referenced and is reused by startOutSkinReport.
     */
    public final void dismissScoredDialog() {
        if (scoredDialog != null && scoredDialog.isShowing()) {
            scoredDialog.dismiss();
            scoredDialog = null;
        }
    }

    public final void stopScannerAnimation() {
        if (scannerAnimation != null) {
            scannerAnimation.stop();
        }
        if (scannerView != null) {
            scannerView.setBackground(null);
        }
    }

    public final void hideStepMsg() {
        ViewVisibilityUtil.hideView(stepMsgView);
    }

    /**
     * Clears the analysis screen before the report or the error message is shown: the analysing
     * layer is hidden, the preview layer is made invisible and the scanner animation is stopped.
     */
    public final void resetAnalysisViews() {
        ViewVisibilityUtil.hideView(analysingLayer);
        ViewVisibilityUtil.setViewInvisible(previewLayer);
        stopScannerAnimation();
    }

    /**
     * Runs after the report dialog is cancelled. Pending type 3 messages are dropped, the photo
     * flag is cleared and collection is stopped. On an independent screen with detection paused
     * the start button comes back. Then startSkin reopens the camera, the cover is hidden on the
     * next handler turn, the screen is kept on and the long-stay timer restarts.
     */
    public final void restoreAfterDialog() {
        analysisHandler.removeCallbacks(showSkinMsgRunnable);
        ViewVisibilityUtil.hideView(stepMsgView);
        cameraStarted = false;
        stopAnalysisUi();
        if (ImageUtil.isIsPauseOuterFaceDetection() && isIndependentOuter()) {
            ViewVisibilityUtil.showView(startSkinLayout);
            EventTracker.getInstance().setOuterState(17);
        }
        // 再次检测
        startSkin();
        if (!mainSkin && analysisHandler != null) {
            analysisHandler.post(() -> hideBlurCover());
        }
        applyScreenLayout();
        SkinMeasureSleepUtil.getInstance().startLongStayTimer();
    }

    /**
     * Built once and reused by showVoiceMessage. The evenly spaced alpha keyframes 1, 1, 1, 0 over
     * 3000 ms keep the header text opaque for the first two thirds of the progress, then fade it
     * out in the last third.
     */
    public final void prepareMessageAnimation() {
        if (messageAnimator == null) {
            messageAnimator = ObjectAnimator.ofFloat(headerMessage, "alpha", 1.0f, 1.0f, 1.0f, 0.0f);
            messageAnimator.setDuration(3000L);
        }
    }

    // 只有独立屏才设置预览和拍照回调
    public final void updatePresenterCallbacks() {
        final boolean independentOuter = isIndependentOuter();
        skinUtil.initOutController(getContext(), this, independentOuter ? previewCallback : null);
        skinUtil.setTakePhotoCallback(independentOuter ? takePhotoCallback : null);
    }

    /**
     * UI是否在肤质检测界面
     */
    public boolean isAnalysisVisible() {
        return analysingLayer != null && analysingLayer.getVisibility() == View.VISIBLE;
    }

    public final boolean isIndependentOuter() {
        return getActivity() instanceof IndependentOuter;
    }

    public boolean isScoredDialogShowing() {
        return scoredDialog != null && scoredDialog.isShowing();
    }

    /**
     * 重新开始检测
     */
    public final void restartDetection() {
        hideStepMsg();
        mainSkin = CameraActivity.cameraVisible;
        ViewVisibilityUtil.hideView(startSkinLayout);
        if (isIndependentOuter() && !mainSkin) {
            skinUtil.stopCollect();
            //重新开启数据采集
            skinUtil.attachSkinDetect(cameraView.getMeasuredWidth(), cameraView.getMeasuredHeight());
            ViewVisibilityUtil.showView(headerCircleBar);
            ImageDataProcessService.stopAnalysisPictureData();
            // 防止重复检测
            if (scoredDialog != null && scoredDialog.isShowing()) {
                ImageUtil.setIsPauseOuterFaceDetection(true);
            } else {
                ImageUtil.setIsPauseOuterFaceDetection(false);
                SkinMeasureSleepUtil.getInstance().startSleepTimer();
                EventTracker.getInstance().setOuterState(18);
            }
        }
    }

    /**
     * Refused when the inner flow has started but EventTracker forbids a next step. Otherwise it
     * resets the state to 17, clears nextBlocked so a later error can show its message again,
     * pauses outer detection and reopens the camera.
     */
    public final void advanceToNextStep() {
        hideStepMsg();
        if (EventTracker.getInstance().isStartInner() && !EventTracker.getInstance().canDoNext()) {
            Logger.i(TAG, "error outer cannot do next");
            return;
        }
        EventTracker.getInstance().setState(17);
        nextBlocked = false;
        ImageUtil.setIsPauseOuterFaceDetection(true);
        ViewVisibilityUtil.hideView(headerCircleBar);
        startSkin();
    }

    /**
     * next流程-化妆建议
     */
    public final void advanceMakeupStep() {
        hideStepMsg();
        if (EventTracker.getInstance().isStartInner() && !EventTracker.getInstance().canDoNext()) {
            Logger.i(TAG, "makeup outer cannot do next");
            return;
        }
        if (GenderProvider.getUserSex() == -1 && !EventTracker.getInstance().hasPersonInfo()) {
            Logger.i(TAG, "makeup NEXT to person info");
            //2意思是下一步到性别
            EventTracker.getInstance().setOuterState(20);
            showMsgDialog(2);
        } else {
            Logger.i(TAG, "makeup NEXT to analysis");
            startAnalysis();
        }
    }

    /**
     * next流程-性别
     */
    public final void advanceSexStep() {
        hideStepMsg();
        if (EventTracker.getInstance().isStartInner() && !EventTracker.getInstance().canDoNext()) {
            Logger.i(TAG, "sex outer cannot do next");
            return;
        }
        if (isIndependentOuter() && !mainSkin) {
            Logger.d(TAG, "person info NEXT to analysis");
            startAnalysis();
        }
    }

    public final void applyScreenLayout() {
        ScreenUiUtils.keepScreenOn(getActivity());
    }

    public final void hideBlurCover() {
        ViewVisibilityUtil.hideView(coverView);
    }

    @HAInstrumented
    public final void onLowPowerClick(View view) {
        ViewVisibilityUtil.hideView(lowPowerLayout);
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Runs 1500 ms after the camera preview starts. If outer detection is paused on an independent
     * screen with the main camera hidden, it shows the start button, reinitializes CameraUtil,
     * marks the inner flow as not started and resets the state to 17.
     */
    public final void onPreviewStarted() {
        Logger.i(TAG, "StartPreview");
        ViewVisibilityUtil.hideView(coverView);
        mainSkin = CameraActivity.cameraVisible;
        if (ImageUtil.isIsPauseOuterFaceDetection() && isIndependentOuter() && !mainSkin) {
            ViewVisibilityUtil.showView(startSkinLayout);
            CameraUtil.getInstance().init();
            EventTracker.getInstance().setStartInner(false);
            EventTracker.getInstance().setState(17);
        }
    }

    public final void postStartPreview() {
        if (getActivity() == null) {
            return;
        }
        mainHandler.postDelayed(() -> onPreviewStarted(), 1500L);
    }

    /**
     * Runs on the UI thread through onSkinMeasureSleepEvent. A sleep event pauses everything
     * behind the sleep mask. A wake event keeps the screen on and, unless a face detection raised
     * it, removes the mask and reactivates the camera.
     */
    public final void handleSleepEvent(SkinMeasureSleepEvent event) {
        if (event.isSleep()) {
            Logger.i(TAG, "onSkinMeasureSleepEvent, sleep");
            setSleepState(true);
        } else {
            applyScreenLayout();

            // 是否是人脸检测调用的肤质测试（是：不弹出肤质测试界面）
            if (event.isFaceDetect()) {
                Logger.i(TAG, "onSkinMeasureSleepEvent isFaceDetect is true");
            } else {
                ViewVisibilityUtil.hideView(sleepMask);
                startCameraActive();
            }
            Logger.i(TAG, "onSkinMeasureSleepEvent, keep");
        }
    }

    public final void onCaptureEvent() {
        setProgressForState(17);
    }

    @Override
    public void deactive() {
        Logger.i(TAG, "deactive");
    }

    /**
     * 显示之前采集的结果
     */
    public final void restartWithResult() {
        startOutSkinReport(resultString);
    }

    public final void onTabHidden() {
        if (tabCallback != null) {
            tabCallback.onHideTabListener(false);
        }
        LoginUtil.onCoverHidden(1);
    }

    // 显示协调布局上的遮罩层, 并且调用过渡动画
    public final void showCoverAfterDelay() {
        if (coverView != null) {
            LoginUtil.onCoverShown(1);
            if (tabCallback != null) {
                tabCallback.onHideTabListener(true);
                coverView.showView(true);
            }
            coverView.startTransition(() -> onTabHidden());
        }
    }

    /**
     * Outside an IndependentOuter host, cancelling the report posts SummaryEvent(true) and
     * finishes the activity. In every case restoreAfterDialog then runs.
     */
    public final void onScoredDialogCancel(DialogInterface dialog) {
        if (!isIndependentOuter()) {
            Logger.i(TAG, "SummaryEvent true");
            EventBus.getDefault().post(new SummaryEvent(true));
            getActivity().finish();
        }
        restoreAfterDialog();
    }

    /**
     * 设置遮盖层不可见
     */
    @Override
    public void hideCoverView() {
        coverVisible = false;
    }

    /**
     * Drops any pending type 3 message and the dialog reference, so the next report builds a new
     * dialog.
     */
    public final void onScoredDialogDismiss(DialogInterface dialog) {
        if (analysisHandler != null) {
            analysisHandler.removeCallbacks(showSkinMsgRunnable);
        }
        scoredDialog = null;
    }

    /**
     * Registers at most one receiver at a time for two actions; VoiceActionReceiver only acts on
     * action_play_voice and logs any other action.
     */
    public final void registerVoiceReceiver() {
        if (voiceReceiver == null) {
            IntentFilter filter = new IntentFilter("action_voice_soundpool_enge");
            filter.addAction("action_play_voice");
            voiceReceiver = new VoiceActionReceiver();
            BroadcastManagerUtil.registerReceiver(AppContext.getContext(), voiceReceiver, filter);
        }
    }

    /**
     * Called from onDestroy. It releases skinUtil and nulls it, then cancels a visible report
     * dialog.
     */
    public final void releasePresenter() {
        Logger.i(TAG, "releasePresenter()");
        if (skinUtil != null) {
            skinUtil.release();
            skinUtil = null;
        }
        if (scoredDialog != null && scoredDialog.isShowing()) {
            scoredDialog.cancel();
        }
    }

    /**
     * Stops the progress bar and collection and resets the cover. An independent outer screen
     * saves the latest photo through finishSkinResult(cameraStarted); other hosts hide the start
     * button instead.
     */
    public final void stopAnalysisUi() {
        ViewVisibilityUtil.hideView(headerCircleBar);
        skinUtil.stopCollect();
        coverView.resetState();
        if (isIndependentOuter()) {
            // 保存最新一次的肤质测试照片
            skinUtil.finishSkinResult(cameraStarted);
        } else {
            ViewVisibilityUtil.hideView(startSkinLayout);
        }
        deactive();
    }

    @Subscribe
    public void lowPowerDismissEvent(CameraSetupEvent event) {
        ViewVisibilityUtil.hideView(lowPowerLayout);
    }

    /**
     * Announces the outer state, pauses detection and makes resultString and EventTracker agree:
     * an empty local result is loaded from EventTracker, and a non-empty one is saved there so
     * that onResume state 23 can rebuild it. The report is posted to previewLayer's queue, so it
     * opens after the current message finishes.
     */
    public final void startAnalysisResult() {
        EventBus.getDefault().post(new OuterStateEvent(true));
        ImageUtil.setIsPauseOuterFaceDetection(true);
        // 为空时取已保存的结果
        if (TextUtils.isEmpty(resultString)) {
            resultString = EventTracker.getInstance().getResultString();
        } else {
            EventTracker.getInstance().setResultString(resultString);
        }
        previewLayer.post(() -> restartWithResult());
    }

    /**
     * True pauses analysis and shows the sleep mask over a hidden cover. Both true and false allow
     * the screen to turn off; startOutSkinReport passes false only for that effect.
     */
    public final void setSleepState(boolean isSleep) {
        if (isSleep) {
            pauseAnalysis();
            sleepMask.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
        }
        ScreenUiUtils.allowScreenOff(getActivity());
    }

    /**
     * 延迟100ms显示封面
     */
    public final void scheduleShowCover() {
        if (showCoverRunnable == null) {
            showCoverRunnable = () -> showCoverAfterDelay();
        }
        analysisHandler.postDelayed(showCoverRunnable, DELAY_TIME_SHOW_BLUR);
    }

    /**
     * 肤质测试事件，显示报告
     */
    @Subscribe
    public void onAnalysisDone(AnalysisDoneEvent event) {
        Logger.i(TAG, "onAnalysisDone ");
        startAnalysisResult();
        ImageDataProcessService.stopAnalysisPictureData();
    }

    /**
     * 分析过程异常，如超时等
     */
    @Subscribe
    public void onAnalysisErrorEvent(ServiceStateEvent event) {
        if (event.isLocked()) {
            ViewVisibilityUtil.hideView(startSkinLayout);
            ViewVisibilityUtil.hideView(analysingLayer);
            hideStepMsg();
            startCameraActive();

            stopScannerAnimation();
            if (scrollCallback != null) {
                scrollCallback.onSmoothEnableChangeListener(true);
            }
        } else {
            showMsgDialog(4);
        }
    }

    /**
     * 获取分析状态
     */
    @Override
    public void onAnalysisModules(int state) {
        if (analysisHandler == null) {
            return;
        }
        analysisHandler.obtainMessage().what = state;
        analysisHandler.sendEmptyMessage(state);
    }

    /**
     * 分析开始事件
     */
    @Subscribe
    public void onAnalysisStart(AnalysisStartEvent event) {
        Logger.i(TAG, "onAnalysisStart ");
        ViewVisibilityUtil.hideView(headerCircleBar);
        ViewVisibilityUtil.setViewInvisible(previewLayer);
        ViewVisibilityUtil.showView(analysingLayer);
        startScannerAnimation();
        showBitmap = ImageUtil.getShowBitmap();
        if (analysingImage != null && showBitmap != null) {
            ImageLoader.load(analysingImage, ImageUtil.getShowBitmapPath());
        }
    }

    @HAInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.start_skin_layout) {
            Logger.i(TAG, "start skin layout click");
            LoginUtil.onStartClick();
            // 未登录显示登录窗口
            if (!AuthorizeManager.getInstance().isLoggedIn()) {
                showMsgDialog(1);
                ViewClickInstrumentation.clickOnView(view);
                return;
            }

            CameraUtil.getInstance().init();
            EventTracker.getInstance().setStartInner(false);
            EventTracker.getInstance().setOuterState(18);
            if (startAnalysisWithBitmapOrDelay(false)) {
                ViewClickInstrumentation.clickOnView(view);
                return;
            }

            SkinMeasureSleepUtil.getInstance().startSleepTimer();
            ViewVisibilityUtil.hideView(startSkinLayout);
            skinUtil.attachSkinDetect(cameraView.getMeasuredWidth(), cameraView.getMeasuredHeight());
            ViewVisibilityUtil.showView(headerCircleBar);
            headerCircleBar.setProgress(0);
            ImageUtil.setIsPauseOuterFaceDetection(false);
            if (getContext() != null && CommonUtil
                    .isServiceRunning(ImageDataProcessService.class.getName(), getContext())) {
                ImageDataProcessService.stopAnalysisPictureData();
            }
        } else if (id == R.id.sleep_mask) {
            // 锁定和解锁都刷新锁定状态
            SkinMeasureSleepUtil.getInstance().resetSleepState();
            if (CameraActivity.cameraVisible) {
                SkinMeasureSleepUtil.getInstance().startSleepTimer();
            } else {
                SkinMeasureSleepUtil.getInstance().startLongStayTimer();
            }
            skinUtil.pauseController();
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Creates the presenter and handler and registers for EventBus before any view exists, so
     * events can arrive before onCreateView; onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate " + this.hashCode());
        presenter = new AnalysisPresenterImpl();
        presenter.attachView(this);
        analysisHandler = new OuterMessageHandler(this);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            Logger.i(TAG, "onCreateView: mRootView == null " + this.hashCode());
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_camera_bali, container, false);

            mainSkin = CameraActivity.cameraVisible;
            if (isIndependentOuter() && !mainSkin) {
                Logger.i(TAG, "onCreateView, shut up voice");
                ImageUtil.setIsPauseOuterFaceDetection(true);
            }
            // 准备采集照片
            if (skinUtil == null) {
                skinUtil = new OnlyOuterSkinUtil(isIndependentOuter(), scrollCallback);
            }

            if (isIndependentOuter()) {
                SkinAdviceManager.getInstance().openAdvice("mirror", getContext());
            }
            initView();
            prepareMessageAnimation();
        }
        if (analysisHandler == null) {
            analysisHandler = new OuterMessageHandler(this);
        }
        return rootView;
    }

    /**
     * A running picture analysis is cancelled only on an independent outer screen, when the
     * analysis layer is visible and the view state was not restored; the presenter is detached
     * only on an independent outer screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissScoredDialog();
        Logger.i(TAG, "SkinMeasureState onDestroy " + this.hashCode());
        releasePresenter();
        EventBus.getDefault().unregister(this);
        if (isIndependentOuter() && presenter != null) {
            if (isAnalysisVisible() && !viewStateRestored) {
                presenter.cancelPictureAnalysis();
            }
            presenter.detachView();
        }
        viewStateRestored = false;
    }

    /**
     * Recycles the displayed bitmap and clears every pending handler message before dropping the
     * handler, so no queued message reaches the torn-down views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (showBitmap != null) {
            showBitmap.recycle();
            showBitmap = null;
        }
        if (analysisHandler != null) {
            analysisHandler.removeCallbacksAndMessages(null);
            analysisHandler = null;
        }
        skinUtil.stopCollect();
        if (messageAnimator != null) {
            messageAnimator.cancel();
            messageAnimator = null;
        }
    }

    /**
     * Shows and plays the face framing animation while the flag is enabled, and hides and cancels
     * it otherwise.
     */
    @Subscribe
    public void onFaceViewfinderEvent(BooleanFlag messageEvent) {
        if (messageEvent.getEnabled()) {
            faceAnimation.playAnimation();
            faceAnimation.setVisibility(View.VISIBLE);
        } else {
            faceAnimation.setVisibility(View.GONE);
            faceAnimation.cancelAnimation();
        }
    }

    /**
     * An enabled close event hides the header text and reopens the makeup message (type 5); a
     * disabled one only hides the step message.
     */
    @Subscribe
    public void onMakeupEvent(CloseDialogEvent closeEvent) {
        if (closeEvent.getEnabled()) {
            // 是否需要显示化妆建议的弹框，根据该参数显示或隐藏
            ViewVisibilityUtil.hideView(headerMessage);
            hideStepMsg();
            showMsgDialog(5);
        } else {
            hideStepMsg();
        }
    }

    /**
     * Reports the stay time, prepares the cover for the next entry (blurred and shown if it is
     * still wanted, hidden if not), allows the screen to turn off, drops everything on
     * mainHandler, pauses analysis and removes the sleep mask.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "SkinMeasureState onPause");
        LoginUtil.reportStay(System.currentTimeMillis() - lastResumeTime, "1");
        if (coverVisible) {
            if (coverView != null) {
                // 为了下次进入，显示出来封面
                coverView.resetState();
                BlurUtils.blurBackground(getContext(), coverView, R.drawable.icon_vague);
                coverView.showView(false);
            }
        } else {
            coverView.hideView(false);
        }
        ScreenUiUtils.allowScreenOff(getActivity());
        mainHandler.removeCallbacksAndMessages(null);
        pauseAnalysis();
        sleepMask.setVisibility(View.GONE);
    }

    /**
     * Callbacks are rebound first because startCameraActive and startSkin rely on them.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, " SkinMeasureState onResume " + this.hashCode());

        updatePresenterCallbacks();

        lastResumeTime = System.currentTimeMillis();
        ScreenUiUtils.keepScreenOn(getActivity());
        boolean isStartInner = EventTracker.getInstance().isStartInner();
        int innerState = EventTracker.getInstance().getState();
        Logger.i(TAG, "SkinMeasureState startInner : " + isStartInner + ", state: " + innerState);
        // Resumes an inner flow that stopped mid-way. For example, state 19 reopens the makeup
        // message, 20 the person info, 21 the analysis screen and 22 the error message, and 23
        // rebuilds the report from the saved result. States 17 and 18, or no inner flow, fall
        // through to the next branch.
        if (isStartInner && innerState != 17 && innerState != 18) {
            Logger.i(TAG, "SkinMeasureState state : " + innerState);
            ViewVisibilityUtil.hideView(coverView);
            switch (innerState) {
                case 19:
                    // 弹出化妆建议的弹窗
                    showMsgDialog(5);
                    break;
                case 20:
                    // 显示个人信息
                    showMsgDialog(2);
                    break;
                case 21:
                    startAnalysisWithBitmap();
                    break;
                case 22:
                    showMsgDialog(4);
                    break;
                case 23:
                    if (scoredDialog != null && scoredDialog.isShowing()) {
                        scoredDialog.dismiss();
                    }
                    resultString = EventTracker.getInstance().getResultString();
                    startAnalysisResult();
                    break;
                default:
                    break;
            }
        } else if (sleepMask == null || sleepMask.getVisibility() == View.GONE
                || !isScoredDialogShowing()) {
            // 未开始|测试结束时，开始start界面相机
            Logger.i(TAG, "SkinMeasureState 222 state : " + innerState);
            startCameraActive();
        } else {
            Logger.i(TAG, "SkinMeasureState 333 state : " + innerState);
        }
        // Tells the native skin processor to use the front camera on every resume.
        SkinProcessJNI.useFrontCamera();
    }

    @Override
    public void onSaveInstanceState(@NonNull @NotNull Bundle outState) {
        hideStepMsg();
        super.onSaveInstanceState(outState);
    }

    /**
     * 云同步提示事件
     */
    @Subscribe
    public void onSkinCloudPromptEvent(CloudDialogEvent dialogEvent) {
        Logger.i(TAG, "onSkinCloudPromptEvent isFormOuter = " + dialogEvent.isFromOuter() + ", isShow = "
                + dialogEvent.isShowing());
        if (!dialogEvent.isFromOuter() && dialogEvent.isShowing()) {
            if (!AuthorizeManager.getInstance().isLoggedIn()) {
                return;
            }
            showMsgDialog(3);
        } else if (!dialogEvent.isFromOuter()) {
            hideStepMsg();
        }
    }

    /**
     * Can be delivered off the main thread, so the handling is moved to the UI thread; it is
     * dropped once the fragment has no activity.
     */
    @Subscribe
    public void onSkinMeasureSleepEvent(SkinMeasureSleepEvent state) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> handleSleepEvent(state));
        }
    }

    /**
     * Same rule as the cloud prompt, but it opens the type 2 message and needs no login.
     */
    @Subscribe
    public void onSkinSexSelectEvent(ShowDialogEvent dialogEvent) {
        Logger.i(TAG, "onSkinSexSelectEvent isFormOuter = " + dialogEvent.isFromOuter() + ", isShow = "
                + dialogEvent.isShowing());
        if (!dialogEvent.isFromOuter() && dialogEvent.isShowing()) {
            showMsgDialog(2);
        } else if (!dialogEvent.isFromOuter()) {
            hideStepMsg();
        }
    }

    /**
     * Ignored unless the fragment is resumed; state 17 sets the progress ring to 100.
     */
    @Subscribe
    public void onStartSkinCaptureEvent(AutoTakeCountdownEvent event) {
        if (isResumed()) {
            requireActivity().runOnUiThread(() -> onCaptureEvent());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.i(TAG, "onStop " + hashCode());
        hideStepMsg();
    }

    /**
     * 测试结束结果显示界面
     */
    @Subscribe
    public void onSummaryEvent(SummaryEvent summaryEvent) {
        if (!summaryEvent.isBackToMain()) {
            ViewVisibilityUtil.hideView(startSkinLayout);
            dismissScoredDialog();
            cameraStarted = false;
            if (!ActivityUtils.isActivityDestroyed(getActivity())) {
                startCameraActive();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (cameraView != null) {
            cameraView.onTouchEvent(event);
        }
        return true;
    }

    /**
     * An independent outer screen always starts from a fresh state 17. Other hosts in state 17 or
     * 18 may show the cloud prompt; when the stored flag is false, it is set back to true instead,
     * so the prompt is skipped only once.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isIndependentOuter()) {
            EventTracker.getInstance().setStartInner(false);
            // 初始化肤质的状态
            EventTracker.getInstance().setState(17);
        } else {
            int state = EventTracker.getInstance().getState();
            if (state == 17 || state == 18) {
                boolean needShowCloudDialog = SPStoreUtil
                        .getBoolean("accessibility_sp", "need_show_cloud_dialog", true);
                if (needShowCloudDialog) {
                    startAnalysisWithBitmapOrDelay(false);
                } else {
                    SPStoreUtil.put("accessibility_sp", "need_show_cloud_dialog", true);
                }
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        viewStateRestored = true;
        Logger.i(TAG, "onViewStateRestored");
    }

    /**
     * 启动图片分析
     */
    public final void startAnalysisWithBitmap() {
        setProgressForState(26);
        ViewVisibilityUtil.hideView(headerCircleBar);
        ViewVisibilityUtil.setViewInvisible(previewLayer);
        ViewVisibilityUtil.showView(analysingLayer);
        startScannerAnimation();
        showBitmap = ImageUtil.getShowBitmap();
        if (showBitmap != null) {
            ImageLoader.load(analysingImage, ImageUtil.getShowBitmapPath());
            analysisHandler.sendEmptyMessage(CommonUtil.getAnalysisState());
        }
    }

    @Override
    public void detectedNewFace(Bundle resultBundle) {
    }

    @Override
    public void faceMatching(Bundle resultBundle) {
    }

    /**
     * Ignored when the bundle or the handler is missing. result_string is read only for error code
     * 0 or the one other accepted code. The mapped state is stored, then message 12 makes the
     * handler show either the report or the error.
     */
    @Override
    public void pictureAnalysisDone(Bundle resultBundle) {
        if (resultBundle == null) {
            return;
        }
        int errorCode = resultBundle.getInt("error_code");
        Logger.i(TAG, "err_code：" + errorCode);
        if (analysisHandler == null) {
            return;
        }
        EventTracker.getInstance().setErrorCode(errorCode);
        if (errorCode == 0 || errorCode == 151193857) {
            resultString = resultBundle.getString("result_string");
        }
        analysisState = AnalysisStateMapper.fromErrorCode(errorCode);
        analysisHandler.obtainMessage().what = 12;
        analysisHandler.sendEmptyMessage(12);
        if (scrollCallback != null) {
            scrollCallback.onSmoothEnableChangeListener(false);
        }
    }

    /**
     * 设置采集进度
     *
     * @param state 进度状态
     */
    public final void setProgressForState(int state) {
        ViewVisibilityUtil.showView(headerCircleBar);
        switch (state) {
            case 1:
            case 12:
            case 19:
            case 20:
                headerCircleBar.setProgress(16);
                break;
            case 11:
                headerCircleBar.setProgress(32);
                break;
            case 8:
                headerCircleBar.setProgress(48);
                break;
            case 2:
            case 3:
            case 13:
            case 14:
            case 21:
            case 22:
            case 23:
            case 24:
                headerCircleBar.setProgress(64);
                break;
            case 27:
                headerCircleBar.setProgress(80);
                break;
            case 17:
            case 18:
            case 26:
                headerCircleBar.setProgress(100);
                break;
            default:
                headerCircleBar.setProgress(0);
                break;
        }
    }

    /**
     * 肤质测试中展示提示语
     */
    public void showVoiceMessage(int type) {
        if (isAdded() && getActivity() != null) {
            String showMsg = CodeTextResolver.getPromptText(type);
            Logger.i(TAG, "receiver showMessage = " + showMsg);
            if (type == 12) {
                showMsg = getString(R.string.prompt_see_rear_camera);
            } else if (type == 18 || type == 17) {
                showMsg = getString(R.string.prompt_shut_down);
            }
            if (TextUtils.isEmpty(showMsg)) {
                return;
            }
            ViewVisibilityUtil.showView(headerMessage);
            headerMessage.setText(showMsg);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ViewVisibilityUtil.enableAutoSizeText(headerMessage, AppContext.getContext());
            }
            // 首次进来需要自动消失
            if (messageAnimator != null) {
                messageAnimator.end();
                messageAnimator.start();
            }
        }
    }

    /**
     * Nothing is shown unless the fragment is visible and resumed and its activity is alive; this
     * check covers the sleep state. The view is hidden first, so a new type replaces the current
     * one after refresh.
     */
    public final void showMsgDialog(int type) {
        Logger.i(TAG, "showMsgDialog type = " + type);
        // 主要有sleep情况，所以这里引用resume判断
        if (!isVisible() || !isResumed() || ActivityUtils.isActivityDestroyed(getActivity())) {
            Logger.w(TAG, "showMsgDialog isNotVisible or isNotResumed !");
            return;
        }
        if (ViewVisibilityUtil.isViewVisible(stepMsgView)) {
            ViewVisibilityUtil.hideView(stepMsgView);
        }
        msgType = type;
        stepMsgView.setMsgType(type);
        stepMsgView.refresh();
        ViewVisibilityUtil.showView(stepMsgView);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void startScannerAnimation() {
        scannerView.setBackground(getResources()
                .getDrawable(R.drawable.skin_analysis_scanner,
                        null));
        scannerAnimation = (AnimationDrawable) scannerView.getBackground();
        scannerAnimation.start();
    }

    /**
     * Records outer state 23, then returns early when there is no result, a report is already
     * showing, the activity is gone or finishing, or the fragment is detached or being removed.
     * Otherwise the result is shown in the reused or new dialog, the analysis views are cleared
     * and the screen may turn off.
     */
    public final void startOutSkinReport(String resultString) {
        analysisState = 0;
        EventTracker.getInstance().setOuterState(23);
        if (TextUtils.isEmpty(resultString) || scoredDialog != null && scoredDialog.isShowing()) {
            Logger.i(TAG, "no result");
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            Logger.i(TAG, "startOutSkinReport activity is null or finishing !");
            return;
        }
        if (this.isDetached() || this.isRemoving()) {
            Logger.i(TAG, "startOutSkinReport CameraFragmentOuter is removing or detached !");
            return;
        }
        if (scoredDialog == null) {
            scoredDialog = new MirrorOuterScoredDialog(getActivity());
            scoredDialog.setOnCancelListener(this::onScoredDialogCancel);
            scoredDialog.setOnDismissListener(this::onScoredDialogDismiss);
        }
        scoredDialog.setJsonData(resultString);
        scoredDialog.showWithResult();
        resetAnalysisViews();
        setSleepState(false);
    }

    /**
     * 初始化App状态
     */
    public void startSkin() {
        Logger.i(TAG, "startSkin");
        if (getActivity() == null) {
            return;
        }
        if (!PermissionCoordinatorHelper.checkPermissionAndNotify(getActivity(), Manifest.permission.CAMERA)) {
            return;
        }
        // 记录相机启动次数
        int count = PreferenceUtil.getInt("SkinDetectionDataPreferenceFile", "camera_times", 0);
        PreferenceUtil.putInt("SkinDetectionDataPreferenceFile", "camera_times", count + 1);
        if (CommonUtil.isLowBattery(getActivity())) {
            ViewVisibilityUtil.showView(lowPowerLayout);
            Logger.i(TAG, "battery low");
        }
        ImageUtil.setIsStartPreview(true);
        skinUtil.bindCameraView(cameraView);
        ViewVisibilityUtil.showView(previewLayer);
        if (ViewVisibilityUtil.isViewVisible(stepMsgView)) {
            ViewVisibilityUtil.hideView(stepMsgView);
        }
        if (!isAnalysisVisible()) {
            ViewVisibilityUtil.hideView(analysingLayer);
        }
        Logger.i(TAG, "postDelayed startCamera" + cameraStarted + ",isMainSkin= " + mainSkin);
        if (!cameraStarted) {
            // 开启实时流的采集
            skinUtil.resumeCapture();
            registerVoiceReceiver();
            if (isIndependentOuter() && !mainSkin) {
                photoId = 0L;
                skinUtil.pauseController();
            }
        }
        // With the main camera hidden, a visible cover on an independent screen gets the delayed
        // transition; failing that, a paused independent screen shows the start button. With the
        // main camera visible, the sleep timer starts and both views are hidden.
        if (!mainSkin) {
            if (coverView.getVisibility() == View.VISIBLE && isIndependentOuter()) {
                scheduleShowCover();
            } else if (ImageUtil.isIsPauseOuterFaceDetection() && isIndependentOuter()) {
                ViewVisibilityUtil.showView(startSkinLayout);
            }
        } else {
            SkinMeasureSleepUtil.getInstance().startSleepTimer();
            ViewVisibilityUtil.hideView(coverView);
            ViewVisibilityUtil.hideView(startSkinLayout);
        }
    }

    /**
     * Returns true only when the cloud sync message was scheduled, which callers treat as having
     * handled the start. It returns false when the user is not logged in, basic service loads,
     * there is no local history, sync was already agreed, the first-check flag or read-course flag
     * blocks it, or an analysis is showing. firstCheck true waits 5000 ms and needs
     * summary_show_sync false; false posts at once and needs had_read_test_course true.
     */
    public final boolean startAnalysisWithBitmapOrDelay(boolean firstCheck) {
        if (AuthorizeManager.getInstance().isLoggedIn() && getActivity() != null) {
            // 已登录
            if (PrivacyManager.getInstance().loadBasicService()) {
                Logger.i(TAG, "syncToCloud, agreeBasicServiceStatus > 0");
                return false;
            }
            if (!SkinDetectCloudSync.getInstance().hasLocalHistory()) {
                Logger.i(TAG, "syncCloud-> not need.");
                return false;
            }
            if (CommonUtil.isSyncTestRecordAgreed()) {
                Logger.i(TAG, "syncToCloud, isAgree");
                // 已经同意了就不需要弹框显示
                return false;
            }
            if (firstCheck) {
                if (PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile", "summary_show_sync", true)) {
                    Logger.i(TAG, "syncToCloud, already showed");
                    return false;
                }
            } else if (!PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile", "had_read_test_course",
                    false)) {
                Logger.i(TAG, "syncToCloud, hasReadCourse is false");
                return false;
            }
            if (!isAnalysisVisible() && analysisHandler != null) {
                analysisHandler.postDelayed(showSkinMsgRunnable, firstCheck ? 5000L : 0L);
                return true;
            }
        }
        return false;
    }

    @SuppressLint("HandlerLeak")
    public class OuterMessageHandler extends Handler {
        public WeakReference<CameraFragmentOuter> outerRef;

        public OuterMessageHandler(CameraFragmentOuter fragmentOuter) {
            outerRef = new WeakReference<>(fragmentOuter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 不在分析界面就不处理消息
            if (!isAnalysisVisible()) {
                Logger.i(TAG, "outer skinTest state is not true: currentState = "
                        + EventTracker.getInstance().getState());
                return;
            }
            CameraFragmentOuter fragmentOuter = outerRef.get();
            if (fragmentOuter == null) {
                return;
            }
            // A nonzero code is stored as the current analysis state, which
            // startAnalysisWithBitmap later resends.
            if (msg.what != 0) {
                // 显示进度
                CommonUtil.setAnalysisState(msg.what);
            }
            Logger.i(TAG, "msg what = " + msg.what + ",analysisState = " + analysisState
                    + ",resultString = " + resultString);
            // Only message 12, sent by pictureAnalysisDone, finishes an analysis; other codes just
            // update the stored state.
            if (msg.what != 12) {
                return;
            }
            cameraStarted = false;
            skinUtil.setAnalysing(false);
            // analysisState comes from AnalysisStateMapper in pictureAnalysisDone. 1 and 13 show the
            // report, 2 to 12 show the error dialog (type 4), and any other value clears
            // resultString so a stale result is not shown later.
            switch (analysisState) {
                case 1:
                case 13:
                    cameraStarted = true;
                    startAnalysisResult();
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    EventTracker.getInstance().setState(22);
                    ImageUtil.setIsPauseOuterFaceDetection(true);
                    analysisHandler.removeCallbacks(showSkinMsgRunnable);
                    EventBus.getDefault().post(new OuterStateEvent(true));
                    // 防止显示两个弹框
                    if (nextBlocked) {
                        return;
                    }
                    nextBlocked = true;

                    resetAnalysisViews();
                    showMsgDialog(4);
                    break;
                default:
                    resultString = "";
                    break;
            }
        }
    }

    /**
     * Handles voice broadcasts by moving the progress ring and showing the prompt for SPEAK_TYPE.
     * A missing extra gives 255, which falls to the default and sets the progress to 0.
     */
    public class VoiceActionReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                Logger.i(TAG, "onReceive intent = null");
                return;
            }
            SafeIntent safeIntent = new SafeIntent(intent);
            String action = safeIntent.getAction();
            int type = safeIntent.getIntExtra("SPEAK_TYPE", 255);
            Logger.i(TAG,
                    "FragmentOuter action = " + action + ",type = " + type);
            if ("action_play_voice".equals(action)) {
                setProgressForState(type);
                showVoiceMessage(type);
            } else {
                Logger.i(TAG, "action  " + action);
            }
        }
    }
}
