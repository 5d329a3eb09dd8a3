/*
 * Hands one process a new IRemoteObjectDecoderDelegate that may live in another process, through a
 * binder call. A caller wraps a received IBinder with Stub.asInterface, which returns the
 * implementation itself when it sits in the same process and a Proxy otherwise. Proxy packs the
 * call into a Parcel and transacts with code 1. Stub.onTransact on the serving side checks the
 * token, calls the concrete newRemoteObjectDecoderDelegate and writes the returned delegate's
 * binder back. A process-wide default implementation, set once, serves calls that the remote side
 * reports as unhandled.
 */
package com.huawei.hms.ml.common.object;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteObjectCreator extends IInterface {
    /**
     * Proxy writes this string as the interface token and Stub checks it with enforceInterface, so
     * both sides must hold the exact same value; it is also the answer to INTERFACE_TRANSACTION.
     */
    String DESCRIPTOR = "com.huawei.hms.ml.common.object.IRemoteObjectCreator";

    abstract class Stub extends Binder implements IRemoteObjectCreator {
        /**
         * Proxy sends this code and Stub.onTransact switches on it, so both sides must use the
         * same number or the call falls through to the default branch.
         */
        static final int TRANSACTION_newRemoteObjectDecoderDelegate = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it when caller and implementation share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public boolean onTransact(
                int code,
                Parcel data,
                Parcel reply,
                int flags
        ) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_newRemoteObjectDecoderDelegate:
                    // Throws unless the token that Proxy wrote first in the data parcel equals
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    IRemoteObjectDecoderDelegate _result = this.newRemoteObjectDecoderDelegate();
                    reply.writeNoException();
                    // A null delegate is sent as a null binder, which the Proxy side reads back
                    // and turns into null.
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static IRemoteObjectCreator asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRemoteObjectCreator))) {
                return ((IRemoteObjectCreator) iin);
            }
            return (new Proxy(obj));
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IRemoteObjectCreator {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IRemoteObjectDecoderDelegate newRemoteObjectDecoderDelegate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IRemoteObjectDecoderDelegate _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_newRemoteObjectDecoderDelegate, _data, _reply, 0);
                    // A false status means the remote side did not handle the code; if a default
                    // implementation is registered, the call is served locally by it instead.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().newRemoteObjectDecoderDelegate();
                    }
                    // Rethrows here any exception that the Stub recorded in the reply, before the
                    // binder is read.
                    _reply.readException();
                    _result = IRemoteObjectDecoderDelegate.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    // Both parcels are recycled on every path, including the early return to the
                    // default implementation.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static IRemoteObjectCreator sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is kept: a null argument returns false and leaves
         * the slot empty, and any call after a successful one throws.
         */
        public static boolean setDefaultImpl(IRemoteObjectCreator impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IRemoteObjectCreator getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    IRemoteObjectDecoderDelegate newRemoteObjectDecoderDelegate() throws RemoteException;

    class Default implements IRemoteObjectCreator {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public IRemoteObjectDecoderDelegate newRemoteObjectDecoderDelegate() throws RemoteException {
            return null;
        }
    }
}
