/*
 * Defines a Binder interface with one call, which asks a service for a new segmentation decoder
 * delegate and returns it as an IRemoteImageSegmentationDecoderDelegate. Callers turn a raw
 * IBinder into this interface through Stub.asInterface. In the same process that gives back the
 * Stub itself; otherwise it gives a Proxy that marshals the call across processes. The Proxy
 * writes the descriptor token and sends transaction code 1, and the Stub's onTransact checks the
 * token, runs the implementation and writes the delegate's binder into the reply. A process-wide
 * default implementation, which can be set once, answers the call when the remote side does not
 * handle the code.
 */
package com.huawei.hms.ml.common.imgseg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL class for creating ImageSegmentationDetector
 *
 */
public interface IRemoteImageSegmentationCreator extends IInterface {
    /**
     * Interface token that every Proxy call writes first and onTransact checks with
     * enforceInterface, so both sides must use the identical string.
     */
    String DESCRIPTOR = "com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationCreator";

    public static abstract class Stub extends Binder implements IRemoteImageSegmentationCreator {
        static final int TRANSACTION_newRemoteImageSegmentationDecoderDelegate = 1;

        public static class Proxy implements IRemoteImageSegmentationCreator {
            private IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IRemoteImageSegmentationDecoderDelegate newRemoteImageSegmentationDecoderDelegate()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote side did not handle the code. Only in
                    // that case, and only if a default implementation was set, is the call
                    // answered locally.
                    if (!this.remote.transact(Stub.TRANSACTION_newRemoteImageSegmentationDecoderDelegate, data, reply,
                            0) && getDefaultImpl() != null) {
                        return getDefaultImpl().newRemoteImageSegmentationDecoderDelegate();
                    }
                    // Rethrows an exception that the service wrote into the reply, before the
                    // binder is read.
                    reply.readException();
                    // The reply holds the delegate's binder, which asInterface wraps again, so a
                    // null binder from the service yields null here.
                    return IRemoteImageSegmentationDecoderDelegate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public static IRemoteImageSegmentationCreator sDefaultImpl;
        }

        /**
         * Answers the standard interface query with the descriptor, serves code 1 and passes any
         * other code to Binder.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != INTERFACE_TRANSACTION) {
                if (code != TRANSACTION_newRemoteImageSegmentationDecoderDelegate) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(DESCRIPTOR);
                IRemoteImageSegmentationDecoderDelegate newRemoteImageSegmentationDecoderDelegate =
                        newRemoteImageSegmentationDecoderDelegate();
                reply.writeNoException();
                // A null delegate is sent as a null binder, which the Proxy turns back into null.
                reply.writeStrongBinder(newRemoteImageSegmentationDecoderDelegate != null
                        ? newRemoteImageSegmentationDecoderDelegate.asBinder() : null);
                return true;
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // return it directly to callers in the same process, skipping marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteImageSegmentationCreator asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IRemoteImageSegmentationCreator)) {
                return new Proxy(iBinder);
            }
            return (IRemoteImageSegmentationCreator) localInterface;
        }

        /**
         * Can be set once per process: a second call while a default is present throws, and a null
         * argument is ignored and returns false.
         */
        public static boolean setDefaultImpl(IRemoteImageSegmentationCreator iRemoteImageSegmentationCreator) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iRemoteImageSegmentationCreator == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iRemoteImageSegmentationCreator;
                return true;
            }
        }

        public static IRemoteImageSegmentationCreator getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    IRemoteImageSegmentationDecoderDelegate newRemoteImageSegmentationDecoderDelegate() throws RemoteException;

    /**
     * No-op implementation that returns a null delegate and has no binder.
     */
    public static class Default implements IRemoteImageSegmentationCreator {
        @Override
        public IRemoteImageSegmentationDecoderDelegate newRemoteImageSegmentationDecoderDelegate()
            throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
