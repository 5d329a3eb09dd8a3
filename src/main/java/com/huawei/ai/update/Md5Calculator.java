/*
 * Streams a file through an MD5 MessageDigest in 8 KB chunks and returns the digest as lowercase
 * hex. It returns null when the path is null or reading fails.
 */
package com.huawei.ai.update;

import com.huawei.commonlib.util.LogUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 计算文件的MD5值
 */
public class Md5Calculator {
    private static final String TAG = "Md5Calculator";

    private static final int BUFFER_SIZE = 8192;

    private Md5Calculator() {
    }

    /**
     * calculate md5 value
     *
     * @param path 文件路径
     * @return 十六进制的MD5值，读取失败时为null
     */
    public static String calculateMd5(String path) {
        if (path == null) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(path)) {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            // read returns -1 at end of file, and any value of 0 or less ends the loop.
            while ((read = fis.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : messageDigest.digest()) {
                // Masking with 0xFF and using %02x gives two lowercase digits per byte, so a byte
                // 0x0a becomes "0a" and the 16-byte digest becomes 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "calculateMd5 failed: " + e.getMessage());
            return null;
        }
    }
}
