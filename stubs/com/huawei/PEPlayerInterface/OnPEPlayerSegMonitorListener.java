// Stand-in for the PE player's segment download monitor callback.
package com.huawei.PEPlayerInterface;

public interface OnPEPlayerSegMonitorListener {
    void onPEPlayerSegMonitor(PESegDownInfo info);
}
