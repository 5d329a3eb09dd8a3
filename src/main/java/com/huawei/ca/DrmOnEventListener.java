/*
 * Forwards MediaDrm key events to OTTCA.processDrmOnEvent on a private background thread, tagged
 * with the decoder channel id and DRM type given to the constructor. onEvent filters the events,
 * starts a HandlerThread lazily on first use, and posts a Message whose what, arg1, arg2 and obj
 * carry the event, channel, type and session id. OnEventHandle unpacks those fields on that
 * thread. stop quits the thread's looper.
 */
package com.huawei.ca;

import android.media.MediaDrm;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.huawei.dmpbase.DmpLog;

public class DrmOnEventListener implements MediaDrm.OnEventListener {
    private static final String TAG = "HuaweiDrm";


    private int decChannelId = -1;

    private int drmType = -1;

    private HandlerThread onEventThread = null;
    private Handler onEventHandler = null;

    private DrmOnEventListener(int channelId, int type) {
        decChannelId = channelId;
        drmType = type;
    }

    @Override
    public void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] bUdata) {
        // EVENT_KEY_REQUIRED = 2;     EVENT_KEY_EXPIRED = 3;
        if (event != 2 && event != 3) {
            return;
        }

        // The thread is created at most once. After stop the field stays set, so this listener
        // never starts a new thread and later messages go to the looper that has quit.
        if (onEventThread == null) {
            try {
               onEventThread = new HandlerThread("MediaDrmOnEventThread");
               onEventThread.start();
               onEventHandler = new OnEventHandle(onEventThread.getLooper());
            } catch (RuntimeException e) {
                DmpLog.eLogcat(TAG, "MediaDrm OnEvent RuntimeException, create handle failed!");
                return;
            } catch (Exception e2) {
                DmpLog.eLogcat(TAG, "MediaDrm OnEvent failed, create handle failed!");
                return;
            }
        }
        if (onEventHandler != null) {
            // The message fields must match what OnEventHandle reads: what is the event, arg1 is
            // the channel, arg2 is the type and obj is the session id.
            Message msg = Message.obtain(onEventHandler, event, decChannelId, drmType, sessionId);
            onEventHandler.sendMessage(msg);
        }
    }

    public void stop() {
        if (onEventThread != null) {
            onEventThread.getLooper().quit();
        }
    }

    private static final class OnEventHandle extends Handler {
        private OnEventHandle(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on MediaDrmOnEventThread, not on the thread that delivered the MediaDrm
            // callback.
            OTTCA.processDrmOnEvent(msg.arg1, msg.arg2, (byte[]) msg.obj, msg.what);
        }
    }
}
