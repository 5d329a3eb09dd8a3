// Stand-in for the skin camera's GL preview renderer: draws the camera texture (optionally mirrored) into the bound GL surfaces.
package com.huawei.android.cameraview;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shares one external OES texture between an inner and an outer GLSurfaceView, each bound with its
 * own renderer in render-when-dirty mode. The first renderer to reach onSurfaceCreated creates the
 * SurfaceTexture under the pendingRunnables lock, makes each new frame call requestRender on both
 * views, and then runs the runnables that postRunnable queued while no texture existed. Later
 * postRunnable calls go to the outer view's GL thread, else the inner one's, else run at once.
 * Only the renderer that made the texture draws it; the other clears to black. The mirror flags
 * flip the quad's x through uMirror, as -1 or 1.
 */
public class GLSurfacePreview {
    private static final String TAG = "GLSurfacePreview";

    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "uniform float uMirror;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = vec4(aPosition.x * uMirror, aPosition.yzw);\n"
            + "  vTexCoord = (uTexMatrix * vec4(aTexCoord, 0.0, 1.0)).xy;\n"
            + "}\n";

    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";

    private static final float[] QUAD = {
        -1f, -1f, 0f, 0f,
        1f, -1f, 1f, 0f,
        -1f, 1f, 0f, 1f,
        1f, 1f, 1f, 1f
    };

    private final List<Runnable> pendingRunnables = new ArrayList<>();
    private final float[] texMatrix = new float[16];
    private volatile SurfaceTexture surfaceTexture;
    private GLSurfaceView innerView;
    private GLSurfaceView outerView;
    private volatile boolean innerMirror;
    private volatile boolean outerMirror;

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void bindInnerSurface(GLSurfaceView view, boolean mirror) {
        innerMirror = mirror;
        innerView = bind(view, true);
    }

    public void bindOuterSurface(GLSurfaceView view, boolean mirror) {
        outerMirror = mirror;
        outerView = bind(view, false);
    }

    public void setInnerMirror(boolean mirror) {
        innerMirror = mirror;
        requestRender();
    }

    public void setOuterMirror(boolean mirror) {
        outerMirror = mirror;
        requestRender();
    }

    /**
     * Runs the task on the GL thread once the camera texture exists.
     */
    public void postRunnable(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        synchronized (pendingRunnables) {
            if (surfaceTexture == null) {
                pendingRunnables.add(runnable);
                return;
            }
        }
        GLSurfaceView view = outerView != null ? outerView : innerView;
        if (view != null) {
            view.queueEvent(runnable);
        } else {
            runnable.run();
        }
    }

    public void startRender() {
        for (GLSurfaceView view : views()) {
            view.onResume();
            view.requestRender();
        }
    }

    public void stopRender() {
        for (GLSurfaceView view : views()) {
            view.onPause();
        }
    }

    private List<GLSurfaceView> views() {
        List<GLSurfaceView> views = new ArrayList<>();
        if (innerView != null) {
            views.add(innerView);
        }
        if (outerView != null) {
            views.add(outerView);
        }
        return views;
    }

    private void requestRender() {
        for (GLSurfaceView view : views()) {
            view.requestRender();
        }
    }

    private GLSurfaceView bind(GLSurfaceView view, boolean inner) {
        if (view == null) {
            return null;
        }
        view.setEGLContextClientVersion(2);
        view.setRenderer(new PreviewRenderer(view, inner));
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        return view;
    }

    private final class PreviewRenderer implements GLSurfaceView.Renderer {
        private final GLSurfaceView view;
        private final boolean inner;
        private FloatBuffer quad;
        private int program;
        private boolean ownsTexture;

        PreviewRenderer(GLSurfaceView view, boolean inner) {
            this.view = view;
            this.inner = inner;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            quad.put(QUAD).position(0);
            program = buildProgram();
            List<Runnable> toRun = new ArrayList<>();
            synchronized (pendingRunnables) {
                if (surfaceTexture == null) {
                    int[] textures = new int[1];
                    GLES20.glGenTextures(1, textures, 0);
                    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
                    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER,
                            GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER,
                            GLES20.GL_LINEAR);
                    SurfaceTexture texture = new SurfaceTexture(textures[0]);
                    texture.setOnFrameAvailableListener(st -> requestRender());
                    surfaceTexture = texture;
                    ownsTexture = true;
                    toRun.addAll(pendingRunnables);
                    pendingRunnables.clear();
                }
            }
            for (Runnable runnable : toRun) {
                runnable.run();
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            SurfaceTexture texture = surfaceTexture;
            if (!ownsTexture || texture == null || program == 0) {
                return;
            }
            texture.updateTexImage();
            texture.getTransformMatrix(texMatrix);
            GLES20.glUseProgram(program);
            int position = GLES20.glGetAttribLocation(program, "aPosition");
            int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
            quad.position(0);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(position);
            quad.position(2);
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(texCoord);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
            boolean mirror = inner ? innerMirror : outerMirror;
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uMirror"), mirror ? -1f : 1f);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(position);
            GLES20.glDisableVertexAttribArray(texCoord);
        }

        private int buildProgram() {
            int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
            int fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
            if (vertex == 0 || fragment == 0) {
                return 0;
            }
            int id = GLES20.glCreateProgram();
            GLES20.glAttachShader(id, vertex);
            GLES20.glAttachShader(id, fragment);
            GLES20.glLinkProgram(id);
            int[] status = new int[1];
            GLES20.glGetProgramiv(id, GLES20.GL_LINK_STATUS, status, 0);
            if (status[0] == 0) {
                Log.e(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(id));
                GLES20.glDeleteProgram(id);
                return 0;
            }
            return id;
        }

        private int compile(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] status = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
            if (status[0] == 0) {
                Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                return 0;
            }
            return shader;
        }
    }
}
