/*
 * Counts calls to one invoker against several sliding time windows and hands a truncated stack
 * trace to a listener when any window goes over its limit. The constructor sorts the configs by
 * window length and gives each its own list of call timestamps at the same index. Each call first
 * checks whether a recent trigger still allows direct reports; if so it reports at once without
 * counting. Otherwise it trims and appends timestamps window by window, and the first window over
 * its limit is cleared, opens a direct-report period and reports. All state changes run under one
 * lock.
 */
package com.huawei.hvi.ability.util.invokestat;

import android.os.SystemClock;
import android.util.Log;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Interface calling statistics
 *
 */
public class InvokeStatistician {
    private static final String TAG = "InvokeStatistician";

    /**
     * Static, so every instance shares this one lock even though each holds its own lists and
     * direct-report state.
     */
    private static final Object LOCK = new Object();

    /**
     * Record all invoke time.
     */
    private List<List<Long>> allInvokeTimeList = new ArrayList<>();

    /**
     * List of call configuration collections.
     */
    private List<InvokeStatConfig> invokeCountConfigList;

    /**
     * Time span in seconds of the calls that triggered the last report.
     */
    private int triggerReportTime;

    /**
     * Direct report information.
     */
    private DirectReportInfo directReportInfo;

    /**
     * The passed list is sorted in place, so the caller's list is reordered too; the sort must
     * come first because allInvokeTimeList index i belongs to config i after sorting, with the
     * shortest window checked first.
     */
    public InvokeStatistician(List<InvokeStatConfig> invokeCountConfigList) {
        this.invokeCountConfigList = invokeCountConfigList;
        Collections.sort(this.invokeCountConfigList, new InvokeConfigComparator());
        for (int i = 0; i < this.invokeCountConfigList.size(); i++) {
            allInvokeTimeList.add(new LinkedList<Long>());
        }
    }

    /**
     * Add request record.
     *
     * @param invokerName The interface name
     * @param listener Listener
     */
    public void addInvokeRecord(String invokerName, InvokeStatListener listener) {
        if (StringUtils.isEmpty(invokerName)) {
            Logger.i(TAG, "add Request Record, interface name is empty, ingore.");
            return;
        }

        // A boot-relative clock, so windows are not moved by changes to the wall clock.
        long invokeTime = SystemClock.elapsedRealtime();

        synchronized (LOCK) {
            // Direct report check first.
            if (isDirectReport(invokeTime)) {
                InvokeStatConfig config = directReportInfo.getConfig();
                String callReportInfo = getReportInfo(config);
                if (listener != null) {
                    listener.reportInvokeStackTrace(invokerName, callReportInfo);
                }
                return;
            }

            for (int i = 0; i < invokeCountConfigList.size(); i++) {
                List<Long> invokeTimeList = allInvokeTimeList.get(i);
                InvokeStatConfig invokeCountConfig = invokeCountConfigList.get(i);

                // Drops timestamps strictly older than the window: with a 1800000 ms window and
                // the oldest at 0, a call at 1800000 keeps it and a call at 1800001 drops it.
                while (invokeTimeList.size() > 0 &&
                        invokeTime - invokeTimeList.get(0) > invokeCountConfig.getCountDuring()) {
                    invokeTimeList.remove(0);
                }
                // Add this call time.
                invokeTimeList.add(invokeTime);
                // Fires only above the limit, so with defaults the 901st call within 30 minutes
                // triggers; triggerReportTime is whole seconds, e.g. oldest at 0 and now 125400 ms
                // gives 125.
                if (invokeTimeList.size() > invokeCountConfig.getCountLimit()) {
                    triggerReportTime = (int) ((invokeTime - invokeTimeList.get(0)) / 1000);
                    // Report stack
                    invokeTimeList.clear();

                    // With defaults the next 3 calls within 180000 ms of this one are reported
                    // directly.
                    directReportInfo = new DirectReportInfo();
                    directReportInfo.setReportedNumber(0);
                    directReportInfo.setFirstReportTime(invokeTime);
                    directReportInfo.setConfig(invokeCountConfig);

                    String callReportInfo = getReportInfo(invokeCountConfig);
                    if (listener != null) {
                        listener.reportInvokeStackTrace(invokerName, callReportInfo);
                    }
                    // Stops at the first triggering window, so longer windows do not record this
                    // call.
                    break;
                }
            }
        }
    }

    /**
     * According to the direct report info, to confirm is this time invoke could be direct report.
     *
     * @param invokeTime invokeTime
     * @return false if never reported before, the direct report duration has passed or the report limit is reached.
     */
    private boolean isDirectReport(long invokeTime) {
        // Clears the info once the period has passed or the count is used up: first report at 0,
        // calls at 1000, 2000 and 3000 report, and the call at 4000 sees reportedNumber 3 and
        // falls back to counting.
        if (directReportInfo != null) {
            long firstReportTIme = directReportInfo.getFirstReportTime();
            int reportedNumber = directReportInfo.getReportedNumber();
            InvokeStatConfig config = directReportInfo.getConfig();
            if (invokeTime - firstReportTIme < config.getDirectReportDuring() &&
                    reportedNumber < config.getDirectReportCount()) {
                directReportInfo.setReportedNumber(reportedNumber + 1);
                return true;
            } else {
                directReportInfo = null;
            }
        }
        return false;
    }

    /**
     * Comparator for call configuration collections.
     */
    private static class InvokeConfigComparator implements Comparator<InvokeStatConfig>, Serializable {
        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 4160958594018907936L;

        @Override
        public int compare(InvokeStatConfig invokeCountConfig1,
                           InvokeStatConfig invokeCountConfig2) {
            // Ascending by countDuring, so shorter windows come first.
            return Long.compare(invokeCountConfig1.getCountDuring(), invokeCountConfig2.getCountDuring());
        }
    }

    /**
     * Get report info
     *
     * @param config config
     */
    private String getReportInfo(InvokeStatConfig config) {
        // The Throwable is made here, so the trace starts with this method and addInvokeRecord
        // before the caller's frames; in direct reports triggerReportTime still holds the value
        // from the last trigger.
        String callReportInfo = Log.getStackTraceString(new Throwable());

        int length = config.getMaxStackTraceLength();
        String tempReportInfo = config + ",time:" + triggerReportTime + ",stackTrace:" + callReportInfo;

        // The cap counts the whole string, config prefix included, so the result is at most
        // maxStackTraceLength characters.
        if (tempReportInfo.length() > length) {
            tempReportInfo = tempReportInfo.substring(0, length);
        }

        return tempReportInfo;
    }
}
