package com.huawei.hiai.nlu.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with a single call, onNluResult, which carries one result string from one
 * process to another.
 */
public interface INLUCallback extends IInterface {

    /**
     * Transmit analysis results.
     *
     * @param result json string corresponding to the NLU entity class
     * @throws RemoteException exception
     */
    void onNluResult(String result) throws RemoteException;

    abstract class Stub extends Binder implements INLUCallback {
        /**
         * Unique identification of the aidl interface class.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.nlu.service.INLUCallback";

        /**
         * Method transmission results, serialized by the proxy's onNluResult and deserialized in onTransact.
         */
        static final int TRANSACTION_onNluResult = android.os.IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Convert the input Binder object into the required Interface object.
         *
         * @param binder Binder object
         * @return {@link INLUCallback}
         */
        public static INLUCallback asInterface(IBinder binder) {
            // A null binder yields null; callers must check before use.
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((iInterface != null) && (iInterface instanceof INLUCallback)) {
                return (INLUCallback) iInterface;
            }
            // A binder from another process is wrapped so the call is parcelled and sent.
            return new INLUCallback.Stub.Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onNluResult: {
                    // Rejects the call with SecurityException if the token is not this interface's
                    // descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    String result = data.readString();
                    this.onNluResult(result);
                    // A void call: the reply holds only the exception header.
                    reply.writeNoException();
                    return true;
                }
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements INLUCallback {

            /**
             * Remote binder interface for communicating between processes.
             */
            private IBinder mRemote;

            Proxy(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Sends the result to the remote side.
             *
             * @param nluData serialized data
             * @throws RemoteException exception
             */
            @Override
            public void onNluResult(String nluData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(nluData);
                    // Flags 0 make this synchronous, so the sending thread waits until onNluResult
                    // has finished on the receiving side.
                    mRemote.transact(TRANSACTION_onNluResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
