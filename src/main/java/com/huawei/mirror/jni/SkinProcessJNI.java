/*
 * Fronts the JniSkinDetect native library for skin image analysis. Callers set model paths, camera
 * and phone type, hand in picture bytes with setPicture, then read analysis JSON, scores and
 * processed images. Most public methods reject empty paths or negative values before forwarding to
 * a private native method. The class holds no fields, so any state between these calls is kept on
 * the native side.
 */
package com.huawei.mirror.jni;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;

import java.util.Objects;

/**
 * 皮肤图片处理
 *
 */
@SuppressLint("UnsafeDynamicallyLoadedCode")
public class SkinProcessJNI {

    static {
        // Loading runs once when the class initializes; a missing library makes that first use
        // fail, not app start.
        System.loadLibrary("JniSkinDetect");
    }

    private static native void setCameraType(String cameraType);

    private static native void setClarityModel(String clarityModelPath);

    private static native void setEyeBagsModel(String eyeBagsModelPath);

    private static native void setFeaturePoint(String modelPath, int featurePoint);

    private static native boolean setModelAcne(String modelPath, String paramPath);

    private static native boolean setModelAcneB(String modelPath, String paramPath, String paramPathB);

    private static native void setModelAge(String modelPath);

    private static native int setModelColor(String modelPath1, String modelPath2, String modelPath3,
        String modelPath4);

    private static native void setPhoneType(String phoeneType);

    private static native boolean setPic(byte[] bitmapData, int width, int height);

    private static native byte[] addJpgToResize(byte[] pppp, int quality);

    private static native int getForeseeingFuture(int bitfield);

    private static native String getPicAnalysisResult(int bitfield, SkinProcessCallback callback);

    private static native int getSkinAlg(int bitfield, int fst);

    private static native int getPicQuailtyFeature(int bitfield);

    private static native byte[] getPicBuf(int picType);

    private static native void setOpenLogFlg(boolean isOpenLog);

    /**
     * 用于转换图片大小
     *
     * @param jpg  byte[] jpg数据
     * @param size int 大小
     * @return 转换后的jpg byte[]数据
     */
    public static byte[] resizeJpg(byte[] jpg, int size) {
        // The array is cloned before the size check, so a null jpg throws NullPointerException and
        // the native call gets a copy rather than the caller's array.
        byte[] tmp = jpg.clone();
        if (size <= 0) {
            throw new IllegalArgumentException();
        }
        return addJpgToResize(tmp, size);
    }

    /**
     * 用于获取大于估量数量
     *
     * @param type int 类型
     * @return int 大于估量数量
     */
    public static int getForeseeingResult(int type) {
        // Only negative types are refused; zero and any positive value are forwarded.
        if (type < 0) {
            throw new IllegalArgumentException();
        }
        return getForeseeingFuture(type);
    }

    /**
     * 用于测结果
     *
     * @param type     int 检测类型
     * @param callback 底库回调
     * @return 皮肤测试结果json字符串
     */
    public static String getPicAnalysis(int type, SkinProcessCallback callback) {
        if (type < 0) {
            throw new IllegalArgumentException();
        }
        // The callback object is handed to native code unchanged, and the returned JSON comes
        // straight from it.
        return getPicAnalysisResult(type, callback);
    }

    /**
     * 用于获取处理好的图片
     *
     * @param type 图片类型，0到100
     * @return 图片byte[]数据
     */
    public static byte[] getPicBuffer(int type) {
        // Accepts 0 through 100 inclusive; for example 100 passes and 101 throws.
        if (type < 0 || type > 100) {
            throw new IllegalArgumentException();
        }
        return getPicBuf(type);
    }

    /**
     * 用于获取清晰度质量
     *
     * @param type int 类型
     * @return 清晰度
     */
    public static int getPicQuality(int type) {
        // No range check is done here; the type goes to native code as given.
        return getPicQuailtyFeature(type);
    }

    /**
     * 获取斑点测量强度
     *
     * @param i int
     * @param j int
     * @return int
     */
    public static int getSkinAlgorithm(int i, int j) {
        // i and j go to getSkinAlg unchecked and in the same order.
        return getSkinAlg(i, j);
    }

    /**
     * 设置模型路径
     *
     * @param clarityModelPath String
     */
    public static void setClarityModelPath(String clarityModelPath) {
        if (TextUtils.isEmpty(clarityModelPath)) {
            throw new IllegalArgumentException();
        }
        setClarityModel(clarityModelPath);
    }

    /**
     * 设置模型路径
     *
     * @param eyeBagsModelPath String
     */
    public static void setEyeBagsModelPath(String eyeBagsModelPath) {
        String eyeBagsPath = eyeBagsModelPath;
        // Only null is rejected here, by requireNonNull throwing NullPointerException; an empty
        // path is forwarded.
        Objects.requireNonNull(eyeBagsPath);
        setEyeBagsModel(eyeBagsPath);
    }

    /**
     * 设置模型检测标志位
     *
     * @param path        String
     * @param featurePint int
     */
    public static void setFeaturePointOf(String path, int featurePint) {
        // An empty path throws, but featurePint is forwarded without any range check.
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException();
        }
        setFeaturePoint(path, featurePint);
    }

    /**
     * 设置模型路径
     *
     * @param model String
     * @param type  String
     */
    public static void setAcneModel(String model, String type) {
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException();
        }
        setModelAcne(model, type);
    }

    /**
     * 设置模型路径
     *
     * @param model String
     * @param type  String
     * @param path  String
     */
    public static void setAcneBModel(String model, String type, String path) {
        // Same as setAcneModel but with a third path, each checked for emptiness.
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(type) || TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException();
        }
        setModelAcneB(model, type, path);
    }

    /**
     * 设置模型路径
     *
     * @param ageModelPath String
     */
    public static void setAgeModel(String ageModelPath) {
        if (TextUtils.isEmpty(ageModelPath)) {
            throw new IllegalArgumentException();
        }
        setModelAge(ageModelPath);
    }

    /**
     * 设置模型路径
     *
     * @param clarityModelPath String
     * @param path             String
     * @param path1            String
     * @param path2            String
     */
    public static void setColorModel(String clarityModelPath, String path, String path1, String path2) {
        // All four paths must be non-empty; one empty path throws before any of them is sent.
        if (TextUtils.isEmpty(clarityModelPath) || TextUtils.isEmpty(path) || TextUtils.isEmpty(path1) || TextUtils
            .isEmpty(path2)) {
            throw new IllegalArgumentException();
        }
        setModelColor(clarityModelPath, path, path1, path2);
    }

    /**
     * 设置该测试需要用前置摄像头拍摄的，参数需要输入前置
     */
    public static void useFrontCamera() {
        Logger.i("SkinProcessJNI", "Set this test use camera front!");
        // The native side receives the literal "front"; useRearCamera sends "rear" the same way.
        setCameraType("front");
    }

    /**
     * 设置该测试需要用后置摄像头拍摄的，参数需要输入后置
     */
    public static void useRearCamera() {
        Logger.i("SkinProcessJNI", "Set this test use camera rear!");
        setCameraType("rear");
    }

    /**
     * 设置手机类型
     *
     * @param mPhoneModel String
     */
    public static void applyPhoneType(String mPhoneModel) {
        // An empty phone model throws instead of reaching native code.
        if (TextUtils.isEmpty(mPhoneModel)) {
            throw new IllegalArgumentException();
        }
        setPhoneType(mPhoneModel);
    }

    /**
     * 设置图片数据
     *
     * @param picData byte[]
     * @param width   int
     * @param height  int
     * @return boolean 拍摄结果,true为成功，false为失败
     */
    public static boolean setPicture(byte[] picData, int width, int height) {
        // As in resizeJpg, the data is cloned first, so a null picData throws NullPointerException
        // before the dimension check and native code works on the copy; the result says whether
        // native code accepted the picture.
        byte[] tmp = picData.clone();
        if (width <= 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        return setPic(tmp, width, height);
    }

    public static void setLogEnabled(boolean isOpenLog) {
        // Forwards the flag to native code unchanged.
        setOpenLogFlg(isOpenLog);
    }
}
