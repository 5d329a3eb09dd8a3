/*
 * File-system helpers for deleting and creating files and folders, copying streams and files, and
 * finding the app's external storage folders. Writers get their output stream from
 * getFileOutputStream, which logs an error and returns null instead of throwing, and each writer
 * closes its streams in a finally block. getCacheFile joins the external files folder with a name
 * from getFileName, so the same URL always maps to the same cache file. Failures are mostly logged
 * and reported as false or null rather than thrown, except where a method declares IOException.
 */
package com.huawei.fairyapi.util;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.utils.SHACalculator;
import com.huawei.fairyapi.base.FairyBaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;

/**
 * 文件操作工具类
 */
public class FileUtil {

    /**
     * Log tag. It is the simple class name.
     */
    private static final String TAG = FileUtil.class.getSimpleName();

    private FileUtil() {
    }

    /**
     * 删除指定路径下的单个文件
     * @param fileName 文件名
     * @return 文件是否存在及删除是否成功
     */
    public static boolean deleteAppointFile(String fileName) {
        // Returns true only when the path is an existing regular file and File.delete succeeds. A
        // directory or a missing path returns false.
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除单个文件
     *
     * @param fileName 文件名
     * @return 文件是否存在及删除是否成功
     */
    public static boolean deleteFile(String fileName) {
        // Same check and result as deleteAppointFile. deleteDirectory calls this one for each file
        // it finds.
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param dir 被删除目录的文件路径
     * @return 目录是否存在及删除是否成功
     */
    public static boolean deleteDirectory(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // Adding the separator keeps the path form the same for the recursive calls. File
            // normalizes it away again.
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        if (files == null) {
            return true;
        }
        // Deletes the children depth first, because File.delete only removes an empty directory.
        // The loop stops at the first child that cannot be removed.
        for (File temp : files) {
            if (temp.isFile()) {
                //删除子文件
                try {
                    // If getCanonicalPath throws, flag keeps its previous value and the loop goes
                    // on to the next entry.
                    flag = deleteFile(temp.getCanonicalPath());
                } catch (IOException e) {
                    LogUtil.e(TAG, e.getMessage());
                }
                // On the first failure the remaining entries are left in place and the directory
                // itself is kept.
                if (!flag) {
                    break;
                }
            } else {
                //删除子目录
                try {
                    flag = deleteDirectory(temp.getCanonicalPath());
                    if (!flag) {
                        break;
                    }
                } catch (IOException e) {
                    LogUtil.e(TAG, "e.getMessage(): " + e.getMessage());
                }
            }
        }
        // Only reached with every child gone. The now empty directory is removed last.
        if (!flag) {
            return false;
        }
        //删除当前目录
        return dirFile.delete();
    }

    /**
     * 创建文件
     * @param filePath 文件路径
     * @return 文件
     */
    public static File createFile(String filePath) {
        // An existing path is returned unchanged, even if it is a directory, so callers cannot
        // tell a new file from an old one.
        File file = new File(filePath);
        //判断文件是否存在
        if (file.exists()) {
            try {
                LogUtil.e(TAG, file.getCanonicalPath() + "文件已存在");
            } catch (IOException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            return file;
        }
        // A path ending in a separator names a directory, so no file is created and null is
        // returned.
        if (filePath.endsWith(File.separator)) {
            return null;
        }
        //判断文件目录是否存在
        if (!file.getParentFile().exists()) {
            // Creates the missing parent folders first, because createNewFile fails when the
            // parent does not exist.
            if (!file.getParentFile().mkdirs()) {
                return null;
            }
        }
        //创建文件
        try {
            // createNewFile returns false if the file appeared between the exists check and this
            // call. This method then returns null.
            if (file.createNewFile()) {
                LogUtil.e(TAG, "创建文件成功:");
            } else {
                LogUtil.e(TAG, "创建文件失败！");
                return null;
            }
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
            return null;
        }

        return file;
    }

    /**
     * 创建文件夹
     * @param dirPath 文件路径
     * @return 是否创建成功
     */
    public static boolean createDir(String dirPath) {
        // Returns true both when the folder already exists and when mkdirs creates it. It returns
        // false only when mkdirs fails.
        File dirFile = new File(dirPath);
        //判断文件是否存在
        if (dirFile.exists()) {
            try {
                LogUtil.e(TAG, dirFile.getCanonicalPath() + "创建目录失败，目标目录已存在！");
            } catch (IOException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            return true;
        }
        //创建目录
        if (dirFile.mkdirs()) {
            LogUtil.e(TAG, "创建目录成功！");
            return true;
        } else {
            LogUtil.e(TAG, "创建目录失败！");
            return false;
        }
    }

    /**
     * 写流到文件
     * @param is 输入流
     * @param dstFile 目标文件
     * @return 写流是否成功
     * @throws IOException 异常
     */
    public static boolean writeStreamToFile(InputStream is, File dstFile) throws IOException {
        // With a null target, the input stream is left open and the caller still owns it.
        if (null == dstFile) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            int len;
            // Copies in 2 KB chunks until read returns -1. A read of 0 bytes simply loops again.
            byte[] bytes = new byte[2048];
            fos = getFileOutputStream(dstFile);
            if (null == fos) {
                return false;
            }
            // The copy starts from the stream's current position and stops at end of stream.
            while ((len = is.read(bytes)) > -1) {
                fos.write(bytes, 0, len);
            }
        } catch (IOException e) {
            // A failed copy removes the partly written file. The error is logged only when the
            // delete succeeds.
            if (dstFile.delete()) {
                LogUtil.e(TAG, e.getMessage());
            }
            return false;
        } finally {
            try {
                // The finally block closes the input stream as well, so the caller must not reuse
                // it. This also happens when the output stream could not be opened.
                if (null != fos) {
                    fos.close();
                }
                if (null != is) {
                    is.close();
                }
            } catch (IOException ie) {
                LogUtil.e(TAG, ie.getMessage());
            }
        }
        return true;
    }

    /**
     * 将流中内容转换为字符串。
     * @param inputStream 输入流
     * @return 字符串
     * @throws IOException 异常
     */
    public static String inputStream2String(InputStream inputStream) throws IOException {
        // 读完全部字节后再解码，避免多字节字符被缓冲区边界截断
        return new String(inputStream2Byte(inputStream), Charset.defaultCharset());
    }

    /**
     * 将流中内容转换为byte。
     * @param inputStream 输入流
     * @return byte
     * @throws IOException 异常
     */
    public static byte[] inputStream2Byte(InputStream inputStream) throws IOException {
        // Reads until end of stream into memory, so very large streams use as much heap. The
        // stream is not closed here, and the caller owns it.
        ByteArrayOutputStream outSb = new ByteArrayOutputStream();
        int readCount;
        byte[] buffer = new byte[1024];
        while ((readCount = inputStream.read(buffer)) != -1) {
            outSb.write(buffer, 0, readCount);
        }
        // An empty stream gives an empty array, never null.
        return outSb.toByteArray();
    }

    /**
     * 获取应用在外部存储上的files目录
     *
     * @return path
     */
    public static File getCacheFilePath() {
        // Passing null asks Android for the root of the app's external files folder rather than a
        // subfolder.
        return getCacheFilePath(null);
    }

    /**
     * 获取应用在外部存储上的files目录下的指定子目录
     * @param folderName folder名
     * @return path
     */
    public static File getCacheFilePath(String folderName) {
        // Android creates the folder when it is missing, and returns null when external storage is
        // not available.
        return FairyBaseApplication.getContext().getExternalFilesDir(folderName);
    }

    /**
     * get cache file
     * @param url 地址
     * @return file
     */
    public static File getCacheFile(String url) {
        File cacheFilePath = getCacheFilePath();
        // The file name is derived only from the URL, so two calls with the same URL give the same
        // path whether or not the file exists.
        return new File(cacheFilePath, getFileName(url));
    }

    /**
     * 获取应用在外部存储上的cache目录
     * @return cache file
     */
    public static File getExternalCacheDir() {
        return FairyBaseApplication.getContext().getExternalCacheDir();
    }

    /**
     * 以url的MD5值作为文件名
     * @param url 地址
     * @return str
     */
    public static String getFileName(String url) {
        // The name is whatever SHACalculator.getMD5 returns for the URL, so URLs with different
        // query strings give different cache files.
        String fileName = SHACalculator.getMD5(url);
        LogUtil.e(TAG, "getFileName  " + url);
        LogUtil.e(TAG, "getFileName  " + fileName);
        return fileName;
    }

    /**
     * nio 拷贝
     * @param source 源地址
     * @param dest 目标地址
     */
    public static void nioTransferCopy(File source, File dest) {
        LogUtil.i(TAG, "nioTransferCopy() " + source.toString());
        FileInputStream is = null;
        FileOutputStream fos = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            is = new FileInputStream(source);
            // The target is opened through getFileOutputStream, so a failure there ends the copy
            // quietly, with no exception.
            fos = getFileOutputStream(dest);
            if (null == fos) {
                return;
            }
            inChannel = is.getChannel();
            outChannel = fos.getChannel();
            // Copies from offset 0 up to the source size in one transferTo call. Errors are only
            // logged, so callers have no result to check.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        } finally {
            try {
                // Channels are closed before the streams they came from. Any close error stops the
                // remaining closes, and only that error is logged.
                if (null != outChannel) {
                    outChannel.close();
                }
                if (null != inChannel) {
                    inChannel.close();
                }
                if (null != fos) {
                    fos.close();
                }
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 获取FileOutPutStream
     *
     * @param file 文件
     * @return fos
     */
    public static FileOutputStream getFileOutputStream(File file) {
        // Not appending means an existing file is truncated.
        return getFileOutputStream(file, false);
    }

    /**
     * 获取FileOutPutStream
     *
     * @param file   文件
     * @param append 是否添加到文件的末尾
     * @return fos
     */
    public static FileOutputStream getFileOutputStream(File file, boolean append) {
        FileOutputStream fos = null;
        try {
            // Commons IO creates missing parent folders and throws if the path is a directory or
            // cannot be written. That error is logged here and null is returned.
            fos = FileUtils.openOutputStream(file, append);
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return fos;
    }
}
