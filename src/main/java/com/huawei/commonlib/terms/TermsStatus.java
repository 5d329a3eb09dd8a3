/*
 * Process-wide flag for a failed terms query, held in one eagerly created instance. The field is
 * volatile, so a write from the query task's thread is seen by other threads.
 */
package com.huawei.commonlib.terms;

/**
 * The state of the last terms query of this process: whether it failed (QueryTermsTask records a failed query and
 * goes on to the main flow).
 */
public final class TermsStatus {
    private static final TermsStatus INSTANCE = new TermsStatus();

    private volatile boolean queryFailed;

    public static TermsStatus getInstance() {
        return INSTANCE;
    }

    public void setQueryFailed(boolean failed) {
        queryFailed = failed;
    }
}
