// Stand-in for the KFS analytics message base: collects fields in insertion order.
package com.huawei.wisesecurity.kfs.ha.message;

import java.util.LinkedHashMap;

public abstract class BaseReportMsgBuilder implements ReportMsgBuilder {
    protected final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
}
