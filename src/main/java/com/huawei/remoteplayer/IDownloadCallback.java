/*
 * Binder interface for sending a download event, a single task-id string, from one process to
 * another in the standard Stub and Proxy form. A receiver extends Stub and implements
 * onDownloadEvent. A sender passes the IBinder to asInterface and calls the returned object. Both
 * sides must agree on the DESCRIPTOR token and on transaction code 1, so changing either one on
 * one side only breaks the link.
 */
package com.huawei.remoteplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDownloadCallback extends IInterface {

    abstract class Stub extends Binder implements IDownloadCallback
    {
        private static final String DESCRIPTOR = "com.huawei.remoteplayer.IDownloadCallback";

        static final int TRANSACTION_onDownloadEvent = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadCallback asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            // Within the same process the Stub itself is found and returned, so calls go to it
            // directly. Otherwise a Proxy marshals the calls through the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof IDownloadCallback)) {
                return (IDownloadCallback)iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onDownloadEvent: {
                    // Rejects a parcel whose leading token differs from DESCRIPTOR before reading
                    // the argument written after it.
                    data.enforceInterface(DESCRIPTOR);
                    String taskId = data.readString();
                    this.onDownloadEvent(taskId);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDownloadCallback {

            private IBinder mRemote;

            Proxy(IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onDownloadEvent(String para) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(para);
                    // Flags 0 makes this a two-way call that waits for the reply. If the remote
                    // side reports the code as unhandled and a default implementation is set, the
                    // call falls back to that implementation locally. Otherwise readException
                    // rethrows any exception the receiver wrote.
                    boolean status = mRemote.transact(TRANSACTION_onDownloadEvent, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().onDownloadEvent(para);
                    } else {
                        reply.readException();
                    }
                } finally {
                    // Both parcels come from a pool and are returned here even when the call
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public static IDownloadCallback sDefaultImpl;
        }

        public static boolean setDefaultImpl(IDownloadCallback iDefaultImpl) {
            // Only the first non-null implementation is kept; later calls return false and leave
            // it in place.
            if (Proxy.sDefaultImpl == null && iDefaultImpl != null) {
                Proxy.sDefaultImpl = iDefaultImpl;
                return true;
            }
            return false;
        }

        public static IDownloadCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation whose asBinder returns null.
     */
    class Default implements IDownloadCallback {
        @Override
        public void onDownloadEvent(String para) throws RemoteException {
        }
        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    void onDownloadEvent(String para) throws RemoteException;
}
