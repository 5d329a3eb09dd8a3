/*
 * Defines a Binder interface whose only call returns a text recognizer delegate, with a
 * server-side Stub, a client-side Proxy and a no-op Default. A caller passes an IBinder to
 * Stub.asInterface and gets back either the local object or a Proxy. The Proxy sends transaction
 * code 1 and wraps the returned binder through IRemoteTextRecognizerDelegate.Stub.asInterface. The
 * Stub's onTransact calls the local implementation and writes its binder back.
 */
package com.huawei.hms.ml.common.ocr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteTextCreator extends IInterface {
    String DESCRIPTOR = "com.huawei.hms.ml.common.ocr.IRemoteTextCreator";
    
    IRemoteTextRecognizerDelegate newRemoteTextRecognizerDelegate() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteTextCreator {
        
        public Stub() {
            // Registering under DESCRIPTOR makes queryLocalInterface return this object, so
            // asInterface in the same process skips the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }
        
        public static IRemoteTextCreator asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                // A binder with no local object under DESCRIPTOR gets a new Proxy on every call.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof IRemoteTextCreator)?(IRemoteTextCreator)iin: new IRemoteTextCreator.Stub.Proxy(obj);
            }
        }
        
        public IBinder asBinder() {
            return this;
        }
        
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_newRemoteTextRecognizerDelegate:
                    // A caller whose interface token differs from DESCRIPTOR is rejected before
                    // the method runs. A null delegate goes back as a null binder.
                    data.enforceInterface(DESCRIPTOR);
                    IRemoteTextRecognizerDelegate _result = this.newRemoteTextRecognizerDelegate();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null? _result.asBinder(): null);
                    return true;
                // Replies with the descriptor string only and reads nothing from data.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IRemoteTextCreator {
            public static IRemoteTextCreator sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.huawei.hms.ml.common.ocr.IRemoteTextCreator";
            }

            public IRemoteTextRecognizerDelegate newRemoteTextRecognizerDelegate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                IRemoteTextRecognizerDelegate _result;
                try {
                    _data.writeInterfaceToken("com.huawei.hms.ml.common.ocr.IRemoteTextCreator");
                    // If transact returns false and a default is set, the call goes to that
                    // default instead. The finally block still recycles both parcels on this early
                    // return.
                    if(!this.mRemote.transact(Stub.TRANSACTION_newRemoteTextRecognizerDelegate, _data, _reply, 0) && IRemoteTextCreator.Stub.getDefaultImpl() != null) {
                        _result = IRemoteTextCreator.Stub.getDefaultImpl().newRemoteTextRecognizerDelegate();
                        return _result;
                    }

                    _reply.readException();
                    _result =IRemoteTextRecognizerDelegate.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        static final int TRANSACTION_newRemoteTextRecognizerDelegate = 1;

        /**
         * Only one default can ever be set. A second call throws even with a null argument, while
         * a null first argument sets nothing and returns false.
         */
        public static boolean setDefaultImpl(IRemoteTextCreator impl) {
            if(Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if(impl != null) {
                IRemoteTextCreator.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IRemoteTextCreator getDefaultImpl() {
            return IRemoteTextCreator.Stub.Proxy.sDefaultImpl;
        }
    }

    class Default implements IRemoteTextCreator {
        @Override
        public IRemoteTextRecognizerDelegate newRemoteTextRecognizerDelegate() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
