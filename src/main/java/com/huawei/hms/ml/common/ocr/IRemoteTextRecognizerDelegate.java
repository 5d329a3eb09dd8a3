/*
 * Declares the Binder interface for a remote text recognizer with three calls, initial, detect and
 * unloadModel, plus its Stub, Proxy and a no-op Default. Each call is its own transaction, and the
 * shown code enforces no order among them. Each Proxy method writes the interface token and its
 * arguments, putting a 1 or 0 presence flag before every nullable parcelable. It then transacts
 * with code 1, 2 or 3 and reads back the status and result. The Stub's onTransact reads the same
 * fields in the same order, calls the local implementation and writes its result to the reply.
 */
package com.huawei.hms.ml.common.ocr;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IRemoteTextRecognizerDelegate extends IInterface {
    String DESCRIPTOR = "com.huawei.hms.ml.common.ocr.IRemoteTextRecognizerDelegate";

    int initial(IObjectWrapper context, TextDetectorOptionsParcel options) throws RemoteException;

    TextParcel detect(Bundle param, TextDetectorFrameParcel frameParcel, TextDetectorOptionsParcel options) throws RemoteException;

    int unloadModel() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteTextRecognizerDelegate {

        /**
         * These codes are shared by Proxy and onTransact. Changing one side alone sends calls to
         * the wrong method or on to super.onTransact.
         */
        static final int TRANSACTION_initial = 1;
        static final int TRANSACTION_detect = 2;
        static final int TRANSACTION_unloadModel = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteTextRecognizerDelegate asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                // A same-process object registered under DESCRIPTOR is returned directly. Any
                // other binder is wrapped in a fresh Proxy.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof IRemoteTextRecognizerDelegate)?(IRemoteTextRecognizerDelegate)iin: new IRemoteTextRecognizerDelegate.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_initial:
                    data.enforceInterface(DESCRIPTOR);
                    // The wrapper binder is read before the options flag, the same order the
                    // Proxy's initial writes them. A 0 flag yields null options.
                    int _result = this.initial(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0? TextDetectorOptionsParcel.CREATOR
                            .createFromParcel(data): null);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_detect:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the Bundle, frame and options are
                    // read in the order the Proxy's detect wrote them. For example, a null frame
                    // arrives as a lone 0 and reaches detect as null.
                    TextParcel _result1 = this.detect(data.readInt() != 0? (Bundle)Bundle.CREATOR.createFromParcel(data): null,
                            data.readInt() != 0? TextDetectorFrameParcel.CREATOR
                                    .createFromParcel(data): null, data.readInt() != 0? TextDetectorOptionsParcel.CREATOR
                                    .createFromParcel(data): null);
                    reply.writeNoException();
                    // A null result is sent as a single 0, which the Proxy turns back into null.
                    // Otherwise a 1 is followed by the TextParcel's fields.
                    if(_result1 != null) {
                        reply.writeInt(1);
                        _result1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_unloadModel:
                    data.enforceInterface(DESCRIPTOR);
                    int _result2 = this.unloadModel();
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                // Answers with the descriptor string only, without checking the token or reading
                // data.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only one default may be set. A second call throws even if its argument is null, and a
         * null first argument leaves nothing set and returns false.
         */
        public static boolean setDefaultImpl(IRemoteTextRecognizerDelegate impl) {
            if(Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if(impl != null) {
                IRemoteTextRecognizerDelegate.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IRemoteTextRecognizerDelegate getDefaultImpl() {
            return IRemoteTextRecognizerDelegate.Stub.Proxy.sDefaultImpl;
        }

        public static class Proxy implements IRemoteTextRecognizerDelegate {
            public static IRemoteTextRecognizerDelegate sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public int initial(IObjectWrapper obj, TextDetectorOptionsParcel optionsParcel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null wrapper is written as a null binder, so the binder slot is always
                    // present before the options flag.
                    _data.writeStrongBinder(obj != null? obj.asBinder(): null);
                    if(optionsParcel != null) {
                        _data.writeInt(1);
                        optionsParcel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // When transact returns false and a default is set, the default handles the
                    // call. The finally block still recycles both parcels.
                    if(!this.mRemote.transact(TRANSACTION_initial, _data, _reply, 0) && IRemoteTextRecognizerDelegate.Stub.getDefaultImpl() != null) {
                        _result = IRemoteTextRecognizerDelegate.Stub.getDefaultImpl().initial(obj, optionsParcel);
                        return _result;
                    }

                    // readException rethrows any exception the remote side wrote in the reply,
                    // before the int result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public TextParcel detect(Bundle param, TextDetectorFrameParcel frameParcel, TextDetectorOptionsParcel optionsParcel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                TextParcel _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Each argument is framed as flag 1 followed by its fields, or flag 0 alone.
                    // This lets the Stub tell a null argument apart and keeps later arguments
                    // aligned.
                    if(param != null) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if(frameParcel != null) {
                        _data.writeInt(1);
                        frameParcel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if(optionsParcel != null) {
                        _data.writeInt(1);
                        optionsParcel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if(!this.mRemote.transact(TRANSACTION_detect, _data, _reply, 0) && IRemoteTextRecognizerDelegate.Stub.getDefaultImpl() != null) {
                        _result = IRemoteTextRecognizerDelegate.Stub.getDefaultImpl().detect(param, frameParcel, optionsParcel);
                        return _result;
                    }

                    _reply.readException();
                    // This mirrors the Stub's reply framing: a 0 means no result was written, and
                    // the method returns null.
                    if(_reply.readInt() != 0) {
                        _result = TextParcel.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int unloadModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent, and the int status comes from the reply or
                    // from the default.
                    if(!this.mRemote.transact(TRANSACTION_unloadModel, _data, _reply, 0) && IRemoteTextRecognizerDelegate.Stub.getDefaultImpl() != null) {
                        _result = IRemoteTextRecognizerDelegate.Stub.getDefaultImpl().unloadModel();
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }

    /**
     * No-op implementation: every int call returns 0, detect returns null and there is no binder.
     */
    class Default implements IRemoteTextRecognizerDelegate {
        @Override
        public int initial(IObjectWrapper context, TextDetectorOptionsParcel options) throws RemoteException {
            return 0;
        }

        @Override
        public TextParcel detect(Bundle param, TextDetectorFrameParcel frameParcel, TextDetectorOptionsParcel options) throws RemoteException {
            return null;
        }

        @Override
        public int unloadModel() throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
