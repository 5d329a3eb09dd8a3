/*
 * Coordinates two touch-driven screen effects, a crack effect and a steam effect, and reports
 * their state to the owning activity. When one effect reports that it turned on, the other is
 * disabled, and when either turns off, both are enabled again. The new state is then posted to the
 * Listener on the main thread. Lifecycle calls go to both services. The steam effect resumes only
 * when no call is active and the Listener allows it, and a ringing call pauses it.
 */
package com.huawei.mirror;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;

import com.huawei.mirror.broken.CrackService;
import com.huawei.mirror.control.PhoneStateController;
import com.huawei.mirror.steamy.SteamyService;
import com.huawei.mirror.util.EffectInterface;

/**
 * 效果控制类
 *
 */
public class EffectService implements PhoneStateController.OnPhoneStateChangedListener {
    private static final String TAG = "EffectService";

    private CrackService crackService;
    private SteamyService steamyService;
    private Handler handler;
    private Activity activity;
    private PhoneStateController phoneStateController;

    /**
     * 效果是否正常工作
     */
    private boolean isEnable = true;

    /**
     * 效果开启关闭需要上层通知
     */
    public interface Listener {
        void onEffect(boolean on);

        boolean isStreamCanOn();
    }

    private Listener listener;

    /**
     * effectListener is a field initializer, so it is already set when it is handed to both
     * services here. The handler uses the activity's main looper, so Listener callbacks run on the
     * UI thread.
     */
    public EffectService(Activity activity, Listener listener, PhoneStateController phoneStateController) {
        this.activity = activity;
        this.listener = listener;
        handler = new Handler(this.activity.getMainLooper());
        crackService = new CrackService(this.activity, effectListener);
        steamyService = new SteamyService(this.activity, effectListener);
        this.phoneStateController = phoneStateController;
    }

    private EffectInterface.OnEffectListener effectListener = new EffectInterface.OnEffectListener() {
        @Override
        public void onEffect(EffectInterface target, boolean on) {
            // Only the effect that reported "on" stays enabled, so the two effects never run
            // together.
            if (on == true) {
                if (target != steamyService) {
                    steamyService.enable(false);
                }
                if (target != crackService) {
                    crackService.enable(false);
                }
            } else {
                steamyService.enable(true);
                crackService.enable(true);
            }

            // Posting makes listener.onEffect run on the main thread, whichever thread the service
            // reports from.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onEffect(on);
                    }
                }
            });
        }
    };

    /**
     * isEnable also gates touch dispatch and startSteamyService, so false drops all touch events
     * until it is re-enabled.
     */
    public void enable(boolean enable) {
        isEnable = enable;
        if (enable) {
            onResume();
        } else {
            onPause();
        }
    }

    public void onResume() {
        crackService.onResume();

        // 仅在不处于通话中且上层允许时才开启雾气效果
        if (activity == null || phoneStateController.isInCall(activity) || !listener.isStreamCanOn()) {
            steamyService.onPause();
        } else {
            // This is the only path where resuming sets isEnable back to true, so touch dispatch
            // restarts with the steam effect.
            isEnable = true;
            steamyService.onResume();
        }

        // The listener is registered on each resume and removed in onPause, so ringing calls are
        // heard only while the service is resumed.
        phoneStateController.addPhoneStateListener(this);
    }

    public void onPause() {
        crackService.onPause();
        steamyService.onPause();

        phoneStateController.removePhoneStateListener(this);
    }

    /**
     * The |= operator calls both services even when the first one has already handled the back
     * press.
     */
    public boolean onBackPressed() {
        boolean hide = crackService.onBackPressed();
        hide |= steamyService.onBackPressed();

        return hide;
    }

    /**
     * With activity set to null, a later onResume keeps the steam effect paused.
     */
    public void onDestroy() {
        crackService.onDestroy();
        steamyService.onDestroy();
        activity = null;
    }

    public void dispatchTouchEvent(MotionEvent event, boolean dispatchCrack) {
        if (!isEnable) {
            return;
        }
        steamyService.dispatchTouchEvent(event);

        // The crack service gets the event only when dispatchCrack is false; the steam service
        // always gets it while isEnable holds.
        if (!dispatchCrack) {
            crackService.dispatchTouchEvent(event);
        }
    }

    /**
     * Unlike onResume, this skips the call-state and isStreamCanOn checks.
     */
    public void startSteamyService() {
        if (!isEnable) {
            return;
        }
        steamyService.onResume();
    }

    public void stopSteamyService() {
        steamyService.onPause();
    }

    @Override
    public void onCallHook() {
    }

    @Override
    public void onHangup() {
    }

    /**
     * onCallHook and onHangup do nothing, so steam stays paused after a call until something
     * resumes it.
     */
    @Override
    public void onCallRing() {
        steamyService.onPause();
    }

    /**
     * 当UI显示时
     */
    public void show(boolean show) {
        if (crackService != null) {
            crackService.show(show);
        }
        if (steamyService != null) {
            steamyService.show(show);
        }
    }
}
