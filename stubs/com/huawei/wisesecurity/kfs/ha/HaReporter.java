// Stand-in for the KFS analytics reporter: reporting is off here, so events are recorded nowhere and sent nowhere.
package com.huawei.wisesecurity.kfs.ha;

import android.content.Context;
import android.util.Log;

import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;

public class HaReporter {
    private final String logTag;

    public HaReporter(String logTag) {
        this.logTag = logTag;
    }

    public void onEvent(Context context, ReportMsgBuilder builder) {
        if (builder != null) {
            Log.d(logTag, "analytics off, dropped event " + builder.getEventId());
        }
    }
}
