// Stand-in for the PE player's event callback: plain events and events with data.
package com.huawei.PEPlayerInterface;

public interface OnPEPlayerEventListener {
    void onPEPlayerEvent(int event);

    void onPEPlayerEvent(int event, int extCode, String data);
}
