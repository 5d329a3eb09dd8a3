/*
 * Gives concrete players a shared base. Each instance takes a sequential id and raises a static
 * live-player count, the listener setters store callbacks, and the notify methods forward events
 * from subclasses to whichever listener is set. Error notifications also record the error code for
 * getLastRecordError. release() lowers the count again, so each player should call it once. Some
 * setters only log and keep nothing, and getProperties answers no item in this class.
 */
package com.huawei.playerinterface;

import android.graphics.Bitmap;

import com.huawei.PEPlayerInterface.OnVideoDetectListener;
import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.parameter.HAGetParam;

public abstract class PlayerBase implements DmpPlayer {
    private static final String TAG = "HAPlayer_PlayerBase";

    /**
     * Shared by all players: it is raised in the constructor and lowered in release(), and here it
     * is only logged.
     */
    private static int playerRef;

    /**
     * Next id to hand out: the first player gets 1000, the next 1001, and so on, for the life of
     * the class.
     */
    private static long globalInstance = 1000;

    /**
     * Set once in the constructor and put at the start of every log line, so messages from several
     * players can be told apart.
     */
    protected long instanceID = 0;

    /**
     * Holds the what code of the most recent notifyError call, recorded even when no error
     * listener is set. It is 0 until then.
     */
    protected int lastError = 0;

    private OnBufferingUpdateListener mOnBufferingUpdateListener;

    protected OnPreparedListener mOnPreparedListener;

    protected OnCompletionListener mOnCompletionListener;

    private OnSeekListener mOnSeekListener;

    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    private OnErrorListener mOnErrorListener;

    private OnInfoListener mOnInfoListener;

    private HAEventListener haEventListener;

    private ScreenShotListener screenShotListener;

    public PlayerBase() {
	// Reads and then increments the shared counter, so each new player gets the next id in
	// sequence.
	instanceID = getInstanceId();
	increaseRef();
	PlayerLog.i(TAG, "InstanceId:" + instanceID + " PlayerBase create playerRef:" + playerRef);
    }

    private static long getInstanceId() {
	return globalInstance++;
    }

    /**
     * Public and static, so code outside construction and release can also move the count. Any
     * call not matched by decreaseRef leaves the logged playerRef off by one.
     */
    public static void increaseRef() {
	playerRef++;
    }

    public static void decreaseRef() {
	playerRef--;
    }

    protected int getLastRecordError() {
	return lastError;
    }

    @Override
    public Object getProperties(HAGetParam item) {
	// The switch has only a default branch, so every item falls through to the error log and
	// returns null. A subclass must override this to answer any item.
	switch (item) {
	default:
	    break;
	}
	PlayerLog.e(TAG, "InstanceId:" + instanceID + " getProperties fail no item:" + item);
	return null;
    }

    @Override
    public void release() {
	// Only lowers the shared count and logs it. Calling release twice on one player lowers the
	// count twice.
	decreaseRef();
	PlayerLog.i(TAG, "InstanceId:" + instanceID + " PlayerBase release playerRef:" + playerRef);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
	PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnPreparedListener()");
	mOnPreparedListener = onPreparedListener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
	PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnCompletionListener()");
	mOnCompletionListener = onCompletionListener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
	PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnBufferingUpdateListener()");
	mOnBufferingUpdateListener = onBufferingUpdateListener;
    }

    /**
     * Only logs: the listener is not stored, so this class never delivers a subtitle event to it.
     */
    @Override
    public void setOnSubtitleUpdateListener(OnSubtitleUpdateListener onSubtitleUpdateListener) {
	PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnSubtitleUpdateListener()");
    }

    @Override
    public void setOnSeekListener(OnSeekListener onSeekListener) {
	PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnSeekCompleteListener()");
	mOnSeekListener = onSeekListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
	PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnVideoSizeChangedListener()");
	mOnVideoSizeChangedListener = onVideoSizeChangedListener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
	PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnErrorListener() :" + onErrorListener);
	mOnErrorListener = onErrorListener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener onInfoListener) {
	PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnInfoListener()");
	mOnInfoListener = onInfoListener;
    }

    /**
     * Only logs: the rotation listener is discarded.
     */
    @Override
    public void setOnRotationChangeListener(OnRotationChangeListener onRotationChangeListener) {
	PlayerLog.d(TAG, "InstanceId:" + instanceID + " setOnRotateChangeListener() should not be involk ");
    }

    @Override
    public void setHAEventListener(HAEventListener onha) {
	PlayerLog.d(TAG, "InstanceId:" + instanceID + " setHAEventListener()");
	haEventListener = onha;
    }

    @Override
    public void setScreenShotListener(ScreenShotListener screenShotListener) {
	PlayerLog.d(TAG, "InstanceId:" + instanceID + " setScreenShotListener()");
	this.screenShotListener = screenShotListener;
    }

    /**
     * Each notify method checks for null first. Events fired before a listener is set, or after it
     * is cleared with null, are dropped silently.
     */
    public void notifyPrepared(DmpPlayer mp) {
	if (null != mOnPreparedListener) {
	    mOnPreparedListener.onPrepared(mp);
	}
    }

    public void notifyCompletion(DmpPlayer mp) {
	if (null != mOnCompletionListener) {
	    mOnCompletionListener.onCompletion(mp);
	}
    }

    public void notifyBufferingUpdate(DmpPlayer mp, int percent) {
	if (null != mOnBufferingUpdateListener) {
	    mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
	}
    }

    /**
     * Goes to the buffering listener, not a separate one, so whoever sets
     * OnBufferingUpdateListener also receives the start-of-playback callback.
     */
    public void notifyStartPlaying(DmpPlayer mp) {
	if (null != mOnBufferingUpdateListener) {
	    mOnBufferingUpdateListener.onStartPlaying(mp);
	}
    }

    public void notifySeekComplete(DmpPlayer mp) {
	if (null != mOnSeekListener) {
	    mOnSeekListener.onSeekComplete(mp);
	}
    }

    public void notifySeekStart(DmpPlayer mp) {
	if (null != mOnSeekListener) {
	    mOnSeekListener.onSeekStart(mp);
	}
    }

    public void notifyVideoSizeChanged(DmpPlayer mp, int width, int height) {
	if (null != mOnVideoSizeChangedListener) {
	    mOnVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
	}
    }

    /**
     * Records what before checking the listener, so getLastRecordError reflects it either way.
     * Returns the listener's answer, or false when none is set.
     */
    public boolean notifyError(DmpPlayer mp, int what, int extra, Object obj) {
	lastError = what;

	if (null != mOnErrorListener) {
	    return mOnErrorListener.onError(mp, what, extra, obj);
	}

	return false;
    }

    /**
     * Logs only when a listener exists and returns false otherwise, so an absent listener reads
     * the same as one that declined the event.
     */
    public boolean notifyInfo(DmpPlayer mp, int what, int extra, Object obj) {
	if (null != mOnInfoListener) {
	    PlayerLog.i(TAG, "InstanceId:" + instanceID + " notifyInfo  what:" + what + " extra:" + extra);
	    return mOnInfoListener.onInfo(mp, what, extra, obj);
	}

	return false;
    }

    /**
     * The three monitor methods reuse onInfo with a typed payload as obj. Unlike notifyInfo, they
     * discard the listener's return value and do not log.
     */
    public void notifyHttpMonitor(DmpPlayer mp, int what, int extra, PEHttpDownInfo peHttpDownInfo) {
	if (null != mOnInfoListener) {
	    mOnInfoListener.onInfo(mp, what, extra, peHttpDownInfo);
	}
    }

    public void notifyBWSwitchMonitor(DmpPlayer mp, int what, int extra, PEBWSwitchInfo peBwSwitchInfo) {
	if (null != mOnInfoListener) {
	    mOnInfoListener.onInfo(mp, what, extra, peBwSwitchInfo);
	}
    }

    public void notifySegMonitor(DmpPlayer mp, int what, int extra, PESegDownInfo peSegDownInfo) {
	if (null != mOnInfoListener) {
	    mOnInfoListener.onInfo(mp, what, extra, peSegDownInfo);
	}
    }

    /**
     * Empty: the video-detect listener is neither stored nor used.
     */
    @Override
    public void setOnVideoDetectListener(OnVideoDetectListener onVideoDetectListener) {
    }

    public void notifyHAEvent(String event, String data) {
	if (null != haEventListener) {
	    haEventListener.onHAEvent(event, data);
	}
    }

    public void notifyScreenShot(String _id, int resultCode, Bitmap bitmap) {
	if (null != screenShotListener) {
	    screenShotListener.onScreenShotFinished(_id, resultCode, bitmap);
	}
    }
}
