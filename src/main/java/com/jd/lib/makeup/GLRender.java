/*
 * Draws camera frames through a native makeup library on the GLSurfaceView render thread. Each YUV
 * frame is first drawn into an offscreen FrameBuffer at camera size. That texture is handed to
 * JdArMakeup along with the latest face key points, and the library then draws into the surface's
 * default framebuffer. updateResults and the apply* setters move their data onto the GL thread
 * through queueEvent. init and setCameraInfo must run before the surface is created, because load
 * (called from onSurfaceCreated) reads mCameraInfo. Every native call picks one of two JdArMakeup
 * bindings using InitHelper.isLoadFrostfireLib().
 */
package com.jd.lib.makeup;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.jd.jdfacetracker.JdArMakeup;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;

import unnamed.MakeupEffect;
import unnamed.MakeupParams;
import unnamed.Logger2;
import unnamed.YuvCameraRender;
import unnamed.GlUtils;
import unnamed.CameraInfo2;
import unnamed.FrameBuffer;
import unnamed.RectLineRender;

/**
 * GL渲染器
 */
public class GLRender implements GLSurfaceView.Renderer {
    private static final String TAG = "ArMakeupView";

    /**
     * -1 means not loaded: isReady tests this sentinel, doDrawFrame skips work while it holds, and
     * releaseInGlThread sets it back.
     */
    private int mMakeupLibHandle = -1; // 美妆库句柄
    /**
     * Interleaved x,y key points; doDrawFrame passes length/2 as the point count, so 212 floats
     * become 106 points.
     */
    private float[] mLastShape;
    private float[] mAngles = new float[3];
    private float mScale = 0.5F;
    private byte[] mYuvData;
    private int mMouthTypeDetectorHandle;

    /**
     * Framebuffer that GLSurfaceView had bound when load ran; doDrawFrame rebinds it after the
     * offscreen pass so the library draws to the screen.
     */
    private int mDefaultFbo;
    /**
     * Transform passed to the library's onDraw; load and onSwitchCamera rebuild it from the camera
     * facing.
     */
    private float[] mRotateMat = new float[16];
    /**
     * Optional extra renderer; each surface callback runs this class's own work first and then
     * forwards to it.
     */
    private GLSurfaceView.Renderer glRenderCallback;

    // 视频数据绘制
    private final YuvCameraRender mYUVCameraRender;
    // 相机信息
    private CameraInfo2 mCameraInfo;
    // 屏幕大小信息
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    // 美妆库需要的数据

    private int mAnimationHandle = -1;                       // 美妆库AR动效句柄
    private int mGlassHandle = -1;                           // 美妆库镜框句柄

    private GLSurfaceView glSurfaceView;                     // GLSurfaceView,用于执行queueEvent

    private TackPictureHelper mTackPictureHelper;

    private FrameBuffer mFrameBuffer;
    private OnReadyListener onReadyListener;
    /**
     * Set after the first frame that gets past the guards in doDrawFrame and never cleared in this
     * class, so onReady fires at most once per instance.
     */
    private boolean readNotify = false;

    private float[] mRects;                                  // 人脸矩形框数据
    private boolean mShowRect;                               // 是否显示人脸矩形框
    private RectLineRender mRectLineRender;                  // 人脸矩形框绘制


    private MouthTypeDetectedListener onMouthTypeDetectedListener;

    public GLRender(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
        mYUVCameraRender = new YuvCameraRender();
        mRectLineRender = new RectLineRender();
    }

    public CameraInfo2 getCameraInfo() {
        return mCameraInfo;
    }

    public void setGlRenderCallback(GLSurfaceView.Renderer glRenderCallback) {
        this.glRenderCallback = glRenderCallback;
    }

    /**
     * After release nulls glSurfaceView this silently drops the runnable, so late updates are lost
     * rather than failing.
     */
    private void queueEvent(Runnable runnable) {
        if (glSurfaceView != null) {
            glSurfaceView.queueEvent(runnable);
        }
    }

    private void requestRender(){
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    /**
     * 初始化
     */
    public void init() {
        Logger2.debug("ArMakeupView:init()");

        // The AR animation, glass and mouth detector handles are created only when this library is
        // loaded; otherwise they keep their defaults (-1, -1, 0).
        if (InitHelper.isLoadFrostfireLib()) {
            try {
                AssetManager assetManager = glSurfaceView.getContext().getAssets();
                if (assetManager != null) {
                    mAnimationHandle = InitHelper.isLoadFrostfireLib()?JdArMakeup.arAnimationCreate(assetManager):com.jd.jdfacetrackercore.JdArMakeup.arAnimationCreate(assetManager); // AR动效
                    mGlassHandle = InitHelper.isLoadFrostfireLib()?JdArMakeup.arGlassCreate(assetManager):com.jd.jdfacetrackercore.JdArMakeup.arGlassCreate(assetManager); // 镜框
                }
                // The string must match the public method onMouthTypeDetected below, so rename the
                // two together.
                mMouthTypeDetectorHandle = InitHelper.isLoadFrostfireLib()?JdArMakeup.mouthTypeDetectorCreate(this, "onMouthTypeDetected"):com.jd.jdfacetrackercore.JdArMakeup.mouthTypeDetectorCreate(this, "onMouthTypeDetected");
            } catch (UnsatisfiedLinkError e) {
                onCallJniMethodError(e, "init");
            }
        }
        // Stays -1 until load reads the real binding on the GL thread.
        mDefaultFbo = -1;
    }

    /**
     * 设置相机信息
     */
    public void setCameraInfo(CameraInfo2 cameraInfo) {
        // Must be called before the surface is created, since load dereferences mCameraInfo; a
        // null argument throws at the next width read.
        Logger2.debug("ArMakeupView:setCameraInfo():: cameraInfo = " + cameraInfo);
        this.mCameraInfo = cameraInfo;
        if (this.mYUVCameraRender != null) {
            this.mYUVCameraRender.width = mCameraInfo.width;
            this.mYUVCameraRender.height = mCameraInfo.height;
            // The Y plane takes one byte per pixel and the interleaved UV plane takes half of
            // that; for 1280x720 that is 921600 and 460800 bytes.
            this.mYUVCameraRender.yBuffer = ByteBuffer.allocateDirect(mCameraInfo.width * mCameraInfo.height);
            this.mYUVCameraRender.uvBuffer = ByteBuffer.allocateDirect(this.mYUVCameraRender.width * this.mYUVCameraRender.height / 2);
        }
    }


    /**
     * 设置GL大小
     */
    public void setSurfaceSize(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }


    /**
     * 更新算法数据
     *
     * @param data
     * @param shape
     * @param angles
     * @param scale
     * @param rects
     */
    public void updateResults(byte[] data, float[] shape, float[] angles, float scale, float[] rects) {
        Logger2.debug("ArMakeupView:updateResults() data=" + mYuvData + " shape=" + shape + " angle=" + angles + " scale=" + scale + " rects=" + rects);
        // The fields are assigned on the GL thread, so doDrawFrame sees a complete set without
        // locking. The arrays are stored by reference, so a caller that reuses them changes what
        // later frames draw.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mLastShape = shape;
                mAngles = angles;
                mScale = scale;
                mYuvData = data;
                mRects = rects;
                mRects = rects;

                requestRender();
            }
        });
    }

    /**
     * 加载各种资源
     */
    public void load() {
        // Runs on the GL thread from onSurfaceCreated; every GL object below belongs to that
        // context.
        Logger2.debug("ArMakeupView:load()");

        int[] ints = new int[1];
        // 在 OpenGL ES 2.0 环境中，GLES20.GL_FRAMEBUFFER_BINDING 的值为 36006
        GLES20.glGetIntegerv(36006, ints, 0);
        mDefaultFbo = ints[0];

        //通过已获取的资源重新加载一次
        if (isReady()) {
            releaseInGlThread();
        }

        // YUV渲染程序、顶点缓冲与纹理
        mYUVCameraRender.width = mCameraInfo.width;
        mYUVCameraRender.height = mCameraInfo.height;
        mYUVCameraRender.program = GlUtils.createProgram(mYUVCameraRender.vertexShader, mYUVCameraRender.fragmentShader);
        mYUVCameraRender.yTextureLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "y_texture");
        mYUVCameraRender.uvTextureLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "uv_texture");
        mYUVCameraRender.mvpMatrixLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "u_MVPMatrix");
        mYUVCameraRender.flipLocation = GLES20.glGetUniformLocation(mYUVCameraRender.program, "u_flit");
        mYUVCameraRender.positionLocation = GLES20.glGetAttribLocation(mYUVCameraRender.program, "a_Position");
        mYUVCameraRender.texCoordLocation = GLES20.glGetAttribLocation(mYUVCameraRender.program, "a_TexCoordinate");
        // One static vertex buffer of 64 bytes holds 4 vertices of 4 floats each (x, y, u, v),
        // drawn later as a quad.
        GLES20.glGenBuffers(1, mYUVCameraRender.vertexBuffers, 0);
        GLES20.glBindBuffer(34962, mYUVCameraRender.vertexBuffers[0]);
        GLES20.glBufferData(34962, 64, mYUVCameraRender.vertexData, 35044);
        mYUVCameraRender.yTextureId = GlUtils.createTexture();
        mYUVCameraRender.uvTextureId = GlUtils.createTexture();
        mYUVCameraRender.loaded = true;
        // These are reallocated at the current camera size and replace any buffers made in
        // setCameraInfo.
        mYUVCameraRender.yBuffer = ByteBuffer.allocateDirect(mYUVCameraRender.width * mYUVCameraRender.height);
        mYUVCameraRender.uvBuffer = ByteBuffer.allocateDirect(mYUVCameraRender.width * mYUVCameraRender.height / 2);

        // 按相机角度旋转
        Matrix.setIdentityM(mYUVCameraRender.mvpMatrix, 0);
        // Rotates the camera quad about the z axis by the camera's rotation in degrees.
        Matrix.rotateM(mYUVCameraRender.mvpMatrix, 0, mCameraInfo.rotation, 0.0f, 0.0f, 1.0f);

        mRectLineRender.width = mCameraInfo.width;
        mRectLineRender.height = mCameraInfo.height;
        mRectLineRender.program = GlUtils.createProgram(mRectLineRender.vertexShader, mRectLineRender.fragmentShader);
        mRectLineRender.positionLocation = GLES20.glGetAttribLocation(mRectLineRender.program, "a_Position");

        Matrix.setIdentityM(mRotateMat, 0);
        // The y axis is flipped for the library output, and x too for a camera whose facing is 0,
        // the same as onSwitchCamera() does when it rebuilds this matrix.
        Matrix.scaleM(mRotateMat, 0, this.mCameraInfo.facing == 0 ? -1f : 1f, -1f, 1f);

        // Offscreen target at camera resolution; the YUV pass draws into it and its texture
        // becomes the library input.
        mFrameBuffer = new FrameBuffer(mCameraInfo.width, mCameraInfo.height);

        try {
            // loadTexture is passed by name and matches the public method below; the library asks
            // it to fill texture ids it owns.
            mMakeupLibHandle = InitHelper.isLoadFrostfireLib()?JdArMakeup.init(this, "loadTexture", mCameraInfo.width, mCameraInfo.height):com.jd.jdfacetrackercore.JdArMakeup.init(this, "loadTexture", mCameraInfo.width, mCameraInfo.height);          // 美妆资源初始化
            if(InitHelper.isLoadFrostfireLib()) {
                MakeupParams.setParam(mMakeupLibHandle, mGlassHandle, 25);            // 美妆镜框
                MakeupParams.setParam(mMakeupLibHandle, mAnimationHandle, 26);        // AR动效
                MakeupParams.setParam(mMakeupLibHandle, mMouthTypeDetectorHandle, 28);        // 嘴型
            }
        } catch (UnsatisfiedLinkError e) {
            onCallJniMethodError(e, "load");
        }
    }




    public void doDrawFrame() {
        Logger2.debug("ArMakeupView:doDrawFrame() mYuvData = " + mYuvData + " mShowRect =" + mShowRect);

        // Nothing is drawn until the first updateResults has run on the GL thread.
        if (mYuvData == null) return;

        if (!isReady()) return;

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer.frameBufferId);

        // 图像数据渲染
        boolean horizontalFlip = mCameraInfo.facing == 1;
        if (mYUVCameraRender.loaded) {
            GLES20.glViewport(0, 0, mYUVCameraRender.width, mYUVCameraRender.height);
            GLES20.glClear(16384);
            GLES20.glUseProgram(mYUVCameraRender.program);
            // Y平面
            mYUVCameraRender.yBuffer.put(mYuvData, 0, mYUVCameraRender.width * mYUVCameraRender.height);
            ((Buffer) mYUVCameraRender.yBuffer).position(0);
            // UV平面
            int frameSize = mYUVCameraRender.width * mYUVCameraRender.height;
            // The UV plane starts right after Y. For 1280x720 it starts at offset 921600 and runs
            // 460800 bytes, so data shorter than 1.5 × width × height makes put throw.
            mYUVCameraRender.uvBuffer.put(mYuvData, frameSize, frameSize / 2);
            ((Buffer) mYUVCameraRender.uvBuffer).position(0);
            GLES20.glActiveTexture(33986);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYUVCameraRender.yTextureId);
            // Single-channel luminance upload, one byte per texel, bound to texture unit 2 to
            // match the sampler value set next.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, 6409, mYUVCameraRender.height, mYUVCameraRender.width, 0, 6409, 5121,
                    mYUVCameraRender.yBuffer);
            GLES20.glUniform1i(mYUVCameraRender.yTextureLocation, 2);
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYUVCameraRender.uvTextureId);
            // Luminance-alpha takes two bytes per texel, so each texel carries one U/V pair;
            // (w/2)·(h/2)·2 bytes equals the uvBuffer size.
            GLES30.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, 6410, mYUVCameraRender.height / 2, mYUVCameraRender.width / 2, 0, 6410, 5121,
                    mYUVCameraRender.uvBuffer);
            GLES20.glUniform1i(mYUVCameraRender.uvTextureLocation, 1);
            GLES20.glUniformMatrix4fv(mYUVCameraRender.mvpMatrixLocation, 1, false, mYUVCameraRender.mvpMatrix, 0);
            GLES20.glUniform1f(mYUVCameraRender.flipLocation, horizontalFlip ? 1.0f : 0.0f);
            GLES20.glBindBuffer(34962, mYUVCameraRender.vertexBuffers[0]);
            // Stride 16 bytes per vertex: position at offset 0, texture coordinate at offset 8.
            GLES20.glVertexAttribPointer(mYUVCameraRender.positionLocation, 2, 5126, false, 16, 0);
            GLES20.glVertexAttribPointer(mYUVCameraRender.texCoordLocation, 2, 5126, false, 16, 8);
            GLES20.glEnableVertexAttribArray(mYUVCameraRender.positionLocation);
            GLES20.glEnableVertexAttribArray(mYUVCameraRender.texCoordLocation);
            // Triangle strip of 4 vertices covering the viewport.
            GLES20.glDrawArrays(5, 0, 4);
            // Leaves texture unit 0 active and no array buffer bound, so the native draw does not
            // inherit this pass's state.
            GLES20.glActiveTexture(33984);
            GLES20.glBindBuffer(34962, 0);
        }

        try {
            // 美妆库设置输入纹理
            if (InitHelper.isLoadFrostfireLib()) {
                // The library reads the camera image from the offscreen texture written above.
                JdArMakeup.setInputTexture(mMakeupLibHandle, mFrameBuffer.textureId);
            } else {
                com.jd.jdfacetrackercore.JdArMakeup.setInputTexture(mMakeupLibHandle, mFrameBuffer.textureId);
            }

            // Switches back to the surface framebuffer before the library renders its output.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mDefaultFbo);

            // Without key points this method draws nothing to the surface framebuffer; the camera
            // image stays offscreen only.
            if (mLastShape != null) {
                int dataNum = mLastShape.length / 2;                                                // 关键点数据个数
                // 更新人脸关键点
                if (InitHelper.isLoadFrostfireLib()) {
                    JdArMakeup.updateFaceFeaturePoints(mMakeupLibHandle, mLastShape, dataNum, mAngles, mScale);
                } else {
                    com.jd.jdfacetrackercore.JdArMakeup.updateFaceFeaturePoints(mMakeupLibHandle, mLastShape, dataNum, mAngles, mScale);
                }
                // 渲染
                if (InitHelper.isLoadFrostfireLib()) {
                    // Draws at surface size, not camera size, using mRotateMat to orient the
                    // output.
                    JdArMakeup.onDraw(mMakeupLibHandle, mSurfaceWidth, mSurfaceHeight, mRotateMat);
                } else {
                    com.jd.jdfacetrackercore.JdArMakeup.onDraw(mMakeupLibHandle, mSurfaceWidth, mSurfaceHeight, mRotateMat);
                }

                // The rectangle overlay is drawn only when a face shape is present.
                if (mShowRect) {
                    mRectLineRender.draw(mRects);
                }
            }
        } catch (UnsatisfiedLinkError e) {
            onCallJniMethodError(e, "doDrawFrame");
        }

        // Reached even when a native call above failed, as long as the guards at the top passed.
        if (!readNotify && onReadyListener != null) {
            readNotify = true;
            Logger2.debug("ArMakeupView"+"onReadyListener.onReady();");
            onReadyListener.onReady();
        }
    }


    /**
     * 设置渲染需要的图片
     *
     * @param url
     * @param textureID
     * @param generateMipmap
     */
    public void loadTexture(String url, int textureID, boolean generateMipmap) {
        // Called back from the native library on the GL thread with a texture id the library
        // already generated.
        Logger2.debug("ArMakeupView:loadTexture(): " + url);
        Bitmap bitmap = BitmapFactory.decodeFile(url);

        // Falls back to the path relative to the SDK folder when the path as given does not
        // decode.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(InitHelper.getInstance().getSdkFolder() + url);
            Logger2.debug("ArMakeupView:bitmap = " + bitmap);
        }

        if (bitmap == null) {
            // An image that cannot be decoded leaves the texture untouched.
            return;
        }

        // GLES20.GL_TEXTURE15 = (GLES20.GL_TEXTURE0 + i)
        // GLES20.GL_TEXTURE0 = GLES20.glActiveTexture(33984)
        // i = 15
        // GLES20.GL_TEXTURE15 = (33984 + 15) = 33999
        GLES20.glActiveTexture(33984); // 第一个纹理

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);
        // The upload copies the pixels into GL, which is why the bitmap can be recycled right
        // after.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (generateMipmap) {
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        }
        /**
         * 接着需要解除和纹理的绑定
         */
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        /**
         * Bitmap回收
         */
        bitmap.recycle();
    }


    /**
     * 释放资源
     */
    public void release() {
        // The listener is cleared first so a frame drawn before the queued release cannot fire
        // onReady.
        setOnReadyListener(null);
        Logger2.debug("ArMakeupView:release() ");

        // GL objects may only be deleted on the GL thread, so the release is queued there. It must
        // be queued before glSurfaceView is nulled below, or it would be dropped.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                releaseInGlThread();
            }
        });

        if (glSurfaceView != null) {
            glSurfaceView = null;
        }
    }

    /**
     * Needs the GL context current; load also calls it when re-initialising.
     */
    public void releaseInGlThread() {
        try {
            // 释放美妆库资源
            if (InitHelper.isLoadFrostfireLib()) {
                JdArMakeup.uninit(mMakeupLibHandle);
            } else {
                com.jd.jdfacetrackercore.JdArMakeup.uninit(mMakeupLibHandle);
            }
        } catch (UnsatisfiedLinkError e) {
            onCallJniMethodError(e, "uninit");
        }
        // Reset even when uninit threw, so isReady turns false either way.
        mMakeupLibHandle = -1;

        if (mTackPictureHelper != null) {
            mTackPictureHelper.release();
            mTackPictureHelper = null;
        }

        // The -1 sentinels make repeated calls harmless, since each object is deleted at most
        // once.
        int yuvProgram = mYUVCameraRender.program;
        if (yuvProgram != -1) {
            GLES20.glDeleteProgram(yuvProgram);
            mYUVCameraRender.program = -1;
        }
        int[] vertexBuffers = mYUVCameraRender.vertexBuffers;
        if (vertexBuffers[0] != -1) {
            GLES20.glDeleteBuffers(1, vertexBuffers, 0);
            mYUVCameraRender.vertexBuffers[0] = -1;
        }
        mYUVCameraRender.loaded = false;

        int rectProgram = mRectLineRender.program;
        if (rectProgram != -1) {
            GLES20.glDeleteProgram(rectProgram);
            mRectLineRender.program = -1;
        }

        Logger2.debug("ArMakeupView:release() --->end");
    }

    /**
     * Not queued: it runs on the caller's thread and reads the current handle and surface size.
     */
    public void takPicture(TackPictureHelper.Listener listener) {
        if (mTackPictureHelper == null) {
            // The helper keeps the library handle it was created with; releasing the renderer drops
            // it, so the next call builds a new one with the current handle.
            mTackPictureHelper = new TackPictureHelper(mMakeupLibHandle);
        }
        // The photo size follows the surface, so it is only meaningful after onSurfaceChanged.
        mTackPictureHelper.setTackePhotoSize(mSurfaceWidth, mSurfaceHeight);
        mTackPictureHelper.setListener(listener);
    }


    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        Logger2.debug("ArMakeupView:onSurfaceCreated()");
        if (gl10 != null) {
            // Transparent black is used as the clear colour for this context.
            gl10.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        }
        load();

        if (glRenderCallback != null) {
            glRenderCallback.onSurfaceCreated(gl10, eglConfig);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        Logger2.debug("ArMakeupView:onSurfaceChanged() width:" + width + " height:" + height);
        // The stored size feeds the library's onDraw and takPicture.
        setSurfaceSize(width, height);
        if (glRenderCallback != null) {
            glRenderCallback.onSurfaceChanged(gl10, width, height);
        }
    }


    @Override
    public void onDrawFrame(GL10 gl10) {
        // This renderer draws first and the external callback draws on top.
        doDrawFrame();
        if (glRenderCallback != null) {
            glRenderCallback.onDrawFrame(gl10);
        }
    }

    /**
     * Native callback: mouthType is ignored, and the listener's answer is returned, defaulting to
     * true when none is set.
     */
    public boolean onMouthTypeDetected(int mouthType) {
        if (onMouthTypeDetectedListener != null) {
            return onMouthTypeDetectedListener.shouldAcceptMouthType();
        }
        return true;
    }

    public void setOnMouthTypeDetectedListener(MouthTypeDetectedListener listener) {
        this.onMouthTypeDetectedListener = listener;
    }

    public interface MouthTypeDetectedListener {
        boolean shouldAcceptMouthType();
    }

    public void applyMakeup(final MakeupEffect effect) {
        if (effect == null) {
            Logger2.debug("ArMakeupView:applyMakeup()  profile = null");
            return;
        }
        String json = null;
        // Disabled effects are sent with a null JSON string; a serialisation failure also sends
        // null, but with enabled true.
        if (effect.enabled) {
            try {
                json = effect.toJson().toString();
                Logger2.debug("applyMakeupProfile jsonStr: " + json);
            } catch (JSONException e) {
                Logger2.error(e);
            }
        }
        applyMakeup(effect.effectType, effect.enabled, json);
    }

    public void applyMakeup(final int effectType, final boolean enabled, final String json) {
        // Queued so the native call runs on the GL thread and uses whatever handle is current when
        // it runs.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    if (InitHelper.isLoadFrostfireLib()) {
                        JdArMakeup.applyMakeup(mMakeupLibHandle, effectType, enabled, json);
                        return;
                    }
                    com.jd.jdfacetrackercore.JdArMakeup.applyMakeup(mMakeupLibHandle, effectType, enabled, json);
                } catch (UnsatisfiedLinkError e) {
                    onCallJniMethodError(e, "applyMakeup");
                }
            }
        });
    }

    public void applyRectRender(final boolean show) {
        // Written on the GL thread so doDrawFrame reads it without synchronisation.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mShowRect = show;
            }
        });
    }

    /**
     * Unlike applyMakeup this is not queued; it runs on the caller's thread with the current
     * handle.
     */
    public void applySkinRender(int value) {
        MakeupParams.setParam(mMakeupLibHandle, value, 27);
    }

    private boolean isReady() {
        return mMakeupLibHandle != -1;
    }

    private void onCallJniMethodError(UnsatisfiedLinkError e, String log) {
        // 提供给外部处理
        InitHelper.onCallJniMethodError(e, "GLRender", log);
    }

    /**
     * Rebuilds only the output transform from mCameraInfo.facing, so update the camera info first.
     * The camera quad's rotation is rebuilt only in load.
     */
    public void onSwitchCamera() {
        Matrix.setIdentityM(mRotateMat, 0);
        Matrix.scaleM(mRotateMat, 0, this.mCameraInfo.facing == 0 ? -1f : 1f, -1f, 1f);

    }

    public void setOnReadyListener(OnReadyListener onReadyListener) {
        this.onReadyListener = onReadyListener;
    }

    /**
     * Fired once, after the first frame that reaches the library.
     */
    public interface OnReadyListener {
        void onReady();
    }
}
