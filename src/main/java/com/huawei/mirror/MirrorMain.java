/*
 * Runs a full-screen camera preview as a mirror, with a zoom bar, brightness and front-flash
 * controls, a changeable frame image, a help overlay, and freeze, snapshot and frame-capture
 * actions. onCreate finds the views and wires the listeners. onResume restores brightness and the
 * frame choice, keeps the screen on, registers a battery receiver and replays permission requests
 * granted in the meantime through the main-looper handler. CameraPreview callbacks post back to
 * that handler, which lays out the background, aspect ratio, gestures and zoom bar once the
 * preview parameters are known. onPause closes the camera, saves brightness, zoom and save time to
 * preferences, and undoes what onResume set up. The static nested classes keep a reference to the
 * activity and work on its package-private fields.
 */
package com.huawei.mirror;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.commonlib.analytic.CommonHiAnalyticToolsManager;
import com.huawei.commonlib.view.PreviewGesture;
import com.huawei.mirror.action.MirrorActions;
import com.huawei.mirror.control.BrightnessBarController;
import com.huawei.mirror.control.MirrorControl;
import com.huawei.mirror.control.PhoneStateController;
import com.huawei.mirror.control.ZoomControl;
import com.huawei.mirror.me.setting.MirrorAboutActivity;
import com.huawei.mirror.report.HwMirrorReporter;
import com.huawei.mirror.sound.SoundManager;
import com.huawei.mirror.sound.ShutterSound;
import com.huawei.mirror.ui.CameraPermissionPromptView;
import com.huawei.mirror.ui.CameraPreview;
import com.huawei.mirror.ui.GuideToSettingsPermissionInfoDialog;
import com.huawei.mirror.ui.MirrorToast;
import com.huawei.mirror.ui.PreviewFrameLayout;
import com.huawei.mirror.util.DensityUtil;
import com.huawei.mirror.util.PreferenceUtil;
import com.huawei.mirror.util.ZoomFromPref;
import com.huawei.permission.PermissionCallback;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Phone-state callbacks have empty bodies here; the ZoomFromPref side hands out the zoom that
 * onPause saved.
 */
public class MirrorMain extends BaseMirrorActivity implements PhoneStateController.OnPhoneStateChangedListener, ZoomFromPref {
    private static final String TRACE_HELP = "help";// event value of the help button click

    CameraPreview cameraPreview;
    /**
     * Shown only while the preview is frozen, and hidden again in onPause.
     */
    View snapshotView;

    ImageView settingButton;
    ImageView helpButton;
    ImageView changeSkinButton;

    private FrameLayout topView;
    PreviewFrameLayout previewLayout;
    private View skinView;
    View brightnessBarMiddle;

    /**
     * Stays -1 until the zoom bar reports a change that the camera accepts; it is the level passed
     * to restorePreview whenever the live mirror comes back.
     */
    int zoomLevel = -1;
    private PhoneStateController phoneStateMonitor;
    /**
     * Starts true so resumePreview does nothing before the first onResume, and is set again at the
     * start of onPause.
     */
    private boolean paused = true;
    private MirrorOrientationListener orientationListener;
    private FrameLayout mainRootLayout = null;
    private LinearLayout linearRootLayout = null;
    /**
     * Lets shouldUseCutoutMode treat the screen as having a cutout even when it reports no notch.
     */
    boolean foldForced = false;

    ZoomControl zoomBarController;
    BrightnessBarController brightnessBarController;

    /**
     * Only carries the delayed frame-background post, so clearing all of its callbacks cannot drop
     * anything else.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Held in seconds so that onPause can report how long the screen was shown.
     */
    private long resumeTime = 0L;

    PreviewGesture previewFrameMonitor;

    /**
     * While set, dispatchTouchEvent cancels every event and showHelp refuses to open.
     */
    private boolean touchBlocked;

    /**
     * for permission prompt
     */
    private CameraPermissionPromptView permissionPromptView;
    /**
     * Receives the request code given to requestPermission: for a snapshot it lets the frozen
     * picture go live again at the current zoom, and code 1 opens the camera through open(false).
     */
    private GuideToSettingsPermissionInfoDialog.GuideSettingPermissionCallback permissionCallback = requestCode -> {
        if (requestCode == MESSAGE_SNAPSHOT) {
            cameraPreview.restorePreview(zoomLevel);
        } else if (requestCode == 1) {
            open(false);
        }
    };

    /**
     * The background padding computed from the preview height
     */
    private int backgroundPadding;

    /**
     * Frame backgrounds and their button icons are parallel arrays filled in onResume, so one
     * index picks both.
     */
    private int[] skinDrawables;
    private int[] skinButtonDrawables;
    /**
     * Index into both skin arrays, saved under "sSkinIndexKey" and advanced by the frame button.
     */
    private int skinIndex;

    /**
     * for the help layout
     */
    RelativeLayout helpLayout;
    /**
     * Its text size in pixels also sets the size of the toast text.
     */
    TextView helpText;
    private ScrollView helpScrollView;
    private LinearLayout helpItems;
    /**
     * Its gravity is switched in showHelp depending on whether the items fit the scroll view.
     */
    private FrameLayout.LayoutParams helpItemsParams;
    private RelativeLayout pressTipsLayout;
    /**
     * Fed every touch on the help scroll view, so a tap there closes the help.
     */
    private GestureDetector helpGestureDetector;

    /**
     * for the fade-out animation
     */
    boolean fadingOut;
    private View animationFrame;
    private MirrorToast toast;

    /**
     * Long side over short side of the preview, so it is never below 1.
     */
    double previewRatio;

    /**
     * Runs on the main looper; it replays permission messages, carries the preview callbacks' work
     * and times the keep-screen-on period.
     */
    final Handler handler = new UiHandlerCallback(this);

    boolean brightnessSkipped;

    /**
     * Has the same id that setupZoomBar hands to the zoom controller; showHelp moves it by
     * changing its bottom margin.
     */
    private ViewStub zoomBarStub;

    /**
     * False only while the battery counts as low; BatteryReceiver compares against it to spot a
     * change, and onPause sets it back to true.
     */
    boolean flashEnabled = true;

    private CameraPreview.CameraPreviewCallback cameraPreviewCallback = new PreviewCallback(this);

    private SoundManager soundManager;

    boolean active = true;

    /**
     * Created once and reused by the PreviewGesture built in onPreviewParametersSet.
     */
    PreviewGesture.Callback previewGestureCallback = new PreviewGestureCallback(this);

    @Override
    protected void onPreviewStopped() {
    }

    /**
     * Starts the preview only when the activity is resumed, the view exists, and neither a preview
     * nor the camera start-up thread is running, so a second start is never queued on top of the
     * first.
     */
    @Override
    protected void resumePreview() {
        if (paused) {
            return;
        }
        if (cameraPreview == null) {
            return;
        }
        if (cameraPreview.isPreviewing() || cameraPreview.isCameraStartUpThreadRunning()) {
            return;
        }
        cameraPreview.startPreview();
    }

    /**
     * While touches are blocked, a copy of the event marked ACTION_CANCEL is sent down so any view
     * in the middle of a gesture drops it. The copy is recycled and the original is consumed by
     * returning true.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchBlocked) {
            MotionEvent cancelEvent = MotionEvent.obtain(ev);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancelEvent);
            cancelEvent.recycle();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private static String TAG = "MirrorMain";

    /**
     * With the flash on, going low calls setFlashMode(false) and switches it off. Leaving the low
     * state calls setFlashMode(true) and leaves it on. The toast appears only on the way into the
     * low state.
     */
    private void onBatteryLowChanged(boolean batteryLow) {
        flashEnabled = !batteryLow;
        brightnessBarController.updateFlashState(flashEnabled);
        if (cameraPreview != null && cameraPreview.isFlashOn()) {
            cameraPreview.setFlashMode(flashEnabled);
        }
        if (batteryLow) {
            showToast(getResources().getString(R.string.Dialog_FlashOff_BatteryLowTips));
        }
    }

    /**
     * Converts the help text size from pixels to sp, adding 0.5 before the int cast so the value
     * rounds: 44 px at a scaled density of 3 gives 14.67 + 0.5 = 15.17, so 15. helpText must
     * already have been found in onCreate.
     */
    private void showToast(String desc) {
        if (toast == null) {
            toast = new MirrorToast(this);
        }
        int textSize = (int) helpText.getTextSize();
        float sp2px = 0.5f + (((float) textSize) / getResources().getDisplayMetrics().scaledDensity);
        toast.setTextSize((int) sp2px);
        toast.showMessage(desc);
    }

    /**
     * Takes one of two paths. With the camera open, a front flash and flashEnabled set, it steps
     * the flash value and highlights the pressed direction, or refreshes the whole bar once the
     * end of the range is reached. Otherwise it moves the window brightness by 0.1, clamped to
     * 0..1 (0.95 + 0.1 becomes 1.0), and shows and announces the rounded percentage.
     */
    private void adjustBrightness(boolean increase) {
        if (cameraPreview.isCameraOpened() && cameraPreview.getFrontFlashSupported() && flashEnabled) {
            cameraPreview.setFlashValue(increase);
            if (!cameraPreview.isTheTopValue(increase)) {
                if (increase) {
                    brightnessBarController.setDecreaseHighlighted(false, false);
                    brightnessBarController.setIncreaseHighlighted(true, false);
                } else {
                    brightnessBarController.setIncreaseHighlighted(false, false);
                    brightnessBarController.setDecreaseHighlighted(true, false);
                }
            } else {
                brightnessBarController.updateFlashState(true);
            }
        } else {
            float brightness = increase ? getScreenBrightness() + 0.1f : getScreenBrightness() - 0.1f;
            if (brightness > 1.0f) {
                brightness = 1.0f;
            }
            if (brightness < 0.0f) {
                brightness = 0.0f;
            }
            setScreenBrightness(brightness);
            showToast(formatBrightnessPercent(brightness));
            if (brightnessBarMiddle != null) {
                brightnessBarMiddle.setContentDescription(formatBrightnessPercent(brightness));
            }
        }
    }

    /**
     * Runs on every preview start. The text depends on drag support; the help opens by itself only
     * while "sShowHelpKey" is unset, and the flag is written right away so later starts just close
     * it.
     */
    private void showHelpIfFirstTime() {
        boolean helpShown = preferences.getBoolean("sShowHelpKey", false);
        if (helpText != null) {
            helpText.setText(cameraPreview != null && cameraPreview.isDragSupport()
                    ? R.string.pref_mirror_help_double_tap_tips
                    : R.string.pref_mirror_help_double_tap_tips_drag_unsupport);
        }
        if (helpShown) {
            exitHelp(helpLayout);
        } else {
            showHelp(helpLayout);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("sShowHelpKey", true);
            editor.apply();
        }
    }

    /**
     * The aspect ratio is height over width, so a 1920x1080 preview gives 0.5625. The gesture
     * monitor is built on the first call and reused after that.
     */
    private void onPreviewParametersSet(Camera.Parameters parameters) {
        if (previewLayout != null) {
            Camera.Size previewSize = parameters.getPreviewSize();
            previewLayout.setAspectRatio((double) previewSize.height * 1.0 / previewSize.width);
            resetLayout();
            if (previewFrameMonitor == null) {
                previewFrameMonitor = new PreviewGesture(this, previewGestureCallback);
            }
            previewLayout.setPreviewGesture(previewFrameMonitor);
        }
    }

    /**
     * Without storage permission it asks for it with MESSAGE_FETACH_FRAME, and the handler runs
     * fetchFrame once that request is replayed in onResume.
     */
    public void fetchFrame(View view) {
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, MESSAGE_FETACH_FRAME, permissionCallback);
        } else if (cameraPreview != null) {
            cameraPreview.fetchFrame();
        }
    }

    /**
     * The saved zoom counts only if it was stored less than 30 minutes (1,800,000 ms) ago;
     * otherwise the default of 3 is returned. A zoom that was never saved has time 0, so it also
     * falls back to 3.
     */
    @Override
    public int getZoomFromPref() {
        int defaultZoom = 3;
        int lastValue = preferences.getInt("sZoomValueKey", defaultZoom);
        long lastTime = preferences.getLong("sZoomTimeKey", 0L);
        if (System.currentTimeMillis() - lastTime > 30 * 60 * 1000) {
            return defaultZoom;
        }
        return lastValue;
    }

    /**
     * How long the screen stays on after the last user interaction.
     */
    private static final long KEEP_SCREEN_ON_DURATION = 60000;

    @Override
    public void onCallRing() {
    }

    @Override
    public void onCallHook() {
    }

    @Override
    public void onHangup() {
    }

    /**
     * Rounds the percentage up to the next multiple of ten before formatting. 0.7f times 100 is
     * 69.99…, which truncates to 69 and becomes 70, shown as "70%"; an exact 40 stays 40. The
     * percent text follows the default locale, and the outer format uses English.
     */
    private String formatBrightnessPercent(float brightness) {
        double percent = 100.0 * brightness;
        int value = (int) percent;
        if (value % 10 > 0) {
            value = ((value / 10) + 1) * 10;
        }
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        Locale locale = Locale.ENGLISH;
        String strFormat = getResources().getString(R.string.pref_mirror_brightness_tips_format2);
        Object[] formatArgs = new Object[1];
        formatArgs[0] = percentFormat.format(((double) value) / 100.0d);
        return String.format(locale, strFormat, formatArgs);
    }

    /**
     * Reached from the handler's MESSAGE_SNAPSHOT case once storage permission is replayed.
     */
    @Override
    protected void onSnapshotRequested() {
        if (cameraPreview != null) {
            cameraPreview.permissionSnapshot();
        }
    }

    /**
     * Preview height is ratio times screen width. On a fold product the width is the fold display
     * width, otherwise the decor view width: 1080 wide at 1.78 gives 1922, and on a 2340-high
     * screen the padding is (2340 - 1922) / 2 = 209. The padding is only updated when the screen
     * is taller. Earlier pending posts are dropped, so after repeated preview starts the frame
     * background is set once, 300 ms after the last one.
     */
    private void layoutBackground(double previewSizeRatio) {
        Log.d(TAG, "requestBackgroundLayout: previewSizeRatio " + previewSizeRatio);
        int screenWidth = DensityUtil.isFoldProduct() ? DensityUtil.getFoldDisplayWidth(this) : getWindow().getDecorView().getWidth();
        int screenHeight = getWindow().getDecorView().getHeight();
        int previewHeight = (int) (previewSizeRatio * screenWidth);
        Log.d(TAG, "requestBackgroundLayout screenWidth " + screenWidth + " screenHeight " + screenHeight + " previewHeight " + previewHeight);
        if (screenHeight > previewHeight) {
            backgroundPadding = (screenHeight - previewHeight) >> 1;
            if (backgroundPadding < 0) {
                backgroundPadding = 0;
            }
            Log.d(TAG, "in screen onGlobalLayout setPadding " + backgroundPadding);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.postDelayed(() -> {
                skinView.setBackgroundResource(skinDrawables[skinIndex]);
            }, 300);
        }
    }

    /**
     * Only acts on fold products and once both root layouts exist. Real display metrics decide the
     * mode: full screen when width times 2 is at least the height, so 2200x2480 gives 4400 >= 2480
     * and counts as full, while 1160x2700 does not. Full screen sets the main root to the fold
     * display width; otherwise it fills its parent.
     */
    final void resetLayout() {
        Log.d(TAG, "resetLayout: begin");
        if (!DensityUtil.isFoldProduct()) {
            Log.d(TAG, "resetLayout: return!");
            return;
        }
        if (mainRootLayout == null || linearRootLayout == null) {
            return;
        }

        int screenWidth = 0;
        int screenHeight = 0;

        boolean isFullScreen = false;
        if (DensityUtil.isFoldProduct()) {
            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getRealMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;

            if (screenWidth > 0 && screenHeight > 0) {
                isFullScreen = screenWidth * 2 >= screenHeight;
            }
        }

        if (isFullScreen) {
            ViewGroup.LayoutParams layoutParams = mainRootLayout.getLayoutParams();
            layoutParams.width = DensityUtil.getFoldDisplayWidth(this);
            mainRootLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mainRootLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mainRootLayout.setLayoutParams(layoutParams);
        }
        linearRootLayout.requestLayout();
        Log.d(TAG, "resetLayout: end");
    }

    /**
     * On fold products, a size change from folding or unfolding re-runs resetLayout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!DensityUtil.isFoldProduct()) {
            return;
        }
        if (newConfig != null) {
            Log.d(TAG, "onConfigurationChanged screenWidth = " + newConfig.screenWidthDp + " screenHeight = " + newConfig.screenHeightDp);
        }
        resetLayout();
    }

    /**
     * Does nothing when the camera has no zoom. The controller is created once but initialized
     * again with the new parameters on every preview start.
     */
    private void setupZoomBar(Camera.Parameters parameter) {
        if (!parameter.isZoomSupported()) {
            return;
        }
        if (zoomBarController == null) {
            zoomBarController = new ZoomControl();
        }
        zoomBarController.initialize(findViewById(R.id.zoombar_layout), parameter, true); //init zoombar
        zoomBarController.setListener(zoomBarListener);//add listener to zoombar

        zoomBarController.setOnDotListener(new ZoomChangeListener(this));
    }

    /**
     * Window setup and the choice of fold or regular layout come before any findViewById. The
     * cutout mode is applied only on Android P and later, where the field exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate begin");
        super.onCreate(savedInstanceState);
        initBaseActivity();
        PreferenceUtil.setupWindow(getWindow());
        orientationListener = new MirrorOrientationListener(this);
        Log.d(TAG, "onCreate: " + DensityUtil.getDisplayState());
        setContentView(DensityUtil.isFoldProduct() ? R.layout.fold_mirror_main : R.layout.mirror_main);
        getWindow().setBackgroundDrawable(null);
        if (shouldUseCutoutMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        soundManager = new SoundManager();
        settingButton = (ImageView) findViewById(R.id.setting);
        topView = (FrameLayout) findViewById(R.id.top_view);
        previewLayout = (PreviewFrameLayout) findViewById(R.id.camera_preview_layout);
        cameraPreview = (CameraPreview) findViewById(R.id.camera_preview);
        snapshotView = findViewById(R.id.snapshot);
        animationFrame = findViewById(R.id.animation_frame);

        helpLayout = (RelativeLayout) findViewById(R.id.mirror_help_main_layout);
        helpText = (TextView) helpLayout.findViewById(R.id.mirror_help_double_tap_msg);
        pressTipsLayout = (RelativeLayout) findViewById(R.id.mirror_help_press_tips_layout);

        mainRootLayout = (FrameLayout) findViewById(R.id.main_root);
        linearRootLayout = (LinearLayout) findViewById(R.id.linear_root);

        zoomBarStub = (ViewStub) findViewById(R.id.zoombar_layout);
        permissionPromptView = (CameraPermissionPromptView) findViewById(R.id.permission_prompt_layout);
        // Half the curved edge width is used as start and end margins, so the preview stays off
        // the curved sides.
        int curvedMargin = DensityUtil.getCurvedSideWidth(MirrorMain.this) / 2;
        Log.d(TAG, "curvedMargin = " + curvedMargin);

        if (curvedMargin > 0) {
            Log.d(TAG, "curvedMargin = " + curvedMargin);
            ViewGroup.LayoutParams layoutParams = previewLayout.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                Log.d(TAG, "lp direction = " + frameLayoutParams.getLayoutDirection());
                frameLayoutParams.setMarginStart(curvedMargin);
                frameLayoutParams.setMarginEnd(curvedMargin);
                previewLayout.setLayoutParams(frameLayoutParams);
            }
        }

        int topswitch = DensityUtil.isFoldProduct() ? getResources().getInteger(
                R.integer.help_brightness_tips_margin_top_fold_product)
                : getResources().getInteger(R.integer.help_brightness_tips_margin_top);

        helpItems = findViewById(R.id.help_items);
        helpScrollView = findViewById(R.id.scrollview);
        if (helpItems != null && helpScrollView != null) {
            helpItemsParams = (FrameLayout.LayoutParams) helpItems.getLayoutParams();
            helpGestureDetector = new GestureDetector(this, new HelpGestureListener(this));
            // The listener returns the detector's result, so a tap closes the help but a scroll is
            // still left to the ScrollView.
            helpScrollView.setOnTouchListener((v, ev) -> helpGestureDetector.onTouchEvent(ev));
        } else {
            Log.e(TAG, "initScrollView: view is null!");
        }

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_mirror_description_blowing);
        if (drawable != null) {
            drawable.setAutoMirrored(true);
            ImageView blowImageView = (ImageView) findViewById(R.id.mirror_help_blow_ic);
            blowImageView.setImageDrawable(drawable);
        }
        helpButton = (ImageView) findViewById(R.id.mirror_help_button);
        helpButton.setOnClickListener(view -> {
            if (isHelpShowing()) {
                exitHelp(view);
            } else {
                CommonHiAnalyticToolsManager.getManager().setPageEvent("2001", TRACE_HELP);
                MirrorActions.onHelpClick(this);
                showHelp(view);
            }
        });
        settingButton.setOnClickListener(view -> startActivity(new Intent(this, MirrorAboutActivity.class)));

        initBaseViews();
        cameraPreview.setCallback(cameraPreviewCallback);

        phoneStateMonitor = new PhoneStateController(this);

        // Shutter sound loading runs on the shared AsyncTask pool, so onCreate does not wait for
        // it.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Log.d(TAG, "initSoundPlayer, enter");
            ShutterSound.init(getApplicationContext());
            Log.d(TAG, "initSoundPlayer, exit");
        });
        Log.i(TAG, "onCreate end");

        if (isSwitchOpen()) {
            CommonHiAnalyticToolsManager.getManager().setSrackState("2011", "open");
        } else {
            CommonHiAnalyticToolsManager.getManager().setSrackState("2011", "close");
        }
    }

    /**
     * Marks the activity paused first, so resumePreview will not restart the camera while it shuts
     * down. Camera close errors are caught so that the rest of the teardown still runs.
     */
    @Override
    protected void onPause() {
        Log.i(TAG, "onPause begin");
        paused = true;
        if (isHelpShowing()) {
            exitHelp(helpLayout);
        }

        if (cameraPreview != null) {
            try {
                cameraPreview.closeCamera();
            } catch (RuntimeException e) {
                Log.v(TAG, "close Camera error" + e.getMessage());
            }
        }
        Log.v(TAG, "mirror call onpause!");

        if (orientationListener != null) {
            orientationListener.disable();
        }
        snapshotView.setVisibility(View.GONE);

        clearKeepScreenOn();
        SharedPreferences.Editor editor = preferences.edit();
        // Brightness is saved here, before it is reset to the system value further down.
        editor.putFloat("sBrightnessKey", getScreenBrightness());

        if (cameraPreview != null) {
            // Value and time are saved together for getZoomFromPref's 30-minute check.
            editor.putInt("sZoomValueKey", cameraPreview.getCurrentZoom());
            editor.putLong("sZoomTimeKey", System.currentTimeMillis());
        }
        editor.apply();
        editor.commit();

        HwMirrorReporter.reportHwMirrorPaused(this);
        // Pairs with the registerReceiver in onResume.
        unregisterReceiver(batteryReceiver);

        // Reset so the first battery broadcast after the next resume is compared against the
        // normal, not-low state.
        flashEnabled = true;
        phoneStateMonitor.removePhoneStateListener(this);
        phoneStateMonitor.onPause();
        // BRIGHTNESS_OVERRIDE_NONE hands screen brightness back to the system while the activity
        // is away.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);

        if (soundManager != null) {
            soundManager.release();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        super.onPause();
        Log.i(TAG, "onPause end");
        // Both times are in seconds, so the difference is the visible time in whole seconds.
        long pauseTime = System.currentTimeMillis() / 1000;
        long resumeDurationInSeconds = pauseTime - resumeTime;
        CommonHiAnalyticToolsManager.getManager().setPageTime("2010",
                "main", String.valueOf(resumeDurationInSeconds));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears paused before super.onResume so resumePreview can start the camera again.
     */
    @Override
    protected void onResume() {
        Log.i(TAG, "onResume begin");
        paused = false;
        if (hasPermission(Manifest.permission.CAMERA)) {
            permissionPromptView.setVisibility(View.GONE);
        }
        super.onResume();
        LinearLayout.LayoutParams params = null;
        if (mainRootLayout != null) {
            params = (LinearLayout.LayoutParams) mainRootLayout.getLayoutParams();
            // In immersive mode the root has no top margin; otherwise it is pushed below the
            // status bar, whose height is read from the platform dimen "status_bar_height" and
            // falls back to 0 if that resource is not found.
            if (DensityUtil.isImmersive(this)) {
                params.setMargins(0, 0, 0, 0);
            } else {
                int statusBarHeight = 0;
                final String statusBarHeightResourceName = "status_bar_height";
                Resources res = getResources();
                int resourceId = res.getIdentifier(statusBarHeightResourceName, "dimen", "android");
                int defaultStatusBarHeight = 0;
                try {
                    statusBarHeight = res.getDimensionPixelSize(resourceId);
                } catch (Resources.NotFoundException e) {
                    Log.e("SystemUiUtil", "getStatusBarHeight status bar height not found!");
                    statusBarHeight = defaultStatusBarHeight;
                }
                params.setMargins(0, statusBarHeight, 0, 0);
            }
            mainRootLayout.setLayoutParams(params);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        Log.v(TAG, String.format(Locale.ENGLISH, "window Size wh:(%d,%d)",
                dm.widthPixels, dm.heightPixels));

        PreferenceUtil.setupWindow(getWindow());
        phoneStateMonitor.onResume();
        phoneStateMonitor.addPhoneStateListener(this);
        if (orientationListener != null) {
            orientationListener.enable();
        }
        resumeBase();

        brightnessSkipped = false;
        // -1 means nothing was saved, and then 70% is used.
        float brightness = preferences.getFloat("sBrightnessKey", -1);
        if (brightness == -1) {
            brightness = 0.7f;
        }
        setScreenBrightness(brightness);

        // The controller and its listener are made once, but the controller is bound to the view
        // again on every resume.
        if (brightnessBarController == null) {
            brightnessBarController = new BrightnessBarController();
            brightnessBarController.setOnBrightnessBarChangedListener(brightnessBarListener);
        }
        brightnessBarController.bindView(findViewById(R.id.brightness_layout));
        brightnessBarMiddle = findViewById(R.id.brightnessbar_middle);
        brightnessBarMiddle.setContentDescription(formatBrightnessPercent(getScreenBrightness()));
        changeSkinButton = (ImageView) findViewById(R.id.change_skin);
        skinView = findViewById(R.id.skin_view);
        skinButtonDrawables = DensityUtil.getResourceIds(R.array.skin_buttom_drawables, MirrorMain.this);
        skinDrawables = DensityUtil.getResourceIds(R.array.skin_drawables, MirrorMain.this);
        // A system setting gives the default frame, clamped to index 0 when out of range. A saved
        // choice overrides it, and the range check below skips a saved index that no longer fits
        // the array.
        int defaultSkinIndex = Settings.System.getInt(getContentResolver(), "hw_mirror_default_frame", 0);
        if (defaultSkinIndex < 0 || defaultSkinIndex > skinButtonDrawables.length - 1) {
            defaultSkinIndex = 0;
        }
        Log.v(TAG, "defalut index=" + defaultSkinIndex);
        skinIndex = preferences.getInt("sSkinIndexKey", defaultSkinIndex);
        if (skinIndex >= 0 && skinIndex < skinButtonDrawables.length) {
            changeSkinButton.setImageResource(skinButtonDrawables[skinIndex]);
        }
        // Cycles through the frames, wrapping with the modulo: with 3 frames, index 2 becomes 3 %
        // 3 = 0. The new index is stored at once.
        changeSkinButton.setOnClickListener(view -> {
            CommonHiAnalyticToolsManager.getManager().setMainClickEvent("2004", "change_frame");
            MirrorActions.onChangeSkinClick(this);
            ++skinIndex;
            skinIndex %= skinButtonDrawables.length;
            if (skinIndex >= 0 && skinIndex < skinButtonDrawables.length) {
                changeSkinButton.setImageResource(skinButtonDrawables[skinIndex]);
            }
            if (skinIndex >= 0 && skinIndex < skinDrawables.length) {
                skinView.setBackgroundResource(skinDrawables[skinIndex]);
            }
            int skinIndexInPref = skinIndex;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("sSkinIndexKey", skinIndexInPref);
            editor.apply();
            editor.commit();
        });

        helpButton.setVisibility(View.VISIBLE);
        changeSkinButton.setVisibility(View.VISIBLE);
        settingButton.setVisibility(View.VISIBLE);

        helpButton.setEnabled(true);
        changeSkinButton.setEnabled(true);
        settingButton.setEnabled(true);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // After a minute with no interaction, hideHelpRunnable clears the keep-screen-on flag.
        handler.postDelayed(hideHelpRunnable, KEEP_SCREEN_ON_DURATION);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // right after registering.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Each pending permission request that has been marked enabled sends its message type to
        // the handler once, and its flag is cleared so it is not replayed on the next resume.
        for (String key : BaseMirrorActivity.getPermissionKeys()) {
            PermissionCallback request = permissionRequests.get(key);
            if (request != null && request.isPermissionEnable()) {
                handler.sendEmptyMessage(request.getMsgType());
                request.setPermissionEnable(false);
            }
        }
        Window window = getWindow();
        int color = getResources().getColor(R.color.black);
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(color);
        }
        if (soundManager != null) {
            // Pairs with the soundManager.release call in onPause.
            soundManager.prepare(this);
        }
        Log.i(TAG, "onResume end");
        resumeTime = System.currentTimeMillis() / 1000;
    }

    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    /**
     * Restarts the fade from 70% opacity and brings it to 0 over 300 ms on a hardware layer; the
     * end action brings the live mirror back.
     */
    protected void fadeOutBlowTip() {
        fadingOut = false;
        animationFrame.setAlpha(0.7f);
        animationFrame.animate().withLayer().alpha(0).setDuration(300).withEndAction(fadeOutRunnable).start();
    }

    private Runnable fadeOutRunnable = new FadeOutRunnable(this);

    /**
     * Writes a window-level override in the range 0..1, or BRIGHTNESS_OVERRIDE_NONE to follow the
     * system setting.
     */
    private void setScreenBrightness(float brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = brightness;
        window.setAttributes(attributes);
    }

    private ZoomControl.OnZoomBarChangedListener zoomBarListener = new ZoomBarListener(this);

    private MirrorControl.OnBrightnessBarChangedListener brightnessBarListener = new BrightnessBarListener(this);

    @Override
    protected void onDestroy() {
        phoneStateMonitor.onDestroy();
        super.onDestroy();
    }

    /**
     * All three must hold: a real or forced cutout, platform support for cutout mode, and the
     * notch not hidden by the user.
     */
    final boolean shouldUseCutoutMode() {
        boolean hasCutout = foldForced || DensityUtil.isNotchScreen();
        return hasCutout && DensityUtil.isCutoutModeSupported() && !DensityUtil.isNotchHidden();
    }

    final float getScreenBrightness() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        return attributes.screenBrightness;
    }

    /**
     * Removing the pending runnable first keeps an older posting from clearing the flag later.
     */
    private void clearKeepScreenOn() {
        handler.removeCallbacks(hideHelpRunnable);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public boolean isHelpShowing() {
        if (helpLayout == null) {
            return false;
        }
        return helpLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Without storage permission the preview is frozen at the current orientation so the picture
     * is kept during the request. The replayed message later saves it through onSnapshotRequested,
     * and the callback's MESSAGE_SNAPSHOT path brings the live preview back.
     */
    public void snapshot(View view) {
        CommonHiAnalyticToolsManager.getManager().setMainClickEvent("2008", "save_pic");
        if (cameraPreview != null) {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                cameraPreview.snapshot();
            } else {
                cameraPreview.freezePreview(orientationListener.getOrientation());
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, MESSAGE_SNAPSHOT, permissionCallback);
            }
        }
    }

    /**
     * The help is made visible first, and the margin changes are posted so they run after it has
     * been laid out. A second post then compares heights: items that fit are centred with
     * overscroll off, and taller items sit at the top so they scroll from their start. The preview
     * is masked, and the permission prompt and top bar are hidden while help shows.
     */
    public void showHelp(View view) {
        if (helpLayout != null && cameraPreview != null && !touchBlocked) {
            helpLayout.setVisibility(View.VISIBLE);
            helpLayout.post(() -> {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pressTipsLayout.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dip2px(MirrorMain.this,
                        DensityUtil.scaleSize(1));

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) zoomBarStub.getLayoutParams();
                params.bottomMargin = DensityUtil.dip2px(MirrorMain.this,
                        DensityUtil.scaleSize(69));

                pressTipsLayout.setLayoutParams(layoutParams);
                zoomBarStub.setLayoutParams(params);
                if (helpScrollView != null) {
                    helpScrollView.post(() -> {
                        if (helpItems == null || helpItemsParams == null) {
                            return;
                        }
                        if (helpScrollView.getHeight() >= helpItems.getHeight()) {
                            helpScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                            helpItemsParams.gravity = Gravity.CENTER_VERTICAL;
                        } else {
                            helpItemsParams.gravity = Gravity.TOP;
                        }
                        helpItems.setLayoutParams(helpItemsParams);
                    });
                }
            });
            cameraPreview.mask();
            permissionPromptView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing if the help is already gone; otherwise it shows the camera prompt again when
     * permission is still missing.
     */
    public void exitHelp(View view) {
        if (helpLayout != null && cameraPreview != null) {
            if (helpLayout.getVisibility() == View.GONE) {
                return;
            }

            helpLayout.setVisibility(View.GONE);
            if (!hasPermission(Manifest.permission.CAMERA)) {
                permissionPromptView.setVisibility(View.VISIBLE);
            }
            cameraPreview.unMask();
            topView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted a minute after resume or user interaction so the screen is allowed to turn off again.
     */
    private Runnable hideHelpRunnable = () -> clearKeepScreenOn();

    @Override
    protected void showPermissionPromptIfNeeded() {
        if (!hasPermission(Manifest.permission.CAMERA)) {
            permissionPromptView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every touch or key keeps the screen on for at least another minute.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.postDelayed(hideHelpRunnable, KEEP_SCREEN_ON_DURATION);
    }

    /**
     * Back closes the help first. With no preview, a live preview or the permission prompt
     * showing, back does its default action; on a frozen picture it brings the live mirror back
     * instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (helpLayout.getVisibility() == View.VISIBLE) {
            exitHelp(null);
            return;
        }
        if (cameraPreview == null || cameraPreview.isPreviewing()
                || permissionPromptView.isShown()) {
            super.onBackPressed();
            return;
        } else {
            cameraPreview.restorePreview(zoomLevel);
            return;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        CommonHiAnalyticToolsManager.getManager().setPageEvent("2000", "main");

    }

    /**
     * Replays, on the main thread, what a permission granted while the screen was away asked for.
     */
    private static class UiHandlerCallback extends Handler {
        private final MirrorMain mirror;

        UiHandlerCallback(MirrorMain mirror) {
            super(Looper.getMainLooper());
            this.mirror = mirror;
        }

        /**
         * Each case matches a request code used with requestPermission and does the action that
         * was asked for once the permission is there.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CAMERA:
                    mirror.permissionPromptView.setVisibility(View.GONE);
                    mirror.open(false);
                    break;
                case MESSAGE_SNAPSHOT:
                    mirror.onSnapshotRequested();
                    break;
                case MESSAGE_FETACH_FRAME:
                    if (mirror.cameraPreview != null) {
                        mirror.cameraPreview.fetchFrame();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static class PreviewCallback implements CameraPreview.CameraPreviewCallback {
        private final MirrorMain mirror;

        PreviewCallback(MirrorMain mirror) {
            this.mirror = mirror;
        }

        /**
         * The long side over the short side of the preview, so 1920x1080 gives about 1.78.
         */
        @Override
        public void onPreviewStarted(Camera.Parameters parameters) {
            // All of this runs through the handler on the main looper. previewRatio must be set
            // before layoutBackground reads it.
            mirror.handler.post(() -> {
                Camera.Size size = parameters.getPreviewSize();
                // Works for either orientation: 1080x1920 gives 0.5625, which is inverted to about
                // 1.78.
                double ratio = (double) size.width / size.height;
                mirror.previewRatio = ratio > 1 ? ratio : 1.0 / ratio;
                mirror.layoutBackground(mirror.previewRatio);
                mirror.onPreviewParametersSet(parameters);
                mirror.setupZoomBar(parameters);
                mirror.showHelpIfFirstTime();
                mirror.brightnessBarController.updateFlashState(mirror.flashEnabled);
            });
        }

        @Override
        public void onCapturing(boolean captured, int frameNum) {
            Log.d(TAG, "onCapturing " + captured + " " + frameNum);
        }

        @Override
        public void onCapture(String path) {
            // The saved path is not used; a capture only starts the fade-out.
            mirror.handler.post(mirror::fadeOutBlowTip);
        }

        @Override
        public void onCaptured(File image) {
            Log.d(TAG, "onCaptured " + image.getName());
        }

        /**
         * A frozen picture shows the save button; a live mirror hides it.
         */
        @Override
        public void onPreviewFrozen(boolean froze) {
            mirror.handler.post(() -> {
                if (froze) {
                    // A freeze is reported in the same way as a pause.
                    HwMirrorReporter.reportHwMirrorPaused(mirror);
                }
                mirror.snapshotView.setVisibility(froze ? View.VISIBLE : View.GONE);
                mirror.cameraPreview.setContentDescription(mirror.getResources().getString(
                        froze ? R.string.pref_mirror_preview_stop : R.string.pref_mirror_preview_restarted));
            });
        }
    }

    /**
     * A tap freezes the mirror or, on a frozen picture, lets it run again; a pinch zooms.
     */
    private static class PreviewGestureCallback implements PreviewGesture.Callback {
        private final MirrorMain mirror;

        PreviewGestureCallback(MirrorMain mirror) {
            this.mirror = mirror;
        }

        /**
         * Returns false without a preview so the gesture is not consumed; otherwise it freezes a
         * live preview or restores a frozen one at the current zoom.
         */
        private boolean toggleFreeze() {
            CameraPreview preview = mirror.cameraPreview;
            if (preview == null) {
                return false;
            }
            if (preview.isPreviewing()) {
                preview.freezePreview(mirror.orientationListener.getOrientation());
            } else {
                preview.restorePreview(mirror.zoomLevel);
            }
            return true;
        }

        @Override
        public void onLongPress(boolean longPress) {
        }

        /**
         * Single tap and double tap both toggle, while a confirmed single tap is left unhandled.
         */
        @Override
        public boolean onSingleTapUp(float x, float y) {
            return toggleFreeze();
        }

        @Override
        public boolean onDoubleTap(float x, float y) {
            return toggleFreeze();
        }

        @Override
        public boolean onSingleTapConfirmed(float x, float y) {
            return false;
        }

        @Override
        public boolean onSlide(float diff, float diffSum, float curX, float curY) {
            return false;
        }

        @Override
        public void onSlideEnd(boolean cancelSlide) {
        }

        @Override
        public boolean onSlideUpStart() {
            return false;
        }

        @Override
        public boolean onSwipeStart() {
            return false;
        }

        @Override
        public boolean onFling(int direction, int velocity) {
            return false;
        }

        /**
         * Each 1/32 of the screen width of a pinch is one zoom step.
         */
        @Override
        public boolean onScale(float factor, float span) {
            if (mirror.zoomBarController != null) {
                // step is zero when the decor view is narrower than the step count or not yet
                // measured, and the check keeps the division from failing. The span is cut to an
                // int before dividing, so the bar gets whole steps.
                int step = mirror.getWindow().getDecorView().getWidth() / ZoomControl.ZOOM_STEPS_FOR_SCREEN_WIDTH;
                if (step > 0) {
                    mirror.zoomBarController.scale((int) span / step);
                }
            }
            return false;
        }

        @Override
        public boolean onScaleBegin() {
            // Returning true accepts the scale gesture so the later onScale and onScaleEnd calls
            // follow.
            if (mirror.zoomBarController != null) {
                mirror.zoomBarController.scaleStart();
            }
            return true;
        }

        @Override
        public void onScaleEnd() {
            if (mirror.zoomBarController != null) {
                mirror.zoomBarController.scaleEnd();
            }
        }
    }

    /**
     * A tap on the help page closes it.
     */
    private static class HelpGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final MirrorMain mirror;

        HelpGestureListener(MirrorMain mirror) {
            this.mirror = mirror;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mirror.exitHelp(mirror.helpLayout);
            return true;
        }
    }

    /**
     * At 15% or less the battery counts as low; only a change between low and not low is passed on.
     */
    private static class BatteryReceiver extends BroadcastReceiver {
        private static final int LOW_BATTERY_PERCENT = 15;

        private final MirrorMain mirror;

        BatteryReceiver(MirrorMain mirror) {
            this.mirror = mirror;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras read as 0, and a scale of 0 gives 0%, which counts as low. Level 15
            // of 100 gives 15% and is low, while 16% is not.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            int percent = scale != 0 ? level * 100 / scale : 0;
            boolean batteryLow = percent <= LOW_BATTERY_PERCENT;
            // flashEnabled false already means low, so equal states mean nothing changed and the
            // broadcast is ignored.
            if (batteryLow == !mirror.flashEnabled) {
                return;
            }
            mirror.onBatteryLowChanged(batteryLow);
        }
    }

    /**
     * After the capture flash the saved picture gives way to the live mirror again.
     */
    private static class FadeOutRunnable implements Runnable {
        private final MirrorMain mirror;

        FadeOutRunnable(MirrorMain mirror) {
            this.mirror = mirror;
        }

        @Override
        public void run() {
            // Marks the fade as finished; only a frozen preview is restored, so a live one is left
            // alone.
            mirror.fadingOut = true;
            if (mirror.cameraPreview != null && !mirror.cameraPreview.isPreviewing()) {
                mirror.cameraPreview.restorePreview(mirror.zoomLevel);
            }
        }
    }

    private static class ZoomBarListener implements ZoomControl.OnZoomBarChangedListener {
        private final MirrorMain mirror;

        ZoomBarListener(MirrorMain mirror) {
            this.mirror = mirror;
        }

        @Override
        public boolean onZoomChanged(int changedZoomProgress) {
            // The zoom level is recorded only when the camera accepts it, and returning false
            // tells the bar the change did not apply.
            if (mirror.cameraPreview == null || !mirror.cameraPreview.setMirrorZoom(changedZoomProgress)) {
                return false;
            }
            mirror.zoomLevel = changedZoomProgress;
            return true;
        }

        @Override
        public void onZoomStopped(int changedZoomTimes) {
            Log.d(TAG, "onZoomStopped " + changedZoomTimes);
        }
    }

    private static class BrightnessBarListener implements MirrorControl.OnBrightnessBarChangedListener {
        private final MirrorMain mirror;

        BrightnessBarListener(MirrorMain mirror) {
            this.mirror = mirror;
        }

        @Override
        public boolean onBrightnessChanged(boolean increase) {
            // Reports every press as handled, whichever brightness path adjustBrightness takes.
            mirror.adjustBrightness(increase);
            return true;
        }

        /**
         * The light toggles the front flash, which starts at its middle level; not on a low battery.
         */
        @Override
        public boolean onLightChanged() {
            CameraPreview preview = mirror.cameraPreview;
            // Returns true even when the press is ignored, so the bar treats it as handled.
            if (!mirror.flashEnabled || preview == null || !preview.getFrontFlashSupported()) {
                return true;
            }
            if (preview.isFlashOn()) {
                preview.setFlashMode(false);
            } else {
                preview.setFlashMode(true);
                preview.setFlashLevelToMiddle();
            }
            // Refreshes the bar so it matches the new flash state.
            mirror.brightnessBarController.updateFlashState(true);
            return true;
        }
    }

    private static class ZoomChangeListener implements ZoomControl.OnDotListener {
        private final MirrorMain mirror;

        ZoomChangeListener(MirrorMain mirror) {
            this.mirror = mirror;
        }

        @Override
        public void zoomDown() {
            // Only records the tap; the zoom change itself goes through ZoomBarListener.
            CommonHiAnalyticToolsManager.getManager().setMainClickEvent("2005", "zoom_down");
        }

        @Override
        public void zoomUp() {
            CommonHiAnalyticToolsManager.getManager().setMainClickEvent("2005", "zoom_up");
        }
    }
}
