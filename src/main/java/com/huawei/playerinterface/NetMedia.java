package com.huawei.playerinterface;

/**
 * Streaming formats. The constants carry no data beyond their names.
 */
public enum NetMedia {
    //HLS
    HLS,
    //DASH
    DASH
}
