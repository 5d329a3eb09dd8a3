/*
 * Declares a single method that supplies sound resources as an int-to-int SparseIntArray.
 */
package com.huawei.ai.view.manager.device.voice.constructor;

import android.util.SparseIntArray;

/**
 * 音频资源构造器
 *
 */
public interface ISoundResourceConstructor {
    SparseIntArray getSoundResource();
}
