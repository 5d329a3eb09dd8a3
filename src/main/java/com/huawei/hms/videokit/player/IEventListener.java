/*
 * Receives player events over Binder. Stub.onTransact unpacks a callback binder, an event type, an
 * error code and an optional ObjectParameter, calls onEvent and sends its boolean result back.
 * ParcelUtil provides the null-aware read used for the parameter.
 */
package com.huawei.hms.videokit.player;

import android.os.RemoteException;

import com.huawei.hms.videokit.player.internal.ObjectParameter;

public interface IEventListener extends android.os.IInterface {

    boolean onEvent(
            IPlayerCallback callback, int eventType, int errorCode, ObjectParameter objectParameter)
            throws RemoteException;

    public static abstract class Stub extends android.os.Binder
            implements IEventListener {

        /**
         * This must match the descriptor the sending side writes, because enforceInterface checks
         * it on every call-range transaction.
         */
        private static final String DESCRIPTOR =
                "com.huawei.hms.videokit.player.internal.IEventListener";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(
                int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION
                    && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            boolean result;
            switch (code) {
                case TRANSACTION_onEvent:
                    final IPlayerCallback iPlayerCallback = IPlayerCallback.Proxy.asInterface(data.readStrongBinder());
                    final int eventType = data.readInt();
                    final int errorCode = data.readInt();
                    // The parameter may be absent, in which case ParcelUtil returns null, so
                    // onEvent implementations must accept a null objectParameter.
                    final ObjectParameter objectParameter =
                            (ObjectParameter) ParcelUtil.readParcelable(
                                    data,ObjectParameter.CREATOR);
                    result =
                            onEvent(iPlayerCallback, eventType, errorCode, objectParameter);
                    reply.writeNoException();
                    // The result is written as 1 or 0 after the no-exception marker.
                    reply.writeInt((result) ? (1) : (0));
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Reads an object that the sender wrote with a leading presence flag.
     */
    class ParcelUtil {
        public static Object readParcelable(
                android.os.Parcel parcel, android.os.Parcelable.Creator creator) {
            return readTypedParcelable(parcel, creator);
        }

        /**
         * Consumes one int first. A nonzero value means an object follows, and the creator builds
         * it from the same parcel; zero means null and nothing more is read. For example, a parcel
         * holding 0 yields null and leaves the read position just past that int.
         */
        private static <T> T readTypedParcelable(
                android.os.Parcel parcel, android.os.Parcelable.Creator<T> creator) {
            final T result;
            if (parcel.readInt() != 0) {
                result = creator.createFromParcel(parcel);
            } else {
                result = null;
            }
            return result;
        }
    }

    /**
     * This has the same numeric value as the error listener's code; the two are told apart by
     * their descriptors, not by the number.
     */
    static final int TRANSACTION_onEvent =
            (android.os.IBinder.FIRST_CALL_TRANSACTION
                    + 0);
}
