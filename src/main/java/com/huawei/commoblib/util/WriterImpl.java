/*
 * Writes one message to a log file per call, creating missing parent folders first. appendTag
 * chooses between appending and overwriting. Each call opens and closes its own UTF-8 stream and
 * reports any failure as false instead of throwing.
 */
package com.huawei.commoblib.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes log text to a file; appendTag keeps what the file already holds.
 */
class WriterImpl implements IWriter {
    @Override
    public boolean write(File logFile, String message, boolean appendTag) {
        File dir = logFile.getParentFile();
        // A missing folder that cannot be created fails the write. A file with no parent path
        // skips this step.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // appendTag false truncates the file, so only this message remains.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(logFile, appendTag), StandardCharsets.UTF_8)) {
            out.write(message);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void flush(File logFile, boolean endFlag) {
        // every write closes its stream, so nothing is left to flush
    }
}
