// Stand-in for the vision kit's engine interface, reached through the engine's binder.
package com.huawei.hiai.vision.common;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IHiAIVisionEngine extends IInterface {
    int prepare() throws RemoteException;

    Bundle getAbility() throws RemoteException;

    Bundle process(Bundle param) throws RemoteException;

    int run(Bundle param, IHiAIVisionCallback callback) throws RemoteException;

    int release() throws RemoteException;

    /**
     * Unlike AIDL-generated stubs, onTransact is not overridden, so calls from another process
     * never reach prepare, process, run or release.
     */
    abstract class Stub extends Binder implements IHiAIVisionEngine {
        private static final String DESCRIPTOR = "com.huawei.hiai.vision.common.IHiAIVisionEngine";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The engine of a binder of this process; a binder of another process cannot be reached here.
         */
        public static IHiAIVisionEngine asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IHiAIVisionEngine ? (IHiAIVisionEngine) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
