// Stand-in for the PE player's MediaCodec output surface: decoded frames arrive on a SurfaceTexture; no GL drawing here.
package com.huawei.playerinterface.mediacodecrender;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.huawei.PEPlayerInterface.ScreenshotParam;
import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.PowerPlayer;

public class MediaCodecSurface implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "MediaCodecSurface";

    private static final long FRAME_WAIT_MS = 100L;

    private final Object frameSyncObject = new Object();

    private final PowerPlayer player;

    private final DmpPlayer.OnInfoListener infoListener;

    private SurfaceTexture surfaceTexture;

    private Surface decoderSurface;

    private Surface windowSurface;

    private int viewWidth;

    private int viewHeight;

    private int videoWidth;

    private int videoHeight;

    private boolean frameAvailable;

    private boolean exit;

    private int renderedFrames;

    public MediaCodecSurface(Surface surface, int width, int height, PowerPlayer player,
            DmpPlayer.OnInfoListener listener) {
        this.windowSurface = surface;
        this.viewWidth = width;
        this.viewHeight = height;
        this.player = player;
        this.infoListener = listener;
        surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setOnFrameAvailableListener(this);
        decoderSurface = new Surface(surfaceTexture);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        synchronized (frameSyncObject) {
            frameAvailable = true;
            frameSyncObject.notifyAll();
        }
    }

    public Surface getSurface() {
        return decoderSurface;
    }

    public boolean awaitNewImage() {
        synchronized (frameSyncObject) {
            if (!frameAvailable && !exit) {
                try {
                    frameSyncObject.wait(FRAME_WAIT_MS);
                } catch (InterruptedException e) {
                    DmpLog.eLogcat(TAG, "awaitNewImage interrupted");
                }
            }
            boolean available = frameAvailable;
            frameAvailable = false;
            return available;
        }
    }

    public void renderFrame() {
        if (surfaceTexture == null) {
            return;
        }
        surfaceTexture.updateTexImage();
        renderedFrames++;
    }

    public void redraw() {
        DmpLog.iLogcat(TAG, "redraw frames:" + renderedFrames);
    }

    public void drawFrameBlack() {
        DmpLog.iLogcat(TAG, "drawFrameBlack");
    }

    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void onSurfaceSizeChange(Rect rect) {
        if (rect != null) {
            viewWidth = rect.width();
            viewHeight = rect.height();
        }
    }

    public void updateSurface(Surface surface, Rect rect) {
        windowSurface = surface;
        onSurfaceSizeChange(rect);
    }

    public String screenshot(ScreenshotParam param) {
        return "";
    }

    public void setExit() {
        synchronized (frameSyncObject) {
            exit = true;
            frameSyncObject.notifyAll();
        }
    }

    public void release() {
        if (decoderSurface != null) {
            decoderSurface.release();
            decoderSurface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        windowSurface = null;
    }
}
