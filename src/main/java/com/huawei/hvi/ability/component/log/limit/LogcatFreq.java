/*
 * Immutable pair of cycle length and character budget; duration is package-visible with no getter,
 * while length is read through getLength.
 */
package com.huawei.hvi.ability.component.log.limit;

/**
 * How many log characters one cycle may hold.
 */
public class LogcatFreq {
    /**
     * Length of a cycle in seconds
     */
    final int duration;

    /**
     * Characters allowed in one cycle
     */
    private final int length;

    public LogcatFreq(int duration, int length) {
        this.duration = duration;
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
