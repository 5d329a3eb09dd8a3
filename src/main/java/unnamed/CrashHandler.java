/*
 * Handles uncaught exceptions by writing a text crash report, with device, app and exception
 * sections, to a log file under the configured save path and letting registered ICrashListener
 * instances react. startup must run after AppContext is initialised: it installs this object as
 * the default uncaught-exception handler while keeping the previous one, registers lifecycle
 * monitoring, adds the caller's and a default listener, and installs ActivityProtect.
 * uncaughtException writes the report and then passes the exception on to the previous handler.
 * The ActivityProtect handler writes the report, parses the file and asks each listener whether to
 * run CrashReporter. Before each write, old logs are pruned to keep the directory below the
 * configured maximum count.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.crash.ICrashListener;
import com.huawei.hvi.foundation.crash.monitor.ActivityMonitor;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.BuildUtils;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.hvi.foundation.utils.PackageUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.SystemUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.hvi.foundation.utils.time.TimeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 描述: 崩溃处理类，异常日志落盘、崩溃信息上报<br>
 * 实现Thread.UncaughtExceptionHandler，实现对未捕获的异常的处理<br>
 *
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * 分隔符
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Eagerly created singleton returned by getInstance.
     */
    public static final CrashHandler INSTANCE = new CrashHandler();

    /**
     * Default handler saved by startup; uncaughtException forwards to it so normal crash handling
     * still runs after the report.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Replaced by startup when a non-null config is passed; supplies the save path and the maximum
     * log count.
     */
    public CrashConfig config = new CrashConfig();

    /**
     * Kept in registration order, so startup puts the caller's listener before the default one.
     */
    public final ArrayList<ICrashListener> listeners = new ArrayList<>(2);

    /**
     * Read and set under the class lock in startup so the install sequence happens once.
     */
    public boolean initialized = false;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 描述: 注册崩溃监听回调<br>
     *
     * @param crashListener 崩溃回调，可以为空
     *                      <p>
     */
    public synchronized void addCrashListener(ICrashListener crashListener) {
        Log.i("CrashExceptionHandler", "addCrashListener listener:" + crashListener);

        // Null is ignored, which lets startup pass a null listener.
        if (crashListener != null) {
            listeners.add(crashListener);
        }
    }

    /**
     * 清除缓存中旧的崩溃文件，只保留固定数量
     *
     * @param file 文件目录
     */
    public final void clearCacheFile(File file) {
        Log.i("CrashExceptionHandler", "clearCacheFile");

        String[] expFiles = null;
        // A missing path or a non-directory leaves expFiles null, which counts as empty.
        if (file.exists() && file.isDirectory()) {
            expFiles = file.list();
        }

        if (ArrayUtils.isEmpty(expFiles)) {
            return;
        }

        // Names from createCrashLogFileName put fixed-width date then time after the same prefix,
        // so sorting the full paths by name orders them oldest first.
        List<String> fullNames = new ArrayList<>();
        for (String fileName : expFiles) {
            fullNames.add(config.getSavePath() + fileName);
        }

        // 按时间排序，最旧的排第一
        Collections.sort(fullNames);

        // Deletes the oldest until fewer than the maximum remain, leaving room for the file about
        // to be written; with a maximum of 5 and 6 files, two are deleted, 4 remain and the new
        // log makes 5.
        while (fullNames.size() >= config.getMaxFileCount()) {
            FileUtils.deleteFile(fullNames.get(0));
            fullNames.remove(0);
        }
    }

    /**
     * 构建崩溃报告并写入日志文件<br>
     *
     * @param thread         Thread信息
     * @param throwableCause Throwable信息
     * @return 日志文件名称
     */
    public final String buildReport(Thread thread, Throwable throwableCause) {
        Log.i("CrashExceptionHandler", "doUncaughtException");

        // A null throwable writes no file and returns an empty name.
        if (throwableCause == null) {
            return "";
        }

        // Device, app and exception sections are appended in that order and written together as
        // one file.
        final StringBuffer report = new StringBuffer();
        // 手机设备信息
        report.append(buildDeviceInfo());
        // app 信息
        report.append(buildAppInfo());
        // 异常信息
        report.append(buildExceptionInfo(thread, throwableCause));
        // 将以上信息写入日志文件
        return writeCrashLog(report.toString());
    }

    /**
     * 创建app信息<br>
     *
     * @return APP信息
     */
    public final String buildAppInfo() {
        // Each value ends with a line separator and the section ends with a blank line, separating
        // it from the next section.
        return "[APPLICATION]" + LINE_SEPARATOR
                + "Cmd Line:" + SystemUtils.getProcessName(android.os.Process.myPid()) + LINE_SEPARATOR
                + "App Version:" + PackageUtils.getVersionName() + LINE_SEPARATOR
                + "Top Activity:" + SystemUtils.getTopActivityName(PackageUtils.getPackageName())
                + LINE_SEPARATOR + LINE_SEPARATOR;
    }

    /**
     * 构建异常信息的扩展信息
     *
     * @param throwableCause Throwable
     * @return 异常信息的扩展信息
     */
    public final String getCrashExtInfo(@NonNull Throwable throwableCause) {
        Log.i("CrashExceptionHandler", "getCrashExtInfo");

        StringBuilder extInfo = new StringBuilder();
        // Each non-null listener may contribute text, and each non-empty piece is followed by ';',
        // so two contributions give "a;b;".
        for (ICrashListener listener : listeners) {
            if (listener != null) {
                String localExtInfo = listener.injectExtInfo(throwableCause);
                if (!StringUtils.isEmpty(localExtInfo)) {
                    extInfo.append(localExtInfo);
                    extInfo.append(';');
                }
            }
        }
        return extInfo.toString();
    }

    /**
     * 创建crash log的名字
     *
     * @return 名字
     */
    public final String createCrashLogFileName() {
        // The fixed-width date and time parts are what let clearCacheFile sort names
        // chronologically.
        return config.getSavePath() + "crash_" + TimeUtils.getCurrentTime("yyyyMMdd") + "_"
                + TimeUtils.getCurrentTime("HHmmss") + ".log";
    }

    /**
     * 创建手机设备信息<br>
     *
     * @return 设备信息
     */
    public final String buildDeviceInfo() {
        // Locale.US keeps the timestamp digits independent of the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        // 第一部分打印设备信息
        return "[DEVICE]" + LINE_SEPARATOR
                + "Brand:" + BuildUtils.getBrand() + LINE_SEPARATOR
                + "Model:" + Build.MODEL + LINE_SEPARATOR
                + "Board:" + Build.BOARD + LINE_SEPARATOR
                + "Revision:" + Build.VERSION.INCREMENTAL + LINE_SEPARATOR
                + "Android Version:" + Build.VERSION.RELEASE + LINE_SEPARATOR
                + "System Time:"
                + simpleDateFormat.format(Calendar.getInstance().getTime()) + LINE_SEPARATOR
                + LINE_SEPARATOR;
    }

    /**
     * 构建crash的异常信息<br>
     *
     * @param thread    Thread信息
     * @param throwable 异常信息
     * @return 异常信息
     */
    public final String buildExceptionInfo(Thread thread, Throwable throwable) {
        StringBuffer exceptionInfo = new StringBuffer();
        // 第二部分打印异常信息
        exceptionInfo.append("[EXCEPTION]" + LINE_SEPARATOR);

        if (thread != null) {
            exceptionInfo.append("Thread Name:");
            exceptionInfo.append(thread.getName());
            exceptionInfo.append(LINE_SEPARATOR);
        }

        // 脱敏后的异常信息
        String result = Log.getSensitiveExceptionMsg(throwable);
        // Extension信息
        String extInfo = getCrashExtInfo(throwable);

        // When the sensitivity-filtered message is non-null, only the class simple name, that
        // message and listener extensions are written; a null result switches to the raw message,
        // toString and full stack traces.
        if (result != null) {
            // 简单异常信息
            exceptionInfo.append("Name:");
            exceptionInfo.append(throwable.getClass().getSimpleName());
            exceptionInfo.append(LINE_SEPARATOR);
            exceptionInfo.append("Reason:");
            exceptionInfo.append(result);
            exceptionInfo.append(LINE_SEPARATOR);
            exceptionInfo.append("Extension Info:");
            exceptionInfo.append(extInfo);
        } else {
            // 完整异常信息及堆栈
            exceptionInfo.append("Name:");
            exceptionInfo.append(throwable.getMessage());
            exceptionInfo.append(LINE_SEPARATOR);
            exceptionInfo.append("Extension Info:");
            exceptionInfo.append(extInfo);
            exceptionInfo.append(LINE_SEPARATOR);
            exceptionInfo.append("Reason:");
            exceptionInfo.append(throwable.toString());
            exceptionInfo.append(LINE_SEPARATOR);
            exceptionInfo.append(getStackTraceInfo(throwable));
        }

        return exceptionInfo.toString();
    }

    /**
     * 获取运行时堆栈<br>
     *
     * @param ex 异常信息
     * @return 运行时堆栈信息
     */
    public final String getStackTraceInfo(Throwable ex) {
        StringBuffer sb = new StringBuffer();

        StackTraceElement[] stackTrace = ex.getStackTrace();

        // Frames are numbered from 0.
        if (stackTrace.length > 0) {
            Log.i("CrashExceptionHandler", "getStackTrace current StackTrace");
            for (int i = 0; i < stackTrace.length; ++i) {
                sb.append("Stack " + i + ":");
                sb.append(stackTrace[i].toString());
                sb.append(CrashHandler.LINE_SEPARATOR);
            }
        }

        // Walks getCause to the innermost cause; its frames are added as a second block, numbered
        // from 0 again, only when that cause is not ex itself.
        Throwable rootThrowable = ex;
        while (rootThrowable.getCause() != null) {
            rootThrowable = rootThrowable.getCause();
        }

        if (rootThrowable != ex) {
            stackTrace = rootThrowable.getStackTrace();
            if (stackTrace.length > 0) {
                Log.i("CrashExceptionHandler", "getStackTrace root StackTrace");
                for (int i = 0; i < stackTrace.length; ++i) {
                    sb.append("Stack " + i + ":");
                    sb.append(stackTrace[i].toString());
                    sb.append(CrashHandler.LINE_SEPARATOR);
                }
            }
        }

        return sb.toString();
    }

    /**
     * 安装异常保护，崩溃时生成报告并通知监听器
     *
     * @param context 上下文
     */
    public final void registerExceptionHandlers(Context context) {
        // Bandage exceptions are only logged, while uncaught ones produce a report and notify
        // listeners.
        ActivityProtect.install(context, new CrashProtectHandler() {
            @Override
            public void onBandageExceptionHappened(Throwable ex) {
                Log.e("ActivityProtect", "onBandageExceptionHappened :", ex);
            }

            @Override
            public void onUncaughtExceptionHappened(Thread thread, Throwable ex) {
                Log.e("ActivityProtect", "onUncaughtExceptionHappened :", ex);
                // Locks the anonymous handler object, so reports arriving through it are written
                // and dispatched one at a time.
                synchronized (this) {
                    String report = buildReport(thread, ex);
                    // buildReport returns the log file path, or an empty string when nothing was
                    // written, and CrashFileReader parses that file into the map handed to each
                    // listener.
                    LinkedHashMap<String, String> reuUUIDMap = CrashFileReader.getInstance().parseFile(report);
                    for (ICrashListener listener : listeners) {
                        // Each listener returning true triggers runReport, so two such listeners
                        // run it twice.
                        if (listener.onCrash(report, reuUUIDMap)) {
                            // 监听器返回true时上报
                            CrashReporter.getInstance().runReport();
                        }
                    }
                }
            }
        });
    }

    /**
     * 描述: 初始化，注册崩溃监听并捕获全局异常，将异常信息以文件形式保存在本地<br>
     *
     * @param config   崩溃配置
     * @param listener 崩溃回调，可为空，可以在crash的时候回调
     */
    public void startup(CrashConfig config, ICrashListener listener) {
        Log.i("CrashExceptionHandler", "startup config: " + config + ", listener: " + listener);

        // Fails fast because lifecycle registration and ActivityProtect installation both use the
        // application context.
        if (AppContext.getContext() == null) {
            throw new IllegalStateException("Please Call AppContext.init(application context) first!");
        }

        // The config is swapped before the initialized check, so a repeat call still replaces it
        // even though it installs nothing else.
        if (config != null) {
            this.config = config;
        }

        synchronized (CrashHandler.class) {
            // A repeat call does nothing. The first call chains this handler as the global default,
            // installs ActivityProtect and listeners, and sets initialized.
            if (initialized) {
                return;
            } else {
                // The previous default is saved before being replaced, so uncaughtException can
                // chain to it.
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(this);
                initialized = true;

                ActivityMonitor.registerLifecycleCallbacks(AppContext.getContext());

                // 注册崩溃监听器
                addCrashListener(listener);

                // 注册默认的崩溃监听器
                ICrashListener crashListener = CrashInfoBuilder.createCrashListener();
                addCrashListener(crashListener);

                registerExceptionHandlers(AppContext.getContext());
            }
        }
    }

    /**
     * 保存错误信息到文件中<br>
     *
     * @param exp 错误信息字符串
     * @return 返回文件名称<br>
     */
    public final String writeCrashLog(String exp) {
        Log.i("CrashExceptionHandler", "writeCrashLog");

        // Without a save path, or when the directory cannot be created, an empty name is returned
        // and nothing is written.
        if (StringUtils.isEmpty(config.getSavePath())) {
            Log.e("CrashExceptionHandler", "writeCrashLog savePath is empty!");
            return "";
        }

        File dir = new File(config.getSavePath());
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w("CrashExceptionHandler", "writeCrashLog mkdirs failed!");
            return "";
        }

        // 清理旧的日志文件
        clearCacheFile(dir);

        // Pruning runs before the new name is made, so the count check sees only existing logs.
        String fileName = createCrashLogFileName();

        File file = new File(fileName);

        FileOutputStream fos = null;
        OutputStreamWriter ows = null;
        PrintWriter pw = null;

        try {
            fos = new FileOutputStream(file);
            // Explicit UTF-8 makes the file content independent of the platform default charset.
            ows = new OutputStreamWriter(fos, "UTF-8");
            pw = new PrintWriter(ows);
            // 将缓存在内存中的文件信息写入到磁盘中
            pw.print(exp);
            pw.flush();
        } catch (FileNotFoundException | UnsupportedEncodingException e) {
            if (e instanceof FileNotFoundException) {
                Log.e("CrashExceptionHandler", "save file error,file invalid!");
            } else {
                Log.e("CrashExceptionHandler", "save file error\uff0cUnsupportedEncodingException.");
            }
        } finally {
            // 关闭相关资源
            CloseUtils.close(pw);
            // Closed in the finally block, outer writer first, so the streams are released on both
            // the success and failure paths.
            CloseUtils.close(ows);
            CloseUtils.close(fos);
        }
        return fileName;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashExceptionHandler", "uncaughtException!");

        // The report is written before delegating because the default handler typically ends the
        // process.
        buildReport(thread, throwable);

        // 交给原有的默认处理器继续处理
        Thread.UncaughtExceptionHandler handler = this.defaultHandler;
        // Without a previous handler, processing stops after the report is written.
        if (handler != null) {
            handler.uncaughtException(thread, throwable);
        }
    }
}
