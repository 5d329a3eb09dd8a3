/*
 * Defines the Binder interface for one segmentation decoder with three calls. initial sends a
 * wrapped object and options, detect sends an optional Bundle, frame and options and receives a
 * result parcel, and destroy sends nothing; initial and destroy each receive an int back. The
 * Proxy flattens the arguments into a Parcel in a fixed order and sends code 1, 2 or 3, and
 * Stub.onTransact reads them back in the same order, calls the implementation and writes the
 * result. Each nullable parcelable is preceded by an int flag, 1 when present and 0 for null. A
 * static default implementation, set once, answers codes the remote side does not handle.
 */
package com.huawei.hms.ml.common.imgseg;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

/**
 * AIDL class for invoking ImageSegmentationDecoderDelegate methods
 *
 */
public interface IRemoteImageSegmentationDecoderDelegate extends IInterface {
    String DESCRIPTOR = "com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationDecoderDelegate";

    public static abstract class Stub extends Binder implements IRemoteImageSegmentationDecoderDelegate {
        /**
         * Transaction codes, which must be equal in Proxy and onTransact; changing one breaks
         * peers that were built with the old value.
         */
        static final int TRANSACTION_destroy = 3;

        static final int TRANSACTION_detect = 2;

        static final int TRANSACTION_initial = 1;

        /**
         * Returns null for a null binder, and the object itself when the Stub constructor
         * registered it in this process. Otherwise it returns a Proxy over the binder.
         */
        public static IRemoteImageSegmentationDecoderDelegate asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null
                    || !(localInterface instanceof IRemoteImageSegmentationDecoderDelegate)) {
                return new Proxy(iBinder);
            }
            return (IRemoteImageSegmentationDecoderDelegate) localInterface;
        }

        public static class Proxy implements IRemoteImageSegmentationDecoderDelegate {
            private IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // When the remote side does not handle the code and a default exists, the
                    // default answers. Otherwise readException rethrows any exception the service
                    // wrote, before the int result is read.
                    if (!this.remote.transact(Stub.TRANSACTION_destroy, data, reply, 0)
                            && getDefaultImpl() != null) {
                        return getDefaultImpl().destroy();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ImageSegmentationDetectorParcel detect(Bundle bundle,
                                                          ImageSegmentationDetectorFrameParcel imageSegmentationDetectorFrameParcel,
                                                          ImageSegmentationOptionsParcel imageSegmentationOptionsParcel) throws RemoteException {
                ImageSegmentationDetectorParcel imageSegmentationDetectorParcel;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Presence flag, then body. For example, detect(null, frame, options) writes
                    // 0, then 1 and the frame, then 1 and the options, and onTransact reads the
                    // three flags in that same order.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (imageSegmentationDetectorFrameParcel != null) {
                        data.writeInt(1);
                        imageSegmentationDetectorFrameParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (imageSegmentationOptionsParcel != null) {
                        data.writeInt(1);
                        imageSegmentationOptionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(Stub.TRANSACTION_detect, data, reply, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().detect(
                                bundle, imageSegmentationDetectorFrameParcel, imageSegmentationOptionsParcel);
                    }
                    reply.readException();
                    // A 0 flag means the service's detect returned null, so null is returned
                    // without unmarshalling anything.
                    if (reply.readInt() != 0) {
                        imageSegmentationDetectorParcel =
                                ImageSegmentationDetectorParcel.CREATOR.createFromParcel(reply);
                    } else {
                        imageSegmentationDetectorParcel = null;
                    }
                    return imageSegmentationDetectorParcel;
                } finally {
                    // Both parcels go back to the pool even when transact or unmarshalling throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int initial(IObjectWrapper iObjectWrapper,
                               ImageSegmentationOptionsParcel imageSegmentationOptionsParcel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The wrapper crosses as a binder reference rather than as data, and null is
                    // written as a null binder.
                    data.writeStrongBinder(iObjectWrapper != null ? iObjectWrapper.asBinder() : null);
                    if (imageSegmentationOptionsParcel != null) {
                        data.writeInt(1);
                        imageSegmentationOptionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(Stub.TRANSACTION_initial, data, reply, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().initial(iObjectWrapper, imageSegmentationOptionsParcel);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Shared by every Proxy in the process and set through Stub.setDefaultImpl.
             */
            public static IRemoteImageSegmentationDecoderDelegate sDefaultImpl;
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Stays null unless an incoming presence flag is nonzero. It is declared once because
            // both the initial and the detect branches read options.
            ImageSegmentationOptionsParcel imageSegmentationOptionsParcel = null;
            // INTERFACE_TRANSACTION is answered with the descriptor, the nested checks dispatch
            // codes 1, 2 and 3, and unknown codes fall through to Binder.
            if (code != INTERFACE_TRANSACTION) {
                if (code != TRANSACTION_initial) {
                    if (code != TRANSACTION_detect) {
                        if (code != TRANSACTION_destroy) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        // Every branch checks the interface token first, because the Proxy wrote
                        // the token ahead of the arguments and the reads that follow start after
                        // it.
                        data.enforceInterface(DESCRIPTOR);
                        int result = destroy();
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order exactly: bundle, frame, options,
                    // each after its own flag. Reading out of order would unmarshal the wrong
                    // bytes.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    ImageSegmentationDetectorFrameParcel frameParcel =
                            data.readInt() != 0 ? ImageSegmentationDetectorFrameParcel.CREATOR.createFromParcel(data)
                                    : null;
                    if (data.readInt() != 0) {
                        imageSegmentationOptionsParcel =
                                ImageSegmentationOptionsParcel.CREATOR.createFromParcel(data);
                    }
                    ImageSegmentationDetectorParcel segmentation =
                            detect(bundle, frameParcel, imageSegmentationOptionsParcel);
                    reply.writeNoException();
                    if (segmentation != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the result as a return value while
                        // it is written into the reply.
                        segmentation.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                // Rebuilds the wrapper from the binder the Proxy wrote, which was null when the
                // caller passed null.
                IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    imageSegmentationOptionsParcel =
                            ImageSegmentationOptionsParcel.CREATOR.createFromParcel(data);
                }
                int result = initial(iObjectWrapper, imageSegmentationOptionsParcel);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        public static IRemoteImageSegmentationDecoderDelegate getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Can be set once: throws if a default already exists, and ignores null and returns false.
         */
        public static boolean setDefaultImpl(
                IRemoteImageSegmentationDecoderDelegate iRemoteImageSegmentationDecoderDelegate) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iRemoteImageSegmentationDecoderDelegate == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iRemoteImageSegmentationDecoderDelegate;
                return true;
            }
        }
    }

    int destroy() throws RemoteException;

    ImageSegmentationDetectorParcel detect(Bundle bundle, ImageSegmentationDetectorFrameParcel imageSegmentationDetectorFrameParcel, ImageSegmentationOptionsParcel imageSegmentationOptionsParcel) throws RemoteException;

    int initial(IObjectWrapper iObjectWrapper, ImageSegmentationOptionsParcel imageSegmentationOptionsParcel) throws RemoteException;

    /**
     * No-op implementation that returns 0 from initial and destroy, a null detection result and no
     * binder.
     */
    public static class Default implements IRemoteImageSegmentationDecoderDelegate {
        @Override
        public int destroy() throws RemoteException {
            return 0;
        }

        @Override
        public ImageSegmentationDetectorParcel detect(Bundle bundle, ImageSegmentationDetectorFrameParcel imageSegmentationDetectorFrameParcel, ImageSegmentationOptionsParcel imageSegmentationOptionsParcel) throws RemoteException {
            return null;
        }

        @Override
        public int initial(IObjectWrapper iObjectWrapper, ImageSegmentationOptionsParcel imageSegmentationOptionsParcel) throws RemoteException {
            return  0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
