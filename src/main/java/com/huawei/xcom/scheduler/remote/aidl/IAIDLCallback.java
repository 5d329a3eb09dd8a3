/*
 * Binder interface through which a service hands a DataBuffer result back to its caller, in
 * another process or the same one. Stub is the receiving side: asInterface turns an IBinder into a
 * local object or a Proxy, and onTransact unpacks each call and dispatches to callback. Proxy is
 * the sending side, writing the interface token and the buffer into a Parcel and blocking in
 * transact until the other side replies. Both sides must agree on DESCRIPTOR and the transaction
 * code.
 */
package com.huawei.xcom.scheduler.remote.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Using generated class instead of inheriting Binder.
 *
 */
public interface IAIDLCallback extends IInterface {
    public static final String DESCRIPTOR = "com.huawei.xcom.scheduler.remote.aidl.IAIDLCallback";

    /**
     * 执行结果回调
     *
     * @param data 输出参数
     * @throws RemoteException 执行异常
     */
    void callback(DataBuffer data) throws RemoteException;

    class _Parcel {
        /**
         * A leading int marks presence: 0 means null, anything else means a DataBuffer follows.
         */
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
            return parcel.readInt() != 0 ? c.createFromParcel(parcel) : null;
        }

        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T val, int parcelableFlags) {
            if (val != null) {
                parcel.writeInt(1);
                val.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * 定义默认实现类
     */
    class Default implements IAIDLCallback {
        /**
         * Does nothing; asBinder returns null, so it has no binder to send.
         */
        @Override
        public void callback(DataBuffer data) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * 定义Binder存根
     */
    abstract class Stub extends Binder implements IAIDLCallback {
        /**
         * Identifies the method on the target to be invoked when the
         * specified Message is received by that target.
         */
        static final int TRANSACTION_callback = IBinder.FIRST_CALL_TRANSACTION + 0;

        /**
         * Creates a new Stub instance.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds
            // it when caller and stub share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * @param obj an {@link IBinder} object, or null.
         *
         * @return If the specified object is null, returns null.
         * If the specified object is a Binder object hosted in the same process,
         * returns it cast to IAIDLCallback; otherwise returns a new Proxy object wrapping
         * the Binder.
         */
        public static IAIDLCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IAIDLCallback) {
                // Same-process case: the call goes straight to the object with no parceling.
                return (IAIDLCallback) iin;
            }
            return new IAIDLCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Rejects a call whose parcel did not start with the token the Proxy writes via
                // writeInterfaceToken.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_callback: {
                    DataBuffer arg;
                    arg = _Parcel.readTypedObject(data, DataBuffer.CREATOR);
                    this.callback(arg);
                    // Writes the success marker that Proxy.readException reads.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IAIDLCallback {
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
            public void callback(DataBuffer data) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(dataParcel, data, 0);
                    // Flags 0 make this a blocking two-way call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_callback, dataParcel, reply, 0);
                    // Rethrows an exception reported in the reply; the parcels are recycled in
                    // finally either way.
                    reply.readException();
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }
            }
        }
    }
}
