/*
 * Defines the binder interface of a face detector with three remote calls, initialize, detect and
 * destroy, on transaction codes 1, 2 and 3. Proxy marshals each call's arguments into a Parcel in
 * a fixed order. Stub.onTransact unmarshals them in that same order, calls the subclass's
 * implementation, then writes the int result or the face list into the reply. Each Parcelable
 * argument travels behind an int flag, 1 when present and 0 for null, so null arguments survive
 * the trip. Stub.asInterface chooses between a local object and a Proxy, and a default
 * implementation set once serves calls the remote end does not handle.
 */
package com.huawei.hms.ml.common.face;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

public interface IRemoteFaceDetectorDelegate extends IInterface {
    /**
     * Every Proxy method writes this token and every handled branch of onTransact except the
     * descriptor query checks it.
     */
    static final String DESCRIPTOR = "com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate";

    abstract int destroy() throws RemoteException;

    abstract List<FaceParcel> detect(Bundle bundle, FaceFrameParcel faceFrameParcel, FaceDetectorOptionsParcel faceDetectorOptionsParcel) throws RemoteException;

    abstract int initialize(IObjectWrapper iObjectWrapper, FaceDetectorOptionsParcel faceDetectorOptionsParcel) throws RemoteException;

    /**
     * This fallback does nothing: destroy and initialize return 0 and detect returns null.
     */
    public static class Default implements IRemoteFaceDetectorDelegate {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate
        public int destroy() throws RemoteException {
            return 0;
        }

        @Override // com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate
        public List<FaceParcel> detect(Bundle bundle, FaceFrameParcel faceFrameParcel, FaceDetectorOptionsParcel faceDetectorOptionsParcel) throws RemoteException {
            return null;
        }

        @Override // com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate
        public int initialize(IObjectWrapper iObjectWrapper, FaceDetectorOptionsParcel faceDetectorOptionsParcel) throws RemoteException {
            return 0;
        }
    }

    public abstract static class Stub extends Binder implements IRemoteFaceDetectorDelegate {
        /**
         * These codes are the wire contract between Proxy and Stub. Renumbering them on one side
         * alone would route calls to the wrong method.
         */
        static final int TRANSACTION_destroy = 3;
        static final int TRANSACTION_detect = 2;
        static final int TRANSACTION_initialize = 1;

        public Stub() {
            attachInterface(this, IRemoteFaceDetectorDelegate.DESCRIPTOR);
        }

        public static IRemoteFaceDetectorDelegate asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(IRemoteFaceDetectorDelegate.DESCRIPTOR);
            // A same-process binder is used directly. Any other binder, or one whose local object
            // has another type, is wrapped in a Proxy.
            return (localInterface == null || !(localInterface instanceof IRemoteFaceDetectorDelegate)) ? new Proxy(iBinder) : (IRemoteFaceDetectorDelegate) localInterface;
        }

        public static IRemoteFaceDetectorDelegate getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null default is stored. A null argument returns false, and a call
         * after a default is set throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IRemoteFaceDetectorDelegate iRemoteFaceDetectorDelegate) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iRemoteFaceDetectorDelegate == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iRemoteFaceDetectorDelegate;
                return true;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes other than 1, 2, 3 and INTERFACE_TRANSACTION fall through to
            // Binder.onTransact.
            if (code != TRANSACTION_initialize) {
                if (code == TRANSACTION_detect) {
                    data.enforceInterface(IRemoteFaceDetectorDelegate.DESCRIPTOR);
                    // Each argument is read as an int flag and then, when the flag is nonzero, the
                    // object itself. Java evaluates arguments left to right, so the reads follow
                    // the order Proxy.detect writes them: Bundle, then frame, then options.
                    List<FaceParcel> faces = detect(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? FaceFrameParcel.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? FaceDetectorOptionsParcel.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // writeTypedList also accepts a null list, in which case the Proxy's
                    // createTypedArrayList returns null.
                    reply.writeTypedList(faces);
                    return true;
                } else if (code == TRANSACTION_destroy) {
                    data.enforceInterface(IRemoteFaceDetectorDelegate.DESCRIPTOR);
                    int result = destroy();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                } else if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString(IRemoteFaceDetectorDelegate.DESCRIPTOR);
                    return true;
                }
            } else {
                data.enforceInterface(IRemoteFaceDetectorDelegate.DESCRIPTOR);
                // The wrapper arrives as a strong binder and is converted back with
                // IObjectWrapper.Stub.asInterface, followed by the flagged options.
                int result = initialize(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? FaceDetectorOptionsParcel.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
        }

        public static class Proxy implements IRemoteFaceDetectorDelegate {
            public static IRemoteFaceDetectorDelegate sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate
            public int destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IRemoteFaceDetectorDelegate.DESCRIPTOR);
                    // The default implementation is used only when the remote end reports the code
                    // as unhandled and a default is set; otherwise the reply is read.
                    if (!this.mRemote.transact(TRANSACTION_destroy, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().destroy();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate
            public List<FaceParcel> detect(Bundle bundle, FaceFrameParcel faceFrameParcel, FaceDetectorOptionsParcel faceDetectorOptionsParcel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IRemoteFaceDetectorDelegate.DESCRIPTOR);
                    // For example, detect(null, frame, null) writes 0, then 1 followed by the
                    // frame's own fields, then 0.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (faceFrameParcel != null) {
                        data.writeInt(1);
                        faceFrameParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (faceDetectorOptionsParcel != null) {
                        data.writeInt(1);
                        faceDetectorOptionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The fallback receives the original arguments, not the marshalled copies.
                    if (!this.mRemote.transact(TRANSACTION_detect, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().detect(bundle, faceFrameParcel, faceDetectorOptionsParcel);
                    }
                    reply.readException();
                    // This builds a new FaceParcel list from the reply, or returns null when the
                    // service wrote a null list.
                    return reply.createTypedArrayList(FaceParcel.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return IRemoteFaceDetectorDelegate.DESCRIPTOR;
            }

            @Override // com.huawei.hms.ml.common.face.IRemoteFaceDetectorDelegate
            public int initialize(IObjectWrapper iObjectWrapper, FaceDetectorOptionsParcel faceDetectorOptionsParcel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IRemoteFaceDetectorDelegate.DESCRIPTOR);
                    // A null wrapper is sent as a null binder so that asBinder is never called on
                    // null.
                    IBinder iBinder = null;
                    if (iObjectWrapper != null) {
                        iBinder = iObjectWrapper.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    if (faceDetectorOptionsParcel != null) {
                        data.writeInt(1);
                        faceDetectorOptionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // This falls back the same way destroy does when the code goes unhandled.
                    if (!this.mRemote.transact(TRANSACTION_initialize, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().initialize(iObjectWrapper, faceDetectorOptionsParcel);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
