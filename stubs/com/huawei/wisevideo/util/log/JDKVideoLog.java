// Stand-in for the wise player SDK's file logger: appends each line to the named file through java.util.logging.
package com.huawei.wisevideo.util.log;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

final class JDKVideoLog implements IVideoLog {
    private final FileHandler handler;

    JDKVideoLog(String fullFileName) {
        try {
            handler = new FileHandler(fullFileName, true);
            handler.setFormatter(new SimpleFormatter());
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot open log file " + fullFileName, e);
        }
    }

    private void write(Level level, String tag, Object objMessage) {
        handler.publish(new LogRecord(level, tag + ": " + objMessage));
    }

    @Override
    public void debug(String tag, Object objMessage) {
        write(Level.FINE, tag, objMessage);
    }

    @Override
    public void info(String tag, Object objMessage) {
        write(Level.INFO, tag, objMessage);
    }

    @Override
    public void warn(String tag, Object objMessage) {
        write(Level.WARNING, tag, objMessage);
    }

    @Override
    public void error(String tag, Object objMessage) {
        write(Level.SEVERE, tag, objMessage);
    }

    @Override
    public void error(String tag, Object objMessage, Throwable throwable) {
        write(Level.SEVERE, tag, CommonVideoLog.logMsgOf(objMessage, throwable));
    }

    @Override
    public void flush() {
        handler.flush();
    }
}
