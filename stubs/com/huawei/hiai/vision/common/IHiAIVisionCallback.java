// Stand-in for the vision kit's engine result callback (a binder interface).
package com.huawei.hiai.vision.common;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IHiAIVisionCallback extends IInterface {
    void onResult(Bundle result) throws RemoteException;

    void onError(int error) throws RemoteException;

    void onInfo(Bundle info) throws RemoteException;

    /**
     * Unlike AIDL-generated stubs, onTransact is not overridden, so remote calls reach no method.
     */
    abstract class Stub extends Binder implements IHiAIVisionCallback {
        private static final String DESCRIPTOR = "com.huawei.hiai.vision.common.IHiAIVisionCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
