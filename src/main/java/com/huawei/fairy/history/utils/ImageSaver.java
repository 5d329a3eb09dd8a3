/*
 * Holds image bytes and a target file set at construction, and writes the bytes to that file
 * through FileUtils.writeToFile on whichever thread runs it.
 */
package com.huawei.fairy.history.utils;

import com.huawei.hvi.foundation.utils.FileUtils;

import java.io.File;

/**
 * Image保存工具类
 *
 */

public class ImageSaver implements Runnable {
    private static final String TAG = "ImageSaver";

    /**
     * 需要保存的图片
     */
    private final byte[] mImage;

    /**
     * 需要保存的图片路径
     */
    private final File mFile;

    public ImageSaver(byte[] image, File file) {
        mImage = image;
        mFile = file;
    }

    @Override
    public void run() {
        FileUtils.writeToFile(mImage, mFile);
    }
}
