/*
 * Receives error reports over Binder. A remote caller sends a parcel holding a player callback
 * binder, an identity, an error code and a message, and Stub.onTransact unpacks these into onError
 * and writes the boolean answer back.
 */
package com.huawei.hms.videokit.player;

import android.os.IInterface;
import android.os.RemoteException;

public interface IErrorListener extends IInterface {

    boolean onError(IPlayerCallback callback, int identity, int errorCode, String errorMsg)
            throws RemoteException;

    public static abstract class Stub extends android.os.Binder
            implements com.huawei.hms.videokit.player.IErrorListener {

        private static final String DESCRIPTOR =
                "com.huawei.hms.videokit.player.internal.IErrorListener";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(
                int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION
                    && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                // Each call-range code must carry this descriptor as the parcel header, or
                // enforceInterface throws before anything is read.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            boolean result = false;
            switch (code) {
                case TRANSACTION_onError:
                    // Fields are read in the order the sender wrote them; reordering these reads
                    // would assign the values to the wrong parameters.
                    final IPlayerCallback iPlayerCallback = IPlayerCallback.Proxy.asInterface(data.readStrongBinder());
                    final int identity = data.readInt();
                    final int errorCode = data.readInt();
                    final String errorMsg = data.readString();
                    result = onError(iPlayerCallback, identity, errorCode, errorMsg);
                    reply.writeNoException();
                    // The boolean travels as an int after the no-exception marker: 1 for true, 0
                    // for false.
                    reply.writeInt((result) ? (1) : (0));
                    return true;
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    static final int TRANSACTION_onError =
            (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
}
