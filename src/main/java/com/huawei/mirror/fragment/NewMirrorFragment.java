/*
 * Runs a front-camera mirror screen. It connects live preview, zoom, brightness, frame (skin),
 * sunblock and snapshot views to an EasyMirrorCameraControl, and moves between live preview, a
 * frozen snapshot and a frame mode tracked by inSkin. Lifecycle callbacks lead into doResume and
 * doPause. These request camera permission, restore the saved brightness, keep the screen awake
 * and register a battery receiver; a delayed handler message releases brightness and the receiver
 * one second after a pause. Camera events come in through CameraPreviewListener, touches through
 * GestureCallback, and bus events through the @Subscribe methods. Flags such as inSkin,
 * largeScreen, frozen, frozenLarge and hidden are shared by many methods, so the order in which
 * they are set matters.
 */
package com.huawei.mirror.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.SurfaceRequest;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.bottomtab.BottomTabBase;
import com.huawei.commonlib.control.FoldScreenControl;
import com.huawei.commonlib.imagepick.ImageLocalLocalScanner;
import com.huawei.commonlib.imagepick.MediaLoadCallback;
import com.huawei.commonlib.imagepick.activity.AlbumLoaderActivity;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.PreviewGesture;
import com.huawei.easycamera.interfaces.core.IEasyCamera;
import com.huawei.easycamera.tools.HwExtraCropping;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.SystemUtils;
import com.huawei.mirror.SkinViewModel;
import com.huawei.mirror.app.R;
import com.huawei.mirror.battery.BatteryMuteInfoReceiver;
import com.huawei.mirror.control.BrightnessControl;
import com.huawei.mirror.control.SkinControl;
import com.huawei.mirror.interfaces.OnBottomActionCallBack;
import com.huawei.mirror.main.MainActivity;
import com.huawei.mirror.sound.ShutterSound;
import com.huawei.mirror.ui.BaseMirrorSwipeView;
import com.huawei.mirror.ui.BaseMirrorTopView;
import com.huawei.mirror.ui.CameraPermissionPromptView;
import com.huawei.mirror.ui.MirrorSwipeLargeView;
import com.huawei.mirror.ui.MirrorSwipeView;
import com.huawei.mirror.ui.MirrorTopLargeView;
import com.huawei.mirror.ui.MirrorTopView;
import com.huawei.mirror.ui.PreviewFrameLayout;
import com.huawei.mirror.util.GuideHelper;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwcolumnsystem.widget.HwDisplaySizeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.ActivityReadyEvent;
import unnamed.AnalyticsReporter;
import unnamed.MirrorBorderPageReporter;
import unnamed.BorderReportUtils;
import unnamed.BundleReader;
import unnamed.EasyCameraFactory;
import unnamed.ClickUtils;
import unnamed.DeviceInfo;
import unnamed.EasyPermissions;
import unnamed.FeatureSwitch;
import unnamed.FoldUtils;
import unnamed.LayoutChangeListener;
import unnamed.LayoutOffsets;
import unnamed.LoginErrorEvent;
import unnamed.LoginSuccessEvent;
import unnamed.LoginUtil;
import unnamed.MainTabStateEvent;
import unnamed.Marker;
import unnamed.MediaItem;
import unnamed.NewSnapshotControl;
import unnamed.OnViewClickListener;
import unnamed.PermissionCoordinatorHelper;
import unnamed.PositionEvent;
import unnamed.PreferenceNames;
import unnamed.PreferenceUtil;
import unnamed.PreviewFrameCache;
import unnamed.MediaLoadTask;
import unnamed.ScreenBrightnessUtil;
import unnamed.ShareHelper;
import unnamed.ShortcutUtil;
import unnamed.SlideSwitchResEvent;
import unnamed.SunblockControl;
import unnamed.SystemUiUtil;
import unnamed.TextToast;
import unnamed.UvDetectControl;
import unnamed.ViewModels;
import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;

/**
 * Implements the zoom-bar listener so that NewZoomControl can send ratio changes back here, and
 * FoldScreenControl so that the host can call updateLayout when the fold state changes.
 */
public class NewMirrorFragment extends BaseFragment
        implements NewZoomControl.OnZoomBarChangedListener, FoldScreenControl {
    // delayed message that releases brightness and battery state after pause
    private static final int MSG_RELEASE_SCREEN = 16;

    public PreviewFrameLayout previewLayout;

    public FrameLayout swipeDownContainer;

    public CardView cardView;

    public RelativeLayout bottomController;

    public RelativeLayout cardRootLayout;

    public BaseMirrorSwipeView mirrorSwipeView;

    public NewZoomControl zoomControl;

    public SkinControl skinControl;

    public UvDetectControl topControl;

    public BrightnessControl brightnessControl;

    /**
     * Real screen width taken by resetLayout on the narrow (non-large) path;
     * onStoragePermissionResult compares the current width with it to decide whether a
     * large-screen relayout is needed.
     */
    public int screenWidthSnapshot;

    /**
     * At most one receiver is held here: registerBatteryReceiver always unregisters the previous
     * one first, and unregisterBatteryReceiver sets the field back to null.
     */
    public BatteryMuteInfoReceiver batteryReceiver;

    /**
     * Card size in pixels, taken by measureCard when the preview freezes; resetSnapLayout uses
     * cardHeight / cardWidth from these as the snapshot aspect ratio.
     */
    public int cardWidth;

    public PreviewGesture previewGesture;

    public int cardHeight;

    public TextToast toastHelper;

    /**
     * Limits the zoom tip toast to one per resume: onZoomStopped sets it and doResume clears it.
     */
    public boolean zoomTipShown;

    public View animationFrame;

    public SunblockControl floatingWindow;

    public IEasyCamera easyCamera;

    public View xiahuaView;

    public ImageView photoView;

    public ImageView exitButton;

    public ObjectAnimator slideDownAnimator;

    public ObjectAnimator slideUpAnimator;

    public ImageView iconView;

    public ObjectAnimator iconAnimator;

    public float slideUpDistance;

    public float slideDownDistance;

    /**
     * Long side divided by short side of the requested preview resolution; for example 1920x1080
     * gives about 1.78, whatever the orientation.
     */
    public double previewRatio;

    public View swipeDownLayout;

    public CameraPermissionPromptView permissionPrompt;

    public FrameLayout skinLayout;

    public BottomTabBase.BottomTabDelegate bottomTabDelegate;

    public View blankView;

    /**
     * Set true by onFrozenChanged and cleared by hideShotAnimation when the capture flash starts.
     */
    public boolean shotFrozen;

    public RelativeLayout windowRoot;

    public ObjectAnimator hintAnimator;

    public String pushFrom;

    public boolean touchPhotoEnabled;

    public boolean keepScreenOn;

    public boolean showBasicDialog;

    public FragmentActivity hostActivity;

    public boolean fromOuterScreen;

    /**
     * Counts automatic repeats of the slide-up hint within one startSlideHintAnimation run; the
     * end listener stops repeating at 10.
     */
    public int keepOnCount;

    public boolean albumOpened;

    public SkinViewModel skinViewModel;

    public View saveTopView;

    public BaseMirrorTopView topView;

    public EasyMirrorCameraControl cameraControl;

    public FrameLayout frameTopContainer;

    public TextureView previewTexture;

    public FrameLayout frameStartContainer;

    public ImageView blurImage;

    public FrameLayout frameEndContainer;

    /**
     * Owns the snapshot view, album thumbnail and frame-mode buttons; it is final and exists
     * before any view is bound, so refreshTopView and refreshSwipeView can query it at any time.
     */
    public final NewSnapshotControl frameTracker = new NewSnapshotControl();

    /**
     * Stored under "mirror_need_show_anim"; the first swipe, slide-up or slide end clears it, and
     * after that the hint animation no longer starts or repeats.
     */
    public boolean needShowAnim = true;

    /**
     * Number of stops while the hint was still needed, saved under "mirror_animation_times"; once
     * it reaches 3, startSlideHintAnimation no longer starts the hint.
     */
    public int animationTimes = 0;

    /**
     * Copy of the fragment's hidden state from onHiddenChanged; doResume, refreshCardBackground
     * and showPermissionPrompt's deferral read it.
     */
    public boolean hidden = false;

    public RelativeLayout linearRoot = null;

    public FrameLayout mainRoot = null;

    public FrameLayout dragLayout = null;

    public ImageView previewShotView = null;

    /**
     * Passed to the skin-detect guide and cleared by showWeatherGuide after use; enterSkinMode and
     * checkPermissionAndStart set it before a guide is shown.
     */
    public boolean guidePending = false;

    public View slideUpView = null;

    public FrameLayout swipeDownView = null;

    /**
     * Cleared while the battery receiver reports mute and set again on release; while true with a
     * frozen-only preview and face detection on, brightness steps go to the torch instead of the
     * screen.
     */
    public boolean brightnessAuto = true;

    /**
     * While false, the next onZoomStopped call only sets it back to true and shows no tip.
     */
    public boolean zoomStopEnabled = true;

    /**
     * While true, onHiddenChanged does not post doResume when the fragment becomes visible.
     */
    public boolean expandedMode = false;

    /**
     * True while the frame mode is shown: enterPhotoPreview sets it and enterSkinMode clears it.
     * Many layout and visibility methods return early or branch on it.
     */
    public boolean inSkin = false;

    /**
     * Makes doResume load the cloud tab once; checkPreSkinChanged clears it when device support
     * changes, so the next resume loads it again.
     */
    public boolean cloudTabLoaded = false;

    /**
     * Device support state recorded by loadCloudTab; checkPreSkinChanged compares the live value
     * against it.
     */
    public boolean preSkinSupported = false;

    /**
     * Freeze state from onFreezeStateChanged. showCameraBlur also reads and clears it, so one blur
     * that arrives while frozen is dropped.
     */
    public boolean frozen = false;

    /**
     * Keeps checkPermissionNeeded from starting a second camera request while one is in flight;
     * the result handler and doPause clear it.
     */
    public boolean permissionRequesting = false;

    /**
     * Set when showPermissionPop has to wait because the fragment is hidden or in frame mode;
     * showPendingPop tries again later.
     */
    public boolean popPending = false;

    public boolean shotShowing = false;

    /**
     * Chain of keep-screen-on timers: startSleepTimer posts sleepRunnable after 80 s, which starts
     * face detection and posts detectRunnable for 10 s later, which lets the screen turn off.
     */
    public Runnable sleepRunnable = () -> startDetectionTimer();

    public Runnable detectRunnable = () -> closeScreenOn();

    /**
     * Set when a camera request returns with both lists empty; it blocks requestCameraPermission
     * until onStop clears it.
     */
    public boolean permissionDenied = false;

    /**
     * wideLayout comes from the device and foldable checks, and largeScreen from the
     * expanded-screen check; updateDisplayFlags sets both. frozenLarge is largeScreen captured at
     * the moment the preview froze.
     */
    public boolean wideLayout = false;

    public boolean largeScreen = false;

    public boolean frozenLarge = false;

    public final BrightnessControl.OnBrightnessBarChangedListener brightnessListener =
            new BrightnessControl.OnBrightnessBarChangedListener() {
                @Override
                public boolean onBrightnessChanged(boolean increase) {
                    if (increase) {
                        AnalyticsReporter.recordEvent("light_up", "10", "01", "01_03");
                    } else {
                        AnalyticsReporter.recordEvent("light_down", "10", "01", "01_02");
                    }
                    // Either drives the torch through the camera control or steps screen
                    // brightness by 0.1; see adjustBrightness.
                    adjustBrightness(increase);
                    return true;
                }

                @Override
                public boolean onBrightnessValueChanged(float value) {
                    Logger.d("MirrorFragment_", "onBrightnessValueChanged : " + value);
                    setBrightness(value);
                    return false;
                }

                @Override
                public void onBrightnessValueChangeStopped(float value) {
                }

                @Override
                public void onBrightnessControlVisible(boolean visible) {
                    // Hides the zoom bar whenever the brightness bar appears, so only one slider
                    // is shown at a time.
                    if (zoomControl != null && visible) {
                        zoomControl.hide();
                    }
                }
            };

    public final ISnapshotListener snapshotListener = new ISnapshotListener() {
        @Override
        public void clickAlbum() {
            // Hides the restored outer-screen shot and clears its cache before the album opens, so
            // the shot does not come back on return.
            hidePreviewShot();
            FragmentActivity fragmentActivity = NewMirrorFragment.this.getActivity();
            if (fragmentActivity != null) {
                AlbumLoaderActivity.launch(fragmentActivity, false, false);
            }
            albumOpened = true;
        }

        @Override
        public void clickShare() {
            // Share and save use the same path; the flag only decides whether a share intent is
            // sent after the image is written.
            savePhoto(true);
            hidePreviewShot();
        }

        @Override
        public void clickSave() {
            savePhoto(false);
            hidePreviewShot();
        }
    };

    public final NewZoomControl.OnDotListener zoomDotListener = new NewZoomControl.OnDotListener() {
        @Override
        public void zoomUp() {
            AnalyticsReporter.recordEvent("2005", "10", "03", "03_01");
        }

        @Override
        public void zoomDown() {
            AnalyticsReporter.recordEvent("2005", "10", "03", "03_02");
        }
    };

    /**
     * Handler built from a Callback on the thread that constructs the fragment; handleMessage
     * handles the delayed release message, and it also runs the keep-screen-on runnables.
     */
    public final Handler uiHandler = new Handler(this::handleMessage);

    public final PreviewGesture.Callback gestureCallback = new GestureCallback();

    /**
     * Registered on windowRoot in onViewCreated and removed in onDestroy; every layout change of
     * that view posts a card background refresh.
     */
    public LayoutChangeListener layoutChangeListener = new LayoutChangeListener() {
        @Override
        public void onLayoutChanged(View view, int width, int height) {
            postLayoutUpdate();
        }
    };

    /**
     * Frame-mode request read from the launch intent by readFrameIntent; onResume uses it to enter
     * frame mode at framePosition and then resets both.
     */
    public boolean pendingFrameMode = false;

    public int framePosition = 0;

    /**
     * Together with showBasicDialog and permissionRequesting, this decides whether
     * checkPermissionNeeded asks for the camera; onPermissionGranted sets it.
     */
    public boolean needPermission = true;

    public final OnBottomActionCallBack bottomActionCallBack =
            new OnBottomActionCallBack() {
                @Override
                public void onBKEnter() {
                    // A frozen preview is restarted first, so frame mode opens over a live camera
                    // rather than a stale snapshot.
                    if (frozen) {
                        Logger.i("MirrorFragment_", "mirror is frozen! cancel preview frozen!");
                        restartPreview();
                    }
                    enterPhotoPreview(0, "");
                    BorderReportUtils.reportBorderAccess();
                    // Posted so that the camera control sees mainRoot after enterPhotoPreview's
                    // layout changes have been applied.
                    cardView.post(() -> applyScreenChange());
                }

                @Override
                public void onTakePhoto() {
                    // hintAnimator is created by startSlideHintAnimation during onResume, so this
                    // callback relies on onResume having run.
                    hintAnimator.cancel();
                    if (cameraControl != null) {
                        hideBottomController();
                        ViewUtils2.setGone(bottomController);
                        reportTakePhoto(false);
                        cameraControl.reportCurrentState();
                    }
                }

                public final void applyScreenChange() {
                    if (cameraControl != null) {
                        cameraControl.onScreenChange(mainRoot);
                    }
                }
            };

    /**
     * Always returns true, which marks every message as handled; only MSG_RELEASE_SCREEN leads to
     * any action.
     */
    private boolean handleMessage(Message message) {
        Logger.d("MirrorFragment_", "handleMessage msg:" + message.what);
        if (message.what == MSG_RELEASE_SCREEN) {
            resetBrightnessAndTimers();
        }
        return true;
    }

    /**
     * Receives the local image scan on a background thread and moves the result to the UI thread
     * before touching views.
     */
    public class MediaScanCallback implements MediaLoadCallback {
        @Override
        public void loadMediaSuccess(final List<MediaItem> photos) {
            runOnUiThread(() -> saveLatestMediaPath(photos));
        }

        /**
         * Takes the path of the first item the scanner returned; an empty list sends "" to
         * updateAlbumPreview.
         */
        private void saveLatestMediaPath(List<MediaItem> photos) {
            String mediaPath = "";
            if (!photos.isEmpty()) {
                mediaPath = photos.get(0).getPath();
            }
            frameTracker.updateAlbumPreview(mediaPath);
        }
    }

    /**
     * The scan runs on the background pool; its only result is the album thumbnail update in
     * MediaScanCallback.
     */
    private void startScannerTask() {
        Logger.i("MirrorFragment_", "startScannerTask");
        ThreadPoolUtil.backgroundSubmit(new MediaLoadTask(new ImageLocalLocalScanner(getActivity()),
                null, new MediaScanCallback(), false));
    }

    private void checkPermissionNeeded() {
        Logger.i("MirrorFragment_",
                "isNeedPermission: " + needPermission + ",isShowBasic: " + showBasicDialog + ",isPermssionRequesting: "
                        + permissionRequesting);
        // All three must hold: permission still wanted, no basic dialog showing, and no request
        // already in flight.
        if (needPermission && !showBasicDialog && !permissionRequesting) {
            requestCameraPermission();
        }
    }

    /**
     * Pauses the camera and clears permissionRequesting so the next resume may ask again. It stops
     * the keep-on timers and schedules the brightness and battery release for one second later
     * instead of running it at once.
     */
    private void doPause() {
        Logger.i("MirrorFragment_", "doPause begin");
        if (cameraControl != null) {
            cameraControl.onPause();
        }
        permissionRequesting = false;
        closeScreenOn();
        // doResume removes this message, so a pause followed by a resume within 1000 ms keeps the
        // current brightness and battery receiver.
        uiHandler.sendEmptyMessageDelayed(MSG_RELEASE_SCREEN, 1000L);
        Logger.i("MirrorFragment_", "doPause end");
        if (skinControl != null) {
            skinControl.cancelPendingCallbacks();
        }
    }

    /**
     * Cancels the pending release before any early return, so even a hidden or invisible fragment
     * keeps its brightness on a quick return.
     */
    private void doResume() {
        Logger.i("MirrorFragment_", "doResume begin");
        uiHandler.removeMessages(MSG_RELEASE_SCREEN);
        // Nothing after this point runs unless the fragment is added, has a visible view and is
        // not hidden; onHiddenChanged posts this method again when the fragment is shown.
        if (!isAdded() || getView() == null || getContext() == null || hidden || getView().getVisibility() != View.VISIBLE) {
            return;
        }
        hidePermissionPrompt();
        Logger.i("MirrorFragment_", "isFoldProduct:" + FoldUtils.isFoldProduct());
        // Requested before controls are built; the permission result calls doResume again, so the
        // rest of this method can run twice.
        checkPermissionNeeded();
        zoomTipShown = false;
        restoreBrightness();
        initControls();
        // Top tabs load only after terms are signed. The first resume loads the cloud tab, and
        // later resumes only restart a pending GIF in the top control.
        if (TermsManager.isHasSign()) {
            checkPreSkinChanged();
            if (!cloudTabLoaded) {
                cloudTabLoaded = true;
                loadCloudTab();
            } else {
                topControl.resumeGifIfPending();
            }
        }
        // initSkinView creates skinControl and photoView, which setPreviewVisible below and
        // setControlsVisible depend on.
        initSkinView();
        frameTracker.hideSnapshot();
        setPreviewVisible(true);
        // Starts the 80-second sleep timer; touches and detected faces restart it through
        // wakeUpScreen.
        wakeUpScreen();
        registerBatteryReceiver();
        showPreviewShot();
        Logger.i("MirrorFragment_", "doResume end");
        // Retries a permission pop that was held back while the fragment was hidden or in frame
        // mode.
        showPendingPop();
    }

    /**
     * -1.0 is the "never saved" marker; in that case 0.6 is used, so the first launch opens at 60%
     * window brightness.
     */
    public final void restoreBrightness() {
        float brightness = SPStoreUtil.getFloat(PreferenceNames.DEFAULT_PREFERENCES_NAME, "sBrightnessKey", -1.0f);
        if (brightness == -1.0f) {
            brightness = 0.6f;
        }
        ScreenBrightnessUtil.setScreenBrightness(getActivity(), brightness);
    }

    /**
     * Stores height/width as the preview aspect; a 1440x1080 resolution gives 0.75 before the
     * layout is reset.
     */
    public final void applyAspectRatio(Size size) {
        previewLayout.setAspectRatio((size.getHeight() * 1.0) / size.getWidth());
        resetLayout();
    }

    /**
     * Binds the views and builds the camera pipeline. The top and swipe views are created first
     * because SunblockControl and the controls bind to topView. cameraControl is created here, so
     * onViewCreated can attach its preview callback only after this method.
     */
    public final void initViews() {
        Logger.i("MirrorFragment_", "initializeSomeViews");
        if (getActivity() == null || getView() == null) {
            return;
        }
        refreshTopView();
        refreshSwipeView();
        cardView = getView().findViewById(R.id.mirror_card);
        cardRootLayout = getView().findViewById(R.id.rl_card_view);
        RelativeLayout.LayoutParams cardRootLayoutParams = (RelativeLayout.LayoutParams) cardRootLayout.getLayoutParams();
        // Places the card below the status bar; enterPhotoPreview sets this margin to 0 and
        // enterSkinMode restores it.
        cardRootLayoutParams.topMargin = SystemUiUtil.getStatusBarHeight(getActivity());
        saveTopView = getView().findViewById(R.id.mirror_save_top);
        postLayoutUpdate();
        previewLayout = getView().findViewById(R.id.camera_preview_layout);
        previewTexture = getView().findViewById(R.id.camera_preview);
        easyCamera = EasyCameraFactory.createFront(getContext(), this);
        cameraControl = new EasyMirrorCameraControl(easyCamera, previewTexture);
        blurImage = getView().findViewById(R.id.camera_blur);
        animationFrame = getView().findViewById(R.id.animation_frame);
        mainRoot = getView().findViewById(R.id.main_root);
        dragLayout = getView().findViewById(R.id.drag_layout);
        linearRoot = getView().findViewById(R.id.linear_root);
        permissionPrompt = getView().findViewById(R.id.permission_prompt_layout);
        windowRoot = getView().findViewById(R.id.relate_window);
        frameTracker.bindViews(getView(), snapshotListener);

        // The floating sunblock control routes its icon click to onStartSunblock through
        // onSlideIconClick.
        floatingWindow = new SunblockControl(getActivity(), getView(), view -> onSlideIconClick(view));
        floatingWindow.bindWeatherButton(topView);
        permissionPrompt.setOuterFragment(this);

        // Zoom setup waits for the first layout pass of previewLayout.
        observeLayout();
        initSlideAndSwipe();
        previewShotView = getView().findViewById(R.id.iv_oneshot_preview);
        exitButton = getView().findViewById(R.id.photo_exit);
        ViewUtils2.setClickCallback(exitButton, new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                restartPreview();
            }
        });

        ViewUtils2.setClickCallback(previewShotView, new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Tapping the restored outer-screen shot drops it and runs a full resume so the
                // live preview takes its place.
                hidePreviewShot();
                doResume();
            }
        });
    }

    /**
     * Creates a new hint animator on each call, resets the repeat count and attaches a listener
     * that restarts the hint after a 2000 ms delay while it is still wanted and visible, up to 10
     * repeats. The first start is skipped on large screens, after three counted stops, or when the
     * hint view is hidden.
     */
    public final void startSlideHintAnimation() {
        LayoutOffsets.prepare(getContext());
        hintAnimator = LayoutOffsets.createSlideUpAnimator(slideUpView, 1000L);

        keepOnCount = 0;
        hintAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (needShowAnim && ViewUtils2.isVisible(slideUpView) && keepOnCount < 10) {
                    hintAnimator.setStartDelay(2000L);
                    hintAnimator.start();
                    keepOnCount++;
                    Logger.d("MirrorFragment_",
                            " ivSlideUp.startAnimation count" + keepOnCount + needShowAnim);
                }
            }
        });

        if (largeScreen) {
            Logger.i("MirrorFragment_", "AG Collapse Expand Need Not SlideAndSwipeAnim!");
            return;
        }
        if (!needShowAnim || animationTimes >= 3 || !ViewUtils2.isVisible(slideUpView)) {
            return;
        }

        hintAnimator.start();
    }

    public final void initZoomControl() {
        // The zoom control is created once. The camera-info callback is added on every call, so
        // onCameraInfoReady can run again and rebind the zoom bar.
        if (zoomControl == null) {
            zoomControl = new NewZoomControl(this);
        }

        easyCamera.getCameraInfo().addResultCallback(cameraInfo -> onCameraInfoReady(cameraInfo));
    }

    /**
     * Frame mode keeps its own controls, so nothing changes here. A wide layout first rebuilds the
     * top and swipe views for the current size class; a large screen stops after that, and all
     * other cases fade out the bottom options.
     */
    public final void refreshControlsState() {
        if (inSkin) {
            Logger.i("MirrorFragment_", "setSlideBottomOptVisible isInSkin");
            return;
        }
        if (wideLayout) {
            refreshTopView();
            refreshSwipeView();
            if (largeScreen) {
                return;
            }
        }
        hideBottomOptions();
    }

    public boolean isZoomSupported() {
        return false;
    }

    /**
     * MATCH_PARENT takes the measured pixel size; otherwise the layout-params value is used.
     * Called before the frozen layout changes the card, so resetSnapLayout receives the pre-freeze
     * shape.
     */
    public final void measureCard() {
        RelativeLayout.LayoutParams cardLp = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        if (cardLp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            cardWidth = cardView.getMeasuredWidth();
        } else {
            cardWidth = cardLp.width;
        }
        if (cardLp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            cardHeight = cardView.getMeasuredHeight();
        } else {
            cardHeight = cardLp.height;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mirror_easy_main;
    }

    /**
     * Used by onStart to rebuild the camera surface. All four conditions must hold: camera
     * granted, storage not granted, a camera control present, and MainActivity not at the top of
     * the running task.
     */
    public final boolean canAutoStartPreview() {
        return EasyPermissions.hasPermission(hostActivity, Manifest.permission.CAMERA)
                && !EasyPermissions.hasPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && cameraControl != null
                && !StringUtils.isEqual(getTopActivityClassName(), MainActivity.class.getName());
    }

    /**
     * Touches on the whole screen are held back while the shot's flash (hideShotAnimation) runs:
     * the flash frame is seen only then.
     */
    public boolean shouldInterceptTouch() {
        return animationFrame != null && animationFrame.getAlpha() > 0f;
    }

    /**
     * Any touch while resumed keeps the screen on and restarts the sleep countdown.
     */
    public void onDispatchTouchEvent() {
        if (!isResumed()) {
            return;
        }
        Logger.i("MirrorFragment_", "keep on: onDispatchTouchEvent");
        wakeUpScreen();
    }

    /**
     * Clears the blur first. If the outer-screen shot is showing, it hides the shot and resumes;
     * otherwise the camera control's current state is reported.
     */
    public final void restartPreview() {
        clearBlurAndFrame();

        boolean snapshotShown = previewShotView != null && previewShotView.getVisibility() == View.VISIBLE;
        if (snapshotShown) {
            hidePreviewShot();
            doResume();
        } else if (cameraControl != null) {
            cameraControl.reportCurrentState();
        }
    }

    public final void hideBottomController() {
        ViewUtils2.setGone(bottomController);
    }

    /**
     * Exactly one of the two sets is visible after the call: swipe mode shows the swipe-down
     * layout and its close view, and the other mode shows only the slide-up hint.
     */
    public final void switchSlideViews(boolean swipeMode) {
        if (swipeMode) {
            ViewUtils2.setGone(slideUpView);
            ViewUtils2.setVisible(swipeDownLayout);
            ViewUtils2.setVisible(xiahuaView);
        } else {
            ViewUtils2.setGone(swipeDownLayout);
            ViewUtils2.setGone(xiahuaView);
            ViewUtils2.setVisible(slideUpView);
        }
    }

    public final void hideBottomOptions() {
        ViewVisibilityUtil.hideView(bottomController);
    }

    /**
     * Only checks once the cloud tab has loaded. A change in device support clears cloudTabLoaded,
     * so doResume or onBeInfoViewEvent loads the tab again; the return value tells the caller
     * whether that happened.
     */
    public final boolean checkPreSkinChanged() {
        boolean preSkinChanged = false;
        if (cloudTabLoaded) {
            if (preSkinSupported != DeviceInfo.isFrontExamSupported()) {
                preSkinChanged = true;
                cloudTabLoaded = false;
                Logger.i("MirrorFragment_", "support PreSkin state changed! reload top views!");
            }
        }
        return preSkinChanged;
    }

    public final void showGuideHelper() {
        GuideHelper.getInstance().showFrameGuide(mirrorSwipeView);
    }

    /**
     * Card layout treats previewing and a visible snapshot the same way, and passes the frozen
     * size class so a layout frozen on one size class stays consistent. The skin background is
     * applied only when the fragment is shown.
     */
    public final void refreshCardBackground() {
        LayoutOffsets.applyLayout(getContext(), cardView, saveTopView, inSkin, largeScreen,
                isCameraPreviewing() || frameTracker.isSnapshotVisible(), frozenLarge);

        if (skinControl == null || hidden || !ViewUtils2.isVisible(getView())) {
            return;
        }
        skinControl.setSkinBackground(skinViewModel.getDrawableLiveData().getValue());
    }

    /**
     * Posted so the refresh runs after the current layout pass; it does nothing until initViews
     * has bound cardView.
     */
    public final void postLayoutUpdate() {
        View view = cardView;
        if (view == null) {
            return;
        }
        view.post(() -> refreshCardBackground());
    }

    /**
     * While frozen, an incoming blur is dropped and the frozen flag is cleared, so only the first
     * blur after a freeze is skipped. A null bitmap leaves the blur view unchanged.
     */
    public final void showCameraBlur(Bitmap bitmap) {

        if (frozen) {
            Logger.i("MirrorFragment_", "still freeze screen, blurImage set hide.");
            blurImage.setVisibility(View.GONE);
            frozen = false;
            return;
        }
        if (null != bitmap) {
            // Stops any running fade and resets alpha so an earlier hide animation cannot leave
            // the new blur transparent.
            blurImage.clearAnimation();
            blurImage.setVisibility(View.VISIBLE);
            blurImage.setAlpha(1f);

            blurImage.setImageBitmap(bitmap);
            Logger.i("MirrorFragment_", "show camera blur.");
        }
    }

    public final void unfreezeAfterAnimation() {
        setPreviewVisible(true);
    }

    public final void setPreviewVisible(boolean show) {
        setControlsVisible(show, false, false);
    }

    /**
     * Result of the camera permission request. Empty granted and denied lists together mark the
     * request as refused without an answer, and further requests are blocked until onStop. When
     * the camera is granted, the fragment resumes and activates the camera control (onCameraDenied
     * calls activate); otherwise the refusal is saved so requestCameraPermission shows the prompt
     * instead of asking again.
     */
    public final void onCameraPermissionResult(
            boolean isGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
        Logger.i("MirrorFragment_",
                "granted list: " + ArrayUtils.listToString(grantedPermissions, " ") + " denied list\uff1a "
                        + ArrayUtils.listToString(deniedPermissions, " "));
        if (ArrayUtils.isEmpty(grantedPermissions) && ArrayUtils.isEmpty(deniedPermissions)) {
            Logger.w("MirrorFragment_", "denied permission req");
            permissionDenied = true;
        }

        permissionRequesting = false;

        // The camera appearing in either list means the camera request itself got an answer, so
        // the guide pop may follow; otherwise the storage branch below runs.
        if (grantedPermissions.contains(Manifest.permission.CAMERA) || deniedPermissions.contains(Manifest.permission.CAMERA)) {
            if (FeatureSwitch.isPopupEnabled() || EasyPermissions.hasPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionPop();
            }
        } else {
            if (FeatureSwitch.isNewLayoutDisabled() && EasyPermissions.hasPermission(hostActivity, Manifest.permission.CAMERA)
                    && EasyPermissions.hasPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionPop();
            }
            if (EasyPermissions.hasPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStorageAccess();
                // Relies on cameraControl being set, which initViews does before any permission
                // request can return.
                cameraControl.reportFreezeState(false);
            }
        }

        if (EasyPermissions.hasPermission(hostActivity, Manifest.permission.CAMERA)) {
            doResume();
            onCameraDenied();
        } else {
            // Saved so later resumes show the in-page prompt rather than a system request that
            // would be refused.
            SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME, "has_refused_camera_key", true);
            onPermissionPromptShown();
        }
    }

    public void setNeedPermission(boolean isNeedPermission) {
        Logger.i("MirrorFragment_", "setIsNeedPermission\uff1a" + isNeedPermission);
        needPermission = isNeedPermission;
    }

    /**
     * Shows or hides the whole preview UI in one place. Both paths need topControl and photoView,
     * and the hiding path also needs skinControl. When shown in frame mode, only the skin controls
     * appear. changeTabsMargin also moves the drag layout for the tabs, and isSnapShot leaves the
     * zoom bar alone and hides the bottom controller with the slide animation.
     */
    public final void setControlsVisible(boolean visible, boolean changeTabsMargin, boolean isSnapShot) {
        BottomTabBase bottomTab = null;
        if (bottomTabDelegate != null) {
            bottomTab = bottomTabDelegate.getBottomTab();
        }

        if (topControl == null) {
            Logger.w("MirrorFragment_", "top control has not init");
            return;
        }

        // Clears any frame-mode background from the photo view; onFrozenChanged sets it again
        // after this call when a frozen frame needs it.
        photoView.setBackground(null);

        if (visible) {
            if (inSkin) {
                skinControl.show();
                return;
            }

            if (floatingWindow != null) {
                floatingWindow.updateSunblockVisibility(visible);
            }

            if (zoomControl != null && !isSnapShot) {
                zoomControl.show();
            }
            topControl.show();

            if (bottomTab != null) {
                bottomTab.initTabs(true, false, changeTabsMargin);
                if (changeTabsMargin) {
                    setBottomMargin(false);
                }
            }
            SystemUiUtil.showStatusBar(getWindow());
            refreshControlsState();
        } else {

            if (floatingWindow != null) {
                floatingWindow.updateSunblockVisibility(visible);
            }

            if (zoomControl != null && !isSnapShot) {
                zoomControl.hide();
            }

            topControl.hide();

            if (bottomTab != null) {
                bottomTab.initTabs(false, false, changeTabsMargin);
                if (changeTabsMargin) {
                    setBottomMargin(true);
                }
            }
            SystemUiUtil.hideFullscreenFlags(getWindow());
            // The hiding method depends on layout: the large screen hides its end panel, a
            // snapshot slides the bottom bar away, and any other case simply removes it.
            if (largeScreen) {
                ViewUtils2.setGone(frameEndContainer);
            } else if (isSnapShot) {
                slideAnimationUp();
            } else {
                hideBottomController();
            }

            skinControl.hide();
        }
    }

    /**
     * Starts the album scan whatever the answer is. On a large screen it also relayouts when the
     * real width differs from the one resetLayout last recorded.
     */
    public final void onStoragePermissionResult(
            boolean isGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
        Logger.i("MirrorFragment_", "granted WRITE_EXTERNAL_STORAGE: " + isGranted);
        requestStorageAccess();
        cameraControl.reportFreezeState(false);
        if (largeScreen && screenWidthSnapshot
                != ScreenUiUtils.getRealScreenWidth(getActivity())) {
            resetLayout();
        }
    }

    /**
     * Large screens show the frame guide on the swipe view; otherwise showArrow picks the delayed
     * variant with a 0 ms delay instead of the immediate one.
     */
    public final void showSwipeGuide(boolean showArrow) {
        if (largeScreen) {
            showGuideHelper();
        } else if (showArrow) {
            GuideHelper.getInstance().showSwipeGuideDelayed(slideUpView, 0L);
        } else {
            GuideHelper.getInstance().showSwipeGuide(slideUpView);
        }
    }

    public final void onSunblockPermissionResult(
            boolean isGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
        if (isGranted) {
            onStartSunblock();
        }
    }

    /**
     * Restores a frame handed over from the outer screen only once: the flag is cleared, the
     * camera control receives the cached bytes, size and rotation, and the live preview is hidden
     * behind the bitmap. Any other case drops a visible shot.
     */
    public final void showPreviewShot() {
        Bitmap shotBitmap = PreviewFrameCache.getInstance().getBitmap();
        if (fromOuterScreen && shotBitmap != null) {

            fromOuterScreen = false;
            if (cameraControl != null) {
                byte[] bytes = PreviewFrameCache.getInstance().getBytes();
                int rotation = PreviewFrameCache.getInstance().getRotation();
                cameraControl.restoreFrozenFrame(bytes, shotBitmap.getWidth(), shotBitmap.getHeight(), rotation);
            }

            Logger.i("MirrorFragment_", "show preview shot");
            previewLayout.setVisibility(View.GONE);
            if (previewShotView != null) {
                shotShowing = true;
                previewShotView.setImageBitmap(shotBitmap);
                previewShotView.setVisibility(View.VISIBLE);
            }
        } else {
            shotShowing = false;
            hidePreviewShot();
        }
    }

    /**
     * Runs when the capture flash ends; it returns early when cameraControl is missing or active.
     * Otherwise it restores controls outside frame mode and reports that the preview is no longer
     * frozen.
     */
    public final void onSnapAnimationEnd() {
        if (cameraControl == null || cameraControl.isActive()) {
            return;
        }

        if (!inSkin) {
            refreshControlsState();
        }
        cameraControl.reportFreezeState(false);
    }

    /**
     * Shows the in-page prompt only while camera permission is missing, and only from INVISIBLE or
     * GONE.
     */
    public final void showPermissionPrompt() {
        if (EasyPermissions.hasPermission(hostActivity, Manifest.permission.CAMERA)) {
            return;
        }

        if ((permissionPrompt.getVisibility() == View.INVISIBLE || permissionPrompt.getVisibility() == View.GONE)) {

            permissionPrompt.setVisibility(View.VISIBLE);
        }
    }

    public void onPermissionPromptShown() {
        showPermissionPrompt();
    }

    @HAInstrumented
    public final void onSkinExitClick(View view) {
        // enterSkinMode clears inSkin, so this exit button leaves frame mode.
        enterSkinMode();
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Shows the skin-detect guide when needed and shows the swipe guide after it is dismissed;
     * otherwise the swipe guide appears directly. guidePending is used once and cleared. If both
     * guides are already done, the skin-detect guide is called again with guidePending now false.
     */
    public final void showWeatherGuide() {
        if (GuideHelper.getInstance().isSkinDetectGuideNeeded()) {
            GuideHelper.getInstance().showSkinDetectGuide(topView.getPreDetectSkin(), guidePending);
            GuideHelper.getInstance().setOnPreDetectGuideDismissListener(() -> onPreDetectGuideDismissed());
        } else {
            showSwipeGuide(false);
        }
        guidePending = false;

        if (GuideHelper.getInstance().isSkinAndSwipeGuideDone()) {
            GuideHelper.getInstance().showSkinDetectGuide(topView.getPreDetectSkin(), guidePending);
        }
    }

    @HAInstrumented
    public final void onSlideIconClick(View view) {
        onStartSunblock();
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * The toast helper is created on first use and reused afterwards.
     */
    public final void showToast(String timeTip) {
        if (toastHelper == null) {
            toastHelper = new TextToast(getActivity());
        }
        toastHelper.showMessage(timeTip);
    }

    /**
     * In full screen the root has no top margin; otherwise it has a status-bar top margin only in
     * frame mode, because the normal layout already offsets the card by the status bar.
     */
    public final void registerWindow() {
        if (mainRoot == null) {
            return;
        }
        boolean isFullScreen = FoldUtils.isFullScreen(getActivity());
        Logger.i("MirrorFragment_", "registerWindow switch:" + isFullScreen + ", inSkin:" + inSkin);
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) mainRoot.getLayoutParams();
        if (isFullScreen) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, inSkin ? SystemUiUtil.getStatusBarHeight(getContext()) : 0, 0, 0);
        }
        mainRoot.setLayoutParams(layoutParams);
    }

    public final void onCameraInfoReady(CameraInfo cameraInfo) {
        if (cameraInfo == null || getView() == null) {
            return;
        }
        // The first-show behaviour is used only when no restored shot, frame mode or snapshot
        // covers the preview.
        zoomControl.setFirstShow(!shotShowing && !inSkin && !frameTracker.isSnapshotVisible());
        zoomControl.bindViews(getView(), cameraInfo);
        zoomControl.onDeviceStateChanged(largeScreen);
        zoomControl.setZoomButton(topView.getMirrorZoom());
        zoomControl.setListener(this);
        zoomControl.setOnDotListener(zoomDotListener);
    }

    /**
     * Starts the swipe layout animator, which is created once, and removes the blank spacer that
     * slideAnimationUp showed.
     */
    public final void showSlideIcon() {
        if (slideUpAnimator == null) {
            slideUpAnimator = ObjectAnimator.ofFloat(swipeDownLayout, "translationY", 0f, 0f);
        }
        ViewUtils2.setGone(blankView);

        slideUpAnimator.start();
    }

    /**
     * Places the exit button under the status bar unless the window is full screen, where the
     * margin is 0.
     */
    public final void updateTopMargin() {
        if (exitButton == null) {
            return;
        }

        Context context = getContext();
        ViewGroup.MarginLayoutParams exitParams =
                CastUtils.cast(exitButton.getLayoutParams(), ViewGroup.MarginLayoutParams.class);
        int statusBarHeight = 0;
        if (!FoldUtils.isFullScreen(context)) {
            statusBarHeight = SystemUiUtil.getStatusBarHeight(context);
        }
        exitParams.topMargin = statusBarHeight;
    }

    /**
     * Chains two animations: the swipe layout drops by 45dp in 150 ms, then the bottom controller
     * hides and the icon appears. At the same time the icon moves from 105dp above to its place in
     * 350 ms and is removed when done. Both animators are built once, with distances read on first
     * use. If a needed view is missing, the bottom controller is hidden with no animation.
     */
    public final void slideAnimationUp() {

        if (largeScreen) {
            Logger.i("MirrorFragment_", "AG Expand need not swipe slide animation up!");
            return;
        }

        if (swipeDownLayout == null || blankView == null || iconView == null) {
            hideBottomController();
            return;
        }
        Logger.i("MirrorFragment_", "slideAnimationUp()");
        if (slideDownAnimator == null) {
            slideDownDistance = hostActivity.getResources().getDimensionPixelOffset(R.dimen.ui_45_dp);
            slideDownAnimator = ObjectAnimator.ofFloat(swipeDownLayout, "translationY", 0f, slideDownDistance);
            slideDownAnimator.setDuration(150L);
            slideDownAnimator.setInterpolator(new AccelerateInterpolator());
            slideDownAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    Logger.i("MirrorFragment_", "slideAnimationUp onAnimationEnd");
                    hideBottomController();
                    ViewUtils2.setVisible(iconView);
                    showSlideIcon();
                }
            });
        }
        ViewUtils2.setVisible(blankView);

        slideDownAnimator.start();

        if (iconAnimator == null) {
            slideUpDistance = hostActivity.getResources().getDimensionPixelOffset(R.dimen.ui_105_dp);
            iconAnimator = ObjectAnimator.ofFloat(iconView, "translationY", -slideUpDistance, 0f);

            iconAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            iconAnimator.setDuration(350L);
            iconAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    Logger.i("MirrorFragment_", "slideIconAnimation onAnimationEnd");
                    ViewUtils2.setGone(iconView);
                }
            });
        }

        iconAnimator.start();
    }

    /**
     * A mute report from the battery receiver turns off auto brightness and the torch and shows
     * the low-battery tip; an unmute turns auto brightness back on and, if the camera is active,
     * the torch.
     */
    public final void onBatteryMuteChanged(boolean isMute) {
        brightnessAuto = !isMute;
        if (cameraControl != null && cameraControl.isActive()) {
            cameraControl.enableTorch(!isMute);
        }

        if (isMute) {
            showToast(getResources().getString(R.string.Dialog_FlashOff_BatteryLowTips));
        }
    }

    /**
     * Fast repeated taps are ignored. With storage permission, a cached outer-screen frame is
     * saved from the cache; otherwise a new snapshot is taken. Either path then plays the flash
     * and offers a shortcut 300 ms later. Without permission, only a storage request starts, and
     * its handler just logs, so the user must tap again. The analytics event is recorded in every
     * case except a fast click.
     */
    public final void savePhoto(boolean isShare) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (cameraControl != null) {

            if (skinControl != null) {
                // Gives the camera control the current frame composition so that the saved image
                // includes the frame.
                cameraControl.setCachedBitmap(skinControl.captureSkinBitmap());
            }

            if (EasyPermissions.hasPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (PreviewFrameCache.getInstance().getBitmap() != null) {
                    final Bitmap bitmap = PreviewFrameCache.getInstance().getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        cameraControl.saveOuterScreenImage(
                                Bitmap.createBitmap(bitmap), path -> onShareImageSaved(isShare, path));
                    }
                    // The cached frame is saved in place of a new capture, so the live controls
                    // return at once.
                    setPreviewVisible(true);
                } else {
                    cameraControl.takeSnapshot(path -> onSaveImageResult(isShare, path));
                }

                hideShotAnimation();
                ThreadPoolUtil.postToMainDelayed(() -> launchShortcut(), 300L);
            } else {
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                EasyPermissions.createForActivity(hostActivity)
                        .requestPermissions(permissionList, (isGranted, grantedPermissions, deniedPermissions) -> onSharePermissionResult(isGranted, grantedPermissions, deniedPermissions));
            }
        }
        if (inSkin) {
            BorderReportUtils.reportBorderItemClick("SAVE_PHOTO");
        }
        AnalyticsReporter.recordEvent("2008", "10", "03", "03_03");
    }

    /**
     * Removes the pending 10-second close only if it is queued, so a face found after the screen
     * may turn off has no effect here.
     */
    @SuppressLint("NewApi")
    public final void cancelDetectTimer() {
        if (uiHandler.hasCallbacks(detectRunnable)) {
            Logger.i("MirrorFragment_", "keep on: cancelDetectTimer");
            uiHandler.removeCallbacks(detectRunnable);
        }
    }

    public final void updateDrawable(Drawable drawable) {
        Logger.i("MirrorFragment_", "update drawable " + (drawable != null));
        skinControl.setSkinBackground(drawable);
    }

    /**
     * Runs when the 80-second sleep timer fires and gives a 10-second window before the screen may
     * turn off. If keep-screen-on is enabled, it turns on simple face detection, and a detected
     * face calls haveFaceOnSleep, which restarts the cycle. Example: last touch at 0 s, detection
     * at 80 s, screen allowed off at 90 s.
     */
    public final void startDetectionTimer() {
        Logger.i("MirrorFragment_", "keep on: startDetectionTimer");
        uiHandler.postDelayed(detectRunnable, 10000L);

        if (keepScreenOn) {
            easyCamera.addCaptureOptions(
                    CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE);
            cameraControl.setWaitingForFaceFlag(true);
        } else {
            Logger.i("MirrorFragment_", "keep on: face close");
        }
    }

    @SuppressLint("NewApi")
    public final void cancelSleepTimer() {
        if (uiHandler.hasCallbacks(sleepRunnable)) {
            Logger.i("MirrorFragment_", "keep on: cancelSleepTimer");
            uiHandler.removeCallbacks(sleepRunnable);
        }
    }

    /**
     * A null value from the LiveData counts as enabled.
     */
    public final void onSkinSwitchChanged(Boolean isEnable) {
        skinControl.setResetIconEnabled(isEnable == null || isEnable);
    }

    /**
     * Applies a freeze or unfreeze to the UI. For accessibility, it briefly sets a description,
     * sends a focus event and clears it. On freeze it hides controls, measures the card before any
     * resize, shows the snapshot and blur, records the size class at freeze time and, in frame
     * mode, paints the frame behind the photo. On unfreeze it fades the snapshot out and only then
     * shows the controls again.
     */
    public final void onFrozenChanged(boolean isFreeze) {
        if (previewTexture != null) {
            previewTexture.setContentDescription(
                    getResources().getString(isFreeze ? R.string.pref_mirror_preview_stop
                            : R.string.pref_mirror_preview_restarted));
            previewTexture.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            previewTexture.setContentDescription("");
        }

        if (!shotFrozen) {
            shotFrozen = true;
        }

        skinControl.setSkinBackground(skinViewModel.getDrawableLiveData().getValue());

        if (isFreeze) {
            Logger.i("MirrorFragment_", "mirror frozen.");
            brightnessControl.hideBrightnessLayout();
            setPreviewVisible(false);
            measureCard();
            ViewVisibilityUtil.fadeInView(frameTracker.getSnapshotView());
            ViewUtils2.setVisible(blurImage);
            Bitmap bitmap = cameraControl.getSnapshotBitmap();
            blurImage.setImageBitmap(bitmap);

            frozenLarge = largeScreen;
            if (!frozenLarge) {
                // Only a narrow-layout freeze records the display width for later card layouts.
                LayoutOffsets.setDisplayWidth(ScreenUiUtils.getScreenWidth());
            }

            if (inSkin && skinViewModel.getDrawableLiveData().getValue() != null) {
                photoView.setBackground(skinViewModel.getDrawableLiveData().getValue());
            }
            frameTracker.updateButtonMargins(largeScreen, frozenLarge);
            // When storage is already granted, the album scan starts now; otherwise the permission
            // callback starts it.
            if (ensureStoragePermission()) {
                requestStorageAccess();
            }
        } else {
            Logger.i("MirrorFragment_", "mirror cancel frozen.");
            ViewVisibilityUtil.fadeOutAndRun(
                    frameTracker.getSnapshotView(), () -> unfreezeAfterAnimation());
        }
    }

    public final void onPreDetectGuideDismissed() {
        showSwipeGuide(true);
    }

    /**
     * Does nothing while the activity is finishing or destroyed. While hidden, in frame mode, or
     * launched for frame mode, it only marks the pop as pending for showPendingPop. Otherwise it
     * starts the guide chain. The two feature-switch branches are independent, so both can run on
     * one call.
     */
    public void showPermissionPop() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            Logger.w("MirrorFragment_", "activity null or finishing");
            return;
        }

        if (hidden || inSkin || isFrameModeIntent()) {
            popPending = true;
            Logger.w("MirrorFragment_",
                    "not show pop: " + hidden + " " + inSkin + " " + isFrameModeIntent());
            return;
        }
        popPending = false;

        Logger.i("MirrorFragment_", "show pop");

        // Child accounts skip the weather and skin guides and go straight to the swipe guide.
        if (floatingWindow != null && floatingWindow.isFeatureEnabled() && FeatureSwitch.isNewLayoutDisabled()) {
            if (!AuthorizeManager.getInstance().isChild()) {

                if (GuideHelper.getInstance().isWeatherGuideNeeded()) {
                    GuideHelper.getInstance()
                            .showWeatherGuideDelayed(floatingWindow.isMirrorMode()
                                    ? floatingWindow.getOvsStartView()
                                    : floatingWindow.getStartSunblockText());

                    GuideHelper.getInstance()
                            .setOnWeatherGuideDismissListener(() -> onWeatherGuideDismissed());
                } else {
                    showWeatherGuide();
                }
            } else {
                showSwipeGuide(false);
            }
        }

        if (FeatureSwitch.isPopupEnabled()) {
            if (!AuthorizeManager.getInstance().isChild()) {
                showWeatherGuide();
            } else {
                showSwipeGuide(false);
            }
        }
    }

    /**
     * While the torch handles brightness, slider values are ignored; otherwise the value goes to
     * the window, to preferences and back to the slider.
     */
    public final void setBrightness(float brightness) {
        if (cameraControl.isPreviewFrozenOnly() && cameraControl.isFaceDetectionEnabled() && brightnessAuto) {
            Logger.d("MirrorFragment_", "change camera brightness value");
            return;
        }

        ScreenBrightnessUtil.setScreenBrightness(getActivity(), brightness);
        saveBrightness(brightness);
        brightnessControl.setBrightness(brightness);
    }

    public final void onSavedImage(String imagePath) {
        frameTracker.updateAlbumPreview(imagePath);
    }

    /**
     * 80 seconds after the last wake-up, detection starts; resetTimers cancels any earlier post
     * before calling this.
     */
    public final void startSleepTimer() {
        Logger.i("MirrorFragment_", "keep on: startSleepTimer");
        uiHandler.postDelayed(sleepRunnable, 80000L);
    }

    /**
     * With a frozen-only preview, face detection on and auto brightness on, the buttons change the
     * torch instead of the screen.
     */
    public final void adjustBrightness(boolean increase) {
        if (cameraControl.isPreviewFrozenOnly() && cameraControl.isFaceDetectionEnabled() && brightnessAuto) {
            cameraControl.onTorchChanged(increase);
            return;
        }

        stepBrightness(increase);
    }

    /**
     * Updates the thumbnail on the main thread, then shares from the calling thread.
     * requireActivity needs the fragment to still be attached when the save callback returns.
     */
    public final void onShareImageSaved(boolean isShare, String imagePath) {
        ThreadPoolUtil.postToMain(() -> onSavedImage(imagePath));
        if (isShare) {
            ArrayList<Uri> imageUris = new ArrayList<>();
            imageUris.add(ShareHelper.getImageContentUri(AppContext.getContext(), new File(imagePath)));
            ShareHelper.shareImages(requireActivity(), imageUris);
        }
    }

    /**
     * Leaves frame mode; inSkin is cleared first because setControlsVisible and the refresh
     * methods branch on it. It restores the normal controls without the zoom bar, closes the
     * frame, turns off vertical slides, retries any held-back pop and rebuilds the top and swipe
     * views after layout.
     */
    public final void enterSkinMode() {
        inSkin = false;
        setControlsVisible(true, true, true);
        floatingWindow.setSunblockEnabled(true);
        photoView.setBackground(null);
        skinControl.closeSkin();
        previewGesture.setVerticalSlideEnabled(false);
        frameTracker.setFrameMode(false);
        guidePending = true;

        showPendingPop();
        // Posted so the top and swipe views are rebuilt after the frame-mode layout has been
        // undone; both refresh methods return early while inSkin is true.
        cardView.post(() -> resetAfterPop());
        if (cameraControl.isActive()) {
            resetLayout();
        }
        RelativeLayout.LayoutParams cardParam =
                (RelativeLayout.LayoutParams) cardRootLayout.getLayoutParams();
        cardParam.topMargin = SystemUiUtil.getStatusBarHeight(getActivity());
    }

    public final void onSavedShotCallback(String imagePath) {
        frameTracker.updateAlbumPreview(imagePath);
    }

    /**
     * Enters frame mode at the given 0-based frame position. inSkin is set before
     * updateRegisterWindow so the root margin follows frame mode. The controls hide through the
     * snapshot path, the card loses its rounded corners and vertical slides are enabled for
     * switching frames.
     */
    public final void enterPhotoPreview(int position, String push) {
        inSkin = true;
        updateRegisterWindow();
        setControlsVisible(false, true, true);
        floatingWindow.setSunblockEnabled(false);
        cardView.setRadius(0.0f);
        skinControl.showSkinAt(position, push);

        previewGesture.setVerticalSlideEnabled(true);
        frameTracker.setFrameMode(true);
        if (cameraControl.isActive()) {
            resetLayout();
        }

        RelativeLayout.LayoutParams cardParam =
                (RelativeLayout.LayoutParams) cardRootLayout.getLayoutParams();
        cardParam.topMargin = 0;
    }

    public final void showPendingPop() {
        if (popPending) {
            showPermissionPop();
        }
    }

    /**
     * Does nothing after a refusal in this session. If the camera was refused before and is still
     * missing, only the in-page prompt is shown. Otherwise a pre-apply request starts, and its
     * return value marks whether a request is in flight.
     */
    public final void requestCameraPermission() {
        if (permissionDenied) {
            Logger.w("MirrorFragment_", "permission request is denied");
            return;
        }
        boolean hasRefused = SPStoreUtil.getBoolean(
                PreferenceNames.DEFAULT_PREFERENCES_NAME, "has_refused_camera_key", false);
        if (!EasyPermissions.hasPermission(hostActivity, Manifest.permission.CAMERA) && hasRefused) {
            onPermissionPromptShown();
            return;
        }
        permissionRequesting = PermissionCoordinatorHelper.requestPermissionWithPreApply(hostActivity, false,
                (isGranted, grantedPermissions, deniedPermissions) -> onCameraPermissionResult(isGranted, grantedPermissions, deniedPermissions),
                this::onCameraDenied, EasyPermissions.createForFragment(this));
    }

    /**
     * Same flow as onShareImageSaved for a new capture: thumbnail update on the main thread, then
     * an optional share.
     */
    public final void onSaveImageResult(boolean isShare, String imagePath) {
        ThreadPoolUtil.postToMain(() -> onSavedShotCallback(imagePath));
        if (isShare) {
            ArrayList<Uri> imageUris = new ArrayList<>();
            imageUris.add(ShareHelper.getImageContentUri(AppContext.getContext(), new File(imagePath)));
            ShareHelper.shareImages(requireActivity(), imageUris);
        }
    }

    /**
     * Returns true only when storage is already granted; otherwise it starts a request whose
     * result starts the scan.
     */
    public final boolean ensureStoragePermission() {
        if (EasyPermissions.hasPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EasyPermissions.createForActivity(hostActivity)
                .requestPermissions(permissionList, (isGranted, grantedPermissions, deniedPermissions) -> onStoragePermissionResult(isGranted, grantedPermissions, deniedPermissions));
        return false;
    }

    public final void launchShortcut() {
        ShortcutUtil.showCreateShortcutDialog(getActivity(), "shortcut_mirror");
    }

    public void unobserveSkinViewModel() {
        if (skinViewModel == null) {
            Logger.w("MirrorFragment_", "null skin modle when unregister");
            return;
        }
        // Removes the observers that observeSkinViewModel added for the activity, so pause and
        // resume do not stack duplicates.
        skinViewModel.getDrawableLiveData().removeObservers(requireActivity());
        skinViewModel.getEnabledLiveData().removeObservers(requireActivity());
    }

    /**
     * Asks for the camera again with the library's dialog enabled; a grant leads to
     * onSunblockPermissionResult and then opens the sunblock. An IllegalStateException while the
     * request is built is logged and ignored.
     */
    public final void requestCameraPermissionAgain() {
        if (!isAdded()) {
            return;
        }
        try {
            EasyPermissions.createForFragment(this)
                    .setDialogEnabled(true)
                    .requestPermissions(Arrays.asList(new String[]{Manifest.permission.CAMERA}), (isGranted, grantedPermissions, deniedPermissions) -> onSunblockPermissionResult(isGranted, grantedPermissions, deniedPermissions));

        } catch (IllegalStateException e) {
            Logger.e("MirrorFragment_", "EasyPermission build error");
        }
    }

    /**
     * Moves the window brightness by 0.1 and clamps the result to [0, 1]. For example, 0.95 up
     * becomes 1.05 and is clamped to 1.0, and 0.05 down becomes -0.05 and is clamped to 0. The
     * value is also saved and sent to the slider.
     */
    public final void stepBrightness(boolean increase) {
        float brightness = ScreenBrightnessUtil.getScreenBrightness(getActivity());
        if (increase) {
            brightness += 0.1f;
        } else {
            brightness -= 0.1f;
        }

        if (brightness > 1.0f) {
            brightness = 1.0f;
        }
        if (brightness < 0f) {
            brightness = 0f;
        }
        ScreenBrightnessUtil.setScreenBrightness(getActivity(), brightness);
        saveBrightness(brightness);
        brightnessControl.setBrightness(brightness);
    }

    public final void onWeatherGuideDismissed() {
        showWeatherGuide();
    }

    /**
     * Moves the slider to the brightness the window reports now, without saving it.
     */
    public void syncBrightness() {
        float brightness = ScreenBrightnessUtil.getScreenBrightness(getActivity());
        brightnessControl.setBrightness(brightness);
    }

    /**
     * Ends the keep-on cycle: stops waiting for a face, removes both timers and lets the system
     * turn the screen off. detectRunnable and doPause both reach this.
     */
    public final void closeScreenOn() {
        Logger.i("MirrorFragment_", "keep on: closeScreenOn");
        cameraControl.setWaitingForFaceFlag(false);
        uiHandler.removeCallbacks(detectRunnable);
        uiHandler.removeCallbacks(sleepRunnable);
        ScreenUiUtils.allowScreenOff(getActivity());
    }

    public final void resetAfterPop() {
        refreshTopView();
        refreshSwipeView();
    }

    /**
     * Keeps the screen on and restarts the 80-second countdown; does nothing while detached.
     */
    public final void wakeUpScreen() {
        if (getActivity() == null) {
            return;
        }
        Logger.i("MirrorFragment_", "keep on: wakeUp");
        ScreenUiUtils.keepScreenOn(getActivity());
        resetTimers();
    }

    /**
     * true gives the drag layout a 56dp bottom margin and false removes it; the change is applied
     * through setLayoutParams.
     */
    public final void setBottomMargin(boolean showTabs) {
        ViewGroup.MarginLayoutParams param =
                ViewUtils2.getLayoutParamsAs(dragLayout, ViewGroup.MarginLayoutParams.class);
        if (param == null) {
            return;
        }

        int margin = showTabs ? hostActivity.getResources().getDimensionPixelSize(R.dimen.ui_56_dp) : 0;
        param.bottomMargin = margin;
        dragLayout.setLayoutParams(param);
    }

    public final void requestStorageAccess() {
        startScannerTask();
    }

    public final void saveBrightness(float brightness) {
        if (getActivity() == null) {
            return;
        }
        Logger.i("MirrorFragment_", "last brightness: " + brightness);
        SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME, "sBrightnessKey", brightness);
    }

    /**
     * Ignored before the preview layout is bound, and in a wide layout while the camera control is
     * inactive.
     */
    public final void onSurfaceSizeChanged(Size size) {
        if (previewLayout == null) {
            return;
        }

        if (wideLayout && !cameraControl.isActive()) {
            return;
        }

        applyAspectRatio(size);
        previewLayout.setPreviewGesture(previewGesture);
    }

    /**
     * Only in frame mode: hides the bottom tabs and moves the drag layout to match.
     */
    public final void hideBottomTab() {
        if (!inSkin) {
            return;
        }
        BottomTabBase bottomTab = null;
        if (bottomTabDelegate != null) {
            bottomTab = bottomTabDelegate.getBottomTab();
        }
        if (bottomTab != null) {
            bottomTab.initTabs(false, false, true);
            setBottomMargin(true);
        }
    }

    /**
     * Child accounts get no cloud tab and no sunblock. Other accounts record the device support
     * state that checkPreSkinChanged compares against later.
     */
    public void loadCloudTab() {
        if (topView == null) {
            return;
        }
        Logger.i("MirrorFragment_", "loadCloudTab.");

        if (AuthorizeManager.getInstance().isChild()) {
            topView.hideCloudTab();
            if (floatingWindow != null) {
                floatingWindow.updateSunblockVisibility(false);
            }
        } else {
            preSkinSupported = DeviceInfo.isFrontExamSupported();
            topView.showCloudTab();
        }
        topView.refreshLayout();
    }

    /**
     * Runs one second after a pause and on destroy. It hides the snapshot, drops the battery
     * receiver and hands brightness back to the system with BRIGHTNESS_OVERRIDE_NONE, and auto
     * brightness is enabled again.
     */
    public final void resetBrightnessAndTimers() {
        frameTracker.hideSnapshot();
        unregisterBatteryReceiver();
        brightnessAuto = true;
        ScreenBrightnessUtil.setScreenBrightness(getActivity(), WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        if (skinControl != null) {
            skinControl.cancelPendingCallbacks();
        }
    }

    /**
     * Reads the extra without clearing it; readFrameIntent clears it during onResume, so after
     * that this returns false.
     */
    public final boolean isFrameModeIntent() {
        if (getActivity() == null) {
            Logger.w("MirrorFragment_", "not attach to activity");
            return false;
        }

        SafeIntent safeIntent = new SafeIntent(getActivity().getIntent());
        return safeIntent.getBooleanExtra("need_show_frame_mode", false);
    }

    /**
     * The flag is read back in onCreateView and cleared by dismissBasicDialog.
     */
    public static NewMirrorFragment newInstance(boolean showDialog) {
        NewMirrorFragment newMirrorFragment = new NewMirrorFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_basic_dialog", showDialog);
        newMirrorFragment.setArguments(bundle);
        return newMirrorFragment;
    }

    /**
     * Capture flash: the white frame starts at 0.7 alpha and fades to 0 over 300 ms on a hardware
     * layer. While alpha is above 0, shouldInterceptTouch blocks touches; onSnapAnimationEnd runs
     * when it ends.
     */
    public final void hideShotAnimation() {
        ViewVisibilityUtil.showView(frameTracker.getSnapshotView());
        shotFrozen = false;
        animationFrame.setAlpha(0.7f);
        animationFrame
                .animate()
                .withLayer()
                .alpha(0f)
                .setDuration(300L)
                .withEndAction(() -> onSnapAnimationEnd())
                .start();
    }

    /**
     * In frame mode back is always consumed: an inactive camera control only reports its state,
     * and otherwise frame mode is left. Outside frame mode, a frozen or inactive preview with no
     * permission prompt is returned to live controls. Returning false lets the host handle back.
     */
    public boolean onBackPressed() {
        if (inSkin) {
            if (cameraControl != null && !cameraControl.isActive()) {
                cameraControl.reportCurrentState();
            } else {
                enterSkinMode();
            }
            return true;
        }

        if (cameraControl != null && !cameraControl.isActive() && !permissionPrompt.isShown()) {
            refreshControlsState();
            hidePreviewShot();
            cameraControl.reportFreezeState(false);
            return true;
        }
        return false;
    }

    /**
     * Loads the shutter sound with the application context; preloadSound runs this off the main
     * thread.
     */
    public static void initSoundPlayer() {
        Logger.d("MirrorFragment_", "initSoundPlayer, enter");
        ShutterSound.init(AppContext.getContext());
        Logger.d("MirrorFragment_", "initSoundPlayer, exit");
    }

    /**
     * Acts only while the shot is visible: it brings back the live preview, clears the cached
     * frame so showPreviewShot cannot restore it again, and reports unfreeze.
     */
    public final void hidePreviewShot() {
        if (ViewUtils2.isVisible(previewShotView)) {
            Logger.i("MirrorFragment_", "hide preview shot");
            ViewUtils2.setGone(previewShotView);
            ViewUtils2.setVisible(previewLayout);
            PreviewFrameCache.getInstance().clear();
            if (cameraControl != null) {
                cameraControl.reportFreezeState(false);
            }
        }
    }

    /**
     * Runs after the first global layout that follows a surface request, and only while the
     * fragment's view is visible. The width comes from the fold screen on fold products and from
     * the decor view on others. It ends by asking the skin control to schedule a drawable update,
     * passing whether the fragment is hidden.
     */
    public final void requestBackgroundLayout(double previewSizeRatio) {
        Logger.d("MirrorFragment_", "requestBackgroundLayout: previewSizeRatio " + previewSizeRatio);
        int width;
        if (FoldUtils.isFoldProduct()) {
            width = FoldUtils.getFoldScreenWidth(getActivity());
        } else {
            width = getWindow().getDecorView().getWidth();
        }
        int height = getWindow().getDecorView().getHeight();
        int previewWidth = width;
        int previewHeight = (int) (previewWidth * previewSizeRatio);
        Logger.d("MirrorFragment_",
                "requestBackgroundLayout screenWidth " + previewWidth
                        + " screenHeight " + height
                        + " previewHeight " + previewHeight);
        skinControl.scheduleDrawableUpdate(hidden);
    }

    /**
     * The receiver captures whether the preview is frozen-only at registration time; doResume
     * registers it again on each resume.
     */
    public final void registerBatteryReceiver() {
        unregisterBatteryReceiver();
        batteryReceiver =
                new BatteryMuteInfoReceiver(isMute -> onBatteryMuteChanged(isMute), cameraControl != null && cameraControl.isPreviewFrozenOnly());
    }

    /**
     * Reads the frame-mode request from the launch intent. The position string is 1-based: "3"
     * gives index 2, while "0", "1", a missing value or an unparsable value give 0. The extras are
     * then reset and the intent stored back, so a later resume does not enter frame mode again.
     */
    public final void readFrameIntent() {
        Intent intent = requireActivity().getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);

        pendingFrameMode = safeIntent.getBooleanExtra("need_show_frame_mode", false);
        String position = safeIntent.getStringExtra("show_frame_at_pos");
        framePosition = Math.max(MathUtils.parseInt(position, 0) - 1, 0);

        pushFrom = safeIntent.getStringExtra("push_from");

        intent.putExtra("need_show_frame_mode", false);
        intent.putExtra("show_frame_at_pos", "");
        intent.putExtra("push_from", "");

        requireActivity().setIntent(intent);
    }

    /**
     * True when camera permission is granted and the camera control is not active.
     */
    public final boolean isCameraPreviewing() {
        return EasyPermissions.hasPermission(hostActivity, Manifest.permission.CAMERA) && !cameraControl.isActive();
    }

    /**
     * Observers are tied to the activity lifecycle and added on each resume; onPause removes them
     * through unobserveSkinViewModel.
     */
    public final void observeSkinViewModel() {
        if (skinViewModel == null) {
            Logger.w("MirrorFragment_", "null skin view model");
            return;
        }

        skinViewModel.getDrawableLiveData().observe(requireActivity(), drawable -> updateDrawable(drawable));

        skinViewModel.getEnabledLiveData().observe(requireActivity(), isEnable -> onSkinSwitchChanged(isEnable));
    }

    /**
     * Fast repeated taps are ignored. Without the camera, it shows the prompt and asks again, and
     * a grant calls this method again. With the camera, it opens the inner sunscreen view and
     * reports the event.
     */
    public final void onStartSunblock() {
        Logger.i("MirrorFragment_", "onStartSunblock");
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!EasyPermissions.hasPermission(hostActivity, Manifest.permission.CAMERA)) {
            permissionPrompt.setVisibility(View.VISIBLE);
            Logger.w("MirrorFragment_", "onStartSunblock return");
            requestCameraPermissionAgain();
            return;
        }
        if (floatingWindow != null) {
            floatingWindow.openInnerSunscreen(this, false);
        }
        LoginUtil.reportEvent("6001", "1");
    }

    public void pauseCamera() {
        if (cameraControl != null) {
            cameraControl.onPause();
        }
    }

    /**
     * Both branches hide the view; the bitmap reference is dropped only when a drawable is set.
     */
    public final void hideCameraBlur() {
        Logger.i("MirrorFragment_", "hideCameraBlur.");
        if (blurImage == null) {
            return;
        }

        if (blurImage.getDrawable() == null) {
            blurImage.setVisibility(View.GONE);
        } else {
            blurImage.setVisibility(View.GONE);
            blurImage.setImageBitmap(null);
        }
    }

    /**
     * The root margin must be correct before the exit button's status-bar margin is computed.
     */
    public final void updateRegisterWindow() {
        registerWindow();
        updateTopMargin();
    }

    /**
     * Does nothing except on fold products. The narrow layout fills the parent without centring
     * and records the real width. The large layout centres a card whose width is the real width
     * minus safe insets minus 2x82dp, then minus 230px in frame mode or 100px otherwise in
     * landscape (a square card), or minus 200px in frame mode in portrait (height = width*4/3).
     * Example: 2200px wide, 82dp = 246px gives 1708, landscape normal 1608x1608, portrait frame
     * 1508x2010.
     */
    public final void resetLayout() {
        Logger.d("MirrorFragment_", "resetLayout: begin");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!FoldUtils.isFoldProduct()) {
            Logger.d("MirrorFragment_", "resetLayout: return!");
            return;
        }
        if (mainRoot == null || linearRoot == null) {
            return;
        }
        if (!largeScreen) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            screenWidthSnapshot = ScreenUiUtils.getRealScreenWidth(activity);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            Logger.d("MirrorFragment_",
                    "resetLayout fold : width = " + layoutParams.width + ",height = " + layoutParams.height);
            layoutParams.setMargins(0, 0, 0, 0);
            cardView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            Logger.d("MirrorFragment_",
                    "onSurfaceTextureSizeChanged resetLayout: layoutParams w = " + layoutParams.width + ",h = "
                            + layoutParams.height);
            int safeInsets = HwDisplaySizeUtil.getDisplaySafeInsets().left
                    + HwDisplaySizeUtil.getDisplaySafeInsets().right;
            if (ViewVisibilityUtil.isLandscape(activity)) {
                layoutParams.width = ScreenUiUtils.getRealScreenWidth(activity) - safeInsets;
                int width = layoutParams.width - ScreenUiUtils.dpToPx(activity, 82.0f) * 2;
                layoutParams.width = width;
                layoutParams.topMargin = 0;
                if (inSkin) {
                    width -= 230;
                    layoutParams.width = width;
                } else {
                    width -= 100;
                    layoutParams.width = width;
                }
                layoutParams.height = layoutParams.width;
            } else {
                layoutParams.width = ScreenUiUtils.getRealScreenWidth(activity) - safeInsets;
                int width = layoutParams.width - ScreenUiUtils.dpToPx(activity, 82.0f) * 2;
                layoutParams.width = width;
                if (inSkin) {
                    width -= 200;
                    layoutParams.width = width;
                }
                layoutParams.height = layoutParams.width * 4 / 3;
                layoutParams.topMargin = 0;
            }
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            Logger.d("MirrorFragment_",
                    "resetLayout expand : width = " + layoutParams.width + ",height = " + layoutParams.height);
            cardView.setLayoutParams(layoutParams);
        }
        linearRoot.requestLayout();
        // Tells the camera control that the root has changed size so the preview can fit the new
        // card.
        if (cameraControl != null) {
            cameraControl.onScreenChange(mainRoot);
        }
        Logger.d("MirrorFragment_", "resetLayout: end");
    }

    /**
     * Lays the card out for a frozen snapshot using the ratio saved by measureCard; a zero width
     * gives ratio 0. Narrow: full width, height = width*ratio, for example a 1080x1440 card on a
     * 1200px screen gives 1200x1600. Large landscape: a square card is sized as in resetLayout;
     * otherwise height is cardHeight-270 and width is height/ratio, for example 1800 and 0.75 give
     * 1530x2040.
     */
    public final void resetSnapLayout() {
        Logger.d("MirrorFragment_", "resetSnapLayout: begin");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!FoldUtils.isFoldProduct()) {
            Logger.d("MirrorFragment_", "resetLayout: return!");
            return;
        }
        if (mainRoot == null || linearRoot == null) {
            return;
        }
        float ratio;
        if (cardWidth == 0) {
            ratio = 0.0f;
        } else {
            ratio = (float) cardHeight / cardWidth;
        }
        int safeInsets = HwDisplaySizeUtil.getDisplaySafeInsets().left
                + HwDisplaySizeUtil.getDisplaySafeInsets().right;
        if (!largeScreen) {
            int screenWidth = ScreenUiUtils.getRealScreenWidth(activity);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth * ratio);
            Logger.d("MirrorFragment_",
                    "resetSnapLayout fold : width = " + layoutParams.width + ",height = " + layoutParams.height);
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            cardView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            if (ViewVisibilityUtil.isLandscape(activity)) {
                if (ratio == 1.0f) {
                    layoutParams.width = ScreenUiUtils.getRealScreenWidth(activity) - safeInsets;
                    int width = layoutParams.width - ScreenUiUtils.dpToPx(activity, 82.0f) * 2;
                    layoutParams.width = width;
                    layoutParams.topMargin = 0;
                    if (inSkin) {
                        width -= 230;
                        layoutParams.width = width;
                    } else {
                        width -= 100;
                        layoutParams.width = width;
                    }
                    layoutParams.height = layoutParams.width;
                } else {
                    layoutParams.height = cardHeight - (ratio == 1.0f ? 0 : 270);
                    int height = layoutParams.height;
                    layoutParams.width = ratio == 0.0f ? 0 : (int) (height / ratio);
                }
            } else {
                // In portrait, a ratio strictly between 1 and 1.5 (for example 4:3) is sized like
                // resetLayout's portrait card; other ratios keep the card width, 200px narrower
                // for an exact square, and height = width*ratio.
                int skinOffset = 200;
                if (1.0f < ratio && ratio < 1.5f) {
                    layoutParams.width = ScreenUiUtils.getRealScreenWidth(activity) - safeInsets;
                    layoutParams.width = layoutParams.width - ScreenUiUtils.dpToPx(activity, 82.0f) * 2;
                    int width = layoutParams.width;
                    if (inSkin) {
                        layoutParams.width = width - 200;
                    }
                    layoutParams.height = layoutParams.width * 4 / 3;
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.width = cardWidth - (ratio != 1.0f ? 0 : skinOffset);
                    layoutParams.height = (int) (layoutParams.width * ratio);
                }
            }
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            cardView.setLayoutParams(layoutParams);
            // The snapshot is shown again in the blur view so the resized card shows the frozen
            // frame.
            Bitmap bitmap = cameraControl.getSnapshotBitmap();
            blurImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Turns preview gestures into mirror actions; the boolean results go back to PreviewGesture.
     */
    public class GestureCallback implements PreviewGesture.Callback {
        public GestureCallback() {
        }

        @Override
        public boolean onSlide(float originX, float originY, float dx, float dy) {
            Logger.d("MirrorFragment_",
                    "onScroll:"
                            + originX
                            + ", "
                            + originY
                            + " --- "
                            + dx
                            + ", "
                            + dy
                            + ", isPreviewing:"
                            + cameraControl.isActive());
            return false;
        }

        /**
         * Any slide end turns off the hint for good by saving false, so later resumes read false.
         */
        @Override
        public void onSlideEnd(boolean canceled) {
            Logger.d("MirrorFragment_", "onSlideEnd");
            needShowAnim = false;
            SPStoreUtil.put(
                    PreferenceNames.DEFAULT_PREFERENCES_NAME,
                    "mirror_need_show_anim",
                    needShowAnim);
        }

        @Override
        public boolean onFling(int x, int y) {
            Logger.i("MirrorFragment_", "onFling");
            return false;
        }

        @Override
        public boolean onDoubleTap(float x, float y) {
            Logger.i("MirrorFragment_", "onDoubleTap:" + x + ", " + y);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(float x, float y) {
            Logger.d("MirrorFragment_", "onSingleTapUpConfirmed");
            return false;
        }

        @Override
        public void onLongPress(boolean isLongPress) {
            Logger.d("MirrorFragment_", "onLongPress");
        }

        /**
         * The pinch percentage applies to the base stored in onScaleBegin, and onScaleEnd finishes
         * the pinch.
         */
        @Override
        public boolean onScale(float percentage, float offset) {
            Logger.d("MirrorFragment_", "onScale:" + percentage + "offset : " + offset);
            zoomControl.onPinchZoom(percentage);
            return false;
        }

        @Override
        public boolean onScaleBegin() {
            Logger.d("MirrorFragment_", "onScaleBegin");
            zoomControl.savePinchBase();
            return true;
        }

        @Override
        public void onScaleEnd() {
            Logger.d("MirrorFragment_", "onScaleEnd");
            zoomControl.onPinchEnd();
        }

        /**
         * Swipe down closes the more-options panel. It is ignored when the feature is off and,
         * outside frame mode, on large screens. In frame mode with the skin layout showing, it
         * only hides the frame picker. If the swipe layout is already hidden, the gesture is
         * consumed with no change; otherwise the close animation runs and the hint view comes
         * back.
         */
        @Override
        public boolean onSwipeStart() {
            if (FeatureSwitch.isSwipeDisabled()) {
                return false;
            }
            needShowAnim = false;

            if (largeScreen && !inSkin) {
                Logger.i("MirrorFragment_", "AG Expand need not swipe down!");
                return false;
            }

            Logger.i("MirrorFragment_", "onSwipeStart");
            if (skinControl.isSkinLayoutShowing()) {
                Logger.i("MirrorFragment_", "onSwipeStart in change skin");
                skinControl.hideBottomLayout();
                return true;
            }

            if (!ViewUtils2.isVisible(swipeDownLayout)) {
                Logger.i("MirrorFragment_", "!ViewUtils.isVisibility ivSwipeDown");
                return true;
            }

            LayoutOffsets.startSwipeDownAnimation(xiahuaView, mirrorSwipeView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    switchSlideViews(false);

                    LayoutOffsets.resetSlideView(slideUpView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            MirrorBorderPageReporter.reportMoreOff();
            return true;
        }

        /**
         * Mirror of onSwipeStart for sliding up: it stops the hint and opens the panel or, in
         * frame mode, the frame picker.
         */
        @Override
        public boolean onSlideUpStart() {
            Logger.i("MirrorFragment_", "onScrollSlideUpStart");
            if (FeatureSwitch.isSwipeDisabled()) {
                return false;
            }
            needShowAnim = false;
            hintAnimator.cancel();

            if (largeScreen && !inSkin) {
                Logger.i("MirrorFragment_", "AG Expand need not swipe up!");
                return false;
            }
            if (skinControl.isSkinLayoutShowing()) {
                Logger.i("MirrorFragment_", "onScrollSlideUpStart in change skin");
                skinControl.showBottomLayout();
                return true;
            }

            if (!ViewUtils2.isVisible(slideUpView)) {
                Logger.i("MirrorFragment_", "!ViewUtils.isVisibility ivSlideUp");
                return true;
            }

            LayoutOffsets.startSlideUpAnimation(slideUpView, mirrorSwipeView,
                    new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    switchSlideViews(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            MirrorBorderPageReporter.reportMoreOn();
            return true;
        }

        /**
         * A tap stops hint animations first. In frame mode with the skin layout showing, a tap on
         * the photo takes a picture when touch capture is on and the bottom layout is up;
         * otherwise it toggles the frame picker. Outside frame mode, an active camera with touch
         * capture off consumes the tap. Otherwise it reports a capture or clears the blur, then
         * posts a state report.
         */
        @Override
        public boolean onSingleTapUp(float x, float y) {
            Logger.i("MirrorFragment_", "onSingleTapUp.");
            if (ClickUtils.isFastClick()) {
                return false;
            }
            if (hintAnimator != null) {
                hintAnimator.cancel();
            }
            if (slideUpView != null) {
                slideUpView.clearAnimation();
            }
            if (xiahuaView != null) {
                xiahuaView.clearAnimation();
            }

            if (skinControl != null && skinControl.isSkinLayoutShowing()) {
                if (touchPhotoEnabled && skinControl.isBottomLayoutShowing()) {
                    if (cameraControl.isActive()) {
                        reportTakePhoto(true);
                    }
                    cameraControl.reportCurrentState();
                    return false;
                }

                if (skinControl.isSkinChangeLayoutShowing()) {
                    skinControl.hideBottomLayout();
                } else {
                    skinControl.showBottomLayout();
                }

                return false;
            }

            if (cameraControl == null) {
                return false;
            }

            if (cameraControl.isActive() && !touchPhotoEnabled) {
                return true;
            }

            if (cameraControl.isActive()) {
                reportTakePhoto(true);
            } else {
                clearBlurAndFrame();
            }

            // Posted so the state report runs after this touch event has been handled.
            cardView.post(() -> returnToPreview());

            if (inSkin) {
                BorderReportUtils.reportBorderItemClick("CANCEL_SAVE_PHOTO");
            }

            return true;
        }

        public final void returnToPreview() {
            cameraControl.reportCurrentState();
        }
    }

    /**
     * Camera pipeline callbacks.
     */
    public class CameraPreviewListener implements EasyMirrorCameraControl.CameraPreviewCallback {
        public CameraPreviewListener() {
        }

        @Override
        public void onSurfaceChangeEnd() {
            checkPermissionAndStart();
        }

        /**
         * Records the preview ratio and adds a one-shot global layout listener that removes itself
         * before requesting the background layout. It then applies the aspect ratio at once and
         * sets up zoom.
         */
        @Override
        public void onSurfaceRequested(@NonNull SurfaceRequest request) {
            Size previewSize = request.getResolution();
            previewRatio =
                    (float) Math.max(previewSize.getWidth(), previewSize.getHeight())
                            / Math.min(previewSize.getWidth(), previewSize.getHeight());

            Logger.i("MirrorFragment_",
                    "onPreviewStarted previewSize:"
                            + String.format(
                            Locale.ENGLISH, "%dx%d", previewSize.getWidth(), previewSize.getHeight()));

            if (getWindow() != null) {
                getWindow()
                        .getDecorView()
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        getWindow()
                                                .getDecorView()
                                                .getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                        if (ViewUtils2.isVisible(getView())) {
                                            requestBackgroundLayout(previewRatio);
                                        }
                                    }
                                });
            }

            NewMirrorFragment.this.onSurfaceSizeChanged(previewSize);
            initZoomControl();
        }

        @Override
        @MainThread
        public void onFreezeStateChanged(boolean isFreeze) {
            // Dropped when detached, since the handlers below touch views and the activity.
            if (getActivity() == null || isDetached()) {
                return;
            }

            // The frozen flag and guide state must be set before onFrozenChanged and the blur
            // callbacks read them.
            frozen = isFreeze;
            GuideHelper.getInstance().setFreeze(isFreeze);
            onFrozenChanged(isFreeze);
            if (isFreeze) {
                skinControl.hide();
            } else {
                clearBlurAndFrame();
            }
        }

        @Override
        public void onCameraError(int error) {
            Logger.i("MirrorFragment_", "onCameraError once : " + error);
        }

        @Override
        @MainThread
        public void hideBlur() {
            hideCameraBlur();
        }

        @Override
        @MainThread
        public void showBlur(Bitmap blur) {
            showCameraBlur(blur);
        }

        /**
         * A face found during the 10-second window cancels the pending close and starts a new
         * 80-second countdown.
         */
        @Override
        public void haveFaceOnSleep(int score) {
            Logger.i("MirrorFragment_", "keep on: have face score=" + score);
            cancelDetectTimer();
            wakeUpScreen();
        }
    }

    /**
     * Builds the top and brightness controls once per fragment; both bind to topView, so
     * refreshTopView must have run. Later top view rebuilds rebind them in refreshTopView.
     */
    public final void initControls() {
        if (getActivity() == null) {
            return;
        }
        if (topControl == null) {
            topControl = new UvDetectControl();
            if (getView() != null) {
                topControl.bindTopView(this, topView);
            }
        }
        if (brightnessControl == null) {
            brightnessControl = new BrightnessControl();

            brightnessControl.setToggleButton(topView.getBrightnessBar());
            brightnessControl.setListener(brightnessListener);
            if (getView() != null) {
                brightnessControl.bindView(getView(), ScreenBrightnessUtil.getScreenBrightness(getActivity()));
                brightnessControl.setDeviceState(largeScreen);
            }
        }
    }

    /**
     * Clears the flag in both the field and the arguments, so onCreateView reads false after
     * recreation, then resumes so the permission request can continue.
     */
    public void dismissBasicDialog() {
        showBasicDialog = false;
        if (getArguments() != null) {
            getArguments().putBoolean("show_basic_dialog", false);
        }
        doResume();
    }

    /**
     * Builds the skin control and its views only when skinControl is null; onDestroyView clears
     * it, so a new view gets a new control. photoView is assigned only when a view exists.
     */
    public final void initSkinView() {
        Logger.d("MirrorFragment_", "initializeChangeSkinView");
        if (skinControl == null) {
            skinControl = new SkinControl(getActivity(), this);
            skinControl.setSkinBackground(null);
            if (getView() == null) {
                return;
            }

            skinLayout = getView().findViewById(R.id.skin_layout);
            View viewOuter = getView().findViewById(R.id.skin_view_outer);
            View viewStatusBar = getView().findViewById(R.id.skin_status_bar);
            photoView = getView().findViewById(R.id.mirror_photo_view);
            skinControl.initViews(skinLayout, viewOuter, viewStatusBar, photoView);

            skinLayout.findViewById(R.id.article_exit).setOnClickListener(view -> onSkinExitClick(view));
            skinControl.setListener(new OnBottomChangeSkinListener() {
                @Override
                public void onDismissClick() {
                    skinControl.hideBottomLayout();
                }

                @Override
                public void onShownClick() {
                    skinControl.showBottomLayout();
                }

                @Override
                public void onTakePhoto() {
                    if (cameraControl != null) {
                        hideBottomController();
                        ViewUtils2.setGone(bottomController);
                        cameraControl.reportCurrentState();
                        reportTakePhoto(false);
                    }
                }
            });
        }
    }

    /**
     * Called when the surface change ends. Either feature path, with the needed permissions, marks
     * a guide as pending and shows the pop.
     */
    public final void checkPermissionAndStart() {
        Logger.i("MirrorFragment_", "initializeSomeViews");
        if ((FeatureSwitch.isPopupEnabled()) && EasyPermissions.hasPermission(hostActivity, Manifest.permission.CAMERA)) {
            guidePending = true;
            showPermissionPop();
        } else if (FeatureSwitch.isNewLayoutDisabled() && EasyPermissions.hasPermission(hostActivity, Manifest.permission.CAMERA)
                && EasyPermissions.hasPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            guidePending = true;
            showPermissionPop();
        }
    }

    /**
     * One-shot: zoom is set up on the first layout of the preview, and then the listener removes
     * itself.
     */
    public final void observeLayout() {
        previewLayout
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                initZoomControl();
                                previewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
    }

    /**
     * false when there is no camera control; otherwise the camera control's own result is
     * returned.
     */
    @Override
    public boolean onZoomChanged(float ratio) {
        return !(cameraControl == null) && cameraControl.setLinearZoom(ratio);
    }

    /**
     * Shows the zoom tip once per resume, and only after a real zoom: it is skipped when one stop
     * is being swallowed, after the tip was shown, without a camera control, or at 0% zoom.
     * zoomTipShown is set even when the mirror check then shows no toast.
     */
    @Override
    public void onZoomStopped(float ratio) {
        if (!zoomStopEnabled) {
            zoomStopEnabled = true;
            return;
        }

        if (zoomTipShown) {
            return;
        }

        if (cameraControl == null) {
            return;
        }

        if (cameraControl.getZoomPercent() == 0) {
            return;
        }

        zoomTipShown = true;

        if (cameraControl.isMirrorSupported()) {
            showToast(getResources().getString(R.string.pref_mirror_zoom_tips));
        }
    }

    /**
     * Removes the prompt only once the camera is granted.
     */
    public final void hidePermissionPrompt() {
        if (!EasyPermissions.hasPermission(hostActivity, Manifest.permission.CAMERA)) {
            return;
        }

        if (permissionPrompt != null && permissionPrompt.getVisibility() == View.VISIBLE) {
            permissionPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * Class name of the top activity of the first running task, or null when the service, task or
     * top activity is missing.
     */
    public static String getTopActivityClassName() {

        String topActivityPackageName = null;
        ActivityManager activityManager =
                SystemUtils.getSysService(Context.ACTIVITY_SERVICE, ActivityManager.class);
        if (activityManager == null) {
            Logger.w("MirrorFragment_", "getTopActivityPackageName activityManager is null");
        } else {
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo runningTaskInfo = ArrayUtils.getListElement(runningTasks, 0);
            if (null != runningTaskInfo && null != runningTaskInfo.topActivity) {
                topActivityPackageName = runningTaskInfo.topActivity.getClassName();
            } else {
                Logger.w("MirrorFragment_",
                        "getTopActivityPackageName runningTaskInfo or topActivity is null");
            }
        }
        return topActivityPackageName;
    }

    /**
     * Frame mode and normal mode report to different pages; isTouch decides which event name is
     * sent.
     */
    public final void reportTakePhoto(boolean isTouch) {
        if (inSkin) {
            BorderReportUtils.reportBorderItemClick(isTouch ? "TAKE_PHOTO_TOUCH" : "TAKE_PHOTO");
        } else {
            MirrorBorderPageReporter.reportItemClick(isTouch ? "TAKE_PHOTO_TOUCH" : "TAKE_PHOTO");
        }
    }

    /**
     * Drops the blur bitmap. If the size class changed while frozen (large now but not at freeze,
     * or the reverse), the card layout is applied again for the live preview.
     */
    public final void clearBlurAndFrame() {
        blurImage.setImageBitmap(null);
        if ((largeScreen && !frozenLarge) || (!largeScreen && frozenLarge)) {
            LayoutOffsets.applyLayout(getContext(), cardView, saveTopView, inSkin, largeScreen, false,
                    frozenLarge);
        }
    }

    /**
     * Keeps or replaces the top bar to match the size class. It is skipped in frame mode and while
     * a snapshot shows. An attached view of the right class is kept; otherwise both containers are
     * emptied, the matching view is added to the start or top container, and the zoom, sunblock,
     * top and brightness controls are bound to it again.
     */
    public final void refreshTopView() {
        Context context = getContext();
        if (context == null || inSkin) {
            return;
        }
        if (frameTracker != null && frameTracker.isSnapshotVisible()) {
            return;
        }

        if (topView != null && topView.getParent() != null) {

            if (topView.isLargeView() == largeScreen) {
                return;
            }

            if (frameStartContainer != null) {
                frameStartContainer.removeAllViews();
            }
            if (frameTopContainer != null) {
                frameTopContainer.removeAllViews();
            }
        }
        Logger.i("MirrorFragment_", "RELOAD mirrorTopView");
        if (largeScreen) {
            topView = new MirrorTopLargeView(context);
            if (frameStartContainer == null) {
                frameStartContainer = (FrameLayout) ViewUtils2.findView(rootView, R.id.frame_start_controller);
            }
            frameStartContainer.addView(topView);
            ViewUtils2.setGone(frameTopContainer);
            ViewUtils2.setVisible(frameStartContainer);

        } else {
            topView = new MirrorTopView(context);
            if (frameTopContainer == null) {
                frameTopContainer = (FrameLayout) ViewUtils2.findView(rootView, R.id.frame_top_controller);
            }
            frameTopContainer.addView(topView);
            ViewUtils2.setGone(frameStartContainer);
            ViewUtils2.setVisible(frameTopContainer);
        }

        if (zoomControl != null) {
            zoomControl.setZoomButton(topView.getMirrorZoom());
        }

        if (floatingWindow != null) {
            loadCloudTab();
            floatingWindow.bindWeatherButton(topView);
        }
        if (topControl != null) {
            topControl.bindTopView(this, topView);
        }

        if (brightnessControl != null) {
            brightnessControl.setToggleButton(topView.getBrightnessBar());
        }
    }

    public void onCameraDenied() {
        if (cameraControl != null) {
            cameraControl.activate();
        }
    }

    /**
     * Same rule as refreshTopView for the swipe panel. A matching view only has its container
     * shown again; a rebuilt view also hides the bottom controller and gets the bottom action
     * callback again.
     */
    public final void refreshSwipeView() {
        Context context = getContext();
        if (context == null || inSkin) {
            return;
        }

        if (frameTracker != null && frameTracker.isSnapshotVisible()) {
            return;
        }
        if (mirrorSwipeView != null && mirrorSwipeView.getParent() != null) {

            if (mirrorSwipeView.isLargeView() == largeScreen) {
                if (largeScreen) {
                    ViewUtils2.setVisible(frameEndContainer);
                } else {
                    ViewUtils2.setVisible(swipeDownContainer);
                }
                return;
            }

            if (frameEndContainer != null) {
                frameEndContainer.removeAllViews();
            }
            if (swipeDownContainer != null) {
                swipeDownContainer.removeAllViews();
            }
        }
        Logger.i("MirrorFragment_", "RELOAD mirrorSwipeView");

        if (largeScreen) {
            mirrorSwipeView = new MirrorSwipeLargeView(context);
            if (frameEndContainer == null) {
                frameEndContainer = (FrameLayout) ViewUtils2.findView(rootView, R.id.frame_end_controller);
            }
            frameEndContainer.addView(mirrorSwipeView);
            ViewUtils2.setVisible(frameEndContainer);

            if (bottomController == null) {
                bottomController = (RelativeLayout) ViewUtils2.findView(rootView, R.id.mirror_bottom_controller);
            }
            ViewUtils2.setGone(bottomController);
        } else {
            mirrorSwipeView = new MirrorSwipeView(context);
            if (swipeDownContainer == null) {
                swipeDownContainer = (FrameLayout) ViewUtils2.findView(rootView, R.id.mirror_swipe_down_view);
            }
            swipeDownContainer.addView(mirrorSwipeView);
            ViewUtils2.setGone(frameEndContainer);
            if (bottomController == null) {
                bottomController = (RelativeLayout) ViewUtils2.findView(rootView, R.id.mirror_bottom_controller);
            }
            ViewVisibilityUtil.hideView(bottomController);
        }
        mirrorSwipeView.setActionCallBack(bottomActionCallBack);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlideSwitchResEvent(SlideSwitchResEvent event) {
        new StringBuilder().append("onSlideSwitchResEvent, isOpen: ");
        throw null;
    }

    /**
     * Unregisters through the receiver itself and clears the field, so a second call does nothing.
     */
    public final void unregisterBatteryReceiver() {
        BatteryMuteInfoReceiver receiver = batteryReceiver;
        if (receiver != null) {
            receiver.unregister();
            batteryReceiver = null;
        }
    }

    public final void preloadSound() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> initSoundPlayer());
    }

    public static void onSharePermissionResult(boolean isGranted, List<String> grantedPermissions, List<String> deniedPermissions) {
        Logger.i("MirrorFragment_", "granted WRITE_EXTERNAL_STORAGE share: " + isGranted);
    }

    /**
     * Turns the permission request on again, but asks only while the fragment's view is visible.
     */
    public void onPermissionGranted() {
        setNeedPermission(true);
        if (getView() != null && getView().getVisibility() == View.VISIBLE) {
            checkPermissionNeeded();
            return;
        }
        Logger.i("MirrorFragment_", "fragment is not VISIBLE");
    }

    @Subscribe
    public void loginErrorEvent(LoginErrorEvent errorEvent) {
        Logger.i("MirrorFragment_", "eventBus-> loginErrorEvent.");
    }

    /**
     * Only child accounts reset the top view after login.
     */
    @Subscribe
    public void loginSuccessEvent(LoginSuccessEvent event) {
        Logger.i("MirrorFragment_", "eventBus-> loginSuccessEvent.");
        if (topControl != null && AuthorizeManager.getInstance().isChild()) {
            topControl.resetTopView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void positionEvent(PositionEvent event) {
        // As a link that starts the main page (readFrameIntent): the position is 1-based.
        enterPhotoPreview(Math.max(MathUtils.parseInt(event.targetPos, 0) - 1, 0), "");
    }

    /**
     * Root margins are recomputed when this tab is selected while resumed.
     */
    @Subscribe
    public void mainTabStateEvent(MainTabStateEvent stateEvent) {
        if (!stateEvent.isSelected() || !isResumed()) {
            return;
        }
        updateRegisterWindow();
    }

    /**
     * The sticky event is removed after handling so re-registration does not deliver it again; the
     * cloud tab reloads only when device support changed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBeInfoViewEvent(Marker beInfoViewEvent) {
        Logger.i("MirrorFragment_", "onBeInfoViewEvent");
        if (checkPreSkinChanged()) {
            loadCloudTab();
        }
        EventBus.getDefault().removeStickyEvent(beInfoViewEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AuthorizeManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets fromOuterScreen only when the extra is present; otherwise the value set by
     * onFromOuterScreenEvent stays.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            Intent intent = new SafeIntent(getActivity().getIntent());
            if (intent.hasExtra("extra_from_outer")) {
                fromOuterScreen = intent.getBooleanExtra("extra_from_outer", false);
                Logger.i("MirrorFragment_", "from OuterScreen by intent " + fromOuterScreen);
            }
        }
    }

    /**
     * Ignored except on fold products. The size class is recomputed first because every later step
     * reads largeScreen. An active camera control or a missing camera permission uses the live
     * layout; otherwise the frozen snapshot layout is used. The top and swipe views and gesture
     * flags are then refreshed.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!FoldUtils.isFoldProduct()) {
            return;
        }

        updateDisplayFlags();
        if (brightnessControl != null) {
            brightnessControl.setDeviceState(largeScreen);
        }

        if (zoomControl != null) {
            zoomControl.onDeviceStateChanged(largeScreen);
        }
        GuideHelper.getInstance().onClear();

        Logger.i("MirrorFragment_",
                "onConfigurationChanged screenWidth = " + newConfig.screenWidthDp + " screenHeight = "
                        + newConfig.screenHeightDp);

        if (cameraControl.isActive()) {

            resetLayout();
        } else {
            if (!EasyPermissions.hasPermission(hostActivity, Manifest.permission.CAMERA)) {

                resetLayout();
            } else {

                resetSnapLayout();
            }
        }
        refreshTopView();
        refreshSwipeView();
        updateLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus does not allow registering the same subscriber twice, so it is registered only
        // if not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        skinViewModel = ViewModels.getViewModel(requireActivity(), SkinViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BundleReader bundles = new BundleReader(getArguments());
        // Read before the view is built so doResume and checkPermissionNeeded see the flag.
        showBasicDialog = bundles.getBoolean("show_basic_dialog", false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Clears the cached frame and restores brightness at once. It also unregisters from the bus,
     * drops every pending handler message and runnable, and removes the layout listener added in
     * onViewCreated.
     */
    @Override
    public void onDestroy() {
        PreviewFrameCache.getInstance().clear();
        resetBrightnessAndTimers();
        EventBus.getDefault().unregister(this);
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        GuideHelper.getInstance().onClear();
        windowRoot.removeOnLayoutChangeListener(layoutChangeListener);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (floatingWindow != null) {
            floatingWindow.startWlanListening();
        }
        if (skinControl != null) {
            // The next view creation builds a new skin control in initSkinView.
            skinControl = null;
        }
    }

    @Subscribe
    public void onFromOuterScreenEvent(ActivityReadyEvent event) {
        Logger.i("MirrorFragment_", "from OuterScreen by event");
        fromOuterScreen = true;
    }

    /**
     * Hidden maps to doPause; shown posts doResume so it runs after the visibility change has
     * taken effect, unless expandedMode is set.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        this.hidden = hidden;
        GuideHelper.getInstance().setHidden(hidden);
        if (this.hidden) {
            doPause();
        } else {
            showPermissionPrompt();
            if (!expandedMode) {
                uiHandler.post(() -> doResume());
            }

            hideBottomTab();
        }
    }

    /**
     * Turns off extra cropping, removes the skin observers and reports the frame-mode session time
     * before the shared pause steps run.
     */
    @Override
    public void onPause() {
        Logger.i("MirrorFragment_", "onPause");
        super.onPause();
        HwExtraCropping.setEnabled(false);
        unobserveSkinViewModel();

        if (inSkin) {
            skinControl.reportSessionDuration();
        }

        doPause();
    }

    /**
     * Order matters: preferences and hint counters are read before the hint animation starts, and
     * doResume runs before the frame-mode intent is read. A pending frame-mode request is applied
     * last and reset so it applies once.
     */
    @Override
    public void onResume() {
        Logger.i("MirrorFragment_", "onResume");
        super.onResume();
        touchPhotoEnabled =
                PreferenceUtil.getBoolean("MirrorPreferenceFile", "mirror_touch_photo", true);
        keepScreenOn =
                PreferenceUtil.getBoolean("MirrorPreferenceFile", "mirror_keep_on_screen", false);
        observeSkinViewModel();
        updateRegisterWindow();

        animationTimes = SPStoreUtil.getInt(
                PreferenceNames.DEFAULT_PREFERENCES_NAME, "mirror_animation_times", 0);
        needShowAnim = SPStoreUtil.getBoolean(
                PreferenceNames.DEFAULT_PREFERENCES_NAME, "mirror_need_show_anim", true);

        startSlideHintAnimation();
        HwExtraCropping.setEnabled(true);
        doResume();
        if (floatingWindow != null) {
            floatingWindow.requestWeather();
        }
        if (!hidden) {
            hideBottomTab();
        }
        if (inSkin && skinControl != null) {
            skinControl.markStartTime();
        }
        readFrameIntent();
        if (pendingFrameMode) {
            enterPhotoPreview(framePosition, pushFrom);
            pendingFrameMode = false;
            framePosition = 0;
            pushFrom = "";
        }
    }

    @Override
    public void onStart() {
        Logger.i("MirrorFragment_", "onStart");
        super.onStart();
        // Rebuilds the camera surface when canAutoStartPreview allows it.
        if (canAutoStartPreview()) {

            Logger.i("MirrorFragment_", "refresh");
            cameraControl.onSurfaceRecreated();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop while the hint is still wanted counts toward the limit of three in
        // startSlideHintAnimation; clearing permissionDenied lets the next start ask for the
        // camera again.
        if (needShowAnim) {
            animationTimes += 1;
            SPStoreUtil.put(PreferenceNames.DEFAULT_PREFERENCES_NAME,
                    "mirror_animation_times", animationTimes);
        }
        if (hintAnimator != null) {
            hintAnimator.cancel();
        }
        permissionDenied = false;
        Logger.i("MirrorFragment_", "on stop");
    }

    /**
     * hostActivity is set first because permission checks use it, and display flags come before
     * initViews so the right top and swipe views are built. The preview callback is attached only
     * after initViews has created the camera control.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i("MirrorFragment_", "onViewCreated");

        if (getActivity() == null) {
            return;
        }
        hostActivity = getActivity();
        getWindow().setBackgroundDrawable(null);

        if (previewGesture == null && hostActivity != null) {
            previewGesture = new PreviewGesture(hostActivity, gestureCallback);
        }

        updateDisplayFlags();
        initViews();
        initSkinView();
        if (cameraControl != null) {
            cameraControl.setPreviewCallback(new CameraPreviewListener());
        }
        preloadSound();

        if (hostActivity != null && hostActivity instanceof BottomTabBase.BottomTabDelegate) {
            bottomTabDelegate = (BottomTabBase.BottomTabDelegate) hostActivity;
        }

        if (floatingWindow != null) {
            floatingWindow.addWlanListener();
        }
        windowRoot.addOnLayoutChangeListener(layoutChangeListener);

        updateLayout();
    }

    /**
     * Binds the hint and swipe views. With swiping disabled, the panel stays open and both toggles
     * are made invisible. The close view hides the panel and shows the hint again only while the
     * camera control is active. The hint tap opens the panel and, while active, hides the bottom
     * options and shows the frame guide.
     */
    public final void initSlideAndSwipe() {
        Logger.i("MirrorFragment_", "initSlideAndSwipe");
        slideUpView = getView().findViewById(R.id.mirror_slide_up_view);
        xiahuaView = getView().findViewById(R.id.iv_xiahua);
        swipeDownView = getView().findViewById(R.id.mirror_swipe_down_view);

        swipeDownLayout = getView().findViewById(R.id.ll_mirror_swipe_down_view);
        blankView = getView().findViewById(R.id.ll_blank_view);
        iconView = getView().findViewById(R.id.icon_animation);

        if (FeatureSwitch.isSwipeDisabled()) {
            ViewUtils2.setVisible(swipeDownLayout);
            ViewUtils2.setInvisible(xiahuaView);
            ViewUtils2.setInvisible(slideUpView);
        }
        ViewUtils2.setClickCallback(xiahuaView, new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                bottomController.clearAnimation();
                ViewUtils2.setGone(swipeDownLayout);
                if (cameraControl != null && cameraControl.isActive()) {
                    ViewUtils2.setVisible(slideUpView);
                }
                MirrorBorderPageReporter.reportMoreOffWithAction();
            }
        });
        ViewUtils2.setClickCallback(slideUpView, new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (hintAnimator != null) {
                    hintAnimator.cancel();
                }
                bottomController.clearAnimation();
                mirrorSwipeView.clearAnimation();
                switchSlideViews(true);

                if (cameraControl != null && cameraControl.isActive()) {
                    hideBottomOptions();
                    showGuideHelper();
                }
                MirrorBorderPageReporter.reportMoreOnWithAction();
            }
        });
    }

    /**
     * Ignored when the new layout is disabled or the fragment is detached; otherwise it applies
     * the size class to horizontal slides, the skin control and the snapshot buttons.
     */
    @Override
    public void updateLayout() {

        if (FeatureSwitch.isNewLayoutDisabled()) {
            Logger.i("MirrorFragment_", "updateLayout, not supported!");
            return;
        }

        if (isDetached()) {
            Logger.w("MirrorFragment_", "updateLayout fragment is detached!");
            return;
        }

        if (previewGesture != null) {
            previewGesture.setHorizontalSlideEnabled(largeScreen);
        }
        if (skinControl != null) {
            skinControl.setScreenExpanded(largeScreen);
        }
        frameTracker.setExpanded(largeScreen);
        frameTracker.updateButtonMargins(largeScreen, frozenLarge);
    }

    /**
     * Cancels before starting, so at most one sleep timer and no stale detection timer are
     * pending.
     */
    public final void resetTimers() {
        cameraControl.setWaitingForFaceFlag(false);
        cancelSleepTimer();
        cancelDetectTimer();
        startSleepTimer();
    }

    /**
     * Both are read from the current device and activity state; callers run this before any layout
     * code that branches on them.
     */
    public final void updateDisplayFlags() {
        wideLayout = (!DeviceInfo.isBaliDevice()) && AccountManager.isFoldable();
        largeScreen = AccountManager.getInstance().isAGExpand(getActivity());
    }
}
