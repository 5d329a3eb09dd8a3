package com.huawei.hvi.ability.util.invokestat;

/**
 * Record the direct report information.
 * For example, 180s/3 times, if there is a request comes in the next 180s and has been reported
 * fewer than 3 times in this 180s, this request should be direct reported.
 *
 */
public class DirectReportInfo {
    /**
     * The time the first direct report happen
     */
    private long firstReportTime;

    /**
     * The number of direct reports
     */
    private int reportedNumber;

    /**
     * stat config
     * */
    private InvokeStatConfig config;

    /**
     * Holds the elapsed-realtime value of the invocation that triggered the threshold report; the
     * direct report window is measured from it.
     */
    public long getFirstReportTime() {
        return firstReportTime;
    }

    public void setFirstReportTime(long firstReportTime) {
        this.firstReportTime = firstReportTime;
    }

    /**
     * Counts direct reports made since that trigger; it starts at 0 and stops growing once it
     * reaches the config's direct report count.
     */
    public int getReportedNumber() {
        return reportedNumber;
    }

    public void setReportedNumber(int reportedNumber) {
        this.reportedNumber = reportedNumber;
    }

    public InvokeStatConfig getConfig() {
        return config;
    }

    public void setConfig(InvokeStatConfig config) {
        this.config = config;
    }
}
