/*
 * Defines a factory contract through which a client obtains an image labeling delegate from a
 * service. The client calls newRemoteImageLabelerDelegate on a Proxy, which sends a single
 * transaction; Stub.onTransact on the service side calls the real factory and replies with the
 * delegate's binder. The client wraps that binder with
 * IRemoteImageLabelerDelegate.Stub.asInterface, so later initialize, detect and destroy calls
 * reach that service object.
 */
package com.huawei.hms.ml.common.label;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface for service discovery between the client and server.
 */
public interface IRemoteLabelCreator extends IInterface {
    /**
     * Checked as the token on each call and used as the key for the same-process lookup, so it
     * must match on both sides.
     */
    String DESCRIPTOR = "com.huawei.hms.ml.common.label.IRemoteLabelCreator";

    /**
     * Returns an image recognition interface that is used for image recognition.
     *
     * @return The image recognition delegate.
     * @throws RemoteException
     */
    IRemoteImageLabelerDelegate newRemoteImageLabelerDelegate() throws RemoteException;

    /**
     * A stub is an IBinder in the server process. It is used for processing requests from the remote proxies.
     */
    abstract class Stub extends Binder implements IRemoteLabelCreator {
        static final int TRANSACTION_newRemoteImageLabelerDelegate = FIRST_CALL_TRANSACTION;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the local implementation when this process attached
         * one under DESCRIPTOR; otherwise it returns a Proxy.
         */
        public static IRemoteLabelCreator asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof IRemoteLabelCreator) {
                return (IRemoteLabelCreator) localInterface;
            }

            return new Proxy(binder);
        }

        public static IRemoteLabelCreator getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only one fallback is allowed: this throws if one is already set, and for a null argument
         * it returns false and stores nothing.
         */
        public static boolean setDefaultImpl(IRemoteLabelCreator creator) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException(
                    "setDefaultImpl() called twice");
            }
            if (creator != null) {
                Proxy.sDefaultImpl = creator;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Replies with DESCRIPTOR for INTERFACE_TRANSACTION and passes unknown codes to Binder.
         * For the factory code it writes the new delegate's binder, or a null binder when the
         * factory returned none.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != INTERFACE_TRANSACTION) {
                if (code != TRANSACTION_newRemoteImageLabelerDelegate) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(DESCRIPTOR);
                IRemoteImageLabelerDelegate delegate = newRemoteImageLabelerDelegate();
                reply.writeNoException();
                reply.writeStrongBinder(delegate != null ? delegate.asBinder() : null);
                return true;
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        public static class Proxy implements IRemoteLabelCreator {
            public static IRemoteLabelCreator sDefaultImpl;

            private IBinder mRemote;

            public Proxy(IBinder localBinder) {
                this.mRemote = localBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IRemoteImageLabelerDelegate newRemoteImageLabelerDelegate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IRemoteImageLabelerDelegate delegate;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_newRemoteImageLabelerDelegate, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().newRemoteImageLabelerDelegate();
                    }
                    reply.readException();
                    delegate = IRemoteImageLabelerDelegate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return delegate;
            }
        }
    }

    /**
     * Returns no binder and no delegate; it can serve as the fallback passed to setDefaultImpl.
     */
    class Default implements IRemoteLabelCreator {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public IRemoteImageLabelerDelegate newRemoteImageLabelerDelegate() throws RemoteException {
            return null;
        }
    }

}
