// Stand-in for the player service's callback into the client (AIDL); the service runs in this process, so calls reach the local object.
package com.huawei.remoteplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMediaPlayCallBack extends IInterface {
    void callBack(int instanceId, int what, RemoteParameter p) throws RemoteException;

    boolean onError(int instanceId, int what, int extra, RemoteParameter p) throws RemoteException;

    boolean onInfo(int instanceId, int what, int extra, RemoteParameter p) throws RemoteException;

    boolean isClientAlive() throws RemoteException;

    abstract class Stub extends Binder implements IMediaPlayCallBack {
        private static final String DESCRIPTOR = "com.huawei.remoteplayer.IMediaPlayCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMediaPlayCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // With no local object found, this stub returns null; AIDL-generated stubs instead
            // wrap the binder in a cross-process Proxy.
            return iin instanceof IMediaPlayCallBack ? (IMediaPlayCallBack) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
