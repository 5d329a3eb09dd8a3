// Stand-in for the secure-android SDK's ZipUtil: unzips with caps on total size and entry count and no path escapes.
package com.huawei.secure.android.common.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtil {
    private static final String TAG = "ZipUtil";

    private ZipUtil() {
    }

    public static boolean unZip(String zipFile, String targetDir, long topSize, int topFileNumbers,
            boolean isDeleteTarget) throws SecurityCommonException {
        if (TextUtils.isEmpty(zipFile) || TextUtils.isEmpty(targetDir) || topSize <= 0 || topFileNumbers <= 0) {
            throw new SecurityCommonException("unzip parameter is invalid");
        }
        File target = new File(targetDir);
        if (isDeleteTarget && target.exists()) {
            deleteRecursively(target);
        }
        if (!target.exists() && !target.mkdirs()) {
            Log.e(TAG, "cannot create target dir");
            return false;
        }
        try (ZipFile zip = new ZipFile(zipFile)) {
            String canonicalTarget = target.getCanonicalPath() + File.separator;
            long total = 0;
            int count = 0;
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (++count > topFileNumbers) {
                    Log.e(TAG, "too many entries");
                    return false;
                }
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(canonicalTarget)) {
                    Log.e(TAG, "entry escapes target dir: " + entry.getName());
                    return false;
                }
                if (entry.isDirectory()) {
                    if (!out.exists() && !out.mkdirs()) {
                        return false;
                    }
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    return false;
                }
                try (InputStream in = zip.getInputStream(entry);
                     OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        total += n;
                        if (total > topSize) {
                            Log.e(TAG, "unzipped size exceeds limit");
                            return false;
                        }
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "unzip failed: " + e.getMessage());
            return false;
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (!file.delete()) {
            Log.w(TAG, "cannot delete " + file.getName());
        }
    }
}
