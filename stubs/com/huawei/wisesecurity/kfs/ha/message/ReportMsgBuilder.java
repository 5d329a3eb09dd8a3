// Stand-in for the KFS analytics message: an event with an id.
package com.huawei.wisesecurity.kfs.ha.message;

public interface ReportMsgBuilder {
    String getEventId();
}
