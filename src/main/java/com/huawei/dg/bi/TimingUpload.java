/*
 * Eager singleton with a private constructor and no further behaviour; getInstance always returns
 * the same object.
 */
package com.huawei.dg.bi;

/**
 * The timed hand-over of the stored records; with no event server, records stay in the local table.
 */
public class TimingUpload {
    private static final TimingUpload INSTANCE = new TimingUpload();

    private TimingUpload() {
    }

    public static TimingUpload getInstance() {
        return INSTANCE;
    }
}
