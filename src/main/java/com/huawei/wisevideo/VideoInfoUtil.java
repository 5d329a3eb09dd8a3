/*
 * Wraps a native media-info context reached through JNI and opens videos through it. The static
 * block registers the class only when FfmpegLibLoader reports that the library loaded. The
 * constructor creates the native side with a weak back reference, and init gives it a data source,
 * either as a path or, for shared URIs with no usable path, as a file descriptor. The synchronized
 * getters and frame grabs then query it until release sets mIsStoped; that flag is never reset, so
 * an instance cannot be reused after release. getPreviewImg tries a MediaStore thumbnail first and
 * falls back to a native frame grab.
 */
package com.huawei.wisevideo;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.PermissionChecker;

import com.huawei.wisevideo.entity.TrackInfo;
import com.huawei.wisevideo.entity.TrackType;
import com.huawei.wisevideo.util.common.CloseUtils;
import com.huawei.wisevideo.util.common.FfmpegLibLoader;
import com.huawei.wisevideo.util.common.SharedUriConverter;
import com.huawei.wisevideo.util.common.StringTool;
import com.huawei.wisevideo.util.log.Logger;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class VideoInfoUtil {
    private static final String TAG = "VideoInfoUtil";
    /**
     * Set only by release; isFFVPlayerRunning reads it to stop most native calls afterwards.
     */
    private boolean mIsStoped = false;

    /**
     * Requested frame times at or beyond 95% of the duration are pulled back to that point.
     */
    private static final double DURATION_SCALE = 0.95;

    /**
     * Multiplier from milliseconds to the microseconds that native_getFrameAtTime takes.
     */
    private static final int SECONDS_UNIT = 1000;

    /**
     * Time in milliseconds at which getPreviewImg grabs its fallback frame.
     */
    private static final int TIME_MS = 1000;

    private static final String ERR_LIB_NOT_LOAD = "library has not been loaded";

    /**
     * Device default configuration, pixels
     */
    private static final int DEFAULT_THUMB_WIDTH = 512;
    private static final int DEFAULT_THUMB_HEIGHT = 384;

    /**
     * Native handle passed as the first argument of every instance native call; no Java code in
     * this class assigns it.
     */
    private long mNativeContext;

    /**
     * Checked again by postEventFromNative on the instance it resolves.
     */
    private int mServiceType;

    private Context mContext;

    private SharedUriConverter mSharedUriCvter;

    static {
        // Without the library the class still loads, and each method checks isLibLoaded before
        // calling native code.
        if (FfmpegLibLoader.getIsLibLoadSuccess()) {
            native_init("com/huawei/wisevideo/VideoInfoUtil");
        } else {
            Logger.w(TAG, "static/isLibHttpError(),"
                + "library has not been loaded");
        }
    }

    /**
     *  VideoInfoUtil constructor
     *
     * @param mCtx android Context
     */
    public VideoInfoUtil(Context mCtx) {
        this.mContext = mCtx;
        this.mSharedUriCvter = new SharedUriConverter();
        // The native side gets only a WeakReference, so it does not keep this instance reachable.
        if (isLibLoaded()) {
            this.mServiceType = 2;
            native_setup(mServiceType, new WeakReference<>(this));
        } else {
            Logger.w(TAG, "library has not been loaded");
        }
    }

    private boolean isLibLoaded() {
        return FfmpegLibLoader.getIsLibLoadSuccess();
    }

    /**
     * True only while the library is loaded and release has not run.
     */
    private boolean isFFVPlayerRunning() {
        return (isLibLoaded() && !mIsStoped);
    }

    /**
     * Opens the URI as an AssetFileDescriptor and hands its descriptor, offset and length to
     * native code. A SecurityException is rethrown as IllegalArgumentException so init's callers
     * only see its declared exception types.
     */
    private void videoInfoProcessFd(Context context, Uri uri)
            throws IllegalStateException, IllegalArgumentException, IOException {
        try {
            AssetFileDescriptor fd = mSharedUriCvter.getFilePathFromFileDescriptor(context, uri);
            final FileDescriptor descriptor = fd.getFileDescriptor();
            if (descriptor.valid()) {
                long length = fd.getDeclaredLength();
                // A negative declared length means the length is unknown, so offset 0 and a fixed
                // length constant are passed instead.
                if (length < 0L) {
                    native_setFdSource(mNativeContext, descriptor, 0, 576460752303423487L);
                } else {
                    native_setFdSource(mNativeContext, descriptor, fd.getStartOffset(), length);
                }
                // Closed only after native_setFdSource has returned.
                fd.close();
                return;
            } else {
                throw new IllegalArgumentException("get file descriptor failed");
            }
        } catch (SecurityException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * init the VideoInfoUtil by setDataSource
     *
     * @param oldPath input file path or Uri path
     * @throws IOException IOException
     * @throws IllegalArgumentException IllegalArgumentException
     * @throws IllegalStateException IllegalStateException
     */
    public void init(String oldPath) throws IOException, IllegalArgumentException,
        IllegalStateException {
        // Throws rather than returning quietly, so createVideoInfoUtil's IllegalStateException
        // catch sees this case.
        if (!isLibLoaded()) {
            Logger.w(TAG, "init/" + ERR_LIB_NOT_LOAD);
            throw new IllegalStateException(ERR_LIB_NOT_LOAD);
        }

        String filePath = oldPath;
        Uri oldUri = Uri.parse(oldPath);

        // A shared URI is turned into a file path; an empty result sends the URI down the file
        // descriptor route.
        if (mSharedUriCvter != null && mSharedUriCvter.isSharedUri(oldUri)) {
            try {
                filePath = mSharedUriCvter.getFilePathFromSharedUri(mContext, oldUri, false);
            } catch (SecurityException e) {
                Logger.d(TAG, "SecurityException:" + e.getMessage());
                throw new IllegalStateException(e.getMessage());
            }
        }

        if (filePath.isEmpty()) {
            videoInfoProcessFd(mContext, oldUri);
        } else {
            // Inputs that are not shared URIs go to native code unchanged, as the original string.
            native_setDataSource(mNativeContext, filePath);
        }

        Logger.d(TAG, "videoInfo setDataSource:" + filePath);
    }

    /**
     * release VideoInfoUtil
     *
     * @throws IllegalStateException IllegalStateException
     */
    public synchronized void release() throws IllegalStateException {
        // Synchronized with the getters, so stop and finalize cannot interleave with a native
        // query on this instance. A second call takes the else branch and only logs.
        Logger.i(TAG, "release");
        if (isFFVPlayerRunning()) {
            mIsStoped = true;
            native_stop(mNativeContext);
            Logger.w(TAG, "release()/native_stop end.");
            native_finalize(mNativeContext);
            mSharedUriCvter = null;
            Logger.w(TAG, "release()/native_finalize end.");
        } else {
            Logger.w(TAG, "release()/" + ERR_LIB_NOT_LOAD);
        }
    }

    /**
     * get preview image of the video by path
     *
     * @param path input file path
     * @return the preview bitmap of the video
     */
    public Bitmap getPreviewImg(String path) {
        // When MediaStore yields nothing, a new 512x384 ARGB_8888 bitmap is filled from the frame
        // at 1000 ms. The bitmap is returned even when that grab fails, so callers may receive an
        // unfilled image.
        Bitmap previewBitmap = getMediaStoreThumbnail(path);

        if (previewBitmap == null) {
            Logger.i(TAG, "getPreviewImg from ffmpeg");
            previewBitmap = Bitmap.createBitmap(DEFAULT_THUMB_WIDTH, DEFAULT_THUMB_HEIGHT,
                Bitmap.Config.ARGB_8888);
            int result = getFrameAtTime(previewBitmap, TIME_MS, true);
            if (result == 0) {
                Logger.i(TAG, "tryLoadFromFfmpeg CAPTURE_FRAME OK");
            } else {
                Logger.e(TAG, "tryLoadFromFfmpeg failed");
            }
        }

        return previewBitmap;
    }

    /**
     * get frame of specified mode
     *
     * @param pixelFormat input pixel format
     * @param position current position
     * @param bKeyFrame is key frame
     * @param mode screenClipMode screenClipMode
     * @return the frames
     */
    public synchronized Bitmap getBmpFrame(final int pixelFormat, final long position,
        final boolean bKeyFrame, final int mode) {
        // Returns null after release or when the library is missing.
        if (!isFFVPlayerRunning()) {
            Logger.w(TAG, "getBmpFrame()/" + ERR_LIB_NOT_LOAD + " or mIsStoped=" + mIsStoped);
            return null;
        }
        Object result = native_getBmpFrame(mNativeContext, pixelFormat, position, bKeyFrame, mode);
        // The native call returns an Object; null or any non-Bitmap result becomes null.
        if (result instanceof Bitmap) {
            return (Bitmap) result;
        } else {
            return null;
        }
    }

    /**
     * get thumbnail of a video file from media store
     *
     * @param path the path if the input file
     * @return Bitmap video thumbnails
     */
    private Bitmap getMediaStoreThumbnail(String path) {
        // Returns null for a null context, a missing permission, no matching row, a zero duration
        // or any exception.
        if (mContext == null) {
            return null;
        }
        Bitmap previewBitmap = null;

        // On API 23 and later, no query is made unless WRITE_EXTERNAL_STORAGE has been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = PermissionChecker.checkSelfPermission(
                mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                Logger.e(TAG, "No external storage permission,please check"
                );
                return previewBitmap;
            }
        }

        String[] projectColumns = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION
        };
        // Exact match on the DATA column, with the path bound as a selection argument.
        String filterStr = MediaStore.Video.Media.DATA + " = ?";
        String[] filterValues = new String[]{path};

        Cursor cursor = null;
        ContentResolver cr = mContext.getApplicationContext().getContentResolver();
        long videoDuration = 0;
        try {
            cursor = cr.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projectColumns,
                filterStr,
                filterValues,
                null);

            if (cursor == null || cursor.getCount() == 0 || (!cursor.moveToFirst())) {
                Logger.d(TAG, "cursor = null or no count in MediaStore or moveToFirst failed!");
                return previewBitmap;
            }
            int videoId;
            String videoPath;
            // Walks every matching row; the id and duration of the last row are the ones used.
            do {
                videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                videoDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                Logger.d(TAG, "videoId："
                    + videoId + ", duration：" + videoDuration + ", videoData：" + videoPath);

                // A zero duration in MediaStore falls back to MediaMetadataRetriever; a null or
                // non-numeric value throws in parseInt, is caught and leaves the duration at 0.
                if (videoDuration == 0) {
                    try {
                        videoDuration = Integer.parseInt(
                            extractMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (Exception e) {
                        Logger.e(TAG, "parseInt:" + e.getMessage());
                    }
                }
            } while (cursor.moveToNext());

            // A zero duration yields no thumbnail, which makes getPreviewImg fall back to the
            // native grab.
            if (videoDuration == 0) {
                return previewBitmap;
            }
            Logger.i(TAG, "get getPreviewImg from media store");
            BitmapFactory.Options dbOptions = new BitmapFactory.Options();
            dbOptions.inDither = false;
            dbOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            previewBitmap = MediaStore.Video.Thumbnails.
                getThumbnail(cr, videoId, MediaStore.Video.Thumbnails.MINI_KIND, dbOptions);
        } catch (SQLException e) {
            Logger.e(TAG, "getMediaStoreThumbnail SQLException:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "getMediaStoreThumbnail Exception:" + e.getMessage());
        } finally {
            // Runs on every exit, including the early return inside the try, so the cursor is
            // always closed.
            CloseUtils.close(cursor);
        }
        return previewBitmap;
    }

    /**
     * Returns "" for an empty path or on failure, and whatever extractMetadata gives for the key
     * otherwise, which may be null; the retriever is released on every path.
     */
    private String extractMetadata(String path, int metadataKey) {
        if (StringTool.isEmpty(path)) {
            return "";
        }

        String metaDataStr = "";
        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();

        try {
            metaRetriver.setDataSource(path);
            metaDataStr = metaRetriver.extractMetadata(metadataKey);
            Logger.d(TAG, "extractMetadata metadataKey-" + metadataKey + " = " + metaDataStr);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "extractMetadata() IllegalArgumentException:" + e.getMessage());
        } catch (IllegalStateException e) {
            Logger.e(TAG, "extractMetadata() IllegalArgumentException:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "extractMetadata Exception:" + e.getMessage());
        } finally {
            try {
                metaRetriver.release();
            } catch (IOException e) {
                Logger.e(TAG, "extractMetadata release IOException:" + e.getMessage());
            }
        }
        return metaDataStr;
    }

    /**
     * get frames at specified time
     *
     * @param bitmap  input bitmap
     * @param timeMs current time
     * @param closest whether to take the closest frame
     * @return 0 if the frame was captured, otherwise an error code
     */
    public int getFrameAtTime(Bitmap bitmap, long timeMs, boolean closest) {
        // Clamps the time against getDuration, compared in the same unit, then converts it to
        // microseconds. Example with a duration of 10000: 1000 stays 1000 and is passed as
        // 1000000; 9800 is at or above 9500, so it becomes 9500; -5 or 12000 become 0. When
        // getDuration returns 0, for instance after release, every time becomes 0.
        long currentTimeMs = timeMs;
        long finalDuration = getDuration();

        if (!(currentTimeMs >= 0 && currentTimeMs < finalDuration)) {
            currentTimeMs = 0;
        } else {
            double finalDurationD = DURATION_SCALE * (double) finalDuration;
            if (!(currentTimeMs < finalDuration * DURATION_SCALE)) {
                if (currentTimeMs < finalDuration) {
                    currentTimeMs = (long) finalDurationD;
                } else {
                    currentTimeMs = 0;
                }
            }
        }
        if (isLibLoaded()) {
            try {
                return native_getFrameAtTime(mNativeContext, bitmap,
                        currentTimeMs * SECONDS_UNIT, closest);
            } catch (IllegalStateException e) {
                Logger.e(TAG, "IllegalStateException", e);
            }
        }
        // -1 means the library is missing or native code threw IllegalStateException.
        return -1;
    }

    /**
     * Every instance native takes the handle as its first argument; JNI binds these by class, name
     * and signature, so renaming one breaks the native link.
     */
    private native void native_finalize(long mNativeContext) throws IllegalStateException;

    private native String native_getAudioCodec(long mNativeContext, int streamNumber)
        throws IllegalStateException;

    private native int native_getAudioChannels(long mNativeContext, int streamNumber)
        throws IllegalStateException;

    private native int native_getAudioSampleRateInHertz(long mNativeContext, int streamNumber)
        throws IllegalStateException;

    private native int native_getBitRate(long mNativeContext) throws IllegalStateException;

    private native Object native_getBmpFrame(long mNativeContext, int pixelFormat, long position,
        boolean time, int type);

    private native int native_getVideoStreamFPS(long mNativeContext) throws IllegalStateException;

    private native long native_getDuration(long mNativeContext) throws IllegalStateException;

    private native int native_getFrameAtTime(long mNativeContext, Bitmap bmp, long timeinUs,
        boolean closest) throws IllegalStateException;

    private native String native_getVideoCodec(long mNativeContext) throws IllegalStateException;

    private native int native_getVideoHeight(long mNativeContext) throws IllegalStateException;

    private native int native_getVideoWidth(long mNativeContext) throws IllegalStateException;

    private static native void native_init(String mClass);

    private native void native_setDataSource(long mNativeContext, String path)
        throws IOException, IllegalArgumentException, IllegalStateException;

    private native void native_setFdSource(long mNativeContext, Object fd, long offset, long length)
        throws IOException, IllegalArgumentException, IllegalStateException;

    private native void native_setup(int serviceType, Object playerServerRef);

    private native void native_stop(long mNativeContext) throws IllegalStateException;

    private native String native_getTrackInfo(long mNativeContext);

    /**
     * Get video codec name, null means not support
     *
     * @return The codec name.
     */
    public synchronized String getVideoCodecName() {
        // After release or without the library, these getters return null, or -1 for the audio
        // counts.
        if (isFFVPlayerRunning()) {
            return native_getVideoCodec(mNativeContext);
        } else {
            Logger.w(TAG, "getVideoCodeType()/" + ERR_LIB_NOT_LOAD);
            return null;
        }
    }

    /**
     * get audio codec by input stream Number
     *
     * @param streamNumber input streamNumber
     * @return the audioCodec string
     */
    public synchronized String getAudioCodecName(int streamNumber) {
        if (isFFVPlayerRunning()) {
            return native_getAudioCodec(mNativeContext, streamNumber);
        } else {
            Logger.w(TAG, "getAudioCodecName()/" + ERR_LIB_NOT_LOAD);
            return null;
        }
    }

    /**
     * get audio channels by input stream Number
     *
     * @param streamNumber input streamNumber
     * @return the audio channel count, -1 on failure
     */
    public synchronized int getAudioChannels(int streamNumber) {
        if (isFFVPlayerRunning()) {
            return native_getAudioChannels(mNativeContext, streamNumber);
        } else {
            Logger.w(TAG, "getAudioChannels()/" + ERR_LIB_NOT_LOAD);
            return -1;
        }
    }

    /**
     * get AudioSample RateIn Hertz
     *
     * @param streamNumber input streamNumber
     * @return the audio sample rate in hertz, -1 on failure
     */
    public synchronized int getAudioSampleRateInHertz(int streamNumber) {
        if (isFFVPlayerRunning()) {
            return native_getAudioSampleRateInHertz(mNativeContext, streamNumber);
        } else {
            Logger.w(TAG, "getAudioSampleRateInHertz()/" + ERR_LIB_NOT_LOAD);
            return -1;
        }
    }

    /**
     * get video height
     *
     * @return the video height
     */
    public synchronized int getVideoSourceHeight() {
        int videoHeight = 0;
        if (isFFVPlayerRunning()) {
            videoHeight = native_getVideoHeight(mNativeContext);
            Logger.d(TAG, "getVideoSourceHeight: " + videoHeight);
        } else {
            Logger.w(TAG, "getVideoSourceHeight()/" + ERR_LIB_NOT_LOAD);
        }

        return videoHeight;
    }

    /**
     * get video width
     *
     * @return the video width
     */
    public synchronized int getVideoSourceWidth() {
        int videoWidth = 0;
        if (isFFVPlayerRunning()) {
            videoWidth = native_getVideoWidth(mNativeContext);
            Logger.d(TAG, "getVideoSourceWidth: " + videoWidth);
        } else {
            Logger.w(TAG, "getVideoSourceWidth()/" + ERR_LIB_NOT_LOAD);
        }
        return videoWidth;
    }

    /**
     * Get video source Bitrate
     *
     * @return The video source Bitrate.
     * @throws IllegalStateException if it has already released
     */
    public synchronized int getBitrate() throws IllegalStateException {
        // Unlike most getters, this one and getVideoStreamFPS check only that the library is
        // loaded, not mIsStoped.
        if (isLibLoaded()) {
            return native_getBitRate(mNativeContext);
        } else {
            Logger.w(TAG, "getDuration()/" + ERR_LIB_NOT_LOAD);
            return 0;
        }
    }

    /**
     * get videoStream fps
     *
     * @return videoStream fps
     */
    public synchronized int getVideoStreamFPS() {
        if (isLibLoaded()) {
            try {
                // Any exception from native code becomes -1.
                return native_getVideoStreamFPS(mNativeContext);
            } catch (Exception e) {
                Logger.e(TAG, "getVideoStreamFPS", e);
                return -1;
            }
        } else {
            Logger.w(TAG, "getStreamFPS()/" + ERR_LIB_NOT_LOAD);
            return -1;
        }
    }

    /**
     * Get video source get duration
     *
     * @return The video source getDuration, 0 on failure.
     */
    public synchronized long getDuration() {
        // Returns 0 when stopped or when native code throws; getFrameAtTime relies on that 0 to
        // map every time to 0.
        if (isFFVPlayerRunning()) {
            try {
                return native_getDuration(mNativeContext);
            } catch (Exception e) {
                Logger.e(TAG, "getDuration", e);
                return 0L;
            }
        } else {
            Logger.w(TAG, "getDuration()/" + ERR_LIB_NOT_LOAD + " or mIsStoped=" + mIsStoped);
            return 0L;
        }
    }

    /**
     * Casts the first argument to WeakReference, so it must be a reference like the one built in
     * the constructor; any other type throws ClassCastException. It returns without action when
     * the referent has been collected, and also for service type 2, the only type the constructor
     * sets.
     */
    public static void postEventFromNative(Object tPlayerServerRef, int event,
        int arg1, int arg2, Object prepared) {
        Logger.i(TAG, "postEventFromNative()..." + event + ", " + arg1 + ", " + arg2);
        Logger.e(TAG, "postEventFromNative()...tPlayerServerRef = " + tPlayerServerRef);

        VideoInfoUtil tplayer = (VideoInfoUtil) ((WeakReference<?>) tPlayerServerRef).get();
        Logger.i(TAG, "postEventFromNative()...tplayer = " + tplayer);

        if (tplayer == null) {
            return;
        }
        if (tplayer.mServiceType == 2) {
            return;
        }
    }

    /**
     * get track info in special type,
     * as video/audio/subtitle/all in TrackType
     *
     * @param trackType mediaPlayer TrackType
     * @return trackInfo
     */
    public synchronized TrackInfo[] getTrackInfo(TrackType trackType) {
        // ALL, VIDEO and AUDIO fetch one native track string and filter it by type; SUBTITLE, an
        // empty string or a missing library yield an empty array, never null. A null trackType
        // makes the switch throw NullPointerException.
        if (isLibLoaded()) {
            switch (trackType) {
                case ALL_TYPE:
                case VIDEO_TYPE:
                case AUDIO_TYPE:
                    String trackInfo = native_getTrackInfo(mNativeContext);
                    if (!StringTool.isEmpty(trackInfo)) {
                        return StringTool.getTrackInfoInType(trackInfo, trackType);
                    }
                    break;
                case SUBTITLE_TYPE:
                    Logger.i(TAG, "not support get subtitle");
                    break;
                default:
                    break;
            }
        } else {
            Logger.w(TAG, "getTrackInfo()/library has not been loaded");
        }
        return new TrackInfo[0];
    }
}
