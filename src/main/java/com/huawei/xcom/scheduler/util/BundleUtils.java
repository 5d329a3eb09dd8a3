/*
 * getSize measures a bundle by writing it into a pooled Parcel and reading its data size; the
 * finally block recycles the parcel even if writing throws.
 */
package com.huawei.xcom.scheduler.util;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Bundle helpers.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /**
     * Bytes the bundle takes when written to a parcel; 0 for null.
     */
    public static int getSize(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } finally {
            parcel.recycle();
        }
    }
}
