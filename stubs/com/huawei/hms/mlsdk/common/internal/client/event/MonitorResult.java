// Stand-in for the ML kit's answer to an analyzer event (success, or failure with a reason).
package com.huawei.hms.mlsdk.common.internal.client.event;

public final class MonitorResult {
    private final boolean success;
    private final String reason;

    private MonitorResult(boolean success, String reason) {
        this.success = success;
        this.reason = reason;
    }

    public static MonitorResult ofSuccessResult() {
        return new MonitorResult(true, null);
    }

    public static MonitorResult ofFailureResult(String reason) {
        return new MonitorResult(false, reason);
    }
}
