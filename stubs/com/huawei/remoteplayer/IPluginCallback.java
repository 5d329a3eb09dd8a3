// Stand-in for the player service's plugin-install callback (AIDL); the service runs in this process, so calls reach the local object.
package com.huawei.remoteplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPluginCallback extends IInterface {
    void onPluginInstall(String str) throws RemoteException;

    abstract class Stub extends Binder implements IPluginCallback {
        private static final String DESCRIPTOR = "com.huawei.remoteplayer.IPluginCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, whereas an AIDL-generated stub wraps
            // it in a proxy.
            return iin instanceof IPluginCallback ? (IPluginCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
