package com.huawei.mirror.jni;

/**
 * 皮肤底库JNI回调
 *
 */
public interface SkinProcessCallback {
}
