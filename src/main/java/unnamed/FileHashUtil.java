/*
 * Streams the file through a SHA-256 digest in 8 KB chunks, so a large file never has to fit in
 * memory, then writes the 32-byte result as 64 lowercase hex characters.
 */
package unnamed;

import com.huawei.hvi.foundation.utils.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件的SHA-256摘要（小写十六进制）
 */
public final class FileHashUtil {
    private FileHashUtil() {
    }

    public static String computeHash(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing or unreadable file and a missing algorithm both end here, so callers get
            // an empty string, never null, and must treat it as failure.
            Log.e("SoMinify", "compute hash failed", e);
            return "";
        }
    }
}
