/*
 * Defines a binder interface with one remote call that returns a face detector delegate. Stub is
 * the receiving side. Its onTransact checks the interface token, calls the subclass's
 * newRemoteFaceDetectorDelegate and writes the resulting binder into the reply. Proxy is the
 * calling side. It writes the token, sends transaction code 1 through the remote binder and turns
 * the returned binder into an IRemoteFaceDetectorDelegate. Stub.asInterface chooses between a
 * local object and a Proxy, and a process-wide default, set at most once, serves calls that the
 * remote end does not handle.
 */
package com.huawei.hms.ml.common.face;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteFaceCreator extends IInterface {
    /**
     * Proxy writes this as the interface token and onTransact checks it with enforceInterface, so
     * both ends must use the same string.
     */
    static final String DESCRIPTOR = "com.huawei.hms.ml.common.face.IRemoteFaceCreator";

    abstract IRemoteFaceDetectorDelegate newRemoteFaceDetectorDelegate() throws RemoteException;

    /**
     * This no-op implementation returns null for both the binder and the delegate.
     */
    public static class Default implements IRemoteFaceCreator {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.huawei.hms.ml.common.face.IRemoteFaceCreator
        public IRemoteFaceDetectorDelegate newRemoteFaceDetectorDelegate() throws RemoteException {
            return null;
        }
    }

    public abstract static class Stub extends Binder implements IRemoteFaceCreator {
        static final int TRANSACTION_newRemoteFaceDetectorDelegate = 1;

        public Stub() {
            attachInterface(this, IRemoteFaceCreator.DESCRIPTOR);
        }

        public static IRemoteFaceCreator asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(IRemoteFaceCreator.DESCRIPTOR);
            // A binder from the same process yields its own local object, which is used directly
            // without marshalling. Any other binder, or one whose local object is of another type,
            // is wrapped in a new Proxy.
            return (localInterface == null || !(localInterface instanceof IRemoteFaceCreator)) ? new Proxy(iBinder) : (IRemoteFaceCreator) localInterface;
        }

        public static IRemoteFaceCreator getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null argument is stored. A null argument returns false and leaves the
         * default unset, and any call after a default is set throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IRemoteFaceCreator iRemoteFaceCreator) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iRemoteFaceCreator == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iRemoteFaceCreator;
                return true;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_newRemoteFaceDetectorDelegate) {
                data.enforceInterface(IRemoteFaceCreator.DESCRIPTOR);
                IRemoteFaceDetectorDelegate delegate = newRemoteFaceDetectorDelegate();
                reply.writeNoException();
                // A null delegate is sent as a null binder, which the Proxy side turns back into
                // null.
                reply.writeStrongBinder(delegate != null ? delegate.asBinder() : null);
                return true;
            } else if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // The descriptor query is answered without enforcing the token.
                reply.writeString(IRemoteFaceCreator.DESCRIPTOR);
                return true;
            }
        }

        public static class Proxy implements IRemoteFaceCreator {
            public static IRemoteFaceCreator sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.huawei.hms.ml.common.face.IRemoteFaceCreator
            public IRemoteFaceDetectorDelegate newRemoteFaceDetectorDelegate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IRemoteFaceCreator.DESCRIPTOR);
                    // transact returns false when the remote end did not handle the code. Only in
                    // that case, and only if a default is set, the call goes to the default
                    // instead of reading the reply.
                    if (!this.mRemote.transact(TRANSACTION_newRemoteFaceDetectorDelegate, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().newRemoteFaceDetectorDelegate();
                    }
                    // This rethrows any exception the remote side recorded, before the binder is
                    // read.
                    reply.readException();
                    return IRemoteFaceDetectorDelegate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return IRemoteFaceCreator.DESCRIPTOR;
            }
        }
    }
}
