// Stand-in for the native streaming proxy's event callback into the player.
package com.huawei.so;

public interface PlayerProxyListener {
    void onProxyCallBack(int eventCode);
}
