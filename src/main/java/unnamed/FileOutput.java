/*
 * Writes input streams to one file chosen at construction, either appending or overwriting. The
 * constructor creates the file and any missing parent directories; for an invalid path or an
 * uncreatable parent, file stays null and each later write returns false without closing the
 * stream. Otherwise each write consumes and closes the given input stream.
 */
package unnamed;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件输出
 */
public class FileOutput {
    /**
     * 文件对象
     */
    public File file = null;

    /**
     * 构造函数
     *
     * @param filePath filePath
     */
    public FileOutput(String filePath) {
        createFile(filePath);
    }

    /**
     * appendStream
     *
     * @param inputStream inputStream
     * @return boolean
     */
    public boolean appendStream(InputStream inputStream) {
        return writeStream(inputStream, true);
    }

    /**
     * 创建文件
     */
    public final boolean createFile(String filePath) {
        // A path ending in the separator names a directory, so it is rejected before any File is
        // made and file keeps its previous value.
        if (StringUtils.isEmpty(filePath) || filePath.endsWith(File.separator)) {
            Logger.w("MirrorFile", "invalid file name");
            return false;
        }

        file = new File(filePath);
        /** 文件已经存在 */
        if (file.exists()) {
            // An existing file counts as success and is left as is; overwriteStream later
            // truncates it, appendStream adds to it.
            return true;
        }
        /** 上级文件夹不存在则新建 */
        if (null == file.getParentFile()
                || (!file.getParentFile().exists()
                && !file.getParentFile().mkdirs())) {
            // Reached when the path has no parent or the parent cannot be created; file is reset
            // to null so writeStream refuses later writes.
            Logger.w("MirrorFile", "invalid file parent dir");
            file.delete();
            file = null;
            return false;
        }
        /** 创建文件对象 */
        try {
            // After an IOException file stays set, so later writes are still attempted.
            return file.createNewFile();
        } catch (IOException e) {
            Logger.e("MirrorFile", "create file failed", e);
            return false;
        }
    }

    /**
     * 写入流对象
     *
     * @param in       in
     * @param isAppend 是否追加写入
     */
    public final boolean writeStream(InputStream in, boolean isAppend) {
        if (file == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            // Copies in 2048-byte chunks until read returns -1.
            byte[] b = new byte[2048];
            fos = new FileOutputStream(file, isAppend);
            int len = 0;
            while ((len = in.read(b)) > -1) {
                fos.write(b, 0, len);
            }
            return true;
        } catch (IOException e) {
            // The file is deleted on a read or write error even when appending, so content written
            // before this call is removed too.
            file.delete();
            Logger.e("MirrorFile", "write stream failed", e);
            return false;
        } finally {
            // Both streams are closed whatever the outcome, so callers must not reuse the input
            // stream.
            CloseUtils.close(fos);
            CloseUtils.close(in);
        }
    }

    /**
     * 覆写流对象
     *
     * @param in in
     * @return boolean
     */
    public boolean overwriteStream(InputStream in) {
        return writeStream(in, false);
    }
}
