/*
 * Creates, deletes, copies and locates files, mostly under the app's external storage. Deletion
 * starts at deleteFolder, which sends a regular file to deleteFile and a directory to
 * deleteDirectory. deleteDirectory recurses depth-first and builds child paths with getPath.
 * Writing goes through getFileOutputStream, which opens streams through Commons IO, and both
 * writeStreamToFile and nioTransferCopy depend on it. Most failures are logged and turned into
 * false, null or "" rather than thrown; writeStreamToFile declares IOException but catches the
 * ones raised in its body.
 */
package com.huawei.fairy.history.utils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.hvi.foundation.utils.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import org.apache.commons.io.FileUtils;

/**
 * 文件相关操作的工具类.
 * 提供创建、删除文件
 */
public class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();

    /**
     * @param file 需要获取路径的file对象
     * @return path
     * @see #getPath(File)
     */
    public static String getPath(File file) {
        // Null input and an IOException from canonicalisation both give "", so callers cannot tell
        // the two apart; the canonical form resolves . and .. segments.
        if (file == null) {
            return "";
        }

        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            return "";
        }
        return path;
    }

    /**
     * @param filePath 需要删除文件的路径
     * @return 文件是否删除成功
     * @see #deleteFolder(String)
     */
    public static boolean deleteFolder(String filePath) {
        // Only absolute paths pass.
        if (new File(filePath).isAbsolute()) {
            File file = new File(filePath);
            // A missing path returns false, so deleting something already gone counts as a
            // failure.
            if (!file.exists())
                return false;
            if (file.isFile())
                return deleteFile(filePath);
            else
                return deleteDirectory(filePath);
        } else {
            LogUtil.e(TAG, "要传入正确路径！");
            return false;
        }
    }

/** 删除指定文件
 * @param filePath 指定文件的路径
 * @return 指定文件是否删除成功
 * @see #deleteAppointFile(String)
 */
    public static boolean deleteAppointFile(String filePath) {
        // True only if the path is an existing regular file and File.delete succeeds; a directory
        // gives false.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /** 删除指定文件
     * @param filePath 文件的路径
     * @return 文件是否删除成功
     * @see #deleteFile(String)
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Short-circuit order means delete is tried only on an existing regular file; a directory
        // or missing path gives false.
        return file.isFile() && file.exists() && file.delete();
    }

    /**
     * @param directoryPath 目录路径
     * @return 目录是否删除成功
     * @see #deleteDirectory(String)
     */
    public static boolean deleteDirectory(String directoryPath) {
        // The trailing separator is added before building the File, and java.io.File drops it
        // again when normalising, so the checks below see the same directory.
        if (!directoryPath.endsWith(File.separator)) {
            directoryPath = directoryPath + File.separator;
        }
        File dirFile = new File(directoryPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // listFiles returns null on an I/O error, and that case reports true without removing the
        // directory itself.
        File[] files = dirFile.listFiles();
        if (files == null) {
            return true;
        }
        // Depth-first: for a directory holding x.txt and b/y.txt, y.txt goes before b, and both
        // x.txt and b go before the directory. The first failure stops the loop, so entries
        // already deleted stay gone and the rest stay in place.
        for (File file : files) {
            if (file.isFile()) {
                // Child paths are canonical; if getPath falls back to "", deleteFile returns false
                // and the walk stops.
                flag = deleteFile(FileUtil.getPath(file));
                LogUtil.e(TAG, FileUtil.getPath(file) + " 删除成功");
                if (!flag) {
                    break;
                }
            } else {
                flag = deleteDirectory(FileUtil.getPath(file));
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        //删除当前目录
        return (dirFile.delete());
    }

    /**
     * @param destFileName 创建新文件的名称
     * @return 新文件，创建失败时为null
     * @see #createFile(String)
     */
    public static File createFile(String destFileName) {
        File file = new File(destFileName);
        // An existing path is returned as is, even if it is a directory, and no creation step
        // runs.
        if (file.exists()) {
            LogUtil.e(TAG, FileUtil.getPath(file) + "文件已存在");
            return file;
        }
        // A name ending in the separator denotes a directory, which this method will not create,
        // so null is returned.
        if (destFileName.endsWith(File.separator)) {

            return null;
        }
        // Missing parent directories are created first, because createNewFile fails without them;
        // if mkdirs fails, null is returned.
        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return null;
            }
        }
        try {
            // createNewFile returns false if the file appeared after the exists check, and that
            // case gives null.
            if (file.createNewFile()) {
                LogUtil.e(TAG, FileUtil.getPath(file) + "创建文件成功:");
                return file;
            } else {
                LogUtil.e(TAG, FileUtil.getPath(file) + "创建文件失败！");
                return null;
            }
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * @param destDirName 待创建目录的路径
     * @return 目录是否存在或创建成功
     * @see #createDir(String)
     */
    public static boolean createDir(String destDirName) {
        File dir = new File(destDirName);
        // Any existing path gives true, including a regular file of that name; otherwise mkdirs
        // creates the directory together with any missing ancestors.
        if (dir.exists()) {
            return true;
        }
        if (!destDirName.endsWith(File.separator)) {
            destDirName = destDirName + File.separator;
        }
        //创建目标目录
        if (dir.mkdirs()) {
            LogUtil.e(TAG, FileUtil.getPath(dir) + "创建目录成功！");
            return true;
        } else {
            LogUtil.e(TAG, FileUtil.getPath(dir) + "创建目录失败！");
            return false;
        }
    }

    /**
     * @param inputStream  数据输入源
     * @param targetFile   接收输入源的文件
     * @return             输出流输出到文件是否成功
     * @throws IOException 创建、写文件的异常信息
     * @see #writeStreamToFile(InputStream, File)
     */
    public static boolean writeStreamToFile(InputStream inputStream, File targetFile)
        throws IOException {
        // A null target returns false before inputStream is read or closed.
        if (targetFile == null) {
            return false;
        }
        int iRead;
        FileOutputStream fileOutputStream = null;
        try {
            // 2 << 10 is 2048, so the stream is copied 2048 bytes at a time.
            byte[] buffer = new byte[2 << 10];
            fileOutputStream = getFileOutputStream(targetFile);
            if (fileOutputStream == null) {
                return false;
            }

            // read returns -1 only at end of stream, and each pass writes just the iRead bytes
            // filled; a short final read of 300 bytes writes 300, not 2048.
            while ((iRead = inputStream.read(buffer)) > -1) {
                fileOutputStream.write(buffer, 0, iRead);
            }

            return true;
        } catch (IOException e) {
            // On a read or write error the partly written target is deleted and false is returned;
            // the message is logged only if that delete succeeds.
            if (targetFile.delete()) {
                LogUtil.e(TAG, e.getMessage());
            }
            return false;
        } finally {
            // This runs on every path past the null-target check, so the caller's inputStream is
            // always closed by this method.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    public static File getCacheFilePath() {
        // Passing null to getExternalFilesDir returns the root of the app's external files
        // directory.
        return getCacheFilePath(null);
    }

    public static File getCacheFilePath(String filePath) {
        // Android returns null here when external storage is unavailable, and callers receive that
        // null.
        return AppContext.getContext().getExternalFilesDir(filePath);
    }

    public static File getCacheFile(String url) {
        // If cachePath is null, new File(null, name) falls back to a relative path made of just
        // the name.
        File cachePath = FileUtil.getCacheFilePath();
        // The cache file name is the MD5 value of the URL, so the same URL always maps to the same
        // file.
        return new File(cachePath, FileUtil.getFileName(url));
    }

    public static File getExternalCacheDir() {
        return AppContext.getContext().getExternalCacheDir();
    }

    /**
     * 根据传入的字符串生成一个MD5值
     * @param url 原字符串
     * @return MD5值
     * @see #getFileName(String)
     */
    public static String getFileName(String url) {
        return SHACalculator.getMD5(url);
    }

    /**
     * 以NIO模式拷贝文件.
     *
     * @param fromFile 来源文件
     * @param toFile   目标文件
     * @see #nioTransferCopy(File, File)
     */
    public static void nioTransferCopy(File fromFile, File toFile) {
        // fromFile must be non-null, because its toString is called for the log before anything is
        // opened.
        LogUtil.i(TAG, "nioTransferCopy() " + fromFile.toString());

        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel inputFileChannel = null;
        FileChannel outputFileChannel = null;

        try {
            fileInputStream = new FileInputStream(fromFile);
            fileOutputStream = getFileOutputStream(toFile);
            // If the target stream cannot be opened, nothing is copied and no error is raised; a
            // missing source throws FileNotFoundException, which is logged and swallowed like any
            // other IOException.
            if (fileOutputStream != null) {
                inputFileChannel = fileInputStream.getChannel();
                outputFileChannel = fileOutputStream.getChannel();
                // The target is opened without append, so any earlier content is replaced by the
                // source bytes from position 0 to its size.
                inputFileChannel.transferTo(0L, inputFileChannel.size(), outputFileChannel);
            }
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        } finally {
            try {
                // Channels are closed before the streams they came from.
                if (outputFileChannel != null) {
                    outputFileChannel.close();
                }
                if (inputFileChannel != null) {
                    inputFileChannel.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 根据传入的文件地址创建文件.
     *
     * @param file 需要创建的文件
     * @return 文件输出流
     * @see #getFileOutputStream(File)
     */
    public static FileOutputStream getFileOutputStream(File file) {
        // Delegates with append false, so an existing file is truncated.
        return getFileOutputStream(file, false);
    }

    /**
     * 根据传入的文件地址创建文件.
     *
     * @param file   需要创建的文件
     * @param append 是否以拼接的形式写入信息
     * @return 文件输出流
     * @see #getFileOutputStream(File, boolean)
     */
    public static FileOutputStream getFileOutputStream(File file, boolean append) {
        FileOutputStream result = null;
        try {
            // Commons IO creates missing parent directories and throws if the path is a directory
            // or cannot be written; that IOException is logged and null returned, so callers must
            // check for null.
            result = FileUtils.openOutputStream(file, append);
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return result;
    }
}
