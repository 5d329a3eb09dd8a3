/*
 * Lists the track kinds, each tied to a fixed int code returned by getValue; ALL_TYPE uses 100.
 */
package com.huawei.wisevideo.entity;

/**
 * Define track type
 *
 */
public enum TrackType {

    VIDEO_TYPE(0),

    AUDIO_TYPE(1),

    SUBTITLE_TYPE(2),

    ALL_TYPE(100);

    private int value;

    TrackType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
