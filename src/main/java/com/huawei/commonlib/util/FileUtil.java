/*
 * Builds File objects under the app's external files root, its external cache directory or its
 * internal files directory. Names are used as given, passed through HashUtil.hash, or replaced by
 * their MD5 hex digest. Nothing is created on disk, and md5Hex does the hashing itself with
 * MessageDigest.
 */
package com.huawei.commonlib.util;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.HashUtil;

/**
 * 文件工具类
 *
 */
@Deprecated
public class FileUtil {

    /**
     * 获取外部缓存文件夹
     *
     * @return 外部缓存文件夹
     */
    public static File getExternalCacheDir() {
        return AppContext.getContext().getExternalCacheDir();
    }

    /**
     * 获取外部文件根目录下的文件
     *
     * @param fileName 文件名
     * @return 外部文件根目录下的指定文件
     */
    public static File getExternalCacheFile(String fileName) {
        // Despite the method's name, this resolves against the external files root, not
        // getExternalCacheDir.
        File externalFilesRoot = getExternalFilesRoot();
        return new File(externalFilesRoot, fileName);
    }

    /**
     * 获取经过文件名编码处理的外部文件
     *
     * @param fileName 文件名
     * @return 文件名编码处理的文件
     */
    public static File getEncodedExternalFile(String fileName) {
        File externalFilesRoot = getExternalFilesRoot();
        return new File(externalFilesRoot, toFileName(fileName));
    }

    /**
     * 获取以文件名的MD5命名的外部文件
     *
     * @param fileName 文件名称
     * @return 以MD5命名的外部文件
     */
    public static File getMd5ExternalFile(String fileName) {
        File externalFilesRoot = getExternalFilesRoot();
        return new File(externalFilesRoot, toMd5FileName(fileName));
    }

    public static File getExternalFilesRoot() {
        // A null type selects the root of the app's external files directory.
        return getExternalFilesDir(null);
    }

    public static File getExternalFilesDir(String type) {
        return AppContext.getContext().getExternalFilesDir(type);
    }

    public static String toFileName(String base64Content) {
        return HashUtil.hash(base64Content);
    }

    public static String toMd5FileName(String md5Content) {
        return md5Hex(md5Content);
    }

    /**
     * 返回一个基于传入文件名的内部文件
     *
     * @param fileName 文件名
     * @return 以传入的文件名创建的文件
     */

    public static File getInternalFile(String fileName) {
        return new File(getFilesDirectory(), fileName);
    }

    /**
     * 获取files文件夹
     *
     * @return Files文件夹
     */
    public static File getFilesDirectory() {
        return AppContext.getContext().getFilesDir();
    }


    /**
     * 抛出This exception is thrown when a true external storage is required but not available
     */
    public static class NoExternalStoragePermissionException extends Exception {
        private static final long serialVersionUID = -8750943238216493232L;

        public NoExternalStoragePermissionException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * 抛出 This exception is thrown when a true external storage is required but not mounted
     */
    public static class NoExternalStorageMountedException extends Exception {
        private static final long serialVersionUID = -1384871389103887521L;

        public NoExternalStorageMountedException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * The text is encoded in the platform default charset, so the digest can differ between
     * charsets for non-ASCII text. Each digest byte becomes two lowercase hex digits, giving 32
     * characters. If MD5 is unavailable, the result is "".
     */
    public static String md5Hex(String text) {
        StringBuffer buf = new StringBuffer();

        try {
            byte[] b = text.getBytes(Charset.defaultCharset());
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(b);
            b = md.digest();

            for (byte offset : b) {
                int i = offset;

                // Maps the signed byte to 0..255. For example, byte -1 becomes 255, which is
                // written as "ff".
                if (i < 0) {
                    i += 256;
                }

                // Pads values below 16 to two digits. For example, 10 is written as "0a", not "a".
                if (i < 16) {
                    buf.append("0");
                }

                buf.append(Integer.toHexString(i));
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.e("MD5Utils", "getMD5 Exception", e);
        }

        return buf.toString();
    }

}
