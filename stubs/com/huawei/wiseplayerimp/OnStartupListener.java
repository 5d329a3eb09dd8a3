// Stand-in for the WisePlayer engine's start-up result callback.
package com.huawei.wiseplayerimp;

public interface OnStartupListener {
    void onResult(int result, String message, int extra);
}
