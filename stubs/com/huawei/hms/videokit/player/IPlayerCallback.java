// Stand-in for the video kit's player callback binder interface (the player engine is not available here).
package com.huawei.hms.videokit.player;

import android.os.IBinder;
import android.os.IInterface;

public interface IPlayerCallback extends IInterface {
    final class Proxy implements IPlayerCallback {
        private static final String DESCRIPTOR = "com.huawei.hms.videokit.player.internal.IPlayerCallback";

        private final IBinder remote;

        private Proxy(IBinder remote) {
            this.remote = remote;
        }

        public static IPlayerCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPlayerCallback) {
                return (IPlayerCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
