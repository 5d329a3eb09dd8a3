/*
 * Plays voice prompts for message IDs. At setup it picks a Chinese or English content constructor
 * from the current locale, and builds a MediaPlayer-based engine from that constructor's sound
 * resource. Play turns a message ID into content through the constructor and hands it to the
 * engine; pause, restart, stop, destroy and completion listeners pass straight to the engine. A
 * shared instance is created lazily under a lock, and destroy clears it.
 */
package com.huawei.ai.view.manager.device.voice;

import android.content.Context;
import android.media.MediaPlayer;

import com.huawei.ai.view.manager.device.voice.constructor.ChineseVoiceConstructor;
import com.huawei.ai.view.manager.device.voice.constructor.EnglishVoiceConstructor;
import com.huawei.ai.view.manager.device.voice.constructor.ISoundResourceConstructor;
import com.huawei.ai.view.manager.device.voice.constructor.VoiceContentConstructor;
import com.huawei.ai.view.manager.device.voice.constructor.VoiceEngine;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.ai.util.CommonUtil;

import unnamed.MediaPlayerVoiceEngine;

public class VoicePlayer {
    private static final String TAG = "VoicePlayer";

    /**
     * Created by getInstance and cleared by destroy; it is read and written only while LOCK is
     * held.
     */
    private static VoicePlayer instance = null;

    private static final Object LOCK = new Object();

    /**
     * Public, so a player built here is separate from the shared one that getInstance returns.
     */
    public VoicePlayer(Context context) {
        initilize(context);
    }

    /**
     * 获取当前类的实例
     * 
     * @param context
     *            上下文环境
     * @return 当前类实例
     */
    public static VoicePlayer getInstance(Context context) {
        synchronized (LOCK) {
            // The context is used only on first creation; later calls return the existing player
            // and ignore the argument.
            if (instance == null) {
                LogUtil.i(TAG, "getInstance() new VoicePlayer");
                instance = new VoicePlayer(context);
            }

            LogUtil.d(TAG, "getInstance() SoundPoolVoiceEng = ", instance.toString());
            return instance;
        }
    }

    /**
     * 置当前实例为空
     */
    private static void setInstanceNull() {
        synchronized (LOCK) {
            instance = null;
        }
    }

    private VoiceEngine mVoiceEngine;

    private VoiceContentConstructor mContentConstructor;

    /**
     * 播放
     * 
     * @param msgId
     *            消息ID
     * @return 播放结果
     */
    public int play(int msgId) {
        LogUtil.i(TAG, "play() enter");
        // The locale-chosen constructor maps msgId to engine input; the method returns 0 whatever
        // the engine does.
        Object contentToPlay = mContentConstructor.constructContent(msgId);
        mVoiceEngine.playVoice(contentToPlay);

        return 0;
    }

    /**
     * 暂停播放
     * 
     * @return 暂停结果
     */
    public int pause() {
        mVoiceEngine.pauseVoice();
        return 0;
    }

    /**
     * 恢复播放
     * 
     * @return 恢复结果
     */
    public int reStart() {
        mVoiceEngine.reStartVoice();
        return 0;
    }

    /**
     * 停止播放
     * 
     * @return 停止结果
     */
    public int stop() {
        LogUtil.i(TAG, "stop() enter");
        mVoiceEngine.stopVoice();
        return 0;
    }

    /**
     * 销毁
     */
    public void destroy() {
        LogUtil.i(TAG, "destroy() enter");
        // The engine is released before the shared reference is cleared, so the next getInstance
        // builds a new player with a new engine.
        mVoiceEngine.destroy();
        setInstanceNull();
    }

    /**
     * 初始化
     * 
     * @param context
     *            Context
     */
    private void initilize(Context context) {
        LogUtil.i(TAG, "initilize() enter");

        // 生成内容产生器
        if (CommonUtil.isChineseLocale()) {
            // 中文
            mContentConstructor = new ChineseVoiceConstructor();
        } else {
            // 英语
            mContentConstructor = new EnglishVoiceConstructor();
        }

        // 生成语音合成引擎
        if (mContentConstructor instanceof ISoundResourceConstructor) {
            ISoundResourceConstructor resourceConstructor = (ISoundResourceConstructor) mContentConstructor;
            mVoiceEngine = new MediaPlayerVoiceEngine(context, resourceConstructor.getSoundResource());
        }
    }
    
    public void registerVoicePlayCompletionListener(MediaPlayer.OnCompletionListener listener) {
    	mVoiceEngine.registerVoicePlayCompletionListener(listener);
    }
    
    public void unregisterVoicePlayCompletionListener(MediaPlayer.OnCompletionListener listener) {
    	mVoiceEngine.unregisterVoicePlayCompletionListener(listener);
    }
}
