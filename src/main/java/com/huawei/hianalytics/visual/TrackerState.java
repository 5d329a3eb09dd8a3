/*
 * Lazily creates one shared holder of an integer state that starts at -1.
 */
package com.huawei.hianalytics.visual;

public class TrackerState {
    public static TrackerState instance;
    public int state = -1;

    public static TrackerState getInstance() {
        if (instance == null) {
            instance = new TrackerState();
        }
        return instance;
    }
}
