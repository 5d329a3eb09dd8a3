/*
 * Forwards a package name to an activation service reached through a binder, and does nothing when
 * the binder is null.
 */
package com.huawei.wisevideo;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.himovie.IActivationService;

class WisePlayerActivation {

    private final static String TAG = "WisePlayerActivation";

    public static void checkVideoService(String packageName, IBinder iBinder) throws RemoteException {
        if (iBinder == null) {
            return;
        }

        IActivationService mIActivationService = IActivationService.Stub.asInterface(iBinder);
        // A RemoteException from this cross-process call reaches the caller, and the log line is
        // then skipped.
        mIActivationService.checkVideoService(packageName);
        Log.i(TAG, "checkVideoService");
    }
}
