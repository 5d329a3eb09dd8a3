/*
 * Makes itself the default handler for uncaught exceptions. On a crash it shows a toast and waits
 * about a second, then ends the process; the earlier handler gets the crash only when the
 * throwable is null. In debuggable builds, init also starts a background task that deletes old
 * app_crashLog_*.txt files. In the same builds, each crash is appended to huawei_crashLog_0.txt,
 * which rotates through three numbered files. Call init before any crash is handled, because
 * handleException reads mContext, which init sets.
 */
package com.huawei.ai.util;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.huawei.ai.R;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;
import com.huawei.fairyapi.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Crash handler
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Log files are named with this prefix plus an index from 0 to MAX_LOGFILE_NUMBER - 1, and
     * index 0 is always the file being written.
     */
    private static final String CRASH_LOG_NAME_PRE = "huawei_crashLog_";

    private static final String TXT_FILE_SUFFIX = ".txt";

    private static final String TAG = "MyCrashHandler";

    /**
     * 1M大小
     */
    private static final int MAX_LOGFILE_LENGTH = 1024 * 1024;

    /**
     * 最大文件数量
     */
    private static final int MAX_LOGFILE_NUMBER = 3;

    /**
     * 崩溃后睡眠时间
     */
    private static final int CRASH_SLEEP_TIME = 1000;

    /**
     * 华为健康文件目录
     */
    private static final String HUAWEI_HEALTH_LOG_PRE =
        "/huaweisystem/com.huawei.mirror/";

    private static final Object LOCK_OBJECT = new Object();

    /**
     * Created eagerly when the class loads, so the lock in getInstance only guards the read of
     * this field.
     */
    private static CrashHandler instance = new CrashHandler();

    /**
     * Monitor for mySleep's timed wait.
     */
    final Object mObjLock;

    private SimpleDateFormat mFormatter;

    private Context mContext;

    private String path;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
        mObjLock = new Object();
        // SimpleDateFormat is not thread-safe, so getFormatTime is synchronized around its use.
        mFormatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        path = "";
    }

    /**
     * 单例
     *
     * @return 对象
     */
    public static CrashHandler getInstance() {
        synchronized (LOCK_OBJECT) {
            return instance;
        }
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        LogUtil.i(TAG, "init()");
        mContext = context;
        // The old handler is saved before this one replaces it, so uncaughtException can still
        // pass crashes on to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        if (CommonUtil.isApkDebugAble(context)) {
            path = getLogFilePathPre();
            LogUtil.e(TAG, "path = " + path);
            final File file = new File(path);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (file.exists() && file.isDirectory()) {
                        String[] fileNames = file.list();
                        if (fileNames != null && fileNames.length > 0) {
                            for (int i = 0; i < fileNames.length; i++) {
                                LogUtil.d(TAG,
                                        "fileName=" + fileNames[i]);
                                File deleteFile =
                                        new File(path + "/" + fileNames[i]);
                                String name = deleteFile.getName();
                                if (deleteFile.isFile()
                                        && name.startsWith(
                                        "app_crashLog_")
                                        && name.endsWith(
                                        TXT_FILE_SUFFIX)) {
                                    if (deleteFile.delete()) {
                                        LogUtil.i(TAG,
                                                "delete file success");
                                    }
                                }
                            }
                        }
                    }
                }
            };

            ThreadPoolProxyFactory.createNormalThreadPool().submit(task);
        }
    }

    /**
     * wait(mills) gives up mObjLock and returns when the timeout ends or on notify; an interrupt
     * is only logged, so the pause may be cut short.
     */
    void mySleep(long mills) {
        synchronized (mObjLock) {
            try {
                mObjLock.wait(mills);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 在线程中出现未捕获异常时，会调用这个方法来处理异常
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtil.e(TAG, "uncaughtException()");
        // handleException returns false only for a null throwable, so only that case reaches
        // mDefaultHandler. Any real crash goes to the else branch and ends the process even when a
        // default handler exists.
        if (!handleException(throwable) && mDefaultHandler != null) {
            LogUtil.e(TAG, "uncaughtException()111");
            mDefaultHandler.uncaughtException(thread, throwable);
        } else {
            LogUtil.e(TAG, "uncaughtException()222");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * @brief handle exception
     */
    private boolean handleException(final Throwable ex) {
        if (null == ex) {
            LogUtil.i(TAG, "handleException() ex null");
            return false;
        }

        // Logging and saving happen only in debuggable builds. The file is written on a pool
        // thread, so it must finish within the one-second pause before the process is killed.
        if (CommonUtil.isApkDebugAble(mContext)) {
            LogUtil.i(TAG, "handleException()");
            // 输出到控制台
            LogUtil.e(TAG, ex, ex.getMessage());

            // 保存崩溃信息
            ThreadPoolProxyFactory.createNormalThreadPool()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        saveCrashInfo(ex);
                    }
                });
        }

        ThreadPoolProxyFactory.createNormalThreadPool()
            .execute(new Runnable() {
                @Override
                public void run() {
                    // A Toast needs a Looper on its thread, so the worker prepares one. loop()
                    // then blocks that thread so the toast can be shown.
                    Looper.prepare();
                    String text = mContext.getString(
                            R.string.app_error_and_exit);
                    ToastUtil.showToast(mContext, text);
                    Looper.loop();
                }
            });

        // 睡眠一段时间，让用户阅读弹出信息
        mySleep(CRASH_SLEEP_TIME);
        return true;
    }

    private synchronized String getFormatTime() {
        Date date = new Date();
        return mFormatter.format(date);
    }

    /**
     * Save Crash info
     */
    private void saveCrashInfo(Throwable ex) {
        LogUtil.i(TAG, "saveCrashInfo()");
        PrintStream printStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            // The timestamp is taken when the pool thread runs, not when the crash happened.
            String time = getFormatTime();
            File file = getLogFile();
            if (file == null) {
                return;
            }

            // The second argument opens the file in append mode, so each crash is added after the
            // earlier ones.
            fileOutputStream = FileUtil.getFileOutputStream(file, true);
            // fileOutputStream会随着printStream的close而关闭
            printStream = new PrintStream(fileOutputStream, false, "UTF-8");
            printStream.print(time + System.lineSeparator());

            printStream.print(ex.toString());
            printStream.flush();
            // Closing here also closes fileOutputStream. The second close in finally is still
            // needed when an exception is thrown before this line.
            printStream.close();
        } catch (IOException | NullPointerException e) {
            LogUtil.e(TAG, e.getMessage());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        }
    }

    private File getLogFile() {
        path = getLogFilePathPre();
        if (!FileUtil.createDir(path)) {
            LogUtil.e(TAG, path + "create dir failed");
            return null;
        }

        // The handler always writes to slot 0; other slots are reached only by rotation.
        File file = new File(path + CRASH_LOG_NAME_PRE + "0" + TXT_FILE_SUFFIX);

        // 文件大小超过阈值，需重新生成文件并重命名
        if (file.exists() && file.length() > MAX_LOGFILE_LENGTH) {
            File fileNum = new File(path + CRASH_LOG_NAME_PRE
                    + (MAX_LOGFILE_NUMBER - 1) + TXT_FILE_SUFFIX);
            if (fileNum.exists() && !fileNum.delete()) {
                LogUtil.w(TAG, "delete LogUtil file failed");
                return null;
            }

            // Renaming runs from the highest index down, so no rename lands on a file that has not
            // moved yet.
            for (int i = MAX_LOGFILE_NUMBER - 2; i >= 0; i--) {
                fileNum = new File(path + CRASH_LOG_NAME_PRE + i + TXT_FILE_SUFFIX);
                if (fileNum.exists() && !fileNum.renameTo(new File(path + CRASH_LOG_NAME_PRE
                        + (i + 1) + TXT_FILE_SUFFIX))) {
                    LogUtil.w(TAG, "rename log file failed");
                    return null;
                }
            }
        }

        return file;
    }

    /**
     * If the canonical path fails, the prefix stays empty. The log path then becomes a relative
     * path.
     */
    private static String getLogFilePathPre() {
        String pathPre = "";
        try {
            pathPre = Environment.getExternalStorageDirectory().getCanonicalPath()
                    + HUAWEI_HEALTH_LOG_PRE;
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        LogUtil.i(TAG, "pathPre = ", pathPre);

        return pathPre;
    }
}
