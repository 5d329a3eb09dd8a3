// Stand-in for the ML kit's map between the tracking ids given to the app and the detector's own ids.
package com.huawei.hms.mlsdk.mlvision;

import android.util.SparseIntArray;

public class AbstractFuture {
    private final SparseIntArray trackingIds = new SparseIntArray();

    /**
     * The detector's id for a tracking id; an id that was never mapped is its own.
     */
    public synchronized int mapTrackingId(int trackingId) {
        return trackingIds.get(trackingId, trackingId);
    }
}
