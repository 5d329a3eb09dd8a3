/*
 * Relays events from one local player to a client in another process. Each player callback checks
 * for a registered IMediaPlayCallBack, wraps its payload in a RemoteParameter and sends it tagged
 * with the playerId given at construction. While no callback is set, events are not sent and the
 * boolean callbacks report false. Remote failures are logged and swallowed, so an unreachable
 * client never throws back into the player. The instance also holds the player it serves, which is
 * released through releasePlayer.
 */
package com.huawei.remoteplayer;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcelable;
import android.os.RemoteException;

import com.huawei.PEPlayerInterface.PEHAData;
import com.huawei.PEPlayerInterface.PEScreenShotRecord;
import com.huawei.clientplayer.DmpListener;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.DmpPlayer;

/**
 * Forwards player events to the remote client callback, using the
 * event codes 1006 to 1014.
 */
public class BinderHandler implements DmpListener {
    private static final String TAG = "BinderHandler";
    /**
     * Null until setMediaCallback is called, and every forwarding method checks it before sending.
     */
    private IMediaPlayCallBack handler = null;
    private int playerId = 0;
    private DmpPlayer player = null;
    
    /**
     * The id is attached to every forwarded event, error and info so that the client can tell
     * which of its players a message concerns.
     */
    public BinderHandler(int playerId) {
        this.playerId = playerId;
    }
    
    public void setPlayer(DmpPlayer p) {
        player = p;
    }
    
    public DmpPlayer getPlayer() {
        return player;
    }

    /**
     * Clears the field after release, so a second call does nothing and getPlayer and getDmpPlayer
     * then return null.
     */
    public void releasePlayer() {
        if(null != player)
        {
            player.release();
            player = null;
        }
    }
    
    public IMediaPlayCallBack getMediaCallback() {
        return handler;
    }

    /**
     * Asks the client over the binder whether it is still alive. Returns false when no callback is
     * registered or the remote call fails.
     */
    public boolean isALive() {
        PlayerLog.i(TAG, "isALive:");
        if (null != handler) {
            try {
                return handler.isClientAlive();
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "isALive: " + e.getMessage());
            }
        }

        return false;
    }
    public void setMediaCallback(IMediaPlayCallBack cb) {
        PlayerLog.i(TAG, "setMediaCallback id:" + playerId);
        handler = cb;
    }

    @Override
    public void onPrepared(DmpPlayer dmpPlayer) {
        if (null != handler) {
            try {
                PlayerLog.i(TAG, "onPrepared :" + playerId);
                handler.callBack(
                        playerId, 1006,
                        new RemoteParameter(""));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "onPrepared: " + e.getMessage());
            }
        }
    }

    @Override
    public void onCompletion(DmpPlayer dmpPlayer) {
        if (null != handler) {
            try {
                PlayerLog.i(TAG, "onCompletion:" + playerId);
                handler.callBack(
                        playerId, 1007,
                        new RemoteParameter(""));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "onCompletion: " + e.getMessage());
            }
        }        
    }

    @Override
    public void onBufferingUpdate(DmpPlayer dmpPlayer, int percent) {
        if (null != handler) {
            try {
                PlayerLog.d(TAG, "onBufferingUpdate:" + playerId);
                // The buffering percent travels as the parameter. By contrast, onStartPlaying,
                // onSeekComplete and onSeekStart send 0, and the prepared and completion events
                // send an empty string.
                handler.callBack(
                        playerId, 1008,
                        new RemoteParameter(percent));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "onBufferingUpdate: " + e.getMessage());
            }
        }     
    }

    @Override
    public void onSubtitleUpdate(DmpPlayer dmpPlayer, Parcelable[] subtitleInfos) {
        // Subtitle updates are only logged, and nothing reaches the client.
        PlayerLog.i(TAG, "onSubtitleUpdate");
    }

    @Override
    public void onStartPlaying(DmpPlayer dmpPlayer) {
        if (null != handler) {
            try {
                PlayerLog.i(TAG, "onStartPlaying:" + playerId);
                handler.callBack(
                        playerId, 1009,
                        new RemoteParameter(0));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "onStartPlaying: " + e.getMessage());
            }
        }     
    }

    @Override
    public void onSeekComplete(DmpPlayer dmpPlayer) {
        if (null != handler) {
            try {
                PlayerLog.i(TAG, "onSeekComplete:" + playerId);
                handler.callBack(
                        playerId, 1010,
                        new RemoteParameter(0));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "onSeekComplete: " + e.getMessage());
            }
        }     
        
    }

    @Override
    public void onSeekStart(DmpPlayer dmpPlayer) {
        if (null != handler) {
            try {
                PlayerLog.i(TAG, "onSeekStart:" + playerId);
                handler.callBack(
                        playerId, 1011,
                        new RemoteParameter(0));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "onSeekStart: " + e.getMessage());
            }
        }
    }

    @Override
    public void onVideoSizeChanged(DmpPlayer dmpPlayer, int width, int height) {
        if (null != handler) {
            try {
                // Packs the size into a rectangle anchored at the origin, so a 1920x1080 frame
                // arrives with right 1920 and bottom 1080.
                Rect rect = new Rect(0, 0, width, height);
                PlayerLog.i(TAG, "onVideoSizeChanged:" + playerId + ", WxH:" + width + "x" + height);
                handler.callBack(
                        playerId, 1012,
                        new RemoteParameter(rect));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "onVideoSizeChanged: " + e.getMessage());
            }
        }
    }

    @Override
    public boolean onError(DmpPlayer dmpPlayer, int what, int extra, Object obj) {
        if (null != handler) {
            try {
                PlayerLog.i(TAG, "onError:" + playerId);
                // Returns the client's decision on whether the error was handled. Returns false
                // when there is no callback or the remote call throws.
                return handler.onError(
                        playerId, what, extra,
                        new RemoteParameter(obj));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "onError: " + e.getMessage());
            }
        }

        return false;
    }

    @Override
    public boolean onInfo(DmpPlayer dmpPlayer, int infoType, int extra1, Object extra2) {
        if (null != handler) {
            try {
                PlayerLog.i(TAG, "onInfo id:" + playerId + " what:" +
                        infoType + " extra:" + extra1);
                // Same contract as onError: returns the client's boolean, or false when the client
                // cannot be reached.
                return handler.onInfo(
                        playerId, infoType, extra1,
                        new RemoteParameter(extra2));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "onInfo: " + e.getMessage());
            }
        }

        return false;
    }

    @Override
    public void onHAEvent(String haEvent, String haEventName) {
        if (null != handler) {
            try {
                PlayerLog.i(TAG, "onHAEvent:" + playerId);
                // Both event strings travel together, wrapped in one PEHAData.
                PEHAData haData = new PEHAData(haEvent, haEventName);
                handler.callBack(
                        playerId, 1013,
                        new RemoteParameter(haData));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "onHAEvent: " + e.getMessage());
            }
        }
    }

    @Override
    public void onScreenShotFinished(String taskId, int resultCode, Bitmap image) {
        if (null != handler) {
            try {
                PlayerLog.i(TAG, "onScreenShotFinished:" + playerId);
                // Only the task id and result code are sent; the Bitmap is not placed in the
                // record.
                PEScreenShotRecord record = new PEScreenShotRecord();
                record.setTaskId(taskId);
                record.setResultCode(resultCode);
                handler.callBack(
                        playerId, 1014,
                        new RemoteParameter(record));
            } catch (RemoteException e) {
                PlayerLog.e(TAG, "onScreenShotFinished: " + e.getMessage());
            }
        }
    }

    @Override
    public DmpPlayer getDmpPlayer() {
        // Returns the same field as getPlayer.
        return player;
    }

    @Override
    public void videoDetectNotify(int reallyDetectType, Object obj) {
        // Detection notifications are only logged, and nothing is forwarded.
        PlayerLog.i(TAG, "videoDetectNotify type: " + reallyDetectType + ", playerId:" + playerId);
    }

}
