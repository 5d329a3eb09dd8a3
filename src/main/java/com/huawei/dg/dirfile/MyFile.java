/*
 * Wraps one local file path. The constructor creates the file and any missing parent directories;
 * streams can then overwrite or append to it, and the file can be deleted. mFile is null when
 * creation failed early, and del and the write methods then return false.
 */
package com.huawei.dg.dirfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

/**
 * Local file class
 */
public class MyFile {
    private static final String TAG = "MyFile";
    private static final int BUF_SIZE = 2048;

    File mFile = null;
    /** 构造方法，创建文件 */
    public MyFile(String strFile) {
        createFile(strFile);
    }

    /** 删除文件
     * @return 删除结果
     */
    public boolean del() {
        if (mFile == null) {
            return false;
        }
        return mFile.delete();
    }

    /**
     * 创建文件
     * @param strFile localFile
     * @return true if the file already exists or has been successfully created, false otherwise
     */
    public boolean createFile(String strFile) {
        // A path ending in the separator names a directory, so nothing is created and mFile keeps
        // its previous value.
        if (strFile.endsWith(File.separator)) {
            return false;
        }
        mFile = new File(strFile);
        // An existing path counts as success and is left untouched.
        if (mFile.exists()) {
            return true;
        }
        // If missing parent directories cannot be created, mFile is cleared, so later calls report
        // false.
        if (!mFile.getParentFile().exists() && !mFile.getParentFile().mkdirs()) {
            mFile.delete();
            mFile = null;
            return false;
        }
        try {
            return mFile.createNewFile();
        }
        catch (IOException e) {
            return false;
        }
    }

    /** 写文本文件
     * @param inputStream stream
     * @return 读写结果
     */
    public boolean writeStream(InputStream inputStream) {
        return writeOrAppendStream(inputStream, false);
    }

    /** 追加文本到文件
     * @param inputStream stream
     * @return 读写结果
     */
    public boolean appendStream(InputStream inputStream) {
        return writeOrAppendStream(inputStream, true);
    }

    private boolean writeOrAppendStream(InputStream inputStream, boolean isAppendMode) {
        if (mFile == null) {
            return false;
        }
        FileOutputStream os = null;
        try {
            int readContentLength = -1;
            byte[] buffer = new byte[BUF_SIZE];
            os = FileUtils.openOutputStream(mFile, isAppendMode);
            if (os == null) {
                return false;
            }
            // Copies in chunks of up to 2048 bytes until read returns -1.
            while ((readContentLength = inputStream.read(buffer)) > -1) {
                os.write(buffer, 0, readContentLength);
            }
            return true;
        } catch (IOException e) {
            // Any I/O failure deletes the whole file, even content that existed before an append.
            mFile.delete();
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                // The caller's input stream is closed here as well, so it cannot be reused
                // afterwards.
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.getMessage();
            }
        }
    }

}
