/*
 * Writes a snapshot of every live thread, with id, name, group and optionally its stack, to the
 * monitor log, either once through printThreads or repeatedly through startPeriodMonitor. Both
 * methods are static synchronized, so a periodic print and a one-off print never interleave their
 * lines.
 */
package com.huawei.hvi.ability.util.monitor.exception;

import com.huawei.hvi.ability.component.log.ILog;
import com.huawei.hvi.ability.util.monitor.MonitorLogFactory;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * execute print task
 */
public class ThreadsPrinter {
    private static final String TAG = "ThreadsPrinter";

    /**
     * Created when the class is initialized, so first use of ThreadsPrinter sets up the MonitorLog
     * logger.
     */
    private static ILog log = MonitorLogFactory.get("Threads-log");

    private static ExecutorService periodPrintService;

    private static int count = 0;

    /**
     * start period monitor
     *
     * @param printThreadStack printThreadStack
     * @param period           period
     */
    public static synchronized void startPeriodMonitor(final boolean printThreadStack, final long period) {
        // Only the first call starts printing; later calls with another period or flag are ignored
        // because the service stays non-null.
        if (periodPrintService == null) {
            periodPrintService = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "periodPrintService#" + count++);
                }
            });

            // The task only creates a daemon Timer and returns; the Timer's own thread prints at
            // once and then every period ms. A period of zero or less makes scheduleAtFixedRate
            // throw inside the task, so the error lands in the Future rather than reaching the
            // caller.
            Future<?> task = periodPrintService.submit(new Runnable() {
                @Override
                public void run() {
                    Timer timer = new Timer(true);
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            printThreads(printThreadStack);
                        }
                    }, 0, period);
                }
            });

            log.info(TAG, "startPeriodMonitor: " + task);
        }
    }

    /**
     * print threads
     *
     * @param printThreadStack printThreadStack
     */
    public static synchronized void printThreads(boolean printThreadStack) {
        // Only the keys are used; stacks are read again per thread below, so they may differ from
        // this snapshot.
        Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
        log.info(TAG, "---- print thread start " + threadSet.size() + "---- " + "\n");
        for (Thread thread : threadSet) {
            if (thread == null) {
                continue;
            }

            ThreadGroup group = thread.getThreadGroup();
            StringBuilder stackBuilder = null;

            if (printThreadStack) {
                stackBuilder = new StringBuilder("Stack: \n");
                StackTraceElement[] stackTraceElements = thread.getStackTrace();
                if (stackTraceElements != null) {
                    for (StackTraceElement traceElement : stackTraceElements) {
                        if (traceElement != null) {
                            stackBuilder.append(traceElement);
                            stackBuilder.append("\n");
                        }
                    }
                }
            }

            // getThreadGroup gives null for a thread that has ended, which prints as null.
            log.info(TAG,
                    "\t" + thread.getId() + " ThreadName: " + thread.getName() + " ,Group: " +
                            (group == null ? null : group.getName()) +
                            (stackBuilder == null ? "" : (", " + stackBuilder)) + "\n");
        }
        log.info(TAG, "---- print thread end ---- \n");
    }
}
