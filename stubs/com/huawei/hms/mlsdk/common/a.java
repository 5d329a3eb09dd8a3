// Stand-in for the ML kit's zoom event (field a: the zoom level asked for).
package com.huawei.hms.mlsdk.common;

import com.huawei.hms.mlsdk.common.internal.client.event.MonitorEvent;

public class a extends MonitorEvent {
    public final int a;

    public a(int zoom) {
        this.a = zoom;
    }
}
