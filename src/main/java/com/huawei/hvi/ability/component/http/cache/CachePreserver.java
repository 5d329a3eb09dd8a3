/*
 * Writes one response string to a cache file on a background thread. doSave submits the instance
 * to the shared thread pool. run then creates any missing parent directories, encrypts the text
 * with the AES helper when asked to, and writes it as UTF-8, replacing any earlier content of the
 * file. The handled failures are logged and not thrown, and doSave returns nothing, so the caller
 * gets no result from the save.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.huawei.hvi.ability.component.encrypt.aes.AES128Encrypter;
import com.huawei.hvi.ability.component.encrypt.aes.EncrptKey;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.concurrent.ThreadPoolUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class CachePreserver implements Runnable {


    private String mCache;
    private File mFile;
    /**
     * The constructor always overwrites this default of true.
     */
    private boolean mNeedEncryptCache = true;

    public CachePreserver(String cache, File file, boolean isNeedEncryptCache) {
        this.mCache = cache;
        this.mFile = file;
        this.mNeedEncryptCache = isNeedEncryptCache;
    }

    /**
     * Returns at once and the file is written later, so a read made right after this call may
     * still find the old content or no file at all.
     */
    public void doSave() {
        ThreadPoolUtil.submit(this);
    }


    @Override
    public void run() {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        try {
            if (mFile == null) {
                return;
            }
            File tempDir = mFile.getParentFile();
            if (tempDir != null && !tempDir.exists()) {
                // A failed mkdirs is only logged. The open that follows then normally fails and
                // lands in the FileNotFoundException handler.
                if (!tempDir.mkdirs()) {
                    Logger.w(CacheKeys.CACHE_TAG, "cache dir missing, and cant not creat!");
                }
            }

            fileOutputStream = new FileOutputStream(FileUtils.getCanonicalPath(mFile));
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            printWriter = new PrintWriter(outputStreamWriter);
            String content = mCache;
            if (mNeedEncryptCache) {
                content = AES128Encrypter.encrypt(content, EncrptKey.getKey());
            }

            printWriter.print(content);
        } catch (FileNotFoundException e) {
            Logger.e(CacheKeys.CACHE_TAG, "save cache error,file invalid!");
        } catch (UnsupportedEncodingException e) {
            Logger.e(CacheKeys.CACHE_TAG, "save cache error，UnsupportedEncodingException.", e);
        } finally {
            // Closed outermost first, so the print writer flushes its buffered text before the
            // underlying stream is closed.
            CloseUtils.close(printWriter);
            CloseUtils.close(outputStreamWriter);
            CloseUtils.close(fileOutputStream);
        }
    }

}
