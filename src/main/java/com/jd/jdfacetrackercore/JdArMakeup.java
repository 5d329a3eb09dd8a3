/*
 * Declares the same static native methods as the face tracker class in the non-core package, but
 * JNI resolves them through this package's class name, so they bind to native functions of their
 * own. Every call crosses into native code; most take an int handleId first, and init and the
 * create methods return ints.
 */
package com.jd.jdfacetrackercore;

import android.content.res.AssetManager;

/**
 * Has no fields or constructor logic; until the matching native library is loaded, each call fails
 * with UnsatisfiedLinkError.
 */
public class JdArMakeup {
    public static native boolean setImageCaptureFunction(int handleId, Object callbackManager, String className, boolean isRear);

    public static native void applyExtendRender(int handleId, int key, int value);

    public static native void applyMakeup(int handleId, int part, boolean isOn, String path);

    public static native int arAnimation3DCreate(AssetManager assetManager);

    public static native int arAnimationCreate(AssetManager assetManager);

    public static native int arGlassCreate(AssetManager assetManager);

    public static native void glReadPixels(int x, int y, int w, int h, int format, int type);

    public static native int init(Object callbackManager, String className, int id, int screenOrientation);

    public static native int mouthTypeDetectorCreate(Object assetManager, String resourcePath);

    public static native void onDraw(int handleId, int textureId, int cameraId, float[] sensor);

    public static native void resize(int handleId, int width, int height);

    public static native void setCallback(int handleId, Object callbackManager);

    public static native int setInputTexture(int handleId, int textureId);

    public static native void setRenderTarget(int handleId, int target, int width, int height);

    public static native int skinPeelingCreate(Object instance, String lic, Object assetManager, String filePath);

    public static native void switchCamera(int handleId, int guang);

    public static native void uninit(int handleId);

    public static native void updateFaceFeaturePoints(int handleId, float[] x, int id, float[] y, float z);
}
