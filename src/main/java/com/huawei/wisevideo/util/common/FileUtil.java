/*
 * File helpers for the native core package: copying a temporary package file into a target
 * directory, building the temporary directory path, creating directories and files, checking that
 * a file exists, emptying a directory and checking that a path is writable. Each method reports
 * failure through its return value (false, null or an empty string) and logs exceptions instead of
 * throwing them.
 */
package com.huawei.wisevideo.util.common;

import android.content.Context;

import com.huawei.wisevideo.util.log.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件相关处理类
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * 将临时文件夹中的wiseplayercore.apk拷贝至目标路径
     *
     * @param context  上下文
     * @param fileName 目标文件名
     * @param desPath  目标文件路径
     * @return 是否成功
     */
    public static boolean copyAssetsFeatureTemp(Context context, String fileName, String desPath) {
        FileInputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream outputStream = null;
        // The source is always wiseplayercore.apk in the temporary directory; fileName only names
        // the copy under desPath.
        String desFilePath = desPath + "/" + fileName;
        try {
            inputStream = new FileInputStream(getFileDirTmpPath(context) + Constants.WISEPLAYERCORE + ".apk");
            bufferedInputStream = new BufferedInputStream(inputStream);
            // Opening the output replaces any existing file at desFilePath. Bytes then move in 4
            // KB chunks until read returns -1.
            outputStream = new FileOutputStream(desFilePath);
            int length;
            byte[] buffer = new byte[1024 * 4];
            while ((length = bufferedInputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // true is returned only after the full copy. The finally block still runs first and
            // closes all three streams, each null-safe through CloseUtils.
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "copyAssetsFeatureTemp e:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "copyAssetsFeatureTemp:" + e.getMessage());
        } finally {
            CloseUtils.close(inputStream);
            CloseUtils.close(bufferedInputStream);
            CloseUtils.close(outputStream);
        }
        return false;
    }

    /**
     * 获取封装so（其他文件）临时存储路径
     *
     * @param context 上下文
     * @return 路径
     */
    public static String getFileDirTmpPath(Context context) {
        String path = "";
        // Yields the canonical files directory plus "/WisePlayerCoreTmp/", or an empty string when
        // the context or its files directory is null or the path cannot be resolved.
        if (context != null && context.getFilesDir() != null) {
            try {
                path = context.getFilesDir().getCanonicalPath() + Constants.APKFILETMPPATH;
            } catch (Exception e) {
                Logger.e(TAG, "getFileDirTmpPath:" + e.getMessage());
            }
        }
        return path;
    }

    /**
     * 创建相关路径
     *
     * @param path 路径
     * @return 是否成功
     */
    public static boolean createWisePlayerCoreDir(String path) {
        File file = new File(path);
        boolean bInit = false;
        try {
            // An existing path counts as success even if it is a file rather than a directory;
            // otherwise mkdirs also creates any missing parents.
            if (file.exists()) {
                bInit = true;
            } else {
                bInit = file.mkdirs();
            }
        } catch (Exception e) {
            bInit = false;
            Logger.e(TAG, "Unable to create path");
        }
        return bInit;
    }

    /**
     * 创建一个文件
     *
     * @param dirName 路径
     * @return 文件
     */
    public static File createFile(String dirName) {
        File file = new File(dirName);
        if (!file.exists()) {
            try {
                // null is returned only when createNewFile reports false. If it throws, the
                // exception is logged and the File object is still returned.
                if (!file.createNewFile()) {
                    return null;
                }
            } catch (Exception exception) {
                Logger.e(TAG, "createFile:" + exception.getMessage());
            }
        }
        return file;
    }

    /**
     * 检查apk文件是否存在
     *
     * @param sdkPath 路径
     * @param apkName 名称
     * @return 是否存在
     */
    public static boolean sdkIsExists(String sdkPath, String apkName) {
        File apkPath;
        // The parts are joined with no separator, so sdkPath must end in '/'; "/a/b/" with
        // "core.apk" checks "/a/b/core.apk".
        apkPath = new File(sdkPath + apkName);
        return apkPath.exists();
    }

    /**
     * 清除数据
     *
     * @param startPath 数据
     */
    public static void clearData(String startPath) {
        try {
            File startFile = new File(startPath);
            if (!startFile.exists()) {
                return;
            }

            // listFiles is null when startPath is not a directory, and then nothing is removed.
            File[] listFiles = startFile.listFiles();
            if (listFiles == null) {
                return;
            }

            // Deletes only the direct entries and keeps startPath itself. The loop stops at the
            // first entry that cannot be deleted, such as a non-empty subdirectory, and leaves the
            // rest in place.
            for (int i = 0; i < listFiles.length; i++) {
                if (!listFiles[i].delete()) {
                    return;
                }
            }
        } catch (Exception exception) {
            Logger.e(TAG, "clearData:" + exception.getMessage());
        }
    }

    public static boolean fileCanWrite(String path) {
        try {
            File file = new File(path);
            // A missing path is created with mkdirs, so it becomes a directory before canWrite is
            // checked; if creation fails, the method returns false.
            if (!file.exists()) {
                boolean success = file.mkdirs();
                if (!success) {
                    return false;
                }
            }
            boolean canWrite = file.canWrite();
            if (canWrite) {
                return true;
            }
            Logger.d(TAG, "can not write");
            return false;
        } catch (Exception e) {
            Logger.e(TAG, "fileCanWrite Exception");
            return false;
        }
    }
}
