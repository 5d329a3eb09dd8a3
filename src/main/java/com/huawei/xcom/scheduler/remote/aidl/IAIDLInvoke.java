/*
 * Binder interface for calling a service with a DataBuffer. In the synchronous form the result
 * DataBuffer comes back in the reply; in the asynchronous form an IAIDLCallback binder travels
 * with the request and the service later calls it. Stub.asInterface returns the local object when
 * it lives in the same process and a Proxy otherwise. Proxy writes the token and arguments,
 * transacts and reads the reply, and Stub.onTransact reads them back in the same order and
 * dispatches by transaction code. Both sides share the codes and DESCRIPTOR, so changing either
 * breaks calls whose two sides disagree.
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
public interface IAIDLInvoke extends IInterface {
    public static final String DESCRIPTOR = "com.huawei.xcom.scheduler.remote.aidl.IAIDLInvoke";

    /**
     * 同步方法执行
     *
     * @param data 输入参数
     * @return 调用结果
     * @throws RemoteException 执行异常
     */
    DataBuffer syncCall(DataBuffer data) throws RemoteException;

    /**
     * 异步调用执行
     *
     * @param data 参数
     * @param callback 回调
     * @throws RemoteException 执行异常
     */
    void asyncCall(DataBuffer data, IAIDLCallback callback) throws RemoteException;

    class _Parcel {
        /**
         * Presence flag then payload: 0 stands for null, so a null DataBuffer survives the trip as
         * null.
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
    class Default implements IAIDLInvoke {
        /**
         * No-op defaults: syncCall yields null and asyncCall never invokes its callback.
         */
        @Override
        public DataBuffer syncCall(DataBuffer data) throws RemoteException {
            return null;
        }

        @Override
        public void asyncCall(DataBuffer data, IAIDLCallback callback) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * 定义Binder存根
     */
    abstract class Stub extends Binder implements IAIDLInvoke {
        /**
         * Identifies the method on the target to be invoked when the
         * specified Message is received by that target.
         */
        static final int TRANSACTION_syncCall = IBinder.FIRST_CALL_TRANSACTION + 0;

        /**
         * Identifies the method on the target to be invoked when the
         * specified Message is received by that target.
         */
        static final int TRANSACTION_asyncCall = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * Creates a new Stub instance.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so asInterface can find it in-process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * @param obj an {@link IBinder} object, or null.
         *
         * @return If the specified object is null, returns null.
         * If the specified object is a Binder object hosted in the same process,
         * returns it cast to IAIDLInvoke; otherwise returns a new Proxy object wrapping
         * the Binder.
         */
        public static IAIDLInvoke asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IAIDLInvoke) {
                // In-process callers get the stub itself and skip parceling entirely.
                return (IAIDLInvoke) iin;
            }
            return new IAIDLInvoke.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Same token check as the callback stub; a mismatched parcel is rejected before
                // any argument is read.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_syncCall: {
                    DataBuffer arg;
                    arg = _Parcel.readTypedObject(data, DataBuffer.CREATOR);
                    DataBuffer _result = this.syncCall(arg);
                    reply.writeNoException();
                    // A null result is encoded as the 0 flag, so the proxy's syncCall returns null
                    // too; DataBuffer.writeToParcel ignores the flags argument, so the value
                    // passed here does not change the bytes.
                    _Parcel.writeTypedObject(reply, _result, 1);
                    return true;
                }
                case TRANSACTION_asyncCall: {
                    DataBuffer arg;
                    arg = _Parcel.readTypedObject(data, DataBuffer.CREATOR);
                    IAIDLCallback arg1;
                    // The callback arrives as a raw binder and is wrapped, becoming the caller's
                    // own object when in the same process or a proxy back to it otherwise.
                    arg1 = IAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    this.asyncCall(arg, arg1);
                    // Reply carries only the success marker; any result goes through the callback.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IAIDLInvoke {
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
            public DataBuffer syncCall(DataBuffer data) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DataBuffer _result;
                try {
                    dataParcel.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(dataParcel, data, 0);
                    // Blocks until the service's syncCall returns and the reply is filled.
                    mRemote.transact(Stub.TRANSACTION_syncCall, dataParcel, reply, 0);
                    reply.readException();
                    // Read after readException, matching the stub writing the result after
                    // writeNoException.
                    _result = _Parcel.readTypedObject(reply, DataBuffer.CREATOR);
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }
                return _result;
            }

            @Override
            public void asyncCall(DataBuffer data, IAIDLCallback callback) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(dataParcel, data, 0);
                    // Sends the callback as a binder so the service can call back across
                    // processes.
                    dataParcel.writeStrongInterface(callback);
                    // Flags 0: this waits for the service's asyncCall method to return, not for
                    // the callback to fire.
                    mRemote.transact(Stub.TRANSACTION_asyncCall, dataParcel, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled even when transact or readException throws.
                    reply.recycle();
                    dataParcel.recycle();
                }
            }
        }
    }
}
