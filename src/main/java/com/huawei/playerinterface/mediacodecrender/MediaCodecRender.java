/*
 * Runs a dedicated render thread that draws decoded video frames onto a display surface through a
 * MediaCodecSurface. When the thread starts, run creates that surface, and getRenderSurface
 * callers block until it exists. The loop then checks for exit, applies any pending surface swap,
 * and waits for a new image, which it renders once, or twice right after a size change. Other
 * threads talk to the loop only through flags guarded by mRenderThreadSyncObject. The forwarding
 * methods return early while no codec surface exists.
 */
package com.huawei.playerinterface.mediacodecrender;

import android.graphics.Rect;
import android.view.Surface;

import com.huawei.PEPlayerInterface.ScreenshotParam;
import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.PowerPlayer;

public class MediaCodecRender extends Thread
{
    private static final String TAG = "MediaCodecRender";
    
    /**
     * 0 while running; stopThread sets it to 1, and run checks it at the top of each loop pass.
     */
    private int exit = 0;
    
    private int mSurfaceViewWidth;
    
    private int mSurfaceViewHeight;
    
    private MediaCodecSurface mediaCodecSurface = null;
    
    private Surface mSurface = null;
    
    /**
     * Monitor for creating mediaCodecSurface: getRenderSurface waits on it and run notifies it
     * once the surface is built.
     */
    private Object mCodecSurfaceSyncObject = new Object();
    
    /**
     * Guards exit, isSuspend, the update flags, mSurface and mSurfaceRect, which caller threads
     * write and the render loop reads.
     */
    private Object mRenderThreadSyncObject = new Object();
    
    // 图层尺寸是否有更新，统一进行同步，有更新则需要获取
    private boolean mRectUpdated = false;
    
    /**
     * Set by updateSurface and cleared by run after it passes mSurface and mSurfaceRect to the
     * codec surface.
     */
    private boolean mSurfaceUpdated = false;
    
    private Rect mSurfaceRect;
    
    private PowerPlayer mPlayer;
    
    private DmpPlayer.OnInfoListener mOnInfoListener;
    
    // 是否暂停渲染
    private boolean isSuspend = false;
    
    /**
     * 构造器
     * 
     * @param player 播放器
     * @param surface 渲染目标surface
     * @param width surfaceView宽
     * @param height surfaceView高
     * @param listener 信息回调
     */
    public MediaCodecRender(PowerPlayer player, Surface surface, int width, int height,
            DmpPlayer.OnInfoListener listener)
    {
        mSurface = surface;
        mSurfaceViewWidth = width;
        mSurfaceViewHeight = height;
        mPlayer = player;
        mOnInfoListener = listener;
        // Starting true makes the first loop pass use a draw count of 2.
        mRectUpdated = true;
    }
    
    /**
     * 图像线程结束退出
     */
    public void stopThread()
    {
        synchronized (mRenderThreadSyncObject)
        {
            DmpLog.i(TAG, "MediaCodecRender stopThread");
            // run sees the flag on its next pass and releases the codec surface on the render
            // thread; setExit also informs an existing codec surface.
            exit = 1;
            if (mediaCodecSurface != null)
            {
                mediaCodecSurface.setExit();
            }
        }
    }
    
    /**
     * 停止渲染
     */
    public void suspendRender()
    {
        synchronized (mRenderThreadSyncObject)
        {
            DmpLog.i(TAG, "suspendRender");
            // The loop still waits for images while this is set but skips renderFrame.
            isSuspend = true;
        }
    }
    
    /**
     * 恢复渲染
     */
    public void resumeRender()
    {
        synchronized (mRenderThreadSyncObject)
        {
            DmpLog.i(TAG, "suspendRender");
            isSuspend = false;
        }
    }
    
    /**
     * 视频格式变化回调更新
     *
     * @param width int 视频宽
     * @param height int 视频高
     */
    public void onVideoSizeChanged(int width, int height)
    {
        // Reads the field once into a local, because run sets it to null on exit and a second read
        // could see null.
        MediaCodecSurface codecSurface = mediaCodecSurface;
        if (codecSurface == null)
        {
            return;
        }
        
        codecSurface.onVideoSizeChanged(width, height);
    }
    
    /**
     * 分配截屏资源
     *
     * @param param 截图参数
     * @return String 截图结果
     */
    public String screenshot(ScreenshotParam param)
    {
        MediaCodecSurface codecSurface = mediaCodecSurface;
        if (codecSurface == null)
        {
            // An empty string means no codec surface exists, either before run creates it or after
            // exit.
            return "";
        }
        
        DmpLog.i(TAG, "screenshot");
        return codecSurface.screenshot(param);
    }
    
    /**
     * surfaceView大小发生变化
     *
     * @param rect Object 新的surface区域（Rect）
     */
    public void onSurfaceSizeChange(Object rect)
    {
        MediaCodecSurface codecSurface = mediaCodecSurface;
        if (codecSurface == null)
        {
            return;
        }
        
        synchronized (mRenderThreadSyncObject)
        {
            // Makes the next loop pass draw its frame twice.
            mRectUpdated = true;
            // Throws ClassCastException if the argument is not a Rect.
            mSurfaceRect = (Rect) rect;
            codecSurface.onSurfaceSizeChange(mSurfaceRect);
            DmpLog.i(TAG,
                    "onSurfaceSizeChange width: " + mSurfaceRect.width() + " height: " + mSurfaceRect.height());
        }
    }
    
    /**
     * 通知视频重绘
     */
    public void redraw()
    {
        MediaCodecSurface codecSurface = mediaCodecSurface;
        if (codecSurface == null)
        {
            return;
        }
        
        DmpLog.i(TAG, "redraw");
        codecSurface.redraw();
    }
    
    /**
     * 绘制黑色画面到view上
     */
    public void drawFrameBlack()
    {
        MediaCodecSurface codecSurface = mediaCodecSurface;
        if (codecSurface == null)
        {
            return;
        }
        
        DmpLog.i(TAG, "drawFrameBlack");
        codecSurface.drawFrameBlack();
    }
    
    /**
     * 刷新surface
     *
     * @param surface Surface surface
     * @param surfaceRect Rect 视频大小区域
     */
    public void updateSurface(Surface surface, Rect surfaceRect)
    {
        // Ignored before run creates the codec surface; the stored values are applied on the
        // render thread at its next pass, not here.
        if (mediaCodecSurface == null)
        {
            return;
        }
        
        synchronized (mRenderThreadSyncObject)
        {
            DmpLog.i(TAG, "updateSurface surface:" + surface);
            mSurface = surface;
            mSurfaceRect = surfaceRect;
            mSurfaceUpdated = true;
        }
    }
    
    /**
     * 获取Surface，若未获取到，则等待
     *
     * @return Surface surface
     */
    public Surface getRenderSurface()
    {
        synchronized (mCodecSurfaceSyncObject)
        {
            // Waits in 20 ms slices and is also woken by notifyAll from run; an interrupt is only
            // logged, so this blocks until the surface exists.
            while (null == mediaCodecSurface)
            {
                try
                {
                    mCodecSurfaceSyncObject.wait(20);
                }
                catch (InterruptedException e)
                {
                    DmpLog.e(TAG, "getRenderSurface catch an exception");
                }
            }
        }
        return mediaCodecSurface.getSurface();
    }
    
    @Override
    public void run()
    {
        // Creation happens under the monitor so that waiters in getRenderSurface wake as soon as
        // the surface exists.
        synchronized (mCodecSurfaceSyncObject)
        {
            if (null == mediaCodecSurface)
            {
                mediaCodecSurface = new MediaCodecSurface(mSurface, mSurfaceViewWidth, mSurfaceViewHeight, mPlayer,
                        mOnInfoListener);
                mCodecSurfaceSyncObject.notifyAll();
            }
        }
        
        // Number of renderFrame calls for the current image.
        int drawCount = 1;
        boolean bFrame;
        while (true)
        {
            synchronized (mRenderThreadSyncObject)
            {
                // Read under the same lock that stopThread writes with; the surface is released
                // and cleared only here.
                if (exit == 1)
                {
                    DmpLog.i(TAG, "MediaCodecRender thread is exit");
                    mediaCodecSurface.release();
                    mediaCodecSurface = null;
                    return;
                }
            }
            if (null != mediaCodecSurface)
            {
                synchronized (mRenderThreadSyncObject)
                {
                    if (mSurfaceUpdated)
                    {
                        mediaCodecSurface.updateSurface(mSurface, mSurfaceRect);
                        mSurfaceUpdated = false;
                    }
                    
                    if (mRectUpdated)
                    {
                        // Example: onSurfaceSizeChange sets mRectUpdated, so this pass draws a
                        // frame twice and the next pass falls back to 1.
                        drawCount = 2;
                        mRectUpdated = false;
                    }
                    else
                    {
                        drawCount = 1;
                    }
                }
                
                // A false result skips drawing for this pass, and the loop goes back to the exit
                // check.
                bFrame = mediaCodecSurface.awaitNewImage();
                if (!isSuspend && bFrame)
                {
                    // 尺寸更新后绘制两次
                    for (int i = 0; i < drawCount; i++)
                    {
                        if (2 == drawCount)
                        {
                            DmpLog.d(TAG, "drawCount:" + drawCount);
                        }
                        
                        mediaCodecSurface.renderFrame();
                    }
                }
            }
        }
    }
}
