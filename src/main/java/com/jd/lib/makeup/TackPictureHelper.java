/*
 * Captures one rendered frame as a Bitmap. The constructor registers onTakePhoto by name with the
 * native capture function, picking the binding from InitHelper.isLoadFrostfireLib. setListener
 * arms a capture and setTackePhotoSize gives the output size. When the native side calls
 * onTakePhoto, pixels come back through two pixel-pack buffers sized to the frame. They are
 * flipped upright and center-cropped to the surface size, then handed to the listener, which is
 * cleared so each setListener yields at most one picture.
 */
package com.jd.lib.makeup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.jd.jdfacetracker.JdArMakeup;

import java.nio.ByteBuffer;

import unnamed.CaptureImageBuffers;

public class TackPictureHelper {
    private final CaptureImageBuffers mCaptureImageAcquire = new CaptureImageBuffers();
    private int surfaceHeight;
    private int surfaceWidth;
    private Listener mListener;

    public interface Listener {
        void onToken(Bitmap bitmap);
    }

    public void release() {
        GLES30.glDeleteBuffers(2, mCaptureImageAcquire.bufferIds, 0);
    }

    public TackPictureHelper(int captureFunctionId) {
        // Link failures are passed to InitHelper.onCallJniMethodError instead of propagating, and
        // no capture function is then registered.
        try {
            // 根据是否加载了扩展库选择对应的实现
            if (InitHelper.isLoadFrostfireLib()) {
                JdArMakeup.setImageCaptureFunction(
                        captureFunctionId, this, "onTakePhoto", false);
            } else {
                com.jd.jdfacetrackercore.JdArMakeup.setImageCaptureFunction(
                        captureFunctionId, this, "onTakePhoto", false);
            }
        } catch (UnsatisfiedLinkError e) {
            InitHelper.onCallJniMethodError(e, "TackPictureHelper", "setImageCaptureFunction");
        }
    }

    /**
     * 拍摄完成后的回调，读取帧缓冲生成图片
     *
     * @param frameBuffer frameBuffer
     * @param width       宽
     * @param height      高
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean onTakePhoto(int frameBuffer, int width, int height) {
        // Without a listener nothing is read; every path of this method returns false.
        if (mListener == null) {
            return false;
        }
        CaptureImageBuffers pbo = mCaptureImageAcquire;
        // The buffers are rebuilt whenever the width or the height differs.
        if (pbo.width != width || pbo.height != height) {
            pbo.width = width;
            pbo.height = height;
            int[] pboIds = pbo.bufferIds;
            GLES30.glGenBuffers(2, pboIds, 0);
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboIds[0]);
            // Four bytes per pixel, so a 720 by 1280 frame needs 3,686,400 bytes in each of the
            // two buffers.
            pbo.bufferSize = width * height * 4;  // format：RGBA
            GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, pbo.bufferSize,
                    null, GLES30.GL_DYNAMIC_READ);

            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboIds[1]);
            GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, pbo.bufferSize,
                    null, GLES30.GL_DYNAMIC_READ);
        }

        // PBO 图像拷贝
        mCaptureImageAcquire.acquire();
        ByteBuffer bytebuffer = mCaptureImageAcquire.acquire();
        // When no buffer data is ready the listener stays set, so the next call tries again.
        if (bytebuffer == null) {
            return false;
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);

        //平台相机倒画面处理
        Bitmap mPixelBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        mPixelBitmap.copyPixelsFromBuffer(bytebuffer);
        Matrix matrix = new Matrix();
        // Scaling y by -1 mirrors the rows top to bottom, turning the bottom-up row order of GL
        // pixel reads upright.
        matrix.setScale(1, -1);
        Bitmap adjustedBitmap = Bitmap.createBitmap(mPixelBitmap, 0, 0, width, height, matrix, false);
        mPixelBitmap.recycle();
        int surfaceWidth = this.surfaceWidth;
        int surfaceHeight = this.surfaceHeight;
        // Center-crop: the larger ratio fills the surface in both directions, and the overflow is
        // split evenly on each side. Example: a 720x1280 frame on a 1080x1080 surface gives scale
        // 1.5, translateX 0 and translateY 420, so only the middle 1080 rows stay visible.
        float scale = Math.max((float) surfaceWidth / (float) width, (float) surfaceHeight / (float) height);
        float translateX = (width * scale - surfaceWidth) / 2;
        float translateY = (height * scale - surfaceHeight) / 2;
        // The surface size must already be set through setTackePhotoSize, because
        // Bitmap.createBitmap throws when the width or height is 0.
        Bitmap outputBitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(adjustedBitmap,
                new Rect(0, 0, width, height),
                new Rect(
                        (int) -translateX,
                        (int) -translateY,
                        (int) (surfaceWidth + translateX),
                        (int) (surfaceHeight + translateY)),
                null
        );
        adjustedBitmap.recycle();
        mListener.onToken(outputBitmap);
        // Clearing the listener makes the capture one-shot; later frames do nothing until
        // setListener is called again.
        mListener = null;
        return false;

    }

    /**
     * 传入当前Surface画面大小
     */
    public void setTackePhotoSize(int surfaceWidth, int surfaceHeight) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }


    public void setListener(Listener listener) {
        this.mListener = listener;
    }
}
