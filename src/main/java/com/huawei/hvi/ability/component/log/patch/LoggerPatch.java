/*
 * Walks the parent folder of each given pattern and deletes every regular file whose name ends in
 * .lck, without checking whether each delete worked.
 */
package com.huawei.hvi.ability.component.log.patch;

import java.io.File;

/**
 * Removes the lock files that java.util.logging file handlers leave behind when a process ends
 * without closing them; a stale lock makes the next handler write to a new file instead.
 */
public final class LoggerPatch {
    private static final String LOCK_SUFFIX = ".lck";

    private LoggerPatch() {
    }

    /**
     * Deletes the lock files in the folders of these file name patterns.
     */
    public static void clean(String... fileNamePatterns) {
        if (fileNamePatterns == null) {
            return;
        }
        for (String pattern : fileNamePatterns) {
            if (pattern == null) {
                continue;
            }
            // Only the folder is used, so every lock file in it goes, including those of other
            // patterns; a bare name such as app.%g.log has no parent and is skipped.
            File dir = new File(pattern).getParentFile();
            // listFiles gives null when the folder is missing, is not a folder or cannot be read.
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(LOCK_SUFFIX)) {
                    file.delete();
                }
            }
        }
    }
}
