// Stand-in for the PE player's HTTP download monitor callback.
package com.huawei.PEPlayerInterface;

public interface OnPEPlayerHttpMonitorListener {
    void onPEPlayerHttpMonitor(PEHttpDownInfo info);
}
