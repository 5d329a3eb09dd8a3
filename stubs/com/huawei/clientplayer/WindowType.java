// Stand-in for the DMP player's overlay window kinds.
package com.huawei.clientplayer;

public enum WindowType {
    SUBTITLE,
    FINGER_PRINT
}
