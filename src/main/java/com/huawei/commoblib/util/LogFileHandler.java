/*
 * Runs on the given looper and writes log text into rotating files under the app's external files
 * directory, while keeping a repeating watchdog timer alive. A MSG_SAVE_LOG_FILE message carries a
 * String (or null) to dataTicker, which asks getLogFile for the current file. getLogFile rotates
 * the files once log.0 grows past the size limit, and then the shared IWriter appends the text or
 * flushes. Each watchdog tick re-posts itself and calls LogUtil.onFlushLog. Static helpers read
 * the process name from /proc and build a root path on external storage from it.
 */
package com.huawei.commoblib.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.huawei.commonlib.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * com.huawei.commoblib.util -- LogFileHandler
 * Log File Handler
 */
public class LogFileHandler extends Handler {
    static final int MSG_NO_RELEASE = 1003;
    static final int MSG_RELEASE = 1002;
    public static final int MSG_SAVE_LOG_FILE = 1000;

    private static final int MSG_FLUSH_LOG_FILE_WATCH_DOG = 1001;
    /**
     * Milliseconds between watchdog ticks: 6000 ms is 6 seconds.
     */
    private static final int LOGFILE_DELAY = 6000;
    /**
     * Rotation keeps five files, log.0 (newest) through log.4 (oldest).
     */
    private static final int MAX_LOGFILE_NUMBER = 5;

    /**
     * 1048576 * 10 = 10,485,760 bytes, that is 10 MiB; the constructor and both release messages
     * all set this same value.
     */
    private int MAX_LOGFILE_LENGTH = 1048576 * 10;
    private IWriter writer = new WriterWrapper(new WriterImpl());
    /**
     * Relative directory such as "/name/", built once from the process name on the first
     * getLogFile call and then reused.
     */
    private String LOGFILE_PATH = null;

    public LogFileHandler(Looper looper) {
        super(looper);
        // Starts the watchdog chain; without this first post no periodic flush ever runs.
        sendEmptyMessageDelayed(MSG_FLUSH_LOG_FILE_WATCH_DOG, LOGFILE_DELAY);
        this.MAX_LOGFILE_LENGTH = (1048576 * 10);
    }

    @Deprecated
    public LogFileHandler(Looper looper, boolean paramBoolean) {
        super(looper);
        sendEmptyMessageDelayed(MSG_FLUSH_LOG_FILE_WATCH_DOG, LOGFILE_DELAY);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FLUSH_LOG_FILE_WATCH_DOG:
                // Removing before re-posting keeps at most one pending watchdog message, so ticks
                // never pile up.
                removeMessages(MSG_FLUSH_LOG_FILE_WATCH_DOG);
                sendEmptyMessageDelayed(MSG_FLUSH_LOG_FILE_WATCH_DOG, LOGFILE_DELAY);
                LogUtil.onFlushLog();
                break;
            case MSG_SAVE_LOG_FILE:
                // Every save pushes the next watchdog flush a full 6 s later, so during steady
                // logging the flush fires only after 6 s without saves.
                removeMessages(MSG_FLUSH_LOG_FILE_WATCH_DOG);
                sendEmptyMessageDelayed(MSG_FLUSH_LOG_FILE_WATCH_DOG, LOGFILE_DELAY);
                // msg.obj must be a String or null; any other type throws ClassCastException here.
                dataTicker((String) msg.obj);
                break;
            case MSG_RELEASE:
                // Both release states set the same limit, so the threshold stays at 10 MiB
                // whichever message arrives.
                this.MAX_LOGFILE_LENGTH = (1048576 * 10);
                break;
            case MSG_NO_RELEASE:
                this.MAX_LOGFILE_LENGTH = (1048576 * 10);
                break;
        }
    }

    /**
     * Null content is a flush request with endFlag true; the file is passed as getLogFile returned
     * it, even if that is null.
     */
    private void dataTicker(String content) {
        File logFile = getLogFile();
        if (content == null) {
            this.writer.flush(logFile, true);
        } else {
            if (logFile != null) {
                if (!this.writer.write(logFile, content, true)) {
                    Log.w("LogUtil", "writer.write() in Handler failed");
                }
            } else {
                Log.w("LogUtil", "get log file failed.");
            }
        }
    }

    /**
     * Example: process "com.example.app:remote" becomes "com.example.app_remote", and
     * getPackageName cuts it at the first "_" to give <external
     * storage>/huawei/com.example.app/com.example.app_remote/. Returns null if the canonical path
     * can't be resolved. getLogFile does not use this path.
     */
    public static String getLogFileRootPath() {
        String processName = getProcessName();
        if (processName == null) {
            processName = "navindoor";
        } else {
            processName = processName.replaceAll(":", "_");
        }

        try {
            return Environment.getExternalStorageDirectory().getCanonicalPath() + "/huawei/" +
                getPackageName(processName) + "/" + processName + "/";
        } catch (IOException e) {
            Log.w("LogUtil", "cant get sdcard path");
            return null;
        }
    }

    private File getLogFile() {
        if (this.LOGFILE_PATH == null) {
            String processName = getProcessName();
            if (processName == null) {
                processName = "navindoor";
            } else {
                processName = processName.replaceAll(":", "_");
            }
            this.LOGFILE_PATH = ("/" + processName + "/");
        }
        // LogUtil.context must already be set before the first save, or this line throws.
        File logFile = new File(LogUtil.context.getExternalFilesDir(""), this.LOGFILE_PATH + "log.0");
        File file;
        // The check is strictly greater than the limit, so a log.0 of exactly 10,485,760 bytes is
        // not rotated yet.
        if (logFile.exists() && logFile.length() > this.MAX_LOGFILE_LENGTH) {
            // The oldest file, log.4, is deleted first to free its name for log.3; if the delete
            // fails, nothing is rotated and null is returned.
            file = getSafeFile(this.LOGFILE_PATH + "log." + (MAX_LOGFILE_NUMBER - 1));
            if (file.exists()) {
                if (!file.delete()) {
                    Log.w("LogUtil", "delete log file failed");
                    return null;
                }
            }

            // Renames run from log.3 down to log.0 so that each target name is already free. In
            // ascending order, log.0 would move onto a log.1 that still exists. After this loop,
            // the returned log.0 does not exist yet and the writer starts a fresh file. A failed
            // rename returns null and leaves the rotation half done.
            for (int i = MAX_LOGFILE_NUMBER - 2; i >= 0; i--) {
                file = getSafeFile(this.LOGFILE_PATH + "log." + i);
                if (file.exists()) {
                    if (!file.renameTo(getSafeFile(this.LOGFILE_PATH + "log." + (i + 1)))) {
                        Log.w("LogUtil", "rename log file failed");
                        return null;
                    }
                }
            }
        }
        return logFile;
    }

    // Resolves the path inside the app's external files directory, where log.0 lives
    private File getSafeFile(String relativePath) {
        return new File(LogUtil.context.getExternalFilesDir(""), relativePath);
    }

    /**
     * Returns the text before the first underscore, or the whole name if there is none; a package
     * name that itself contains "_" is therefore cut short.
     */
    private static String getPackageName(String processName) {
        int i = processName.indexOf("_");
        if (-1 == i) {
            return processName;
        }
        return processName.substring(0, i);
    }

    public static String getProcessName() {
        return getProcessNameProc();
    }

    /**
     * ISO-8859-1 maps each byte to one char. The loop stops at the first NUL (read returns 0) or
     * at end of file (-1), so only the first cmdline entry, the process name, is kept. An empty
     * cmdline gives "" rather than null; null comes only from an IOException.
     */
    private static String getProcessNameProc() {
        String cmdlinePath = "/proc/" + android.os.Process.myPid() + "/cmdline";
        FileInputStream fis = null;
        InputStreamReader byteReader = null;
        BufferedReader reader = null;

        try {
            fis = new FileInputStream(cmdlinePath);
            byteReader = new InputStreamReader(fis, "iso-8859-1");
            reader = new BufferedReader(byteReader);
            StringBuilder stringBuilder = new StringBuilder();
            int i;
            while ((i = reader.read()) > 0) {
                stringBuilder.append((char) i);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            Log.d("LogUtil", "get process name (proc) failed");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.w("LogUtil", "byteReader close failed");
                }
            }

            if (byteReader != null) {
                try {
                    byteReader.close();
                } catch (IOException e) {
                    Log.w("LogUtil", "byteReader close failed");
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.w("LogUtil", "byteReader close failed");
                }
            }
        }
        return null;
    }
}
