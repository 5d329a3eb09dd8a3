// Stand-in for the secure-android SDK's FileSHA256: checks a file's SHA-256 against an expected hex digest.
package com.huawei.secure.android.common.encrypt.hash;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileSHA256 {
    private FileSHA256() {
    }

    public static boolean validateFileSHA256(File file, String sha256) {
        if (file == null || !file.isFile() || sha256 == null || sha256.isEmpty()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return sha256.equalsIgnoreCase(SHA.toHex(digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.e("FileSHA256", "validate file sha256 failed: " + e.getMessage());
            return false;
        }
    }
}
