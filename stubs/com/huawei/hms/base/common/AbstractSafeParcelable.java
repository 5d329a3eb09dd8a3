// Stand-in for the HMS base library's parcelable base class of the versioned (id-tagged) parcels.
package com.huawei.hms.base.common;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
