/*
 * Collects messages, each followed by a newline, in one StringBuilder. The whole buffer goes to
 * the wrapped writer once it reaches MAX_BUFFER_LENGTH characters, or on flush. Nothing here is
 * synchronized, so calls must come from one thread at a time.
 */
package com.huawei.commoblib.util;

import java.io.File;

/**
 * Keeps log lines in memory and hands them to the wrapped writer in blocks.
 */
class WriterWrapper implements IWriter {
    private static final int MAX_BUFFER_LENGTH = 8 * 1024;

    private final IWriter writer;

    private final StringBuilder buffer = new StringBuilder(MAX_BUFFER_LENGTH);

    WriterWrapper(IWriter writer) {
        this.writer = writer;
    }

    @Override
    public boolean write(File logFile, String message, boolean appendTag) {
        buffer.append(message).append('\n');
        // Example: 8191 chars buffered plus a 10-char message and its newline gives 8202, which is
        // not below 8192, so the block is written. Until then, true is returned although nothing
        // has reached the file.
        if (buffer.length() < MAX_BUFFER_LENGTH) {
            return true;
        }
        // The appendTag of the message that filled the buffer applies to the whole block, so false
        // here overwrites the file with all buffered lines.
        return writeBuffer(logFile, appendTag);
    }

    @Override
    public void flush(File logFile, boolean endFlag) {
        if (logFile != null && buffer.length() > 0) {
            // Flush always appends, keeping earlier lines. A null file leaves the buffer in
            // memory, but the wrapped writer is still flushed.
            writeBuffer(logFile, true);
        }
        writer.flush(logFile, endFlag);
    }

    private boolean writeBuffer(File logFile, boolean appendTag) {
        String content = buffer.toString();
        // The buffer is cleared before the write, so a failed write loses that block rather than
        // keeping it for a retry.
        buffer.setLength(0);
        return writer.write(logFile, content, appendTag);
    }
}
