/*
 * Declares one method, getZoomFromPref, which returns an int zoom value.
 */
package com.huawei.mirror.util;

public interface ZoomFromPref {
    int getZoomFromPref();
}
