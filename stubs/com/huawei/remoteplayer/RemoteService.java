// Stand-in for the player service that hosts the engine players: hands out the player binder and drops it when the service ends.
package com.huawei.remoteplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.wisevideo.IServiceBinderImp;

public class RemoteService extends Service {
    private final IServiceBinderImp binder = new IServiceBinderImp();

    @Override
    public IBinder onBind(Intent intent) {
        return binder.getServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        binder.releaseBinder();
        super.onDestroy();
    }
}
