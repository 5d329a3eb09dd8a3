/*
 * Runs a front-camera mirror screen: onViewCreated finds the views and wires the preview callback,
 * and onResume, onPause, onHiddenChanged and onSlideDownFinish all lead into doResume or doPause.
 * doPause closes the camera after a one-second delay and posts MESSAGE_PAUSE, whose handler runs
 * delayPause for the rest of the teardown; doResume removes that message first, so a quick return
 * skips the deferred teardown. The preview reports through MyCameraPreviewCallback, which then
 * sets up the frame layout, zoom bar, help and slide guide, while PreviewGestureCallback turns
 * taps, slides and pinches into freeze, slide-up and zoom calls. Brightness buttons step the front
 * flash when it is adjustable and the battery is above 15 percent, and the window brightness
 * otherwise. Brightness, zoom with its save time, and skin index are kept in MirrorPreference.
 */
package com.huawei.mirror;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.BadParcelableException;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ai.util.PermissionManager;
import com.huawei.ai.view.CustomDialog;
import com.huawei.commonlib.analytic.CommonHiAnalyticToolsManager;
import com.huawei.commonlib.bottomtab.BottomTabBase;
import com.huawei.commonlib.event.ScreenDisplayModeChangeEvent;
import com.huawei.commonlib.util.BrightnessUtil;
import com.huawei.commonlib.util.PermissionUtil;
import com.huawei.commonlib.util.SystemUiUtil;
import com.huawei.commonlib.util.UiUtil;
import com.huawei.mirror.control.BrightnessControl;
import com.huawei.mirror.control.HelpControl;
import com.huawei.mirror.control.PhoneStateController;
import com.huawei.mirror.control.SkinControl;
import com.huawei.mirror.control.SlideUpGuideControl;
import com.huawei.mirror.control.ZoomControl;
import com.huawei.mirror.report.HwMirrorReporter;
import com.huawei.mirror.slide.SlideUpListener;
import com.huawei.mirror.sound.ShutterSound;
import com.huawei.mirror.sound.SystemMuteChangeReceiver;
import com.huawei.mirror.steamy.cmd.Command;
import com.huawei.mirror.ui.CameraPermissionPromptView;
import com.huawei.mirror.ui.CameraPreview;
import com.huawei.mirror.ui.GuideToSettingsPermissionInfoDialog;
import com.huawei.mirror.ui.MirrorToast;
import com.huawei.mirror.ui.PreviewFrameLayout;
import com.huawei.mirror.util.MirrorPreference;
import com.huawei.mirror.util.Util;
import com.huawei.mirror.util.ZoomFromPref;
import com.huawei.permission.PermissionCallback;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面
 */
public class MirrorFragment extends PermissionFragmentBase implements ZoomFromPref, HelpControl.HelpControlListener,
    ZoomControl.OnZoomBarChangedListener {
    private static final String TAG = "MirrorFragment";

    /**
     * How long the keep-screen-on flag stays after keepScreenOnAwhile before resetScreenOnRunnable
     * clears it: 60 * 1000 ms, one minute.
     */
    private static final long SCREEN_DELAY = 60 * 1000;

    /**
     * Zoom level that getZoomFromPref returns when no zoom is stored or the stored one is older
     * than TIME_DURATION.
     */
    private static final int ZOOM_DEFAULT = 3;

    // 距上次保存缩放值超过30分钟后，缩放值恢复默认
    private static final long TIME_DURATION = 30 * 60 * 1000;

    /**
     * Step that updateCurrentBrightness adds or subtracts on the 0..1 brightness scale for each
     * button press, so 0.5 becomes 0.6 or 0.4.
     */
    private static final float OFFSET = 0.1f;

    /**
     * Kept as a double so the battery percent and the brightness truncation use floating-point
     * arithmetic, not integer division.
     */
    private static final double HUNDRED = 100.0;

    /**
     * Brightness applied by initializeScreenBrightness when no value has been stored yet.
     */
    private static final float DEFAULT_BRIGHTNESS = 0.6f;

    /**
     * Serves both as the "nothing stored" default for the brightness preference and as the value
     * delayPause hands to BrightnessUtil when brightness is restored.
     */
    private static final float MINUS_ONE = -1f;

    /**
     * One second in milliseconds; used for the camera close delay, the deferred pause, and to turn
     * currentTimeMillis into whole seconds for dotStartTime.
     */
    private static final long SECOND = 1000;

    /**
     * Starting alpha of the capture flash overlay, which doCaptureAnimation fades to 0 over
     * ANIMATION_DURATION milliseconds.
     */
    private static final float ANIMATION_FRAME_ALPHA = 0.7f;

    private static final int ANIMATION_DURATION = 300;

    private static final int TEN = 10;

    /**
     * Battery percent at or below which the front flash is turned off and its adjustment is
     * blocked; 15 counts as low and 16 as high.
     */
    private static final int DISABLE_FLASH_BATTERY_VALUE = 15;

    /**
     * Marks that the legacy sSkinIndexKey holds no value; getSkinIndex writes it back after
     * migrating an old index once.
     */
    private static final int SKIN_INDEX_NULL = -1;

    /**
     * SKIN_INDEX_0 to SKIN_INDEX_6 name the indices that getSkinIndex maps legacy skin values from
     * and to.
     */
    private static final int SKIN_INDEX_0 = 0;

    private static final int SKIN_INDEX_1 = 1;

    private static final int SKIN_INDEX_2 = 2;

    private static final int SKIN_INDEX_3 = 3;

    private static final int SKIN_INDEX_4 = 4;

    private static final int SKIN_INDEX_5 = 5;

    private static final int SKIN_INDEX_6 = 6;

    /**
     * Message code for the deferred pause, handled in the same switch as the permission message
     * codes.
     */
    private static final int MESSAGE_PAUSE = 16;

    /**
     * Created in onResume by initializeEffectService, so it is null before the first resume and
     * most callers check for that.
     */
    private EffectService effectService;

    /**
     * Set by effectServiceListener.onEffect; while true, shouldHelpShow returns false.
     */
    private boolean isEffectMode;

    // orientation of the device (0, 90, 180, 270 degrees)
    private int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;

    private CameraPreview cameraPreview;

    private CameraPreview.CameraPreviewCallback cameraPreviewCallback = new MyCameraPreviewCallback();

    private PreviewFrameLayout cameraPreviewLayout;

    /**
     * Starts true so permission-grant and slide-guide paths do nothing until onResume sets it to
     * false.
     */
    private boolean isPaused = true;

    private PreviewGesture previewGesture;

    private PreviewGesture.Callback previewGestureCallback = new PreviewGestureCallback();

    /**
     * Mirrors onHiddenChanged; doResume returns early and onPreviewFrozen ignores events while it
     * is true.
     */
    private boolean isHidden = false;

    /**
     * Built eagerly because initializeSomeViews initialises it and many callbacks query isShowing
     * before any other control exists.
     */
    private HelpControl helpControl = new HelpControl();

    /**
     * Created by initializeZoomBar only when the camera reports zoom support, so it can stay null
     * and every use checks for that.
     */
    private ZoomControl zoomBarControl;

    private MyOrientationEventListener orientationEventListener;

    /**
     * linearLayoutRoot and frameLayoutRoot are found in initializeSomeViews and resized by
     * resetLayout and registWindow.
     */
    private LinearLayout linearLayoutRoot = null;

    private FrameLayout frameLayoutRoot = null;

    // 手机状态控制器
    private PhoneStateController phoneStateController;

    /**
     * Visible only while the preview is frozen, so the gesture callbacks read its visibility to
     * block slides during a freeze.
     */
    private View snapshotButton;

    /**
     * Overlay briefly shown by doCaptureAnimation as the capture flash.
     */
    private View animationFrame;

    // 镜像是否显示提示
    private boolean isNeedShowStartPreviewTips;

    // 镜像缩放倍数是否显示提示
    private boolean isDragTipsShown;

    /**
     * Permission prompt shown when camera permission is missing and hidden while help is open.
     */
    private CameraPermissionPromptView cameraPermissionGuide;

    /**
     * True when the preview ratio falls within the 19:9 tolerance; read by
     * checkIsNeedFullScreenDisplay.
     */
    private boolean isFullResolutionRatio = false;

    // 页面开始时间，单位为秒
    private long dotStartTime = 0;

    /**
     * Starts true and is reset to true in delayPause, so after each new receiver registration the
     * first low reading counts as a change and triggers doAfterBatteryChanged.
     */
    private boolean isBatteryHigh = true;

    /**
     * Created lazily in doResume before the battery receiver is registered, because the receiver
     * calls it.
     */
    private BrightnessControl brightnessControl;

    /**
     * Last parameters from onPreviewStarted; the global layout listener in setLayoutChangeListener
     * waits until this is non-null before laying out the zoom bar.
     */
    private Camera.Parameters mParameters;

    /**
     * Created in initializeChangeSkinView during doResume; getDefaultFrame reads its drawable
     * count.
     */
    private SkinControl skinControl;

    /**
     * Host activity when it implements SlideUpListener, otherwise null; the gesture callbacks
     * check for null.
     */
    private SlideUpListener slideUpListener;

    /**
     * Created in onViewCreated, initialised on each doResume and released in delayPause.
     */
    private SystemMuteChangeReceiver systemMuteChangeReceiver;

    /**
     * Real display width in pixels, set on each onResume and used by onScale to size one zoom
     * step.
     */
    private int windowWidth;

    private Camera.Size previewSize;

    /**
     * Long side over short side of the preview size, so it is never below 1.
     */
    private double previewSizeRatio;

    private FrameLayout topView;

    private PermissionManager permissionManager;

    /**
     * Settings dialog built once by createPermissionDialog and reused.
     */
    private CustomDialog cameraPermission;

    /**
     * When true, brightness slider changes are applied without the percentage toast.
     */
    private boolean changeFromSys;

    public void setChangeFromSys(boolean changeFromSys) {
        this.changeFromSys = changeFromSys;
    }

    /**
     * Posted by keepScreenOnAwhile and cleared or run through resetScreenOn.
     */
    private Runnable resetScreenOnRunnable = () -> MirrorFragment.this.resetScreenOn();

    // 电池状态
    private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
        // Turns EXTRA_LEVEL and EXTRA_SCALE into a percent and reacts only when the low/high state
        // crosses DISABLE_FLASH_BATTERY_VALUE; it ignores everything when the front flash is
        // unsupported.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                Log.e(TAG, "onReceive: context = " + context + ", intent = " + intent);
                return;
            }

            // 不支持前置闪光灯时直接返回
            if (!cameraPreview.getFrontFlashSupported()) {
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            int level;
            int scale;
            int percent = 0;
            try {
                level = bundle.getInt(BatteryManager.EXTRA_LEVEL);
                scale = bundle.getInt(BatteryManager.EXTRA_SCALE);
                // A zero scale would divide by zero, so percent stays 0, which counts as low
                // battery.
                if (scale != 0) {
                    percent = (int) (level * HUNDRED / scale);
                }
            } catch (BadParcelableException e) {
                Log.e(TAG, "wrong broadcast");
                return;
            }
            // For example level 30 and scale 200 give 15 percent, which is low; level 32 gives 16
            // percent, which is high.
            boolean isBatteryLow = percent <= DISABLE_FLASH_BATTERY_VALUE;
            // 电量高低状态未变化时不处理
            if (isBatteryLow == !isBatteryHigh) {
                return;
            }

            // Reached only when the state flips, so the toast and flash switch happen once per
            // crossing rather than on every broadcast.
            doAfterBatteryChanged(isBatteryLow);
            Log.e(TAG, "current battery is :" + isBatteryHigh);
        }
    };

    /**
     * Records the new state, enables or disables the flash adjust buttons to match, sets the flash
     * on for high and off for low only while previewing, and shows the low-battery tip only on a
     * drop.
     */
    private void doAfterBatteryChanged(boolean isLowBattery) {
        isBatteryHigh = !isLowBattery;
        brightnessControl.enableAdjustButton(isBatteryHigh);
        if (cameraPreview != null && cameraPreview.isPreviewing()) {
            cameraPreview.setFlashMode(isBatteryHigh);
        }
        if (isLowBattery) {
            showTips(getResources().getString(R.string.Dialog_FlashOff_BatteryLowTips));
        }
    }

    /**
     * Makes registering and unregistering idempotent, since Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    private boolean isBatteryReceiverRegistered = false;

    private void registerBatteryChangedReceiver() {
        if (!isBatteryReceiverRegistered) {
            isBatteryReceiverRegistered = true;
            getContext().registerReceiver(batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    private void unRegisterBatteryChangedReceiver() {
        if (isBatteryReceiverRegistered) {
            isBatteryReceiverRegistered = false;
            getContext().unregisterReceiver(batteryInfoReceiver);
        }
    }

    /**
     * Set by onUserInteraction when a touch dismissed the slide guide, so onSingleTapUp does not
     * also freeze the preview for that same tap.
     */
    private boolean shouldSkipSingleTapUp = false;

    /**
     * Works out the preview height as screen width times the ratio and asks skinControl for a
     * background layout only when the screen is taller; for example width 1080 and ratio 1.778
     * give 1920, and a 2340-pixel screen then gets the request.
     */
    private void requestBackgroundLayout(double previewSizeRatio) {
        Log.d(TAG, "requestBackgroundLayout: previewSizeRatio " + previewSizeRatio);
        // Fold products use the main-screen width instead of the decor view width.
        int screenWidth = Util.isFoldProduct() ? Util.getFoldProductMainScreenWidth(this.getActivity()) :
            this.getActivity().getWindow().getDecorView().getWidth();
        int screenHeight = this.getActivity().getWindow().getDecorView().getHeight();
        int previewHeight = (int) (screenWidth * previewSizeRatio);
        Log.d(TAG, "requestBackgroundLayout screenWidth " + screenWidth + " screenHeight "
                + screenHeight + " previewHeight " + previewHeight);
        if (screenHeight > previewHeight) {
            skinControl.requestBackgroundLayout();
        }
    }

    /**
     * Host activity callbacks; onAttach casts the activity to this type, so the host must
     * implement it.
     */
    public interface DateTimeListener {
        void upDateTime();

        void startHelp();
    }

    private DateTimeListener mUpDateTimeListener;

    private SlideUpGuideControl slideUpGuideControl;

    /**
     * Handler on the thread that builds the fragment; it receives the deferred pause and the
     * message types flushed by doPrePermissionResult once a permission is granted.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage msg:" + msg.what);
            switch (msg.what) {
                // Audio permission was granted, so the steamy service can now start.
                case MESSAGE_AUDIO:
                    if (effectService != null) {
                        effectService.startSteamyService();
                    }
                    break;
                // Storage permission was granted, so the frame kept by backupFrame can be saved.
                case MESSAGE_SNAPSHOT:
                    if (cameraPreview != null) {
                        cameraPreview.permissionSnapshot();
                    }
                    break;
                case MESSAGE_FETACH_FRAME:
                    if (cameraPreview != null) {
                        cameraPreview.fetchFrame();
                    }
                    break;
                // Runs one second after doPause unless doResume or onDestroy removed the message
                // first.
                case MESSAGE_PAUSE:
                    delayPause();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * With storage permission the snapshot is saved at once; without it the current frame is
     * backed up and permission is requested with MESSAGE_SNAPSHOT, and the grant path later calls
     * permissionSnapshot. The analytics event is sent either way.
     */
    private View.OnClickListener snapShotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cameraPreview != null) {
                if (PermissionUtil.hasPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    cameraPreview.snapshot();
                } else {
                    cameraPreview.backupFrame();
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            MESSAGE_SNAPSHOT,
                            permissionCallback);
                }
            }
            CommonHiAnalyticToolsManager.getManager().dotEvent("3000", "10", "03", "03_03");
        }
    };

    /**
     * Sets the steamy flag before the permission check so the switch state is kept while the
     * request is pending; the service starts at once only if audio permission is already held.
     */
    private void enableBlow() {
        setSteamyOn(true);
        if (PermissionUtil.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
            if (effectService != null) {
                effectService.startSteamyService();
            }
        } else {
            requestPermission(Manifest.permission.RECORD_AUDIO,
                    MESSAGE_AUDIO, permissionCallback);
        }
    }

    /**
     * Clears the flag and stops the steamy service if one exists.
     */
    private void disableBlow() {
        setSteamyOn(false);
        if (effectService != null) {
            effectService.stopSteamyService();
        }
    }

    /**
     * Handles a request code from the settings-guide dialog: for audio it turns steamy off, syncs
     * the switch and may show the slide guide; for a snapshot it calls freezePreview with the
     * current orientation.
     */
    private GuideToSettingsPermissionInfoDialog.GuideSettingPermissionCallback permissionCallback =
        requestCode -> {
            switch (requestCode) {
                case MESSAGE_AUDIO:
                    // 如果没有权限，关闭按钮，取消各关联处的初始化
                    setSteamyOn(false);
                    setBlowSwitchChecked();
                    // Steamy权限返回后再显示滑动引导
                    if (slideUpGuideControl != null && !isPaused && slideUpListener.shouldSlideUp()) {
                        slideUpGuideControl.showIfNeeded();
                    }
                    break;
                case MESSAGE_SNAPSHOT:
                    cameraPreview.freezePreview(orientation);
                    break;
                default:
                    break;
            }
        };

    /**
     * Called from doPause; the zoom save time pairs with getZoomFromPref, which drops zoom values
     * older than 30 minutes.
     */
    public void writePreference() {
        MirrorPreference.getInstance().putValue("sBrightnessKey", BrightnessUtil.getCurrentBrightness(getActivity()));
        if (cameraPreview != null) {
            MirrorPreference.getInstance().putValue("sZoomValueKey", cameraPreview.getCurrentZoom());
            // 保存zoom时间
            MirrorPreference.getInstance().putValue("sZoomTimeKey", System.currentTimeMillis());
        }
    }

    /**
     * Called by the host on each interaction to extend screen-on; a touch that hides the slide
     * guide also sets shouldSkipSingleTapUp so that tap does nothing else.
     */
    public void onUserInteraction() {
        keepScreenOnAwhile();
        if (slideUpGuideControl != null && slideUpGuideControl.showing()) {
            slideUpGuideControl.hide();
            shouldSkipSingleTapUp = true;
        } else {
            shouldSkipSingleTapUp = false;
        }
    }

    /**
     * Removes any pending runnable first, so an early call from doPause does not leave a later
     * duplicate run.
     */
    private void resetScreenOn() {
        handler.removeCallbacks(resetScreenOnRunnable);
        // Activity 可能已分离
        if (getActivity() == null) {
            return;
        }

        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Adds FLAG_KEEP_SCREEN_ON and posts resetScreenOnRunnable to clear it after SCREEN_DELAY.
     */
    private void keepScreenOnAwhile() {
        // Activity 可能已分离
        if (getActivity() == null) {
            return;
        }

        Window window = getActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.postDelayed(resetScreenOnRunnable, SCREEN_DELAY);
    }

    /**
     * MINUS_ONE is the "never stored" value; for example a fresh install reads -1 and applies 0.6,
     * while a stored 0.3 is applied as is.
     */
    public void initializeScreenBrightness() {
        float initialBrightness = MirrorPreference.getInstance().getValue("sBrightnessKey", MINUS_ONE);
        if (initialBrightness == MINUS_ONE) {
            initialBrightness = DEFAULT_BRIGHTNESS;
        }
        BrightnessUtil.setCurrentBrightness(getActivity(), initialBrightness);
    }

    /**
     * Button presses log an analytics event, adjust flash or brightness and hide help; the light
     * toggle and slider are handled separately below.
     */
    private BrightnessControl.OnBrightnessBarChangedListener brightnessBarChangedListener =
        new BrightnessControl.OnBrightnessBarChangedListener() {
            @Override
            public boolean onBrightnessChanged(boolean increase) {
                if (increase) {
                    CommonHiAnalyticToolsManager.getManager().dotEvent("3000", "10", "01", "01_03");
                } else {
                    CommonHiAnalyticToolsManager.getManager().dotEvent("3000", "10", "01", "01_02");
                }
                changeScreenBrightness(increase);
                helpControl.hide();
                return true;
            }

            // Returns true in every branch; with low battery or no adjustable flash it does
            // nothing, otherwise it toggles the flash, and turning on sets the middle level and
            // enables the adjust buttons.
            @Override
            public boolean onLightChanged() {
                // 电量不足，不提供灯光调节
                if (!isBatteryHigh) {
                    return true;
                }
                if (cameraPreview != null && cameraPreview.getFrontFlashSupported()
                        && cameraPreview.isFrontFlashAdjustSupported()) {
                    if (cameraPreview.isFlashOn()) {
                        cameraPreview.setFlashMode(false);
                        brightnessControl.enableAdjustButton(false);
                    } else {
                        cameraPreview.setFlashMode(true);
                        // 闪光灯默认开到中间档。
                        cameraPreview.setFlashLevelToMiddle();
                        brightnessControl.enableAdjustButton(true);
                    }
                    return true;
                }
                return true;
            }

            // Slider changes go to the float overload of changeScreenBrightness; returns false.
            @Override
            public boolean onBrightnessValueChanged(float brightessValue) {
                Log.d(TAG, "onBrightnessValueChanged : " + brightessValue);
                changeScreenBrightness(brightessValue);
                return false;
            }

            @Override
            public void onBrightnessValueChangeStopped(float brightessValue) {

            }
        };

    /**
     * When the flash is adjustable and the battery high, it steps the flash and, at the limit,
     * disables the button in that direction and enables the other; otherwise it steps window
     * brightness by OFFSET.
     */
    private void changeScreenBrightness(boolean increase) {
        // 闪光灯可调节，则调节闪光灯，无法调节，则调节系统亮度
        if (cameraPreview.getFrontFlashSupported()
                && cameraPreview.isFrontFlashAdjustSupported() && isBatteryHigh) {
            cameraPreview.setFlashValue(increase);
            if (cameraPreview.isTheTopValue(increase)) {
                if (increase) {
                    brightnessControl.enablePlusButton(false, false);
                    brightnessControl.enableMinusButton(true, false);
                } else {
                    brightnessControl.enableMinusButton(false, false);
                    brightnessControl.enablePlusButton(true, false);
                }
            } else {
                brightnessControl.enableAdjustButton(true);
            }
        } else {
            updateCurrentBrightness(increase);
        }
    }

    /**
     * In the flash case only a log line runs, so the slider changes window brightness only when
     * the flash path is inactive.
     */
    private void changeScreenBrightness(float brightness) {
        // 闪光灯可调节，则调节闪光灯，无法调节，则调节系统亮度
        if (cameraPreview.getFrontFlashSupported()
                && cameraPreview.isFrontFlashAdjustSupported() && isBatteryHigh) {
            Log.d(TAG, "change camera brightness value");
        } else {
            BrightnessUtil.setCurrentBrightness(getActivity(), brightness);
            brightnessControl.setBrightness(brightness);
            if (!changeFromSys) {
                showBrightnessToast(brightness);
            }
        }
    }

    /**
     * Clamps the result to [0, 1]; for example 0.95 plus 0.1 becomes 1.0, and 0.05 minus 0.1
     * becomes 0.
     */
    public void updateCurrentBrightness(boolean increase) {
        float tmpBrightness = BrightnessUtil.getCurrentBrightness(getActivity());
        if (increase) {
            tmpBrightness = tmpBrightness + OFFSET;
        } else {
            tmpBrightness = tmpBrightness - OFFSET;
        }
        tmpBrightness = tmpBrightness > 1 ? 1 : tmpBrightness;
        tmpBrightness = tmpBrightness < 0 ? 0 : tmpBrightness;
        BrightnessUtil.setCurrentBrightness(getActivity(), tmpBrightness);
        brightnessControl.setBrightness(tmpBrightness);
        showBrightnessToast(tmpBrightness);
    }

    /**
     * Syncs the bar with the current brightness without showing a toast.
     */
    public void updateCurrentBrightnessProgress() {
        float tmpBrightness = BrightnessUtil.getCurrentBrightness(getActivity());
        brightnessControl.setBrightness(tmpBrightness);
    }

    /**
     * Truncates to two decimal places before percent formatting; for example 0.678 becomes 67 /
     * 100 = 0.67 and then "67%", with NumberFormat following the default locale.
     */
    private String getBrightnessPercentStr(float brightnessValue) {
        NumberFormat numPercentInstance = NumberFormat.getPercentInstance();
        double valueDouble = (int) (brightnessValue * HUNDRED) / HUNDRED;
        return String.format(Locale.ENGLISH, getResources().getString(R.string.pref_mirror_brightness_tips_format2),
                numPercentInstance.format(valueDouble));
    }

    private void showBrightnessToast(float brightnessValue) {
        showTips(getBrightnessPercentStr(brightnessValue));
    }

    private MirrorToast mirrorToast;

    /**
     * Creates the toast on first use and reuses it, so a new message replaces the previous one in
     * the same toast.
     */
    private void showTips(String message) {
        if (mirrorToast == null) {
            mirrorToast = new MirrorToast(getActivity());
        }
        mirrorToast.showMessage(message);
    }

    /**
     * Skips cameras without zoom; otherwise it (re)initialises the single ZoomControl with the
     * current parameters, visible only when help is not showing. It can run both from
     * onPreviewStarted and from the layout listener.
     */
    private void initializeZoomBar(Camera.Parameters parameters) {
        if (!parameters.isZoomSupported()) {
            return;
        }
        if (zoomBarControl == null) {
            zoomBarControl = new ZoomControl();
        }
        zoomBarControl.initialize(getView().findViewById(R.id.zoombar_layout), parameters,
                !helpControl.isShowing());
        zoomBarControl.setListener(this);
        zoomBarControl.setOnDotListener(new ZoomControl.OnDotListener() {
            @Override
            public void zoomUp() {
                CommonHiAnalyticToolsManager.getManager().dotEvent("3000", "10", "03", "03_01");
            }

            @Override
            public void zoomDown() {
                CommonHiAnalyticToolsManager.getManager().dotEvent("3000", "10", "03", "03_02");
            }
        });
        Log.i(TAG, "init zoom bar");
    }

    /**
     * Does nothing before the layout view is found; the gesture detector is created once and
     * reattached each time.
     */
    private void initializePreviewFrameLayout(Camera.Parameters parameters) {
        if (this.cameraPreviewLayout == null) {
            return;
        }
        setPreviewFrameLayoutAspectRatio(parameters);
        if (previewGesture == null) {
            previewGesture = new PreviewGesture(this.getActivity(), this.previewGestureCallback);
        }
        this.cameraPreviewLayout.setPreviewGesture(previewGesture);
    }

    private void setPreviewFrameLayoutAspectRatio(Camera.Parameters parameters) {
        Camera.Size size = parameters.getPreviewSize();
        // Height over width, for example 1080 / 1920 = 0.5625 for a 1920x1080 preview.
        cameraPreviewLayout.setAspectRatio(size.height * 1.0 / size.width);
        resetLayout();
    }

    /**
     * Only fold products are changed: the root frame is set to the main-screen width and the outer
     * linear layout relaid out.
     */
    private void resetLayout() {
        Log.d(TAG, "resetLayout: begin");
        if (!Util.isFoldProduct()) {
            Log.d(TAG, "resetLayout: return!");
            return;
        }
        if (frameLayoutRoot == null || linearLayoutRoot == null) {
            return;
        }
        ViewGroup.LayoutParams framelayoutParam = frameLayoutRoot.getLayoutParams();
        framelayoutParam.width = Util.getFoldProductMainScreenWidth(getActivity());
        frameLayoutRoot.setLayoutParams(framelayoutParam);
        linearLayoutRoot.requestLayout();
        Log.d(TAG, "resetLayout: end");
    }

    // 没有相机权限时显示权限引导
    private void showPermissionPromptIfNeeded() {
        if (PermissionUtil.hasPermission(getContext(),
                Manifest.permission.CAMERA)) {
            return;
        }
        cameraPermissionGuide.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the dialog once; confirming opens the system settings screen through
     * PermissionManager, cancelling just dismisses it.
     */
    private void createPermissionDialog() {
        if (cameraPermission == null) {
            cameraPermission = CustomDialog.newInstance();
            cameraPermission.setNeverRemindViewShow(false);
            cameraPermission.setNegativeButton(getString(R.string.permission_cancel));
            cameraPermission.setPositiveButton(getString(R.string.permission_setting));
            cameraPermission.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    cameraPermission.dismiss();
                }

                @Override
                public void onConfirmed() {
                    cameraPermission.dismiss();
                    if (permissionManager == null) {
                        permissionManager = PermissionManager.getInstance();
                    }
                    permissionManager.openSystemSettingActivity(getActivity());
                }
            });
            cameraPermission.setTitleText(getString(
                    R.string.str_deleted_dialog_title));
        }
    }

    /**
     * Hides the prompt only once camera permission is granted.
     */
    private void hidePermissionPromptIfNeeded() {
        if (!PermissionUtil.hasPermission(getContext(), Manifest.permission.CAMERA)) {
            return;
        }
        cameraPermissionGuide.setVisibility(View.GONE);
    }

    /**
     * Hides the prompt whatever the permission state; used while help covers the screen.
     */
    private void forceHidePermissionPrompt() {
        cameraPermissionGuide.setVisibility(View.GONE);
    }

    /**
     * For example zoom 5 saved 31 minutes ago gives 3, while the same value saved 10 minutes ago
     * gives 5.
     */
    @Override
    public int getZoomFromPref() {
        int zoomFromPref = MirrorPreference.getInstance().getValue("sZoomValueKey", ZOOM_DEFAULT);
        long zoomTimeFromPref = MirrorPreference.getInstance().getValue("sZoomTimeKey", 0L);
        if ((System.currentTimeMillis() - zoomTimeFromPref) > TIME_DURATION) {
            // 距离上次保存超过30分钟（从未保存过时时间为0），使用默认缩放值
            zoomFromPref = ZOOM_DEFAULT;
        }
        return zoomFromPref;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Casts the host to DateTimeListener so startPageTime and startHelp can forward to it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (this.getActivity() != null) {
            mUpDateTimeListener = ((DateTimeListener) this.getActivity());
        }
    }
    /**
     * Migrates a legacy value once: when sSkinIndexKey holds an index of 0 or more it is reset to
     * -1 and mapped 0 to 3, 1 to 4, 2 to 5, 3 to 6 and anything else to 0. Otherwise the index
     * comes from sSkinIndexKeyNew, falling back to getDefaultFrame.
     */
    private int getSkinIndex() {
        int skinIndex = getDefaultFrame();
        Log.v(TAG, "defalut index=" + skinIndex);
        int oldFrame = MirrorPreference.getInstance().getValue("sSkinIndexKey", SKIN_INDEX_NULL);
        if (SKIN_INDEX_NULL < oldFrame) {
            MirrorPreference.getInstance().putValue("sSkinIndexKey", SKIN_INDEX_NULL);
            switch (oldFrame) {
                case SKIN_INDEX_0:
                    skinIndex = SKIN_INDEX_3;
                    break;
                case SKIN_INDEX_1:
                    skinIndex = SKIN_INDEX_4;
                    break;
                case SKIN_INDEX_2:
                    skinIndex = SKIN_INDEX_5;
                    break;
                case SKIN_INDEX_3:
                    skinIndex = SKIN_INDEX_6;
                    break;
                default:
                    skinIndex = SKIN_INDEX_0;
                    break;
            }
            return skinIndex;
        }
        return MirrorPreference.getInstance().getValue("sSkinIndexKeyNew", skinIndex);
    }

    private void initScrollView() {
    }

    /**
     * Steamy needs both the stored flag and RECORD_AUDIO permission.
     */
    public boolean isSteamyCanOn() {
        return isSteamyOn() && PermissionUtil.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO);
    }

    @Override
    protected void corePermissionGrantWhenOnCreate() {

    }

    /**
     * Ignored while paused; it cancels the camera close scheduled by doPause, opens the camera if
     * it is not previewing and the start-up thread is idle or a close is in progress, then resumes
     * effects and may show the in-call tip.
     */
    @Override
    protected void corePermissionGrantWhenOnResume() {
        if (isPaused) {
            return;
        }
        cameraPreview.cancelDelayClosed();
        if (cameraPreview != null && !cameraPreview.isPreviewing()) {
            if (!cameraPreview.isCameraStartUpThreadRunning() || cameraPreview.isCameraCloseThreadRunning()) {
                cameraPreview.openCamera();
            }
        }
        if (effectService != null) {
            effectService.onResume();
        }
        showFogToastIfNeed();
    }

    @Override
    protected void onSnapShotStoragePermissionGrant() {
        if (cameraPreview != null) {
            cameraPreview.permissionSnapshot();
        }
    }

    @Override
    protected void showStaticCameraPermissionGuide() {
        showPermissionPromptIfNeeded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus registration here is paired with unregistering in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPermissionsCallBack();
        EventBus.getDefault().register(this);
        isEmuiNotchSwitchOpen = Util.isEmuiNotchSwitchOpen(getActivity());
    }

    private boolean isEmuiNotchSwitchOpen;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Created per view; enabled in doResume and disabled in delayPause.
        orientationEventListener = new MyOrientationEventListener(getContext());

        //每次启动应用清空之前保存的缩放信息
        MirrorPreference.getInstance().remove("sZoomValueKey");
        Log.d(TAG, "onCreate: " + Util.getDisplayMode());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Fold products get a separate layout.
        if (Util.isFoldProduct()) {
            return R.layout.fold_mirror_main;
        }
        return R.layout.mirror_main;
    }

    /**
     * Reads the system setting with 0 as default and clamps it to the valid drawable range, for
     * example 5 with four drawables becomes 0; it needs skinControl to exist already.
     */
    private int getDefaultFrame() {
        int skinIndex = Settings.System.getInt(getActivity().getContentResolver(), "hw_mirror_default_frame", 0);
        if (skinIndex < 0 || skinIndex > (skinControl.getSkinButtonDrawables().length - 1)) {
            skinIndex = 0;
        }
        return skinIndex;
    }

    /**
     * Order matters: initializeSomeViews must find cameraPreview before setCallback, and the host
     * activity becomes slide listener or bottom-tab delegate only if it implements those types.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().getWindow().setBackgroundDrawable(null);
        systemMuteChangeReceiver = new SystemMuteChangeReceiver();
        initializeSomeViews();

        // 静态核心权限检查
        checkCorePermissionWhenOnCreate();

        cameraPreview.setCallback(cameraPreviewCallback);
        phoneStateController = new PhoneStateController(getActivity());
        // 初始化音频播放
        initSoundPlayer();

        // activity is cast only after the instanceof check, so other hosts leave slideUpListener
        // null.
        if (activity != null && activity instanceof SlideUpListener) {
            slideUpListener = (SlideUpListener) activity;
        }

        if (activity != null && activity instanceof BottomTabBase.BottomTabDelegate) {
            bottomTabDelegate = (BottomTabBase.BottomTabDelegate) activity;
        }

    }

    /**
     * Help is allowed only when its layout exists, no effect is active and the preview is running
     * and not waiting to freeze.
     */
    @Override
    public boolean shouldHelpShow() {
        Log.d(TAG, "shouldHelpShow: isWaitingFrozen" + cameraPreview.isWaitingFrozen());
        Log.d(TAG, "shouldHelpShow: isPreviewing" + cameraPreview.isPreviewing());
        return helpControl.helpLayout() != null && cameraPreview != null && !isEffectMode
            && !cameraPreview.isWaitingFrozen() && cameraPreview.isPreviewing();
    }

    @Override
    public boolean shouldHelpHide() {
        // Hiding is allowed only when help is actually showing.
        return helpControl.helpLayout() != null && helpControl.isShowing() && cameraPreview != null;
    }

    /**
     * Masks the preview, hides the permission prompt, disables effects and hides every control and
     * the skin while help covers the screen.
     */
    @Override
    public void onHelpShown() {
        cameraPreview.mask();
        forceHidePermissionPrompt();
        if (null != effectService) {
            effectService.enable(false);
        }
        showControls(false);
        skinControl.showSkin(false);
    }

    /**
     * Reverses onHelpShown and, when not paused, shows the slide guide if the host allows sliding
     * up.
     */
    @Override
    public void onHelpHidden() {
        showPermissionPromptIfNeeded();
        cameraPreview.unMask();
        if (null != effectService) {
            effectService.enable(true);
        }
        showControls(true);
        skinControl.showSkin(true);
        // 未暂停时按需显示滑动引导
        if (slideUpGuideControl != null && !isPaused && slideUpListener.shouldSlideUp()) {
            slideUpGuideControl.showIfNeeded();
        }
    }

    // 帮助页面的吹气开关开关的状态变化
    @Override
    public void onHelpBlowChecked(boolean checked) {
        if (checked) {
            enableBlow();
        } else {
            disableBlow();
        }
    }

    /**
     * Forwards to the host's listener when one is attached.
     */
    @Override
    public void startPageTime() {
        if (mUpDateTimeListener != null) {
            mUpDateTimeListener.upDateTime();
        }
    }

    @Override
    public void startHelp() {
        if (mUpDateTimeListener != null) {
            mUpDateTimeListener.startHelp();
        }
    }

    @Override
    public void onHelpUpdated() {
    }

    private BottomTabBase.BottomTabDelegate bottomTabDelegate;

    /**
     * Shows or hides help, zoom, brightness and skin controls, the bottom tab and the status bar
     * together so they stay in step.
     */
    private void showControls(boolean enable) {
        helpControl.showCtrl(enable);
        BottomTabBase bottomTab = bottomTabDelegate != null ? bottomTabDelegate.getBottomTab() : null;
        if (enable) {
            if (zoomBarControl != null) {
                zoomBarControl.show();
            }
            brightnessControl.show();
            skinControl.show();
            if (bottomTab != null) {
                bottomTab.initTabs(true, false, false);
            }
            //显示控件的时候显示状态栏
            SystemUiUtil.showStatusBar(getActivity().getWindow());
        } else {
            if (zoomBarControl != null) {
                zoomBarControl.hide();
            }
            brightnessControl.hide();
            skinControl.hide();
            if (bottomTab != null) {
                bottomTab.initTabs(false, false, false);
            }
            SystemUiUtil.hideStatusBar(getActivity().getWindow());
        }
    }

    // 吹气开关的状态恢复
    @Override
    protected void setBlowSwitchChecked() {
        // Syncs the help-page blow switch with the stored steamy flag.
        helpControl.setBlowSwitchChecked(isSteamyOn());
    }

    // changed from zoom controller
    @Override
    public boolean onZoomChanged(int offset) {
        // Returns the preview's zoom result, or false when there is no preview.
        if (cameraPreview != null) {
            helpControl.hide();
            return cameraPreview.setMirrorZoom(offset);
        }
        return false;
    }

    private boolean isShowSlideTips = true;

    /**
     * Shows the drag tip at most once per resume, after a zoom ends at a non-zero level on a
     * preview that supports dragging.
     */
    @Override
    public void onZoomStopped(int zoom) {
        if (!isShowSlideTips) {
            isShowSlideTips = true;
            return;
        }
        if (isDragTipsShown) {
            return;
        }
        if (cameraPreview != null && cameraPreview.getCurrentZoom() != 0) {
            isDragTipsShown = true;
            if (cameraPreview.isDragSupport()) {
                showTips(this.getResources().getString(R.string.pref_mirror_zoom_tips));
            }
        }
    }

    // 重启底层
    private void doResume() {
        // Removing MESSAGE_PAUSE first means a pause followed within one second by a resume skips
        // delayPause; then it returns if not added, hidden or not visible.
        Log.i(TAG, "doResume begin");
        handler.removeMessages(MESSAGE_PAUSE);
        if (!isAdded() || isHidden || getView().getVisibility() != View.VISIBLE) {
            return;
        }
        hidePermissionPromptIfNeeded();

        // Fold products mask or unmask the preview for the current display mode.
        if (Util.isFoldProduct()) {
            if (Util.isNeedAddMaskForDisplayProduct()) {
                cameraPreview.maskForFoldProduct();
            } else {
                cameraPreview.removeMaskForFoldProduct();
            }
        }
        // 方向传感器
        if (orientationEventListener != null) {
            orientationEventListener.enable();
        }

        // The base check may call corePermissionGrantWhenOnResume, which needs isPaused already
        // false; onResume sets it before calling here.
        checkCorePermissionWhenOnResume();

        // Lets onZoomStopped show the drag tip again in this session.
        isDragTipsShown = false;
        // 设置亮度
        initializeScreenBrightness();
        // Brightness control must exist before registerBatteryChangedReceiver below, because the
        // receiver calls it.
        initializeBrightnessControl();
        initializeChangeSkinView();
        initializeSlideControl();
        helpControl.helpButton().setVisibility(View.VISIBLE);
        helpControl.helpButton().setEnabled(true);

        // Without audio permission the flag is cleared so the switch never shows on without the
        // service being able to run.
        if (!PermissionUtil.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
            // 没有录音权限时关闭吹气开关
            setSteamyOn(false);
        }
        setBlowSwitchChecked();

        // 隐藏快照按钮
        snapshotButton.setVisibility(View.GONE);
        // Controls are shown and the snapshot button hidden, matching a running preview.
        showControls(true);

        keepScreenOnAwhile();
        // Guarded by isBatteryReceiverRegistered, so repeated resumes do not register twice.
        registerBatteryChangedReceiver();
        // Delivers permissions granted while the fragment was away.
        doPrePermissionResult();
        if (systemMuteChangeReceiver != null) {
            systemMuteChangeReceiver.initialize(this.activity);
        }
        Log.i(TAG, "doResume end");

        // Start time in whole seconds, for example 5,250 ms gives 5.
        dotStartTime = System.currentTimeMillis() / SECOND;
    }

    // 底层释放
    private void doPause() {
        // The camera closes after one second so corePermissionGrantWhenOnResume can cancel it on a
        // quick return; screen-on is cleared and preferences written at once, the rest waits for
        // MESSAGE_PAUSE.
        Log.i(TAG, "doPause begin");
        if (cameraPreview != null) {
            cameraPreview.closeCameraDelay(SECOND);
        }
        resetScreenOn();
        writePreference();
        // 延迟执行其余的暂停逻辑
        handler.sendEmptyMessageDelayed(MESSAGE_PAUSE, SECOND);
        Log.i(TAG, "doPause end");
    }

    // 处理onPause的延迟逻辑
    private void delayPause() {
        // close help
        if (helpControl.isShowing()) {
            helpControl.hide();
        }
        // Runs from the handler one second after doPause, or directly from onDestroy if still
        // pending; it pauses effects, clears the command queue and stops sensors, receivers, skin
        // callbacks and the slide guide.
        effectService.onPause();
        // 清除command队列
        Command.clear();
        // 方向传感器
        if (null != orientationEventListener) {
            orientationEventListener.disable();
        }

        snapshotButton.setVisibility(View.GONE);
        // 注销电池广播
        unRegisterBatteryChangedReceiver();
        // 重置电量状态
        isBatteryHigh = true;
        // 系统亮度恢复默认
        BrightnessUtil.setCurrentBrightness(getActivity(), MINUS_ONE);
        if (systemMuteChangeReceiver != null) {
            systemMuteChangeReceiver.release();
        }
        if (skinControl != null) {
            skinControl.cancelPendingCallbacks();
        }

        if (slideUpGuideControl != null) {
            slideUpGuideControl.hide();
        }
    }

    /**
     * Set only when pausePreview actually stopped a running preview, so resumePreview restarts
     * only in that case.
     */
    private boolean isPreviewPaused;

    public void pausePreview() {
        if (null != cameraPreview) {
            if (cameraPreview.isPreviewing()) {
                cameraPreview.stopPreview();
                isPreviewPaused = true;
            }
        }
    }

    public void resumePreview() {
        if (null != cameraPreview) {
            if (isPreviewPaused) {
                cameraPreview.startPreview();
            }
        }
        isPreviewPaused = false;
    }


    // 标记滑动引导已完成
    public void setSlideUpGuideFinished() {
        // Needs slideUpGuideControl, which initializeSlideControl creates during doResume.
        slideUpGuideControl.setSlided();
    }

    /**
     * Back is consumed, in order, by the effect service, by closing help, or by calling
     * freezePreview on a stopped preview when the permission prompt is not shown; otherwise false
     * lets the host handle it.
     */
    public boolean onBackPressed() {
        if (effectService != null && effectService.onBackPressed()) {
            return true;
        }
        if (helpControl.isShowing()) {
            helpControl.hide();
            return true;
        } else if (this.cameraPreview != null && !cameraPreview.isPreviewing()
            && !cameraPermissionGuide.isShown()) {
            cameraPreview.freezePreview(orientation);
            return true;
        }
        return false;
    }

    private class MyCameraPreviewCallback implements CameraPreview.CameraPreviewCallback {

        /**
         * Long side over short side: 1920x1080 gives 1.778, and 1080x1920 gives 0.5625, inverted
         * to 1.778; a near-zero height gives 1.
         */
        private double getPreviewSizeRatio(Camera.Size previewSize) {
            final double eps = 1e-2;
            double previewSizeRatio;
            if (Math.abs(previewSize.height) < eps) {
                previewSizeRatio = 1.0;
            } else {
                previewSizeRatio = (previewSize.width * 1.0) / previewSize.height;
            }
            if (previewSizeRatio > 1) {
                return previewSizeRatio;
            } else {
                return 1.0 / previewSizeRatio;
            }
        }

        @Override
        public void onPreviewStarted(final Camera.Parameters parameters) {
            // The work is posted to the handler so all view updates run on the handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (parameters == null) {
                        return;
                    }
                    previewSize = parameters.getPreviewSize();
                    previewSizeRatio = getPreviewSizeRatio(previewSize);
                    isFullResolutionRatio = Util.isIn19To9RatioTolerance(previewSizeRatio);
                    Log.v(TAG, "onPreviewStarted previewSize:" + String
                        .format(Locale.ENGLISH, "%dx%d", previewSize.width, previewSize.height));
                    // request background layout after getting previewSizeRatio
                    getActivity().getWindow().getDecorView().getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                getActivity().getWindow().getDecorView().getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                                requestBackgroundLayout(previewSizeRatio);
                            }
                        });
                    // Frame layout, saved parameters, help and zoom bar are set up in this order
                    // before the flash buttons and slide guide.
                    initializePreviewFrameLayout(parameters);
                    mParameters = parameters;
                    helpControl.showIfNeeded();
                    initializeZoomBar(parameters);
                    // Adjust buttons follow the flash state only when a front flash exists.
                    if (cameraPreview.getFrontFlashSupported()) {
                        if (cameraPreview.isFlashOn()) {
                            brightnessControl.enableAdjustButton(true);
                        } else {
                            brightnessControl.enableAdjustButton(false);
                        }
                    }
                    // The slide guide is shown only when help did not open above.
                    if (!helpControl.isShowing() && slideUpGuideControl != null
                            && slideUpListener.shouldSlideUp()) {
                        slideUpGuideControl.showIfNeeded();
                    }
                }
            });

        }

        @Override
        public void onPreviewFrozen(boolean enable) {
            if (!isHidden) {
                if (effectService != null) {
                    effectService.enable(!enable);
                }
                if (cameraPreview != null) {
                    if (enable) {
                        // 上报镜像暂停事件
                        HwMirrorReporter.reportHwMirrorPaused(getActivity());
                    }
                    // 镜像手势切换提示，无障碍使用
                    cameraPreview.setContentDescription(
                            getResources().getString(enable ? R.string.pref_mirror_preview_stop :
                                    R.string.pref_mirror_preview_restarted));
                    cameraPreview.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                    // 清空描述
                    cameraPreview.setContentDescription("");
                }
                if (!isNeedShowStartPreviewTips) {
                    isNeedShowStartPreviewTips = true;
                }

                if (enable) {
                    showControls(false);
                    UiUtil.fadeIn(snapshotButton);
                } else {
                    UiUtil.fadeOut(snapshotButton, new Runnable() {
                        @Override
                        public void run() {
                            showControls(true);
                        }
                    });
                }
            }
        }

        @Override
        public void onCapture(String filePath) {
            // Fades the snapshot button out and plays the capture flash.
            Log.d(TAG, "onCapture");
            UiUtil.fadeOut(snapshotButton);
            doCaptureAnimation();
        }

        @Override
        public void onCapturing(final boolean isOver, final int total) {
            // The text is built here and shown through a handler post, keeping the toast on the
            // handler's thread.
            final String msgString = String.format(Locale.ENGLISH,
                    isOver ? "Capturing Over,total:%d" : "Capturing,No.%d", total);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showTips(msgString);
                }
            });
        }

        @Override
        public void onCaptured(File file) {

        }
    }

    /**
     * Fades the overlay from 0.7 to 0 over 300 ms, then calls freezePreview if the preview is not
     * running; clearing isNeedShowStartPreviewTips comes first.
     */
    protected void doCaptureAnimation() {
        isNeedShowStartPreviewTips = false;
        animationFrame.setAlpha(ANIMATION_FRAME_ALPHA);
        animationFrame.animate().withLayer().alpha(0).setDuration(ANIMATION_DURATION).withEndAction(() -> {
            if (cameraPreview != null && !cameraPreview.isPreviewing()) {
                cameraPreview.freezePreview(orientation);
            }
        }).start();
    }

    private class PreviewGestureCallback implements PreviewGesture.Callback {

        @Override
        public boolean onDoubleTap(float x, float y) {
            Log.d(TAG, "onDoubleTap:" + x + ", " + y);
            if (cameraPreview != null && !cameraPreview.isPreviewing()) {
                cameraPreview.freezePreview(orientation);
            }
            return true;
        }

        @Override
        public boolean onSlideUpStart() {
            Log.d(TAG, "onScrollStart");
            if (snapshotButton.getVisibility() == View.VISIBLE
                || mSlidingDown
                || slideUpListener == null
                || !slideUpListener.shouldSlideUp()) {
                return false;
            }

            slideUpListener.onSlideUpStart();
            return true;
        }

        @Override
        public boolean onSlide(float x, float y, float dx, float dy) {
            Log.d(TAG, "onScroll:" + x + ", " + y + " --- " + dx + ", " + dy + ", isPreviewing:"
                + cameraPreview.isPreviewing());
            if (snapshotButton.getVisibility() == View.VISIBLE
                || 0 <= dy
                || slideUpListener == null
                || mSlidingDown) {
                return false;
            }
            if (0 <= dy) {
                return false;
            }
            if (slideUpListener == null || !slideUpListener.shouldSlideUp()) {
                return false;
            }
            slideUpListener.onSlideUp((int) dy);
            return true;
        }

        @Override
        public void onSlideEnd(boolean fling) {
            Log.d(TAG, "onScrollEnd");

            if (snapshotButton.getVisibility() == View.VISIBLE
                || mSlidingDown) {
                return;
            }

            if (slideUpListener == null || !slideUpListener.shouldSlideUp()) {
                return;
            }
            slideUpListener.onSlideUpEnd((int) getView().getTranslationY(), fling);
        }

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            Log.d(TAG, "onFling");
            if (snapshotButton.getVisibility() == View.VISIBLE
                || mSlidingDown) {
                return false;
            }

            if (slideUpListener == null || !slideUpListener.shouldSlideUp()) {
                return false;
            }
            return slideUpListener.onFlingUp(velocityX, velocityY);
        }

        @Override
        public boolean onSingleTapUp(float x, float y) {
            Log.d(TAG, "onSingleTapUp");
            if (cameraPreview == null || shouldSkipSingleTapUp) {
                return false;
            }
            cameraPreview.freezePreview(orientation);
            CommonHiAnalyticToolsManager.getManager().dotEvent("3000", "10", "02", "02_01");
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(float x, float y) {
            Log.d(TAG, "onSingleTapUpConfirmed");
            return false;
        }

        @Override
        public void onLongPress(boolean zoo) {
            Log.d(TAG, "onLongPress");
        }

        @Override
        public boolean onScale(float pivotX, float offset) {
            Log.d(TAG, "onScale:" + pivotX + "offset : " + offset);
            // 每移动 1/32 屏宽对应一级缩放
            if (zoomBarControl != null) {
                zoomBarControl.scale((int) offset / (windowWidth / 32));
            }
            return false;
        }

        @Override
        public boolean onScaleBegin() {
            Log.d(TAG, "onScaleBegin");
            if (zoomBarControl != null) {
                zoomBarControl.scaleStart();
            }
            return true;
        }

        @Override
        public void onScaleEnd() {
            Log.d(TAG, "onScaleEnd");
            if (zoomBarControl != null) {
                zoomBarControl.scaleEnd();
            }
        }
    }

    /**
     * ShutterSound is loaded on the AsyncTask pool so the sound setup stays off the calling
     * thread.
     */
    private void initSoundPlayer() {
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(() -> {
            Log.d(TAG, "initSoundPlayer, enter");
            ShutterSound.init(getActivity().getApplicationContext());
            Log.d(TAG, "initSoundPlayer, exit");
        });
    }

    private class MyOrientationEventListener extends OrientationEventListener {

        MyOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int roundOrientation) {
            // We keep the last known orientation. So if the user first orient
            // the camera then point the camera to floor or sky, we still have
            // the correct orientation.
            if (roundOrientation == ORIENTATION_UNKNOWN) {
                return;
            }
            int oldMirrorOrientation = orientation;
            orientation = Util.roundOrientation(roundOrientation, oldMirrorOrientation);
        }
    }

    private EffectService.Listener effectServiceListener = new EffectService.Listener() {
        @Override
        public void onEffect(boolean enabled) {
            Log.d(TAG, "EffectService: " + enabled);
            isEffectMode = enabled;
            if (!enabled) {
                return;
            }

            helpControl.hide();
            if (!cameraPreview.isPreviewing()) {
                cameraPreview.freezePreview(orientation);
            } else {
                cameraPreview.cancelFroozen();
            }
        }

        @Override
        public boolean isStreamCanOn() {
            return isSteamyCanOn();
        }
    };

    /**
     * Removes the top margin when the notch switch is on and uses the status bar height otherwise;
     * the cast needs frameLayoutRoot inside a LinearLayout.
     */
    public void registWindow() {
        LinearLayout.LayoutParams topViewLp = (LinearLayout.LayoutParams) frameLayoutRoot.getLayoutParams();
        // 适配全面屏
        if (Util.isEmuiNotchSwitchOpen(getActivity())) {
            topViewLp.setMargins(0, 0, 0, 0);
            frameLayoutRoot.setLayoutParams(topViewLp);
        } else {
            topViewLp.setMargins(0, SystemUiUtil.getStatusBarHeight(getContext()), 0, 0);
            frameLayoutRoot.setLayoutParams(topViewLp);
        }
    }

    /**
     * cameraPreviewLayout must be found before adapterWaterFallScreen and setLayoutChangeListener,
     * which both read it; the blow icon is auto-mirrored so it flips in right-to-left layouts.
     */
    private void initializeSomeViews() {
        topView = getView().findViewById(R.id.top_view);
        ViewGroup.MarginLayoutParams topViewLp = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
        topViewLp.setMargins(0, SystemUiUtil.getStatusBarHeight(getContext()), 0, 0);

        this.cameraPreviewLayout = (PreviewFrameLayout) getView().findViewById(R.id.camera_preview_layout);
        cameraPreview = (CameraPreview) getView().findViewById(R.id.camera_preview);
        cameraPreview.setZoomFromPref(this);

        // snapshot button
        snapshotButton = getView().findViewById(R.id.snapshot);
        snapshotButton.setOnClickListener(snapShotClickListener);
        animationFrame = getView().findViewById(R.id.animation_frame);

        // 帮助界面
        helpControl.initialize(getContext(), getView(), this);

        frameLayoutRoot = (FrameLayout) getView().findViewById(R.id.main_root);
        linearLayoutRoot = (LinearLayout) getView().findViewById(R.id.linear_root);

        // 权限视觉层
        cameraPermissionGuide = (CameraPermissionPromptView) getView().findViewById(R.id.permission_prompt_layout);
        adapterWaterFallScreen();
        initScrollView();

        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.bg_chuiqi);
        if (drawable != null) {
            drawable.setAutoMirrored(true);
            ((ImageView) getView().findViewById(R.id.mirror_help_blow_ic)).setImageDrawable(drawable);
        }

        //设置监听者
        setLayoutChangeListener();
    }

    private void setLayoutChangeListener() {
        //ZoomBarControl都依赖于cameraPreviewLayout的宽度，然而在layout完成之前，即onViewCreated中。其宽度是不确定的
        //因此，当layout完成之后，使用globalLayoutListener去完成预览条的布局
        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The listener stays registered across layouts until onPreviewStarted has
                        // stored parameters, then lays out the zoom bar once and removes itself.
                        if (mParameters != null) {
                            initializeZoomBar(mParameters);
                            cameraPreviewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                };

        cameraPreviewLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void adapterWaterFallScreen() {
        // Half the curved-side padding becomes both start and end margins, for example 60 gives 30
        // on each side; zero or less changes nothing.
        int curvedMargin = Util.getCurvedSidePadding(getActivity()) / 2;
        Log.d(TAG, "curvedMargin = " + curvedMargin);
        if (curvedMargin > 0) {
            Log.d(TAG, "curvedMargin = " + curvedMargin);
            ViewGroup.LayoutParams params = cameraPreviewLayout.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
                Log.d(TAG, "lp direction = " + lp.getLayoutDirection());
                lp.setMarginStart(curvedMargin);
                lp.setMarginEnd(curvedMargin);
                cameraPreviewLayout.setLayoutParams(lp);
            }
        }
    }

    /**
     * Forwards touches and whether they were already handled to the effect service, if created.
     */
    public void dispatchTouchEvent(MotionEvent event, boolean handled) {
        if (effectService != null) {
            effectService.dispatchTouchEvent(event, handled);
        }
    }

    public boolean isEffectMode() {
        return isEffectMode;
    }

    private boolean checkIsNeedFullScreenDisplay() {
        // Full screen needs a 19:9 preview or the real-full setting, plus a usable notch, and
        // never applies to tablets.
        boolean isFullEnabled = isFullResolutionRatio || Util.isRealFullEnable();
        return isFullEnabled && Util.isNotchInScreenAvailable() && !Util.isTabletProduct();
    }

    /**
     * The guide view is bound once and reused across resumes.
     */
    protected void initializeSlideControl() {
        if (slideUpGuideControl == null) {
            slideUpGuideControl = new SlideUpGuideControl();
            slideUpGuideControl.initialize(getView().findViewById(R.id.lt_slide_animation));
        }
    }

    private void initializeBrightnessControl() {
        if (brightnessControl == null) {
            // Built once, with the bar starting at the current window brightness.
            brightnessControl = new BrightnessControl();
            brightnessControl.setListener(brightnessBarChangedListener);
            brightnessControl.initialize(getView().findViewById(R.id.brightness_layout),
                    BrightnessUtil.getCurrentBrightness(getActivity()));
        }
    }

    /**
     * Created once; later resumes reuse the same service.
     */
    private void initializeEffectService() {
        if (effectService != null) {
            return;
        }
        effectService = new EffectService(getActivity(), effectServiceListener, phoneStateController);
    }

    private void initializeChangeSkinView() {
        if (skinControl == null) {
            // The field is set before initialize because getSkinIndex calls getDefaultFrame, which
            // reads skinControl; the callback saves each chosen index under sSkinIndexKeyNew.
            this.skinControl = new SkinControl(activity, index -> MirrorPreference.getInstance().putValue("sSkinIndexKeyNew", index));
            skinControl.initialize((ImageView) getView().findViewById(R.id.change_skin),
                    getView().findViewById(R.id.skin_view_inner), getView().findViewById(R.id.skin_view_outer),
                    getSkinIndex());
        }

        skinControl.skinButton().setVisibility(View.VISIBLE);
        skinControl.skinButton().setEnabled(true);
    }

    /**
     * Each permission whose callback is flagged enabled sends its message type to the handler and
     * then clears the flag, so a grant is acted on once.
     */
    private void doPrePermissionResult() {
        String[] permissions = getMirrorPermissions();
        for (String permission : permissions) {
            PermissionCallback callback = this.permissionCallbackArray.get(permission);
            if (callback != null && callback.isPermissionEnable()) {
                handler.sendEmptyMessage(callback.getMsgType());
                callback.setPermissionEnable(false);
            }
        }
    }

    private void showFogToastIfNeed() {
        // Shown only during a call while steamy could be on.
        if (phoneStateController.isInCall(getActivity()) && isSteamyCanOn()) {
            showTips(getResources().getString(R.string.pref_mirror_show_fog_disable_tips));
        }
    }

    @Subscribe
    public void onScreenDisplayModeChange(ScreenDisplayModeChangeEvent event) {
        Log.d(TAG, "onScreenDisplayModeChange begin, display mode: " + event);
        if (cameraPreview == null || effectService == null) {
            Log.e(TAG, "onScreenDisplayModeChange: " + cameraPreview);
            return;
        }
        runOnUiThread(() -> {
            if (Util.isNeedAddMaskForDisplayProduct()) {
                cameraPreview.maskForFoldProduct();
            } else if (!helpControl.isShowing()) {
                cameraPreview.removeMaskForFoldProduct();
            }
        });
        Log.d(TAG, "onScreenDisplayModeChange: end");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Window margins and size come before the effect service, and isPaused is cleared before
        // doResume so the permission callbacks inside it are not skipped.
        Log.i(TAG, "onResume");
        super.onResume();
        registWindow();
        initWindowSize();

        initializeEffectService();
        isPaused = false;
        doResume();
    }

    @Override
    public void onPause() {
        // isPaused is set before doPause so permission paths stop acting at once.
        Log.i(TAG, "onPause");
        super.onPause();
        isPaused = true;
        doPause();
    }

    @Override
    public void onDestroy() {
        // A still-pending deferred pause is run now, so its teardown is not lost when the handler
        // is cleared below.
        if (handler.hasMessages(MESSAGE_PAUSE)) {
            handler.removeMessages(MESSAGE_PAUSE);
            delayPause();
        }
        this.effectService.onDestroy();
        phoneStateController.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initWindowSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics include system decoration areas, giving the full display width.
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        Log.v(TAG, String
                .format(Locale.ENGLISH, "window Size wh:(%d,%d)", displayMetrics.widthPixels,
                        displayMetrics.heightPixels));
        windowWidth = displayMetrics.widthPixels;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!Util.isFoldProduct()) {
            return;
        }
        if (newConfig != null) {
            Log.d(TAG, "onConfigurationChanged screenWidth = " + newConfig.screenWidthDp
                    + " screenHeight = " + newConfig.screenHeightDp);
        }
        resetLayout();

    }

    /**
     * True between onSlideDownStart and onSlideDownFinish; blocks upward slides and delays
     * resuming in onHiddenChanged.
     */
    private boolean mSlidingDown = false;

    public void onSlideDownStart() {
        mSlidingDown = true;
    }

    /**
     * A completed slide-down resumes here, because onHiddenChanged skips doResume while sliding.
     */
    public void onSlideDownFinish(boolean canceled) {
        mSlidingDown = false;
        if (!canceled) {
            doResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (isHidden) {
            doPause();
        } else if (!mSlidingDown) {
            doResume();
        }
    }
}
