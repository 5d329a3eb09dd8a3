// Stand-in for the WisePlayer engine's remote player service binder contract.
package com.huawei.wiseplayerimp;

import android.content.Context;
import android.os.IBinder;

public interface IServiceBinder {
    IBinder getServiceBinder(Context context);

    void releaseBinder();
}
