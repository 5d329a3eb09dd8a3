/*
 * Runs the AR makeup screen. It locks the screen to portrait and places views differently for
 * folded and unfolded screens, asks for camera permission, plays a shrink-then-fly launch
 * animation, and starts the makeup SDK after a delay. Control flows from onCreate to
 * requestCameraPermission, then through initSdkTask to startSdkInit and the delayed initSdkWith;
 * on success, scheduleFragmentInit leads to initFragment, which attaches MakeUpFragment, and
 * onCameraReady then fades out the loading views. The screen positions cached after layout are
 * shared state that playLauncherAnim reads. A refused permission finishes the activity, and an SDK
 * failure shows a toast and then finishes it.
 */
package com.huawei.armakeup.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.armakeup.R;
import com.huawei.armakeup.ui.fragment.MakeUpFragment;
import com.huawei.armakeup.viewmodel.MakeUpViewModel;
import com.huawei.commonlib.base.BaseAppCompatActivity;
import com.huawei.commonlib.control.FoldScreenControl;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jd.lib.makeup.DisplayInfo;
import com.jd.lib.makeup.InitHelper;

import java.util.Collections;
import java.util.List;

import unnamed.EasyPermissions;
import unnamed.ArCameraController;
import unnamed.DeviceOrientationUtils;
import unnamed.ViewVisibilityUtil;
import unnamed.ToastUtil;
import unnamed.ErrorReporter;
import unnamed.ActivityUtils;
import unnamed.ArLoadingImageUtil;
import unnamed.ViewUtils2;
import unnamed.DeviceTypeProvider;
import unnamed.SystemUiUtil;
import unnamed.FoldUtils;
import unnamed.ShortcutUtil;
import com.huawei.mirror.util.Util;
import unnamed.FeatureSwitch;
import android.graphics.Color;

/**
 * ar美妆
 */
public class ArMakeUpActivity extends BaseAppCompatActivity implements View.OnClickListener, FoldScreenControl {
    /**
     * Request code that start passes to safeStartActivityForResult.
     */
    public static final int REQUEST_CODE_AR = 20;

    public static final String TAG = "ArMakeUpActivity";

    /**
     * Intent extra key for the channel string. onCreate and onNewIntent copy it into the view
     * model, and onBackPressed compares it with SHORTCUT_MAKEUP_ACTION.
     */
    public static final String CHANNEL_KEY = "channel_key";

    /**
     * 长按ar美妆图标快捷 action
     */
    public static final String SHORTCUT_MAKEUP_ACTION = "laucher.shortcut.makeup";

    /**
     * Type argument passed to ShortcutUtil.addShortcutWithPermission when the screen was opened
     * through the shortcut action.
     */
    public static final String MIRROR_TYPE = "mirror";

    /**
     * fragment容器id
     */
    public static final int FRAGMENT_CONTAINER_ID = 1;

    /**
     * 吸入吸出动画持续时间ms
     */
    public static final int MOVE_DURATION_MS = 300;

    /**
     * 放大动画持续时间ms
     */
    public static final int SCALE_UP_DURATION_MS = 300;

    /**
     * 缩放动画持续时间ms
     */
    public static final int SHORT_ANIM_DURATION_MS = 150;

    /**
     * 透明度变化动画ms
     */
    public static final int FADE_DURATION_MS = 200;

    /**
     * 延迟初始化fragment, ms
     */
    public static final int FRAGMENT_INIT_DELAY_MS = 300;

    /**
     * 延迟初始化sdk, ms
     */
    public static final int SDK_INIT_DELAY_MS = 700;

    /**
     * 非竖屏方向阈值
     */
    public static final int PORTRAIT_ANGLE_THRESHOLD = 60;

    /**
     * On-screen x and y of invisibleView, filled in by cacheFirstViewPos after layout. If
     * playLauncherAnim runs before that posted runnable, it reads zeros.
     */
    public final int[] firstViewPos = new int[2];
    /**
     * On-screen x and y of centerInvisibleView, which is the point the launch animation flies
     * toward.
     */
    public final int[] secondViewPos = new int[2];
    /**
     * Placeholder that updateLayout constrains exactly like makeUpAnim, so its measured position
     * and size stand in for the animation's starting box.
     */
    public ImageView invisibleView;
    public View centerInvisibleView;

    public ImageView beautyButton;
    public ImageView makeUpAnim;
    public ImageView loadingBg;
    public LottieAnimationView launcherAnim;
    public ConstraintLayout rootLayout;
    public MakeUpFragment makeUpFragment;
    public TextView enterArText;
    /**
     * Set to startSdkInit in onCreate; requestCameraPermission runs it only once the camera
     * permission is held.
     */
    public Runnable initSdkTask;
    public MakeUpViewModel viewModel;
    /**
     * Height and width of invisibleView, used with firstViewPos to find that view's center.
     */
    public int viewHeight;
    public int viewWidth;
    /**
     * Token passed to InitHelper.register on SDK success and to unRegister in onDestroy, which
     * pairs the face-track release callback with this activity.
     */
    public final Object lock = new Object();
    /**
     * Keeps the landscape toast from repeating; it is reset to false once the listener reports a
     * portrait angle again.
     */
    public boolean toastShown = false;

    /**
     * Created at most once, lazily, in enableOrientationListener; after that it is only enabled
     * and disabled.
     */
    public OrientationEventListener orientationListener;

    // 可折叠手机
    public boolean foldEnabled = !DeviceTypeProvider.isTablet() && FoldUtils.isFoldProduct();

    /**
     * 折叠屏张开与折叠状态改变
     */
    public boolean expanded = false;

    /**
     * The order of steps matters: the view fields must be assigned before updateLayout and
     * setupLauncherAnim use them, and initSdkTask must be set before requestCameraPermission,
     * which may run it synchronously.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onConfigurationChanged sets portrait again each time, so the lock holds after
        // configuration changes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        viewModel = new ViewModelProvider(this).get(MakeUpViewModel.class);

        // 设置状态栏和底部导航栏透明
        SystemUiUtil.setTransparentStatusBar(this, false);
        SystemUiUtil.setNavigationBarColor(getWindow(), Color.TRANSPARENT);

        Logger.i(TAG, "MirrorArMakeUp started time");
        setContentView(R.layout.activity_ar_makeup);

        // Must be assigned before updateLayout, which returns early when rootLayout is null.
        rootLayout = findViewById(R.id.ar_makeup_layout);
        View operationLayout = findViewById(R.id.layout_operation);

        beautyButton = findViewById(R.id.ar_beauty_btn);
        makeUpAnim = findViewById(R.id.iv_make_up_anim);

        invisibleView = findViewById(R.id.iv_make_up_invisible);
        centerInvisibleView = findViewById(R.id.center_invisible_view);
        loadingBg = findViewById(R.id.iv_make_up_loading_bg);
        launcherAnim = findViewById(R.id.lv_launcher_anim);
        enterArText = findViewById(R.id.tv_enter_ar);

        // 平板或横屏状态下，隐藏美妆标题和动画
        boolean visible = DeviceOrientationUtils.isArViewVisible();
        // The same flag drives the animation, its placeholder and the Lottie view, so all three
        // are shown or hidden together.
        ViewVisibilityUtil.setViewVisible(makeUpAnim, visible);
        ViewVisibilityUtil.setViewVisible(invisibleView, visible);
        ViewVisibilityUtil.setViewVisible(launcherAnim, visible);

        // 设置标题栏预留状态高度
        ViewUtils2.setPadding(operationLayout, 0,
                SystemUiUtil.getStatusBarHeight((Activity) this), 0, 0);

        // 更新布局，删除，新增屏幕适配布局
        updateLayout();

        // Prepares the camera controller before permission is checked; the controller is paused in
        // onStop and released in onDestroy.
        ArCameraController.getInstance().prepare();
        setupLauncherAnim();
        // Created here but attached only in initFragment, after the SDK reports success. The
        // beauty button is handed to it first.
        makeUpFragment = new MakeUpFragment();
        makeUpFragment.setImageView(beautyButton);

        findViewById(R.id.ar_back_btn).setOnClickListener(this);
        // Passing null still makes the title clickable, so taps on it are consumed without any
        // action.
        findViewById(R.id.tv_ar_title).setOnClickListener(null);

        SafeIntent safeIntent = new SafeIntent(getIntent());
        viewModel.setCurrentKey(safeIntent.getStringExtra(CHANNEL_KEY));

        // Assigned before the permission request, because a granted permission makes
        // requestCameraPermission run this task immediately.
        initSdkTask = this::startSdkInit;
        requestCameraPermission();

        // Each loading value from the view model shows or hides the operation bar and the beauty
        // button.
        viewModel.getLoadingLiveData()
                .observe(this, value -> updateFoldVisibility(operationLayout, value));
    }

    /**
     * Toggles the top operation layout and the beauty button together. A null value leaves both
     * unchanged.
     */
    private void updateFoldVisibility(View operationLayout, Boolean value) {
        if (value == null) {
            return;
        }
        ViewVisibilityUtil.setViewVisible(operationLayout, value);
        ViewVisibilityUtil.setViewVisible(beautyButton, value);
    }

    /**
     * Runs through post, so the view has been laid out and getLocationOnScreen, getHeight and
     * getWidth return real values rather than zeros.
     */
    private void cacheFirstViewPos() {
        invisibleView.getLocationOnScreen(firstViewPos);
        viewHeight = invisibleView.getHeight();
        viewWidth = invisibleView.getWidth();
        Logger.i(TAG, "firstViewPos x:" + firstViewPos[0] + " y:" + firstViewPos[1]);
    }

    private void cacheSecondViewPos() {
        centerInvisibleView.getLocationOnScreen(secondViewPos);
        Logger.i(TAG, "secondViewPos x:" + secondViewPos[0] + " y:" + secondViewPos[1]);
    }

    /**
     * Resets makeUpAnim to scale 1 and zero translation, because playLauncherAnim animates from
     * exactly those values. It also posts the two position captures and attaches the Lottie
     * listener.
     */
    public final void setupLauncherAnim() {
        invisibleView.post(this::cacheFirstViewPos);
        centerInvisibleView.post(this::cacheSecondViewPos);
        makeUpAnim.setScaleX(1);
        makeUpAnim.setScaleY(1);
        makeUpAnim.setTranslationY(0);
        makeUpAnim.setTranslationX(0);
        launcherAnim.addAnimatorListener(launcherAnimListener);
    }

    /**
     * Lottie listener whose only effect is to hide the "enter AR" text when playback starts; the
     * other callbacks only log.
     */
    public final Animator.AnimatorListener launcherAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            Logger.i(TAG, "lottie onAnimationStart");
            ViewVisibilityUtil.hideView(enterArText);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Logger.i(TAG, "lottie onAnimationEnd");
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            Logger.i(TAG, "lottie onAnimationCancel");
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Tells the fragment about every ACTION_DOWN before normal dispatch, whichever view later
     * consumes the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (makeUpFragment != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            makeUpFragment.onTouchDown();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Pauses AR makeup before finishing. This covers every finish path: permission refusal, SDK
     * failure and back navigation.
     */
    @Override
    public void finish() {
        if (makeUpFragment != null) {
            makeUpFragment.pauseArMakeup();
        }
        super.finish();
    }

    /**
     * Runs in two phases in sequence. First the view shrinks from scale 1.0 to 0.47 in 150 ms.
     * Then it grows from 0.47 to 1.8 while moving toward the center marker over 300 ms, so the
     * whole run takes 450 ms.
     */
    public final void playLauncherAnim() {
        Logger.i(TAG, "showLauncherAnim");
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(makeUpAnim, "scaleX",
                1.0f, 0.47f).setDuration(SHORT_ANIM_DURATION_MS);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(makeUpAnim, "scaleY",
                1.0f, 0.47f).setDuration(SHORT_ANIM_DURATION_MS);
        AnimatorSet scaleAnim = new AnimatorSet();
        scaleAnim.playTogether(scaleDownX, scaleDownY);

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(makeUpAnim, "scaleX",
                0.47f, 1.8f).setDuration(SCALE_UP_DURATION_MS);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(makeUpAnim, "scaleY",
                0.47f, 1.8f).setDuration(SCALE_UP_DURATION_MS);

        Logger.i(TAG, " X1:" + firstViewPos[0] + " Y1:" + firstViewPos[1]);
        Logger.i(TAG, " X2:" + secondViewPos[0] + " Y2:" + secondViewPos[1]);

        // The offset runs from the placeholder's center to the marker's top-left corner. For
        // example, with firstViewPos (100, 1800), a size of 200 by 200 and secondViewPos (540,
        // 1000), distanceX is 540 - 200 = 340 and distanceY is 1000 - 1900 = -900.
        float distanceX = secondViewPos[0] - (firstViewPos[0] + viewWidth / 2.0f);
        float distanceY = secondViewPos[1] - (firstViewPos[1] + viewHeight / 2.0f);

        ObjectAnimator transX = ObjectAnimator.ofFloat(makeUpAnim, "translationX",
                0f, distanceX).setDuration(MOVE_DURATION_MS);

        ObjectAnimator transY = ObjectAnimator.ofFloat(makeUpAnim, "translationY",
                0f, distanceY).setDuration(MOVE_DURATION_MS);

        // 缩小放大 + 吸入过程距离不远,同时做
        AnimatorSet absorbAnim = new AnimatorSet();
        absorbAnim.playTogether(scaleUpX, scaleUpY, transY, transX);

        AnimatorSet fullAnim = new AnimatorSet();
        // The shrink set must finish before the grow-and-move set begins.
        fullAnim.playSequentially(scaleAnim, absorbAnim);
        fullAnim.start();

        // When the sequence ends, the static image is removed and the Lottie animation takes over
        // in the same area.
        fullAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.i(TAG, "sequence onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.i(TAG, "sequence onAnimationEnd");
                ViewUtils2.setGone(makeUpAnim);
                ViewVisibilityUtil.showView(launcherAnim);

                // Cancelling first makes a Lottie animation that is already running restart from
                // its beginning instead of continuing.
                if (launcherAnim.isAnimating()) {
                    launcherAnim.cancelAnimation();
                }
                launcherAnim.playAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * If the shortcut dialog is shown, back is consumed and the screen stays. Otherwise the screen
     * pauses, navigates back, and offers to add the shortcut only when it was opened through
     * SHORTCUT_MAKEUP_ACTION.
     */
    @Override
    public void onBackPressed() {
        if (ShortcutUtil.showCreateShortcutDialog(this, "shortcut_ar")) {
            return;
        }
        if (makeUpFragment != null) {
            makeUpFragment.pauseArMakeup();
        }
        super.onBackPressed();
        String currentKey = viewModel.getCurrentKey();
        if (SHORTCUT_MAKEUP_ACTION.equals(currentKey)) {
            ShortcutUtil.addShortcutWithPermission(this, MIRROR_TYPE, false, ShortcutUtil.getPermissionListener());
        }
    }

    /**
     * Only the back button is acted on; every click, including others, is passed to the click
     * instrumentation.
     */
    @Override
    @HAInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.ar_back_btn) {
            onBackPressed();
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    /**
     * Re-applies the portrait lock and the layout. The fold listener is toggled only when the
     * unfolded state actually changes from the cached expanded value.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        updateLayout();
        boolean expand = Util.isFoldFullScreen();
        if (expanded != expand) {
            Logger.i(TAG, "Fold change: from " + expanded + " , to " + expand);
            expanded = expand;
            if (expand) {
                enableOrientationListener();
            } else {
                disableOrientationListener();
            }
        }
    }

    /**
     * startForResult
     */
    public static void start(Context context, String channelKey) {
        // The context is cast to Activity, so callers must pass an Activity. A null context is
        // logged and ignored.
        if (context == null) {
            Logger.w(TAG, "context is null");
            return;
        }
        Intent intent = new Intent(context, ArMakeUpActivity.class);
        intent.putExtra(CHANNEL_KEY, channelKey);
        ActivityUtils.safeStartActivityForResult((Activity) context, intent, REQUEST_CODE_AR);
    }

    /**
     * With the permission held, this unblocks the camera and runs the SDK task. Without it, the
     * request callback calls this method again after approval, and the second call takes the first
     * branch.
     */
    public final void requestCameraPermission() {
        if (EasyPermissions.hasPermission(this, Manifest.permission.CAMERA)) {
            ArCameraController.getInstance().setCameraBlocked(false);
            // 打开camera开关
            if (initSdkTask != null) {
                initSdkTask.run();
            }
        } else {
            EasyPermissions.createForActivity(this).requestPermissions(
                    Collections.singletonList(Manifest.permission.CAMERA),
                    (approve, granted, grantedAll) -> onCameraPermissionResult(approve, granted, grantedAll));
        }
    }

    /**
     * On refusal, the camera is marked blocked and the screen finishes without a toast. The
     * granted lists are not read.
     */
    private void onCameraPermissionResult(boolean approve, List granted, List grantedAll) {
        if (approve) {
            requestCameraPermission();
        } else {
            // 关闭camera开关
            ArCameraController.getInstance().setCameraBlocked(true);
            Logger.i(TAG, "refused camera permission.");
            finish();
        }
    }

    /**
     * Shows the cached loading bitmap if it exists and has not been recycled, otherwise a
     * drawable. On the main thread, the launch animation is posted at 150 ms and SDK init at 700
     * ms. InitHelper.newInstance runs first, because initSdkWith later calls getInstance.
     */
    public final void startSdkInit() {
        Bitmap bitmap = ArLoadingImageUtil.getLoadingBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            loadingBg.setImageBitmap(bitmap);
        } else {
            loadingBg.setBackgroundResource(R.drawable.icon_ar_loading_bg);
        }
        ViewVisibilityUtil.showView(makeUpAnim);
        ThreadPoolUtil.postToMainDelayed(this::playLauncherAnim, SHORT_ANIM_DURATION_MS);

        DisplayInfo displayInfo = new DisplayInfo.Builder(this).build();
        InitHelper.newInstance(this);
        Logger.i(TAG, "initSdk");
        // 初始化sdk
        ThreadPoolUtil.postToMainDelayed(() -> initSdkWith(displayInfo), SDK_INIT_DELAY_MS);
    }

    /**
     * The success callback logs the elapsed init time, schedules the fragment and registers
     * releaseFaceTrack under lock. onFail reports the code and then shows a toast and finishes on
     * the UI thread. The last argument handles native-library load errors through reportInitError.
     */
    private void initSdkWith(DisplayInfo displayInfo) {
        Logger.i(TAG, "sdk init begin");
        long start = System.currentTimeMillis();
        InitHelper.getInstance().init(
                displayInfo,
                new InitHelper.OnFinishListener() {
                    @Override
                    public void onSuccess() {
                        Logger.i(TAG, "sdk init spend time:" + (System.currentTimeMillis() - start));
                        scheduleFragmentInit();
                        InitHelper.getInstance().register(lock, this::releaseFaceTrack);
                    }

                    @Override
                    public void onFail(int code) {
                        ErrorReporter.reportOM107WithData("7", String.valueOf(code),
                                "init sdk failed", "");
                        Logger.w(TAG, "error code::" + code);
                        runOnUiThread(() -> showInitFailure(code));
                    }

                    // Does nothing unless the fragment, its AR view, the GL renderer and the
                    // face-track helper all exist; then it releases the helper.
                    private void releaseFaceTrack() {
                        if (makeUpFragment == null
                                || makeUpFragment.getArMakeupView() == null
                                || makeUpFragment.getArMakeupView().getGlRender() == null
                                || makeUpFragment.getArMakeupView().getFaceTrackHelper() == null) {
                            return;
                        }
                        makeUpFragment.getArMakeupView().getFaceTrackHelper().release();
                    }

                    // The failure toast appends the SDK error code in parentheses. For example,
                    // code 3 gives the message text followed by "(3)".
                    private void showInitFailure(int code) {
                        String msg = getString(R.string.ar_makeup_sdk_init_fail) + "(" + code + ")";
                        ToastUtil.showToastThrottled(AppContext.getContext(), msg);
                        finish();
                    }
                }, (err, event) -> reportInitError(err, event));
    }

    /**
     * Tablets wait 300 ms and phones 0 ms. Even with 0 ms the call is posted, so it runs after the
     * current main-thread work.
     */
    public final void scheduleFragmentInit() {
        int delayTimeMills = DeviceTypeProvider.isTablet() ? FRAGMENT_INIT_DELAY_MS : 0;
        ThreadPoolUtil.postToMainDelayed(this::initFragment, delayTimeMills);
    }

    /**
     * The error may be null, and then only the event is logged. Either way the failure toast is
     * shown and the screen finishes on the UI thread.
     */
    private void reportInitError(UnsatisfiedLinkError err, String event) {
        if (err != null) {
            Logger.w(TAG, "error::" + err.toString());
        }
        Logger.w(TAG, "event::" + event);
        runOnUiThread(this::showInitFailAndFinish);
    }

    private void showInitFailAndFinish() {
        ToastUtil.showToastThrottled(AppContext.getContext(), getString(R.string.ar_makeup_sdk_init_fail));
        finish();
    }

    /**
     * A container left at index 0 by an earlier call is removed first, so repeated calls do not
     * stack containers. The new one goes at index 0, beneath the other children in drawing order.
     * commitAllowingStateLoss keeps a delayed call after state saving from throwing.
     */
    private void initFragment() {
        Logger.i(TAG, "initFragment");
        if (rootLayout.getChildAt(0) != null && rootLayout.getChildAt(0).getId() == FRAGMENT_CONTAINER_ID) {
            rootLayout.removeViewAt(0);
        }

        FrameLayout fragmentContainer = new FrameLayout(rootLayout.getContext());
        fragmentContainer.setId(FRAGMENT_CONTAINER_ID);
        ViewGroup.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        fragmentContainer.setLayoutParams(params);
        rootLayout.addView(fragmentContainer, 0);

        long start = System.currentTimeMillis();
        // The start time is captured here, so onCameraReady measures the time from the fragment
        // transaction until the fragment reports that it is visible.
        makeUpFragment.setOnFragmentVisibleListener(() -> onCameraReady(start));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(FRAGMENT_CONTAINER_ID, makeUpFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Fades the Lottie view, loading background and "enter AR" text to alpha 0 over 200 ms, but
     * leaves them in the layout, and then shows the beauty button. setListener(null) clears any
     * listener left on each view's shared animator.
     */
    private void onCameraReady(long start) {
        long initCameraTime = System.currentTimeMillis() - start;
        Logger.i(TAG, "init camera time:" + initCameraTime);
        launcherAnim.animate().alpha(0.0f).setDuration(FADE_DURATION_MS).setListener(null);
        loadingBg.animate().alpha(0.0f).setDuration(FADE_DURATION_MS).setListener(null);
        enterArText.animate().alpha(0.0f).setDuration(FADE_DURATION_MS).setListener(null);
        ViewVisibilityUtil.showView(beautyButton);
    }

    /**
     * Acts only on fold devices that are not tablets, and only while unfolded. The listener is
     * built once and then re-enabled on later calls.
     */
    public final void enableOrientationListener() {
        if (!foldEnabled) {
            return;
        }
        if (!expanded) {
            return;
        }
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (!isPortraitOrientation(orientation)) {
                        showHorizontalToast();
                    } else {
                        toastShown = false;
                    }
                }
            };
        }
        orientationListener.enable();
    }

    /**
     * Safe to call before the listener exists; onPause and fold-close both reach this method.
     */
    public final void disableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * Angles are in degrees, 0 to 359. Portrait is 300 to 359 or 0 to 60: for example, 30 and 330
     * count as portrait and 90 does not. The listener's unknown value, -1, also passes the second
     * test.
     */
    public final boolean isPortraitOrientation(int orientation) {
        Logger.i(TAG, "onOrientationChanged:" + orientation);
        return (300 <= orientation) || (orientation <= PORTRAIT_ANGLE_THRESHOLD);
    }

    /**
     * Shows the landscape toast once per excursion away from portrait; the listener clears
     * toastShown on return.
     */
    public final void showHorizontalToast() {
        if (!toastShown) {
            toastShown = true;
            ToastUtil.showToastThrottled(this, getString(R.string.make_up_horizontal_toast));
        }
    }

    /**
     * Re-reads the fold state, because it may have changed while the screen was paused, before
     * re-enabling the listener that onPause disabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        expanded = Util.isFoldFullScreen();
        enableOrientationListener();
        ArCameraController.getInstance().setCameraBlocked(false);
    }

    /**
     * Pauses the camera whenever the screen is no longer visible; onResume unblocks it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        ArCameraController.getInstance().pause();
    }

    /**
     * Saves the view model's result each time the screen pauses, and stops orientation callbacks
     * to match the enable in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        viewModel.saveResultToSp();
        disableOrientationListener();
    }

    /**
     * Gives the fragment the first chance at touches that no child view consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (makeUpFragment != null && makeUpFragment.handleTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only the channel key is updated; the screen is not re-initialized for a new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SafeIntent safeIntent = new SafeIntent(intent);
        viewModel.setCurrentKey(safeIntent.getStringExtra(CHANNEL_KEY));
    }

    /**
     * Clones the current constraints, then moves the beauty button, the animation and its
     * placeholder for the unfolded or folded state and applies the result. The placeholder always
     * gets the animation's constraints, so its cached position matches the animation's start.
     */
    @Override
    public void updateLayout() {
        if (FeatureSwitch.isFoldAdaptationDisabled()) {
            Logger.i(TAG, "updateLayout, not supported!");
            return;
        }
        if (rootLayout == null) {
            Logger.w(TAG, "rootView is null!");
            return;
        }

        boolean isExpand = Util.isFoldFullScreen();
        Logger.i(TAG, "updateLayout, isExpand:" + isExpand);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        // When unfolded, the button sits below the operation bar from its start edge, and the
        // animation and placeholder move to the top-end corner.
        if (isExpand) {
            constraintSet.clear(R.id.ar_beauty_btn, ConstraintSet.END);
            constraintSet.clear(R.id.ar_beauty_btn, ConstraintSet.BOTTOM);

            constraintSet.connect(R.id.ar_beauty_btn, ConstraintSet.TOP, R.id.layout_operation, ConstraintSet.BOTTOM,
                    getResources().getDimensionPixelSize(R.dimen.ar_beauty_margin_start_expand));
            constraintSet.connect(R.id.ar_beauty_btn, ConstraintSet.START, R.id.layout_operation, ConstraintSet.START,
                    getResources().getDimensionPixelSize(R.dimen.icon_pop_height));

            // 美妆动画的位置
            constraintSet.clear(R.id.iv_make_up_anim, ConstraintSet.BOTTOM);
            constraintSet.clear(R.id.iv_make_up_anim, ConstraintSet.START);
            constraintSet.connect(R.id.iv_make_up_anim, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                    getResources().getDimensionPixelSize(R.dimen.make_up_anim_margin_end_expand));
            constraintSet.connect(R.id.iv_make_up_anim, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    getResources().getDimensionPixelSize(R.dimen.make_up_anim_margin_top_expand));

            constraintSet.clear(R.id.iv_make_up_invisible, ConstraintSet.BOTTOM);
            constraintSet.clear(R.id.iv_make_up_invisible, ConstraintSet.START);
            constraintSet.connect(R.id.iv_make_up_invisible, ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END, getResources().getDimensionPixelSize(R.dimen.make_up_anim_margin_end_expand));
            constraintSet.connect(R.id.iv_make_up_invisible, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.make_up_anim_margin_top_expand));
        } else {
            // 美妆按钮的位置
            constraintSet.clear(R.id.ar_beauty_btn, ConstraintSet.START);
            constraintSet.connect(R.id.ar_beauty_btn, ConstraintSet.TOP, R.id.layout_operation, ConstraintSet.TOP, 0);
            constraintSet.connect(R.id.ar_beauty_btn, ConstraintSet.BOTTOM, R.id.layout_operation,
                    ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.ar_beauty_btn, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                    getResources().getDimensionPixelSize(R.dimen.ar_beauty_margin_end));

            // 美妆动画的位置
            constraintSet.clear(R.id.iv_make_up_anim, ConstraintSet.END);
            constraintSet.clear(R.id.iv_make_up_anim, ConstraintSet.TOP);
            constraintSet.connect(R.id.iv_make_up_anim, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, getResources().getDimensionPixelSize(R.dimen.make_up_anim_margin_bottom));
            constraintSet.connect(R.id.iv_make_up_anim, ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.make_up_anim_margin_start));

            constraintSet.clear(R.id.iv_make_up_invisible, ConstraintSet.END);
            constraintSet.clear(R.id.iv_make_up_invisible, ConstraintSet.TOP);
            constraintSet.connect(R.id.iv_make_up_invisible, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, getResources().getDimensionPixelSize(R.dimen.make_up_anim_margin_bottom));

            constraintSet.connect(R.id.iv_make_up_invisible, ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.make_up_anim_margin_start));
        }
        // Nothing changes on screen until the modified set is applied to rootLayout.
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Releases the camera controller, unregisters the lock from InitHelper and drops the cached
     * loading bitmap.
     */
    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        super.onDestroy();
        ArCameraController.getInstance().release();
        InitHelper.newInstance(getApplicationContext()).unRegister(lock);
        ArLoadingImageUtil.clearLoadingBitmap();
    }
}
