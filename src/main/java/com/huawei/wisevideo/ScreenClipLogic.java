/*
 * Grabs video frames away from the caller's thread by posting all decoder work to one worker
 * obtained from WorkerThreadFactory under this class's tag. createVideoInfoUtil allocates the
 * worker and posts the opening of the video, doScreenClip posts a frame grab whose bitmap goes to
 * the registered listener, and stopVideoInfoUtil posts the native release and then frees the
 * worker. videoInfoUtil, lastPath and clipBitmap are shared between these posted tasks.
 * createVideoInfoUtil must run before doScreenClip, because doScreenClip returns early while no
 * worker exists.
 */
package com.huawei.wisevideo;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.ability.util.concurrent.Cancelable;
import com.huawei.hvi.ability.util.concurrent.WorkerThread;
import com.huawei.hvi.ability.util.concurrent.WorkerThreadFactory;
import com.huawei.wiseplayerimp.IMediaPlayer;

import java.io.IOException;

public class ScreenClipLogic {
    private static final String TAG = "ScreenClipLogic";

    /**
     * Pixel format code handed through getBmpFrame to the native frame grabber.
     */
    private static final int PIXEL_FORMAT_RGB_565 = 3;

    private IMediaPlayer.ScreenShotListener screenShotListener= null;

    /**
     * Handle of the newest posted capture, kept so releaseTask can cancel it; an earlier handle is
     * overwritten and can no longer be cancelled.
     */
    private Cancelable screenShotTask;

    private WorkerThread workerThread;

    /**
     * Path most recently passed to init, used to skip reopening the same video; stopVideoInfoUtil
     * resets it to null.
     */
    private String lastPath;

    private VideoInfoUtil videoInfoUtil = null;

    /**
     * Latest captured frame; the listener receives this same instance, and it is recycled when the
     * next capture starts or when releaseTask runs.
     */
    private Bitmap clipBitmap;

    public void createVideoInfoUtil(final String path, final Context context) {
        Logger.i(TAG, "createVideoInfoUtil begin!");
        if (StringUtils.isEmpty(path) || path.endsWith("://")) {
            Logger.e(TAG, "path is invalid!");
            return;
        }
        // The worker is reused across calls and allocated again after stopVideoInfoUtil has set it
        // to null.
        if (workerThread == null) {
            workerThread = WorkerThreadFactory.allocWorker(TAG);
        }
        workerThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Created on the worker the first time only, so the context from that first
                    // call is the one kept.
                    if (videoInfoUtil == null) {
                        videoInfoUtil = new VideoInfoUtil(context);
                    }
                    // A repeated path skips init; a different path reruns init on the same
                    // VideoInfoUtil instance.
                    if (lastPath != null && lastPath.equals(path)) {
                        Logger.i(TAG, "createVideoInfoUtil is same video!");
                        return;
                    }
                    // Set before init, so if init throws, a later call with the same path is
                    // treated as the same video and skipped.
                    lastPath = path;
                    videoInfoUtil.init(path);
                    Logger.d(TAG, "createVideoInfoUtil filePath = " + path);
                } catch (IllegalArgumentException e) {
                    Logger.w(TAG, "createVideoInfoUtil()/ Catch IllegalArgumentException.");
                } catch (IllegalStateException e) {
                    Logger.w(TAG, "createVideoInfoUtil()/ Catch IllegalStateException.");
                } catch (IOException e) {
                    Logger.w(TAG, "createVideoInfoUtil()/ Catch IOException.");
                }
            }
        });
        Logger.i(TAG, "createVideoInfoUtil end!");
    }

    public void setScreenShotListener(IMediaPlayer.ScreenShotListener listener) {
        com.huawei.wisevideo.util.log.Logger.d(TAG, "setScreenShotListener start");
        screenShotListener = listener;
    }

    public void doScreenClip(
        final long position,
        final boolean byKeyFrame,
        final int screenClipType) {
        Logger.i(TAG, "doScreenClip begin! position=" + position + ", mode=" + screenClipType);
        // No worker means createVideoInfoUtil has not run, or the worker was already released by
        // stopVideoInfoUtil.
        if (workerThread == null) {
            Logger.w(TAG, "doScreenClip failed for mWorkerThread not ready!");
            return;
        }
        screenShotTask = workerThread.post(new Runnable() {
            @Override
            public void run() {
                // A stop task posted earlier has already released and cleared the util.
                if (videoInfoUtil == null) {
                    Logger.w(TAG, "doScreenClip videoInfoUtil released!");
                    return;
                }
                // Recycles the previous frame before it is replaced.
                if (clipBitmap != null) {
                    Logger.i(TAG, " mClipBitmap.recycle()");
                    clipBitmap.recycle();
                }
                clipBitmap = videoInfoUtil.getBmpFrame(PIXEL_FORMAT_RGB_565,
                    position, byKeyFrame, screenClipType);

                // A failed grab produces no callback at all.
                if (clipBitmap == null) {
                    return;
                }
                if (screenShotListener != null) {
                    // Status 0 is always passed together with a non-null bitmap.
                    screenShotListener.onScreenShotFinished(0, clipBitmap);
                }
            }
        });
    }

    public void releaseTask() {
        if (screenShotTask != null) {
            screenShotTask.cancel();
            screenShotTask = null;
        }
        if (clipBitmap != null) {
            clipBitmap.recycle();
            Logger.i(TAG, " mClipBitmap.recycle()");
        }
    }

    /**
     * The release task is posted behind any queued work, and the worker releases itself from
     * inside that task.
     */
    public void stopVideoInfoUtil() {
        releaseTask();
        if (videoInfoUtil != null) {
            if (workerThread != null) {
                Logger.i(TAG, "stopVideoInfoUtil");
                workerThread.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "releaseWorker begin");
                        videoInfoUtil.release();
                        videoInfoUtil = null;
                        lastPath = null;

                        WorkerThreadFactory.releaseWorker(TAG);
                        workerThread = null;
                        Logger.i(TAG, "releaseWorker end");
                    }
                });
            } else {
                Logger.w(TAG, "no possible case!");
            }
        } else {
            // The util is only created inside the posted task, so a stop that comes before that
            // task has run frees the worker at once.
            if (workerThread != null) {
                Logger.w(TAG, "videoInfo null, releaseWorker");
                WorkerThreadFactory.releaseWorker(TAG);
                workerThread = null;
            } else {
                Logger.w(TAG, "videoInfo null and mWorkerThread null");
            }
        }
    }
}
