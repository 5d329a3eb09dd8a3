/*
 * Loads and switches an external subtitle file through a native decoder, and relays the decoder's
 * events to the caller's listeners. addSubtitleSource checks a file and records its path.
 * switchSubtitle hands that path to native code, and once the same path is reported decoded it
 * only re-enables the external track. Native code calls postEventFromNative with a weak reference
 * to this object, which queues messages on EventHandler so listeners run on that handler's thread.
 * Every native call is gated on the native library having loaded and on release not yet having
 * run.
 */
package com.huawei.wisevideo;

import android.icu.math.BigDecimal;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wisevideo.entity.TrackInfo;
import com.huawei.wisevideo.entity.TrackType;
import com.huawei.wisevideo.util.common.FfmpegLibLoader;
import com.huawei.wisevideo.util.common.StringTool;
import com.huawei.wisevideo.util.log.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ExternalSubtitleDecodeUtil {
    /**
     * Info codes arrive in arg1 of a MEDIA_INFO event and are reused directly as EventHandler
     * message codes; they do not clash with MEDIA_ERROR (100).
     */
    public static final int MEDIA_INFO_SUBTITLE_LIST = 805;

    public static final int MEDIA_INFO_SUBTITLE_PARSE_FAILED = 806;

    public static final int FILE_SIZE = 100;

    private static final String TAG = "ExternalSubtitleDecodeUtil";

    private static final String ERR_LIB_NOT_LOAD = "library has not been loaded";

    /**
     * Event types sent by native code as the what argument of postEventFromNative.
     */
    private static final int MEDIA_ERROR = 100;

    private static final int MEDIA_INFO = 200;

    /**
     * Set only by release; once true, isFFVPlayerRunning is false and every native-backed method
     * skips its native call.
     */
    private boolean mIsStoped = false;

    /**
     * Handle for the native decoder, passed to each native method; no Java code in this class
     * assigns it.
     */
    private long mNativeContext;

    private EventHandler mEventHandler = null;

    /**
     * Set to 3 only when the library loaded, otherwise left at 0; postEventFromNative drops events
     * when it is 2.
     */
    private int mServiceType;

    /**
     * Holds the last accepted subtitle path and whether that path was already submitted for
     * decoding.
     */
    public ExternalSubtitlePath saveExternalSubtitlePath = new ExternalSubtitlePath();

    IMediaPlayer.OnSubtitleUpdateListener listener = null;

    IMediaPlayer.OnInfoListener infoListener = null;

    /**
     * Passed back as the first argument of every listener callback; whichever listener setter ran
     * last decides it.
     */
    IMediaPlayer player;

    public ExternalSubtitleDecodeUtil() {
        // Created before the library check so postEventFromNative always finds a handler; the
        // no-argument Handler binds to the Looper of the constructing thread, which must therefore
        // have one.
        mEventHandler = new EventHandler();
        if (FfmpegLibLoader.getIsLibLoadSuccess()) {
            mServiceType = 3;
            // The weak reference lets native code post events without keeping this object
            // reachable; postEventFromNative unwraps it and drops events once it is cleared.
            native_setup(mServiceType, new WeakReference<>(this));
            Logger.i(TAG, " create mNativeContext:" + mNativeContext);
        } else {
            Logger.w(TAG, ERR_LIB_NOT_LOAD);
        }
    }

    private static native void native_init(String classPath);

    private native void native_setup(int serviceType, Object these);

    private native void native_switchExternalSubtitleSource(long nativeContext, String path, String mineType)
        throws IllegalStateException;

    private native void native_stop(long nativeContext) throws IllegalStateException;

    private native void native_finalize(long nativeContext) throws IllegalStateException;

    private native boolean native_getExternalSubtitleStatus(long nativeContext);

    private native void native_setExternalSubtitleStatus(long nativeContext, boolean status);

    private native boolean native_getDecodeStatus(long nativeContext);

    private boolean isLibLoaded() {
        return FfmpegLibLoader.getIsLibLoadSuccess();
    }

    static {
        if (FfmpegLibLoader.getIsLibLoadSuccess()) {
            // Runs once, at class initialization, and only if the library is already loaded; the
            // slash-separated string is this class's JNI class name.
            native_init("com/huawei/wisevideo/ExternalSubtitleDecodeUtil");
        } else {
            Logger.w(TAG, "static/isLibHttpError(),library has not been loaded");
        }
    }

    /**
     * One-shot: the flag is set before native_stop and native_finalize, so a second release, or
     * any later call, skips the native side and only logs.
     */
    public void release() throws IllegalStateException {
        Logger.i(TAG, "release");
        if (isFFVPlayerRunning()) {
            mIsStoped = true;
            native_stop(mNativeContext);
            Logger.i(TAG, "release()/native_stop end.");
            native_finalize(mNativeContext);
            Logger.i(TAG, "release()/native_finalize end.");
        } else {
            Logger.w(TAG, "release()/library has not been loaded");
        }
    }

    private boolean isFFVPlayerRunning() {
        return isLibLoaded() && !mIsStoped;
    }

    /**
     * Called from native code; if the weak reference is already cleared the event is dropped. An
     * error event packs what and arg1 into a map under the keys what and extra before queueing it.
     */
    public static void postEventFromNative(Object weakThis, int what, int arg1, int arg2, Object obj) {
        ExternalSubtitleDecodeUtil tplayer = (ExternalSubtitleDecodeUtil) ((WeakReference) weakThis).get();
        Logger.i(TAG, "postEventFromNative()...tplayer = " + tplayer);
        // service type 2 does not take events from the native side
        if ((tplayer != null) && (tplayer.mServiceType != 2)) {
            switch (what) {
                case MEDIA_ERROR:
                    Message msg = tplayer.mEventHandler.obtainMessage(what);
                    Map<String, Integer> map = new HashMap<String, Integer>();
                    map.put("what", what);
                    map.put("extra", arg1);
                    msg.obj = map;
                    tplayer.mEventHandler.sendMessage(msg);
                    break;
                case MEDIA_INFO:
                    handleInfo(arg1, tplayer, obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * For 805 the native payload travels in the message unchanged; for 806 no payload is sent and
     * a debug line is logged; other info codes are ignored.
     */
    private static void handleInfo(int arg1, ExternalSubtitleDecodeUtil tplayer, Object obj) {
        String args = null;
        if (tplayer != null && tplayer.mEventHandler != null) {
            switch (arg1) {
                case MEDIA_INFO_SUBTITLE_LIST:
                    Logger.i(TAG, "MEDIA_INFO_SUBTITLE_LIST..");
                    Message msg = tplayer.mEventHandler.obtainMessage(arg1);
                    msg.obj = obj;
                    tplayer.mEventHandler.sendMessage(msg);
                    break;
                case MEDIA_INFO_SUBTITLE_PARSE_FAILED:
                    msg = tplayer.mEventHandler.obtainMessage(arg1);
                    tplayer.mEventHandler.sendMessage(msg);
                    args = "Subtitle parse failed";
                    break;
                default:
                    break;
            }
            if (args != null) {
                Logger.d(TAG, "postEventFromNative()/Info: " + args);
            }
        }
    }

    /**
     * Both listener setters overwrite player, so calling them with different players leaves the
     * last one in both callbacks.
     */
    public void setSubtitleListener(IMediaPlayer player, IMediaPlayer.OnSubtitleUpdateListener listener) {
        Logger.d(TAG, "setSubtitleListener start");
        this.listener = listener;
        this.player = player;
    }

    public void setInfoListener(IMediaPlayer player, IMediaPlayer.OnInfoListener listener) {
        Logger.d(TAG, "setInfoListener start");
        this.infoListener = listener;
        this.player = player;
    }

    private void handleSubtitleUpdate(Message msg) {
        Logger.d(TAG, "handleSubtitleUpdate start");

        if (listener != null) {
            // The cast expects a Parcelable array; a null payload reaches the listener as null,
            // and any other type throws ClassCastException on the handler thread.
            listener.onExternalSubtitlesUpdate(player, (Parcelable[]) msg.obj);
        }
    }

    private void handleSubTitleParseFailed() {
        Logger.i(TAG, "handleBufferingEnd recv MEDIA_INFO_SUBTITLE_PARSE_FAILED");
        if (infoListener != null) {
            // Reports the failure as info code 215 with extra 0; addSubtitleSource uses the same
            // code for an oversized file.
            infoListener.onInfo(player, 215, 0, null);
        }
    }

    public void addSubtitleSource(String externalSubtitlePath) {
        Logger.d(TAG, "addSubtitleSource");
        // The existence check uses the canonical path, but canRead and length use the File as
        // given.
        File subtitleFile = new File(externalSubtitlePath);
        String path = FileUtils.getCanonicalPath(subtitleFile);
        boolean isFileExist = FileUtils.isFileExists(path);
        if (!isFileExist) {
            Logger.d(TAG, "external subtitle file have not  readPermissions or existes");
            return;
        }
        boolean readable = subtitleFile.canRead();
        if (!readable) {
            Logger.d(TAG, "file can not read");
            return;
        }
        long size = subtitleFile.length();
        // Integer division truncates to whole mebibytes before scaling, so 105,906,175 bytes (just
        // under 101 MiB) becomes 100 and is accepted, while 105,906,176 bytes becomes 101 and is
        // rejected; setScale only appends two zero decimals.
        BigDecimal fileSize = new BigDecimal(size / 1024L / 1024L).setScale(2, 4);
        double fileSizeDouble = fileSize.doubleValue();
        if (fileSizeDouble > 100.0) {
            // A rejected file leaves any previously accepted path in place.
            if (infoListener != null) {
                infoListener.onInfo(player, 215, 0, "file size greater than "
                    + "100M");
            }
            Logger.d(TAG, "file size greater than 100M");
        } else {
            saveExternalSubtitlePath.setPath(path);
            // Clearing the flag makes the next switchSubtitle submit the new path to native code
            // instead of only re-enabling the old one.
            saveExternalSubtitlePath.setDecode(false);
        }
    }

    public TrackInfo getExternalTrackInfo() {
        Logger.d(TAG, "getExternalTrackInfo start");

        // No track is reported until addSubtitleSource has accepted a file, since the path starts
        // out null.
        if (StringTool.isEmpty(saveExternalSubtitlePath.getPath())) {
            return null;
        } else {
            TrackInfo caption = new TrackInfo();
            // Fixed id, subtype and type; the description is the bare file name, e.g. movie.srt
            // for /sdcard/movie.srt.
            caption.setId(100000);
            caption.setSubtype(1);
            caption.setType(TrackType.SUBTITLE_TYPE);
            File subtitleFile = new File(saveExternalSubtitlePath.getPath().trim());
            caption.setDesc(subtitleFile.getName());
            return caption;
        }
    }

    public void switchSubtitle() {
        Logger.d(TAG, "switchSubtitle");
        boolean isdecode = saveExternalSubtitlePath.getDecode();
        if (isFFVPlayerRunning()) {
            boolean isDecodeComplet = getDecodeStatus();
            Logger.d(TAG, "decode is complete: " + isDecodeComplet);
            // Re-enable only when this path was already submitted and native decoding reports
            // done; if it was submitted but decoding is still running, the else branch submits it
            // again.
            if (isdecode && isDecodeComplet) {
                setExternalSubtitleStatus(true);
                Logger.d(TAG, "external subtitle has decode");
            } else {
                if (!StringTool.isEmpty(saveExternalSubtitlePath.getPath())) {
                    // Always declared as SubRip, whatever the file's extension.
                    native_switchExternalSubtitleSource(mNativeContext, saveExternalSubtitlePath.getPath(),
                        "application/x-subrip");
                    saveExternalSubtitlePath.setDecode(true);
                }
            }
        } else {
            Logger.w(TAG, "switchSubtitle " + ERR_LIB_NOT_LOAD);
        }
        // Reads the fields directly and runs even when the native call was skipped.
        Logger.d(TAG, "switchSubtitle path :" + saveExternalSubtitlePath.path + "  isdecode:"
            + saveExternalSubtitlePath.isDecode);
    }

    /**
     * Returns false whenever the library is missing or release has run, so false alone does not
     * mean native code answered.
     */
    public boolean getExternalSubtitleStatus() {
        Logger.d(TAG, "getUsingStatus");
        boolean isActive = false;
        if (isFFVPlayerRunning()) {
            isActive = native_getExternalSubtitleStatus(mNativeContext);
        } else {
            Logger.w(TAG, "switchSubtitle " + ERR_LIB_NOT_LOAD);
        }
        return isActive;
    }

    /**
     * Same gate as getExternalSubtitleStatus: false may mean not decoded or that no native call
     * was made.
     */
    public boolean getDecodeStatus() {
        Logger.d(TAG, "getDecodeStatus");
        boolean isDecodeComplet = false;
        if (isFFVPlayerRunning()) {
            isDecodeComplet = native_getDecodeStatus(mNativeContext);
        } else {
            Logger.w(TAG, "switchSubtitle " + ERR_LIB_NOT_LOAD);
        }
        return isDecodeComplet;
    }

    public void setExternalSubtitleStatus(boolean status) {
        if (isFFVPlayerRunning()) {
            native_setExternalSubtitleStatus(mNativeContext, status);
        } else {
            Logger.w(TAG, "switchSubtitle " + ERR_LIB_NOT_LOAD);
        }
    }

    /**
     * Unlike release, stop leaves mIsStoped false, so later switchSubtitle and status calls still
     * reach the native decoder.
     */
    public void stop() throws IllegalStateException {
        Logger.i(TAG, "stop");
        if (isFFVPlayerRunning()) {
            native_stop(mNativeContext);
            Logger.d(TAG, "stop()/native_stop end.");
        } else {
            Logger.e(TAG, "stop()/" + ERR_LIB_NOT_LOAD);
        }
    }

    /**
     * Runs listener callbacks on the Looper of the thread that constructed the outer object;
     * MEDIA_ERROR messages arrive here but reach no listener.
     */
    private class EventHandler extends Handler {
        EventHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MEDIA_ERROR:
                    break;
                case MEDIA_INFO_SUBTITLE_LIST:
                    handleSubtitleUpdate(msg);
                    break;
                case MEDIA_INFO_SUBTITLE_PARSE_FAILED:
                    handleSubTitleParseFailed();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * path stays null until a file is accepted; isDecode turns true once that path has been handed
     * to native decoding.
     */
    public static class ExternalSubtitlePath {
        String path;

        boolean isDecode;

        public boolean getDecode() {
            return isDecode;
        }

        public void setDecode(boolean isDecode) {
            this.isDecode = isDecode;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

}
