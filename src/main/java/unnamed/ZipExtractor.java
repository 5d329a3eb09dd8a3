/*
 * Streams every entry of the task's zip file into the target directory. Before writing, it checks
 * that each entry's resolved path lies under that directory.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 把压缩文件解压到目标目录，拒绝指向目录之外的条目
 */
public final class ZipExtractor {
    private ZipExtractor() {
    }

    public static void extract(ZipExtractTask task) throws IOException {
        File targetDir = new File(task.targetDir);
        // The trailing separator keeps a sibling directory such as /data/out2 from passing the
        // prefix check for /data/out.
        String targetPath = targetDir.getCanonicalPath() + File.separator;
        try (InputStream in = new FileInputStream(task.zipPath); ZipInputStream zis = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                // Canonical paths resolve ".." and links, so an entry named "../x" lands outside
                // the target and stops extraction with an IOException.
                if (!out.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    // read returns -1 at the end of the current entry, which ends this copy; the
                    // next getNextEntry moves on to the following entry.
                    while ((len = zis.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
