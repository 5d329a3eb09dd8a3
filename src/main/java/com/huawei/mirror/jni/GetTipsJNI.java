/*
 * Wraps the SkinTips native library, which loads when the class is first used, and checks
 * arguments in Java before each native call. Callers open an advice file, may pass base info or a
 * type and grade, and then fetch advice bytes by id.
 */
package com.huawei.mirror.jni;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.huawei.commonlib.util.FileUtil;

@SuppressLint("UnsafeDynamicallyLoadedCode")
public final class GetTipsJNI {
    static {
        System.loadLibrary("SkinTips");
    }

    public static boolean openTips(String adviserPath) {
        // The path must be non-empty and must contain the name FileUtil.toFileName gives for
        // "advice_file"; anything else throws before reaching native code.
        if (TextUtils.isEmpty(adviserPath) || !adviserPath.contains(FileUtil.toFileName("advice_file"))) {
            throw new IllegalArgumentException();
        }
        return openTipsFile(adviserPath);
    }

    public static byte[] getAdvice(int adviceId) {
        // Only ids below -100 are rejected, so -100 itself reaches the native call.
        if (adviceId < -100) {
            throw new IllegalArgumentException();
        }
        return getAdviceFromJni(adviceId);
    }

    private static native boolean openTipsFile(String advisePath);

    private static native void setBaseInfoToTips(int age, int skinType, int acneLevel, int spotsLevel);

    private static native void setTypeAndGradeToTips(int skinType, int grade);

    private static native byte[] getAdviceFromJni(int adviceId);

    private static native String getTipsVersion();

    private static native void setOpenLogFlg(boolean isOpenLog);

    public static String getTipsVersionChecked() {
        String version = getTipsVersion();
        if (TextUtils.isEmpty(version)) {
            throw null;
        }
        return version;
    }

    public static void setBaseInfo(int age, int skinType, int acneLevel, int spotsLevel) {
        // Any negative value throws, so zero is accepted for each field.
        if (age < 0 || skinType < 0 || acneLevel < 0 || spotsLevel < 0) {
            throw new IllegalArgumentException();
        }
        setBaseInfoToTips(age, skinType, acneLevel, spotsLevel);
    }

    public static void setTypeAndGrade(int skinType, int grade) {
        if (skinType < 0 || grade < 0) {
            throw new IllegalArgumentException();
        }
        setTypeAndGradeToTips(skinType, grade);
    }

    public static void setOpenLog(boolean isOpenLog) {
        setOpenLogFlg(isOpenLog);
    }
}
