// Stand-in for the UCS credential analytics capability: something that reports events.
package com.huawei.wisesecurity.ucs.credential.outer;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;

public interface HACapability {
    void onEvent(Context context, String extra, ReportMsgBuilder reportBuilder);
}
