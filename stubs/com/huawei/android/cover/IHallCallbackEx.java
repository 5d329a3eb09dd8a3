// Stand-in for the EMUI framework's hall sensor callback: no hall sensor exists here, so it is never called.
package com.huawei.android.cover;

public abstract class IHallCallbackEx {
    public abstract void onStateChange(HallStateEx hallState);
}
