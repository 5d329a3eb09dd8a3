/*
 * Routes wired-headset and media-button presses from an Android media session to one registered
 * handler. registerMediaButtonHandler creates a session on the application context, attaches the
 * shared callback and activates it; unregisterMediaButtonHandler deactivates, releases and clears
 * it. The callback receives each button intent and skips it while a specific test package's
 * activity is on top. Otherwise it extracts the KeyEvent and forwards it only for play, pause,
 * play/pause, headset-hook or Enter keys. The session and the handler are the state these methods
 * share.
 */
package com.huawei.hvi.foundation.utils.mediasession;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CastUtils;
import com.huawei.hvi.foundation.utils.SystemUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;

/**
 * 线控按钮通知给客户端
 */
public final class MediaSessionController {
    private static final String TAG = "MediaSessionController";
    private static final MediaSessionController INSTANCE = new MediaSessionController();

    private static final String SESSION_TAG = "com.huawei.himovie";

    /**
     * Receives the original KeyEvent; null until registration succeeds and again after
     * unregistering.
     */
    private IMediaButtonHandler mMediaButtonHandler;

    /**
     * Non-null only between register and unregister; the callback ignores intents while it is
     * null.
     */
    private MediaSessionCompat mSessionCompat;

    private MediaSessionController() {
    }

    /**
     * 处理媒体按键事件的回调
     */
    private final MediaSessionCompat.Callback mSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
            Log.e(TAG, "MediaSessionCompat.Callback onMediaButtonEvent");
            if (isMMITesting()) {
                // Returning false leaves the event unconsumed while the test activity is in front.
                return false;
            }
            SafeIntent intent = new SafeIntent(mediaButtonIntent);
            if (mSessionCompat != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                KeyEvent event = CastUtils.cast(
                        intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT), KeyEvent.class);
                Log.i(TAG, "onMediaButtonEvent action = " + intent.getAction());
                if (event == null) {
                    return false;
                }
                int keycode = event.getKeyCode();
                // Enter is remapped to F7 below, so its original code is kept here to let
                // isPlayPauseKey still accept it; the dispatched event keeps its real key code.
                int originalCode = 0;
                // 回车键单独记录原始键值
                if (keycode == KeyEvent.KEYCODE_ENTER) {
                    originalCode = KeyEvent.KEYCODE_ENTER;
                    keycode = KeyEvent.KEYCODE_F7;
                }

                Log.d(TAG, "MediaSessionCompat.Callback the event.getDownTime() = "
                        + event.getDownTime() + " keycode = " + keycode
                        + " event.getEventTime() = " + event.getEventTime());

                if (isPlayPauseKey(keycode, originalCode)) {
                    if (mMediaButtonHandler != null) {
                        // The key action is not checked, so both the down and the up event of one
                        // press reach the handler.
                        mMediaButtonHandler.dispatchMediaButtonKeyEvent(event);
                    }
                }
            }

            // Any media-button intent that passed the earlier checks is reported as handled,
            // including keys that were not forwarded.
            return true;
        }
    };

    private ActivityManager.RunningTaskInfo getTopRunningTask() {
        ActivityManager am = SystemUtils.getSysService(Context.ACTIVITY_SERVICE,
                ActivityManager.class);
        if (am == null) {
            return null;
        }
        // Asks for at most one task, the most recent, which is treated as the one in front.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (!ArrayUtils.isEmpty(runningTaskInfos)) {
            return runningTaskInfos.get(0);
        }
        return null;
    }

    private boolean isMMITesting() {
        ActivityManager.RunningTaskInfo topTask = getTopRunningTask();
        if (topTask == null) {
            return false;
        }

        ComponentName componentName = topTask.topActivity;
        return componentName != null && "com.huawei.mmitest2".equals(componentName.getPackageName());
    }

    /**
     * 注册相关事件
     */
    public void registerMediaButtonHandler(Context context, IMediaButtonHandler mediaButtonHandler) {
        try {
            // The application context keeps the session from holding an Activity. An
            // IllegalArgumentException during setup is only logged, and the handler is then left
            // unassigned.
            mSessionCompat = new MediaSessionCompat(context.getApplicationContext(), SESSION_TAG);
            // Both flags are needed for the session to receive media-button and transport-control
            // input.
            mSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                    | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            mSessionCompat.setCallback(mSessionCallback);
            if (!mSessionCompat.isActive()) {
                Log.e(TAG, " setActive true");
                mSessionCompat.setActive(true);
            }
            mMediaButtonHandler = mediaButtonHandler;
            Log.i(TAG, "registerMediaButtonHandler");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "MediaSession IllegalArgumentException");
        }
    }

    /**
     * 解绑事件监听
     */
    public void unregisterMediaButtonHandler() {
        if (mSessionCompat == null) {
            return;
        }
        // The session is deactivated before release, and the fields are then nulled so that a
        // repeated call returns at the null check.
        if (mSessionCompat.isActive()) {
            Log.e(TAG, " setActive false");
            mSessionCompat.setActive(false);
        }
        mSessionCompat.release();
        mMediaButtonHandler = null;
        mSessionCompat = null;
        Log.i(TAG, "unregisterMediaButtonHandler");
    }

    /**
     * 获取单例引用
     */
    public static MediaSessionController getInstance() {
        return INSTANCE;
    }

    /**
     * Example: Enter arrives with keycode F7 and originalCode Enter and passes the third test,
     * while a real F7 key has originalCode 0 and fails.
     */
    private boolean isPlayPauseKey(int keycode, int originalCode) {
        return keycode == KeyEvent.KEYCODE_HEADSETHOOK
                || keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || originalCode == KeyEvent.KEYCODE_ENTER
                || keycode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keycode == KeyEvent.KEYCODE_MEDIA_PAUSE;
    }
}
