/*
 * Runs the in-app camera page for skin detection. On create it requests the camera permission,
 * opens and sets up the camera, and runs a first-run chain of course and cloud-sync dialogs. That
 * chain ends in startDetection, which turns recognition on in the shared SkinDetectController. The
 * controller reports back through detectControllerView, which hides the guidance animations when a
 * face is found and opens SkinMakeupActivity once a photo is taken. Sleep events from EventBus
 * pause the camera behind a tap-to-resume mask, and volume changes drive a voice-level indicator.
 * Broadcast voice prompts appear as a text line that hides itself after three seconds.
 */
package com.huawei.ai.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.ai.R;
import com.huawei.ai.VoiceChangeObserver;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.presenter.FaceCollectSignListener;
import com.huawei.ai.util.CameraUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.HMSRemindHelper;
import com.huawei.ai.view.base.BaseInteractActivity;
import com.huawei.ai.view.dialog.AiCourseDialog;
import com.huawei.ai.view.dialog.SyncDataToCloudTipDialog;
import com.huawei.ai.view.interfaces.SkinDetectControllerView;
import com.huawei.android.cameraview.CameraViewBali;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.util.AiSkinReportPage;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.dg.motion.Util;
import com.huawei.fairy.history.utils.ImageUtil;
import com.huawei.fairyapi.util.BroadcastManagerUtil;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.large.OnAiSkinTypeChangeListener;
import com.huawei.large.views.AISkinTypeLargeView;
import com.huawei.large.views.AISkinTypeView;
import com.huawei.large.views.BaseAiSkinTypeView;
import com.huawei.mirror.jni.SkinProcessJNI;
import com.huawei.preskindetect.PreSkinDetectActivity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.FontSizeUtil;
import unnamed.SkinDetectCloudSync;
import unnamed.ClickUtils;
import unnamed.SkinDetectController;
import unnamed.ViewUtils2;
import unnamed.AnalyticsReporter;
import unnamed.CameraSetupEvent;
import unnamed.ActivityUtils;
import unnamed.AnalyticsReports;
import unnamed.MLKitVersionStateUtil;
import unnamed.PageReporter;
import unnamed.ShortcutUtil;
import unnamed.CloudDialogEvent;
import unnamed.AiSkinVoiceController;
import unnamed.ActivityHelper;
import unnamed.DeviceInfo;
import unnamed.MirrorUtils;
import unnamed.SkinMeasureSleepEvent;
import unnamed.BooleanFlag;
import unnamed.PermissionCoordinatorHelper;
import unnamed.SkinMeasureSleepUtil;
import unnamed.ViewVisibilityUtil;
import unnamed.PrivacyManager;
import unnamed.AccountManager;
import unnamed.CodeTextResolver;
import unnamed.SystemUiUtil;
import unnamed.FeatureSwitch;
import unnamed.EventTracker;
import unnamed.PreferenceUtil;

public class CameraActivity extends BaseInteractActivity implements View.OnTouchListener, VoiceChangeObserver.VoiceChangeListener {
    private static final String TAG = "AiSkin_CameraActivity";

    /**
     * Set in onTakePhotoDone and cleared in setupCamera; stopCamera passes it to the controller's
     * pause call.
     */
    public boolean photoTaken = false;

    /**
     * Read once in onCreate; onResume hands it to the skin-type view and applySkinTestType uses it
     * to pick the test type.
     */
    public boolean mIsLoggedIn = false;

    /**
     * Lottie view that plays the positioning guide while the skin-type view is not in camera mode;
     * onDestroy stops it and sets it to null.
     */
    public LottieAnimationView faceAnimation;

    /**
     * Shown, with a click handler, only when DeviceInfo.isFrontExamSupported returns true (see
     * refreshFrontSkinButton).
     */
    public LinearLayout startFrontSkinLayout;

    /**
     * camera view
     */
    public CameraViewBali cameraView;

    /**
     * Recycled and set to null in onDestroy when non-null; nothing else in this class assigns it.
     */
    public Bitmap previewBitmap;

    public Bitmap maskBitmap;

    /**
     * Rebuilt by refreshSkinTypeView as the large or normal variant to match largeMode; the old
     * view's isSelfType value is carried into the new one.
     */
    public BaseAiSkinTypeView skinTypeView;

    public LinearLayout testAnimLayout;

    public RelativeLayout faceFocusLayout;

    public RelativeLayout voiceLayout;

    public CardView reviewCard;

    public ImageView helpButton;
    public ImageView largeHelpButton;

    public ImageView exitButton;

    public TextView turnAroundText;

    /**
     * Registered in showCamera and unregistered in onPause and on a sleep event, so volume
     * callbacks arrive only while the preview is meant to be live.
     */
    public VoiceChangeObserver voiceObserver;

    /**
     * Non-null exactly while registered: startVoiceReceiver registers only when it is null, and
     * releaseVoiceReceiver unregisters it and clears it.
     */
    public VoiceActionReceiver voiceReceiver;

    public RelativeLayout preSkinEnterLayout;

    public ImageView closeVoiceButton;

    public TextView otherPromptText;

    public LottieAnimationView flipLottieView;

    public ImageView flipImageView;

    /**
     * Used only on the isBali path of playFlipAnimation; stopFlipAnimation stops it and drops the
     * reference.
     */
    public AnimationDrawable flipDrawable;

    public TextView sleepMaskText;

    public AiSkinVoiceController voiceLevelHelper;

    public SkinDetectController skinDetectController;

    /**
     * Read once in initVoiceObserver and used as the divisor that turns a raw volume into a
     * percentage in showVoiceLevel.
     */
    public int maxVoiceLevel;

    public LinearLayout operationLayout;

    public boolean courseDialogShowing;

    /**
     * Set to true only by startDetection and never cleared here, so after the first detection
     * start every showCamera call repeats startDetection.
     */
    public boolean pendingDetection = false;

    /**
     * Static, so other classes can check it without an instance; true after onCreate and
     * showCamera, false after stopCamera.
     */
    public static boolean cameraVisible;

    /**
     * Created lazily in showSyncDataToCloudDialog and dismissed and cleared by stopCamera, so the
     * next request builds a fresh dialog.
     */
    public SyncDataToCloudTipDialog cloudSyncDialog;

    /**
     * Static flag for the dialog chain: onCreate and start() reset it, startDetection sets it, and
     * showStartDialogs returns early while it is true.
     */
    public static boolean allDialogsShown;

    /**
     * Set when the remind dialog from onActivityResult is dismissed and cleared in onResume; while
     * set, back press skips the shortcut dialog.
     */
    public boolean shortcutHandled = false;

    /**
     * Tracks whether keepScreenOn is in force, so keepScreenOn and allowScreenOff are called only
     * when the state actually changes.
     */
    public boolean keepScreenLight = false;

    public LinearLayout aiTypeLayout;
    public LinearLayout largeAiTypeLayout;

    /**
     * Taken from isAGExpand in onCreate and onConfigurationChanged; it picks the large or normal
     * skin-type view, the flip asset and the reviewCard sizing.
     */
    public boolean largeMode = false;

    /**
     * ai skin test dialog press listenner
     */
    public final OnAiSkinTypeChangeListener aiSkinTypeListener = new OnAiSkinTypeChangeListener() {
        // true puts the page in camera mode: flip animation on, positioning animation off, voice
        // prompts released. false does the reverse and hides the front-exam button.
        @Override
        public void onAiSkinType(boolean isOpenCamera) {
            if (isOpenCamera) {
                playFlipAnimation();
                faceFocusLayout.setVisibility(View.GONE);
                stopFaceAnimation();
                EventBus.getDefault().post(new BooleanFlag(false));
                faceAnimation.setVisibility(View.GONE);
                faceAnimation.cancelAnimation();
                testAnimLayout.setVisibility(View.VISIBLE);
                EventTracker.getInstance().setAiMode(false);
                releaseVoiceReceiver();
                refreshFrontSkinButton();
            } else {
                stopFlipAnimation();
                testAnimLayout.setVisibility(View.GONE);
                faceAnimation.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new BooleanFlag(true));
                faceFocusLayout.setVisibility(View.VISIBLE);
                startPositioningAnimation();
                EventTracker.getInstance().setAiMode(true);
                startVoiceReceiver();
                ViewUtils2.setGone(startFrontSkinLayout);
            }
        }
    };

    /**
     * Callbacks from SkinDetectController; attached in onCreate and set to null in onDestroy after
     * the controller is released.
     */
    public SkinDetectControllerView detectControllerView = new SkinDetectControllerView() {
        @Override
        public void onFaceDetected(boolean isDetected) {
            Logger.i(TAG, "onFaceDetect() enter... " + isDetected);
            if (cameraView == null) {
                Logger.e(TAG, "on face detected, but camera view is null");
                return;
            }

            // Only a positive detection acts; each one restarts the sleep timer, so the page stays
            // awake as long as faces keep being seen.
            if (isDetected) {
                if (faceAnimation.getVisibility() == View.VISIBLE) {
                    // View changes go through runOnUiThread so they run on the UI thread whatever
                    // thread the controller calls back on.
                    runOnUiThread(this::hideFaceAnimation);
                }
                if (ViewVisibilityUtil.isViewVisible(testAnimLayout)) {
                    runOnUiThread(this::hideTestAnim);
                }
                SkinMeasureSleepUtil.getInstance().startSleepTimer();
            }
        }

        public final void hideFaceAnimation() {
            EventBus.getDefault().post(new BooleanFlag(false));
            stopFaceAnimation();
            faceAnimation.setVisibility(View.GONE);
        }

        public final void hideTestAnim() {
            ViewVisibilityUtil.hideView(testAnimLayout);
            stopFlipAnimation();
        }

        @Override
        public void onDetectReady() {
            Logger.i(TAG, "onDetectReady() enter...");
            // Pushes the current volume once detection is ready, so the indicator reflects the
            // level before any volume change arrives.
            CameraActivity.this.updateVoiceLevel(voiceObserver.getVolume());
        }

        @Override
        public void onTakePhotoDone(Uri photoUri, int photoHeight, long timeElapsed) {
            Logger.i(TAG, "onTakePhotoDone() enter...");
            photoTaken = true;
            EventTracker.getInstance().recordTakePhotoTime(timeElapsed);
            // Marks the photo as taken before leaving, so a later stopCamera pauses the controller
            // with photoTaken true; the skin-type view's isSelfType picks the makeup page mode.
            SkinMakeupActivity.start(CameraActivity.this, skinTypeView.isSelfType());
        }
    };

    /**
     * waiting for the permission result
     */
    public boolean permissionPending = false;

    /**
     * Created in onCreate and used by showPrompt to schedule hiding; onDestroy removes all its
     * callbacks and sets it to null.
     */
    public Handler uiHandler;

    /**
     * Posted by showPrompt with a 3000 ms delay; reposting after removeCallbacks restarts the
     * countdown for each new prompt.
     */
    public final Runnable hideTextRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils2.setGone(otherPromptText);
        }
    };

    /**
     * on permission result
     *
     * @param result    permission grant result
     * @param group     permission list
     * @param tempGroup permission list
     */
    public final void onPermissionResult(boolean result, List<String> group, List<String> tempGroup) {
        // Granted opens the camera; denied closes the page through finishCameraPage. Either way
        // the pending flag clears after the call.
        if (result) {
            openCamera();
        } else {
            finishCameraPage();
        }
        permissionPending = false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the static dialog flag, so each new page instance runs the start dialogs again.
        CommonUtil.setOuterDetecting(false);
        allDialogsShown = false;
        Logger.i(TAG, "onCreate");
        ViewVisibilityUtil.setSensorOrientation(this);
        // Guarded because a second register call for the same subscriber throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_camera);
        uiHandler = new Handler();
        SystemUiUtil.setImmersiveStatusBar(getWindow());
        SystemUiUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.ai_skin_test_bg));
        SystemUiUtil.setLightStatusBar(getWindow(), false);
        SystemUiUtil.setImmersiveNavigationBar(getWindow());
        SafeIntent safeIntent = new SafeIntent(getIntent());
        cameraVisible = true;
        // Only start() puts from_inner into the intent; any other launch releases the controller
        // singleton before getInstance below.
        if (TextUtils.isEmpty(safeIntent.getStringExtra("from_inner"))) {
            Logger.i(TAG, "fomr outer,need release control");
            SkinDetectController.safeRelease();
        }
        // The controller must be initialised and given its view before initView, because initView
        // calls setOuterMirror on it.
        skinDetectController = SkinDetectController.getInstance();
        Logger.i(TAG, "Initialization of the skin test screen on the inner screen");
        skinDetectController.initPreview(this, this);
        skinDetectController.attachView(detectControllerView);

        // The order after this matters. initView creates cameraView and skinTypeView,
        // initInnerScreen needs cameraView, the permission path sets up cameraView, and
        // handleIntent needs skinTypeView.
        mIsLoggedIn = AuthorizeManager.getInstance().isLoggedIn();
        EventTracker.getInstance().setScene(18);
        EventTracker.getInstance().setCameraMode(true);
        largeMode = AccountManager.getInstance().isAGExpand(this);
        initView();
        initVoiceObserver();
        skinDetectController.initInnerScreen(cameraView);
        // request permission
        checkCameraPermission();
        showStartDialogs();
        handleIntent(safeIntent);
        Logger.i(TAG, "isInMultiWindowMode : " + isInMultiWindowMode());
        new FaceCollectSignListener(this).registerListeners();
    }

    private void exitCameraPage() {
        finishCameraPage();
    }

    private void initView() {
        operationLayout = findViewById(R.id.layout_operation);
        // Pushes the title row down by the status bar height, because the status bar is immersive
        // and would otherwise cover it.
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) operationLayout.getLayoutParams();
        titleLayoutParams.setMargins(0, SystemUiUtil.getStatusBarHeight(this), 0, 0);
        operationLayout.setLayoutParams(titleLayoutParams);
        cameraView = findViewById(R.id.camera_view);
        exitButton = findViewById(R.id.camera_exit);
        // The page opens in camera mode, so the flip animation starts before the skin-type view
        // exists.
        playFlipAnimation();
        exitButton.setOnClickListener(new View.OnClickListener() {

            @HAInstrumented
            @Override
            public void onClick(View v) {
                onCloseAISkin(v);
                ViewClickInstrumentation.clickOnView(v);
            }
        });
        voiceLayout = findViewById(R.id.linear_voice);
        helpButton = findViewById(R.id.camera_help);
        largeHelpButton = findViewById(R.id.camera_large_help);
        helpButton.setOnClickListener(new View.OnClickListener() {

            @HAInstrumented
            @Override
            public void onClick(View v) {
                onOpenAISkinHelp(v);
                ViewClickInstrumentation.clickOnView(v);
            }
        });
        largeHelpButton.setOnClickListener(new View.OnClickListener() {

            @HAInstrumented
            @Override
            public void onClick(View v) {
                onOpenAISkinHelp(v);
                ViewClickInstrumentation.clickOnView(v);
            }
        });
        testAnimLayout = findViewById(R.id.relate_test_anim);
        faceFocusLayout = findViewById(R.id.liner_face_focus);
        reviewCard = findViewById(R.id.review_card);
        otherPromptText = findViewById(R.id.tv_other_prompt);
        faceAnimation = findViewById(R.id.face_animation);
        skinDetectController.setOuterMirror(false);
        sleepMaskText = findViewById(R.id.tv_sleep_mask);
        sleepMaskText.setOnClickListener(new View.OnClickListener() {
            @HAInstrumented
            @Override
            public void onClick(View v) {
                onSleepMaskClick(v);
                ViewClickInstrumentation.clickOnView(v);
            }
        });
        startFrontSkinLayout = findViewById(R.id.start_front_skin);
        preSkinEnterLayout = findViewById(R.id.relate_pre_skin_enter);
        ImageView mIvArrowimg = findViewById(R.id.iv_preskin_enter);
        // Mirrors the enter arrow in right-to-left layouts so it points in the reading direction.
        if (ViewVisibilityUtil.isRtlLayout()) {
            mIvArrowimg.setRotationY(180);
        }
        refreshFrontSkinButton();
        closeVoiceButton = findViewById(R.id.close_voice);
        turnAroundText = findViewById(R.id.tv_turn_around);
        turnAroundText.setText(getResources().getString(R.string.flip_horizontal_text));
        // Needs preSkinEnterLayout, startFrontSkinLayout, voiceLayout and reviewCard, all found
        // above, because it rewrites their layout params.
        refreshSkinTypeView();
        SkinMeasureSleepUtil.getInstance().startLongStayTimer();
        applyTitleFont();
        closeVoiceButton.setOnClickListener(this::onCloseVoiceClick);
    }

    /**
     * release image data cache
     */
    public static void releaseImageData() {
        // Clears the detection state and the static bitmaps in ImageUtil so a new page does not
        // reuse the previous session's images.
        SkinDetectionDataHandler.getDefault().resetState();
        ImageUtil.setYuvBitmap(null);
        ImageUtil.setSunburnBitmap(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the type extra from the latest
        // launch is applied.
        setIntent(intent);
        handleIntent(new SafeIntent(getIntent()));
    }

    /**
     * sleep mask button click
     *
     * @param view view
     */
    public final void onSleepMaskClick(View view) {
        // Resets sleep state and resumes outer face detection before startDetection restarts
        // recognition and the sleep timer.
        SkinMeasureSleepUtil.getInstance().resetSleepState();
        ImageUtil.setIsPauseOuterFaceDetection(false);
        startDetection();

    }

    private void applyTitleFont() {
        TextView titleTextView = findViewById(R.id.camera_title);
        // Larger title and reshaped buttons apply only at the super-big font scale; other scales
        // keep the layout defaults.
        if (FontsUtils.isSuperBigFontScale()) {
            FontSizeUtil.setTextSizeFromDimen(titleTextView, R.dimen.action_bar_title_super_big_font_size);
            FontsUtils.prepareBackButtonDialog(exitButton);
            FontsUtils.prepareSuperBigDialog(helpButton, R.drawable.ic_iv_help);
        }
    }

    /**
     * start ai skin front stage
     *
     * @param view view
     */
    public void onStartFrontSkin(View view) {
        AnalyticsReports.reportExamAccess(true);
        CommonUtil.setPreSkinDetecting(true);
        // Marks pre-skin detection as active before the new page starts, then finishes this page
        // so the camera page is not left below it.
        PreSkinDetectActivity.startPreSkinDetectActivity(this, "", TAG);
        finish();
    }

    /**
     * close ai skin view
     *
     * @param view view
     */
    public void onCloseAISkin(View view) {
        // When the shortcut dialog is shown, it takes this click and the page stays open.
        if (ShortcutUtil.showCreateShortcutDialog(this, "shortcut_ai")) {
            return;
        }
        AnalyticsReporter.recordEvent("3000", "21", "01", "01_01");
        finishCameraPage();
    }

    /**
     * open ai skin help view
     *
     * @param view view
     */
    public void onOpenAISkinHelp(View view) {
        // Drops repeated taps; analysis is disabled before the help page opens, and onResume
        // enables it again on return.
        if (ClickUtils.isFastClick()) {
            return;
        }
        stopDetection();
        AnalyticsReports.reportHelpClick();
        ActivityUtils.safeStartActivity(this, new SafeIntent(new Intent(this, PreciseTestActivity.class)));
    }

    public final void refreshFrontSkinButton() {
        // Sets the listener only on supported devices and hides the layout otherwise. It is called
        // again when the view returns to camera mode.
        if (DeviceInfo.isFrontExamSupported()) {
            startFrontSkinLayout.setOnClickListener(new View.OnClickListener() {
                @HAInstrumented
                @Override
                public void onClick(View v) {
                    onStartFrontSkin(v);
                    ViewClickInstrumentation.clickOnView(v);
                }
            });
            ViewUtils2.setVisible(startFrontSkinLayout);
        } else {
            ViewUtils2.setGone(startFrontSkinLayout);
        }
    }

    public final void initVoiceObserver() {
        voiceLevelHelper = new AiSkinVoiceController();
        voiceObserver = new VoiceChangeObserver(this);
        // The observer is created but not registered here; showCamera registers it once the
        // preview is shown.
        maxVoiceLevel = voiceObserver.getMaxVolume();
        voiceObserver.setListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwards every touch to the camera view and returns true, so the touched view handles no
        // touch of its own.
        if (cameraView != null) {
            cameraView.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void onVoiceChanged(int voiceNumber) {
        updateVoiceLevel(voiceNumber);
        Logger.i(TAG, "current voice:" + voiceNumber);
    }

    public final void showVoiceLevel(int voiceValue) {
        NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);
        formatter.setMaximumFractionDigits(2);
        // Example: volume 7 with max 15 gives 46.666…, formatted as "46.67" and then truncated to
        // 46. Locale.ENGLISH keeps '.' as the separator so Double.valueOf can parse it.
        String voice = formatter.format((float) voiceValue * 1F / maxVoiceLevel * 100);
        Logger.i(TAG, "current voice present:" + voice);
        int voiceValue1 = Double.valueOf(voice).intValue();
        voiceLevelHelper.onVolumeChanged(this, voiceLayout, voiceValue1);
    }

    /**
     * handle the cloud sync dialog result
     */
    public final void onCloudDialogResult(final boolean isNeedEmpty, boolean option) {
        // Announces that the dialog is gone before acting on the choice; a yes records consent and
        // starts the cloud sync.
        EventBus.getDefault().post(new CloudDialogEvent(false, false));
        if (option) {
            CommonUtil.setSyncTestRecordAgreed(true);
            SkinDetectCloudSync.getInstance().startSync();
        } else {
            CommonUtil.setSyncTestRecordAgreed(false);
        }
        // The preview restarts whatever the answer, but detection starts here only when the caller
        // asked for it.
        skinDetectController.onPreviewStarted();
        if (isNeedEmpty) {
            startDetection();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores the current display rotation in Util each time the page returns, as
        // onConfigurationChanged also does.
        Util.getInstance().setCurrentPhoneRotate(getWindowManager().getDefaultDisplay().getRotation());
        Logger.i(TAG, "onResume");
        skinTypeView.setLogin(mIsLoggedIn);
        shortcutHandled = false;
        // The camera restarts only when the sleep mask is hidden and no permission request is
        // pending; the mask path restarts it through the sleep event instead.
        if (sleepMaskText.getVisibility() == View.GONE && !permissionPending) {
            showCamera();
        }
        skinDetectController.enableAnalysis();
        PageReporter.getInstance().changePage(AiSkinReportPage.PAGE_AI_SKIN);
        SkinProcessJNI.useFrontCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks preview as stopped and lets the screen turn off before the camera stops, matching
        // keepScreenLight to the real state.
        ImageUtil.setIsStartPreview(false);
        ScreenUiUtils.allowScreenOff(this);
        keepScreenLight = false;
        Logger.i(TAG, "onPause: ");
        if (voiceObserver != null) {
            voiceObserver.unregister();
        }
        // On isBali the sleep timers keep running through a pause; elsewhere they are cancelled
        // here.
        if (!FeatureSwitch.isBali()) {
            SkinMeasureSleepUtil.getInstance().cancelSleepTimers();
        }
        stopCamera();
    }

    @Override
    public void onBackPressed() {
        // The first back press may show the shortcut dialog and stop there; once the remind dialog
        // has set shortcutHandled, back goes straight through.
        if (!shortcutHandled && ShortcutUtil.showCreateShortcutDialog(this, "shortcut_ai")) {
            return;
        }
        super.onBackPressed();
        exitCameraPage();
    }

    @Override
    public void onDestroy() {
        // Tears down in order: receiver, voice prompt, camera view, bitmaps, animations, handler
        // callbacks, controller, and finally the EventBus registration.
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        releaseVoiceReceiver();
        voiceLevelHelper.stopStartVoice();
        if (cameraView != null) {
            cameraView.release();
            cameraView = null;
        }
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (faceAnimation != null) {
            stopFaceAnimation();
            faceAnimation = null;
        }
        stopFlipAnimation();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (skinDetectController != null) {
            skinDetectController.release();
            detectControllerView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * on skin measure sleep event
     *
     * @param event skin measure sleep event
     */
    @Subscribe
    public void onSkinMeasureSleepEvent(SkinMeasureSleepEvent event) {
        // Sleep stops the camera, shows the mask, drops the screen-on request and stops volume
        // callbacks. Tapping the mask leads back to detection.
        if (event.isSleep()) {
            stopCamera();
            ViewVisibilityUtil.showView(sleepMaskText);
            if (keepScreenLight) {
                keepScreenLight = false;
                ScreenUiUtils.allowScreenOff(this);
            }
            if (voiceObserver != null) {
                voiceObserver.unregister();
            }
            Logger.i(TAG, "onSkinMeasureSleepEvent, sleep");
        } else {
            if (!keepScreenLight) {
                keepScreenLight = true;
                ScreenUiUtils.keepScreenOn(this);
            }
            // A wake caused by a face leaves the mask and camera as they are; any other wake hides
            // the mask and restarts the preview and analysis.
            if (event.isFaceDetect()) {
                Logger.i(TAG, "onSkinMeasureSleepEvent, isFaceDetect");
            } else {
                ViewVisibilityUtil.hideView(sleepMaskText);
                showCamera();
                skinDetectController.enableAnalysis();
            }
            Logger.i(TAG, "onSkinMeasureSleepEvent, keep light");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result carries kit_update_result and reportInitResult returns true; a
        // missing value reads as -1.
        if (data != null && data.hasExtra("kit_update_result")
            && MLKitVersionStateUtil.reportInitResult(TAG, data.getIntExtra("kit_update_result", -1))) {
            HMSRemindHelper.getInstance().showRemindDialog(this);
            HMSRemindHelper.getInstance().setDismissCallBack(this::onHmsRemindDone);
        }
    }

    /**
     * Lets the next back press skip the shortcut dialog once the remind dialog is closed.
     */
    public final void onHmsRemindDone() {
        shortcutHandled = true;
    }

    /**
     * skin cloud sync dialog service
     *
     * @param event event
     */
    @Subscribe
    public void onSkinCloudPromptEvent(CloudDialogEvent event) {
        Logger.i(TAG, "onSkinCloudPromptEvent isFormOuter = " + event.isFromOuter());
        // Only events marked as coming from outside act here: any open sync dialog is dismissed,
        // and detection starts once the event says no dialog is showing.
        if (event.isFromOuter()) {
            if (cloudSyncDialog != null) {
                cloudSyncDialog.dismiss();
            }
            if (!event.isShowing()) {
                if (skinDetectController != null) {
                    startDetection();
                }
            }
        }
    }

    public final void applySkinTestType(SafeIntent intent) {
        if (intent.hasExtra("type")) {
            String type = intent.getStringExtra("type");
            Logger.i(TAG, "onNewIntent push type:" + type + " |isLogin:" + mIsLoggedIn);
            // Example: logged in with type "0" or empty selects 0; logged in with type "2" selects
            // 1; logged out selects 1 for any type. No type extra leaves the view as it is.
            if (mIsLoggedIn && (StringUtils.isEmpty(type) || "0".equals(type))) {
                skinTypeView.setSkinTestType(0);
            } else {
                skinTypeView.setSkinTestType(1);
            }
        }
    }

    /**
     * Posts CameraSetupEvent before setting up the camera; this is the callback handed to the
     * low-battery check.
     */
    public final void notifyAndSetupCamera() {
        CameraSetupEvent event = new CameraSetupEvent();
        EventBus.getDefault().post(event);
        setupCamera();
    }

    /**
     * setup of rear camera
     */

    public final void setupCamera() {
        // Marks the preview as started and clears photoTaken, so a later pause does not report an
        // old photo.
        Logger.i(TAG, "do setup camera");
        markPreviewStarted();
        photoTaken = false;
        cameraView.setVisibility(View.VISIBLE);
    }

    public final void markPreviewStarted() {
        ImageUtil.setIsStartPreview(true);
    }

    public final int getDisplayRotation() {
        // Returns the display's rotation constant (0 to 3 for 0°, 90°, 180° and 270°), which
        // isPortraitRotation reads.
        return ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    public final void startPositioningAnimation() {
        faceAnimation.setAnimation("positioning_frame.json");
        faceAnimation.playAnimation();
    }

    public final void finishCameraPage() {
        // Analysis is disabled and the camera released before leaving. The mirror main page opens
        // first when ActivityHelper asks for a return there.
        stopDetection();
        // release camera
        CameraUtil.getInstance().release();
        if (ActivityHelper.INSTANCE.shouldReturnToMirror()) {
            MirrorUtils.startMainActivity(this, "check");
        }
        finish();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void playFlipAnimation() {
        // isBali uses a frame animation reloaded from resources on each call; the other path plays
        // a Lottie asset, with the large set chosen by largeMode.
        if (FeatureSwitch.isBali()) {
            if (flipImageView == null) {
                flipImageView = findViewById(R.id.iv_bali_flip);
            }
            ViewUtils2.setVisible(flipImageView);
            flipImageView.setBackground(getResources().getDrawable(R.drawable.flip_anim, null));
            flipDrawable = (AnimationDrawable) flipImageView.getBackground();
            flipDrawable.start();
        } else {
            if (flipLottieView == null) {
                flipLottieView = findViewById(R.id.lottie_ag_flip);
            }
            if (largeMode) {
                flipLottieView.setImageAssetsFolder("matexs/images");
                flipLottieView.setAnimation("matexs/data.json");
            } else {
                flipLottieView.setAnimation("ag_ai_skin_pivot.json");
            }
            ViewUtils2.setVisible(flipLottieView);
            flipLottieView.playAnimation();
        }
    }

    /**
     * release voice receiver
     */
    public final void releaseVoiceReceiver() {
        // Can be called repeatedly: unregisters only when a receiver exists and clears the field
        // so startVoiceReceiver can register again.
        if (voiceReceiver != null) {
            BroadcastManagerUtil.unregisterReceiver(AppContext.getContext(), voiceReceiver);
            voiceReceiver = null;
        }
    }

    /**
     * start voice receiver with action
     */
    public final void startVoiceReceiver() {
        // Registers for both actions only once; the "not saved" prompt is shown on every call.
        if (voiceReceiver == null) {
            IntentFilter filter = new IntentFilter("action_voice_soundpool_enge");
            filter.addAction("action_play_voice");
            voiceReceiver = new VoiceActionReceiver();
            BroadcastManagerUtil.registerReceiver(AppContext.getContext(), voiceReceiver, filter);
        }
        showPrompt(getResources().getString(R.string.ai_skin_test_other_not_save));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Util.getInstance().setCurrentPhoneRotate(getWindowManager().getDefaultDisplay().getRotation());
        // On isBali or non-foldable devices a configuration change closes the page. Foldables
        // recompute largeMode and rebuild the skin-type view and layout.
        if (FeatureSwitch.isBali() || !AccountManager.isFoldable()) {
            exitCameraPage();
        } else {
            largeMode = AccountManager.getInstance().isAGExpand(this);
            refreshSkinTypeView();
        }
    }

    public final void stopCamera() {
        cameraVisible = false;
        if (cloudSyncDialog != null) {
            cloudSyncDialog.dismiss();
            cloudSyncDialog = null;
        }
        // Closes any cloud dialog first so it does not outlive the paused camera, then pauses the
        // controller with the current photoTaken state.
        skinDetectController.pause(photoTaken, "stopCameraActive");
    }

    public final void stopDetection() {
        if (skinDetectController != null) {
            skinDetectController.disableAnalysis();
        }
    }

    /**
     * voice prompt receiver
     */
    public class VoiceActionReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                Logger.e(TAG, "onReceive intent = null");
                return;
            }
            SafeIntent safeIntent = new SafeIntent(intent);
            String action = safeIntent.getAction();
            // A missing SPEAK_TYPE reads as 0xff. Only action_play_voice shows text: type 12 is
            // replaced by a fixed string, newlines are removed, and empty text is skipped.
            int type = safeIntent.getIntExtra("SPEAK_TYPE", 0xff);
            Logger.i(TAG, "FragmentOuter action = " + action + ",type = " + type);
            if ("action_play_voice".equals(action)) {
                String showMessage = CodeTextResolver.getPromptText(type);
                Logger.i(TAG, "receiver showMessage = " + showMessage);
                if (type == 12) {
                    showMessage = getString(R.string.prompt_see_rear_camera);
                }
                if (!TextUtils.isEmpty(showMessage)) {
                    String message = showMessage.replace("\n", "");
                    showPrompt(message);
                }
            } else {
                Logger.i(TAG, "onReceive, action:" + action);
            }
        }

    }

    public final void showSyncDataToCloudDialog(final boolean isNeedEmpty) {
        // Three outcomes: with the stored flag off, detection starts at once; with sync agreed and
        // isNeedEmpty, detection starts at once; otherwise the dialog is prepared.
        boolean mNeedShow = SPStoreUtil.getBoolean("accessibility_sp", "need_show_cloud_dialog", true);
        Logger.i(TAG, "showSyncDataToCloudDialog, mNeedShow is " + mNeedShow);
        if (!mNeedShow) {
            startDetection();
            return;
        }
        if (PrivacyManager.getInstance().isAgreeSync()) {
            if (isNeedEmpty) {
                startDetection();
                return;
            }
        }
        AnalyticsReports.reportCloudDialog(0);
        {
            if (cloudSyncDialog == null) {
                // The callback captures the isNeedEmpty of the call that created the dialog; the
                // same dialog is reused until stopCamera clears it.
                cloudSyncDialog = new SyncDataToCloudTipDialog((option) -> {
                    onCloudDialogResult(isNeedEmpty, option);
                });
            }
            // The dialog is shown only to a logged-in user; when logged out this method starts
            // neither the dialog nor detection.
            if (AuthorizeManager.getInstance().isLoggedIn()) {
                EventBus.getDefault().post(new CloudDialogEvent(false, true));
                cloudSyncDialog.show(getSupportFragmentManager(), TAG);
            }
            Logger.i(TAG, "showSyncDataToCloudDialog ");
        }
    }

    public final void updateVoiceLevel(int voiceValue) {
        // Volume updates are dropped while the course dialog is up; otherwise they are posted to
        // voiceLayout so showVoiceLevel runs on the UI thread.
        if (courseDialogShowing) {
            return;
        }
        voiceLayout.post(() -> {
            showVoiceLevel(voiceValue);
        });
    }

    public final void showCamera() {
        cameraVisible = true;
        if (voiceObserver != null) {
            voiceObserver.register();
        }
        Logger.i(TAG, "onResume -> showCamera");
        // Once all dialogs are done, the preview restarts; a logged-out user whose dialogs are not
        // done also gets analysis. A logged-in user whose dialogs are not done waits for them.
        if (allDialogsShown) {
            skinDetectController.onPreviewStarted();
            ImageUtil.setIsStartPreview(true);
        }
        if (!AuthorizeManager.getInstance().isLoggedIn() && !allDialogsShown) {
            skinDetectController.onPreviewStarted();
            skinDetectController.enableAnalysis();
        }
        AnalyticsReporter.recordError("2011", "21", "0");
        ImageUtil.setIsPauseOuterFaceDetection(false);
        // pendingDetection stays true after the first startDetection, so each later return to the
        // camera starts recognition and the sleep timer again.
        if (pendingDetection) {
            startDetection();
        }
    }

    public final void stopFlipAnimation() {
        // Frees the frame animation and its background on isBali; the Lottie path only cancels and
        // keeps the view for the next play.
        if (FeatureSwitch.isBali()) {
            if (flipDrawable != null) {
                flipDrawable.stop();
                flipDrawable = null;
            }
            if (flipImageView != null) {
                flipImageView.setBackground(null);
            }
        } else {
            if (flipLottieView != null) {
                flipLottieView.cancelAnimation();
            }
        }
    }

    public final void stopFaceAnimation() {
        // Cancels only a running animation; faceAnimation must be non-null here, which onDestroy
        // checks before calling.
        if (faceAnimation.isAnimating()) {
            faceAnimation.cancelAnimation();
            faceAnimation.clearAnimation();
        }
    }

    public final void openCamera() {
        CameraUtil.getInstance().init();
        // Counts camera openings in preferences, so each open adds one to camera_times, for
        // example from 4 to 5.
        int currentCameraTime = PreferenceUtil.getInt("SkinDetectionDataPreferenceFile", "camera_times", 0);
        int addedCameraTime = currentCameraTime + 1;
        PreferenceUtil.putInt("SkinDetectionDataPreferenceFile", "camera_times", addedCameraTime);
        setRearCamera();
    }

    public final void setRearCamera() {
        Logger.i(TAG, "setRearCamera: ");
        // if low power,don't do these
        boolean changed = CommonUtil.checkLowBattery(this, () -> {
            notifyAndSetupCamera();
        });
        if (changed) {
            Logger.i(TAG, "battery low");
            return;
        }
        setupCamera();
    }

    public final void checkCameraPermission() {
        // A false return means the permission is not granted yet; the result arrives later through
        // onPermissionResult, which opens the camera or closes the page.
        if (!PermissionCoordinatorHelper.requestCameraPermission(this, this::onPermissionResult)) {
            permissionPending = true;
            return;
        }
        openCamera();
    }

    public final void startDetection() {
        // Marks the dialog chain finished and detection wanted, enables recognition, and starts
        // the sleep timer so an idle page goes to sleep.
        allDialogsShown = true;
        pendingDetection = true;
        skinDetectController.setRecognitionEnabled(true);
        SkinMeasureSleepUtil.getInstance().startSleepTimer();
    }

    public void showPrompt(String showMessage) {
        // Removing the pending hide first gives each new prompt a full 3000 ms even when prompts
        // arrive close together.
        uiHandler.removeCallbacks(hideTextRunnable);
        otherPromptText.setText(showMessage);
        otherPromptText.setVisibility(View.VISIBLE);
        uiHandler.postDelayed(hideTextRunnable, 3000);
    }

    public final void refreshSkinTypeView() {
        // Starts in camera state when no view exists yet; otherwise the old view's isSelfType is
        // kept and the old view is removed from both containers.
        boolean isCameraState = true;
        if (skinTypeView != null) {
            if (aiTypeLayout != null) {
                aiTypeLayout.removeAllViews();
            }
            if (largeAiTypeLayout != null) {
                largeAiTypeLayout.removeAllViews();
            }
            isCameraState = skinTypeView.isSelfType();
        }

        RelativeLayout.LayoutParams preLayoutParams = (RelativeLayout.LayoutParams) preSkinEnterLayout.getLayoutParams();
        RelativeLayout.LayoutParams frontLayoutParams = (RelativeLayout.LayoutParams) startFrontSkinLayout.getLayoutParams();
        RelativeLayout.LayoutParams voiceLayoutParams = (RelativeLayout.LayoutParams) voiceLayout.getLayoutParams();
        if (largeMode) {
            skinTypeView = new AISkinTypeLargeView(this);
            if (largeAiTypeLayout == null) {
                largeAiTypeLayout = findViewById(R.id.linear_large_ai_type);
            }
            largeAiTypeLayout.addView(skinTypeView);
            ViewUtils2.setGone(aiTypeLayout);
            ViewUtils2.setVisible(largeAiTypeLayout);
            ViewUtils2.setVisible(largeHelpButton);
            ViewUtils2.setGone(helpButton);
            // Large mode uses a 98 dp pre-skin entry width, centres the front-exam button and
            // moves the voice bar to the bottom. Normal mode uses 82 dp, a 86 dp top margin and a
            // top voice bar.
            preLayoutParams.width = ScreenUiUtils.dpToPx(this, 98);
            frontLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            frontLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            frontLayoutParams.setMargins(0, 0, 0, 0);
            voiceLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            voiceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            skinTypeView = new AISkinTypeView(this);
            if (aiTypeLayout == null) {
                aiTypeLayout = findViewById(R.id.linear_ai_type);
            }
            aiTypeLayout.addView(skinTypeView);
            ViewUtils2.setGone(largeAiTypeLayout);
            ViewUtils2.setVisible(aiTypeLayout);
            ViewUtils2.setVisible(helpButton);
            ViewUtils2.setGone(largeHelpButton);
            preLayoutParams.width = ScreenUiUtils.dpToPx(this, 82);
            frontLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            frontLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            frontLayoutParams.setMargins(0, ScreenUiUtils.dpToPx(this, 86), 0, 0);
            voiceLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            voiceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        // The new view needs the listener before setTypeFromLogin, which may report a mode change
        // through it.
        skinTypeView.setChangeListener(aiSkinTypeListener);

        preSkinEnterLayout.setLayoutParams(preLayoutParams);
        startFrontSkinLayout.setLayoutParams(frontLayoutParams);
        updateReviewCardLayout();
        skinTypeView.setTypeFromLogin(isCameraState);
    }

    public final void handleIntent(SafeIntent intent) {
        View view = skinTypeView;
        // Posted to the view's queue so the type is applied after the newly built view has been
        // laid out.
        if (view == null) {
            return;
        }
        view.post(() -> applySkinTestType(intent));
    }

    public final void updateReviewCardLayout() {
        RelativeLayout.LayoutParams reviewCardLp = (RelativeLayout.LayoutParams) reviewCard.getLayoutParams();
        if (largeMode) {
            // Large portrait example: width 1080 px and 98 dp = 196 px give 1080 - 392 - 110 = 578
            // px wide and 578 × 4 / 3 = 770 px tall.
            if (isPortraitRotation()) {
                int padding = ScreenUiUtils.dpToPx(this, 98);
                int width = ScreenUiUtils.getScreenWidth();
                reviewCardLp.width = width - padding * 2 - 110;
                reviewCardLp.setMargins(0, 0, 0, 0);
                reviewCardLp.height = reviewCardLp.width * 4 / 3;
            } else {
                // Large landscape makes a square from the screen height minus 80 dp on each side.
                // Normal mode uses full width, 4:3 height and a 64 dp top margin, so 1080 px gives
                // 1440 px.
                int padding = ScreenUiUtils.dpToPx(this, 80);
                int width = ScreenUiUtils.getScreenHeight();
                reviewCardLp.width = width - padding * 2;
                reviewCardLp.setMargins(0, 0, 0, 0);
                reviewCardLp.height = reviewCardLp.width;
            }
        } else {
            reviewCardLp.width = ScreenUiUtils.getScreenWidth();
            reviewCardLp.setMargins(0, ScreenUiUtils.dpToPx(this, 64), 0, 0);
            reviewCardLp.height = reviewCardLp.width * 4 / 3;
        }
        reviewCard.setLayoutParams(reviewCardLp);
    }

    public final boolean isPortraitRotation() {
        int rotation = getDisplayRotation();
        // Rotation 0 and 2 (0° and 180°) count as portrait; 1 and 3 are landscape.
        if (rotation == 0 || rotation == 2) {
            return true;
        } else {
            return false;
        }
    }

    @HAInstrumented
    public final void onCloseVoiceClick(View v) {
        // Hides the bar and marks the prompt as shown before stopping the voice prompt and
        // reporting the close.
        ViewUtils2.setGone(voiceLayout);
        voiceLevelHelper.setPromptShown(true);
        voiceLevelHelper.stopStartVoice();
        voiceLevelHelper.reportEvent("5");
        ViewClickInstrumentation.clickOnView(v);
    }

    public final void showCourseDialog() {
        Logger.i(TAG, "showCourseDialog: ");
        AiCourseDialog dialog = AiCourseDialog.newInstance();
        // Not cancelable, so only onDismiss ends it; onDismiss records had_read_test_course so the
        // course appears only on first use.
        dialog.setCancelable(false);
        dialog.setDialogClickListener(new AiCourseDialog.OnDialogClickListener() {
            @Override
            public void onDismiss() {
                courseDialogShowing = false;
                AnalyticsReports.reportCourseDialog(1);
                PreferenceUtil.putBoolean("SkinDetectionDataPreferenceFile", "had_read_test_course", true);
                startDetection();
                skinDetectController.onPreviewStarted();
                ImageUtil.setIsStartPreview(true);
            }

            @Override
            public void startCoursePage() {
                ActivityUtils.safeStartActivity(CameraActivity.this, new SafeIntent(new Intent(CameraActivity.this, PreciseTestActivity.class)));
            }
        });
        dialog.show(getSupportFragmentManager(), "AiCourseDialog");
        // While this flag is set, updateVoiceLevel ignores volume changes. The dialog's dismiss
        // clears it and starts detection and, as showCamera would, the preview.
        courseDialogShowing = true;
    }

    public final void showStartDialogs() {
        // Chain order: unread course shows the course dialog; with local history, agreed sync
        // starts syncing and detecting, otherwise the sync dialog opens; with no history,
        // detection starts.
        if (allDialogsShown) {
            Logger.i(TAG, "has show all dialog, return.");
            return;
        }
        boolean hasLocalData = SkinDetectCloudSync.getInstance().hasLocalHistory();
        boolean hasShowCourseDialog = PreferenceUtil.getBoolean("SkinDetectionDataPreferenceFile", "had_read_test_course", false);
        boolean isCloudSync = CommonUtil.isSyncTestRecordAgreed();
        // show course dialog
        if (!hasShowCourseDialog) {
            Logger.i(TAG, "show course dialog.");
            showCourseDialog();
        } else if (hasLocalData) {
            // show sync dialog
            if (isCloudSync) {
                Logger.i(TAG, "show sync dialog, and start sync.");
                SkinDetectCloudSync.getInstance().startSync();
                startDetection();
            } else {
                Logger.i(TAG, "show sync dialog, confirm to sync.");
                showSyncDataToCloudDialog(true);
            }
        } else {
            startDetection();
        }
    }

    public static void start(Activity activity) {
        // Clears cached image data first, tags the launch with from_inner so onCreate keeps the
        // controller, and resets the dialog flag after the launch request.
        releaseImageData();
        Intent intent = new SafeIntent(new Intent(activity, CameraActivity.class));
        intent.putExtra("from_inner", "inner");
        ActivityUtils.safeStartActivityForResult(activity, intent, 153);
        allDialogsShown = false;
    }

}
