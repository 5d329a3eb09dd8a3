/*
 * Extends the makeup rendering view so that its makeup resources are released at most once.
 * Release happens when the view detaches from its window, or earlier when its surface is destroyed
 * after notifyExit has been called. A SurfaceHolder callback is registered on attach and removed
 * on detach. The released flag keeps these two paths from releasing twice.
 */
package com.huawei.armakeup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.log.Logger;
import com.jd.lib.makeup.ArMakeupView;

import unnamed.ArMakeupHelper;

/**
 * 美妆特效叠加预览
 *
 */
public class MyArMakeupView extends ArMakeupView {
    private static final String TAG = "MyArMakeupView";

    /**
     * Set only by notifyExit; until then, a destroyed surface does not trigger release.
     */
    private boolean exited;

    /**
     * One-way latch: once true, later calls to releaseArMakeupResource return immediately.
     */
    private boolean released;


    public MyArMakeupView(Context context) {
        super(context);
    }

    public MyArMakeupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 标记已退出，之后Surface销毁时释放美妆资源
     */
    public void notifyExit() {
        Logger.i(TAG, "notifyExit");
        exited = true;
    }

    /**
     * Clears the render and load callbacks on the shared helper singleton, then calls the
     * inherited release(), and logs how long this took.
     */
    private void releaseArMakeupResource() {
        if (released) {
            return;
        }
        released = true;
        long startTime = System.currentTimeMillis();
        ArMakeupHelper.getInstance().setRenderCallback(null);
        ArMakeupHelper.getInstance().setLoadCallback(null);
        release();
        Logger.i(TAG, "releaseArMakeupResource release exit=" + exited + ",cost(ms)="
                + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void onAttachedToWindow() {
        getHolder().addCallback(surfaceCallback);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Release runs before the superclass detach, and the surface callback is removed only
        // after both.
        releaseArMakeupResource();
        super.onDetachedFromWindow();
        getHolder().removeCallback(surfaceCallback);
    }

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {

        }


        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            // If the surface is destroyed without a prior notifyExit, nothing is released here and
            // detach remains the only release path.
            if (exited) {
                releaseArMakeupResource();
            }
        }
    };
}
