/*
 * Draws decoded video frames onto a flat plane or a sphere mesh with OpenGL ES 2.0, using an
 * external OES texture fed by a SurfaceTexture. The constructor picks the mesh. onSurfaceCreated
 * builds the shader program, texture, SurfaceTexture and Surface, and hands the Surface size to
 * the player if getSurface already supplied one. onFrameAvailable only raises a flag; onDrawFrame,
 * on the GL thread, latches the new frame and draws it. Three locks split the shared state: "this"
 * for frame and start flags, surfaceMutex for the surface and player, and matrixDataMutex for the
 * view matrix that setMVPMatrix pushes in.
 */
package com.huawei.vr;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.PEVideoFormat;
import com.huawei.vr.objects.Plane;
import com.huawei.vr.objects.Sphere;
import com.huawei.vr.objects.VideoObject;
import com.huawei.vr.utils.ShaderUtils;
import com.huawei.wisevideo.util.FloatUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL渲染器，将视频帧纹理绘制到平面或球面上
 */
public class GLRenderer implements GLSurfaceView.Renderer,SurfaceTexture.OnFrameAvailableListener{

    private static final String TAG = "GLRenderer";
    private int programId;
    private int aPositionHandle;
    private int uMatrixHandle;
    private int uSTMMatrixHandle;
    private int uTextureSamplerHandle;
    private int aTextureCoordHandle;
    private int screenWidth;
    private int screenHeight;

    private RotationControllerMgr rotationController = null;
    private SurfaceTexture surfaceTexture;
    /**
     * Texture-coordinate transform from the SurfaceTexture, refreshed each time onDrawFrame
     * latches a new frame, and sent as uSTMatrix.
     */
    private float[] mSTMatrix = new float[16];
    /**
     * Filled only in plane mode by onSurfaceChanged; in sphere mode it is sent first and then
     * replaced by mMVPMatrix whenever matrixData is set.
     */
    private float[] projectionMatrix =new float[16];
    /**
     * Last 16 floats copied from matrixData; it keeps the previous copy when matrixData arrives
     * empty.
     */
    private float[] mMVPMatrix = new float[16];
    private int textureId;
    /**
     * Guards surfaceTexture, surface, dmpPlayer and surfaceView between the caller's thread and
     * the GL thread.
     */
    private final Object surfaceMutex=new Object();
    private VideoObject videoObject;
    private Surface surface = null;
    /**
     * Set by onFrameAvailable and cleared by onDrawFrame after updateTexImage, both under the lock
     * on "this".
     */
    private boolean updateSurface = false;
    private DmpPlayer dmpPlayer = null;
    private SurfaceView surfaceView = null;
    /**
     * Defaults to 16/9 (about 1.778) until a sphere-mode onSurfaceChanged replaces it with
     * width/height.
     */
    private float ratio = FloatUtil.divide(16.0f, 9.0f);
    private boolean planeMode;//平面视频模式
    /**
     * Guards matrixData, which setMVPMatrix writes and onDrawFrame reads on different threads.
     */
    private final Object matrixDataMutex = new Object();
    private VRPosition matrixData;
    private boolean isStarted = true;
    /**
     * Cleared when playback stops and set again only when a new frame is latched while started, so
     * a restart draws nothing until a fresh frame arrives.
     */
    private boolean needDraw = true;

    public GLRenderer(PEVideoFormat videoFormat){
        DmpLog.iLogcat(TAG, "videoFormat: " + videoFormat);
        // Only the three plane formats give a Plane; every other format, including null, gives a
        // Sphere.
        planeMode = (PEVideoFormat.PE_VIDEO_PLANE == videoFormat)
                || (PEVideoFormat.PE_VIDEO_PLANE_SBS == videoFormat)
                || (PEVideoFormat.PE_VIDEO_PLANE_TB == videoFormat);
        if (planeMode) {
            videoObject = new Plane(videoFormat);
        } else {
            videoObject = new Sphere(18f, 75, 150, videoFormat);
        }
    }

    public void setRotationController(RotationControllerMgr rotationController) {
        this.rotationController = rotationController;
        if (this.rotationController != null) {
            // Pushes the current ratio at once, so a controller set after onSurfaceChanged still
            // gets the aspect.
            this.rotationController.setAspect(ratio);
        }
    }

    public void setMVPMatrix(VRPosition VRPosition) {
        synchronized (matrixDataMutex) {
            // getMatrixData and the constructor both clone, so the renderer keeps its own array
            // that later changes by the caller cannot touch.
            this.matrixData = new VRPosition(VRPosition.getMatrixData());
        }
    }

    public Surface getSurface(DmpPlayer dmpPlayer, SurfaceView surfaceView) {
        DmpLog.dLogcat(TAG, "getSurface");
        // Records the player and view so onSurfaceCreated can call setSurfaceSize. The returned
        // surface is null until onSurfaceCreated has run on the GL thread.
        synchronized (surfaceMutex) {
            this.dmpPlayer = dmpPlayer;
            this.surfaceView = surfaceView;
            return surface;
        }
    }

    public float getRatio() {
        return ratio;
    }


    public void setStarted(boolean started) {
        DmpLog.iLogcat(TAG, "setStarted:" + started);
        // Locks "this" like onDrawFrame, so a stop cannot interleave with the flag checks there.
        synchronized (this) {
            isStarted = started;

            if (!isStarted) {
                needDraw = false;
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        DmpLog.iLogcat(TAG,"onSurfaceCreated");
        // The vertex shader moves vertices by uMatrix and texture coordinates by uSTMatrix. The
        // fragment shader samples a samplerExternalOES, which needs the GL_OES_EGL_image_external
        // extension declared.
        programId = ShaderUtils.createProgram(
                "attribute vec4 aPosition; // 顶点位置\n" +
                "attribute vec4 aTexCoord; // 纹理位置\n" +
                "varying vec2 vTexCoord; // 纹理位置  与fragment_shader交互\n" +
                "uniform mat4 uMatrix; // 投影矩阵\n" +
                "uniform mat4 uSTMatrix;\n" +
                "void main() {\n" +
                "    vTexCoord = (uSTMatrix * aTexCoord).xy;\n"+
		        "    gl_Position = uMatrix * aPosition;\n" +
                "}",
                "#extension GL_OES_EGL_image_external : require //任何需要从该纹理类型采样的OpenGL ES 2.0版本的着色器，必须声明对该扩展的使用\n" +
                "precision mediump float;\n" +
                "varying vec2 vTexCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(sTexture,vTexCoord);\n" +
                "}"
        );	//获取程序中的顶点着色器成员参数

        // These names must match the identifiers in the shader sources above, or the lookups fail.
        aPositionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        uMatrixHandle = GLES20.glGetUniformLocation(programId, "uMatrix");//返回一个uniform变量在程序对象中的位置
        uSTMMatrixHandle=GLES20.glGetUniformLocation(programId, "uSTMatrix");
        uTextureSamplerHandle = GLES20.glGetUniformLocation(programId, "sTexture");
        aTextureCoordHandle = GLES20.glGetAttribLocation(programId, "aTexCoord");
        //创建一个纹理
        /*public static void glGenTextures(int n, int[] textures, int offset)
          n : 纹理的个数
          textures[] : 创建纹理名称id数组，接受纹理的id
          offset : textures[]数组表示偏移量，默认为0
        *
        */

        int[] textures = new int[1];
        //创建纹理，并将纹理id保存到textures数组中
        GLES20.glGenTextures(1,textures,0);
        DmpLog.iLogcat(TAG,"textures:"+textures[0]);
        ShaderUtils.checkGlError("glGenTextures");

        textureId=textures[0];
        // 绑定当前纹理  绑定纹理意思就是告诉OpenG当前需要使用的是哪个纹理，
        // 接下来所有的状态均针对该纹理，直接绑定上就行了
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,textureId);
        ShaderUtils.checkGlError("glBindTexture mTextureID");


        GLES20.glTexParameterf(//在纹理绑定后，设置纹理过滤的方式
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MIN_FILTER,//缩小时，使用最邻近过滤：获取最接近指定纹理坐标的那一个像素的颜色
                GLES20.GL_NEAREST
        );

        GLES20.glTexParameterf(//在纹理绑定后，设置纹理过滤的方式
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MAG_FILTER,//放大时，使用双线性过滤：获取距离指定纹理坐标最接近的4个像素，计算它们颜色值的加权平均值
                GLES20.GL_LINEAR
        );
        synchronized (surfaceMutex) {
            // Created under surfaceMutex so getSurface returns either null or a fully set-up
            // Surface. The frame listener is registered before the Surface is exposed, so no frame
            // notification is missed.
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(this);
            surface =new Surface(surfaceTexture);
            if (null != dmpPlayer && null != surfaceView) {
                DmpLog.iLogcat(TAG, "dmpPlayer.setSurfaceSize surface:" + surface);
                dmpPlayer.setSurfaceSize(surface, surfaceView.getHolder().getSurfaceFrame(), 2);
            } else {
                DmpLog.wLogcat(TAG, "dmpPlayer or surfaceView is null");
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        DmpLog.iLogcat(TAG, "onSurfaceChanged: width=" + width + ", height=" + height);
        // Kept for the glViewport call on every frame.
        screenWidth = width;
        screenHeight = height;
        if (planeMode) {
            // 单张平行投影，始终完整的显示出来
            if (width > height) { // 横屏显示
                Matrix.orthoM(projectionMatrix, 0, -1,1, -1,1, -1f,1f);
            } else { // 竖屏显示
                Matrix.orthoM(projectionMatrix, 0, -1,1, -1,1, -1f,1f);
            }
        } else {// 球面
            // Guards the ratio division; a zero size would give an infinite or NaN aspect. The
            // method returns and leaves the previous ratio in place.
            if (0 == width || 0 == height) {
                DmpLog.wLogcat(TAG, "onSurfaceChanged: width or height is 0");
                return;
            }
            // For example, 1080x1920 portrait gives 0.5625, and 1920x1080 gives about 1.778.
            ratio = (float) width / height;
            if (null != rotationController) {
                rotationController.setAspect(ratio);
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {//每次需要对帧刷新重新设置
        if (null == videoObject) {
            return;
        }
        // 每次刷新界面的时候都需要设置视口
        GLES20.glViewport(0, 0, screenWidth, screenHeight);
        //清屏，或者理解为每次重新绘制之前设置背景
        GLES20.glClearColor(0f,0f,0f,1f);
        // 理解为激活并用颜色值0,0,0,1刷新屏幕
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

        // The lock on "this" pairs with the synchronized onFrameAvailable, so a frame signalled
        // during this block is kept for the next draw.
        synchronized (this) {
            if (updateSurface) {
                /*
                * renew the contents of the associated GLES texture
                */
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(mSTMatrix);

                updateSurface = false;

                if (isStarted) {
                    needDraw = true;
                }
            }
            // When stopped, or when no frame has arrived since the stop, the method returns after
            // the clear, leaving a black frame.
            if (!isStarted || !needDraw) {
                DmpLog.dLogcat(TAG, "onDrawFrame, no need to draw");
                return;
            }
        }
        GLES20.glUseProgram(programId);//并激活作用
        // The projection goes in as uMatrix first; in sphere mode it is overwritten below.
        GLES20.glUniformMatrix4fv(uMatrixHandle, 1, false, projectionMatrix,0);
        GLES20.glUniformMatrix4fv(uSTMMatrixHandle, 1, false, mSTMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(uTextureSamplerHandle,0);//指定纹理单元 ,让纹理单元为 GLES20.GL_TEXTURE0 纹理

        synchronized (matrixDataMutex) {
            if (!planeMode && null != matrixData) {
                // matrixData must hold at least 16 floats when it is not empty, or the arraycopy
                // throws.
                if (matrixData.getMatrixData().length > 0) {
                    System.arraycopy(matrixData.getMatrixData(), 0, mMVPMatrix, 0, 16);
                }
                GLES20.glUniformMatrix4fv(uMatrixHandle, 1, false, mMVPMatrix, 0);
            }
        }
        // The mesh binds its vertex and texture-coordinate buffers to the shader attribute handles
        // before it draws.
        videoObject.uploadVerticesBuffer(aPositionHandle);
        videoObject.uploadTexCoordinateBuffer(aTextureCoordHandle);
        videoObject.draw();
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        updateSurface = true;
    }
}
