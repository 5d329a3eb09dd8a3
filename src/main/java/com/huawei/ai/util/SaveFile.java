/*
 * A Runnable that writes a string as UTF-8 to a MyFile when run, either appending or replacing
 * according to the flag given at construction. The constructor only stores its arguments, so the
 * text and the file are fixed before the task is handed to a thread.
 */
package com.huawei.ai.util;

import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.dirfile.MyFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 写入文件任务
 */
public class SaveFile implements Runnable {
    private static final String TAG = "SaveFile";

    private String cont;

    private MyFile myFile;

    private boolean isAppend;

    public SaveFile(MyFile myFile, String cont, boolean isAppend) {
        this.myFile = myFile;
        this.cont = cont;
        this.isAppend = isAppend;
    }

    /**
     * Null or empty text is skipped, so the file is not touched at all; the in-memory stream is
     * closed after appendStream returns.
     */
    private static void appendFile(MyFile file, String cont) {
        if (!TextUtils.isEmpty(cont)) {
            Charset charSet = StandardCharsets.UTF_8;
            InputStream in = new ByteArrayInputStream(cont.getBytes(charSet));
            file.appendStream(in);
            try {
                in.close();
            } catch (IOException ioException) {
                LogUtil.e(TAG, new Object[] {ioException.getMessage()});
            }
        }
    }

    private static void writeFile(MyFile file, String cont) {
        if (!TextUtils.isEmpty(cont)) {
            Charset charSet = StandardCharsets.UTF_8;
            InputStream in = new ByteArrayInputStream(cont.getBytes(charSet));
            file.writeStream(in);
            try {
                in.close();
            } catch (IOException ioException) {
                LogUtil.e(TAG, new Object[] {ioException.getMessage()});
            }
        }
    }

    @Override
    public void run() {
        // The flag chooses appendStream over writeStream, and both paths share the empty-text
        // check.
        if (isAppend) {
            appendFile(myFile, cont);
        } else {
            writeFile(myFile, cont);
        }
    }
}
