/*
 * Receives loading updates over Binder. onTransact sends one of two transaction codes either to
 * onLoadingProgress, which also carries a percentage, or to onLoadingEnd, and in both cases reads
 * the player callback binder first. Neither reply carries a value, only the no-exception marker.
 */
package com.huawei.hms.videokit.player;

import android.os.RemoteException;

public interface ILoadingListener extends android.os.IInterface {

    void onLoadingProgress(IPlayerCallback callback, int loadingPercent) throws RemoteException;

    void onLoadingEnd(IPlayerCallback callback) throws RemoteException;

    public static abstract class Stub extends android.os.Binder
            implements com.huawei.hms.videokit.player.ILoadingListener {
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // The descriptor appears here as a literal in three places; all three must stay
            // identical, or callers' transactions fail the interface check.
            this.attachInterface(
                    this, "com.huawei.hms.videokit.player.internal.ILoadingListener");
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
                data.enforceInterface("com.huawei.hms.videokit.player.internal.ILoadingListener");
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.huawei.hms.videokit.player.internal.ILoadingListener");
                return true;
            }
            switch (code) {
                case TRANSACTION_onLoadingProgress:
                    {
                        final IPlayerCallback iPlayerCallback = IPlayerCallback.Proxy.asInterface(data.readStrongBinder());
                        // The percentage is passed on as read, with no range check.
                        final int percent = data.readInt();
                        onLoadingProgress(iPlayerCallback, percent);
                        reply.writeNoException();
                        return true;
                    }
                case TRANSACTION_onLoadingEnd:
                    {
                        final IPlayerCallback iPlayerCallback = IPlayerCallback.Proxy.asInterface(data.readStrongBinder());
                        onLoadingEnd(iPlayerCallback);
                        // Only the no-exception marker goes back, because onLoadingEnd returns
                        // nothing.
                        reply.writeNoException();
                        return true;
                    }
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Codes follow method order from the first call transaction, so progress is offset 0 and end
     * is offset 1; senders must use the same numbers.
     */
    static final int TRANSACTION_onLoadingProgress =
            (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_onLoadingEnd =
            (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
}
