/*
 * Writes crash reports for uncaught Java exceptions and for main-thread stalls (ANRs) through
 * DmpBase.nativeWriteCrashLog. The constructor captures process, app and device details once,
 * along with the previously installed default handler and the main thread. Every report starts
 * with the same [DEVICE], [MEMORY] and [APPLICATION] sections and then adds an [EXCEPTION]
 * section. The ANR watchdog has two halves. monitorThread posts a message to the main looper every
 * second, and handler records the uptime when the main thread processes it, so a stale feed means
 * the main thread has stopped handling messages. startAnrMonitor must be called to begin watching.
 */
package com.huawei.dmpbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hvi.foundation.utils.SystemPropertiesInvoke;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * UncaughtExceptionHandler
 * 
 * 
 */
public class DmpExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "DmpBase";

    // 应用停止响应多久后记录Crash日志(ms)
    private static final long WATCHDOG_TIMEOUT = 6000;

    /**
     * Line labels used by getMemoryInfo for the [MEMORY] section.
     */
    private static final String MEM_INFO_OS_TOTAL = "OS Total:";

    private static final String MEM_INFO_OS_FREE = "OS Free:";

    private static final String MEM_INFO_APP_RES = "App Resident:";

    private static final String MEM_INFO_APP_VIR = "App Virtual:";

    // 以前的异常处理器
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    // 应用的主线程，或APP线程
    private Thread mainThread = null;

    // 应用启动的进程命令和参数
    private String cmdLine;

    // 应用名
    private String appName;

    // 应用版本
    private String appVer;

    // 设备品牌
    private String brand;

    // 系统版本
    private String osVer;

    // 设备背板
    private String board;

    // 设备机型
    private String model;

    // 设备版本
    private String revision;

    // 上次Feed Watchdog的时间
    private AtomicLong lastFeed = new AtomicLong(0);

    /**
     * 在主线程中刷新Feed Watchdog时间的handler
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // This runs on the main thread, so lastFeed only advances while the main looper is
            // free to process messages.
            lastFeed.set(DmpBase.getUpTime());
        }
    };

    /**
     * 通过判断{@link #handler}刷新时间间隔来判断是否发生ANR
     */
    private final Thread monitorThread = new Thread() {
        @Override
        public void run() {
            // hbTime is the uptime of the previous heartbeat. lastAnrFeed remembers the feed time
            // already reported, so one stall produces one report.
            long hbTime = 0;
            long lastAnrFeed = 0;
            while (true) {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    DmpLog.eLogcat(TAG, "InterruptedException: " + e.getMessage());
                    // Interruption ends the monitor permanently, because a finished Thread cannot
                    // be started again.
                    break;
                }
                long upTime = DmpBase.getUpTime();
                long feedTime = lastFeed.get();
                // A report needs four things: a feed has happened at all; this tick came within
                // WATCHDOG_TIMEOUT of the last heartbeat, so the monitor itself was not suspended,
                // which would make any feed look stale; the feed is older than the timeout; and it
                // has not been reported yet. Example: with the feed at 10000, hbTime 15500 and
                // upTime 16500, the check fires with 6500 ms.
                if (feedTime > 0 && upTime < (hbTime + WATCHDOG_TIMEOUT) && upTime > (feedTime + WATCHDOG_TIMEOUT)
                        && lastAnrFeed != feedTime) {
                    DmpLog.eLogcat(TAG, "ANR detected!");
                    anrException(upTime - feedTime);
                    lastAnrFeed = feedTime;
                }
                // The heartbeat is posted after the check, so a responsive main thread refreshes
                // lastFeed about once a second.
                handler.sendEmptyMessage(0);
                // The heartbeat time is taken after posting, just before the next sleep.
                hbTime = DmpBase.getUpTime();
            }
        }
    };

    /**
     * DmpExceptionHandler
     * 
     * @param context
     *            Context
     */
    // CHECKSTYLE:OFF
    public DmpExceptionHandler(Context context) {
        // 获取进程的命令行名称
        this.cmdLine = DmpBase.getCurProcessName(context);

        // 应用Package名
        String packageName = context.getPackageName();

        // A missing PackageManager is routed into the same catch as an unknown package. appName
        // and appVer then stay null, and reports print "null" for them.
        PackageManager packageManager = context.getPackageManager();
        try {
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

                // 应用显示名
                this.appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
                // 当前安装的版本名
                this.appVer = packageInfo.versionName;
            } else {
                // PackageManager为空时按未找到处理
                throw new PackageManager.NameNotFoundException("PackageManager is null.");
            }
        } catch (PackageManager.NameNotFoundException e) {
            DmpLog.eLogcat(TAG, "NameNotFoundException: " + e.getMessage());
        }

        // 发生异常Handler
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // 设备品牌
        this.brand = Build.BRAND;

        // 设备机型
        this.model = Build.MODEL;

        // 设备背板
        this.board = Build.BOARD;

        // 设备版本
        this.revision = getIncremental();

        // 系统版本
        this.osVer = Build.VERSION.RELEASE;

        // APP线程,或主线程
        mainThread = context.getMainLooper().getThread();
    }

    // CHECKSTYLE:ON

    /**
     * 启动ANR监视线程
     * 
     */
    public void startAnrMonitor() {
        // Thread.start may be called only once; a second call throws IllegalThreadStateException.
        monitorThread.start();
    }

    /**
     * ANR异常处理
     * 
     * @param anrTime
     *            ANR时间
     */
    public void anrException(long anrTime) {
        // Called from monitorThread. anrTime is how long, in ms, the main thread has gone without
        // feeding the watchdog.
        long upTime = DmpBase.getUpTime();

        StringBuffer exceptionSb = new StringBuffer();

        // [DEVICE]
        exceptionSb.append(getDeviceInfo(upTime));

        // [MEMORY]
        exceptionSb.append(getMemoryInfo());

        // [APPLICATION]
        exceptionSb.append(getApplicationInfo(upTime));

        // An ANR has no exception object, so this section uses the fixed name EXC_ANR and a
        // computed reason.
        exceptionSb.append("[EXCEPTION]" + System.lineSeparator());
        exceptionSb.append("Thread:");
        // This line shows the process id, labelled as main, not a thread id.
        exceptionSb.append(android.os.Process.myPid());
        exceptionSb.append(" (main)" + System.lineSeparator());
        exceptionSb.append("Name:EXC_ANR" + System.lineSeparator());
        // Dividing by 1000.0 keeps the fraction: an anrTime of 6500 prints 6.5 seconds.
        exceptionSb.append("Reason:The application hasn't respond to system events for "
                + (anrTime / 1000.0) + " seconds." + System.lineSeparator());
        if (mainThread != null) {
            // The main thread's stack is sampled from the monitor thread while the main thread is
            // stuck, so it shows where it is blocked.
            StackTraceElement[] stackList = mainThread.getStackTrace();
            for (int i = 0; i < stackList.length; i++) {
                exceptionSb.append("Stack " + i + ":");
                exceptionSb.append(stackList[i].toString());
                exceptionSb.append(System.lineSeparator());
            }
            exceptionSb.append(System.lineSeparator());
        }

        DmpBase.nativeWriteCrashLog(exceptionSb.toString());
    }

    /**
     * 未截获到的异常处理
     * 
     * @param thread
     *            Thread
     * @param ex
     *            Throwable
     */
    // CHECKSTYLE:OFF
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The try/finally passes the exception to the previous handler whenever one was captured,
        // even if building or writing the report throws.
        try {
            long upTime = DmpBase.getUpTime();

            // CHECKSTYLE:ON
            StringBuffer exceptionSb = new StringBuffer();

            // [DEVICE]
            exceptionSb.append(getDeviceInfo(upTime));

            // [MEMORY]
            exceptionSb.append(getMemoryInfo());

            // [APPLICATION]
            exceptionSb.append(getApplicationInfo(upTime));

            exceptionSb.append("[EXCEPTION]" + System.lineSeparator());
            exceptionSb.append("Thread ID:");
            exceptionSb.append(thread.getId());
            exceptionSb.append(System.lineSeparator());

            exceptionSb.append("Thread Name:");
            exceptionSb.append(thread.getName());
            exceptionSb.append(System.lineSeparator());

            // Java异常信息
            String message = ex.getMessage();
            // Name is written only when the exception has a message. Reason always carries the
            // class name through toString.
            if (message != null) {
                exceptionSb.append("Name:");
                exceptionSb.append(message);
                exceptionSb.append(System.lineSeparator());
            }

            // Java异常原因
            exceptionSb.append("Reason:");
            exceptionSb.append(ex.toString());
            exceptionSb.append(System.lineSeparator());

            // Java异常堆栈
            StackTraceElement[] stackList = ex.getStackTrace();
            if (stackList != null && stackList.length > 0) {
                for (int i = 0; i < stackList.length; i++) {
                    exceptionSb.append("Stack " + i + ":");
                    exceptionSb.append(stackList[i].toString());
                    exceptionSb.append(System.lineSeparator());
                }
            }

            // 从Throwable到抛出异常的原生Throwable
            Throwable rootCause = ex;
            // Only the innermost cause is printed; causes between ex and the root are left out.
            while (rootCause.getCause() != null) {
                rootCause = rootCause.getCause();
            }

            // 如果原生Throwable存在，打出抛出异常的堆栈
            if (rootCause != ex) {
                // The Caused by block appears only when the root differs from ex and has stack
                // frames.
                StackTraceElement[] causeStackList = rootCause.getStackTrace();
                if (causeStackList != null && causeStackList.length > 0) {
                    exceptionSb.append("Caused by:");
                    exceptionSb.append(rootCause.toString());
                    exceptionSb.append(System.lineSeparator());
                    for (int j = 0; j < causeStackList.length; j++) {
                        exceptionSb.append("Stack " + j + ":");
                        exceptionSb.append(causeStackList[j].toString());
                        exceptionSb.append(System.lineSeparator());
                    }
                }
            }
            DmpBase.nativeWriteCrashLog(exceptionSb.toString());
        } finally {
            // 调用原Handler来做最后的处理
            if (defaultHandler != null) {
                DmpLog.iLogcat("DmpCrashReporter", "End of crash reporting. System default handler will do the rest work.");
                // When no previous handler was installed, the report is the only action taken.
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    /**
     * Combines the values captured in the constructor with live ones: CPU usage history from
     * native code and the wall-clock time in a Locale.US format.
     */
    private String getDeviceInfo(long upTime) {
        String deviceInfo = "[DEVICE]" + System.lineSeparator();
        deviceInfo += "Brand:" + brand + System.lineSeparator();
        deviceInfo += "Model:" + model + System.lineSeparator();
        deviceInfo += "Board:" + board + System.lineSeparator();
        deviceInfo += "Revision:" + revision + System.lineSeparator();
        deviceInfo += "Android Version:" + osVer + System.lineSeparator();
        deviceInfo += "CPU Usage:" + DmpBase.nativeGetCpuUsageHistory() + System.lineSeparator();
        deviceInfo += "System Time:"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Calendar.getInstance().getTime()) + System.lineSeparator();
        // Milliseconds become seconds and millis without zero padding, so 65007 ms prints 65.7,
        // not 65.007.
        deviceInfo += "Boot Up Seconds:" + upTime / 1000 + "." + upTime % 1000 + System.lineSeparator();
        deviceInfo += System.lineSeparator();
        return deviceInfo;
    }

    private String getApplicationInfo(long upTime) {
        StringBuilder appInfo = new StringBuilder();
        appInfo.append("[APPLICATION]" + System.lineSeparator());
        appInfo.append("Cmd Line:");
        appInfo.append(cmdLine);
        appInfo.append(System.lineSeparator());
        appInfo.append("App Name:");
        appInfo.append(appName);
        appInfo.append(System.lineSeparator());
        appInfo.append("App Version:");
        appInfo.append(appVer);
        appInfo.append(System.lineSeparator());

        // Running time is measured from DmpBase.getInitialTime on the same uptime clock and
        // printed with the same unpadded split.
        long timeSinceStart = upTime - DmpBase.getInitialTime();
        appInfo.append("Running Seconds:");
        appInfo.append(timeSinceStart / 1000);
        appInfo.append(".");
        appInfo.append(timeSinceStart % 1000);
        appInfo.append(System.lineSeparator());

        String verStr = DmpBase.nativeGetDmpBaseVer();
        // The version line is left out when the native call returns null.
        if (verStr != null) {
            appInfo.append("DMP Base Version:");
            appInfo.append(verStr);
            appInfo.append(System.lineSeparator());
        }
        appInfo.append(System.lineSeparator());
        return appInfo.toString();
    }

    private String getMemoryInfo() {
        // 设备信息
        String memoryInfo = "[MEMORY]" + System.lineSeparator();
        int osTotalMem = DmpBase.getTotalMemory();
        int osFreeMem = DmpBase.getFreeMemory();
        int appRes = DmpBase.getAppResidentMemory();
        int appVir = DmpBase.getAppVirtualMemory();
        // Shifting right by 10 divides by 1024 and rounds down before the MB suffix: 3145727
        // prints 3071MB.
        memoryInfo += MEM_INFO_OS_TOTAL + (osTotalMem >> 10) + "MB" + System.lineSeparator();
        memoryInfo += MEM_INFO_OS_FREE + (osFreeMem >> 10) + "MB" + System.lineSeparator();
        memoryInfo += MEM_INFO_APP_RES + (appRes >> 10) + "MB" + System.lineSeparator();
        memoryInfo += MEM_INFO_APP_VIR + (appVir >> 10) + "MB" + System.lineSeparator();
        memoryInfo += System.lineSeparator();
        return memoryInfo;
    }

    private String getIncremental() {
        // The vendor incremental build property is preferred. When it is empty, the standard
        // incremental property is used, with an empty string as the final fallback.
        String incremental = SystemPropertiesInvoke.getString("ro.huawei.build.version.incremental", "");
        if (TextUtils.isEmpty(incremental)) {
            incremental = SystemPropertiesInvoke.getString("ro.build.version.incremental", "");
        }
        return incremental;
    }
}
