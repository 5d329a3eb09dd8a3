// Stand-in for the ML kit's analyzer event base.
package com.huawei.hms.mlsdk.common.internal.client.event;

public class MonitorEvent {
}
