/*
 * Wraps the app's file-system work: existence checks, creating and deleting directories, renaming,
 * reading whole files as UTF-8 text, writing a string as UTF-8, and copying bundled assets to
 * local storage. Most methods catch their exceptions, log through DmpLog and report failure as
 * false or an empty string instead of throwing. Asset copying is recursive: copyAssetsFiles treats
 * a path with a non-empty asset listing as a directory and hands each leaf to copyAssetsFile.
 * Deletion and renaming are delegated to the ability library's class of the same simple name,
 * referenced by its full package.
 */
package com.huawei.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.dmpbase.DmpLog;
import com.huawei.hvi.ability.util.CloseUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * class for file.util
 *
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * 判断文件是否存在
     *
     * @param path 需要判断的文件路径
     * @return true 存在 false 不存在
     */
    public static boolean checkFileExist(String path) {
        // A null path makes the File constructor throw NullPointerException, which is caught here,
        // so the method returns false.
        try {
            if (new File(path).exists()) {
                return true;
            }
        } catch (RuntimeException e) {
            DmpLog.wLogcat(TAG, "check file exist error");
        }
        return false;
    }

    /**
     * 创建文件夹,如果文件夹已存在,则不创建
     *
     * @param path 文件夹路径
     * @return true
     */
    public static boolean mkdirFile(String path) {
        // Returns true when something already exists at path, even a plain file, since only
        // exists() is checked. Returns false when mkdirs fails or the path is null.
        try {
            File file = new File(path);
            if (!file.exists()) {
                return file.mkdirs();
            }
        } catch (RuntimeException e) {
            DmpLog.wLogcat(TAG, "check file exist error");
            return false;
        }
        return true;
    }

    /**
     * 读取文件的内容
     *
     * @param filePath path to file
     * @return string
     */
    public static String getFileContent(String filePath) {
        // An empty path, a missing file and an empty file all return "", so callers cannot tell
        // them apart by the result.
        if (TextUtils.isEmpty(filePath)) {
            DmpLog.dLogcat(TAG, "file path is empty");
            return "";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            DmpLog.dLogcat(TAG, "file is not exist");
            return "";
        }
        String result = "";
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = new FileInputStream(file);
            InputStreamReader streamReader = new InputStreamReader(inputStream, "UTF-8");
            bufferedReader = new BufferedReader(streamReader);
            StringBuffer contentBuffer = new StringBuffer();
            String line;
            // readLine strips line terminators and each line gets "\n" back, so "a\r\nb" is
            // returned as "a\nb\n", with a trailing newline even if the file had none.
            while ((line = bufferedReader.readLine()) != null) {
                contentBuffer.append(line + "\n");
            }
            result = contentBuffer.toString();
        } catch (FileNotFoundException e) {
            DmpLog.wLogcat(TAG, "current file not found");
        } catch (IOException e) {
            DmpLog.wLogcat(TAG, "get file content is error:" + e);
        } finally {
            // Closing the reader also closes the wrapped stream. The second close covers the case
            // where the stream opened but the reader was never built.
            CloseUtils.close(bufferedReader);
            CloseUtils.close(inputStream);
        }
        return result;
    }

    /**
     * 拷贝assets内附带的文件到指定目录 比如：
     * copyAssetsFiles(this,"info","/data/data/com.huawei.app/files",
     * "info") 将会拷贝assets/info下的所有文件以及文件夹到：
     * /data/data/com.huawei.app/files/info
     *
     * @param context       上下文
     * @param dirInAssets   assets下的文件
     * @param dirInLocal    本地完整目录
     * @param dirNameInLocal 本地目录名
     * @return 拷贝结果
     */
    public static boolean copyAssetsFiles(Context context, String dirInAssets, String dirInLocal,
                                          String dirNameInLocal) {
        // AssetManager.list returns no entries for a plain file, and that is how a file is told
        // apart from a directory. For example, "info" holding "a.txt" recurses with "info/a.txt"
        // and writes it to dirInLocal/info/a.txt.
        try {
            String[] fileList = context.getAssets().list(dirInAssets);
            if (fileList == null) {
                return false;
            }
            if (fileList.length > 0) { // 如果是目录
                File dirInFolder = new File(dirInLocal + File.separator + dirNameInLocal);
                if (!dirInFolder.exists() && !dirInFolder.mkdirs()) {
                    return false;
                }
                // The first failing child stops the walk with false, and files already copied are
                // left in place.
                for (String file : fileList) {
                    if (!TextUtils.isEmpty(file) && !copyAssetsFiles(context,
                            dirInAssets + File.separator + file, dirInLocal, dirNameInLocal + File.separator + file)) {
                        return false;
                    }
                }
            } else { // 如果是文件
                if (!copyAssetsFile(context, dirInAssets, dirInLocal, dirNameInLocal)) {
                    return false;
                }
            }
        } catch (IOException e) {
            DmpLog.wLogcat(TAG, "copy assets files error:" + e);
            return false;
        }
        return true;
    }

    /**
     * Assets文件夹中copy文件到本地.
     * @param context       上下文
     * @param assetsPath    本地完整目录
     * @param dstPath       拷贝到的完整目录
     * @param dstFileName   拷贝到的文件名称
     * @return 拷贝结果
     */
    public static boolean copyAssetsFile(Context context, String assetsPath, String dstPath,
                                         String dstFileName) {
        // The directory dstPath must already exist, or FileOutputStream throws and false is
        // returned; copyAssetsFiles creates each directory before recursing into it.
        boolean isSuccess = false;
        FileOutputStream dstStream = null;
        InputStream inputStream = null;
        try {
            File outFile = new File(dstPath + File.separator + dstFileName);
            inputStream = context.getAssets().open(assetsPath);
            dstStream = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            int length = inputStream.read(buffer);
            while (length > 0) {
                dstStream.write(buffer, 0, length);
                length = inputStream.read(buffer);
            }
            dstStream.flush();
            // Set only after every chunk is written and flushed, so any IOException returns false
            // and may leave a partial file behind.
            isSuccess = true;
        } catch (IOException e) {
            DmpLog.wLogcat(TAG, "copy assets file error:" + e);
        } finally {
            CloseUtils.close(dstStream);
            CloseUtils.close(inputStream);
        }
        return isSuccess;
    }

    /**
     * 删除文件
     *
     * @param path fileName
     * @return 删除结果
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                // A missing file returns false here, unlike mkdirFile, where an existing target
                // counts as success.
                return com.huawei.hvi.ability.util.FileUtils.deleteFile(file);
            }
        } catch (RuntimeException e) {
            DmpLog.wLogcat(TAG, "delete file error");
        }
        return false;
    }

    /**
     * 判断目录下文件是否非空（大于零）
     *
     * @param path 要判断的目录
     * @return true 非空
     */
    public static boolean isFileNotEmpty(String path) {
        // True only for an existing directory with at least one entry. A regular file returns
        // false whatever its size.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            String[] fileNames = file.list();
            if (fileNames != null && fileNames.length > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 把json写到json文件里
     *
     * @param path    达到的路径
     * @param jsonStr json字符串
     * @return boolean
     */
    public static boolean writeFileJson(String path, String jsonStr) {
        // FileOutputStream truncates any existing file. A null path or jsonStr is a precondition
        // violation, because only IO exceptions are caught.
        File file = new File(path);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(jsonStr.getBytes("UTF-8"));
            outputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            DmpLog.wLogcat(TAG, "write json to file, but not found file");
        } catch (IOException e) {
            DmpLog.wLogcat(TAG, "write json file IO error:" + e);
        } finally {
            CloseUtils.close(outputStream);
        }
        return false;
    }

    /**
     * 读取assets中的文件内容
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件内容
     */
    public static String getAssetsFileContent(Context context, String fileName) {
        // Uses the same line handling as getFileContent, so each line ends in "\n", and a missing
        // or unreadable asset yields "".
        String content = "";
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getAssets().open(fileName);
            InputStreamReader streamReader = new InputStreamReader(inputStream, "UTF-8");
            bufferedReader = new BufferedReader(streamReader);
            StringBuffer contentBuffer = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                contentBuffer.append(line + "\n");
            }
            content = contentBuffer.toString();
        } catch (FileNotFoundException e) {
            DmpLog.wLogcat(TAG, "assets file not found");
        } catch (IOException e) {
            DmpLog.wLogcat(TAG, "get assets file content is error:" + e);
        } finally {
            CloseUtils.close(inputStream);
            CloseUtils.close(bufferedReader);
        }
        return content;
    }
    /**
     * 对文件进行重命名
     *
     * @param beforePath 文件原路径
     * @param afterPath 文件新路径（包含文件名）
     * @return true 重命名成功
     */
    public static boolean renameFile(String beforePath, String afterPath) {
        // The result and exceptions come from the library method unchanged, with no logging here.
        return com.huawei.hvi.ability.util.FileUtils.renameFile(beforePath, afterPath);
    }
}
