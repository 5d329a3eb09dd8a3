/*
 * Contract for appending a message to a log file and flushing it.
 */
package com.huawei.commoblib.util;

import java.io.File;

interface IWriter {
    boolean write(File logFile, String message, boolean appendTag);

    void flush(File logFile, boolean endFlag);
}
