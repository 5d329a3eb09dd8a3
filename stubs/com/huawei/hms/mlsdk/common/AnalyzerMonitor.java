// Stand-in for the ML kit's monitor of analyzer events.
package com.huawei.hms.mlsdk.common;

import com.huawei.hms.mlsdk.common.internal.client.event.MonitorEvent;
import com.huawei.hms.mlsdk.common.internal.client.event.MonitorResult;

public interface AnalyzerMonitor {
    MonitorResult receive(MonitorEvent monitorEvent);
}
