/*
 * Keeps one process-wide receiver for six voice actions and passes each intent it receives to a
 * single callback. Unregistering also drops the callback and the shared instance, so the next
 * getInstance call builds a new, empty manager. When an intent arrives with no callback set, the
 * receiver unregisters itself.
 */
package com.huawei.ai.view.manager.device.voice;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.fairyapi.util.BroadcastManagerUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;


/**
 * VoiceEngBroadcastManager
 */
public class VoiceEngBroadcastManager {
    private static final String TAG = "VoiceEngBroadcastManager";

    /**
     * volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * object to other threads.
     */
    private static volatile VoiceEngBroadcastManager instance = null;

    private static final Object LOCK = new Object();

    private VoiceEngBroadcastReceiver voiceEngBroadcastReceiver;

    private OnVoiceEngBroadcastCallBack callBack;

    /**
     * OnVoiceEngBroadcastCallBack
     */
    public interface OnVoiceEngBroadcastCallBack {
        /**
         * onReceive
         *
         * @param intent intent
         */
        void onReceive(Intent intent);
    }

    /**
     * get VoiceEngBroadcastManager instance
     *
     * @return VoiceEngBroadcastManager
     */
    public static VoiceEngBroadcastManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new VoiceEngBroadcastManager();
                }
            }
        }
        return instance;
    }

    /**
     * regist receiver
     */
    public void registerReceiver() {
        // Registration happens only while no receiver is held, so repeated calls register once.
        if (null == voiceEngBroadcastReceiver) {
            IntentFilter filter = new IntentFilter("action_voice_soundpool_enge");
            filter.addAction("action_play_voice");
            filter.addAction("action_stop_voice");
            filter.addAction("action_stop_service");
            filter.addAction("action_pause_voice");
            filter.addAction("action_restart_voice");
            voiceEngBroadcastReceiver = new VoiceEngBroadcastReceiver();
            BroadcastManagerUtil.registerReceiver(AppContext.getContext(), voiceEngBroadcastReceiver, filter);
            Logger.i(TAG, "new receiver register");
        }
    }

    /**
     * setCallBack
     *
     * @param callBack callBack
     */
    public void setCallBack(OnVoiceEngBroadcastCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * unregister receiver
     */
    public void unregisterReceiver() {
        if (null == voiceEngBroadcastReceiver) {
            Logger.i(TAG, "no receiver register");
        } else {
            Logger.i(TAG, "receiver unregister");
            BroadcastManagerUtil.unregisterReceiver(AppContext.getContext(), voiceEngBroadcastReceiver);
        }
        // State is cleared even when nothing was registered. Nulling instance means later
        // getInstance callers get a new manager instead of sharing the object held by earlier
        // callers.
        callBack = null;
        voiceEngBroadcastReceiver = null;
        instance = null;
    }

    private class VoiceEngBroadcastReceiver extends SafeBroadcastReceiver {
        /**
         * 接收广播
         *
         * @param context 上下文
         * @param intent  Voice要播报的语音类型
         */
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (null == intent) {
                Logger.e(TAG, "receive intent == null");
                return;
            }
            // A broadcast with nobody to hand it to tears down the registration, and that also
            // resets the singleton.
            if (null == callBack) {
                Logger.i(TAG, "no voiceEng callback set");
                unregisterReceiver();
                return;
            }
            Logger.i(TAG, "send intent to callback");
            callBack.onReceive(intent);
        }
    }
}
