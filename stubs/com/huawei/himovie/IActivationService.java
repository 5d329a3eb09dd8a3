// Stand-in for the video app's activation service binder interface (one call: check the calling package).
package com.huawei.himovie;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IActivationService extends IInterface {
    void checkVideoService(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IActivationService {
        private static final String DESCRIPTOR = "com.huawei.himovie.IActivationService";

        private static final int TRANSACTION_CHECK_VIDEO_SERVICE = IBinder.FIRST_CALL_TRANSACTION;

        public static IActivationService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IActivationService) {
                return (IActivationService) iin;
            }
            return new IActivationService() {
                @Override
                public void checkVideoService(String packageName) throws RemoteException {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(packageName);
                        obj.transact(TRANSACTION_CHECK_VIDEO_SERVICE, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }

                @Override
                public IBinder asBinder() {
                    return obj;
                }
            };
        }
    }
}
