/*
 * Runs as a started service that plays voice prompts requested by broadcasts. onCreate registers
 * the broadcast receiver, takes the VoicePlayer instance with a completion listener, and sets
 * onVoiceActive as the callback. Each intent then goes through handleAction, which either queues
 * play requests in voiceBuffer and signals VoiceEngHandler, or stops, pauses or resumes the
 * player. isVoicePlayerIdle is shared between the handler, which plays a queued intent only while
 * the player is idle, and the completion listener, which marks it idle again. Stop requests
 * unregister the receiver at once and destroy the player and the service two seconds later.
 */
package com.huawei.ai.view.manager.device.voice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.VoiceBuffer;
import unnamed.VoicePlayer;

/**
 * VoiceEngService
 */
public class VoiceEngService extends Service {
    private static final String TAG = "VoiceEngService";

    /**
     * Speak type after which handleAction schedules the service to stop.
     */
    private static final int SPEAK_TYPE_END = 26;

    private static final int VOICE_AUTM_TAKE_TIMER = 17;

    /**
     * Table from speak type to name, used only for log messages; it is static and filled lazily by
     * buildPlayingMessage.
     */
    private static final Map<Integer, String> VOICE_TEXTS = new HashMap<>();

    /**
     * Message codes: 1 asks the handler to play a newly queued intent, and 2 asks it to play the
     * head of the buffer if the player is idle.
     */
    private static final int MESSAGE_WHAT_CASE_1 = 1;

    private static final int MESSAGE_WHAT_CASE_2 = 2;

    /**
     * Delay in milliseconds between unregistering the receiver and destroying the engine.
     */
    private static final int TIME_MILLIS_2000 = 2000;

    private static final String VOICE_INVALID = "VOICE INVALID";

    private VoiceBuffer voiceBuffer = null;

    private VoicePlayer voicePlayer;

    private Handler handler = null;

    private Handler stopHandler;

    /**
     * Written only through synchronized updateIdleState; true means a queued intent may start
     * playing.
     */
    private boolean isVoicePlayerIdle = true;

    private boolean isServiceClosed = false;

    /**
     * Latest intent from the broadcast callback, read by handleAction.
     */
    private SafeIntent receivedIntent;

    /**
     * VoiceEngHandler
     */
    private static class VoiceEngHandler extends Handler {
        /**
         * Weak reference so that queued messages do not keep a destroyed service reachable.
         */
        private WeakReference<VoiceEngService> voiceEngServiceWeakReference;

        VoiceEngHandler(VoiceEngService voiceEngService) {
            voiceEngServiceWeakReference = new WeakReference<>(voiceEngService);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (voiceEngServiceWeakReference == null) {
                Logger.i(TAG, "handleMessage, but voiceEngServiceWeakReference is null");
                return;
            }
            VoiceEngService voiceService = voiceEngServiceWeakReference.get();
            switch (msg.what) {
                case MESSAGE_WHAT_CASE_1:
                    insetVoiceBuffer(voiceService);
                    break;
                case MESSAGE_WHAT_CASE_2:
                    playVoice(voiceService);
                    break;
                default:
                    Logger.i(TAG, "default");
            }
        }

        private void insetVoiceBuffer(VoiceEngService voiceService) {
            // Plays at once only when the just-queued intent is the only one buffered and the
            // player is idle; otherwise the intent stays in the buffer.
            if (voiceService.voiceBuffer.size() == 1 && voiceService.isVoicePlayerIdle) {
                Logger.e(TAG, "VoiceBufferHandler, insert voice, play now");
                // Marked busy before playing, as a voice that cannot play completes at once and
                // marks the player idle again.
                voiceService.updateIdleState(false);
                voiceService.handlePlayVoice(voiceService.voiceBuffer.poll());
            } else if (voiceService.isVoicePlayerIdle) {
                Logger.e(TAG, "VoiceBufferHandler, isVoicePlayerIdle is true");
            } else {
                Logger.e(TAG, "VoiceBufferHandler,"
                    + ", count is " + voiceService.voiceBuffer.size());
            }
        }

        private void playVoice(VoiceEngService voiceService) {
            Logger.e(TAG, "VoiceBufferHandler, play voice");
            if (voiceService.voiceBuffer.isEmpty()) {
                return;
            }

            // This path plays the head of the buffer whatever the buffer size, as long as it is
            // not empty and the player is idle.
            if (voiceService.isVoicePlayerIdle) {
                Logger.e(TAG, "VoiceBufferHandler, Ready to complete and play");
                voiceService.handlePlayVoice(voiceService.voiceBuffer.poll());
                voiceService.updateIdleState(false);
            }
        }
    }

    /**
     * Held in a field so the same listener object is registered in initComponents and unregistered
     * in onDestroy.
     */
    private MediaPlayer.OnCompletionListener completionListener = this::onVoiceCompletion;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "已删除电话监听!");
        Logger.i(TAG, "onCreate");
        initComponents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        unregisterCompletionListener();
        // getInstance may build a fresh manager here if stopEngineDelayed already reset it;
        // unregistering that one only logs that no receiver is registered.
        VoiceEngBroadcastManager.getInstance().setCallBack(null);
        VoiceEngBroadcastManager.getInstance().unregisterReceiver();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开启语音播放服务
     *
     * @param context 上下文
     */
    public static void startVoiceService(Context context) {
        try {
            // The action matches the receiver's first filter action; an IllegalStateException from
            // startService is logged rather than thrown.
            Intent serviceIntent = new SafeIntent(new Intent(context, VoiceEngService.class));
            serviceIntent.setAction("action_voice_soundpool_enge");
            context.startService(serviceIntent);
        } catch (IllegalStateException e) {
            Logger.e(TAG, "startVoiceService failed", e);
        }
    }

    private void initVoiceTexts() {
        VOICE_TEXTS.clear();
        VOICE_TEXTS.put(1, "WATCH_CAMERA");
        VOICE_TEXTS.put(2, "COME_CLOSER");
        VOICE_TEXTS.put(3, "FAR_AWAY");
        VOICE_TEXTS.put(4, "DISTANCE_OK_CLOSE_EYES");
        VOICE_TEXTS.put(5, "ALIGNMENT_FACE_CONTOUR");
        VOICE_TEXTS.put(6, "DISTANCE_RIGHT_HOLD_PHONE");
        VOICE_TEXTS.put(7, "DISTANCE_RIGHT_TAKE_PHOTO");

        VOICE_TEXTS.put(255, VOICE_INVALID);

        VOICE_TEXTS.put(8, "LIGHT_INSUFFICIENT");
        VOICE_TEXTS.put(9, "LIGHT_UNEVEN");
        VOICE_TEXTS.put(10, "LIGHT_APPROPRIATE");
        VOICE_TEXTS.put(11, "PICK_UP_GLASSES");
        VOICE_TEXTS.put(12, "NO_FACE_DETECT");

        VOICE_TEXTS.put(16, "MOVE_TO_DOWN");
        VOICE_TEXTS.put(14, "MOVE_TO_LEFT");
        VOICE_TEXTS.put(13, "MOVE_TO_RIGHT");
        VOICE_TEXTS.put(15, "MOVE_TO_UP");

        VOICE_TEXTS.put(4095, "FINISH");

        VOICE_TEXTS.put(19, "PHONE_VERTICAL");
        VOICE_TEXTS.put(VOICE_AUTM_TAKE_TIMER, "AUTO_TAKE_TIMER");
        VOICE_TEXTS.put(18, "SHUTTER_SOUND");
        VOICE_TEXTS.put(20, "PHONE_STABLE");
    }

    /**
     * 构建播放信息
     *
     * @param intent 播放语音信息
     * @param count  数量
     * @return 播放信息
     */
    public String buildPlayingMessage(Intent intent, int count) {
        int speakType = intent.getIntExtra("SPEAK_TYPE", 255);
        // The static table is filled on first use and reused afterwards.
        if (VOICE_TEXTS.size() <= 0) {
            initVoiceTexts();
        }
        // Unknown or missing types fall back to VOICE_INVALID. SPEAK_TYPE 3 with count 0 gives
        // "Playing voice FAR_AWAY Pieces of voice to play:0", and an intent without SPEAK_TYPE
        // defaults to 255 and logs VOICE INVALID.
        String voiceTextName = VOICE_TEXTS.get(speakType);
        if (TextUtils.isEmpty(voiceTextName)) {
            voiceTextName = VOICE_INVALID;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Playing voice ").append(voiceTextName).append(" Pieces of voice to play:").append(count);
        return sb.toString();
    }

    /**
     * 媒体播放完毕回调函数
     *
     * @param mediaPlayer 播放器操作句柄
     */
    private void onVoiceCompletion(MediaPlayer mediaPlayer) {
        // Completion always leaves the player idle. When it was marked busy, or no player is
        // passed, the buffered intents are dropped too. Completion does not start the next
        // buffered voice itself.
        if (!isVoicePlayerIdle) {
            Logger.d(TAG, "The voice was interupted!");
            updateIdleState(true);
            voiceBuffer.clear();
        } else if (mediaPlayer == null) {
            Logger.d(TAG, "The voice was phoning!");
            updateIdleState(true);
            voiceBuffer.clear();
        } else {
            updateIdleState(true);
            Logger.e(TAG, "mCompletionListener, The voice playing ends normally.");
        }
    }

    private synchronized void updateIdleState(boolean isIdle) {
        isVoicePlayerIdle = isIdle;
    }

    private void initComponents() {
        // Both handlers are created on the thread running onCreate, the main thread, so their
        // messages and the delayed stop run on the main looper.
        stopHandler = new Handler();
        VoiceEngBroadcastManager.getInstance().registerReceiver();
        if (voicePlayer == null) {
            voicePlayer = VoicePlayer.getInstance();
            voicePlayer.registerVoicePlayCompletionListener(completionListener);
        }
        // The buffer and handler exist before the callback is set, because the callback queues
        // into them as soon as an intent arrives.
        voiceBuffer = new VoiceBuffer(1);
        handler = new VoiceEngHandler(this);
        VoiceEngBroadcastManager.getInstance().setCallBack(this::onVoiceActive);
    }

    /**
     * new intent
     *
     * @param intent 语音播报消息
     */
    public void onVoiceActive(Intent intent) {
        Logger.i(TAG, "onReceive new voice active");
        this.receivedIntent = new SafeIntent(intent);
        // The intent is stored even without a player, but no action runs for it.
        if (voicePlayer == null) {
            Logger.e(TAG, "VoicePlayer not prepare waiting");
            return;
        }
        handleAction();
    }

    private void stopEngineDelayed() {
        Logger.i(TAG, "stopEngine() enter");
        VoiceEngBroadcastManager.getInstance().unregisterReceiver();
        // The receiver is dropped immediately so no new requests arrive; the player is destroyed
        // and the service stopped 2000 ms later.
        stopHandler.postDelayed(this::stopEngine, TIME_MILLIS_2000);
    }

    private void stopVoice() {
        Logger.i(TAG, "stopVoice() enter");
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
        stopEngineDelayed();
    }

    private void playVoice(int speakType) {
        Logger.i(TAG, "playVoice() enter");
        voicePlayer.play(speakType);
    }

    private void unregisterCompletionListener() {
        if (voicePlayer != null) {
            voicePlayer.unregisterVoicePlayCompletionListener(completionListener);
        }
    }

    private void pauseVoice() {
        if (voicePlayer != null) {
            // Pause and resume both discard queued intents, so only requests received after
            // resuming are played.
            voiceBuffer.clear();
            voicePlayer.pause();
        }
    }

    private void restartVoice() {
        if (voicePlayer != null) {
            voiceBuffer.clear();
            voicePlayer.resume();
        }
    }

    private void stopEngine() {
        Logger.i(TAG, "stopEngine() run");
        // stopSelf leads to onDestroy, which removes the completion listener and clears the
        // broadcast callback.
        voicePlayer.destroy();
        stopSelf();
    }

    /**
     * 按收到的动作处理语音
     */
    private void handleAction() {
        String action = this.receivedIntent.getAction();
        Logger.i(TAG, "voice opened action = " + action);
        if (isServiceClosed) {
            return;
        }
        if ("action_play_voice".equals(action)) {
            Logger.e(TAG, "voiceServiceIsOpened, isVoicePlayerIdle = " + isVoicePlayerIdle);
            // The intent is queued before the message is sent, so the handler finds it in the
            // buffer.
            voiceBuffer.add(receivedIntent);
            Message message = Message.obtain();
            int speakType = this.receivedIntent.getIntExtra("SPEAK_TYPE", 255);
            // Type 4095 forces the idle state, so this request can play at once when it is the
            // only buffered intent, even if a voice is still marked as playing.
            if (speakType == 4095) {
                updateIdleState(true);
            }
            message.what = MESSAGE_WHAT_CASE_1;
            handler.sendMessage(message);
            // For type 26 the request is still queued and signalled, and the engine stop is
            // scheduled 2000 ms later.
            if (speakType == SPEAK_TYPE_END) {
                stopEngineDelayed();
            }
        } else if ("action_stop_voice".equals(action)) {
            stopVoice();
        } else if ("action_stop_service".equals(action)) {
            stopEngineDelayed();
        } else if ("action_pause_voice".equals(action)) {
            pauseVoice();
        } else if ("action_restart_voice".equals(action)) {
            restartVoice();
        } else {
            Logger.e(TAG, "action  " + action);
        }
    }

    /**
     * 处理语音播放
     *
     * @param intent 语音播报消息
     */
    public void handlePlayVoice(Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        String action = safeIntent.getAction();
        // Only play intents reach the player; the logged count is the buffer size after this
        // intent was taken out.
        if (!"action_play_voice".equals(action)) {
            return;
        }
        int speakType = safeIntent.getIntExtra("SPEAK_TYPE", 255);
        Logger.i(TAG, buildPlayingMessage(safeIntent, voiceBuffer.size()));
        playVoice(speakType);
    }
}
