package com.huawei.hvi.ability.util.invokestat;

/**
 * Config for interface invoking report.
 *
 */
public class InvokeStatConfig {

    /**
     * Interface able to be reported.
     */
    public static final int TYPE_INTERFACE = 1;

    /**
     * Default count time duration. (30min)
     */
    private static final long DEFAULT_COUNT_DURING = 1800000L;

    /**
     * Default count limit.
     */
    private static final int DEFAULT_COUNT_LIMIT = 900;

    /**
     * Default direct report time duration. (3min)
     */
    private static final long DEFALUT_DIRECT_REPORT_DURING = 180000L;

    /**
     * Default direct report count.
     */
    private static final int DEFAULT_DIRECT_REPORT_COUNT = 3;

    /**
     * Default max call stack length
     */
    private static final int DEFAULT_MAX_STACK_TRACE_LENGTH = 150 * 1024;

    /**
     * Time duration of calls allowed.
     */
    private long countDuring;

    /**
     * Max count of calls allowed.
     */
    private int countLimit;

    /**
     * Time duration of direct report allowed.
     */
    private long directReportDuring;

    /**
     * max direct report counts.
     */
    private int directReportCount;

    /**
     * max call stack length.
     */
    private int maxStackTraceLength;

    private InvokeStatConfig() {
    }

    /**
     * build InvokeStatConfig.
     * @return InvokeStatConfig.
     */
    public static InvokeStatConfig build() {
        // The defaults give 900 calls per 30 minutes, and after a report up to 3 further direct
        // reports within 3 minutes.
        InvokeStatConfig config = new InvokeStatConfig();
        config.countDuring = DEFAULT_COUNT_DURING;
        config.countLimit = DEFAULT_COUNT_LIMIT;
        config.directReportDuring = DEFALUT_DIRECT_REPORT_DURING;
        config.directReportCount = DEFAULT_DIRECT_REPORT_COUNT;
        config.maxStackTraceLength = DEFAULT_MAX_STACK_TRACE_LENGTH;
        return config;
    }

    public long getCountDuring() {
        return countDuring;
    }

    public void setCountDuring(long countDuring) {
        this.countDuring = countDuring;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public long getDirectReportDuring() {
        return directReportDuring;
    }

    public void setDirectReportDuring(long directReportDuring) {
        this.directReportDuring = directReportDuring;
    }

    public int getDirectReportCount() {
        return directReportCount;
    }

    public void setDirectReportCount(int directReportCount) {
        this.directReportCount = directReportCount;
    }

    public int getMaxStackTraceLength() {
        return maxStackTraceLength;
    }

    public void setMaxStackTraceLength(int maxStackTraceLength) {
        this.maxStackTraceLength = maxStackTraceLength;
    }

    /**
     * Only the duration and the limit are printed. This string is the prefix of every report.
     */
    @Override
    public String toString() {
        return "Config{during:" + countDuring + ",limit:" + countLimit + "}";
    }
}
