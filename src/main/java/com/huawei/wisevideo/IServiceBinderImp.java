/*
 * Lazily builds one ServiceBinder on the first request and returns its binder; later requests
 * reuse it and ignore their context. releaseBinder releases it and drops it, so the next request
 * builds a fresh one.
 */
package com.huawei.wisevideo;

import android.content.Context;
import android.os.IBinder;

import com.huawei.remoteplayer.ServiceBinder;
import com.huawei.wiseplayerimp.IServiceBinder;

public class IServiceBinderImp implements IServiceBinder {
    private ServiceBinder binderConnector;

    @Override
    public IBinder getServiceBinder(Context context) {
        if (binderConnector == null) {
            this.binderConnector = new ServiceBinder(context);
        }
        return binderConnector.getBinder();
    }

    @Override
    public void releaseBinder() {
        if (binderConnector != null) {
            binderConnector.releaseBinder();
            binderConnector = null;
        }
    }

}
