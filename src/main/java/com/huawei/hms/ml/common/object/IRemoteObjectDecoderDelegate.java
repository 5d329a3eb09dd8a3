/*
 * Sets the cross-process contract for an object detector. initial sets it up from a wrapped object
 * and options, detect runs on one frame and returns a list of detected objects, and destroy ends
 * it; each returns its result over binder. Stub.asInterface gives either the local implementation
 * or a Proxy around a remote binder. Proxy writes each argument into a Parcel in a fixed order,
 * and Stub.onTransact reads them back in that same order before it calls the concrete method. A
 * nullable parcelable argument travels behind an int flag, 1 for present and 0 for null, and a
 * default implementation set once serves calls the remote side does not handle.
 */
package com.huawei.hms.ml.common.object;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

public interface IRemoteObjectDecoderDelegate extends IInterface {
    String DESCRIPTOR = "com.huawei.hms.ml.common.object" +
            ".IRemoteObjectDecoderDelegate";

    abstract class Stub extends Binder implements IRemoteObjectDecoderDelegate {
        /**
         * Codes 1 to 3 select initial, detect and destroy in onTransact, and Proxy sends the same
         * constants, so renumbering only one side would route calls to the wrong method.
         */
        static final int TRANSACTION_initial = 1;

        static final int TRANSACTION_detect = 2;

        static final int TRANSACTION_destroy = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_initial: {
                    data.enforceInterface(DESCRIPTOR);
                    IObjectWrapper _arg0;
                    // The wrapper arrives as a raw binder and is turned back into an
                    // IObjectWrapper before the concrete initial is called.
                    _arg0 = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    ObjectDetectorOptionsParcel _arg1;

                    // Reads the presence flag written by Proxy.initial: nonzero means an options
                    // parcel follows, and zero means the argument was null and nothing more was
                    // written for it.
                    if ((0 != data.readInt())) {
                        _arg1 = ObjectDetectorOptionsParcel.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    int _result = this.initial(_arg0, _arg1);
                    reply.writeNoException();
                    // The int result follows the no-exception marker, matching readException and
                    // then readInt in Proxy.initial.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_detect: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;

                    // The three flagged arguments are read as extras, then frame, then options,
                    // the order Proxy.detect writes them; any other order would parse one object's
                    // bytes as another's.
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    ObjectDetectorFrameParcel _arg1;

                    if ((0 != data.readInt())) {
                        _arg1 = ObjectDetectorFrameParcel.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    ObjectDetectorOptionsParcel _arg2;

                    if ((0 != data.readInt())) {
                        _arg2 = ObjectDetectorOptionsParcel.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    List<ObjectDetectorParcel> _result = this.detect(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // Proxy.detect reads the list back with createTypedArrayList and
                    // ObjectDetectorParcel.CREATOR, and a null list written here comes back as
                    // null.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_destroy: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.destroy();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static IRemoteObjectDecoderDelegate asInterface(IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            IInterface iIn = binder.queryLocalInterface(DESCRIPTOR);
            // A caller in the same process gets the implementation itself, so its calls skip the
            // Parcel round trip.
            if ((iIn != null) && (iIn instanceof IRemoteObjectDecoderDelegate)) {
                return ((IRemoteObjectDecoderDelegate) iIn);
            }
            return (new Proxy(binder));
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IRemoteObjectDecoderDelegate {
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
            public int initial(IObjectWrapper infoWrapper, ObjectDetectorOptionsParcel optionsParcel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the wrapper's binder crosses the process boundary, and a null wrapper
                    // is sent as a null binder.
                    _data.writeStrongBinder(((infoWrapper != null) ? infoWrapper.asBinder() : null));

                    if ((optionsParcel != null)) {
                        // The flag tells Stub.onTransact whether an options parcel follows, so a
                        // null argument is sent as the single int 0.
                        _data.writeInt(1);
                        optionsParcel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // If the remote side reports the code as unhandled and a default
                    // implementation is set, that implementation gets the original arguments; the
                    // finally block still recycles both parcels.
                    if (!mRemote.transact(Stub.TRANSACTION_initial, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().initial(infoWrapper, optionsParcel);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<ObjectDetectorParcel> detect(Bundle extras, ObjectDetectorFrameParcel frameParcel, ObjectDetectorOptionsParcel optionsParcel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<ObjectDetectorParcel> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((extras != null)) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((frameParcel != null)) {
                        _data.writeInt(1);
                        frameParcel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((optionsParcel != null)) {
                        _data.writeInt(1);
                        optionsParcel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!mRemote.transact(Stub.TRANSACTION_detect, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().detect(extras, frameParcel, optionsParcel);
                    }
                    _reply.readException();
                    // readException rethrows first any exception the Stub recorded; otherwise the
                    // list is rebuilt element by element with ObjectDetectorParcel.CREATOR.
                    _result = _reply.createTypedArrayList(ObjectDetectorParcel.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int destroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // destroy sends only the interface token, and its int result is whatever the
                    // serving implementation returns.
                    if (!mRemote.transact(Stub.TRANSACTION_destroy, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().destroy();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static IRemoteObjectDecoderDelegate sDefaultImpl;
        }

        /**
         * Follows the same once-only rule as the creator interface: a null argument returns false,
         * and any call after a successful registration throws.
         */
        public static boolean setDefaultImpl(IRemoteObjectDecoderDelegate impl) {
            if ((Proxy.sDefaultImpl != null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IRemoteObjectDecoderDelegate getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    int initial(IObjectWrapper infoWrapper, ObjectDetectorOptionsParcel optionsParcel) throws RemoteException;

    List<ObjectDetectorParcel> detect(Bundle extras, ObjectDetectorFrameParcel frameParcel, ObjectDetectorOptionsParcel optionsParcel) throws RemoteException;

    int destroy() throws RemoteException;

    /**
     * Default returns 0 from initial and destroy and null from detect and asBinder, so it does
     * nothing and can be passed to setDefaultImpl.
     */
    class Default implements IRemoteObjectDecoderDelegate {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int initial(IObjectWrapper infoWrapper, ObjectDetectorOptionsParcel optionsParcel) throws RemoteException {
            return 0;
        }

        @Override
        public List<ObjectDetectorParcel> detect(Bundle extras, ObjectDetectorFrameParcel frameParcel, ObjectDetectorOptionsParcel optionsParcel) throws RemoteException {
            return null;
        }

        @Override
        public int destroy() throws RemoteException {
            return 0;
        }
    }
}
