/*
 * Defines the Binder callback through which the vision service reports results, progress
 * information, errors and a request id back to the client. Stub runs on the receiving side:
 * onTransact unpacks each incoming parcel and dispatches it to the abstract methods. Proxy runs on
 * the calling side and packs each method call into a parcel for the remote binder. Both sides must
 * agree on DESCRIPTOR, on the four transaction codes and on the parcel layout: an interface token,
 * then for each nullable argument a presence int (1 or 0) followed by the object's own fields.
 */
package com.huawei.hiai.vision.visionkit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.ErrorResult;
import com.huawei.hiai.vision.visionkit.internal.InfoResult;

/**
 * IVisionCallback
 *
 */
public interface IVisionCallback extends IInterface {
    /**
     * default Stub
     */
    abstract class Stub extends Binder implements IVisionCallback {
        /**
         * Must equal the token written by writeInterfaceToken on the proxy side; enforceInterface
         * throws if the two differ.
         */
        private static final String DESCRIPTOR = "com.huawei.hiai.vision.visionkit.IVisionCallback";

        /**
         * These codes pair each Proxy method with its case in onTransact; changing them on only
         * one side sends calls to the wrong handler or to the default branch.
         */
        static final int TRANSACTION_onDetectedResult = 1;
        static final int TRANSACTION_onDetectedInfo = 2;
        static final int TRANSACTION_onDetectedError = 3;
        static final int TRANSACTION_getRequestID = 4;

        /**
         * construction
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface, when queried in the same
            // process, finds it through queryLocalInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * as interface
         *
         * @param binder IVisionCallback
         * @return IVisionCallback
         */
        public static IVisionCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process the local Stub is returned, so calls skip parcel marshalling;
            // otherwise the binder is wrapped in a Proxy.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IVisionCallback) {
                return (IVisionCallback) iin;
            }
            return new Proxy(binder);
        }

        /**
         * IBinder
         *
         * @return IBinder
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * onTransact
         *
         * @param code code
         * @param data parcel
         * @param reply parcel
         * @param flags flags
         * @return boolean
         * @throws RemoteException RemoteException
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without enforceInterface, because that
                // request carries no interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onDetectedResult:
                    data.enforceInterface(DESCRIPTOR);
                    AnnotateResult annotateResult;
                    // Zero means the sender passed null; any non-zero value means the parcelable's
                    // fields follow, matching the 1 or 0 written by Proxy.
                    if (0 != data.readInt()) {
                        annotateResult = AnnotateResult.CREATOR.createFromParcel(data);
                    } else {
                        annotateResult = null;
                    }
                    this.onDetectedResult(annotateResult);
                    // For void methods the reply holds only this no-exception header, which the
                    // Proxy reads back with readException.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDetectedInfo:
                    data.enforceInterface(DESCRIPTOR);
                    InfoResult infoResult;
                    if (0 != data.readInt()) {
                        infoResult = InfoResult.CREATOR.createFromParcel(data);
                    } else {
                        infoResult = null;
                    }
                    this.onDetectedInfo(infoResult);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDetectedError:
                    data.enforceInterface(DESCRIPTOR);
                    ErrorResult errorResult;
                    if (0 != data.readInt()) {
                        errorResult = ErrorResult.CREATOR.createFromParcel(data);
                    } else {
                        errorResult = null;
                    }
                    this.onDetectedError(errorResult);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getRequestID:
                    data.enforceInterface(DESCRIPTOR);
                    // The string is written after the exception header because Proxy reads the
                    // header first and the string second.
                    String requestID = this.getRequestID();
                    reply.writeNoException();
                    reply.writeString(requestID);
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IVisionCallback {
            /**
             * Remote binder that every call is sent through; asBinder returns it instead of the
             * proxy itself.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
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
            public void onDetectedResult(AnnotateResult annotateResult) throws RemoteException {
                // Each call takes two parcels from the pool, and the finally block recycles both
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (annotateResult != null) {
                        data.writeInt(1);
                        annotateResult.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flag 0 makes this a two-way call that waits for the reply, so readException
                    // can rethrow an exception the remote side recorded.
                    mRemote.transact(TRANSACTION_onDetectedResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDetectedInfo(InfoResult infoResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (infoResult != null) {
                        data.writeInt(1);
                        infoResult.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onDetectedInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDetectedError(ErrorResult errorResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (errorResult != null) {
                        data.writeInt(1);
                        errorResult.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onDetectedError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getRequestID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String requestID;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getRequestID, data, reply, 0);
                    reply.readException();
                    // Read only after readException succeeds, so if the remote side reports an
                    // error the method exits through the exception instead of returning a value.
                    requestID = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return requestID;
            }
        }
    }

    /**
     * on detect called
     *
     * @param annotateResult AnnotateResult
     * @throws RemoteException RemoteException
     */
    void onDetectedResult(AnnotateResult annotateResult) throws RemoteException;

    /**
     * on detect info called
     *
     * @param infoResult InfoResult
     * @throws RemoteException RemoteException
     */
    void onDetectedInfo(InfoResult infoResult) throws RemoteException;

    /**
     * on detect error called
     *
     * @param errorResult errorResult
     * @throws RemoteException RemoteException
     */
    void onDetectedError(ErrorResult errorResult) throws RemoteException;

    /**
     * get request id by user.
     *
     * @return request id
     * @throws RemoteException RemoteException
     */
    String getRequestID() throws RemoteException;
}
