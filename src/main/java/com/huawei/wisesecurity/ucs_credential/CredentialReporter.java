/*
 * Sends report events through one HaReporter that all instances share, created lazily on the first
 * event and reused after that.
 */
package com.huawei.wisesecurity.ucs_credential;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.HaReporter;
import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;
import com.huawei.wisesecurity.ucs.common.report.BaseReporter;
import com.huawei.wisesecurity.ucs.common.report.ReportOption;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

/**
 * <p>CredentialReporter</p>
 */
public class CredentialReporter extends BaseReporter implements HACapability {

    /**
     * Static and shared. It stays null if getInstance returns null, and creation is retried on the
     * next event.
     */
    public static HaReporter haReporter;

    /**
     * The reporter name comes from the config, and the option is passed to the base class
     * unchanged.
     */
    public CredentialReporter(CredentialConfig ctx, ReportOption option) {
        super(ctx.getReporterName(), option);
    }

    @Override
    public String getReporterTag() {
        return "UCS_CREDENTIAL";
    }

    @Override
    public String getLogTag() {
        return "Credential";
    }

    /**
     * 事件上报
     */
    @Override
    public void onEvent(Context context, String extra, ReportMsgBuilder reportBuilder) {
        // Locking on the class object serialises creation and use of the shared reporter across
        // all instances and threads.
        synchronized (CredentialReporter.class) {
            if (haReporter == null) {
                haReporter = getInstance(context, "UCS_CREDENTIAL", "Credential");
            }
            // If creation failed, the event is dropped without any error.
            if (haReporter != null) {
                setOobeCheck(haReporter);
                haReporter.onEvent(context, reportBuilder);
            }
        }
    }
}
