// Stand-in for the PE player's video detection callback (for example human outlines).
package com.huawei.PEPlayerInterface;

public interface OnVideoDetectListener {
    void videoDetectNotify(int type, Object detectInfo);
}
