// Stand-in for the EMUI framework's hall sensor state: the state value a hall callback receives.
package com.huawei.android.cover;

public class HallStateEx {
    public int state;
}
