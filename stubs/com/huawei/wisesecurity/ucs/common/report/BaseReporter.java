// Stand-in for the UCS reporter base: hands out analytics reporters that record nothing.
package com.huawei.wisesecurity.ucs.common.report;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.HaReporter;

public abstract class BaseReporter {
    protected BaseReporter(String reporterName, ReportOption option) {
    }

    public abstract String getReporterTag();

    public abstract String getLogTag();

    protected HaReporter getInstance(Context context, String reporterTag, String logTag) {
        return new HaReporter(logTag);
    }

    /**
     * Reporting is off here, so there is no first-use consent to check before reporting.
     */
    protected void setOobeCheck(HaReporter haReporter) {
    }
}
