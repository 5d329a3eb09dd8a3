/*
 * Defines a cross-process contract for image labeling: a client initializes a labeler with a
 * wrapped object and options, sends frames to detect to get back lists of labels, and then
 * destroys the labeler. Calls go through Proxy, which packs arguments into a Parcel and sends them
 * over an IBinder under a transaction code. Stub.onTransact unpacks them in the same order,
 * invokes the server implementation and writes the result back. When the remote side reports a
 * transaction as unhandled, Proxy falls back to a process-wide default implementation, and Default
 * supplies inert results.
 */
package com.huawei.hms.ml.common.label;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

/**
 * Interface for client and server interaction.
 */
public interface IRemoteImageLabelerDelegate extends IInterface {
    /**
     * Every Proxy call writes this as the interface token, and Stub checks it with
     * enforceInterface, so both sides must use the identical string; it is also the key
     * asInterface uses to find an implementation in the same process.
     */
    String DESCRIPTOR = "com.huawei.hms.ml.common.label.IRemoteImageLabelerDelegate";

    /**
     * Initialize the image recognition service for the detection model of the client.
     *
     * @param nativeObjectWrapper Wrapped client-side object passed to the service.
     * @param optionsParcel       Parcel for configuration parameters of the recognition service.
     * @return Return code of initialization result.
     * @throws RemoteException
     */
    int initialize(IObjectWrapper nativeObjectWrapper, ImageLabelerOptionsParcel optionsParcel)
        throws RemoteException;

    /**
     * Call the detect method to recognize a bitmap image.
     *
     * @param sharedMemory  Image shared memory data.
     * @param frameParcel   Parcel for image data and parameters.
     * @param optionsParcel Parcel for configuration parameters of the recognition service.
     * @return List of ImageLabelParcel encapsulated data structures after image recognition.
     * @throws RemoteException
     */
    List<ImageLabelParcel> detect(Bundle sharedMemory, ImageLabelerFrameParcel frameParcel, ImageLabelerOptionsParcel optionsParcel) throws RemoteException;

    /**
     * Destroy the initialized recognition model.
     *
     * @return Return code of destruction result.
     * @throws RemoteException
     */
    int destroy() throws RemoteException;

    /**
     * A stub is an IBinder in the server process. It is used for processing requests from the remote proxies.
     */
    abstract class Stub extends Binder implements IRemoteImageLabelerDelegate {
        /**
         * Proxy sends these codes and onTransact matches on them, so both sides must agree; if one
         * side shifts a value, a call arrives as a different method or falls through to Binder's
         * default handling.
         */
        static final int TRANSACTION_initialize = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_detect = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_destroy = FIRST_CALL_TRANSACTION + 2;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // hands it back directly to callers in the same process, with no parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the binder's own implementation when it was attached
         * locally under DESCRIPTOR; any other binder is wrapped in a new Proxy that forwards calls
         * across processes.
         */
        public static IRemoteImageLabelerDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof IRemoteImageLabelerDelegate) {
                return (IRemoteImageLabelerDelegate) localInterface;
            }

            return new Proxy(binder);
        }

        public static IRemoteImageLabelerDelegate getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Installs the fallback that Proxy uses when transact returns false; only one may ever be
         * set. A call after a successful one throws IllegalStateException, and a null argument
         * stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IRemoteImageLabelerDelegate delegate) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException(
                    "setDefaultImpl() called twice");
            }
            if (delegate != null) {
                Proxy.sDefaultImpl = delegate;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * For INTERFACE_TRANSACTION this replies with DESCRIPTOR, and any unknown code goes to
         * Binder's own handling. For the three known codes it checks the token, unpacks the
         * arguments, calls the implementation and writes a no-exception marker before the result.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != INTERFACE_TRANSACTION) {
                // Both the initialize and detect branches use this; it stays null when the caller
                // sent a 0 presence flag for the options.
                ImageLabelerOptionsParcel imageLabelerOptionsParcel = null;
                if (code != TRANSACTION_initialize) {
                    if (code != TRANSACTION_detect) {
                        if (code != TRANSACTION_destroy) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        // The token check comes before any read, so a parcel meant for another
                        // interface is rejected before destroy runs.
                        data.enforceInterface(DESCRIPTOR);
                        int result = destroy();
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    // Proxy writes an int flag before each argument: 0 means null, and nonzero
                    // means the object follows. The reads must therefore keep the order bundle,
                    // frame, options. For example, a call without a Bundle sends 0, which is read
                    // here to give null without consuming any object data, and the next int is
                    // then the frame's flag.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    ImageLabelerFrameParcel frameParcel = data.readInt() != 0 ? ImageLabelerFrameParcel.CREATOR.createFromParcel(data) : null;
                    if (data.readInt() != 0) {
                        imageLabelerOptionsParcel = ImageLabelerOptionsParcel.CREATOR.createFromParcel(data);
                    }
                    List<ImageLabelParcel> labels = detect(bundle, frameParcel, imageLabelerOptionsParcel);
                    reply.writeNoException();
                    // Proxy.detect rebuilds this list with createTypedArrayList, so the two must
                    // stay paired.
                    reply.writeTypedList(labels);
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                // The wrapper arrives as a strong binder rather than a flagged object, and is
                // turned back into an IObjectWrapper before the options flag is read.
                IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    imageLabelerOptionsParcel = ImageLabelerOptionsParcel.CREATOR.createFromParcel(data);
                }
                int result = initialize(objectWrapper, imageLabelerOptionsParcel);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        public static class Proxy implements IRemoteImageLabelerDelegate {
            /**
             * Process-wide fallback shared by every Proxy instance; Stub.setDefaultImpl sets it
             * and Stub.getDefaultImpl reads it.
             */
            public static IRemoteImageLabelerDelegate sDefaultImpl;

            /**
             * Every call is sent through this remote binder, and asBinder returns it.
             */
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

            /**
             * Writes the token, then the wrapper's binder (or null), then a presence flag followed
             * by the options when present, which is the order onTransact reads them in. If
             * transact returns false and a default is installed, the call is run on the default
             * instead. Otherwise readException rethrows any exception the server reported, and
             * then the int result is read.
             */
            @Override
            public int initialize(IObjectWrapper iObjectWrapper, ImageLabelerOptionsParcel optionsParcel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iObjectWrapper != null ? iObjectWrapper.asBinder() : null);
                    if (optionsParcel != null) {
                        data.writeInt(1);
                        optionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(TRANSACTION_initialize, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().initialize(iObjectWrapper, optionsParcel);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<ImageLabelParcel> detect(Bundle bundle, ImageLabelerFrameParcel frameParcel, ImageLabelerOptionsParcel optionsParcel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (frameParcel != null) {
                        data.writeInt(1);
                        frameParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (optionsParcel != null) {
                        data.writeInt(1);
                        optionsParcel.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(TRANSACTION_detect, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().detect(bundle, frameParcel, optionsParcel);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(ImageLabelParcel.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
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
        }
    }

    /**
     * Inert implementation with no binder: initialize and destroy return 0 and detect returns
     * null. It can be installed through setDefaultImpl.
     */
    class Default implements IRemoteImageLabelerDelegate {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int initialize(IObjectWrapper iObjectWrapper, ImageLabelerOptionsParcel optionsParcel) throws RemoteException {
            return 0;
        }

        @Override
        public List<ImageLabelParcel> detect(Bundle bundle, ImageLabelerFrameParcel frameParcel, ImageLabelerOptionsParcel optionsParcel) throws RemoteException {
            return null;
        }

        @Override
        public int destroy() throws RemoteException {
            return 0;
        }
    }

}
