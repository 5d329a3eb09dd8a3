/*
 * Feeds camera frames to a shared face-tracking engine and passes its asynchronous results on to
 * the GL renderer and to optional listeners. faceTraceProcessor submits raw frame bytes along with
 * the renderer's camera geometry. start registers the single faceResultCallback on the engine and
 * stop clears it; release shuts down the engine's executor, drops the engine instance and releases
 * JFace. Each non-null result updates running timing totals, goes to the notify methods and
 * advances an optional FPS counter. The renderer's camera info gates both frame submission and
 * listener notification.
 */
package com.jd.lib.makeup;

import androidx.annotation.Nullable;

import com.jd.aibdp.jface.JFace;
import com.jd.aibdp.jface.bean.FaceResult;
import com.jd.aibdp.jface.callback.FaceResultCallback;
import com.jd.lib.makeup.fps.FpsCounter;

import java.util.concurrent.ThreadPoolExecutor;

import unnamed.CameraInfo2;
import unnamed.FaceInfo;
import unnamed.FaceTaskRunner;
import unnamed.FaceTrackerEngine;
import unnamed.Logger2;

public class FaceTrackHelper {

    public static final String TAG = "FaceTrackHelper";

    /**
     * Required by both constructors; it supplies the camera width, height, rotation and facing,
     * and it receives every tracking result through updateResults.
     */
    public final GLRender glRender;
    public CameraManager cameraManager;
    public FaceTrackListener faceTrackListener;
    public FaceResultListener faceResultListener;
    public FpsCounter fpsCounter;

    public interface FaceTrackListener {
        void onFaceTrack();
    }

    public interface FaceResultListener {
        void onFaceTrackResult(FaceResult faceResult, CameraManager cameraManager);
    }

    /**
     * Without a camera manager, notifyFacetrackResult returns early until the public cameraManager
     * field is assigned.
     */
    public FaceTrackHelper(GLRender glRender) {
        this.glRender = glRender;
    }

    public FaceTrackHelper(GLRender glRender, CameraManager cameraManager) {
        this.glRender = glRender;
        this.cameraManager = cameraManager;
    }

    public void faceTraceProcessor(byte[] data) {
        if (data == null) {
            return;
        }
        // Frames that arrive before the renderer has camera info are skipped, like the null checks
        // in the notify methods.
        CameraInfo2 cameraInfo = glRender.getCameraInfo();
        if (cameraInfo == null) {
            return;
        }
        FaceTrackerEngine.getInstance().processFrame(data, cameraInfo.width, cameraInfo.height, cameraInfo.rotation, cameraInfo.facing);
    }

    public void start() {
        Logger2.debug(TAG + ":start() " + "faceResultCallback:" + faceResultCallback);
        // 注册监听结果
        FaceTrackerEngine.getInstance().setFaceResultCallback(faceResultCallback);
    }

    /**
     * Only the result callback is removed here; the engine's executor keeps existing until release
     * shuts it down.
     */
    public void stop() {
        Logger2.debug(TAG + ":stop() ");
        FaceTrackerEngine.getInstance().setFaceResultCallback(null);
    }

    public void release() {
        Logger2.debug(TAG + ":release() ");
        FaceTaskRunner taskRunner = FaceTrackerEngine.getInstance().taskRunner;
        if (taskRunner != null) {
            ThreadPoolExecutor executor = taskRunner.executor;
            if (executor != null) {
                // shutdownNow also interrupts tasks that are already running, so a frame still
                // being processed is abandoned rather than delivered.
                executor.shutdownNow();
            }
            taskRunner.executor = null;
            taskRunner.callback = null;
        }
        FaceTrackerEngine.instance = null;
        // Resetting the initialized flag means a second release call skips JFace.release.
        if (JFace.isInitialized()) {
            JFace.release();
            JFace.setInitialized(false);
        }
    }

    public void setFaceTrackListener(FaceTrackListener listener) {
        faceTrackListener = listener;
    }

    public void setFacetrackResultListener(FaceResultListener faceResultListener) {
        this.faceResultListener = faceResultListener;
    }

    /**
     * The counter is created once, so later calls only swap the listener and keep the current
     * frame count and timestamp.
     */
    public void setFpsFreshedListener(FpsCounter.FpsListener fpsListener) {
        if (fpsCounter == null) {
            fpsCounter = new FpsCounter();
        }
        fpsCounter.listener = fpsListener;
    }

    /**
     * These totals accumulate across start and stop and are never reset, so the logged average
     * covers every result since construction.
     */
    public long totalRunTime = 0;
    public long resultCount = 0;

    public final FaceResultCallback faceResultCallback = new FaceResultCallback() {
        @Override
        public void onFaceResult(@Nullable FaceResult faceResult) {
            if (faceResult == null) {
                return;
            }

            // The count is incremented before the division, so the average never divides by zero;
            // for run times 30 and 50 it logs 80/2=40, truncated by long division.
            resultCount++;
            totalRunTime += faceResult.getAlgorithmRunTime();
            Logger2.debug(TAG + ":facetracker run time:" + faceResult.getAlgorithmRunTime() + " avg:" + totalRunTime + "/" + resultCount + "=" + totalRunTime / resultCount);

            // Listeners are notified before the renderer is updated through notifyFaceInfo2.
            notifyFaceInfo(faceResult);
            notifyFacetrackResult(faceResult);
            notifyFaceInfo2(faceResult);

            if (fpsCounter != null) {
                FpsCounter counter = fpsCounter;
                // Once the interval is reached, report the frames per second since the last
                // report and restart the frame count
                if (++counter.frameCount == counter.interval) {
                    // With an interval of 30 frames reached 1500 ms after the last report, the
                    // listener receives 30*1000/1500 = 20 fps.
                    long currentTimeMillis = System.currentTimeMillis();
                    if (counter.listener != null) {
                        counter.listener.onFpsFreshed(counter.frameCount * 1000f / (currentTimeMillis - counter.lastTime));
                    }
                    counter.frameCount = 0;
                    counter.lastTime = currentTimeMillis;
                }
            }
        }

        // Only the first face is forwarded, with the pose defaulting to zeros and the ratio to
        // 0.5. With zero faces, the landmarks are an empty array and the rectangle is empty. If
        // faces are reported but the list is null, the landmarks stay null and the rectangle holds
        // faceNumber*4 zeros; for example, 2 faces give 8.
        private void notifyFaceInfo2(FaceResult faceResult) {

            float[] face = null;
            float[] facePose = new float[]{0f, 0f, 0f};
            float faceRatio = 0.5f;
            float[] faceRect = new float[faceResult.getFaceNumber() * 4];

            if (faceResult.getFaceNumber() > 0 && faceResult.getFaceInfo() != null) {
                FaceInfo faceInfo = faceResult.getFaceInfo().get(0);
                if (faceInfo != null) {
                    face = faceInfo.landmarks;
                    facePose[0] = faceInfo.poseX;
                    facePose[1] = faceInfo.poseY;
                    facePose[2] = faceInfo.poseZ;
                    faceRatio = faceInfo.ratio;
                    // When a first face exists, the rectangle is always four values, whatever the
                    // reported face count.
                    faceRect = new float[]{faceInfo.left, faceInfo.top, faceInfo.right, faceInfo.bottom};
                }
            } else {
                face = new float[0];
            }

            glRender.updateResults(faceResult.getFaceImg(), face, facePose, faceRatio, faceRect);
        }

        public final void notifyFaceInfo(@Nullable FaceResult faceResult) {
            if (faceTrackListener == null) {
                return;
            }
            if (glRender.getCameraInfo() == null) {
                return;
            }
            faceResult.getFaceInfo();
        }

        // Both a result listener and a camera manager must be set, because the listener receives
        // the manager alongside the result.
        public final void notifyFacetrackResult(FaceResult faceResult) {
            if (faceResultListener == null || cameraManager == null) {
                return;
            }
            if (glRender.getCameraInfo() == null) {
                return;
            }
            faceResultListener.onFaceTrackResult(faceResult, cameraManager);
        }
    };
}
